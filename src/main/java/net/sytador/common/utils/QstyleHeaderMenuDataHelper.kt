/*
 * Supplies header menu data for a "main" or "search" type. The constructor loads the copy cached
 * in preferences under a per-type key, or parses the bundled asset JSON for the service nation if
 * nothing is cached. getContents then fetches fresh data from the server. On success it replaces
 * the in-memory and cached copies and records the fetch time in companion fields shared by all
 * instances. On a network error it returns the data already held.
 */
package net.sytador.common.utils

import android.content.Context
import android.text.TextUtils
import com.android.volley.VolleyError
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import net.sytador.common.jsonentity.QstyleHeaderMenuList
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper

/**
 * <pre>
 * Qstyle 2.0에서 사용하는 Header Menu Data Helper 입니다.
</pre> *
 */
class QstyleHeaderMenuDataHelper @Throws(IOException::class) constructor(private val context: Context, private val type: String?) {

    /* 현재 메뉴 데이터 */
    private var contentsData: QstyleHeaderMenuList?

    init {
        // preference 에서 데이터 가져오기
        val json = data
        // An empty preference string falls back to the asset default, so contentsData starts with
        // either the cached copy or the bundled one.
        contentsData = if (!TextUtils.isEmpty(json)) {
            Gson().fromJson(json, QstyleHeaderMenuList::class.java)
        } else {
            defaultData
        }
    }

    /**
     * json empty 이면... asset 의 기본 데이터 생성
     */
    val defaultData: QstyleHeaderMenuList
        @Throws(IOException::class)
        get() {
            var qstyleHeaderMenuList: QstyleHeaderMenuList
            // The nation code, lowercased, names the asset folder. A type of "main" picks the main
            // file; any other type, including null, picks the search file.
            val nationCode = DefaultDataManager.getInstance(context)
                    .getServiceNationType(context).toString()
            val nationPath = nationCode.lowercase(Locale.getDefault())
            val fileName = if ("main" == type) "$nationPath/main_header_category.json" else "$nationPath/search_header_category.json"
            val json = readAssetJson(fileName)
            qstyleHeaderMenuList = Gson().fromJson(json, QstyleHeaderMenuList::class.java)
            return qstyleHeaderMenuList
        }

    @Throws(IOException::class)
    private fun readAssetJson(fileName: String): String {
        var json = ""
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(fileName)
            // Reads the whole asset in one read() sized by available(). Kotlin's String(ByteArray)
            // then decodes the bytes as UTF-8.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)

            json = String(buffer)
        } catch (ex: IOException) {
            ex.printStackTrace()
            // An I/O failure returns "" instead of throwing, and finally still closes the stream.
            return ""
        } finally {
            inputStream?.close()
        }
        return json
    }

    /**
     * The key for type "main" is "GetQstyle20AppTopNavi_main"; a null type produces the suffix
     * "null".
     */
    private val preferenceKey: String
        get() = KEY_PREF_BASE + type

    /* 데이터를 불러옵니다. */
    private val data: String
        get() = PreferenceManager.getInstance(context).getString(preferenceKey)

    /* 데이터를 저장합니다. */
    private fun saveData() {
        // Serializes the current contentsData and overwrites the earlier cached value for this
        // type.
        val saveData = Gson().toJson(contentsData)
        PreferenceManager.getInstance(context).setString(preferenceKey, saveData)
    }

    /**
     * True when at least 3,600,000 ms have passed since the last successful fetch. Any type other
     * than "main" reads the search timestamp. The timestamps start at 0 in each process, so the
     * first check is always true.
     */
    private val isCallTime: Boolean
        get() = System.currentTimeMillis() - (if (type == "main") apiCallTimeMsMain else apiCallTimeMsSearch) >= 60 * 60 * 1000

    /**
     * - 서버로부터 데이터를 가져옵니다.
     * - 네트워크 오류 시 이전 데이터가 있으면 그 데이터를 반환합니다.
     *
     * @param listener Validation data listener
     */
    fun getContents(listener: ContentsLoadListener) {
        val url = VolleyRequestHelper.getOpenAPIFullUrl("GetQstyle20AppTopNavi_580")
        val params = CommJsonObject()
        params.insert("type", type)
        val responseListener = object : GsonResponseListener<QstyleHeaderMenuList?>(context) {
            override fun onResult(response: QstyleHeaderMenuList?) {
                // A null response leaves the in-memory and cached data unchanged and is reported
                // as an error.
                if (response != null) {
                    contentsData = response
                    listener.onLoaded(response)
                    saveData()

                    //마지막 api호출 성공 시간 저장
                    if (type == "main") apiCallTimeMsMain = System.currentTimeMillis()
                    if (type == "search") apiCallTimeMsSearch = System.currentTimeMillis()
                } else {
                    listener.onError()
                }
            }
        }
        val errorListener = object : CommNetWorkErrorListener() {
            override fun onNetworkError(error: VolleyError?) {
                // Falls back to whatever is held: the last successful response, the cached copy or
                // the asset default.
                if (contentsData != null) {
                    listener.onLoaded(contentsData!!)
                } else {
                    listener.onError()
                }
            }
        }
        val request = VolleyRequestHelper.getInstance().createGsonRequest(QstyleHeaderMenuList::class.java,
                url, params, responseListener, errorListener)
        // Tagged with the context so that the context's pending requests can be cancelled
        // together.
        request.tag = context
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    /**
     * 데이터 상태를 리스너로 방송합니다.
     */
    interface ContentsLoadListener {
        /**
         * 데이터가 로드되었습니다.
         *
         * @param data - Header menu data
         */
        fun onLoaded(data: QstyleHeaderMenuList)

        /**
         * 데이터 로딩에 실패하였습니다.
         */
        fun onError()
    }

    companion object {
        private const val KEY_PREF_BASE = "GetQstyle20AppTopNavi_"
        private var apiCallTimeMsMain: Long = 0
        private var apiCallTimeMsSearch: Long = 0
    }
}
