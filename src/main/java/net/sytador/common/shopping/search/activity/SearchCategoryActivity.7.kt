package net.sytador.common.shopping.search.activity

import java.util.Observer
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySearchCategoryBinding
import net.sytador.common.jsonentity.CategoryImageResult
import net.sytador.common.jsonentity.GroupDataList
import net.sytador.common.jsonentity.ImageCalssficationInfo
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.ContentsObserveData
import net.sytador.common.shopping.search.SearchCategoryDataPresenter
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.common.views.CommLoadingDialog
import net.sytador.qlibrary.speechtotext.SpeechPopup
import net.sytador.qlibrary.utils.PreferenceUtils

class SearchCategoryActivity : EventBusActivity(), PageWritable, Searches, SearchFilter, Observer, SearchSideMenuListener {

    lateinit var binding: ActivitySearchCategoryBinding

    private var mDataPresenter: SearchCategoryDataPresenter? = null

    private var mLoadingDialog: CommLoadingDialog? = null

    var mAdapter: SearchCategoryAdapter? = null
    var mCurrentSearchByItems: SearchInfo? = null

    //Image Match
    private var mIsMoreImage = false

    private var mCenterItemPos = 0
    private var mFirstItemPos = 0
    private var mEndItemPos = 0

    private var imageApiPageNumber = 1
    private var fitItems = ""
    private var bid_no = ""

    private var saveItemInfoKeyword = ""

    private var speechPopup: SpeechPopup? = null

    private fun requestTrackingAPI(trackingDatas: String) {
        // Requires mCurrentSearchByItems to be set before tracking, otherwise this throws.
        WriteAccessLogger.requestTrackingAPI(this, mCurrentSearchByItems!!.currentCategoryStep, mCurrentSearchByItems!!.currentCategoryValue, mBeforePageNo, mBeforePageValue, "", trackingDatas)
        PreferenceManager.getInstance(applicationContext).setTrackingData(mCurrentSearchByItems!!.currentCategoryStep, mCurrentSearchByItems!!.currentCategoryValue)
    }

    private fun hideLoadingViews() {
        mLoadingDialog?.dismiss()
        mAdapter?.setRefreshFlag(false)
    }

    private fun setCenterItemPos() {
        // Midpoint of the visible range, e.g. first 4 and end 10 give (10 - 4) / 2 + 4 = 7.
        mCenterItemPos = (mEndItemPos - mFirstItemPos) / 2 + mFirstItemPos
    }

    private fun bindGroupCategory4Contnets(result: ContentsObserveData) {
        val contentsInfo = result.dataInfo

        val groupDataList = (result.data as GroupDataList?)
        if (null != contentsInfo) {
            mAdapter?.setGroupCategory4Contents(groupDataList, contentsInfo.contentsDir)
        }
    }

    private fun requestCategoryImageSearchAll(itemInfo: ImageCalssficationInfo?, selectedPosition: Int, isMore: Boolean) {
        mIsMoreImage = isMore

        // Clearing the saved keyword forces a "more" request through the duplicate check below.
        if (isMore) {
            saveItemInfoKeyword = ""
        }

        // A position of -1 means no image category is selected, so the default item list is
        // restored instead of searching.
        if (selectedPosition != -1) {
            // A repeated request for the same keyword reuses the cached image list; itemInfo must
            // be non-null whenever a position is selected.
            if (saveItemInfoKeyword != itemInfo!!.relatedKeyword) {

                if (!isMore) {
                    //loading 처리
                    mLoadingDialog?.show()
                    // A fresh search resets the page to 0 so the increment below always starts it
                    // at page 1; "more" requests advance from the last page.
                    imageApiPageNumber = 0
                }
                imageApiPageNumber++
                this.saveItemInfoKeyword = itemInfo.relatedKeyword

                mDataPresenter!!.requestCategoryImageSearchAll(imageApiPageNumber, mCurrentSearchByItems!!, itemInfo)
            } else {
                mAdapter?.setPreImageItemListContents()
            }
        } else {
            mAdapter?.setDefaultItemListContents()
        }
    }

    private fun bindImageSearchContents(resultList: CategoryImageResult?) {
        when {
            resultList != null -> {
                // mIsMoreImage was set by the request that produced this result, so a later call
                // that changes it in between will misroute the result.
                if (mIsMoreImage) {
                    mAdapter?.setCategoryImageSearchAllMoreContents(resultList)
                } else {
                    mAdapter?.imageItemListReset()
                    mAdapter?.setCategoryImageSearchAllContents(resultList)
                }
            }
            else -> {
                // A null result still clears the old images so stale items are not shown.
                mAdapter?.imageItemListReset()
                mAdapter?.setCategoryImageSearchAllContents(null)
            }
        }
        mLoadingDialog?.dismiss()
    }

    private fun initDataHelper() {
        // The presenter is built once; fitItems and bid_no are read only at creation, so later
        // changes to them are not passed on.
        if (mDataPresenter == null) {
            mDataPresenter = object : SearchCategoryDataPresenter(this@SearchCategoryActivity) {}
            mDataPresenter!!.setFit_items(fitItems)
            mDataPresenter!!.setBidNo(bid_no)
            mDataPresenter!!.addObserver(this)
        }
    }

    override fun onDestroy() {
        binding.contentsLayout.bottomView?.onDestroyView()
        // Pending requests are cancelled so no result reaches this observer after it is destroyed.
        mDataPresenter?.cancelRequests()

        binding.contentsLayout.todayListView?.destroyView()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)

        // The popup is removed only while it is showing, and the reference is cleared so it is
        // rebuilt on return.
        if (AppUtils.isQStylePackage(applicationContext) && !PreferenceUtils.getInstance(this).speechPopup) {
            if (speechPopup != null) {
                if (speechPopup!!.isShowing) {
                    speechPopup!!.removeSpeechPopup(false)
                    speechPopup = null
                }
            }
        }

        // Stops the brand avenue ticker while the screen is not visible.
        mAdapter?.onTickStopInBrandAvenue()
    }

}
