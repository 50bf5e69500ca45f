/*
 * Builds a row of tab labels from TopMenuData, pairs each label with a content fragment, and
 * passes the chosen fragment to a TabMenuClickListener. bindData must run before setTabIndex or
 * scrollTop. It picks either a fixed row or a horizontally scrolling row with edge arrows, then
 * fills two maps that share the same keys. A selection, by tap or by setTabIndex, restyles every
 * label, hands the keyed fragment to the listener and records mCurrentIndex, which scrollTop later
 * uses to reach the active fragment.
 */
package net.sytador.common.shopping.curation.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import java.util.HashMap

import net.sytador.common.R
import net.sytador.common.shopping.curation.ContentsControllable
import net.sytador.common.shopping.curation.data.TopMenuData
import net.sytador.common.shopping.curation.fragment.PostFragment
import net.sytador.common.shopping.curation.fragment.TalkItemFragment
import net.sytador.common.shopping.curation.fragment.ThemeFragment
import net.sytador.common.shopping.curation.fragment.WebFragment
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LanguageDataHelper

class CurationMenuView : LinearLayout {

    private var mScrollLayout: LinearLayout? = null
    private var mNoneScrollLayout: LinearLayout? = null
    /**
     * Points at either mScrollLayout or mNoneScrollLayout once initLayout has run; it stays null
     * until bindData, and the scroll listener and right arrow read it.
     */
    private var mContentsLayout: LinearLayout? = null

    private var mScrollView: TabScrollView? = null

    private var menuClickListener: TabMenuClickListener? = null
    private var mMenuData: TopMenuData? = null
    /**
     * Both maps use keys from getIndexKey, so a label and its fragment are paired by the same
     * string; each bind replaces them rather than merging.
     */
    private var mFragmentMap: Map<String, Fragment>? = null
    private var mMenuViewMap: Map<String, TextView>? = null

    /**
     * Position in mMenuData of the selected menu; bindData resets it to 0.
     */
    private var mCurrentIndex: Int = 0

    private var mLeftArrow: ImageView? = null
    private var mRightArrow: ImageView? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_layout_curation_menu, this)
        mScrollView = findViewById(R.id.scrollView)
        mScrollLayout = findViewById(R.id.contentsLayout)
        mNoneScrollLayout = findViewById(R.id.tabLayout)
        mLeftArrow = findViewById(R.id.leftArrow)
        mRightArrow = findViewById(R.id.rightArrow)

        val defaultColor = Color.parseColor("#ff4b53")

        mScrollView?.setBackgroundColor(defaultColor)
        mScrollLayout?.setBackgroundColor(defaultColor)
        mNoneScrollLayout?.setBackgroundColor(defaultColor)

        mScrollView?.setScrollListener(object : TabScrollView.OnScrollListener {
            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (mScrollView != null) {
                    // This is the offset where the row's right end is reached, e.g. a 900 px row
                    // in a 600 px viewport gives 300. The left arrow hides for l below 5 and the
                    // right arrow for l above 295, so each hides within 5 px of its end;
                    // mContentsLayout!! throws if a scroll arrives before bindData.
                    val maxScrollX: Int = mContentsLayout!!.width - mScrollView!!.width
                    if (l < 5)
                        mLeftArrow?.visibility = View.GONE
                    else
                        mLeftArrow?.visibility = View.VISIBLE

                    if (l > maxScrollX - 5)
                        mRightArrow?.visibility = View.GONE
                    else
                        mRightArrow?.visibility = View.VISIBLE
                }
            }
        })

        mLeftArrow?.setOnClickListener {
            if (mScrollView != null)
                mScrollView?.smoothScrollTo(0, 0)
        }

        mRightArrow?.setOnClickListener {
            if (mContentsLayout != null) {
                if (mScrollView != null)
                    // Scrolls to the same maximum offset the scroll listener computes, which hides
                    // the right arrow once reached.
                    mScrollView?.smoothScrollTo(mContentsLayout!!.width - mScrollView!!.width, 0)
            }
        }
    }

    fun setTabIndex(index: Int) {
        // Throws if no data is bound.
        val menu = mMenuData!![index]
        if (menu != null)
            setTabIndex(menu)
    }

    /**
     * 일치하는 메뉴가 없으면 1번째 gnb를 선택하도록
     */
    fun setTabIndex(uri: String?) {
        // A null or empty uri leaves the current selection unchanged; an unmatched uri falls back
        // to position 0.
        if (TextUtils.isEmpty(uri)) return
        val menu = getMenu(uri!!)
        if (menu != null) {
            setTabIndex(menu)
        } else {
            setTabIndex(0)
        }
    }

    private fun setTabIndex(menu: TopMenuData.TopMenu) {
        val pos = mMenuData!!.indexOf(menu)
        // Rebuilds the key from action and position so it matches the key the maps were filled
        // with.
        val key = getIndexKey(menu.action ?: "", pos)
        this.changeMenuViewState(mMenuViewMap!![key])
        // Asserts a listener is set, so setMenuClickListener must come before any programmatic
        // selection.
        menuClickListener!!.onClick(mFragmentMap!![key])

        mCurrentIndex = pos
    }

    private fun getMenu(uri: String): TopMenuData.TopMenu? {
        var findMenu: TopMenuData.TopMenu? = null
        // The loop does not stop at the first hit, so when several menus share an action the last
        // one is returned.
        for (menu in mMenuData!!) {
            if ((menu?.action ?: "") == uri) {
                findMenu = menu
            }
        }
        return findMenu
    }

    private fun getMenuItemView(menu: TopMenuData.TopMenu): TextView {
        val tv = TextView(context)
        // Labels are 36 dp tall; with fewer than five menus each gets weight 1 so they split the
        // width equally, otherwise they take 20 dp side padding inside the scrolling row.
        val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(36))
        if (mMenuData != null) {
            if (mMenuData!!.size < 5)
                params.weight = 1.0f
            else {
                val padding = DisplayUtils.dpToPixel(20f)
                tv.setPadding(padding, 0, padding, 0)
            }
        } else {
            val padding = DisplayUtils.dpToPixel(20f)
            tv.setPadding(padding, 0, padding, 0)
        }
        tv.layoutParams = params
        tv.setTextColor(Color.WHITE)
        tv.textSize = 13.0f
        tv.gravity = Gravity.CENTER
        tv.setLines(1)
        // The label text comes from LanguageDataHelper under the "ShoppingCurationTopMenu" group
        // with the menu's mSeqNo, and the menu title is passed along.
        tv.text = LanguageDataHelper.getInstance().getContentsMultiLangRes("ShoppingCurationTopMenu", menu.mSeqNo, menu.title)
        tv.setOnClickListener {
            // Without a listener a tap does nothing at all, not even restyling or updating
            // mCurrentIndex.
            if (menuClickListener != null) {
                changeMenuViewState(tv)
                mCurrentIndex = mMenuData!!.indexOf(menu)
                val key = getIndexKey(menu.action ?: "", mMenuData!!.indexOf(menu))
                menuClickListener!!.onClick(mFragmentMap!![key])
            }
        }
        return tv
    }

    //tabView중 하나를 선택했다면, 나머지 tabView배경초기화하는 작업
    private fun changeMenuViewState(target: TextView?) {
        val defaultColor = Color.parseColor("#ff4b53")
        val selectedColor = Color.parseColor("#f6444b")
        // Walks every label: the target gets the selected color and bold, all others are reset; a
        // target not in the map leaves every label reset.
        for (key in mMenuViewMap!!.keys) {
            val view = mMenuViewMap!![key]
            if (view === target) {
                target!!.setBackgroundColor(selectedColor)
                target.typeface = Typeface.DEFAULT_BOLD
            } else {
                view!!.setBackgroundColor(defaultColor)
                view.typeface = Typeface.DEFAULT
            }
        }
    }

    private fun initContentsMenu() {
        if (mMenuData != null) {
            // Clears labels from a previous bind before rebuilding.
            mContentsLayout!!.removeAllViews()
            val fragmentMap = HashMap<String, Fragment>()
            val menuMap = HashMap<String, TextView>()
            if (mMenuData!!.size > 0) {
                for (menu in mMenuData!!) {
                    var menuItemView: TextView? = null
                    val url = menu?.action
                    // The position makes keys unique when actions repeat.
                    val pos: Int = mMenuData!!.indexOf(menu)
                    var key: String? = null
                    if (url != null) {
                        key = getIndexKey(url, pos)
                    }

                    if (!TextUtils.isEmpty(url)) {
                        // Three fixed action strings get native fragments; any other non-empty
                        // action gets a WebFragment for that URL. An empty or null action gets no
                        // fragment, so selecting it passes null to the listener.
                        when (url) {
                            "qoo10://shoppingtalk?tab=theme" ->    //Theme
                                fragmentMap[key.orEmpty()] = ThemeFragment()
                            "qoo10://shoppingtalk?tab=item" ->    //TalkItem
                                fragmentMap[key.orEmpty()] = TalkItemFragment()
                            "qoo10://shoppingtalk?tab=post" ->    //Post
                                fragmentMap[key.orEmpty()] = PostFragment()
                            else ->    //WebView
                                fragmentMap[key.orEmpty()] = WebFragment.create(url)
                        }
                    }
                    // A label is still added for menus that got no fragment.
                    if (mContentsLayout != null) {
                        if (menu != null)
                            menuItemView = getMenuItemView(menu)
                        if (menuItemView != null) {
                            menuMap[key.orEmpty()] = menuItemView
                            mContentsLayout?.addView(menuItemView)
                        }
                    }
                }
            }
            mFragmentMap = fragmentMap
            mMenuViewMap = menuMap
        }
    }

    private fun getIndexKey(action: String, pos: Int): String {
        // For example, action "x" at position 2 gives "x?i=2".
        return "$action?i=$pos"
    }

    fun setMenuClickListener(menuClickListener: TabMenuClickListener?) {
        this.menuClickListener = menuClickListener
    }

    private fun dpToPx(dp: Int): Int {
        return DisplayUtils.dpToPixel(dp.toFloat())
    }

    fun bindData(menuData: TopMenuData?) {
        mMenuData = menuData
        mCurrentIndex = 0
        initLayout()
        initContentsMenu()
    }

    private fun initLayout() {
        if (mMenuData != null) {
            // Fewer than five menus fit in the fixed row with no arrows; otherwise the scrolling
            // row starts at the left, so only the right arrow is shown.
            if (mMenuData!!.size < 5) {
                mContentsLayout = mNoneScrollLayout
                mScrollView!!.visibility = View.GONE
                mNoneScrollLayout!!.visibility = View.VISIBLE
                mLeftArrow!!.visibility = View.GONE
                mRightArrow!!.visibility = View.GONE
            } else {
                mContentsLayout = mScrollLayout
                mScrollView!!.visibility = View.VISIBLE
                mNoneScrollLayout!!.visibility = View.GONE
                mLeftArrow!!.visibility = View.GONE
                mRightArrow!!.visibility = View.VISIBLE
            }
        } else {
            //출력될메뉴가 없을 경우가 있다
            mContentsLayout = mScrollLayout
            // With no data the scrolling layout is shown, and initContentsMenu then leaves both
            // maps and mContentsLayout's children as they were.
            mScrollView!!.visibility = View.VISIBLE
            mNoneScrollLayout!!.visibility = View.GONE
            mLeftArrow!!.visibility = View.GONE
            mRightArrow!!.visibility = View.VISIBLE
        }
    }

    fun scrollTop() {
        // Delegates to the active fragment and does nothing when getCurrentFragment returns null.
        if (getCurrentFragment() != null) {
            getCurrentFragment()!!.scrollTop()
        }
    }

    private fun getCurrentFragment(): ContentsControllable? {
        var fragment: ContentsControllable? = null
        // Throws if no data is bound. mCurrentIndex goes back to 0 on each rebind.
        val menu = mMenuData!![mCurrentIndex]
        val url: String = menu?.action ?: ""
        val pos: Int = mMenuData!!.indexOf(menu)
        val key = getIndexKey(url, pos)
        // Returns null when the current menu has no fragment or its fragment does not implement
        // ContentsControllable.
        if (mFragmentMap!![key] is ContentsControllable) {
            fragment = mFragmentMap!![key] as ContentsControllable
        }
        return fragment
    }

    interface TabMenuClickListener {
        /**
         * Receives null when the selected menu has no fragment.
         */
        fun onClick(fragment: Fragment?)
    }

}
