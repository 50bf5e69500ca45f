package net.sytador.common.shopping.search.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.location.Location
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Observer
import java.util.concurrent.TimeUnit
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchItemDecoration
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.AppLocationManager
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.qlibrary.speechtotext.SpeechPopup
import net.sytador.qlibrary.utils.PreferenceUtils
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer, SearchSideMenuListener {
    lateinit var binding: ActivitySearchCategoryBinding

    private var isPermissionChanged = false
    private var mDataPresenter: SearchCategoryDataPresenter? = null
    var mAdapter: SearchCategoryAdapter? = null
    private var isPermissionGranted = false
    private var isGPSEnabled = false
    private var isRequestPermission = false
    private var speechPopup: SpeechPopup? = null
    internal var mAppLocationManager: AppLocationManager = AppLocationManager(this)

    companion object {
        private const val REQUEST_GPS_CODE = 101
    }

    fun closeBrandListDrawer() {
        if (binding.brandListMenu != null
                && binding.brandListMenu.isDrawerOpen(Gravity.START)) {
            binding.brandListMenu.closeDrawers()
        }
    }

    override fun requestLocationPermission() {
        PermissionUtils.requestPermission(this@SearchCategoryActivity, REQUEST_GPS_CODE, Manifest.permission.ACCESS_FINE_LOCATION, null)
        isRequestPermission = true
    }

    /**
     * Granting permission alone is not enough: the GPS setting must also be on before the location
     * request starts, otherwise the adapter shows the denied state and the GPS dialog is offered.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_GPS_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (AppLocationManager.isEnabledGPSSetting(this)) {
                    setLoadingViewVisibility(1, true)
                    requestApiWithGpsInfo()
                    // Records that permission changed during this screen, so later code can tell
                    // the location-based content was refreshed here.
                    isPermissionChanged = true
                } else {
                    mAdapter!!.updateNearbyShopsPermissionDenied()
                    PermissionUtils.showGPSDialog(this@SearchCategoryActivity)
                    // The request flag stays set while the user is sent to the GPS dialog, marking
                    // that a permission or settings round trip is still in progress.
                    isRequestPermission = true
                }
            } else {
                mAdapter!!.updateNearbyShopsPermissionDenied()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Back closes one open drawer at a time in this order: side menu, brand list, then today list,
     * and leaves the screen only when none is open.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout != null
                && binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawers()
        } else if (binding.brandListMenu != null && binding.brandListMenu.isDrawerOpen(Gravity.START)) {
            binding.brandListMenu.closeDrawers()
        } else if (binding.contentsLayout.todayDrawerLayout != null
                && binding.contentsLayout.todayDrawerLayout.isDrawerOpen(findViewById<View>(R.id.today_list_view))) {
            binding.contentsLayout.todayDrawerLayout.closeDrawers()
            // The wish button is switched off together with the today drawer, since closing that
            // drawer ends its highlighted state.
            binding.contentsLayout.bottomView.wishBtnOff()
        } else {
            super.onBackPressed()
        }
    }

    private fun requestApiWithGpsInfo() {
        // Any outcome ends in requestCategoryShop, so the shop request always runs: with a
        // location when one arrives, without it on error or after five seconds with no fix.
        getGpsObservable()
                .timeout(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Location>() {
                    override fun onCompleted() {
                        requestCategoryShop()
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        requestCategoryShop()
                        unsubscribe()
                    }

                    override fun onNext(location: Location) {
                        mDataPresenter!!.setGpsLocationInfo(location)
                        // Routes the single location through onCompleted so the shop request
                        // starts as soon as a fix is set on the presenter, not after a second
                        // terminal event.
                        onCompleted()
                    }
                })
    }

    private fun getGpsObservable(): Observable<Location> {
        // Completes without a value when permission is missing or GPS is off, so callers fall back
        // to a request without location instead of waiting for the timeout.
        return Observable.create { subscriber: Subscriber<in Location> ->
            if (PermissionUtils.permissionCheck(this@SearchCategoryActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                isPermissionGranted = true
                // isGPSEnabled is only ever raised here, never lowered, so a GPS setting turned
                // off later is not seen by this check.
                if (mAppLocationManager.isGPSEnabled) {
                    isGPSEnabled = true
                }
                if (isGPSEnabled) {
                    // Emits the received location, then stops updates and completes the stream
                    mAppLocationManager.requestLocation(object : AppLocationManager.RequestCallback {
                        override fun onLocationChangedListener(location: Location?) {
                            if (location != null) {
                                subscriber.onNext(location)
                            }

                            // Location updates are stopped after the first callback even when it
                            // carries no location, so the stream never emits more than one value.
                            mAppLocationManager.stopLocationRequest()
                            subscriber.onCompleted()
                        }
                    })
                } else {
                    subscriber.onCompleted()
                }
            } else {
                subscriber.onCompleted()
            }
        }
    }

    private fun initLocationManager() {
        mAppLocationManager.init()
    }

    /**
     * Returns true only when permission or the GPS setting has newly become usable since the flags
     * were last set, and raises those flags so the same change is reported only once.
     */
    private fun isChangedLocationPermission(): Boolean {
        if (!isPermissionGranted) {
            if (PermissionUtils.permissionCheck(this@SearchCategoryActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                isPermissionGranted = true

                // Permission was just granted; a GPS flag already raised is enough to report a
                // change without reading the setting again.
                if (isGPSEnabled) {
                    return true
                } else if (AppLocationManager.isEnabledGPSSetting(this@SearchCategoryActivity)) {
                    isGPSEnabled = true
                    return true
                }
            }
        } else if (!isGPSEnabled && AppLocationManager.isEnabledGPSSetting(this@SearchCategoryActivity)) {
            isGPSEnabled = true
            return true
        }

        return false
    }

    override fun showCategoryDialog() {

    }

    override fun syncCategoryFilterView(position: Int) {

    }

    override fun onSearchPartialMatchOff() {

    }

    override fun onEvent(event: QshoppingEventObj?) {
        if (event!!.getmEventMethodName().equals("speech_off", ignoreCase = true)) {
            PreferenceUtils.getInstance(this).setSpeechOnOff(false)
            if (speechPopup != null) {
                // Moves the speech popup far off screen before stopping it, so it is not left
                // visible at its last position.
                speechPopup!!.setDefaultXYPosition(-9999, -9999)
                speechPopup!!.onStop()
            }
            if (binding.contentsLayout.headerLayout != null) {
                binding.contentsLayout.headerLayout.setSpeechBtnVisibility(View.VISIBLE)
            }
        } else if ("action_add_cart_animation" == event.getmEventMethodName()) {
            val todayListView: TodayListView? = binding.contentsLayout.todayListView
            if (todayListView != null) {
                todayListView.showAddCartPopup(todayListView, binding.contentsLayout.bottomView.cartPosition, null, baseContext.getString(R.string.add_complete))
            }
        }
    }

    private inner class SearchCategoryItemDecoration(mContext: Context?, list: Int, gallery: Int, card: Int) : SearchItemDecoration(mContext!!, list, gallery, card) {

        public override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            // Only children tagged with the Int 19 get the extra light and dark dividers drawn
            // over them; untagged or non-Int tags are skipped.
            for (i in 0 until parent.childCount) {
                val view: View? = parent.getChildAt(i)
                if (view != null && view.tag != null && view.tag is Int) {
                    val full_view = view.tag as Int
                    if (full_view == 19) {
                        drawDivider(c, parent, view)
                        drawDarkDivider(c, parent, view)
                    }
                }
            }
        }
    }

    private fun requestContentsGroupCategory4() {

    }

    override fun onLogout() {

    }
}
