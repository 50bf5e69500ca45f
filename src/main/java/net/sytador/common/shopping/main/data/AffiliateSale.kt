/*
 * Gson model for one affiliate sale entry. Each field is a nullable string filled from the JSON
 * key named in its annotation, and the private setters leave assignment to deserialization.
 */
package net.sytador.common.shopping.main.data

import com.google.gson.annotations.SerializedName

class AffiliateSale {
    @SerializedName("AffiliateContractCode")
    var affiliateContractCode: String? = null
        private set

    @SerializedName("ConnectURL")
    var connectUrl: String? = null
        private set

    /**
     * The JSON key EncryptCustNo is read into custNo as it is.
     */
    @SerializedName("EncryptCustNo")
    var custNo: String? = null
        private set

    @SerializedName("Grade")
    var grade: String? = null
        private set

    @SerializedName("Introduction")
    var introduction: String? = null
        private set

    @SerializedName("PenName")
    var penName: String? = null
        private set

    @SerializedName("ProfileImage")
    var profileImage: String? = null
        private set

    @SerializedName("TotalAffiliateFee")
    var totalAffiliateFee: String? = null
        private set

    @SerializedName("Type")
    var type: String? = null
        private set
}
