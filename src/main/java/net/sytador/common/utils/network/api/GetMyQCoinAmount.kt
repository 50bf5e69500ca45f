/*
 * Requests the coin amount for the stored login key through the shared API base class and passes
 * it to complete, or calls onFail on a network error. When no login key is stored, no request is
 * sent and neither callback fires.
 */
package net.sytador.common.utils.network.api

import android.content.Context
import android.text.TextUtils

import com.android.volley.VolleyError

import net.sytador.common.jsonentity.MyQCoinData
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener

abstract class GetMyQCoinAmount(con: Context) : API(con) {
    private val METHOD_NAME = "GetMyQCoinAmount"

    fun request() {
        val loginKey = PreferenceLoginManager.getInstance(context).loginKeyValue
        if (!TextUtils.isEmpty(loginKey)) {
            val url = getAPIUrl(METHOD_NAME)
            val params = CommJsonObject()
            params.insert("auth_key", loginKey)
            startRequest(MyQCoinData::class.java, url, params,
                    object : GsonResponseListener<MyQCoinData>(context) {
                        override fun onResult(data: MyQCoinData?) {
                            // A null parsed result calls neither complete nor onFail, so in that
                            // case the subclass gets no callback at all.
                            if (null != data) complete(data.coinAmount)
                        }
                    },
                    object : CommNetWorkErrorListener() {
                        override fun onNetworkError(error: VolleyError) = onFail()
                    })
        }
    }

    /**
     * onFail is redeclared abstract here, so every concrete subclass must supply it.
     */
    abstract override fun onFail()
    protected abstract fun complete(data: String)
}
