package net.sytador.common.shopping.search.activity

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.ImageCalssficationInfo
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.permission.PermissionUtils
import net.sytador.qlibrary.speechtotext.SpeechConstant
import net.sytador.qlibrary.speechtotext.SpeechEventListener
import net.sytador.qlibrary.speechtotext.SpeechPopup
import net.sytador.qlibrary.utils.PreferenceUtils
import net.sytador.qlibrary.utils.UriHelper

class SearchCategoryActivity : EventBusActivity(), SearchSideMenuListener, PageWritable, SearchFilter, Searches, Observer {

    companion object {
        private const val PERMISSION_REQUEST_SPEECH_BTN = 105
        private const val SEARCH_HISTORY = "searchHistory"
    }

    internal lateinit var binding: ActivitySearchCategoryBinding

    private var speechPopup: SpeechPopup? = null
    internal var mAdapter: SearchCategoryAdapter? = null
    internal var mCurrentSearchByItems: SearchInfo? = null
    private var mDataPresenter: SearchCategoryDataPresenter? = null
    private var isRequestPermission = false
    private var isPermissionChanged = false
    private var imageItemInfo: ImageCalssficationInfo? = null

    private fun startOverlayWindow() {
        //Q스타일 앱에서만 진행
        if (!AppUtils.isQStylePackage(applicationContext)) {
            return
        }

        //오버레이 권한 체크
        if (PermissionUtils.alertPermissionCheck(this)) {
            binding.contentsLayout.headerLayout.setSpeechBtnVisibility(View.VISIBLE)
            PreferenceUtils.getInstance(this).setSpeechOnOff(false)
            speechPopup?.setDefaultXYPosition(-9999, -9999)
            return
        }

        // The popup opens only when the user's speech setting is on.
        if (!PreferenceUtils.getInstance(this).speechOnOff) {
            return
        }
        PreferenceUtils.getInstance(this).setSpeechPopup(false)

        // A popup that is already showing is left as it is, so repeated resumes never stack a
        // second popup.
        if (speechPopup != null && speechPopup!!.isShowing) {
            return
        }

        initSpeechPopup()

        binding.contentsLayout.headerLayout.setSpeechBtnVisibility(View.GONE)
        val displayRect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(displayRect)
        // Non-null here because initSpeechPopup() always assigns it just above. The header button
        // is hidden while the floating popup stands in for it.
        speechPopup!!.showSpeechPopup(DefaultDataManager.getInstance(applicationContext).languageType, displayRect,
                DisplayUtils.dpToPixel(125f), object : SpeechPopup.SpeechClickListener {
            override fun needToCheckPermission(): Boolean {
                if (!PermissionUtils.permissionCheck(this@SearchCategoryActivity, Manifest.permission.RECORD_AUDIO)) {
                    //권한이 동의 되어 있지 않다면.
                    PermissionUtils.requestPermission(this@SearchCategoryActivity, PERMISSION_REQUEST_SPEECH_BTN, Manifest.permission.RECORD_AUDIO, null)

                    // Returning true tells the popup that RECORD_AUDIO is not granted yet and a
                    // permission request has been made; false means recording may go ahead.
                    return true
                }

                return false
            }
        }, object : SpeechEventListener {
            override fun onResult(code: SpeechConstant.STATE, result: String?) {
                if (code == SpeechConstant.STATE.SUCCESS) {
                    // A null result is stored as an empty keyword, but the raw result is still
                    // passed to the "k" parameter below.
                    PreferenceManager.getInstance(applicationContext).setSearchKeyword(result ?: "")

                    val uri = UriHelper(AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx")
                    uri.addParameter("k", result, true)
                    val keywordUri = uri.uri.toString()

                    AppUtils.startActivityWithUrl(this@SearchCategoryActivity, keywordUri)
                }
            }
        })
    }

    private fun initSpeechPopup() {
        speechPopup = SpeechPopup(this@SearchCategoryActivity, InitSpeechPopupListener())
    }

    /**
     * With true, the tracking code and value kept from an earlier call are written to preferences;
     * with false, they are only reloaded from the current search. Both paths need
     * mCurrentSearchByItems and its step and value to be non-null.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.SEARCHCATEGORY, pageUri)

        if (setTrackingData) {
            PreferenceManager.getInstance(applicationContext).setTrackingData(mTrackingCode, mTrackingValue)
        } else {
            mTrackingCode = mCurrentSearchByItems!!.currentCategoryStep!!
            mTrackingValue = mCurrentSearchByItems!!.currentCategoryValue!!
        }
    }

    override fun onResume() {
        super.onResume()

        //위치 권한이 변경된 경우 GPS 정보로 다시 요청
        if(isRequestPermission && isChangedLocationPermission()){
            isRequestPermission = false
            isPermissionChanged = true

            setLoadingViewVisibility(1, true)
            requestApiWithGpsInfo()
        }

        // Speech popup handling applies only to the Q style package, matching the early return in
        // startOverlayWindow().
        if (AppUtils.isQStylePackage(applicationContext)) {
            startOverlayWindow()

            //onResume 발생 시 스피치 팝업 값을 false로 변경.
            if (PreferenceUtils.getInstance(this).speechOnOff) {
                PreferenceUtils.getInstance(this).setSpeechPopup(false)
            }
        }

        binding.contentsLayout.bottomView?.refreshTodayView()

        mAdapter?.notifyDataSetChanged()
        mAdapter?.onTickResumeInBrandAvenue()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The current search state is saved so onRestoreInstanceState can bring it back after the
        // activity is recreated.
        outState.putParcelable(SEARCH_HISTORY, mCurrentSearchByItems)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mCurrentSearchByItems = savedInstanceState.getParcelable(SEARCH_HISTORY)
    }

    private fun requestContents() {
        // The adapter is rebuilt only when the list is not already bound to this exact instance;
        // this is a reference comparison.
        if (binding.contentsLayout.recyclerView.adapter !== mAdapter) {
            initAdapter()
        }

        // Tracking values come from the current category step; mCurrentSearchByItems must be set
        // before this runs.
        mTrackingCode = mCurrentSearchByItems!!.currentCategoryStep!!
        mTrackingValue = mCurrentSearchByItems!!.currentCategoryValue!!

        requestSearchItems9Contents(false)
        requestContentsGroupCategory4()

        mDataPresenter!!.requestCategoryHotKeyword(DefaultDataManager.getInstance(CommApplication.sAppContext).languageType, mCurrentSearchByItems!!.categoryCds)
    }

    private fun refreshImageContents() {
        if (binding.contentsLayout.recyclerView.adapter !== mAdapter) {
            initAdapter()
        }

        requestContentsGroupCategory4()
        // Image search is requested again from offset 0 with the stored imageItemInfo.
        requestCategoryImageSearchAll(imageItemInfo, 0, false)
    }
}
