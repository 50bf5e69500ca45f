package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName
import net.sytador.common.video.videoPlayerService.data.LiveCastInfo

/**
 * Reply of GetLiveCastInfo in the LiveCast envelope; callers destructure it as
 * (succ_yn, result_cd, data), where result_cd "00" means data holds the cast.
 */
data class LiveCastInfoResponse(
        @SerializedName("succ_yn") val succ_yn: String? = "",
        @SerializedName("result_cd") val result_cd: String? = "",
        @SerializedName("data") val data: List<LiveCastInfo>? = null,
        @SerializedName("result_msg") val result_msg: String? = ""
)
