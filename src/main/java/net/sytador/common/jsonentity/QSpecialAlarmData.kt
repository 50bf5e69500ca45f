package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

// Q스페셜 알람 데이터
data class QSpecialAlarmData(
        @SerializedName("sid")
        var sid: Int,
        @SerializedName("special_use_yn")
        var specialUseYN: String? = "",
        @SerializedName("special_end_dt")
        var specialEndDate: String? = ""
)
