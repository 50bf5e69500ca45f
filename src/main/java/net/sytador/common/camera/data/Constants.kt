package net.sytador.common.camera.data

/**
 * @title : 이미지 업로드 모듈 상수 관리 변수
 */
object Constants {
    //camera_module
    const val REQUEST_CODE_CAMERA_MODULE = 0x31
    /**
     * Result codes share one number space with the request codes, so each value must stay
     * distinct.
     */
    const val RESULT_CODE_FINISH_MODULE = 0x37
    /**
     * Keys for the folder and base path values taken from the image callback.
     */
    const val UPLOAD_PARAM_FOLDER = "folder"
    const val UPLOAD_PARAM_BASEPATH = "basePath"

    //photo
    const val REQUEST_CODE_CAMERA_PHOTO = 0x4d
    const val RESULT_CODE_IMAGE_FILE_UPLOAD = 0x47
    const val RESULT_CODE_FINISH_PHOTO_GALLERY = 0x49

    //video
    const val REQUEST_CODE_VIDEO_SELECT = 0x50

    //crop
    const val REQUEST_CODE_IMAGE_CROP = 0x42


    //nets
    const val REQUEST_CODE_NETS_PAY = 0x20 //NETS카드 결제
}
