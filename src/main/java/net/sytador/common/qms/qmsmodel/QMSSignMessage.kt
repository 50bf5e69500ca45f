/*
 * Sign-in request model with client id, credentials, device and app details, and a nested add_info
 * object that is created on first access.
 */
package net.sytador.common.qms.qmsmodel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class QMSSignMessage : QMSMessage() {

    inner class AddInfo : Serializable {
        var ssid: String? = null
        var network: String? = null
    }

    @SerializedName("from_client")
    var from_client: String? = null

    var qid: String? = null
    var pwd: String? = null

    @SerializedName("app_type")
    var app_type: String? = null

    @SerializedName("device_code")
    var device_code: String? = null

    @SerializedName("app_version")
    var app_version: String? = null
    var os: String? = null
    var network: String? = null
    var ssid: String? = null

    @SerializedName("add_info")
    private var add_info: AddInfo? = null
    /**
     * Creates AddInfo on first call and returns the same instance after that, so callers set ssid
     * and network on the returned object; until then add_info is null and Gson leaves it out by
     * default.
     */
    fun getAdd_info(): AddInfo {
        if (add_info == null)
            add_info = AddInfo()

        return add_info!!
    }
}
