/*
 * Gson-mapped gift item with an id, title, amount and image URL. data wraps a single item in a
 * response, and itemList holds the present_list entries. get parses a JsonElement rather than a
 * string and returns null on any exception.
 */
package net.sytador.common.video.videoPlayerService.data

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.sytador.common.qms.support.JsonModel

@Keep
class PresentItemData : JsonModel(), Serializable {
    var data: PresentItemData? = null

    @SerializedName("tid")
    var tid: String? = null

    @SerializedName("title")
    var title: String? = null

    /**
     * Kept as a string, and defaults to "0" when amount is absent.
     */
    @SerializedName("amount")
    var amount = "0"

    @SerializedName("img_url")
    var imageUrl: String? = null

    @SerializedName("present_list")
    var itemList: ArrayList<PresentItemData>? = null

    operator fun get(jsonStr: JsonElement?): PresentItemData? {
        try {
            return fromJson(jsonStr, PresentItemData::class.java)
        } catch (e: Exception) {
            return null
        }

    }
}
