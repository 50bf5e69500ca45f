/*
 * Shows the stored log of previously viewed pages from PageLogPreference, lets the user reopen an
 * entry, and lets them mark entries and delete them. onCreate finds and sets up the list, header,
 * bottom bar, side menus and delete controls in that order. It then wires a
 * HideShowScrollController over the list, header, bottom bar and delete bar. loadData reads the
 * log on a worker thread and swaps dataList on the UI thread, and HistoryAdapter draws rows
 * straight from dataList. mCurrentMode, mSelectCount, isDeleteAll and each entry's check flag are
 * the selection state shared by the click handlers, setCheckBoxVisible, setDeleteEnable and the
 * adapter.
 */
package net.sytador.common.shopping.activities

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.jsonentity.PageLogData
import net.sytador.common.shopping.main.HideShowScrollController
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView
import net.sytador.common.shopping.todaysmenu.TodayListView
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.PageUri
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.managers.PageLogPreference
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.BottomNavigationView
import net.sytador.common.views.HeaderNavigationView
import net.sytador.common.views.SideDrawerLayout
import net.sytador.common.views.TodayDrawerLayout
import net.sytador.common.views.observablescrollview.ObservableListView

class HistoryActivity : EventBusActivity(), SearchSideMenuListener {

    private var mHeaderView: HeaderNavigationView? = null
    private var mListView: ObservableListView? = null // ListView
    private var mBottomView: BottomNavigationView? = null // 하단 네비게이션바
    private var emptyLayout: LinearLayout? = null
    private var mDeleteLayout: RelativeLayout? = null
    private var mBtnDeleteAll: Button? = null
    private var mBtnDeleteSelected: Button? = null
    private var mDeleteControlLayout: LinearLayout? = null

    /**
     * Holds NORMAL_MODE or DELETE_MODE. Item clicks, both delete buttons and getView all branch on
     * it.
     */
    private var mCurrentMode = NORMAL_MODE

    private var mTotalDrawerLayout: SideDrawerLayout? = null // 좌,우측 사이드 메뉴 라이아웃
    private var mRightSideMenu: TodayListView? = null // 우측 사이드 메뉴(Today view)
    private var mLeftSideMenuView: HomeSideMenuView? = null // 좌측 사이드 메뉴(Menu view)
    private var mTodayDrawerLayout: TodayDrawerLayout? = null

    private var mAdapter: HistoryAdapter? = null
    /**
     * Null until initView runs. loadData replaces the whole list rather than editing it, so the
     * adapter and handlers read this field each time instead of keeping a reference.
     */
    private var dataList: ArrayList<PageLogData>? = null

    private var mViewController: HideShowScrollController? = null

    /**
     * True after the delete-all button checks every entry. While it is true, getView draws every
     * checkbox as checked, whatever each entry's flag says. It is cleared when leaving delete
     * mode, or when a click leaves fewer checked entries than the list holds.
     */
    private var isDeleteAll = false
    /**
     * Number of checked entries, which setDeleteEnable uses to enable the confirm button. Every
     * loadData resets it to 0.
     */
    private var mSelectCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shopping_activity_history)
        // The list is set up before initView, so its header and footer exist before the adapter is
        // set. The bottom view is found before initSideMenu's listener can use it.
        // initViewController runs last because it needs the list, header, bottom bar, delete
        // layout and today drawer already found.
        initListView()
        initHeaderView()
        initBottomView()
        initSideMenu()
        initView()
        initViewController()
    }

    override fun onResume() {
        // Refreshes the bottom bar's today view on each return to the foreground, before the base
        // class resumes.
        mBottomView?.refreshTodayView()
        super.onResume()
    }

    /** 상단 헤더 */
    private fun initHeaderView() {
        mHeaderView = findViewById(R.id.header_layout)
        mHeaderView?.let {
            it.setButtonType(HeaderNavigationView.LeftButtonTypes.Home, HeaderNavigationView.RightButtonTypes.None)
            it.titleTextView?.setText(R.string.pagelog_history)
            // The header's side menu button opens the left drawer of the total drawer layout.
            it.sideMenuBtn?.setOnClickListener { mTotalDrawerLayout?.openDrawer(GravityCompat.START) }
        }
    }

    /** 좌우 사이드 메뉴 */
    private fun initSideMenu() {
        mTotalDrawerLayout = findViewById(R.id.drawer_layout_total) // 좌,우측 메뉴 layout
        mRightSideMenu = findViewById(R.id.today_list_view) // 우측 today list layout
        mRightSideMenu?.setPopupListener(object : AnimationPopupView.PopupAnimationListener {
            override fun onAnimationStart() {}
            override fun onAnimationEnd() {
                // Runs when the today list's popup animation ends, and plays the cart animation on
                // the bottom bar.
                mBottomView!!.onCartAnim()
            }
        })
        mTodayDrawerLayout = findViewById(R.id.today_drawer_layout)
        mLeftSideMenuView = findViewById(R.id.leftMenuTotal) // 좌측 menu layout
        mLeftSideMenuView?.setDrawerLayout(mTotalDrawerLayout)
        mLeftSideMenuView?.setmCurrentUrl("qoo10://history")
    }

    /** List 초기화 */
    private fun initListView() {
        mListView = findViewById(R.id.history_list_view)
        mListView?.let {
            it.transcriptMode = AbsListView.TRANSCRIPT_MODE_DISABLED
            it.overScrollMode = View.OVER_SCROLL_NEVER
            // Blank spacers of 100dp and 47dp are added as non-selectable header and footer, so
            // they take no clicks. Because of the header, click positions in the list are one
            // higher than data indices.
            val headerView = View(this)
            headerView.minimumHeight = DisplayUtils.dpToPixel(100f)
            val footerView = View(this)
            footerView.minimumHeight = DisplayUtils.dpToPixel(47f)
            it.addHeaderView(headerView, null, false)
            it.addFooterView(footerView, null, false)
        }
    }

    /** 초기화 */
    private fun initView() {
        emptyLayout = findViewById(R.id.empty_view)
        mDeleteControlLayout = findViewById(R.id.delete_control_layout)
        dataList = ArrayList()
        mAdapter = HistoryAdapter()
        mListView!!.adapter = mAdapter
        // The id, not the position, is used as the data index. The list wraps the adapter to add
        // the header, and the id comes from getItemId, which returns the data index. For example,
        // a click on the first entry has position 1 but id 0.
        mListView!!.onItemClickListener = AdapterView.OnItemClickListener { _: AdapterView<*>?, view: View, _: Int, id: Long ->
            val pos = id.toInt()
            // In normal mode a click reopens the entry's saved URI, and an entry with an empty URI
            // does nothing.
            if (mCurrentMode == NORMAL_MODE) {
                val uri = dataList!![pos].uri
                if (!TextUtils.isEmpty(uri)) {
                    PageUri.startRestoreActivity(this@HistoryActivity, uri)
                }
            } else if (mCurrentMode == DELETE_MODE) {
                // In delete mode a click flips the entry's check flag and swaps its checkbox image
                // in place, without redrawing the list. It also keeps mSelectCount and the confirm
                // button in step.
                val data = dataList!![pos]
                if (data.isChecked) {
                    val holder = view.tag as HistoryAdapter.ViewHolder
                    holder.checkBox!!.setImageResource(R.drawable.shoppingapp_checkbox_n)
                    mSelectCount--
                    setDeleteEnable(mSelectCount)
                    data.changeCheckState(false)
                } else {
                    val holder = view.tag as HistoryAdapter.ViewHolder
                    holder.checkBox!!.setImageResource(R.drawable.shoppingapp_checkbox_s)
                    mSelectCount++
                    setDeleteEnable(mSelectCount)
                    data.changeCheckState(true)
                }


                // After delete-all has checked everything, unchecking any entry means not all are
                // selected, so getView must stop forcing the checked image.
                if (isDeleteAll && mSelectCount != dataList!!.size) {
                    isDeleteAll = false
                }

            }
        }
        mBtnDeleteAll = findViewById(R.id.btn_delete_all)
        mBtnDeleteSelected = findViewById(R.id.btn_delete_selected)
        // In normal mode this button starts delete-all. In delete mode, where setCheckBoxVisible
        // relabels it, it confirms the deletion.
        mBtnDeleteAll?.setOnClickListener(View.OnClickListener {
            if (mCurrentMode == DELETE_MODE) {
                mCurrentMode = NORMAL_MODE
                isDeleteAll = false
                setCheckBoxVisible(false)
                if (dataList?.size ?: 0 > 0) {
                    // If all entries are checked, the stored log is cleared. If only some are
                    // checked, the whole current list, check flags included, goes to replaceData.
                    // If none are checked, the code only leaves delete mode. Both writes are
                    // followed by loadData, which reloads the list from storage.
                    if (mSelectCount == dataList?.size) {
                        PageLogPreference.getInstance(mBottomView!!.context).clearData()
                        loadData()
                    } else if (mSelectCount != 0) {
                        PageLogPreference.getInstance(mBottomView!!.context).replaceData(dataList)
                        loadData()
                    }
                }
            } else {
                // Enters delete mode with every entry checked. For example, 5 entries give
                // mSelectCount 5 and an enabled confirm button.
                isDeleteAll = true
                for (history in dataList!!) {
                    history.changeCheckState(true)
                }
                mSelectCount = dataList!!.size
                setCheckBoxVisible(true)
                mAdapter!!.notifyDataSetChanged()
            }
        })
        // In normal mode this button enters delete mode with nothing checked. In delete mode it
        // acts as cancel.
        mBtnDeleteSelected?.setOnClickListener(View.OnClickListener {
            if (mCurrentMode == DELETE_MODE) {
                // Cancel leaves delete mode and reloads, which replaces the list and so drops
                // every check flag. The button is re-enabled explicitly because setDeleteEnable(0)
                // in normal mode only changes its color.
                setCheckBoxVisible(false)
                mBtnDeleteAll?.setEnabled(true)
                loadData()
            } else {
                for (history in dataList!!) {
                    history.changeCheckState(false)
                }
                mSelectCount = 0
                setCheckBoxVisible(true)
                mAdapter!!.notifyDataSetChanged()
            }
        })
        mDeleteLayout = findViewById(R.id.delete_layout)
        // Mode and selection start cleared before the first load.
        mCurrentMode = NORMAL_MODE
        isDeleteAll = false
        mSelectCount = 0
        loadData()
    }

    private fun initViewController() {
        // The controller receives the list's scroll callbacks and moves the header, the bottom bar
        // and the delete layout added below the header. The today drawer is given the same
        // controller.
        mViewController = HideShowScrollController(mListView, mHeaderView, mBottomView)
        mViewController!!.addBelowHeaderView(mDeleteLayout)
        mListView!!.setScrollViewCallbacks(mViewController)
        mTodayDrawerLayout!!.setViewController(mViewController)
    }

    /** 하단 네비게이션 바 */
    protected fun initBottomView() {
        mBottomView = findViewById(R.id.bottom_view)
        mBottomView?.let {
            // Sets the bottom bar up for the log screen, with its log button switched on.
            it.setLogBottom(true)
            it.qooboButtonActivate(true)
            it.logBtnOn()
            it.setOnButtonClickListener(object : BottomNavigationView.ButtonClickListener {
                // startHistory, startLive10Story and share are left empty, so those actions do
                // nothing on this screen.
                override fun startHistory() {}

                /** 되돌아가기 버튼 */
                override fun goBack() {
                    finish()
                }

                /** today list view open */
                override fun openTodayList() {
                    openTodayListView()
                }

                override fun startLive10Story() {}

                /** 우측 today 메뉴 close */
                override fun closeSideMenu() {
                    mTodayDrawerLayout!!.closeDrawers()
                }

                override fun prepareToOpenQoobo() {
                    // Opens the popup with the first ship-to nation returned by
                    // AppUtils.getFirstShipToNation.
                    it.showQooboPopupWithShipTo(AppUtils.getFirstShipToNation(applicationContext))
                }

                override fun share() {}
            })
            it.setQooboTrackingParam("0", "")
        }
    }

    /**
     * 우측 today list view를 open 한다.
     */
    private fun openTodayListView() {
        // Toggles the today drawer. When it is closed, the list is rebuilt and given the bottom
        // bar's cart position as its popup target before opening. When it is open, all drawers
        // close.
        if (mRightSideMenu != null) {
            if (!mTodayDrawerLayout!!.isDrawerOpen(mRightSideMenu!!)) {
                mRightSideMenu!!.initTodayList()
                mRightSideMenu!!.setCartPopupTarget(mBottomView!!.getCartPosition())
                mTodayDrawerLayout!!.openDrawer(mRightSideMenu!!)
            } else {
                mTodayDrawerLayout!!.closeDrawers()
            }
        }
    }

    /**
     * Sets the confirm button from a checked count. Above 0, the button is enabled in the theme
     * color. At 0 in delete mode, it is disabled and dimmed. At 0 in normal mode, only the text
     * color changes and the enabled state stays as it was, so callers must set mCurrentMode before
     * calling.
     */
    private fun setDeleteEnable(currentCount: Int) {
        if (currentCount > 0) {
            mBtnDeleteAll!!.isEnabled = true
            mBtnDeleteAll!!.setTextColor(resources.getColor(R.color.theme_color))
        } else {
            if (mCurrentMode == NORMAL_MODE) {
                mBtnDeleteAll!!.setTextColor(Color.parseColor("#333333"))
            } else {
                mBtnDeleteAll!!.isEnabled = false
                mBtnDeleteAll!!.setTextColor(Color.parseColor("#e0e0e0"))
            }
        }
    }

    override fun onEvent(event: QshoppingEventObj?) {
        val methodName = event!!.getmEventMethodName()
        // Only events whose method name is history reload the list; all other events are ignored.
        if (methodName == "history") {
            loadData()
        }
    }

    private fun setCheckBoxVisible(isVisible: Boolean) {
        if (isVisible) {
            // The mode is set before setDeleteEnable because that method's zero-count branch
            // depends on it.
            mCurrentMode = DELETE_MODE
            setDeleteEnable(mSelectCount)
            mBtnDeleteSelected!!.setText(R.string.cancel_text)
            mBtnDeleteAll!!.setText(R.string.delete)
        } else {
            mCurrentMode = NORMAL_MODE
            isDeleteAll = false
            // With the mode now normal, setDeleteEnable(0) restores the label color without
            // disabling the button.
            setDeleteEnable(0)
            mBtnDeleteSelected!!.setText(R.string.delete_selected)
            mBtnDeleteAll!!.setText(R.string.delete_all)
        }
    }

    private fun loadData() {
        // The page log is read off the main thread. The list the adapter shows is replaced and the
        // views are touched only inside runOnUiThread, so a layout never sees a changed list
        // before its notification.
        Thread {
            val pageLogList = PageLogPreference.getInstance(this).pageLogList
            runOnUiThread {
                dataList = pageLogList
                // An empty log shows the empty view and hides the delete controls.
                if (dataList!!.size > 0) {
                    emptyLayout!!.visibility = View.GONE
                    mDeleteControlLayout!!.visibility = View.VISIBLE
                } else {
                    emptyLayout!!.visibility = View.VISIBLE
                    mDeleteControlLayout!!.visibility = View.GONE
                }
                mAdapter?.notifyDataSetChanged()
                // Each reload ends with nothing checked: a fresh list from storage, a count of 0
                // and the confirm button reset.
                mSelectCount = 0
                setDeleteEnable(0)
            }
        }.start()
    }

    override fun onDestroy() {
        if (mBottomView != null) {
            // Lets the bottom bar and the today list release their views before the activity is
            // destroyed.
            mBottomView!!.onDestroyView()
        }
        mRightSideMenu?.destroyView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful search result that carries data starts a total search with its keyword
        // extra.
        if (data == null) return
        if (resultCode == RESULT_OK) {
            if (requestCode == CommMainBaseActivity.SEARCH_REQUEST_CODE) {
                val bundle = data.extras
                startSearchTotalActivity(bundle!!.getString("keyword"), true)
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open side menu drawer first, then the today drawer, and only then leaves
        // the screen.
        if (mTotalDrawerLayout!!.isDrawerOpen(GravityCompat.START) || mTotalDrawerLayout!!.isDrawerOpen(GravityCompat.END)) {
            mTotalDrawerLayout!!.closeDrawers()
        } else if (mTodayDrawerLayout != null && mTodayDrawerLayout!!.isDrawerOpen(findViewById<View>(R.id.today_list_view))) {
            mTodayDrawerLayout!!.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun onChangedLanguage() {
        // A language change restarts this screen as a new instance with no transition, so the page
        // is rebuilt from scratch.
        val intent = Intent(this@HistoryActivity, HistoryActivity::class.java)
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onChangedCurrency() {
        // A currency change only redraws the rows.
        mAdapter?.notifyDataSetChanged()
    }

    override fun onLogout() {
        // Logout also restarts this screen as a new instance with no transition.
        val intent = Intent(this@HistoryActivity, HistoryActivity::class.java)
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Ship-to changes and referer recording need no action on this screen.
     */
    override fun onChangedShipTo() {
    }

    override fun recodeReferer(setTrackingData: Boolean) {
    }

    /**
     * Draws rows directly from the activity's dataList and mode fields. getItemId returns the
     * position, which the click handler uses as the data index.
     */
    private inner class HistoryAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return dataList?.size ?: 0
        }

        override fun getItem(position: Int): Any {
            return dataList!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: ViewHolder
            val layoutView: View
            // Rows are recycled through the ViewHolder stored as the view tag. The click handler
            // also reads that tag to change a checkbox without rebinding.
            if (convertView == null) {
                viewHolder = ViewHolder()
                layoutView = LayoutInflater.from(parent.context).inflate(R.layout.shopping_item_page_log, null)
                viewHolder.layout = layoutView.findViewById(R.id.root_layout)
                viewHolder.imageView = layoutView.findViewById(R.id.imageView)
                viewHolder.titleView = layoutView.findViewById(R.id.title)
                viewHolder.timeView = layoutView.findViewById(R.id.time)
                viewHolder.checkBox = layoutView.findViewById(R.id.check_box)
                layoutView.tag = viewHolder
            } else {
                layoutView = convertView
                viewHolder = layoutView.tag as ViewHolder
            }
            val imgPath = dataList!![position].imagePath
            val imgFile = File(imgPath)
            // If the thumbnail file is missing, the loading drawable is shown instead of calling
            // the image loader.
            if (imgFile.exists()) {
                Qoo10GlideImageLoader.displayImage(parent.context, Uri.fromFile(imgFile).toString(), viewHolder.imageView!!, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_l))
            } else {
                viewHolder.imageView!!.setImageDrawable(ContextCompat.getDrawable(parent.context, R.drawable.loading_l))
            }
            viewHolder.titleView!!.text = dataList!![position].title
            val time = dataList!![position].time
            // An entry from the current day, compared as yyyy/MM/dd in the default time zone,
            // shows only its time in US format. For example, 15:05 shows as "03 : 05 PM". An entry
            // from any other day shows its yyyy/MM/dd string, and an entry with no time shows
            // blank.
            if (time != null) {
                val today = Date(time)
                val todayTime = System.currentTimeMillis()
                val before = SimpleDateFormat("yyyy/MM/dd")
                val todayDate = before.format(todayTime)
                val dateTime = before.format(today)
                if (dateTime == todayDate) {
                    val sdf = SimpleDateFormat("hh : mm a", Locale.US)
                    val after = sdf.format(today)
                    viewHolder.timeView!!.text = after
                } else {
                    viewHolder.timeView!!.text = dateTime
                }
            } else {
                viewHolder.timeView!!.text = ""
            }
            // Delete mode shows the checkbox in place of the time. INVISIBLE keeps the time's
            // space in the layout so the row does not shift.
            when (mCurrentMode) {
                NORMAL_MODE -> {
                    viewHolder.checkBox!!.visibility = View.GONE
                    viewHolder.timeView!!.visibility = View.VISIBLE
                }
                DELETE_MODE -> {
                    viewHolder.checkBox!!.visibility = View.VISIBLE
                    viewHolder.timeView!!.visibility = View.INVISIBLE
                }
            }
            // isDeleteAll overrides the per-entry flag, so every row draws as checked.
            if (isDeleteAll) {
                viewHolder.checkBox!!.setImageResource(R.drawable.shoppingapp_checkbox_s)
            } else {
                if (dataList!![position].isChecked) {
                    viewHolder.checkBox!!.setImageResource(R.drawable.shoppingapp_checkbox_s)
                } else {
                    viewHolder.checkBox!!.setImageResource(R.drawable.shoppingapp_checkbox_n)
                }
            }
            return layoutView
        }

        inner class ViewHolder {
            /**
             * Holds one row's child views, looked up once when the row is inflated.
             */
            var layout: RelativeLayout? = null
            var imageView: ImageView? = null
            var titleView: TextView? = null
            var timeView: TextView? = null
            var checkBox: ImageView? = null
        }
    }

    companion object {
        /**
         * These are the only values mCurrentMode takes.
         */
        private const val NORMAL_MODE = 0
        private const val DELETE_MODE = 1
    }
}
