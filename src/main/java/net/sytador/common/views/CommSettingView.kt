/*
 * Every row of the settings screen is built from one inflated binding: init wires each row's
 * clicks and reads current values from DefaultDataManager, PreferenceManager and AppInitializer.
 * Site, language, currency and ship-to changes go through dialogs. When a dialog is dismissed, the
 * row texts are refreshed and a host that implements SearchSideMenuListener is notified. The push
 * switches show the stored flags first, then the server's; a change sends both flags and, on
 * failure, puts the stored ones back. Network requests are tagged with this view so that
 * onDestroyView can cancel them, and the host activity supplies the close-count and in-app update
 * listeners after construction.
 */
package net.sytador.common.views

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.DeveloperModeActivity
import net.sytador.common.activitys.IntroBannerActivity
import net.sytador.common.shopping.activities.SelectNationActivity
import net.sytador.common.databinding.CommViewSettingBinding
import net.sytador.common.jsonentity.PushSettingData
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.ShipToDataHelper
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PageLogPreference
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.VolleyRequestHelper

import org.json.JSONObject

/**
 * The settings list of SettingActivity: site, language, currency and ship-to, promotion push on/off
 * (for the shop and for seller shops), cache and viewed-history clearing, the app version with the
 * in-app update, the open source notice, and the developer section that appears once developer
 * mode is on (it opens DeveloperModeActivity or turns developer mode off).
 */
class CommSettingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Told when developer mode is turned off here, so the activity restarts its tap count.
     */
    interface CloseCountListener {
        fun reset()
    }

    /**
     * Told when the user asks for the newer version shown on the version row.
     */
    interface InAppUpdateListener {
        fun onUpdateRequest()
    }

    /**
     * The binding is inflated with attachToParent true, so the layout's root is added as this
     * frame's child here.
     */
    private val binding: CommViewSettingBinding =
            CommViewSettingBinding.inflate(LayoutInflater.from(context), this, true)
    private var mCloseListener: CloseCountListener? = null
    private var mInAppUpdateListener: InAppUpdateListener? = null
    /**
     * The ship-to load started in initSiteRows fills this list. It is declared above init, so a
     * list handed over during init is not overwritten by this initializer.
     */
    private var mShipToList = ArrayList<SideMenuDataList.SecondDepthData>()

    /**
     * Push switches are changed by code without sending a request while this is false.
     */
    private var mPushListenerEnabled = true

    init {
        initSiteRows()
        initPushRows()
        initClearRows()
        initVersionRow()
        initLicenseRow()
        initDeveloperRows()

        // This check runs after initDeveloperRows, which always starts with the section hidden, so
        // developer mode that is already on shows the section at once.
        if (DefaultDataManager.getInstance(context).isDeveloperMode) {
            showHiddenMenu()
        }
    }

    fun setCloseListener(listener: CloseCountListener?) {
        // Used by the close button of the developer section; with null, nobody restarts the tap
        // count.
        mCloseListener = listener
    }

    fun setInAppUpdateListener(listener: InAppUpdateListener?) {
        // The listener is read only when the version row is clicked, so setting it after
        // construction still takes effect.
        mInAppUpdateListener = listener
    }

    /**
     * Shows the developer section (developer mode has just been switched on).
     */
    fun showHiddenMenu() {
        binding.hiddenDeveloperModeOn.visibility = View.VISIBLE
        binding.hiddenDeveloperModeOff.visibility = View.GONE
    }

    private fun hideHiddenMenu() {
        binding.hiddenDeveloperModeOn.visibility = View.GONE
        binding.hiddenDeveloperModeOff.visibility = View.VISIBLE
    }

    /**
     * The user has been sent to the update flow or to the store: the version row stops offering
     * the update again while this screen stays open.
     */
    fun setAppStoreMoveEvent() {
        binding.settingLatestSettingRelative.isClickable = false
        binding.settingLatestSettingRelative.setOnClickListener(null)
    }

    /**
     * Cancels the push requests still under way for this view.
     */
    fun onDestroyView() {
        // This removes every queued or running request tagged with this view, and both push
        // requests carry that tag.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }

    // ---------------------------------------------------------------- site, language, currency, ship-to

    private fun initSiteRows() {
        binding.settingCountryChangeBtn.setOnClickListener {
            val intent = Intent(context, SelectNationActivity::class.java)
            intent.putExtra("SELECT_NATION", false)
            // REORDER_TO_FRONT brings an existing SelectNationActivity forward instead of stacking
            // a second one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }

        binding.settingLanguageChangeBtn.setOnClickListener { showLanguageDialog() }

        // The currency choice exists for the same sites as SettingCurrencySelectDialog.show().
        if (ServiceNationType.containsTargetNation(ServiceNationType.US, ServiceNationType.SG,
                        ServiceNationType.QB, ServiceNationType.IN)) {
            binding.currenyLayout.visibility = View.VISIBLE
            binding.settingCurrencyChangeBtn.setOnClickListener { showCurrencyDialog() }
        } else {
            binding.currenyLayout.visibility = View.GONE
        }

        binding.settingShipToChangeBtn.setOnClickListener { showShipToDialog() }
        // The list may arrive later; a null list leaves mShipToList as it is.
        ShipToDataHelper.getInstance().loadShipToContents { list ->
            if (list != null) mShipToList = list
        }

        refreshSiteTexts()
    }

    private fun refreshSiteTexts() {
        val nationType = DefaultDataManager.getInstance(context).getServiceNationType(context).toString()
        // If the country string lookup throws, the nation type's own text is shown instead.
        binding.settingCountryText.text = try {
            context.getString(AppUtils.getCountryId(nationType))
        } catch (e: Exception) {
            nationType
        }

        val language = DefaultDataManager.getInstance(context).languageType
        binding.settingLanguageText.text = LanguageDataHelper.getInstance().getLangTitle(language)

        val info = AppInitializer.sApplicationInfo
        val isQb = ServiceNationType.containsTargetNation(ServiceNationType.QB)
        // The QB site shows the exchange currency rather than the base one.
        val currencyCode = if (isQb) info.exchangeCurrencyCode else info.currencyCode
        val currency = if (isQb) info.exchangeCurrency else info.currency
        // For example, code USD with currency $ reads USD ($); with no code the row is blank.
        binding.settingCurrencyText.text =
                if (TextUtils.isEmpty(currencyCode)) "" else String.format("%s (%s)", currencyCode, currency)

        binding.settingShipToText.text = getShipToName(AppUtils.getFirstShipToNation(context))
    }

    private fun getShipToName(code: String): String {
        val name = NationHashMap.getInstance()[AppUtils.getCodeForExcludedNationToAll(code)]
        // TextUtils.isEmpty is true for null, so the assertion is reached only with a real name;
        // an unknown code is shown as it is.
        return if (TextUtils.isEmpty(name)) code else name!!
    }

    private fun showLanguageDialog() {
        // The language is read before the dialog opens so the dismiss handler can tell whether it
        // actually changed; dismissing without a change only refreshes the texts.
        val languageBefore = DefaultDataManager.getInstance(context).languageType
        val dialog = SettingLanguageSelectView(context)
        dialog.setOnDismissListener {
            refreshSiteTexts()
            // A SearchSideMenuListener host is restarted by the dialog itself; any other host is
            // restarted here, through the intro, so every screen is rebuilt in the new language.
            val languageAfter = DefaultDataManager.getInstance(context).languageType
            if (languageBefore != languageAfter && context !is SearchSideMenuListener) {
                restartForLanguage()
            }
        }
        dialog.show()
    }

    private fun restartForLanguage() {
        val intent = Intent(context, IntroBannerActivity::class.java)
        intent.putExtra(IntroBannerActivity.INTRO_PASS, true)
        intent.putExtra("from_activity", context.javaClass.simpleName)
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing intro and reuses
        // that intro, so no screen in the old language remains above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        context.startActivity(intent)
        // The cached key corner and its cache time are cleared once the restart has been
        // requested, so the cached value from before the change is not reused.
        PreferenceManager.getInstance(context).setCachedKeyCorner(null)
        PreferenceManager.getInstance(context).setKeyCornerCacheTime(0)
    }

    private fun showCurrencyDialog() {
        val dialog = SettingCurrencySelectDialog(context)
        dialog.setOnDismissListener {
            // The host is told after the texts are refreshed; a host that is not a
            // SearchSideMenuListener is not told at all.
            refreshSiteTexts()
            (context as? SearchSideMenuListener)?.onChangedCurrency()
        }
        dialog.show()
    }

    private fun showShipToDialog() {
        // The list loaded in init is preferred; if it has not arrived yet, the helper's current
        // list is used, and a null list becomes an empty one.
        val list = if (mShipToList.isNotEmpty()) mShipToList else ShipToDataHelper.getInstance().shipToList
        val dialog = ChangeShipToDialog(context, R.style.ChangeShipToDialog)
        // The dialog opens with the current first ship-to nation selected.
        dialog.setShipTo(AppUtils.getFirstShipToNation(context))
        dialog.setShipToList(list ?: ArrayList())
        dialog.setChangeListener(object : ChangeShipToDialog.ChangeShipToListener {
            override fun onChangedShipTo(code: String) {
                // Saving also hands the new ship-to to the web views and their cookie.
                PreferenceManager.getInstance(context).setDeliveryNationCd(context, code)
                refreshSiteTexts()
                (context as? SearchSideMenuListener)?.onChangedShipTo()
            }
        })
        dialog.show()
    }

    // ---------------------------------------------------------------- push

    private fun initPushRows() {
        val preference = PreferenceManager.getInstance(context)
        // The stored flags are shown before the listener is set, so the screen has values before
        // the server answers and no request is sent.
        setPushChecks(isOn(preference.pushSettingResult), isOn(preference.pushSettingResultForSellerShop))

        // One listener serves both switches: a change to either one sends both current flags
        // together.
        val listener = CompoundButton.OnCheckedChangeListener { _, _ ->
            if (mPushListenerEnabled) requestSetPushFlag()
        }
        binding.settingPromoPushCheck.setOnCheckedChangeListener(listener)
        binding.settingSellershopPromoPushCheck.setOnCheckedChangeListener(listener)

        // The answer goes through setPushChecks, so showing the server's flags does not send a set
        // request.
        requestGetPushFlag()
    }

    /**
     * Any value starting with Y or y counts as on, so Y and yes are on while N, an empty string
     * and null are off.
     */
    private fun isOn(flag: String?): Boolean = flag != null && flag.startsWith("Y", ignoreCase = true)

    private fun flag(on: Boolean): String = if (on) "Y" else "N"

    private fun setPushChecks(promotion: Boolean, sellerShop: Boolean) {
        // Setting isChecked fires the change listener, and with the flag false that listener sends
        // nothing; for example, showing server flags Y and N checks one switch without a request.
        // The flag is set back right after.
        mPushListenerEnabled = false
        binding.settingPromoPushCheck.isChecked = promotion
        binding.settingSellershopPromoPushCheck.isChecked = sellerShop
        mPushListenerEnabled = true
    }

    /**
     * The device the flags belong to: its push token, its id and the app.
     */
    private fun getPushParams(): CommJsonObject {
        val params = CommJsonObject()
        // A missing push token is sent as an empty string rather than left out.
        params.insert("device_token", DefaultDataManager.getInstance(context).pushMessageRegKey ?: "")
        params.insert("device_code", AppUtils.getUUID(context))
        params.insert("app_code", AppInitializer.sApplicationInfo.sytadorAppCode)
        params.insert("os_type", "Android")
        return params
    }

    private fun requestGetPushFlag() {
        val request = VolleyRequestHelper.getInstance().createJsonRequest(
                VolleyRequestHelper.getOpenAPIFullUrl("GetPushRecvFlagJSON"),
                getPushParams(),
                { response: JSONObject? ->
                    val result = parse(response, PushSettingData.GetPushRecvData::class.java)?.getPushResult
                    // Both flags are saved and shown only when the reply parses and has a result;
                    // otherwise the stored flags stay.
                    if (result != null) {
                        saveFlags(result.recvFlag, result.recvFlagSeller)
                        setPushChecks(isOn(result.recvFlag), isOn(result.recvFlagSeller))
                    }
                },
                { /* the stored flags stay on screen */ })
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    private fun requestSetPushFlag() {
        // The flags are read once here, so the saved values are exactly the ones sent, even if a
        // switch changes before the reply arrives.
        val promotion = binding.settingPromoPushCheck.isChecked
        val sellerShop = binding.settingSellershopPromoPushCheck.isChecked
        val params = getPushParams()
        params.insert("recv_flag", flag(promotion))
        params.insert("recv_flag_seller", flag(sellerShop))

        val request = VolleyRequestHelper.getInstance().createJsonRequest(
                VolleyRequestHelper.getOpenAPIFullUrl("SetPushRecvFlag"),
                params,
                { response: JSONObject? ->
                    val result = parse(response, PushSettingData.SetPushRecvData::class.java)?.setPushResult
                    // A result code of zero or more counts as success. A negative code, or a reply
                    // that does not parse, restores the stored flags and shows the server message
                    // when there is one.
                    if (result != null && result.resultCode >= 0) {
                        saveFlags(flag(promotion), flag(sellerShop))
                        // The toast text follows the promotion switch alone.
                        Toast.makeText(context, if (promotion) R.string.comm_setting_push_on else R.string.comm_setting_push_off,
                                Toast.LENGTH_SHORT).show()
                    } else {
                        revertPushChecks(result?.resultMsg)
                    }
                },
                { revertPushChecks(null) })
        request.tag = this
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    private fun saveFlags(promotion: String?, sellerShop: String?) {
        val preference = PreferenceManager.getInstance(context)
        // A null flag leaves the stored one as it is.
        if (promotion != null) preference.pushSettingResult = promotion
        if (sellerShop != null) preference.pushSettingResultForSellerShop = sellerShop
    }

    /**
     * The server kept the old flags: the switches go back to the stored ones.
     */
    private fun revertPushChecks(message: String?) {
        val preference = PreferenceManager.getInstance(context)
        // Going through setPushChecks keeps this restore from firing another set request.
        setPushChecks(isOn(preference.pushSettingResult), isOn(preference.pushSettingResultForSellerShop))
        Toast.makeText(context, if (TextUtils.isEmpty(message)) context.getString(R.string.main_network_api_error) else message,
                Toast.LENGTH_SHORT).show()
    }

    /**
     * The reply carries its result under "d"; the wrapper classes of PushSettingData read it.
     */
    private fun <T> parse(response: JSONObject?, type: Class<T>): T? {
        if (response == null) return null
        return try {
            // Any Gson failure is logged and returns null, which the callers treat like a missing
            // result.
            Gson().fromJson(response.toString(), type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ---------------------------------------------------------------- cache, history

    private fun initClearRows() {
        binding.settingCacheClearBtn.setOnClickListener {
            // The app cache, its cache directory and Glide's memory cache are cleared on the main
            // thread; only the disk cache is handed to a thread.
            AppUtils.clearApplicationCache(context)
            AppUtils.clearApplicationCacheDir(context, null)
            Glide.get(context).clearMemory()
            // Glide's disk cache may only be cleared off the main thread.
            ClearDiskCacheThread(this).start()
            // The toast appears at once, while the disk-cache thread may still be running.
            Toast.makeText(context, R.string.comm_setting_cache_cleared, Toast.LENGTH_SHORT).show()
        }

        binding.settingHistoryClearBtn.setOnClickListener {
            AlertDialog.Builder(context)
                    .setMessage(R.string.comm_setting_history_clear_confirm)
                    .setPositiveButton(R.string.ok_text) { dialog, _ ->
                        PageLogPreference.getInstance(context).clearData()
                        // The page log is cleared only after confirmation; cancelling leaves it
                        // untouched.
                        Toast.makeText(context, R.string.comm_setting_history_cleared, Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel_text) { dialog, _ -> dialog.dismiss() }
                    .show()
        }
    }

    // ---------------------------------------------------------------- version, licences

    private fun initVersionRow() {
        val currentVersion = try {
            // A null versionName or a missing package both leave an empty version, which isNewer
            // treats as not newer.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        val latestVersion = PreferenceManager.getInstance(context).latestVersion ?: ""

        if (isNewer(latestVersion, currentVersion)) {
            binding.currentVersionText.text = context.getString(R.string.comm_setting_version_update, currentVersion, latestVersion)
            binding.settingLatestSettingRelative.setOnClickListener { mInAppUpdateListener?.onUpdateRequest() }
        } else {
            binding.currentVersionText.text = context.getString(R.string.comm_setting_version_latest, currentVersion)
            // An up-to-date version leaves the row without a click listener.
            binding.settingLatestSettingRelative.isClickable = false
        }
    }

    /**
     * Versions are compared as numbers after dropping the dots, as the other version checks of the
     * app do; anything that is not a number counts as not newer.
     */
    private fun isNewer(latest: String, current: String): Boolean {
        // For example, latest 1.2.0 gives 120 and current 1.1.5 gives 115, so the update is
        // offered. An empty string, or a number too large for Int, gives null and therefore false.
        val latestNumber = latest.replace(".", "").toIntOrNull() ?: return false
        val currentNumber = current.replace(".", "").toIntOrNull() ?: return false
        return currentNumber < latestNumber
    }

    private fun initLicenseRow() {
        binding.settingLicenseShowBtn.setOnClickListener {
            // The notice's visibility is the toggle state: a shown notice is hidden, and the
            // button text flips with it.
            val show = binding.settingLicenseText.visibility != View.VISIBLE
            binding.settingLicenseText.visibility = if (show) View.VISIBLE else View.GONE
            binding.settingLicenseShowBtn.setText(if (show) R.string.comm_setting_hide else R.string.comm_setting_show)
        }
    }

    // ---------------------------------------------------------------- developer section

    private fun initDeveloperRows() {
        hideHiddenMenu()

        binding.settingDeveloperMode.setOnClickListener {
            context.startActivity(Intent(context, DeveloperModeActivity::class.java))
        }

        binding.closeDeveloperMode.setOnClickListener {
            // Turning off developer mode also turns off web view debugging; then the section hides
            // and the host restarts its tap count.
            DefaultDataManager.getInstance(context).setDeveloperMode(false)
            DefaultDataManager.getInstance(context).setWebViewDebugEnabled(false)
            hideHiddenMenu()
            mCloseListener?.reset()
            Toast.makeText(context, R.string.comm_setting_developer_closed, Toast.LENGTH_SHORT).show()
        }

        binding.cookieCheckBtn.setOnClickListener {
            val siteUrl = AppInitializer.sApplicationInfo.webSiteUrl
            val cookies = CookieManager.getInstance().getCookie(siteUrl) ?: ""
            // Cookies come as one string joined by a semicolon and a space, so replacing that
            // separator puts one cookie on each line. With no cookie, the message is empty.
            showInfo(siteUrl, cookies.replace("; ", "\n"))
        }

        binding.affiliateOpenBtn.setOnClickListener {
            val loginInfo = PreferenceLoginManager.getInstance(context).loginInfoValue
            // The code is shown only for a logged-in affiliate user; otherwise, or if the code is
            // null, the message is empty.
            val code = if (loginInfo != null && loginInfo.isAffiliateUser) loginInfo.openAffiliateCode else ""
            showInfo(context.getString(R.string.comm_setting_affiliate_code), code ?: "")
        }
    }

    private fun showInfo(title: String?, message: String) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_text) { dialog, _ -> dialog.dismiss() }
                .show()
    }
}
