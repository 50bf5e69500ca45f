/*
 * Keeps one process-wide copy of a fashion category tree and builds from it the lists for the
 * currently selected group. The tree is read from preferences when the instance is first created,
 * and loadCategoryData replaces it from the network. Setting a selection code only records that
 * code. update then rebuilds the large, medium, brand and shop lists for the selected group. A
 * per-sub-category flag map stores an on/off state for the brand and shop views.
 */
package net.sytador.common.shopping.categorymap

import android.content.Context
import android.text.TextUtils

import com.android.volley.VolleyError

import net.sytador.common.CommApplication
import net.sytador.common.jsonentity.FashionCategoryContents
import net.sytador.common.jsonentity.FashionCategoryContentsList
import net.sytador.common.jsonentity.QStyleGroupCategoryData
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonRequest
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper

class QStyleCategoryDataHelper {

    interface CategoryLoadListener {
        fun onLoaded()

        fun onError()
    }

    companion object {

        /**
         * Created lazily by getInstance, which checks again inside a lock on the class object so
         * that only one instance is stored.
         */
        private var INSTANCE: QStyleCategoryDataHelper? = null

        /**
         * Values for selectedSubCategory, also used as keys of selectedToggleInfo.
         */
        const val CATEGORY = "c"
        const val BRAND = "b"
        const val SHOP = "s"

        @JvmStatic
        fun getInstance(): QStyleCategoryDataHelper {
            return INSTANCE ?: synchronized(QStyleCategoryDataHelper::class.java) {
                INSTANCE ?: QStyleCategoryDataHelper().also { INSTANCE = it }
            }
        }

        @JvmStatic
        fun hasInstance(): Boolean {
            // Reports whether getInstance has already run, without creating an instance.
            return INSTANCE != null
        }
    }

    /**
     * Null until a saved copy or a successful response exists. clearCache resets only this field
     * and leaves the derived lists as they are.
     */
    private var cachedCategoryData: FashionCategoryContentsList? = null


    /**
     * An empty value means no group is chosen, and update then adopts the first group in the
     * cache.
     */
    private var selectedGroupCode: String = ""
    private var selectedGroupName: String = ""
    private var selectedLargeCode: String = ""
    private var selectedSubCategory: String = BRAND

    private var selectedLargeCategory = ArrayList<FashionCategoryContents.Category>()
    private var selectedMediumCategory = ArrayList<FashionCategoryContents.Category>()
    private var selectedBrandMenu = ArrayList<FashionCategoryContents.BrandRank>()
    private var selectedShopMenu = ArrayList<FashionCategoryContents.PremiumShop>()

    /**
     * Only BRAND and SHOP have entries at first, so getToggle returns false for CATEGORY until
     * toggle adds a CATEGORY key.
     */
    private var selectedToggleInfo = hashMapOf(BRAND to false, SHOP to false)


    /**
     * Because update runs here, a saved tree yields selection lists for its first group as soon as
     * the instance exists.
     */
    init {
        if (cachedCategoryData == null)
            cachedCategoryData = PreferenceManager.getInstance(CommApplication.sAppContext).qStyleCategoryData
        update()
    }


    fun isCached(): Boolean {
        return cachedCategoryData != null
    }

    fun loadCategoryData(context: Context, listener: CategoryLoadListener) {
        var url = VolleyRequestHelper.getOpenAPIFullUrl("GetQstyle20AppCategoryContents_580")
        // The request is tagged with this helper so it can be found by tag in the shared Volley
        // queue.
        val reqTag = this
        val request: GsonRequest<FashionCategoryContentsList> = VolleyRequestHelper.getInstance().createGsonRequest(FashionCategoryContentsList::class.java,
                url, CommJsonObject(),
                object : GsonResponseListener<FashionCategoryContentsList>(context) {
                    override fun onResult(data: FashionCategoryContentsList?) {
                        if (data != null) {
                            // The cache is replaced and the lists rebuilt before the listener
                            // runs, so the listener sees the new group data. Saving happens only
                            // after that. A null body counts as an error and leaves the old cache
                            // in place.
                            cachedCategoryData = data
                            update()
                            listener.onLoaded()
                            saveCategoryData()
                        } else {
                            listener.onError()
                        }
                    }
                },
                object : CommNetWorkErrorListener() {
                    override fun onNetworkError(error: VolleyError) {
                        listener.onError()
                    }
                })
        request.setTag(reqTag)
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    fun clearCache() {
        cachedCategoryData = null
    }

    fun clearSelectedInfo() {
        // A cache that is non-null but empty keeps the previous group code instead of clearing it.
        if (cachedCategoryData != null) {
            if ((cachedCategoryData?.size ?: 0) > 0) {
                selectedGroupCode = cachedCategoryData!![0].groupCategoryCode
            }
        } else {
            selectedGroupCode = ""
        }

        // This is the same value as BRAND.
        selectedSubCategory = "b"
        selectedLargeCode = ""

        clearToggleInfo()

        update()
    }

    fun clearToggleInfo() {
        selectedToggleInfo = hashMapOf(BRAND to false, SHOP to false)
    }

    /**
     * Call update afterwards, because the lists still belong to the previous group.
     */
    fun setGroupCategory(code: String) {
        selectedGroupCode = code
    }

    fun setSubCategory(type: String) {
        selectedSubCategory = type
    }

    fun setLargeCategory(code: String) {
        selectedLargeCode = code
        // The code is checked against the large list of the group from the last update. An unknown
        // code still gets stored, but the sub-category stays as it was.
        if (hasLargeCategory(code)) {
            selectedSubCategory = CATEGORY
        }
    }

    fun toggle() {
        // A missing key is set to false rather than flipped. For example, the first toggle on
        // CATEGORY stores false, and the second stores true.
        if (selectedToggleInfo[selectedSubCategory] != null)
            selectedToggleInfo[selectedSubCategory] = !selectedToggleInfo[selectedSubCategory]!!
        else
            selectedToggleInfo[selectedSubCategory] = false
    }


    fun hasGroupCategory(groupCode: String): Boolean {
        if (cachedCategoryData != null) {
            cachedCategoryData?.forEach {
                // Group codes are compared ignoring case, as in update.
                if (groupCode.equals(it.groupCategoryCode, true)) {
                    return true
                }
            }
        }

        return false
    }

    fun hasLargeCategory(largeCode: String): Boolean {
        selectedLargeCategory.forEach {
            if (largeCode.equals(it.categoryCode, true)) {
                return true
            }
        }

        return false
    }


    fun getCategoryAll(): FashionCategoryContentsList? {
        return cachedCategoryData
    }

    fun getGroupCategory(): ArrayList<QStyleGroupCategoryData> {
        var groupCategory = ArrayList<QStyleGroupCategoryData>()

        if (cachedCategoryData != null) {
            cachedCategoryData?.forEach {
                groupCategory.add(QStyleGroupCategoryData(it.groupCategoryCode, it.groupCategoryName))
            }
        }

        return groupCategory
    }

    fun getSelectedGroupCode(): String {
        return selectedGroupCode
    }

    fun getSelectedGroupName(): String {
        return selectedGroupName
    }

    fun getSelectedLargeCode(): String {
        return selectedLargeCode
    }

    fun getSelectedSubCategory(): String {
        return selectedSubCategory
    }

    /**
     * Returns the live list. update swaps in a new reference, so a list fetched earlier keeps the
     * old group's items.
     */
    fun getSelectedLarge(): ArrayList<FashionCategoryContents.Category> {
        return selectedLargeCategory
    }

    fun getSelectedMedium(): ArrayList<FashionCategoryContents.Category> {
        return selectedMediumCategory
    }

    fun getSelectedBrand(): ArrayList<FashionCategoryContents.BrandRank> {
        return selectedBrandMenu
    }

    fun getSelectedShop(): ArrayList<FashionCategoryContents.PremiumShop> {
        return selectedShopMenu
    }

    fun getToggle(): Boolean {
        return selectedToggleInfo[selectedSubCategory] ?: false
    }


    fun update() {
        var categoryData = cachedCategoryData
        // With an empty code and groups A then B, A is selected and its lists are loaded. If no
        // group matches, every list keeps its previous contents. If several groups match ignoring
        // case, the last one wins.
        categoryData?.forEach {
            if (TextUtils.isEmpty(selectedGroupCode)) {
                selectedGroupCode = it.groupCategoryCode
            }

            if (it.groupCategoryCode.equals(selectedGroupCode, true)) {
                selectedLargeCategory = it.largeCategoryList ?: ArrayList()
                selectedMediumCategory = it.mediumCategoryList ?: ArrayList()
                selectedBrandMenu = it.brandRankList ?: ArrayList()
                selectedShopMenu = it.premiumShopList ?: ArrayList()
                selectedGroupName = it.groupCategoryName ?: ""

                // A large code from an earlier selection switches the view to CATEGORY only if the
                // new group also contains that code.
                if (hasLargeCategory(selectedLargeCode)) {
                    selectedSubCategory = CATEGORY
                }
            }
        }
    }

    private fun saveCategoryData() {
        // Writes the current tree back so the next instance can start from it.
        PreferenceManager.getInstance(CommApplication.sAppContext).qStyleCategoryData = cachedCategoryData
    }
}
