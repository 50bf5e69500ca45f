/*
 * Maps one project listing from JSON, with its dates, coin amounts and rates all kept as strings.
 * Six numeric-looking fields are stored privately and read through public getters that turn a
 * missing value into "0", so display code never sees null for them. The other fields stay
 * nullable.
 */
package net.sytador.common.jsonentity

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy use the raw constructor values, so two results differ
 * when one holds null and the other "0", even though their getters agree.
 */
data class WisFarmProjectResult(@SerializedName("ProjectNo")                    val projectNo: String?,
                                @SerializedName("ThumbImgUrl")                  val thumbImgUrl: String?,
                                @SerializedName("Title")                        val title: String?,
                                @SerializedName("ShortDescription")             val shortDescription: String?,

                                @SerializedName("SubscriptionStartDt")          val subscriptionStartDt: String?,
                                @SerializedName("SubscriptionEndDt")            val subscriptionEndDt: String?,
                                @SerializedName("TargetQcoin")                  private val _targetQcoin: String?,
                                @SerializedName("InvestedQcoin")                private val _investedQcoin: String?,
                                @SerializedName("RewardRate")                   private val _rewardRate: String?,
                                @SerializedName("QcoinAchiveRate")              private val _qcoinAchiveRate: String?,

                                @SerializedName("LinkUrl")                      val linkUrl: String?,
                                @SerializedName("Priority")                     private val _priority: String?,
                                @SerializedName("EarnedRate")                   private val _earnedRate: String?,


                                @SerializedName("SalesStartDt")                 val salesStartDt: String?,
                                @SerializedName("SalesEndDt")                   val salesEndDt: String?,
                                @SerializedName("SupporterOnlyYN")              val supporterOnlyYN: String?,
                                @SerializedName("SupporterDiscountYN")          val supporterDiscountYN: String?) {

    // Computed on every access, not cached: a null rewardRate from JSON reads as "0", while a
    // value such as "12.5" is returned unchanged.
    val rewardRate: String get() = if (null == _rewardRate) "0" else _rewardRate
    val targetQcoin                 : String get() = if (null == _targetQcoin) "0" else _targetQcoin
    val investedQcoin               : String get() = if (null == _investedQcoin) "0" else _investedQcoin
    // Only null is replaced; the string is not checked, so whatever text the server sends is
    // passed through as is.
    val qcoinAchiveRate             : String get() = if (null == _qcoinAchiveRate) "0" else _qcoinAchiveRate

    // Priority still comes back as a String, so callers that compare it numerically must parse it
    // first; a missing priority reads as "0".
    val priority                    : String get() = if (null == _priority) "0" else _priority
    val earnedRate                  : String get() = if (null == _earnedRate) "0" else _earnedRate
}
