/*
 * Drives a scrolling list of account-screen rows whose order is kept as a list of view-type codes.
 * refreshIndexMap rebuilds that list from login state, seller site info, banners and the app
 * package, and getItemViewType, onCreateViewHolder and onBindViewHolder all dispatch on those same
 * codes. Badge, delivery and profile counts are shared state that setters update, partly persist
 * through PreferenceManager, and then push to the visible rows with targeted or full
 * notifications. Any change that adds or removes rows must call refreshIndexMap before notifying.
 * Subclasses supply setFinishedLogout.
 */
package net.sytador.common.shopping.qbox

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import java.util.Collections

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.BannerDataItem
import net.sytador.common.jsonentity.BannerDataList
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.MyItemCountData
import net.sytador.common.jsonentity.SellerSiteInfo
import net.sytador.common.shopping.qbox.data.BadgeCountInfo
import net.sytador.common.shopping.qbox.holder.BannerViewHolder
import net.sytador.common.shopping.qbox.holder.QboxCustomerCenterHolder
import net.sytador.common.shopping.qbox.holder.QboxDeliveryHolder
import net.sytador.common.shopping.qbox.holder.QboxInfoHolder
import net.sytador.common.shopping.qbox.holder.QboxMyMenuListHolder
import net.sytador.common.shopping.qbox.holder.QboxOrderMenuListHolder
import net.sytador.common.shopping.qbox.holder.QboxProfileHolder
import net.sytador.common.shopping.qbox.holder.QboxProfileHolderQStyle
import net.sytador.common.shopping.qbox.holder.QboxSellerMenuListHolder
import net.sytador.common.shopping.qbox.holder.QboxViewHolder
import net.sytador.common.shopping.qbox.holder.SignOutHolder
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager

/**
 * The context passed in is used for every inflation, preference lookup and login check in the
 * adapter.
 */
abstract class QBoxAdapter(private val mContext: Context) : RecyclerView.Adapter<ViewHolder>() {
    private var mBannerViewHolder: BannerViewHolder? = null
    /**
     * Holds one view-type code per adapter position, and getItemCount and getItemViewType read it
     * directly. Any state change that alters which rows exist must rebuild it before notifying, or
     * positions and holders will disagree.
     */
    private val mIndexMap = ArrayList<Int>()
    private var mSellerSiteInfo: SellerSiteInfo? = null

    /**
     * Read once at construction; after that only setViewInfoData changes it, so it can differ from
     * the stored login state until that method is called.
     */
    private var mIsLogin: Boolean =
            PreferenceLoginManager.getInstance(mContext).isLogin()
    /**
     * Holds four comma-separated counts, built by setDeliveryChanged in the order waiting,
     * request, on-delivery, unconfirmed, and passed unchanged to the delivery row.
     */
    private var deliveryCount = "0,0,0,0"
    private var qCoinAmount = ""

    private var bannerList = emptyList<BannerInfo>()
    private val mBadgeInfo = BadgeCountInfo()
    private val mProfileCountInfo = QBoxProfileCountInfo()

    init {
        // Restores persisted counts before the first map build, so the first bind shows the last
        // saved values rather than the defaults.
        setBeforeCount()
        refreshIndexMap()
    }

    /**
     * Sections come in a fixed order with code 7 dividers between them. For a logged-in non-seller
     * with no banners, outside the QStyle package, the result is 14,0,7,12,7,16,7,17,7,18,13,6,15,
     * which is 13 rows.
     */
    private fun refreshIndexMap() {
        mIndexMap.clear()

        if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            mIndexMap.add(7) // 구분선
        }
        mIndexMap.add(14) // 여백
        mIndexMap.add(0) // 프로필이미지
        mIndexMap.add(7)

        if (mIsLogin) {
            mIndexMap.add(12) // 배송
            mIndexMap.add(7)
        }
        mIndexMap.add(16) // 주문 메뉴
        mIndexMap.add(7)
        mIndexMap.add(17) // 마이 메뉴
        mIndexMap.add(7)
        // The seller section appears only when the stored user is a seller and updateSellerData
        // has loaded non-empty site info; until then mSellerSiteInfo is null and the section is
        // left out.
        if (PreferenceLoginManager.getInstance(mContext).isSellerUser && mSellerSiteInfo != null &&!mSellerSiteInfo!!.isEmpty) {
            mIndexMap.add(19) // 셀러 메뉴
            mIndexMap.add(7)
        }
        mIndexMap.add(18) //고객센터
        // The banner row exists only after setBannerView has received a non-empty list.
        if (!bannerList.isEmpty()) {
            mIndexMap.add(5) // 배너
        }
        if (mIsLogin) {
            mIndexMap.add(13) // 로그아웃
        }
        mIndexMap.add(6) // 정보
        mIndexMap.add(15) // 여백
    }

    fun setCoinAmount(qCoinAmount: String) {
        this.qCoinAmount = qCoinAmount
        // Finds the profile row by its code and rebinds it in full, without the PROFILE_COUNT
        // payload.
        notifyItemChanged(mIndexMap.indexOf(0))
    }

    fun setViewInfoData(isLogin: Boolean) {
        this.mIsLogin = isLogin
        // A login change adds or removes the delivery and sign-out rows, so the map is rebuilt and
        // every row is rebound; per-item notifications would not match the new positions.
        refreshIndexMap()
        notifyDataSetChanged()
    }

    //배지 카운트정보
    private fun setBeforeCount() {
        // Counts are restored only for logged-in users; logged-out users keep the default delivery
        // string and an untouched badge info.
        if (PreferenceLoginManager.getInstance(mContext).isLogin()) {
            //pref에 저장된 마이메뉴 배지 카운트 정보
            val beforeCount =
                    PreferenceManager.getInstance(mContext).getString("QboxBadgeCount")
            // An empty stored value leaves the badge info as constructed.
            if (!TextUtils.isEmpty(beforeCount)) {
                mBadgeInfo.setBadgeCountInfo(beforeCount)
            }

            //이전 배송정보 업데이트
            val beforeDeliveryCount =
                    PreferenceManager.getInstance(mContext).getString("QboxDeliveryCount")
            if (!TextUtils.isEmpty(beforeDeliveryCount)) {
                deliveryCount = beforeDeliveryCount
            }
        }
    }

    /**
     * Each branch tags the view with its type code and returns the holder class that
     * onBindViewHolder later casts to for the same code. Codes with no branch fall through to the
     * divider layout at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (viewType) {
            0 -> {
                // This package check must agree with the ones in both onBindViewHolder overloads,
                // because they cast the profile holder to whichever class is chosen here.
                if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
                    val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.qbox_profile_view_qstl, parent, false)
                    view.tag = viewType
                    return QboxProfileHolderQStyle(view, mContext)
                } else {
                    val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.qbox_profile_view, parent, false)
                    view.tag = viewType
                    return QboxProfileHolder(view, mContext)
                }
            }
            11 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_qbox_safe_mark, parent, false)
                view.tag = viewType
                return QboxViewHolder(view)
            }
            6 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.qbox_info_view, parent, false)
                view.tag = viewType
                return QboxInfoHolder(view)
            }
            12 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_qbox_delivery, parent, false)
                view.tag = viewType
                return QboxDeliveryHolder(view)
            }
            // Codes 16, 19 and 17 share one layout; the holder class decides what each menu shows.
            16 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.qbox_menu_list_view, parent, false)
                view.tag = viewType
                return QboxOrderMenuListHolder(view)
            }
            19 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.qbox_menu_list_view, parent, false)
                view.tag = viewType
                return QboxSellerMenuListHolder(view)
            }
            17 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.qbox_menu_list_view, parent, false)
                view.tag = viewType
                return QboxMyMenuListHolder(view)
            }
            18 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.qbox_customer_center_view, parent, false)
                view.tag = viewType
                return QboxCustomerCenterHolder(view)
            }
            13 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.view_qbox_signout, parent, false)
                view.tag = viewType

                // This anonymous subclass routes logout completion back to the adapter: it first
                // rebuilds the rows for the logged-out state, then informs the subclass.
                return object : SignOutHolder(view) {
                    // 로그아웃 완료 뒤
                    override fun finishedLogOut() {
                        setViewInfoData(false)
                        setFinishedLogout(false)
                    }
                }
            }
            5 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.recycler_view_banner, parent, false)
                view.tag = viewType
                // Keeps the most recently created banner holder, the only one setBannerRandomPage
                // acts on.
                mBannerViewHolder = BannerViewHolder(view)
                return mBannerViewHolder as BannerViewHolder
            }
            7 -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_qbox_divider, parent, false)
                view.tag = viewType

                return QboxViewHolder(view)
            }
            // The top and bottom spacer rows are plain 64dp views built in code rather than
            // inflated.
            14, 15 -> {
                val view = View(mContext)
                val margin = DisplayUtils.dpToPixel(64.0f)
                val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, margin)
                view.layoutParams = lp
                view.setBackgroundColor(Color.parseColor("#f4f4f4"))
                view.tag = viewType
                return QboxViewHolder(view)
            }
        }
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_qbox_divider, parent, false)
        view.tag = viewType
        return QboxViewHolder(view)
    }

    /**
     * Reads the code straight from mIndexMap, so the type always matches the current row layout.
     */
    override fun getItemViewType(position: Int): Int = mIndexMap[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Codes without a branch here, such as dividers, spacers, info, sign-out and customer
        // center, bind nothing and show only what their holders set up at creation.
        when (holder.itemViewType) {
            0 -> {
                if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
                    val viewHolder = holder as QboxProfileHolderQStyle
                    // The QStyle holder's bindData takes no count data, so mProfileCountInfo is
                    // not passed to it.
                    viewHolder.bindData()

                } else {
                    val viewHolder = holder as QboxProfileHolder
                    viewHolder.bindData(mProfileCountInfo)
                }
            }
            12 -> {
                val viewHolder = holder as QboxDeliveryHolder
                viewHolder.bindData(deliveryCount, mIsLogin)
            }
            16 -> {
                val viewHolder = holder as QboxOrderMenuListHolder
                viewHolder.bindData(mBadgeInfo)
            }
            17 -> {
                val viewHolder = holder as QboxMyMenuListHolder
                viewHolder.bindData(mBadgeInfo)
            }
            19 -> {
                val viewHolder = holder as QboxSellerMenuListHolder
                viewHolder.bindMenuData(mSellerSiteInfo)
            }
            5 -> {
                val viewHolder = holder as BannerViewHolder
                viewHolder.bindData(bannerList)
            }
        }
    }

    override fun getItemCount(): Int = mIndexMap.size

    /**
     * A PROFILE_COUNT payload refreshes only the profile counts instead of rebinding the whole
     * row. Any other payload, or none, goes to the base implementation, which calls the
     * two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is checked; any later merged payloads are ignored.
            val payLoad = payloads[0]
            if (payLoad == QBoxPayLoad.PROFILE_COUNT) {
                if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
                    (holder as QboxProfileHolderQStyle).bindData()
                } else {
                    (holder as QboxProfileHolder).updateProfileCount(mProfileCountInfo)
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    internal fun setBannerView(list: List<BannerInfo>) {
        // Empty lists are ignored, so this method can add or replace the banner row but never
        // remove it.
        if (list.isNotEmpty()) {
            this.bannerList = list
            refreshIndexMap()
            notifyDataSetChanged()
        }
    }

    fun updateSellerData() {
        // The seller section can appear or disappear after this load, hence the rebuild and the
        // full notify.
        mSellerSiteInfo = SellerSiteListDataHelper.getInstance(mContext).getSellerSiteInfoData()
        refreshIndexMap()
        notifyDataSetChanged()
    }

    private fun bannerListPrioritySort(bannerDataList: BannerDataList) {
        // Sorts only when the first item's priority is nonzero. Items then go in ascending
        // priority, so 3,1,2 becomes 1,2,3, and Collections.sort keeps equal priorities in their
        // current order.
        if (bannerDataList[0].priority != 0) {
            Collections.sort(bannerDataList, Comparator<BannerDataItem> { item1, item2 ->
                when {
                    item1.priority < item2.priority -> {
                        return@Comparator -1
                    }
                    item1.priority == item2.priority -> {
                        return@Comparator 0
                    }
                    else -> return@Comparator 1
                }
            })
        }
    }

    fun initializeProfileAccount() {
        mProfileCountInfo.initAccount()
        // Redraws only the profile counts through the payload path, not the whole profile row.
        notifyItemChanged(mIndexMap.indexOf(0), QBoxPayLoad.PROFILE_COUNT)
    }

    // 배지 카운트 업데이트 및 노티
    internal fun setBadgeChanged(countData: MyItemCountData?) {
        // Starts as true so that the null branch, which yields the all-zero badge string, always
        // triggers a redraw.
        var isChanged = true
        val badgeCount = if (countData != null) {
            //배지 카운트 정보
            val exitQoupon = countData!!.existBalance
            PreferenceManager.getInstance(mContext)
                .setString("QboxExistBalace", exitQoupon)

            val newBadgeCount = countData.qboxItemBadgeCount
            // Compares with the stored string before overwriting it, so the flag reflects a real
            // change since the last save.
            isChanged =
                    newBadgeCount != PreferenceManager.getInstance(mContext).getString("QboxBadgeCount")
            PreferenceManager.getInstance(mContext).setString("QboxBadgeCount", newBadgeCount)

            // 상단 카운트 정보
            val newProfileCnt = countData.qboxProfileBadgeCount
            PreferenceManager.getInstance(mContext).setString("QboxProfileCount", newProfileCnt)

            // True when any of the seven profile fields differs from the cached values; only in
            // that case are all seven copied in.
            val isProfileCntChanged =
                    !(mProfileCountInfo.inquiry == countData.getMyInquiryCount() &&
                            mProfileCountInfo.coupon == countData.getCouponCount() &&
                            mProfileCountInfo.point == countData.getQPointCount() &&
                            mProfileCountInfo.coin == countData.qcoinAmount &&
                            mProfileCountInfo.cash == countData.qcashAmount &&
                            mProfileCountInfo.post == countData.getMessageCount() &&
                            mProfileCountInfo.money == countData.qMoneyCount)
            // true면 데이터 업데이트
            if (isProfileCntChanged) {
                mProfileCountInfo.inquiry = countData.getMyInquiryCount()
                mProfileCountInfo.coupon = countData.getCouponCount()
                mProfileCountInfo.point = countData.getQPointCount()
                mProfileCountInfo.coin = countData.qcoinAmount
                mProfileCountInfo.cash = countData.qcashAmount
                mProfileCountInfo.post = countData.getMessageCount()
                mProfileCountInfo.money = countData.qMoneyCount
            }
            // A change in either the badge string or the profile counts triggers the redraw.
            isChanged = isChanged || isProfileCntChanged
            newBadgeCount
        } else {
            "0,0,0,0,0,0,0,0"
        }
        // 화면 변경이 필요할 때만 노티 하기
        if (isChanged) {
            // The profile row gets only a count refresh via the payload, while the order and
            // my-menu rows are fully rebound; the delivery row is handled by setDeliveryChanged.
            mBadgeInfo.setBadgeCountInfo(badgeCount)
            notifyItemChanged(
                mIndexMap.indexOf(0),
                QBoxPayLoad.PROFILE_COUNT
            )
            notifyItemChanged(mIndexMap.indexOf(16))
            notifyItemChanged(mIndexMap.indexOf(17))
        }
    }

    // 배송 업데이트 및 노티
    internal fun setDeliveryChanged(countData: MyItemCountData?) {
        // Null data leaves both the field and the stored value unchanged. For example, counts 2,
        // 0, 5, 1 produce "2,0,5,1", which is saved and restored by the next constructor run.
        if (countData != null) {
            val newDeliveryCount = countData.waitingForCount.toString() + "," +
                    countData.deliveryRequestCount + "," +
                    countData.onDeliveryCount + "," +
                    countData.unConfirmedCount
            PreferenceManager.getInstance(mContext)
                .setString("QboxDeliveryCount", newDeliveryCount)
            deliveryCount = newDeliveryCount
            // The delivery row (code 12) is in the map only while logged in, so it is redrawn only
            // then.
            if (mIsLogin) {
                notifyItemChanged(mIndexMap.indexOf(12))
            }
        }
    }

    internal fun changeTodaysViewCount(intCount: Int) {
        // Puts intCount in the fourth field and zeros everywhere else, so 3 gives
        // "0,0,0,3,0,0,0,0,0". The string is persisted, applied, and then every row is rebound.
        val changedBadgeCount = "0,0,0,$intCount,0,0,0,0,0"
        PreferenceManager.getInstance(mContext)
            .setString("QboxBadgeCount", changedBadgeCount)
        mBadgeInfo.setBadgeCountInfo(changedBadgeCount)
        notifyDataSetChanged()
    }

    fun shuffleBannerIndex() {
        // Shuffles in place and sends no notification, so the new order appears only at the next
        // banner bind.
        bannerList?.let {
            Collections.shuffle(it)
        }
    }

    fun setBannerRandomPage() {
        // Does nothing until a banner holder has been created.
        mBannerViewHolder?.randomPage()
    }

    /**
     * Called by the sign-out holder, always with false, after the rows have been rebuilt for the
     * logged-out state.
     */
    abstract fun setFinishedLogout(isLogin: Boolean)
}
