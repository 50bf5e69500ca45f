package net.sytador.common.views

import net.sytador.common.jsonentity.QooboApiParams

/**
 * Supplies Qoobo API parameters and a banner number, and is told on dismissal.
 */
interface QooboListener {
    /**
     * 큐부 API 호출시 필요한 파라미터
     */
    val apiParam: QooboApiParams?

    /**
     * 큐부 Banner 번호
     */
    val bannerNo: String?

    fun onDismiss()
}
