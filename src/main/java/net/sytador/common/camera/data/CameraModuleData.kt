/*
 * Holds the configuration for the image upload module. Gson fills it from the JSON keys, or the
 * secondary constructor builds it from CameraIntentData. The raw nullable fields stay private. The
 * public getters turn null or empty text into "" and expose the callbacks, the tab list and the
 * maximum select count. Folder and base path are read only from the image callback.
 */
package net.sytador.common.camera.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import net.sytador.common.utils.QMathUtils

/**
 * @title : 이미지 업로드 모듈 data object
 */
data class CameraModuleData(
    @SerializedName("tab_list") private val tabList: ArrayList<String>? = null,
    @SerializedName("selected_tab_type") private val selectedType: String?,
    @SerializedName("max_image_select_cnt") private var imageMaxCnt: String? = "",
    @SerializedName("user_type") private val _userType: String?,
    @SerializedName("post_url") private val _postUrl: String?,
    @SerializedName("item_url") private val _itemUrl: String?,
    @SerializedName("page_title") private val pageTitle: String? = "",
    @SerializedName("image_callback") private val imageCallback: CallbackData?,
    @SerializedName("video_callback") private val videoCallback: CallbackData?,
    @SerializedName("link_callback") private val linkCallback: CallbackData?
) {

    /**
     * Builds the module from intent data with only an image callback; the intent callback string
     * fills both function and callback, and tab list, video and link callbacks stay null.
     */
    constructor(data: CameraIntentData) : this(
        null,
        data.tabType,
        "",
        data.userType,
        data.postUrl,
        data.myItemUrl,
        "",
        CallbackData(
            function = data.callback,
            callback = data.callback,
            _folder = data.folder,
            _basePath = data.basePath,
            width = data.width,
            height = data.height,
            extParamsMap = null
        ),
        null,
        null
    )

    /**
     * Both null and empty _userType give "", so callers never get null here; itemUrl and postUrl
     * follow the same rule.
     */
    val userType: String
        get() = if (_userType.isNullOrEmpty()) "" else _userType

    val itemUrl: String
        get() = if (_itemUrl.isNullOrEmpty()) "" else _itemUrl

    val postUrl: String
        get() = if (_postUrl.isNullOrEmpty()) "" else _postUrl

    /**
     * Gives "" when there is no image callback or when its folder is null; the video and link
     * callbacks are never consulted.
     */
    val imageFolder: String
        get() = imageCallback?.folder ?: ""

    val imageBasePath: String
        get() = imageCallback?.basePath ?: ""

    fun getTabList(): Array<String>? {
        // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0. A null list and
        // an empty list both return null instead of an empty array.
        return if (tabList?.size ?: 0 > 0) tabList?.toTypedArray() else null
    }

    val imageCallbackData: CallbackData?
        get() = imageCallback

    val videoCallbackData: CallbackData?
        get() = videoCallback

    val linkCallbackData: CallbackData?
        get() = linkCallback

    /**
     * The !! cannot throw, because isNullOrEmpty has already ruled out null.
     */
    val tabType: String
        get() = if (selectedType.isNullOrEmpty()) "" else selectedType!!

    /**
     * Parsed again on each read from the stored string, which the secondary constructor sets to
     * "". The result for empty or non-numeric text is whatever QMathUtils.parseInt returns.
     */
    val maxSelectCnt: Int
        get() = QMathUtils.parseInt(imageMaxCnt)

    fun getPageTitle(): String {
        return if (pageTitle.isNullOrEmpty()) "" else pageTitle!!
    }

}
