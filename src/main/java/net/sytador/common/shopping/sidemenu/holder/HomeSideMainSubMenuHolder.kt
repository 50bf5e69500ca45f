/*
 * Shows one section of the side menu as an expandable grid, limited to the bound items the current
 * login may see. bindData stores the raw list in mOriginData, and initData filters it into two
 * parallel lists, mItemDataList and mItemTypeList, which SideGridAdapter reads by position.
 * Tapping an expandable row inserts its sub items into both lists right after it, or removes them,
 * and then redraws. Tapping a leaf closes the drawer through the subclass's drawerClose and runs
 * the item's action 250 ms later. A login-refresh event runs the filter again over mOriginData.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.jsonentity.LoginInfoData
import net.sytador.common.jsonentity.SideMenuDataList.ThirdDepthData
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.ExpandedGridView
import net.sytador.common.zxing.CaptureActivity
import net.sytador.qlibrary.eventbus.EventBus

abstract class HomeSideMainSubMenuHolder(itemView: View) : MainBaseRecyclerViewAdapter<ArrayList<ThirdDepthData>>(itemView) {
    private val mContext: Context = itemView.getContext()

    private val mGridView: ExpandedGridView = itemView.findViewById(R.id.side_main_menu)
    private val mRootLayout: LinearLayout = itemView.findViewById(R.id.side_main_menu_root)
    private val mTitleText: TextView = itemView.findViewById(R.id.side_menu_title)

    /**
     * Holds everything bound, unfiltered. bindData replaces its contents, so a second bind with
     * different data drops the earlier items.
     */
    private val mOriginData = ArrayList<ThirdDepthData>()
    /**
     * Index-aligned with mItemTypeList: every add and remove in this class changes both lists, and
     * the adapter reads each at the same position.
     */
    private val mItemDataList = ArrayList<ThirdDepthData>()
    /**
     * Row type for each row of mItemDataList, MAIN_ITEM or SUB_ITEM; the adapter returns it as the
     * item id.
     */
    private val mItemTypeList = ArrayList<Int>()

    private var mAdapter: SideGridAdapter? = null

    /**
     * Contents key used to look up localized titles of main rows. bindData sets it for view types
     * 10 and 15, and any other view type keeps the previous key.
     */
    private var mainItemContentsName: String = "ContentsHomeSideMenuContentsUpdate"

    init {
        // Registering lets EventBus deliver QshoppingEventObj to onEvent for this holder.
        EventBus.getDefault().register(this)

        mGridView.setExpanded(true)
    }

    /**
     * Returns the first original item whose title is exactly "Q pay", or null. It searches the
     * unfiltered list, so it finds the item even when the login hides it.
     */
    private fun getQpayItem(): ThirdDepthData? {
        val size = mOriginData.size
        for (i in 0 until size) {
            if ("Q pay".equals(mOriginData[i].title)) {
                return mOriginData[i]
            }
        }

        return null
    }

    /**
     * Returns false when no login info is stored.
     */
    private fun isUseQpay(): Boolean {
        var loginInfoData: LoginInfoData? = PreferenceLoginManager.getInstance(mContext).loginInfoValue
        return loginInfoData?.isQpayUseYn ?: false
    }

    fun bindData(data: ArrayList<ThirdDepthData>, viewType: Int) {
        // ArrayList equality compares element by element, so binding a list with the same items in
        // the same order skips the filter and keeps the current expanded rows.
        if (mOriginData == data) {
            return
        }

        // For example, view type 15 selects the "ContentsHomeSideMenuContentsUpdate3" key for
        // main-row titles.
        when (viewType) {
            10 -> mainItemContentsName = "ContentsHomeSideMenuContentsUpdate"
            15 -> mainItemContentsName = "ContentsHomeSideMenuContentsUpdate3"
        }

        mOriginData.clear()
        mOriginData.addAll(data)

        initData(data)
    }

    /**
     * Returns true only for a logged-in user in two cases: a seller viewing an "S" item, or a
     * non-seller curator viewing a "C" item. These match the rules initData applies outside the jp
     * package.
     */
    private fun isShowQpayView(showCustomerType: String, loginInfoData: LoginInfoData): Boolean {
        if (PreferenceLoginManager.getInstance(itemView.context).isLogin) {
            if ("S" == showCustomerType && isSeller(loginInfoData.custType!!)) {
                return true
            } else if ("C" == showCustomerType) {
                val curation = if (!TextUtils.isEmpty(loginInfoData.reviewerType)) loginInfoData.reviewerType else loginInfoData.reviewerGrade
                if (!isSeller(loginInfoData.custType) && isCurator(curation)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Only the three exact codes count; null or any other value gives false.
     */
    private fun isCurator(curation: String?): Boolean {
        return "P" == curation || "N" == curation || "C" == curation
    }

    /**
     * Receives a customer type; only "EC" or "EP" counts as a seller, and null gives false.
     */
    private fun isSeller(curation: String?): Boolean {
        return "EC" == curation || "EP" == curation
    }

    /**
     * An empty title keeps the text already shown.
     */
    fun setTitleText(title: String) {
        if (!TextUtils.isEmpty(title)) {
            mTitleText.text = title
        }
    }

    /**
     * The match is exact and case-sensitive.
     */
    private fun isQpayOrShopQpay(item: ThirdDepthData): Boolean {
        return "Q pay" == item.title || "shop Qpay" == item.title
    }

    private fun initData(data: ArrayList<ThirdDepthData>?) {
        // Empty or null input hides the whole section and returns before the lists or the adapter
        // are touched, so the grid keeps its earlier rows while hidden.
        if (data == null || data.size <= 0) {
            mRootLayout.setPadding(0, 0, 0, 0)
            mRootLayout.visibility = View.GONE
            return
        }

        // Sub rows are only added by clicks, so a rebuild shows every group collapsed again.
        mItemDataList.clear()
        mItemTypeList.clear()

        val loginInfoData = PreferenceLoginManager.getInstance(mContext).loginInfoValue
        val size = data.size
        for (i in 0 until size) {
            val item = data[i]
            // "N" items show to everyone, even with no login; all other items need stored login
            // info.
            if ("N" == item.showCustomerType) {
                mItemDataList.add(item)
                mItemTypeList.add(MAIN_ITEM)
            } else if (loginInfoData != null) {
                val packageName: String = mContext.getPackageName()
                // In a package whose name contains "net.sytador.shopping.jp", only "S" items show,
                // and only to a seller with isQpayUseYn set. "C" items never show there.
                if (packageName.contains("net.sytador.shopping.jp")) {
                    if ("S" == item.showCustomerType && isSeller(loginInfoData.custType) && loginInfoData.isQpayUseYn) {
                        mItemDataList.add(item)
                        mItemTypeList.add(MAIN_ITEM)
                    }
                } else {
                    if ("S" == item.showCustomerType && isSeller(loginInfoData.custType)) {
                        mItemDataList.add(item)
                        mItemTypeList.add(MAIN_ITEM)
                    } else {
                        if ("C" == item.showCustomerType) {
                            // The reviewer type wins unless it is empty. For example, an empty
                            // type with grade "P" gives "P", which counts as a curator.
                            val curation = if (!TextUtils.isEmpty(loginInfoData.reviewerType)) loginInfoData.reviewerType else loginInfoData.reviewerGrade
                            if (!isSeller(loginInfoData.custType) && isCurator(curation)) {
                                mItemDataList.add(item)
                                mItemTypeList.add(MAIN_ITEM)
                            }
                        }
                    }
                }
            }
        }

        // The first call creates and attaches the adapter. Later calls reuse it, notify it and
        // request a layout so the grid is measured again for the new row count.
        if (mAdapter == null) {
            mAdapter = SideGridAdapter()
            mGridView.setAdapter(mAdapter)
        } else {
            mAdapter?.notifyDataSetChanged()
            mGridView.requestLayout()
        }
    }

    /**
     * A "refresh_login_info" event filters the stored list again for the new login, which also
     * collapses any open groups.
     */
    fun onEvent(event: QshoppingEventObj) {
        if ("refresh_login_info" == event.getmEventMethodName()) {
            initData(mOriginData)
        }
    }

    /**
     * Starts the given activity from the item view's context with no extras.
     */
    private fun startActivity(activity: Class<*>) {
        var intent = Intent(itemView!!.context, activity)
        itemView!!.context!!.startActivity(intent)
    }

    // An item counts as expanded when its first sub item is already in the list
    private fun isExpended(position: Int): Boolean {
        return mItemDataList.contains(mItemDataList.get(position).subItemList[0])
    }

    /**
     * Inflates a new row on every call and ignores convertView. Item ids are row types, not
     * identities.
     */
    inner class SideGridAdapter : BaseAdapter() {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)
            val view: View
            val textView: TextView
            val text: String

            if (getItemId(position) == MAIN_ITEM.toLong()) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_side_main_service, null)
                textView = view.findViewById(R.id.text_view)
                val topDivider = view.findViewById<View>(R.id.top_divider)
                val bottomDivider = view.findViewById<View>(R.id.bottom_divider)
                // A main row gets a top divider when a sub row comes directly before it, which
                // happens right after an open group.
                if (position - 1 > 0 && getItemId(position - 1) == SUB_ITEM.toLong()) {
                    topDivider.visibility = View.VISIBLE
                } else {
                    topDivider.visibility = View.GONE
                }

                // The last row has no bottom divider.
                if (position == mItemDataList.size - 1) {
                    bottomDivider.visibility = View.GONE
                } else {
                    bottomDivider.visibility = View.VISIBLE
                }

                // Expandable rows get a plus or minus icon depending on whether their sub items
                // are in the list. An expandable Q pay row gets no icon unless the login uses Q
                // pay.
                if (item != null && item.isExpandable) {
                    if (isQpayOrShopQpay(item)) {
                        if (isUseQpay()) {
                            if (isExpended(position)) {
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_side_menu_minus, 0)
                            } else {
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_side_menu_plus, 0)
                            }
                        }
                    } else {
                        if (isExpended(position)) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_side_menu_minus, 0)
                        } else {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_side_menu_plus, 0)
                        }
                    }
                }

                // Main rows have no prefix; sub rows are prefixed with "- ".
                text = ""
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_side_sub_service, null)
                textView = view.findViewById(R.id.text_view)
                text = "- "
            }

            // Every row is given a fixed height of 40 dp.
            view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPixel(40f))

            if (item != null) {
                var screenTitle: String? = null
                if (getItemId(position).toInt() == MAIN_ITEM) {
                    // Main and sub rows look up titles under different contents keys. Both pass
                    // the item's seqNo as a string together with its title.
                    screenTitle = LanguageDataHelper.getInstance().getContentsMultiLangRes(mainItemContentsName, "" + item.seqNo, item.title)
                } else if (getItemId(position).toInt() == SUB_ITEM) {
                    screenTitle = LanguageDataHelper.getInstance().getContentsMultiLangRes("ContentsHomeSideMenu2DepthUpdate", "" + item.seqNo, item.title)
                }
                textView.text = text + screenTitle

                textView.setOnClickListener(View.OnClickListener {
                    if (isQpayOrShopQpay(item)) {
                        if (isUseQpay()) {
                            if (item.isExpandable) {
                                if (isExpended(position)) {
                                    // Collapsing removes each sub item's type entry at its current
                                    // index before removing the data entry, so the two lists stay
                                    // aligned.
                                    for (subItem in item.subItemList) {
                                        mItemTypeList.removeAt(mItemDataList.indexOf(subItem))
                                        mItemDataList.remove(subItem)
                                    }
                                } else {
                                    // Expanding inserts the sub items in order right after the
                                    // tapped row. For example, tapping row 2 with three sub items
                                    // puts them at rows 3, 4 and 5 and moves every later row down
                                    // by three.
                                    var targetPostion = position + 1
                                    for (subItem in item.subItemList) {
                                        mItemTypeList.add(targetPostion, SUB_ITEM)
                                        mItemDataList.add(targetPostion, subItem)
                                        targetPostion++
                                    }
                                }

                                notifyDataSetChanged()
                                return@OnClickListener
                            } else {
                                // The drawer close is requested first, and the action runs 250 ms
                                // later on the item view.
                                drawerClose()

                                itemView.postDelayed({

                                    if (!TextUtils.isEmpty(item.action)) {
                                        if ("qoo10://qrcode".equals(item.action)) {
                                            startActivity(CaptureActivity::class.java)
                                        } else {
                                            startWebActivity(item.action, true)
                                        }
                                    }

                                }, 250)
                            }
                        } else {
                            // Without Q pay use, even an expandable Q pay item runs its action
                            // instead of expanding.
                            drawerClose()
                            itemView.postDelayed({
                                if (!TextUtils.isEmpty(item.action)) {
                                    if ("qoo10://qrcode".equals(item.action)) {
                                        startActivity(CaptureActivity::class.java)
                                    } else {
                                        startWebActivity(item.action, true)
                                    }
                                }

                            }, 250)
                        }
                    } else {
                        if (item.isExpandable) {
                            if (isExpended(position)) {
                                for (subItem in item.subItemList) {
                                    mItemTypeList.removeAt(mItemDataList.indexOf(subItem))
                                    mItemDataList.remove(subItem)
                                }
                            } else {
                                var targetPostion = position + 1
                                for (subItem in item.subItemList) {
                                    mItemTypeList.add(targetPostion, SUB_ITEM)
                                    mItemDataList.add(targetPostion, subItem)
                                    targetPostion++
                                }
                            }

                            notifyDataSetChanged()
                        } else {
                            drawerClose()

                            itemView.postDelayed({
                                if (!TextUtils.isEmpty(item.action)) {
                                    if ("qoo10://qrcode".equals(item.action)) {
                                        startActivity(CaptureActivity::class.java)
                                    } else if (!TextUtils.isEmpty(item.action) && item.action!!.contains("qtalk://")) {
                                        if (AppUtils.isInstalledApplication(context, "net.sytador.qpost")) {
                                            AppUtils.sendIntentActionView(context, item.action)
                                        } else {
                                            AppUtils.movePlayStoreForQShoppingAppDownload(context, "net.sytador.qpost")
                                        }
                                    } else {
                                        startWebActivity(item.action, true)
                                    }
                                }

                            }, 250)

                        }
                    }
                })
            }

            return view
        }

        override fun getItem(position: Int): ThirdDepthData {
            return mItemDataList.get(position)
        }

        override fun getItemId(position: Int): Long {
            // Returns MAIN_ITEM or SUB_ITEM from mItemTypeList; getView uses this value to choose
            // the row layout.
            return mItemTypeList.get(position).toLong()
        }

        override fun getCount(): Int {
            return mItemDataList.size
        }
    }

    companion object {
        /**
         * Row-type codes stored in mItemTypeList and returned by the adapter as item ids.
         */
        private val MAIN_ITEM = 0
        private val SUB_ITEM = 1
    }

    /**
     * Called before every delayed action from a leaf tap.
     */
    abstract fun drawerClose()
}
