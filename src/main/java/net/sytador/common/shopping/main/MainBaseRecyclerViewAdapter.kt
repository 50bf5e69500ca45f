/*
 * Base view holder for main-screen list rows. Subclasses override one of the bindData overloads
 * and use the protected helpers to read the display width, track the logged-in gender, and open
 * web, category and search screens. Each helper takes its Context from itemView. Web navigation
 * first asks UriChecker whether the URL is a shopping-talk page and otherwise hands the URL to
 * AppUtils. Some helpers first write or clear tracking data in PreferenceManager.
 */
package net.sytador.common.shopping.main

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.shopping.categorymap.CategoryActivity
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.qlibrary.utils.UriChecker
import net.sytador.qlibrary.utils.UriHelper

abstract class MainBaseRecyclerViewAdapter<ITEM> internal constructor(itemView: View)
    : RecyclerView.ViewHolder(itemView) {
    /**
     * Gender value last seen by this holder. It is set from PreferenceLoginManager in init and
     * refreshed whenever isGenderChanged finds a difference.
     */
    protected var mCurrentGender = ""

    /**
     * Recomputed on every read from the default display's metrics, so it gives the current width
     * in pixels rather than a cached value.
     */
    protected val dispWidth: Int
        get() {
            val dm = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            return dm.widthPixels
        }

    val context: Context
        get() = itemView.context

    /**
     * Reading this has a side effect: when the stored gender differs, it records the new value and
     * returns true, so an immediate second read returns false. Example: with "A" cached and "B"
     * stored, the first read gives true and the next gives false.
     */
    protected val isGenderChanged: Boolean
        get() {
            val currentGender = PreferenceLoginManager.getInstance(this.context).lastLoginGenderValue
            if (currentGender != mCurrentGender) {
                mCurrentGender = currentGender
                return true
            }
            return false
        }

    init {
        mCurrentGender = PreferenceLoginManager.getInstance(this.context).lastLoginGenderValue
    }

    /**
     * No-op defaults; a subclass overrides whichever overload its adapter calls.
     */
    open fun bindData(item: ITEM?) {}

    open fun bindData(item: ITEM?, currentCtg: String?) {}

    open fun bindData(item: ITEM?, currentCtg: String?, searchInDeal: Boolean) {}

    /**
     * Shopping-talk URLs go to startShoppingTalkActivity and all others open through
     * AppUtils.startNewTaskActivityWithUrl. The context argument is used only on the second path.
     */
    fun startWebActivity(context: Context?, url: String?) {
        val uriChecker = UriChecker(url)
        if (uriChecker.isShoppingTalkPage) {
            startShoppingTalkActivity(url)
        } else {
            startShoppingWebActivity(context, url)
        }
    }

    /**
     * Same routing, but non-talk URLs go through AppUtils.startUrlCheckActivityWithUrl together
     * with currentUrl.
     */
    protected fun startWebActivity(context: Context?, url: String?, currentUrl: String?) {
        val uriChecker = UriChecker(url)
        if (uriChecker.isShoppingTalkPage) {
            startShoppingTalkActivity(url)
        } else {
            startShoppingWebActivity(context, url, currentUrl)
        }
    }

    protected fun startGoodsPageFromQoobo(context: Context?, uri: String?) {
        var parameter: String? = null
        // The first matching nation, checked in the order SG, US, QB, picks the banner value. With
        // no match, parameter stays null, TextUtils.isEmpty treats it as empty, and the URI opens
        // unchanged.
        when {
            ServiceNationType.containsTargetNation(ServiceNationType.SG) -> parameter = "1824039"
            ServiceNationType.containsTargetNation(ServiceNationType.US) -> parameter = "192335"
            ServiceNationType.containsTargetNation(ServiceNationType.QB) -> parameter = "190786"
        }

        var resultUri = uri
        if (!TextUtils.isEmpty(parameter)) {
            val uriHelper = UriHelper(resultUri)
            uriHelper.addParameter("banner_no", parameter, true)
            resultUri = uriHelper.uri.toString()
        }

        startShoppingWebActivity(context, resultUri)
    }

    /**
     * When resetTrackingCode is true, tracking data is overwritten with empty values before the
     * URL is routed.
     */
    protected fun startWebActivity(uri: String?, resetTrackingCode: Boolean) {
        if (resetTrackingCode) PreferenceManager.getInstance(context).setTrackingData("", "")
        val uriChecker = UriChecker(uri)
        if (uriChecker.isShoppingTalkPage) {
            startShoppingTalkActivity(uri)
        } else {
            startShoppingWebActivity(context, uri)
        }
    }

    protected fun startWebActivity(uri: String?, currentUrl: String?, resetTrackingCode: Boolean) {
        if (resetTrackingCode) PreferenceManager.getInstance(context).setTrackingData("", "")
        val uriChecker = UriChecker(uri)
        if (uriChecker.isShoppingTalkPage) {
            startShoppingTalkActivity(uri)
        } else {
            startShoppingWebActivity(context, uri, currentUrl)
        }
    }

    protected fun startShoppingTalkActivity(uri: String?) {

    }

    /**
     * Stores a fixed tracking code with the category before launching; a null category is stored
     * as empty.
     */
    protected fun startHomeTimeSaleFragWebActivity(url: String?, ctg: String?) {
        PreferenceManager.getInstance(context).setTrackingData("2250",
                ctg ?: "")
        AppUtils.startNewTaskActivityWithUrl(context, url)
    }

    /**
     * Unlike the time-sale and group-buy variants, this launches through
     * AppUtils.startActivityWithUrl.
     */
    protected fun startHomeDailyDealFragWebActivity(url: String?, ctg: String?) {
        PreferenceManager.getInstance(context).setTrackingData("2300",
                ctg ?: "")
        AppUtils.startActivityWithUrl(context, url)
    }

    protected fun startHomeGroupBuyFragWebActivity(url: String?, ctg: String?) {
        PreferenceManager.getInstance(context).setTrackingData("2358",
                ctg ?: "")
        AppUtils.startNewTaskActivityWithUrl(context, url)
    }

    protected fun startCategoryActivity() {
        val intent = Intent(context, CategoryActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * The keyword is both saved in PreferenceManager and passed as the "keyword" extra to
     * SearchTotalActivity; a null keyword is passed to both.
     */
    protected fun startSearchKeywordActivity(keyword: String?) {
        PreferenceManager.getInstance(context).setSearchKeyword(keyword)

        val intent = Intent(context, SearchTotalActivity::class.java)
        intent.putExtra("keyword", keyword)
        context.startActivity(intent)
    }

    protected fun startShoppingWebActivity(context: Context?, url: String?) {
        AppUtils.startNewTaskActivityWithUrl(context, url)
    }

    protected fun startShoppingWebActivity(context: Context?, url: String?, currentUrl: String?) {
        AppUtils.startUrlCheckActivityWithUrl(context, url, currentUrl)
    }

    protected fun findViewById(id: Int): View {
        return itemView.findViewById(id)
    }

    /**
     * Reads the stored gender fresh on each call and, unlike isGenderChanged, leaves
     * mCurrentGender untouched.
     */
    protected fun isGenderEqual(genderType: String): Boolean {
        return PreferenceLoginManager.getInstance(context).lastLoginGenderValue == genderType
    }

    fun itemViewShow() {
        itemView.visibility = View.VISIBLE
    }

    fun itemViewGone() {
        itemView.visibility = View.GONE
    }

    private fun getInflatedView(layoutResId: Int, parent: ViewGroup, viewType: Int): View {
        val inflatedView = LayoutInflater.from(context)
                .inflate(layoutResId, parent, false)
        inflatedView.tag = viewType

        return inflatedView
    }

    /**
     * displayCount 처리 (천 단위 구분, 숫자가 아니면 0)
     *
     * @param data
     */
    protected fun getDisplaycount(data: String): String {
        // Non-numeric input, and numbers outside the Int range such as "3000000000", leave icount
        // at 0. Formatting groups thousands by the default locale, so "1234567" becomes
        // "1,234,567".
        var icount = 0
        try {
            icount = Integer.parseInt(data)
        } catch (e: Exception) {
        }

        return String.format("%,d", icount)
    }
}
