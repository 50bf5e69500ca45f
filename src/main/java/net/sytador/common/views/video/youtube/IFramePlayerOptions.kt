/*
 * Builds the JSON parameter object for an embedded player. The Builder's init seeds every default
 * key, each fluent setter then overwrites one key, and build wraps the builder's own JSONObject
 * rather than a copy, so setter calls made after build also change the built options. toString
 * gives the JSON text, and origin reads one key back.
 */
package net.sytador.common.views.video.youtube

import org.json.JSONException
import org.json.JSONObject

/**
 * The private constructor means instances come only from Builder.build or the default value.
 */
class IFramePlayerOptions private constructor(private val playerOptions: JSONObject) {
    override fun toString(): String {
        return playerOptions.toString()
    }

    /**
     * Throws JSONException if the key is absent, but Builder's init always puts ORIGIN, so
     * builder-made options always hold it.
     */
    internal val origin: String
        @Throws(JSONException::class)
        get() = playerOptions.getString(Builder.ORIGIN)

    class Builder {
        // This is declared before the init block, and Kotlin runs initializers in text order, so
        // it already exists when init fills in the defaults.
        private val builderOptions: JSONObject = JSONObject()

        // JSONObject.put replaces an existing key, so controls(1) turns the seeded 0 into 1
        // without adding a duplicate.
        fun controls(controls: Int): Builder {
            addInt(CONTROLS, controls)
            return this
        }

        fun rel(rel: Int): Builder {
            addInt(REL, rel)
            return this
        }

        fun ivLoadPolicy(ivLoadPolicy: Int): Builder {
            addInt(IV_LOAD_POLICY, ivLoadPolicy)
            return this
        }

        fun langPref(languageCode: String): Builder {
            addString(CC_LANG_PREF, languageCode)
            return this
        }

        fun ccLoadPolicy(ccLoadPolicy: Int): Builder {
            addInt(CC_LOAD_POLICY, ccLoadPolicy)
            return this
        }

        fun build(): IFramePlayerOptions {
            return IFramePlayerOptions(builderOptions)
        }

        fun origin(origin: String): Builder {
            addString(ORIGIN, origin)
            return this
        }

        // Converts the checked JSONException into an unchecked RuntimeException, so the fluent
        // setters need no throws clause.
        private fun addString(key: String, value: String) {
            try {
                builderOptions.put(key, value)
            } catch (e: JSONException) {
                throw RuntimeException("Illegal JSON value $key: $value")
            }
        }

        private fun addInt(key: String, value: Int) {
            try {
                builderOptions.put(key, value)
            } catch (e: JSONException) {
                throw RuntimeException("Illegal JSON value $key: $value")
            }
        }

        // Seeds the defaults before any setter runs, and every key a setter writes (except
        // CC_LANG_PREF) already has a value here.
        init {
            addInt(AUTO_PLAY, 0)
            addInt(CONTROLS, 0)
            addInt(DISABLE_KB, 1)
            addInt(ENABLE_JS_API, 1)
            addInt(FS, 1)
            addString(ORIGIN, "")
            addInt(REL, 0)
            addInt(SHOW_INFO, 0)
            addInt(IV_LOAD_POLICY, 3)
            addInt(MODEST_BRANDING, 1)
            addInt(CC_LOAD_POLICY, 0)
        }

        companion object {
            /**
             * This is public and const, unlike the other keys, so the outer class's origin getter
             * can read the same key name.
             */
            const val ORIGIN: String = "origin"
            private val AUTO_PLAY: String = "autoplay"
            private val CONTROLS: String = "controls"
            private val DISABLE_KB: String = "disablekb"
            private val ENABLE_JS_API: String = "enablejsapi"
            private val FS: String = "fs"
            private val HL: String = "hl"
            private val REL: String = "rel"
            private val SHOW_INFO: String = "showinfo"
            private val IV_LOAD_POLICY: String = "iv_load_policy"
            private val CC_LOAD_POLICY: String = "cc_load_policy"
            private val MODEST_BRANDING: String = "modestbranding"
            private val CC_LANG_PREF: String = "cc_lang_pref"
        }
    }

    companion object {
        /**
         * controls(0) repeats the value init already seeds, so this equals a plain
         * Builder().build().
         */
        val default: IFramePlayerOptions = Builder().controls(0).build()
    }
}
