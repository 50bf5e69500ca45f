package net.sytador.common.shopping.search

/**
 * [onStart] 이미지 서버에 업로드가 시작될때,
 * [onComplete] 업로드가 끝나고 이미지 url이 넘어올때,
 * [onFail] 업로드에 실패했을때 리스너를 통해 받을수 있습니다.
 */
interface ImageUploadListener {
    fun onStart()
    /**
     * path may be null even on completion.
     */
    fun onComplete(path: String?)
    fun onFail()
}
