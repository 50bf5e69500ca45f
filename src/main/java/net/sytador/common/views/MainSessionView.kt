/*
 * A RelativeLayout that inflates a session layout holding a title button, a looping pager with its
 * page navigator, a refresh view and a placeholder stub, and switches among loading, error and
 * content states by toggling their visibility. The initMainSessionView overloads set the title
 * text and colour, store a URL fragment in the title's tag and attach the adapter to the pager and
 * navigator. With the default listener, a title click joins the site's base URL with that tag and
 * opens it. The layout methods edit the navigator, pager or title layout params in place and
 * reassign them.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.PriceUtils

class MainSessionView : RelativeLayout, View.OnClickListener {
    private var mTitle: Button? = null
    private var mPager: LoopViewPager? = null
    private var mNavi: GalleryNavigator? = null
    private var mRefreshView: RefreshView? = null
    private var mMainSessionRoot: RelativeLayout? = null
    private var mTimeDefaultView: View? = null

    /**
     * Read from the pager on every access, so it is null while the pager holds no adapter or one
     * that is not a ViewPagerAdapter.
     */
    val adapter: ViewPagerAdapter<*>?
        get() = mPager?.adapter as? ViewPagerAdapter<*>
    /**
     * Only showErrorStateView sets this to true; every other state method resets it to false.
     */
    var isErrorState: Boolean = false
        private set

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs) {
        // Attaching to this view makes the inflated children its own, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_view_main_session, this, true)
        mMainSessionRoot = findViewById(R.id.main_session_root)
        mTitle = findViewById(R.id.home_title_button)
        // This view is the title's first click listener; setOnTitleClickListener replaces it.
        mTitle!!.setOnClickListener(this)
        mPager = findViewById(R.id.home_session_gallery)
        mNavi = findViewById(R.id.home_session_gallery_navi)
        mRefreshView = findViewById(R.id.refresh_view)
    }

    fun setOnStateViewClickListener(onClickListener: OnClickListener?) {
        mRefreshView!!.setOnClickListener(onClickListener)
    }

    /**
     * The null check matters because a ViewStub leaves the hierarchy once inflated, so a second
     * lookup of the stub would return null and the cast would fail.
     */
    private fun setTimeDefaultView() {
        if (mTimeDefaultView == null) {
            // inflate the placeholder once and fill it with a zero price
            mTimeDefaultView = (findViewById<View>(R.id.time_sale_stub_view) as ViewStub).inflate()
            val priceText: TextView = mTimeDefaultView!!.findViewById(R.id.home_time_sale_sell_price_text)
            priceText.text = PriceUtils.getCurrencyPrice(context, 0.0)

            // This layout is made visible on the first inflation and nothing in this class hides
            // it again.
            findViewById<View>(R.id.refresh_layout).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the navigator whatever the page count, even where setMainSessionViewPager had hidden
     * it for a single page.
     */
    fun hideLoadingStateView() {
        if (null != mTimeDefaultView) mTimeDefaultView!!.visibility = View.GONE
        mRefreshView!!.visibility = View.GONE
        mNavi!!.visibility = View.VISIBLE
        isErrorState = false
    }

    /**
     * The loading and error states differ only in the refresh view and in isErrorState.
     */
    fun showLoadingStateView() {
        setTimeDefaultView()
        mTimeDefaultView!!.visibility = VISIBLE
        mRefreshView!!.visibility = View.GONE
        mNavi!!.visibility = View.GONE
        isErrorState = false
    }

    fun showErrorStateView() {
        setTimeDefaultView()
        mTimeDefaultView!!.visibility = VISIBLE
        mRefreshView!!.visibility = View.VISIBLE
        mNavi!!.visibility = View.GONE
        isErrorState = true
    }

    fun invisibleStateView() {
        if (null != mTimeDefaultView) mTimeDefaultView!!.visibility = View.GONE
        mRefreshView!!.visibility = View.GONE
        mNavi!!.visibility = View.VISIBLE
        isErrorState = false
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    fun setTitleColor(color: String?) {
        mTitle!!.setTextColor(Color.parseColor(color))
    }

    fun setTitleColor(color: Int) {
        mTitle!!.setTextColor(color)
    }

    /**
     * LayoutParams here is RelativeLayout.LayoutParams, so the cast throws unless the title's
     * params are of that type.
     */
    fun setGroupCategoryTitleOption() {
        mTitle!!.setTextColor(resources.getColor(R.color.group_category_title_color))
        mTitle!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.group_category_title_size))
        mTitle!!.setTypeface(null, Typeface.NORMAL)

        val params = mTitle!!.layoutParams as LayoutParams
        params.leftMargin = 0
        params.rightMargin = 0
        mTitle!!.layoutParams = params
    }

    /**
     * Unlike hideUnderLine, this uses GONE, so the underline gives up its space instead of keeping
     * it.
     */
    fun hideTitle() {
        mTitle!!.visibility = GONE
        findViewById<View>(R.id.home_title_underline_image).visibility = GONE
    }

    fun hideUnderLine() {
        findViewById<View>(R.id.home_title_underline_image).visibility = INVISIBLE
    }

    fun showUnderLine() {
        findViewById<View>(R.id.home_title_underline_image).visibility = VISIBLE
    }

    /**
     * Passing 0 to BELOW clears that rule, so the navigator stops stacking under another view and
     * instead sits at the parent's right edge, bottom-aligned with the title, 7dp from the right
     * and 3dp up.
     */
    fun changeNaviPositionRight() {
        if (null != mNavi) {
            val layoutParams = mNavi!!.layoutParams as LayoutParams
            layoutParams.addRule(ALIGN_PARENT_RIGHT)
            layoutParams.addRule(BELOW, 0)
            if (mTitle != null) layoutParams.addRule(ALIGN_BOTTOM, mTitle!!.id)
            layoutParams.rightMargin = DisplayUtils.dpToPixel(7f)
            layoutParams.bottomMargin = DisplayUtils.dpToPixel(3f)
            layoutParams.topMargin = 0
            mNavi!!.layoutParams = layoutParams
        }
    }

    /**
     * Same placement as changeNaviPositionRight but flush to the right edge and lifted 6dp.
     */
    fun changeGroupCategoryNaviPosition() {
        if (null != mNavi) {
            val layoutParams = mNavi!!.layoutParams as LayoutParams
            layoutParams.addRule(ALIGN_PARENT_RIGHT)
            layoutParams.addRule(BELOW, 0)
            if (mTitle != null) layoutParams.addRule(ALIGN_BOTTOM, mTitle!!.id)
            layoutParams.rightMargin = 0
            layoutParams.bottomMargin = DisplayUtils.dpToPixel(6f)
            layoutParams.topMargin = 0
            mNavi!!.layoutParams = layoutParams
        }
    }

    /**
     * Narrows the pager by 2dp on each side.
     */
    fun changeGroupCategoryViewPagerLaoyut() {
        if (null != mPager) {
            val layoutParams = mPager!!.layoutParams as LayoutParams
            layoutParams.leftMargin = DisplayUtils.dpToPixel(2f)
            layoutParams.rightMargin = DisplayUtils.dpToPixel(2f)
            mPager!!.layoutParams = layoutParams
        }
    }

    fun setNavigationType(type: Int) {
        if (null != mNavi) mNavi!!.setNavigationType(type)
    }

    fun setMaximumCircleSize(size: Int) {
        if (null != mNavi) mNavi!!.setMaximumCircleSize(size)
    }

    /**
     * stringValue is a string resource id, used both for the text and to pick the colour in
     * getTitleColor.
     */
    fun initMainSessionView(stringValue: Int, rootUrl: String?, adapter: ViewPagerAdapter<*>?) {
        visibility = VISIBLE

        mTitle!!.text = context.resources.getString(stringValue)
        mTitle!!.setTextColor(getTitleColor(stringValue))
        // The tag holds rootUrl, which onClick reads to build the link. A null rootUrl makes the
        // default click handler open nothing.
        mTitle!!.tag = rootUrl
        if (null != adapter) {
            setMainSessionViewPager(adapter)
        }
    }

    fun initMainSessionView(title: String?, rootUrl: String?, adapter: ViewPagerAdapter<*>?) {
        visibility = VISIBLE

        mTitle!!.text = title
        mTitle!!.setTextColor(Color.BLACK)
        mTitle!!.tag = rootUrl
        if (null != adapter) {
            setMainSessionViewPager(adapter)
        }
    }

    /**
     * Ids not listed here fall through to black.
     */
    private fun getTitleColor(stringValue: Int): Int {
        return when (stringValue) {
            R.string.home_qchance -> Color.parseColor("#34baff")
            R.string.menu_auction, R.string.menu_daily_deal -> Color.parseColor("#87c300")
            R.string.menu_time_sale, R.string.menu_todays_special -> Color.parseColor("#ff565d")
            R.string.menu_brand_zone -> Color.parseColor("#a55900")
            R.string.menu_group_buy, R.string.home_loyalty -> Color.parseColor("#ff7e00")
            else -> Color.BLACK
        }
    }

    /**
     * With pageCount 0 the early return avoids the modulo by zero below.
     */
    fun refreshIndex() {
        if (null != adapter) {
            if (adapter!!.pageCount == 0) {
                return
            }
            // With pageCount 3, item 4 gives 4 % 3 = 1, so the pager jumps to 0; item 3 gives 0
            // and stays where it is.
            if (mPager!!.currentItem % adapter!!.pageCount != 0) {
                mPager!!.currentItem = 0
            }
        }
    }

    private fun setMainSessionViewPager(adapter: ViewPagerAdapter<*>) {
        mPager!!.adapter = adapter
        mPager!!.setPageNavigation(mNavi)

        // The navigator shows only for more than one page; a single-page adapter hides it.
        mNavi!!.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE
    }

    fun getmPager(): LoopViewPager? {
        return mPager
    }

    fun setOnTitleClickListener(listener: OnClickListener?) {
        mTitle!!.setOnClickListener(listener)
    }

    /**
     * state takes a View visibility constant such as VISIBLE or GONE.
     */
    fun setNavigationVisibility(state: Int) {
        if (null != mNavi) mNavi!!.visibility = state
    }

    /**
     * Hides the inflated root inside this view, not this view itself.
     */
    fun hideRootLayout() {
        mMainSessionRoot!!.visibility = GONE
    }

    override fun onClick(v: View) {
        // The cast throws if the tag is not a String. A null tag from the constructor's default
        // listener is treated like an empty one.
        val tag: String? = v.tag as String?
        if (!TextUtils.isEmpty(tag)) {
            // No separator is added, so the tag must carry whatever path the base URL lacks; a
            // base ending in "/" and tag "deals" give the base followed directly by "deals".
            val url: String = AppInitializer.sApplicationInfo.getWebSiteUrl() + v.tag
            AppUtils.startActivityWithUrl(context, url)
        }
    }
}
