/*
 * Runs the settings screen: a settings view, a header, a bottom navigation bar with a right-side
 * drawer list, and Google Play flexible in-app updates. When Play services is available, onCreate
 * creates the AppUpdateManager and a waiting snackbar and registers an install-state listener.
 * That listener turns each download state into a progress snackbar or a restart prompt. onResume
 * registers the listener again and, one second later, checks for an update that is still pending;
 * onPause and onDestroy unregister it. Tapping the header title more than ten times turns on
 * developer mode.
 */
package net.sytador.common.shopping.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ShoppingActivityQboxSettingBinding
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.CommSettingView
import net.sytador.common.views.HeaderNavigationView
import java.text.DecimalFormat

class SettingActivity : EventBusActivity() {
    private var appUpdateManager: AppUpdateManager? = null
    private var restartSnackbar: Snackbar? = null
    private var downloadingSnackbar: Snackbar? = null

    private lateinit var binding: ShoppingActivityQboxSettingBinding

    companion object {
        /**
         * Passed to startUpdateFlowForResult and matched again in onActivityResult to recognise
         * the result of the update flow.
         */
        const val IN_APP_UPDATE_REQUEST_CODE = 72
        const val HIGH_PRIORITY_UPDATE = 3

    }

    /**
     * Lets the settings view restart the title-tap count that onCacheClearTextClick uses to unlock
     * developer mode.
     */
    private val closeDevListener = object : CommSettingView.CloseCountListener {
        override fun reset() {
            cacheClearTextClickCount = 0
        }
    }

    /**
     * Lets the settings view start the Play update check in requestInAppUpdate.
     */
    private val inAppUpdateListener = object : CommSettingView.InAppUpdateListener {
        override fun onUpdateRequest() {
            requestInAppUpdate()
        }
    }

    /**
     * Called by AppUpdateManager only while registered. DOWNLOADED shows the restart prompt;
     * DOWNLOADING updates the progress snackbar; other statuses are ignored.
     */
    private val installStateUpdatedListener =
        InstallStateUpdatedListener { state: InstallState ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) popupSnackbarForCompleteUpdate()
            else if (state.installStatus() == InstallStatus.DOWNLOADING) {
                val byteInKiloBytes = 1000L
                // The check stops each progress callback from showing the snackbar again. The
                // snackbar is null if Play services was unavailable in onCreate, so nothing
                // appears.
                if (downloadingSnackbar?.isShownOrQueued != true)
                    downloadingSnackbar?.show()
                val format = DecimalFormat("#,###")
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()
                // For example, 2,500,000 of 10,000,000 bytes gives 25. A total of zero or less
                // gives 0 and avoids dividing by zero, and any result over 100 is clamped.
                var progress =
                    if (totalBytesToDownload > 0) bytesDownloaded * 100 / totalBytesToDownload else 0L
                if (progress > 100) progress = 100L

                // show the download progress in the snackbar
                PreferenceManager.getInstance(this@SettingActivity).latestVersion
                // Integer division by 1000 truncates, so 2,500,000 bytes shows as 2,500 with the
                // grouping format, giving the text "… 25% ( 2,500 / 10,000 KB )".
                val displayStatus = "${getString(R.string.in_app_update_downloading)} $progress% ( ${format.format(bytesDownloaded / byteInKiloBytes)} / ${format.format(totalBytesToDownload / byteInKiloBytes)} KB )"
                downloadingSnackbar?.setText(displayStatus)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ShoppingActivityQboxSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The update manager and the indefinite waiting snackbar are only created when Play
        // services is present. Each is created once, so later null-safe calls do nothing without
        // them.
        if (enablePlayService()) {
            if (appUpdateManager == null) {
                appUpdateManager = AppUpdateManagerFactory.create(this)
            }
            // Registering here lets callbacks arrive from the first frame; onResume registers
            // again after each onPause.
            appUpdateManager?.registerListener(installStateUpdatedListener)

            if (null == downloadingSnackbar)
                downloadingSnackbar =
                        Snackbar.make(binding.settingView,
                                getText(R.string.in_app_update_download_waiting),
                                Snackbar.LENGTH_INDEFINITE
                        )
        }

        binding.settingView.setCloseListener(closeDevListener)
        binding.settingView.setInAppUpdateListener(inAppUpdateListener)
        binding.headerLayout.setButtonType(HeaderNavigationView.LeftButtonTypes.Home, HeaderNavigationView.RightButtonTypes.None)
        binding.headerLayout.sideMenuBtn?.visibility = View.GONE
        binding.headerLayout.setTitleText(R.string.setting_title)
        binding.headerLayout.setListenerLBackButton { finish() }
        // Each title tap counts toward the developer-mode unlock.
        binding.headerLayout.setListenerTitleTextView { onCacheClearTextClick() }

        initBottomView()
    }

    override fun onPause() {
        // Unregistering while paused keeps callbacks from touching the snackbars. The restart
        // prompt is dismissed here, and continueInAppUpdate shows it again after resume if the
        // download is still complete.
        if (enablePlayService()) {
            appUpdateManager?.unregisterListener(installStateUpdatedListener)
            restartSnackbar?.dismiss()
        }
        super.onPause()
    }

    override fun onResume() {
        binding.bottomView.refreshTodayView()
        // No Play services check is needed here: without Play services appUpdateManager stays null
        // and this call does nothing.
        appUpdateManager?.registerListener(installStateUpdatedListener)

        // Posting to the main looper keeps the update check on the UI thread, where it shows
        // snackbars one second after resume.
        Handler(Looper.getMainLooper()).postDelayed({
            continueInAppUpdate()
        }, 1000)

        super.onResume()
    }

    private fun initBottomView() {
        // When the drawer list's popup animation ends, the bottom bar plays its cart animation.
        binding.rightSideTodayListView.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}
            override fun onAnimationEnd() {
                binding.bottomView.onCartAnim()
            }
        })

        binding.rightSideTodayListView.setCloseListener(object : TodayListView.CloseListener {
            override fun onClose() {
                binding.bottomView.wishBtnOff()
            }
        })

        binding.bottomView.qooboButtonActivate(true)
        binding.bottomView.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
            override fun share() {}

            override fun goBack() {
                finish()
            }

            override fun startLive10Story() {}

            override fun startHistory() {
                AppUtils.goHistory(this@SettingActivity)
            }

            // Toggles the drawer. The wish button is switched on or off to match whether the
            // drawer is open. The list is initialised and aimed at the cart position before each
            // open.
            override fun openTodayList() {
                val todayDrawerLayout = binding.todayDrawerLayout
                if (!todayDrawerLayout.isDrawerOpen(binding.rightSideTodayListView)) {
                    binding.rightSideTodayListView.initTodayList()
                    binding.rightSideTodayListView.setCartPopupTarget(binding.bottomView.getCartPosition())
                    binding.todayDrawerLayout.openDrawer(binding.rightSideTodayListView)
                    binding.bottomView.wishBtnOn()
                } else {
                    binding.todayDrawerLayout.closeDrawers()
                    binding.bottomView.wishBtnOff()
                }
            }

            override fun closeSideMenu() {
                binding.todayDrawerLayout.closeDrawers()
                binding.bottomView.wishBtnOff()
            }

            override fun prepareToOpenQoobo() {
                binding.bottomView.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(applicationContext))
            }
        })

        binding.bottomView.setQooboTrackingParam("0", "")
    }

    /**
     * Counts header title taps. It is reset when the unlock fires and by closeDevListener.
     */
    internal var cacheClearTextClickCount = 0

    private fun onCacheClearTextClick() {
        cacheClearTextClickCount++
        if (cacheClearTextClickCount > 10) {
            DefaultDataManager.getInstance(applicationContext).setDeveloperMode(true)
            DefaultDataManager.getInstance(applicationContext).setWebViewDebugEnabled(true)
            Toast.makeText(this, "개발자 모드를 시작합니다.", Toast.LENGTH_SHORT).show()
            binding.settingView.showHiddenMenu()
            cacheClearTextClickCount = 0
        }
    }

    override fun onDestroy() {
        if (enablePlayService()) {
            appUpdateManager?.unregisterListener(installStateUpdatedListener)
        }
        binding.settingView.onDestroyView()
        if (binding.bottomView != null) binding.bottomView.onDestroyView()
        binding.rightSideTodayListView.destroyView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (enablePlayService()) {
            // RESULT_OK from the update flow means the user accepted, so only a waiting message is
            // shown; progress then arrives through the install-state listener.
            if (requestCode == IN_APP_UPDATE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, getText(R.string.in_app_update_download_waiting), Toast.LENGTH_SHORT).show()
            }
        }

        // The search result needs an Intent carrying a keyword, so a null Intent ends handling
        // after the update check above.
        data ?: return
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CommMainBaseActivity.SEARCH_REQUEST_CODE) {
                val keyword = data.extras?.getString("keyword")
                if (keyword != null) startSearchTotalActivity(keyword, true)
            }
        }
    }

    override fun recodeReferer(setTrackingData: Boolean) {
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and resets the wish button; only a second back leaves
        // the screen.
        if (binding.todayDrawerLayout.isDrawerOpen(binding.rightSideTodayListView)) {
            binding.todayDrawerLayout.closeDrawers()
            binding.bottomView.wishBtnOff()
        } else
            super.onBackPressed()
    }

    /**
     * A new indefinite snackbar is built on each call and stored so onPause can dismiss it. Its
     * action asks Play Core to install the downloaded update.
     */
    private fun popupSnackbarForCompleteUpdate() {
        if (!enablePlayService()) return

        restartSnackbar =
                Snackbar.make(binding.settingView,
                        getText(R.string.in_app_update_restart),
                        Snackbar.LENGTH_INDEFINITE
                )

        restartSnackbar?.setAction(getText(R.string.in_app_update_restart_button)) {
            appUpdateManager?.completeUpdate()
        }


        restartSnackbar?.setActionTextColor(resources.getColor(R.color.in_app_update_restart_text))
        restartSnackbar?.show()
    }

    /**
     * Fetches update info asynchronously. A flow is started only when an update is available and
     * the flexible type is allowed, and its result returns to onActivityResult. If the info
     * request fails, the store page is opened instead. An available update that does not allow the
     * flexible type does nothing.
     */
    private fun requestInAppUpdate() {
        if (!enablePlayService()) return

        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, IN_APP_UPDATE_REQUEST_CODE)
                binding.settingView?.setAppStoreMoveEvent()
            }
        }

        appUpdateInfoTask?.addOnFailureListener { Throwable ->
            AppUtils.movePlayStoreForQShoppingAppDownload(this, packageName)
            binding.settingView?.setAppStoreMoveEvent()
        }
    }

    /**
     * Restores the update UI after resume. A finished download brings back the restart prompt, and
     * an active download brings back the progress snackbar.
     */
    private fun continueInAppUpdate() {
        if (!enablePlayService()) return

        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) popupSnackbarForCompleteUpdate()
            else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADING) { //인앱업데이트 진행중
                if (downloadingSnackbar?.isShownOrQueued != true)
                    downloadingSnackbar?.show()
            }
        }
    }

    /**
     * Checked again on every call, with no caching; only ConnectionResult.SUCCESS counts as
     * available.
     */
    private fun enablePlayService(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
        return status == ConnectionResult.SUCCESS
    }
}
