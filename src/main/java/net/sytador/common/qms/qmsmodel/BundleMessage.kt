/*
 * Builds an Android Message whose data Bundle is created only when the first value is put, so a
 * Message made from a what code alone carries no Bundle. Each put returns this builder for
 * chaining, and getMessage or message() hands back the single Message instance this builder owns.
 */
package net.sytador.common.qms.qmsmodel

import android.os.Bundle
import android.os.Message
import android.os.Parcelable

class BundleMessage {
    companion object {
        /**
         * Bundle key under which message() stores its string.
         */
        const val MESSAGE = "message"
    }

    private var message: Message
    private var bundle: Bundle? = null

    constructor() {
        // This constructor creates the Bundle at once, so getMessage attaches an empty data Bundle
        // even if nothing was put.
        this.bundle = Bundle()
        this.message = Message()
    }

    constructor(what: Int) {
        this.message = Message()
        this.message.what = what
    }

    /**
     * Lazily creates the Bundle, which is why every put can use the non-null assertion right after
     * calling it.
     */
    private fun initBundle() {
        if (bundle == null) {
            bundle = Bundle()
        }
    }

    fun message(message: String?): Message {
        initBundle()
        bundle!!.putString(MESSAGE, message)
        return getMessage()
    }

    fun putString(key: String?, value: String?): BundleMessage {
        initBundle()
        bundle!!.putString(key, value)
        return this
    }

    fun putInt(key: String?, value: Int): BundleMessage {
        initBundle()
        bundle!!.putInt(key, value)
        return this
    }

    fun putParcelable(key: String?, value: Parcelable?): BundleMessage {
        initBundle()
        bundle!!.putParcelable(key, value)
        return this
    }

    fun getMessage(): Message {
        // With the what-only constructor and no puts, bundle is still null and the Message keeps
        // no data set here.
        if (bundle != null) {
            message.data = bundle
        }
        return message
    }
}
