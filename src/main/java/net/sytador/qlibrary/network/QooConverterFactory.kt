/*
 * Both converters ignore annotations and accept every type, so this factory answers for any body
 * it is asked about. Retrofit builds a converter per service method and runs it for each call.
 * Replies go through unwrap before Gson, and requests go straight to Gson.
 */
package net.sytador.qlibrary.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import net.sytador.qlibrary.valuecheck.RetrofitValueCheckManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit converter for the open API: request bodies are written as JSON with Gson; a reply
 * wrapped as {"d": ...} is unwrapped (the value under "d" is parsed, as GsonRequest does for
 * Volley), otherwise the whole body is parsed. Each parsed reply goes to RetrofitValueCheckManager.
 */
class QooConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        /**
         * Sent as the Content-Type of every request body.
         */
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()

        @JvmStatic
        fun create(): QooConverterFactory = QooConverterFactory(Gson())
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // use closes the ResponseBody even when parsing or the value check throws, which releases
        // the connection.
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val json = unwrap(it.string())
                // Parsed against the service method's declared type; text that does not fit that
                // type makes Gson throw, and the call fails.
                val parsed: Any? = gson.fromJson(json, type)
                val valueCheckManager = RetrofitValueCheckManager.getInstance()
                // The manager gets both the parsed object and the unwrapped text, and valueCheck
                // runs on every reply before the caller sees it.
                valueCheckManager.setResponseApiInfoData(parsed, json)
                valueCheckManager.valueCheck()
                parsed
            }
        }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>,
                                      methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        return Converter<Any?, RequestBody> { value ->
            gson.toJson(value, type).toRequestBody(MEDIA_TYPE)
        }
    }

    /** The text under "d" when the body is a JSON object that has it, else the body itself. */
    private fun unwrap(body: String): String {
        // Text that is not JSON is passed on unchanged, so Gson reports the error against the
        // original body.
        val element: JsonElement = try {
            JsonParser.parseString(body)
        } catch (e: Exception) {
            return body
        }
        if (element.isJsonObject && element.asJsonObject.has("d")) {
            val d = element.asJsonObject.get("d")
            // A string under "d" is used as its content, so {"d":"{\"a\":1}"} yields {"a":1}. An
            // object or array is used as its JSON text. JSON null is not a primitive: it becomes
            // the text null, which Gson turns into a null result.
            val text = if (d.isJsonPrimitive) d.asString else d.toString()
            // An empty string under "d" falls back to the whole body.
            if (text.isNotEmpty()) {
                return text
            }
        }
        return body
    }
}
