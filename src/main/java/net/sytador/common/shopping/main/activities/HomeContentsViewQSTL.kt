/*
 * Hosts a pager of web pages built from menu data. It moves the pager vertically as the header and
 * bottom bar hide or show, and shows a floating live-cast view for each category. Construction
 * inflates the layout, wires the adapter to the pager and offsets the pager by the header height;
 * bindMenuData then supplies the pages. On each page selection, the category code is saved to
 * preferences and the page and its two neighbours load. The subclass hook runs, live-cast data is
 * requested for that category, and every other page is scrolled to the top. Several reload
 * callbacks all funnel into the adapter's reLoadWebPages.
 */
package net.sytador.common.shopping.main.activities

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.android.volley.VolleyError
import com.nineoldandroids.view.ViewHelper
import com.nineoldandroids.view.ViewPropertyAnimator
import net.sytador.common.R
import net.sytador.common.jsonentity.LiveCastInfoList
import net.sytador.common.jsonentity.QstyleHeaderMenuList
import net.sytador.common.shopping.main.HideShowControlListener
import net.sytador.common.shopping.main.MainViewController
import net.sytador.common.shopping.main.ObservableScrollViewCallbacks
import net.sytador.common.shopping.main.QstyleWebPagerAdapter
import net.sytador.common.shopping.main.Scrollable
import net.sytador.common.shopping.main.lounge.LoungeView
import net.sytador.common.utils.WriteAccessLogger
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HomeHeaderView
import net.sytador.common.views.LiveCastFloatingView
import net.sytador.common.views.WebViewViewPager
import net.sytador.common.views.observablescrollview.ScrollState

abstract class HomeContentsViewQSTL @JvmOverloads constructor(context: Context, mProgressBarTotalSearch: ProgressBar? = null) : FrameLayout(context),
        MainViewController {

    private val mViewPager: WebViewViewPager
    private val mAdapter: QstyleWebPagerAdapter
    private var mLiveCastView: LiveCastFloatingView

    /**
     * Header height in pixels and the pager's resting translationY, so content starts below the
     * header; its negative is the fully hidden header offset.
     */
    private var headerHeight = context.resources.getDimension(R.dimen.home_qstl_header_total_height)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_qstyle_main, this, true)
        mViewPager = findViewById(R.id.view_pager) as WebViewViewPager
        mLiveCastView = findViewById(R.id.live_cast_view) as LiveCastFloatingView
        mAdapter = QstyleWebPagerAdapter(context)
        mAdapter.setViewPager(mViewPager)

        val layoutParams = mViewPager.layoutParams
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // The pager is positioned by translationY rather than by margins, so the margins are
        // zeroed and only the translation places it.
        ViewHelper.setTranslationY(mViewPager, headerHeight)
        params.setMargins(0, 0, 0, 0)
        mViewPager.layoutParams = params

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // SharedPreferences에 CategoryCode 저장(MainyCode만)
                PreferenceManager.getInstance(context).setMainCategoryCode(mAdapter!!.getCategoryCode(position))

                // The selected page loads first, then its neighbours; at position 0 this passes
                // -1, and at the last page it passes count, so range handling is left to
                // loadContent.
                mAdapter!!.loadContentSelectedPosition(position)

                // 인접 페이지 content load
                mAdapter!!.loadContent(position - 1)
                mAdapter!!.loadContent(position + 1)

                pageSelected(position)

                // LiveCast floatingView
                val categoryCode = mAdapter!!.getCategoryCode(position)
                // A null or empty category code hides the live-cast view without sending any
                // request.
                if (!TextUtils.isEmpty(categoryCode)) loadLiveCast(categoryCode) else enableLiveCast(false)

                // 다른 페이지애니메이션 top으로
                var i = 0
                // With 5 pages and position 2, pages 0, 1, 3 and 4 are scrolled to the top, so
                // returning to any of them starts at its top.
                while (i < mAdapter!!.count) {
                    if (position != i) mAdapter!!.scrollTop(i)
                    ++i
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // 네트워크 액세스 로그 트래킹 요청
        WriteAccessLogger.requestTrackingAPI(context, "579", "", "", "", "")
    }

    override fun setViewListener(viewListener: HomeContentsView.ViewListener?) {

    }

    override fun setScrollCallbackListener(mViewController: ObservableScrollViewCallbacks) {

    }

    override fun getScrollable(): Scrollable? {
        return null
    }

    override fun bindMenuData(data: QstyleHeaderMenuList?) {
        // With menu data every page is kept alive offscreen, for example 9 entries keep up to 9
        // pages on each side; without data the limit falls back to 7.
        mViewPager.offscreenPageLimit = if (data != null) data.size else 7
        mAdapter.setData(data)
        // Data is set before the adapter is attached, so the pager reads the new page count when
        // it binds.
        mViewPager.adapter = mAdapter
    }

    /**
     * Subclass hook, called from onPageSelected after content loads are started and before the
     * live-cast request.
     */
    abstract fun pageSelected(position: Int)

    /**
     * The listener lets scrolling inside pages move this pager and toggle the lounge view; header
     * and bottom are also animated directly in onScrollEnded.
     */
    override fun setHeaderBottomView(header: HomeHeaderView, bottom: BottomNavigationView, loungeView: LoungeView) {
        mAdapter.setHeaderBottomViews(header, bottom, object : HideShowControlListener {
            override fun onScrollFinished(isBottom: Boolean) {

            }

            override fun onTranslateHeader(translate: Float) {
                // The offset is relative to the resting position: with a 150px header, a translate
                // of -60 places the pager at 90.
                val hide = headerHeight + translate
                ViewHelper.setTranslationY(mViewPager, hide)
            }

            override fun onAnimHeader(translate: Float) {
                // A translate of 0 glides the pager back to headerHeight, and any other value
                // slides it to 0; cancelling first stops a running animation from competing with
                // the new one.
                if (translate == 0f) {
                    ViewPropertyAnimator.animate(mViewPager).cancel()
                    ViewPropertyAnimator.animate(mViewPager).translationY(headerHeight).setDuration(200).start()
                } else {
                    ViewPropertyAnimator.animate(mViewPager).cancel()
                    ViewPropertyAnimator.animate(mViewPager).translationY(0f).setDuration(200).start()
                }
            }

            override fun onTranslateBottom(translate: Float) {
                // The lounge view shows only when the bottom bar is fully shown at 0 and is
                // dismissed otherwise, the same as in onAnimBottom.
                if (translate == 0f) loungeView.showWithAnimation()
                else loungeView.dismiss()
            }

            override fun onAnimBottom(translate: Float) {
                if (translate == 0f) loungeView.showWithAnimation()
                else loungeView.dismiss()
            }

            override fun onScrollChanged(dy: Int, firstScroll: Boolean, dragging: Boolean) {

            }

            override fun onDownMotionEvent() {

            }

            override fun onUpOrCancelMotionEvent(scrollState: ScrollState) {

            }

            override fun onScrollEnded() {
                // The check runs 500 ms after the scroll ends and reads the page state at that
                // moment.
                mViewPager.postDelayed({
                    val headerMax = -headerHeight
                    val control = mAdapter!!.getScrollController(mViewPager.currentItem)
                    // Acts only when the current page is at its bottom, not at its top, and not
                    // being dragged; a page that is at both top and bottom is skipped.
                    if (control != null && !control.isReachedTop && control.isReachedBottom && !control.isDragging) {
                        // The pager rises by the bottom bar's height, the header hides fully and
                        // the bottom bar returns to 0; each animation starts only when its view is
                        // not already at the compared value.
                        if (ViewHelper.getTranslationY(mViewPager) != headerMax)
                            ViewPropertyAnimator.animate(mViewPager).translationY(-bottom.height.toFloat()).setDuration(200).start()
                        if (ViewHelper.getTranslationY(header) != -headerHeight)
                            ViewPropertyAnimator.animate(header).translationY(-headerHeight).setDuration(200).start()
                        if (ViewHelper.getTranslationY(bottom) != 0f)
                            ViewPropertyAnimator.animate(bottom).translationY(0f).setDuration(200).start()
                    }
                }, 500)
            }
        })
    }

    override fun showLoading() {

    }

    override fun updateGender(gender: String) {
        // The gender value is not used; every page is simply reloaded.
        reLoadWebPages()
    }

    override fun scrollTop() {
        mAdapter!!.scrollTop(mViewPager.currentItem)
    }

    override fun startTimer() {
        // Starting the timer resumes the adapter, while stopTimer does nothing.
        mAdapter!!.onResume()
    }

    override fun stopTimer() {

    }

    override fun loadMainContents() {
        reLoadWebPages()
    }

    /**
     * Loading with or without cache takes the same path; no cache distinction is made here.
     */
    override fun loadMainContentsWithoutCache() {
        reLoadWebPages()
    }

    private fun reLoadWebPages() {
        mAdapter!!.reLoadWebPages()
    }

    override fun setViewPagerPosition(position: Int) {
        mViewPager.setCurrentItem(position, true)
    }

    /**
     * Restores the construction-time layout: zero margins and the pager offset by headerHeight,
     * undoing any header-driven translation.
     */
    override fun resetFlags() {
        val layoutParams = mViewPager.layoutParams
        val params = layoutParams as ViewGroup.MarginLayoutParams
        ViewHelper.setTranslationY(mViewPager, headerHeight)
        params.setMargins(0, 0, 0, 0)
        mViewPager.layoutParams = params
    }

    override fun resetHome(flag: Boolean) {
        val position = 0
        // Always uses page 0's category for both the saved code and the live-cast request,
        // ignoring flag and without moving the pager.
        val categoryCode = mAdapter!!.getCategoryCode(position)
        // SharedPreferences에 CategoryCode 저장(MainyCode만)
        PreferenceManager.getInstance(context).setMainCategoryCode(categoryCode)
        if (!TextUtils.isEmpty(categoryCode)) loadLiveCast(categoryCode) else enableLiveCast(false)
    }

    override fun getView(): View {
        return this
    }

    override fun loginStateChanged(isLoggedIn: Boolean) {

    }

    override fun onDestroy() {

    }

    override fun requestNewsAPi() {

    }

    /**
     * LiveCast
     */
    fun loadLiveCast(categoryCode: String?) {
        if (!TextUtils.isEmpty(categoryCode)) {
            val API_GetQStyleAppOnAirLiveCastList = VolleyRequestHelper.getOpenAPIFullUrl("GetQStyle20AppOnAirLiveCastList_570")
            val jsonObject = CommJsonObject().apply { insert("ctg_code", categoryCode) }

            val request = VolleyRequestHelper.getInstance().createGsonRequest(
                    LiveCastInfoList::class.java, API_GetQStyleAppOnAirLiveCastList, jsonObject,
                    object : GsonResponseListener<LiveCastInfoList>(context) {
                        override fun onResult(response: LiveCastInfoList?) {
                            // Only a non-empty list fills and shows the view; a null or empty
                            // response, or a network error, hides it.
                            if (response != null && response.size > 0) {
                                mLiveCastView.setLiveCastData(response)
                                enableLiveCast(true)
                            } else enableLiveCast(false)

                        }
                    },
                    object : CommNetWorkErrorListener() {
                        override fun onNetworkError(error: VolleyError) {
                            enableLiveCast(false)
                        }
                    })
            // The tag groups this view's requests in the Volley queue, so they can be cancelled
            // together by that tag.
            request.setTag(this)
            VolleyRequestHelper.getVolleyRequestQueue().add(request)
        } else {
            enableLiveCast(false)
        }
    }

    private fun enableLiveCast(visible: Boolean) {
        if (visible) mLiveCastView.setVisibility(true)
        else mLiveCastView.setVisibility(false)
    }
}
