/*
 * Checks a parsed response object for missing required values and reports them through
 * CrashReporter, together with the request and response details. Build an instance with Builder,
 * then call validate, which walks the object graph by Kotlin reflection on an IO coroutine and
 * returns at once. validateInternal collects dotted key paths of required properties that are null
 * or empty. If any are found, sendLogData assembles one error message from them along with the
 * URL, method, body, status code, JSON and reason.
 */
package net.sytador.qlibrary.valuecheck

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.superclasses
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible
import net.sytador.qlibrary.Log.CrashReporter

// 데이터 별 NULL 체크
class ValueCheckManager(private var parseData: Any?,
                        private var jsonData: String?,

                        private var apiUrl: String? = null,
                        private var responseBody: ByteArray?,
                        private var apiMethod: Int,
                        private var statusCode: Int,
                        private var reason: String,
                        private var context: Context? = null,

                        private var openUrl: String? = null,
                        private var userAgent: String? = null,
                        private var key: String? = null,
                        private var appVersion: String? = null,
                        private var appNo: String? = null,
                        private var jsonBody: String? = null) {

    private val TAG = "DeviceLog_" + this::class.java.simpleName

    // Null 체크
    fun validate() {
        // Runs in a new IO scope that nothing holds or cancels, so the caller is never blocked and
        // gets no result; the outcome shows only as a report or a log line.
        CoroutineScope(Dispatchers.IO).launch {
            if (parseData == null) {
                Log.e(TAG, "validate() parseData null!")
                return@launch
            }

            val invalidKeyList = mutableListOf<String>()
            // The root path is the object's simple class name, so a Response object gives paths
            // such as Response.data.name.
            val objKeyPath = parseData!!::class.java.simpleName

            // An exception stops the walk, but keys found before it are still reported below.
            try {
                validateInternal(parseData!!, invalidKeyList, objKeyPath)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "DeviceLog validate() error msg : $e")
            }
            // Nothing is reported when every required value is present or when the root class
            // lacks ValueCheck.
            if (invalidKeyList.size > 0) {
                sendLogData(invalidKeyList)
            }
        }
    }

    private fun validateInternal(value: Any, invalidKeyList: MutableList<String>, keyPath: String) {
        // Only classes annotated with ValueCheck are inspected; any other object, nested ones
        // included, is skipped and nothing is reported for it.
        if (value::class.annotations.none { it is ValueCheck }) {
            return
        }

        val memberPropertyList = mutableListOf<KProperty1<*, *>>()
        memberPropertyList.addAll(value::class.declaredMemberProperties)
        // superclasses lists only direct supertypes, so properties declared two levels up are not
        // included.
        value::class.superclasses.map {
            memberPropertyList.addAll(it.declaredMemberProperties)
        }

        // Getters are made accessible so that private properties can be read; every property's
        // value is read whether or not it carries RequiredValue.
        memberPropertyList.map { it ->
            it.getter.isAccessible = true
            val isRequiredValue = it.annotations.any { it is RequiredValue }
            val memberPropertyValue = it.getter.call(value)
            if (memberPropertyValue == null) {
                if (isRequiredValue) {
                    // value가 NULL인경우 해당 항목을 아래와 같은 형태로 invalidKeyList에 추가
                    // ex) PropertyTest.data.tests.1
                    invalidKeyList.add("$keyPath.${it.name}")
                }
            } else {
                when (memberPropertyValue) {
                    is String -> {
                        // String의 default 값이 빈값인 경우 NULL 값으로 처리
                        if (isRequiredValue) {
                            if (memberPropertyValue.isEmpty()) {
                                invalidKeyList.add("$keyPath.${it.name}")
                            }
                        }
                    }

                    is Collection<*> -> {
                        // Each element adds its index to the path, so a null second element of a
                        // required list named items gives Response.items.1. Non-null elements are
                        // checked recursively only when the list itself is required.
                        memberPropertyValue.forEachIndexed { i, item ->
                            if (item == null) {
                                if (isRequiredValue) {
                                    invalidKeyList.add("$keyPath.${it.name}.$i")
                                }
                            } else {
                                if (isRequiredValue) {
                                    validateInternal(item, invalidKeyList, "$keyPath.${it.name}.$i")
                                }
                            }
                        }
                    }

                    else -> {
                        // Nested objects are walked whatever the annotation on the property that
                        // holds them; maps and arrays also reach validateInternal, which returns
                        // at once because their classes lack ValueCheck.
                        if (!isPrimitiveType(memberPropertyValue)) {
                            validateInternal(memberPropertyValue, invalidKeyList, "$keyPath.${it.name}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Values of the types named here are leaves and are not walked further; all other values go on
     * to validateInternal.
     */
    private fun isPrimitiveType(value: Any): Boolean {
        return (value is Boolean
                || value is Int
                || value is Float
                || value is Long
                || value is Double
                || value is String
                || value.javaClass.isPrimitive)
    }

    /**
     * Prefers the response bytes, decoded as UTF-8, and falls back to jsonBody; returns null when
     * neither is set.
     */
    private fun getBody(): String? {
        var str: String? = null
        if (responseBody != null) {
            if (responseBody != null) {
                str = String(responseBody!!)
            }
        } else {
            if (jsonBody != null) {
                str = jsonBody
            }
        }

        return str
    }

    /**
     * Turns the numeric method code into a name for the report, so 1 gives POST; codes outside -1
     * to 7 give NONE.
     */
    private fun getMethod(): String {
        var method = "NONE"
        when (apiMethod) {
            -1 -> method = "DEPRECATED_GET_OR_POST"
            0 -> method = "GET"
            1 -> method = "POST"
            2 -> method = "PUT"
            3 -> method = "DELETE"
            4 -> method = "HEAD"
            5 -> method = "OPTIONS"
            6 -> method = "TRACE"
            7 -> method = "PATCH"
        }
        return method
    }

    private fun printLogList(invalidKeyList: List<String>) {
        invalidKeyList.forEachIndexed { idx, logData ->
            Log.d(TAG, "printLogList() LogData[$idx] => $logData")
        }

        try {
            val strBody = getBody()
            Log.d(TAG, "printLogList() strBody => \n $strBody")
            Log.d(TAG, "printLogList() apiUrl => \n $apiUrl")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keys are joined one per line, so [A.x, A.y] puts A.y on the line after A.x; the http_body
     * line is left out when getBody returns null.
     */
    private fun sendLogData(invalidKeyList: List<String>) {

        val errorMsg = "[API] invalid response data $apiUrl"

        val sb = StringBuilder()
        for ((idx, item) in invalidKeyList.withIndex()) {
            if (idx > 0) {
                sb.append('\n')
            }

            sb.append(item)
        }

        val errorLogMsg = ("url : $apiUrl"
                + "\nhttp_method : ${getMethod()}"
                + (if (getBody() == null) "" else "\nhttp_body : ${getBody()}")
                + "\nkey : ${sb}"
                + "\nhttp_status_code : $statusCode"
                + "\njson : $jsonData"
                + "\nreason : $reason")
        CrashReporter.newInstance(context, userAgent, key).report(openUrl, key, appVersion, Log.ERROR, appNo, errorMsg, errorLogMsg)
    }

    /**
     * Collects the constructor arguments step by step. Each add method returns the same builder
     * for chaining, and build works with any subset set, leaving the defaults shown for the rest.
     */
    class Builder {
        private var parseData: Any? = null
        private var jsonData: String? = null
        private var apiUrl: String? = null
        private var responseBody: ByteArray? = null
        private var apiMethod: Int = 0
        private var statusCode: Int = 0
        /**
         * Default reason sent in reports when addReason is not called.
         */
        private var reason: String = "lack of required keyPath"

        // log에 추가로 들어가야될 값
        private var context: Context? = null
        private var openUrl: String? = null
        private var key: String? = null
        private var userAgent: String? = null
        private var appVersion: String? = null
        private var appNo: String? = null
        private var jsonBody: String? = null

        fun addParseData(parseData: Any?): Builder {
            this.parseData = parseData
            return this
        }

        fun addJsonData(jsonData: String): Builder {
            this.jsonData = jsonData
            return this
        }

        fun addApiUrl(apiUrl: String): Builder {
            this.apiUrl = apiUrl
            return this
        }

        fun addResponseBody(responseBody: ByteArray?): Builder {
            this.responseBody = responseBody
            return this
        }

        fun addApiMethod(apiMethod: Int): Builder {
            this.apiMethod = apiMethod
            return this
        }

        fun addStatusCode(statusCode: Int): Builder {
            this.statusCode = statusCode
            return this
        }

        fun addReason(reason: String): Builder {
            this.reason = reason
            return this
        }

        fun addContext(context: Context?): Builder {
            this.context = context
            return this
        }

        fun addOpenUrl(openUrl: String?): Builder {
            this.openUrl = openUrl
            return this
        }

        fun addUserAgent(userAgent: String?): Builder {
            this.userAgent = userAgent
            return this
        }

        fun addKey(key: String?): Builder {
            this.key = key
            return this
        }

        fun addAppVersion(appVersion: String?): Builder {
            this.appVersion = appVersion
            return this
        }

        fun addAppNo(appNo: String?): Builder {
            this.appNo = appNo
            return this
        }

        fun addJsonBody(jsonBody: String?): Builder {
            this.jsonBody = jsonBody
            return this
        }

        /**
         * Arguments are passed by position, in the constructor's parameter order.
         */
        fun build(): ValueCheckManager {
            return ValueCheckManager(parseData, jsonData, apiUrl, responseBody, apiMethod, statusCode, reason, context, openUrl, userAgent, key, appVersion, appNo, jsonBody)
        }
    }
}
