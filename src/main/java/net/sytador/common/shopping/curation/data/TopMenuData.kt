/*
 * Gson model for a menu list that extends ArrayList, so a top-level JSON array parses straight
 * into it. Each element gives a sequence number, a title and an action string.
 */
package net.sytador.common.shopping.curation.data

import com.google.gson.annotations.SerializedName

class TopMenuData : ArrayList<TopMenuData.TopMenu>() {

    /**
     * Declared inner, so in Kotlin each TopMenu belongs to an enclosing TopMenuData instance.
     */
    inner class TopMenu {

        @SerializedName("SeqNo")
        @get:JvmName("getmSeqNo")
        var mSeqNo: String? = null
            private set

        @SerializedName("Title")
        var title: String? = null
            private set

        @SerializedName("Action")
        var action: String? = null
            private set

    }
}
