/*
 * Exposes biometric login and authentication data to other apps through ContentProvider.call,
 * while the standard query, insert, update, delete and getType entry points do nothing. Each call
 * first compares the key_hash extra with the key hash the platform reports for the calling UID. It
 * then asks a server over Volley, waiting up to five seconds, whether that hash belongs to a valid
 * app. Only when both checks pass is the method name sent to a helper that reads or writes through
 * the BiometricLoginDataManager or BiometricDataManager singletons; otherwise an empty Bundle is
 * returned.
 */
package net.sytador.common.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.text.TextUtils
import com.android.volley.toolbox.RequestFuture
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import net.sytador.common.AppInitializer
import net.sytador.common.jsonentity.AuthKeyCheckResult
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.qlibrary.biometric.AppBiometricsData
import net.sytador.qlibrary.biometric.BiometricDataManager
import net.sytador.qlibrary.biometric.BiometricLoginDataManager
import net.sytador.qlibrary.utils.QUtils
import org.json.JSONException
import org.json.JSONObject

class QooContentProvider : ContentProvider() {

    /**
     * Returns false whenever the request is interrupted, fails, times out or its JSON cannot be
     * mapped, so any error counts as rejection. The future serves as both success and error
     * listener, so a server error surfaces as ExecutionException from get.
     */
    private fun checkCaller(autoKey: String?): Boolean {
        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetAppAuthKeyCheckResult_510")
        val params = CommJsonObject()
        params.insert("key_hash", autoKey)

        val future = RequestFuture.newFuture<JSONObject>()
        val request = VolleyRequestHelper.getInstance().createJsonRequest(url, params, future, future)
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)

        var flag = false
        try {
            // Blocks the thread running call until Volley delivers the response or five seconds
            // pass.
            val response = future.get(5, TimeUnit.SECONDS)
            flag = parse(response).isValidApp
        } catch (e: InterruptedException) {
        } catch (e: ExecutionException) {
        } catch (e: TimeoutException) {
        } catch (e: JsonSyntaxException) {
        }
        return flag
    }

    /** Key hash (Base64 SHA-1 of the signing certificate) of the app making this call, as the platform reports it. */
    private fun callerKeyHash(): String {
        // A UID shared by several packages yields several names, and only the first one is hashed;
        // a UID with no packages returns early without hashing.
        val callerPkg = context!!.packageManager.getPackagesForUid(Binder.getCallingUid())?.firstOrNull() ?: return ""
        return QUtils.getPackageKeyHash(context, callerPkg)
    }

    /** - key_hash(String) : Call App 변조 방지 hash값.
        - custNo(String) : customer number.
        - key(String) : 삭제할 non-biometric 데이터의 key */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // A null extras Bundle leaves all four values null, and a missing key gives an empty
        // string.
        val autoKey = extras?.getString("key_hash", "")
        val data = extras?.getString("data", "")
        val custNo = extras?.getString("custNo", "")
        val key = extras?.getString("key", "")

        // Runs on every call, before the caller checks and before any manager is used.
        AppInitializer.getInstance(context)
        // The local hash comparison runs first, so because && short-circuits, a mismatching caller
        // is rejected without a network request. Unknown method names fall through to the empty
        // Bundle.
        if (autoKey == callerKeyHash() && checkCaller(autoKey)) {
            when (method) {
                "getBiometricLoginData" -> return getLoginData()
                "saveBiometricLoginData" -> return saveBiometricLoginData(data)
                "deleteBiometricLoginData" -> return deleteBiometricLoginData(custNo)
                "updateAuthInfo" -> return update(data)
                "getAuthInfo" -> return getAuthInfo(custNo)
                "deleteNonBiometricData" -> return delete(custNo, key)
            }
        }
        return Bundle()
    }

    /**
     * Removes both the stored login data and the KEY_BIO_SIGN_IN biometrics entry for the
     * customer; a null or empty custNo changes nothing.
     */
    private fun deleteBiometricLoginData(custNo: String?): Bundle {
        if (!TextUtils.isEmpty(custNo)) {
            val biometricLoginDataManager: BiometricLoginDataManager = BiometricLoginDataManager.getInstance(context)
            val biometricDataManager: BiometricDataManager = BiometricDataManager.getInstance(context)
            biometricLoginDataManager.deleteLoginData(custNo)
            biometricDataManager.deleteBiometricsData(custNo, BiometricDataManager.Constants.KEY_BIO_SIGN_IN)
        }
        return Bundle()
    }

    private fun saveBiometricLoginData(data: String?): Bundle {
        if (!TextUtils.isEmpty(data)) {
            val biometricLoginDataManager: BiometricLoginDataManager = BiometricLoginDataManager.getInstance(context)
            biometricLoginDataManager.saveBiometricLoginData(data)
        }

        return Bundle()
    }

    private fun getLoginData(): Bundle {
        val biometricLoginDataManager: BiometricLoginDataManager = BiometricLoginDataManager.getInstance(context)
        // The login data is read only when the manager reports it is not empty.
        val decryptData = if (!biometricLoginDataManager.isLoginDataEmpty) {
            biometricLoginDataManager.biometricLoginShareData
        } else ""


        val bundle = Bundle()
        // The data key is added only for non-empty data, so callers detect absence by the missing
        // key.
        if (!TextUtils.isEmpty(decryptData)) {
            bundle.putString("data", decryptData)
        }
        return bundle
    }

    private fun update(data: String?): Bundle {
        if (!TextUtils.isEmpty(data)) {
            // Nothing here catches JsonSyntaxException, so invalid JSON for AppBiometricsData
            // propagates out of call.
            val qMAppBiometricsData = Gson().fromJson(data, AppBiometricsData::class.java)

            val biometricDataManager: BiometricDataManager = BiometricDataManager.getInstance(context)
            biometricDataManager.updateBiometricsData(qMAppBiometricsData)
        }
        return Bundle()
    }

    private fun getAuthInfo(custNo: String?): Bundle {
        val biometricDataManager: BiometricDataManager = BiometricDataManager.getInstance(context)

        val appAuthData = biometricDataManager.getDecryptData(custNo)
        // A null record leaves the returned Bundle without a data key.
        val data = if (appAuthData != null) Gson().toJson(appAuthData) else ""

        val bundle = Bundle()
        if (!TextUtils.isEmpty(data)) {
            bundle.putString("data", data)
        }
        return bundle
    }

    private fun delete(custNo: String?, key: String?): Bundle {
        val biometricDataManager: BiometricDataManager = BiometricDataManager.getInstance(context)
        // Unlike the other helpers, custNo and key are passed on without an emptiness check.
        biometricDataManager.deleteNonBiometricsData(custNo, key)
        return Bundle()
    }

    /**
     * The payload may sit in a string field named d. For example, {"d":"{...}"} parses the inner
     * string, while an object without d makes getString throw and is parsed whole. A
     * JsonSyntaxException is rethrown here and caught by checkCaller.
     */
    private fun parse(jsonObject: JSONObject): AuthKeyCheckResult {
        val originData = jsonObject.toString()

        val dataInJson: String
        try {
            dataInJson = jsonObject.getString("d")
        } catch (e: JSONException) {
            return Gson().fromJson(originData, AuthKeyCheckResult::class.java)
        }

        // use the "d" field when present, otherwise the whole response
        var data = originData
        if (!TextUtils.isEmpty(dataInJson)) {
            data = dataInJson
        }

        var authKeyCheckResult: AuthKeyCheckResult
        try {
            authKeyCheckResult = Gson().fromJson(data, AuthKeyCheckResult::class.java)
        } catch (e: JsonSyntaxException) {
            throw e
        }

        return authKeyCheckResult
    }

    /**
     * The table-style overrides return fixed values; all data exchange goes through call.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * No setup happens here; each helper fetches its manager with getInstance when it runs.
     */
    override fun onCreate(): Boolean {
        return true
    }
}
