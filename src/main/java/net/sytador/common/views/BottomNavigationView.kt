/*
 * Draws the bottom tab bar of the shopping screens and turns taps into either activities it starts
 * itself or calls on ButtonClickListener, PopupCloseListener and LoungeListener. Badge counts for
 * cart, qbox and orders are read from PreferenceManager and redrawn when EventBus events arrive,
 * when the syncBadgeCount request completes, or on refresh(). The history button shows the first
 * recently viewed item: it is looked up on an IO thread, loaded through Glide and clipped with a
 * mask. The flags isQooboBottom, isLogBottom and isLoungeBottom record which popup is open and
 * change both what a tap does and how long its action is delayed. Because init registers with
 * EventBus, hosts must call onDestroyView to unregister and cancel the pending count request.
 */
package net.sytador.common.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.MyItemCountData
import net.sytador.common.jsonentity.TodayGoodsData
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.activities.BestSellerActivity
import net.sytador.common.shopping.activities.CartActivity
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.categorymap.CategoryActivity
import net.sytador.common.shopping.main.qmessageview.QMessageViewData
import net.sytador.common.shopping.qbox.QboxActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.TodayViewDataManager
import net.sytador.common.utils.network.api.GetMyItemCount3
import net.sytador.qlibrary.eventbus.EventBus

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Both constructors force-unwrap the Context, so a null Context throws at construction. Several
 * methods also cast it to Activity.
 */
class BottomNavigationView : ConstraintLayout, View.OnClickListener {
    companion object {
        /**
         * The only pageType value the code checks. setPageType switches to the main-page button
         * set for it, and setOrderBadgeValue only works under it.
         */
        const val MAIN_PAGE = 1
    }

    /**
     * Starts at 0, so order badges stay untouched until setPageType(MAIN_PAGE). It is passed to
     * QooboPopup when the popup is built, so it must be set before the popup is first created.
     */
    private var pageType = 0

    /**
     * Its callback never captures a child. computeScroll drives its settling, and its position
     * callback feeds mTop.
     */
    private val mBottomDragHelper: ViewDragHelper
    /**
     * Last top offset reported by DragHelperCallback. onMeasure subtracts it from the height spec,
     * and it stays 0 until a position change is reported.
     */
    private var mTop = 0

    private var mListener: ButtonClickListener? = null
    private var mPopupCloseListener: PopupCloseListener? = null
    private var mQMessageUpdateListener: QMessageUpdateListener? = null

    /**
     * Built lazily by initQooboPopup. Listeners and pageType are copied in only at creation.
     */
    private var mQooboPopup: QooboPopup? = null

    /**
     * When any of these three flags is true, a tap also asks PopupCloseListener to close, and the
     * tap's action runs 200 ms later.
     */
    private var isQooboBottom = false
    private var isLoungeBottom = false
    private var isLogBottom = false

    // badge view
    var mCartBadgeContainer: RelativeLayout? = null
    var mQboxBadgeContainer: RelativeLayout? = null
    var mOrderBadgeContainer: RelativeLayout? = null
    var mShareBadgeContainer: RelativeLayout? = null

    private var mCartBadge: TextView? = null
    private var mQboxBadge: TextView? = null
    private var mOrderBadge: TextView? = null

    /**
     * Handed to the Qoobo popup every time it is shown.
     */
    private var mCurrentUri: String? = null

    /**
     * Set from the "refresh_today_side" event. It selects the highlighted history frame and also
     * adds the 200 ms click delay.
     */
    private var isTodayViewOpen = false

    /**
     * These can* flags gate click actions (history, Qoobo, share). canShare is also copied into
     * the popup.
     */
    private var canLogBtn = false
    private var canQooboBtn = false
    private var canShare = false
    private var canBackBtn = false

    /**
     * First recently viewed item currently on the history button. updateDisplayItem writes it on
     * an IO thread and initializeImageView reads it on the main thread.
     */
    private var mDisplayItem: TodayGoodsData.TodayViewItem? = null

    /**
     * Latest request started by syncBadgeCount, kept so onDestroyView can cancel it.
     */
    private var mGetMyItemRequest: GetMyItemCount3? = null
    /**
     * Set by showQooboPopupWithShipTo and forwarded to the popup only when non-empty.
     */
    private var mSelectedShipTo: String? = null

    private var btnBestSeller: ImageButton? = null
    private var btnCart: ImageButton? = null
    private var btnHistory: ImageView? = null
    private var btnHistoryFrame: ImageView? = null
    private var btnLounge: ImageButton? = null
    private var btnOrder: ImageButton? = null
    private var btnQbox: ImageButton? = null
    private var btnQoobo: ImageButton? = null
    private var btnShare: ImageButton? = null
    private var btnSideMenu: ImageButton? = null
    private var btnBack: ImageButton? = null
    private var btnPageLog: ImageButton? = null

    private var loungeListener: LoungeListener? = null

    private var isLogBtnOn = false

    /**
     * Becomes true when a non-null cart listener is supplied. It stops the delayed listener setup
     * in init from replacing that listener with this view.
     */
    private var hasCustomCartListener = false

    constructor(context: Context?) : super(context!!) {
        init()
        mBottomDragHelper = ViewDragHelper.create(this, 1.0f, DragHelperCallback())
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
        mBottomDragHelper = ViewDragHelper.create(this, 1.0f, DragHelperCallback())
    }

    fun setPageUri(uri: String?) {
        mCurrentUri = uri
    }

    fun setOnButtonClickListener(listener: ButtonClickListener?) {
        mListener = listener
    }

    fun setPopupCloseListener(listener: PopupCloseListener?) {
        mPopupCloseListener = listener
    }

    /**
     * Host callbacks for tab actions. The same object is also given to QooboPopup when it is
     * created.
     */
    interface ButtonClickListener {
        fun goBack()
        fun startHistory()
        fun openTodayList()
        fun prepareToOpenQoobo()
        fun startLive10Story()
        fun share()
        fun closeSideMenu()
    }

    /**
     * Asked to close whichever popup the bottom flags say is open.
     */
    interface PopupCloseListener {
        fun close()
    }

    fun setQMessageUpdateListener(listener: QMessageUpdateListener?) {
        mQMessageUpdateListener = listener
    }

    /**
     * Receives the alarm message from syncBadgeCount, only when both its text and its link URL are
     * non-empty.
     */
    interface QMessageUpdateListener {
        fun qMessageData(data: QMessageViewData)
    }

    /**
     * The order matters: inflate first so findViewById can resolve the buttons, then fill in the
     * badges, then attach click listeners 500 ms later. Taps in that first half second do nothing,
     * and a cart listener set meanwhile survives thanks to hasCustomCartListener.
     */
    private fun init() {
        if (context is ShoppingMainActivity) {
            LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation_main, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation, this, true)
        }
        // onEvent receives QshoppingEventObj posts from here on; onDestroyView undoes this
        // registration.
        EventBus.getDefault().register(this)

        btnBack = findViewById(R.id.btnBack)
        btnPageLog = findViewById(R.id.btnPageLog)
        btnHistory = findViewById(R.id.btnHistory)
        btnHistoryFrame = findViewById(R.id.btnHistoryFrame)
        btnCart = findViewById(R.id.btnCart)
        btnQbox = findViewById(R.id.btnQbox)
        btnShare = findViewById(R.id.btnShare)
        btnBestSeller = findViewById(R.id.btnBestSeller)
        btnQoobo = findViewById(R.id.btnQoobo)
        btnSideMenu = findViewById(R.id.btn_side_menu)
        btnLounge = findViewById(R.id.btnLounge)
        btnOrder = findViewById(R.id.btnOrder)

        mCartBadgeContainer = findViewById(R.id.tab_cart_badge_view_container)
        mOrderBadgeContainer = findViewById(R.id.tab_order_badge_view_container)

        mQboxBadgeContainer = findViewById(R.id.tab_qbox_badge_view_container)
        mShareBadgeContainer = findViewById(R.id.tab_share_badge_view_container)

        mCartBadge = findViewById(R.id.tab_cart_badge_view)
        mOrderBadge = findViewById(R.id.tab_order_badge_view)
        mQboxBadge = findViewById(R.id.tab_qbox_badge_view)

        // When the app's package matches isQuubePackage, the page-log button uses the history icon
        // instead of the log icon.
        if (isQuubePackage()) {
            btnPageLog?.setImageResource(R.drawable.tabbar_img_history_n)
        }

        setCartBadgeValue()
        setQboxBadgeValue()
        setOrderBadgeValue()

        // btnSideMenu is not wired here; its listener comes only from setSideMenuListener.
        postDelayed({
            if (!hasCustomCartListener) {
                btnCart?.setOnClickListener(this)
            }
            btnQbox?.setOnClickListener(this)
            btnBack?.setOnClickListener(this)
            btnPageLog?.setOnClickListener(this)
            btnShare?.setOnClickListener(this)
            btnBestSeller?.setOnClickListener(this)
            btnLounge?.setOnClickListener(this)
            btnOrder?.setOnClickListener(this)
            btnHistory?.setOnClickListener(this)

            btnQoobo?.setOnClickListener(this)
        }, 500)

        // Starting state: history enabled, no popup open, Qoobo, log and lounge icons off. It also
        // starts the async load of the history image.
        historyButtonActivate(true)
        setQooBoBottom(false)
        setLogBottom(false)

        pageLogBtnOff()
        qooboBtnOff()
        loungeBtnOff()
        refreshTodayView()
    }

    /**
     * Only MAIN_PAGE changes visibility; other values are just stored. The force-unwraps require
     * every listed button in the inflated layout. Nations containing QB get the Qoobo selector
     * image.
     */
    fun setPageType(type: Int) {
        pageType = type
        if (type == MAIN_PAGE) {
            btnBack!!.visibility = GONE
            btnSideMenu!!.visibility = VISIBLE
            btnPageLog!!.visibility = VISIBLE
            btnShare!!.visibility = GONE
            btnLounge!!.visibility = VISIBLE
            btnOrder!!.visibility = VISIBLE
            btnQbox!!.visibility = GONE
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                btnQoobo!!.setImageResource(R.drawable.tabbar_img_qoobo_selector)
            }
        }
    }

    /**
     * Reads the count from preferences. For example, 7 shows "7", 150 shows "99+", and 0 or less
     * hides the container.
     */
    internal fun setQboxBadgeValue() {
        val pms = PreferenceManager.getInstance(context)
        val badgeCount = pms.qpostMessageCount
        if (badgeCount > 0) {
            val badgeNumber = if (badgeCount > 99) {
                "99+"
            } else {
                "" + badgeCount
            }
            mQboxBadge!!.text = badgeNumber
            mQboxBadgeContainer!!.visibility = VISIBLE
        } else {
            mQboxBadgeContainer!!.visibility = GONE
        }
    }

    /**
     * Same badge rule as the qbox badge, applied to the stored cart count.
     */
    internal fun setCartBadgeValue() {
        val pms = PreferenceManager.getInstance(context)
        val badgeCount = pms.currentCartCount
        if (badgeCount > 0) {
            val badgeNumber = if (badgeCount > 99) {
                "99+"
            } else {
                "" + badgeCount
            }
            mCartBadge!!.text = badgeNumber
            mCartBadgeContainer!!.visibility = VISIBLE
        } else {
            mCartBadgeContainer!!.visibility = GONE
        }
    }

    /**
     * Does nothing unless pageType is MAIN_PAGE. The call in init therefore has no effect, and a
     * refresh() after setPageType is what first shows the order badge.
     */
    internal fun setOrderBadgeValue() {
        if (pageType == MAIN_PAGE) {
            val pms = PreferenceManager.getInstance(context)
            val badgeCount = pms.orderCount
            if (badgeCount > 0) {
                val badgeNumber = if (badgeCount > 99) {
                    "99+"
                } else {
                    "" + badgeCount
                }
                mOrderBadge!!.text = badgeNumber
                mOrderBadgeContainer!!.visibility = VISIBLE
            } else {
                mOrderBadgeContainer!!.visibility = GONE
            }
        }
    }

    /**
     * Clears tracking data and closes the side menu unless the log popup is open. The action
     * itself is posted with a 200 ms delay when the today view or any popup is open, otherwise
     * with no delay. The close() at the end runs synchronously, so it is issued before the action.
     * Example: with the Qoobo popup open, tapping cart calls close() now and goCart 200 ms later.
     */
    override fun onClick(v: View) {
        PreferenceManager.getInstance(context).setTrackingData("", "")
        if (isLogBottom)
        else
            mListener?.closeSideMenu()

        postDelayed({
            when {
                v === btnHistory -> showTodayList()
                v === btnBack -> goBack()
                v === btnPageLog -> {
                    // When the log button is enabled and its popup is closed, the host starts
                    // history. When it is disabled inside ShoppingWebActivity, that page scrolls
                    // to top instead. With its popup open, the tap only triggers the close below.
                    if (canLogBtn && !isLogBottom) {
                        mListener!!.startHistory()
                    } else if (!canLogBtn && context is ShoppingWebActivity) {
                        (context as ShoppingWebActivity).scrollToTop("/gmkt.inc/Mobile/my/activity/Recitembyhist.aspx")
                    }
                }
                v === btnCart -> {
                    // Inside CartActivity the cart page scrolls to top instead of starting another
                    // cart screen.
                    if (context !is CartActivity) {
                        goCart()
                    } else {
                        (context as CartActivity).scrollToTop("/gmkt.inc/Mobile/Order/Cart.aspx")
                    }
                }
                v === btnQbox -> {
                    // Inside QboxActivity the tap scrolls that screen instead of relaunching it.
                    if (context !is QboxActivity) {
                        goQbox()
                    } else {
                        (context as QboxActivity).scrollToTop()
                    }
                }
                v === btnShare -> if (canShare) {
                    mListener?.share()
                }
                v === btnBestSeller -> if (context !is BestSellerActivity) {
                    startBestSellerActivity()
                }
                // While the Qoobo popup is open, a tap only closes it. Otherwise the host is asked
                // to open it, but only when the Qoobo button is enabled.
                v === btnQoobo -> {
                    if (isQooboBottom) {
                        mPopupCloseListener?.close()
                    } else {
                        if (canQooboBtn) {
                            mListener?.prepareToOpenQoobo()
                        }
                    }
                }
                v === btnSideMenu -> {
                }
                v === btnLounge -> {
                    // Toggle: if lounge is open, the tap resets its flag and icon; otherwise the
                    // host's onLounge decides what opens.
                    if (isLoungeBottom) {
                        loungeBtnOff()
                    } else {
                        loungeListener?.onLounge()
                    }
                }
                v === btnOrder -> {
                    goOrder()
                }
            }

            // Any button other than lounge clears the lounge state, so lounge stays on only until
            // another tab is tapped.
            if (v !== btnLounge) {
                loungeBtnOff()
            }
        }, if (isTodayViewOpen || isQooboBottom || isLogBottom || isLoungeBottom) 200 else 0)

        if (isQooboBottom || isLogBottom || isLoungeBottom) {
            mPopupCloseListener?.close()
        }
    }

    /**
     * Passing null clears the listener and the flag. A non-null listener set within 500 ms of
     * construction is not overwritten by init's delayed setup.
     */
    fun setOnCartButtonClickListener(listener: OnClickListener?) {
        hasCustomCartListener = listener != null
        btnCart!!.setOnClickListener(listener)
    }

    fun setOnLongButtonListener(listener: OnLongClickListener?) {
        btnShare!!.setOnLongClickListener(listener)
    }

    private fun startBestSellerActivity() {
        val intent = Intent(context, BestSellerActivity::class.java)
        context.startActivity(intent)
    }

    private fun startCategoryActivity() {
        val intent = Intent(context, CategoryActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * REORDER_TO_FRONT brings an existing QboxActivity forward instead of stacking a new one.
     */
    private fun goQbox() {
        val intent = Intent(context, QboxActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)
    }

    /**
     * The order page URL is the configured site URL plus a fixed path, opened in
     * ShoppingWebActivity.
     */
    private fun goOrder() {
        val urlString = AppInitializer.sApplicationInfo.webSiteUrl.toString() + "/gmkt.inc/Mobile/My/Default.aspx"
        val intent = Intent(context, ShoppingWebActivity::class.java)
        intent.putExtra("url", urlString)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)
    }

    private fun goCart() {
        val urlString = AppInitializer.sApplicationInfo.webSiteUrl.toString() + "/gmkt.inc/Mobile/Order/Cart.aspx"
        val intent = Intent(context, CartActivity::class.java)
        intent.putExtra("url", urlString)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)
    }

    /**
     * Creates the popup if needed, marks it to reload and stores the API parameters. Nothing is
     * shown here.
     */
    fun setChangeQooboInfo(type: String?, keyword: String?, gdNo: String?, refererPN: String?, refererPV: String?) {
        if (mQooboPopup == null) {
            initQooboPopup()
        }
        mQooboPopup!!.setNeedRefreshQoobo(true)
        mQooboPopup!!.setApiParams(type, keyword, gdNo, refererPN, refererPV)
    }

    fun setQooboTrackingParam(refererPN: String?, refererPV: String?) {
        if (mQooboPopup == null) {
            initQooboPopup()
        }
        mQooboPopup!!.setApiParams(refererPN, refererPV)
    }

    /**
     * canShare, mListener and loungeListener are copied only now, so listeners set later never
     * reach an existing popup. The popup's side-menu action dismisses it and clicks the side menu
     * button 500 ms later.
     */
    private fun initQooboPopup() {
        mQooboPopup = QooboPopup(context, pageType)
        mQooboPopup!!.setShareEnable(canShare)
        mQooboPopup!!.setSideMenuListener {
            mQooboPopup!!.dismiss()
            postDelayed({ btnSideMenu!!.callOnClick() }, 500)
        }
        if (mListener != null) {
            mQooboPopup!!.setBottomMenuListener(mListener!!)
        }
        if (loungeListener != null) {
            mQooboPopup!!.setLoungeListener(loungeListener!!)
        }
    }

    /**
     * Pushes the current ship-to, share state and page URI into the popup each time.
     * showAtLocation is posted to the root view and skipped if the activity is finishing.
     */
    private fun showQooboPopup() {
        if (mQooboPopup == null) {
            initQooboPopup()
        }
        if (!TextUtils.isEmpty(mSelectedShipTo)) {
            mQooboPopup!!.setShipTo(mSelectedShipTo!!)
        }
        mQooboPopup!!.setShareEnable(canShare)
        mQooboPopup!!.setPageUri(mCurrentUri)
        mQooboPopup!!.setBottomView()
        mQooboPopup!!.bindData()
        rootView.post {
            if (context != null) {
                if (!(context as Activity).isFinishing) {
                    mQooboPopup!!.showAtLocation(rootView, 0, 0, 0)
                }
            }
        }
    }

    private fun goBack() {
        mListener?.goBack()
    }

    private fun showTodayList() {
        mListener?.openTodayList()
    }

    /**
     * Dispatches on the event's method-name string; names not listed are ignored.
     * "refresh_today_side" carries a Boolean in its event object.
     */
    fun onEvent(event: QshoppingEventObj) {
        if (event.getmEventMethodName() == "event_action_cart_badge_change") {
            setCartBadgeValue()
        } else if (event.getmEventMethodName() == "event_action_qbox_badge_change") {
            setQboxBadgeValue()
        } else if (event.getmEventMethodName() == "refresh_login_info" || event.getmEventMethodName() == "refresh_adult_info" || event.getmEventMethodName() == "refresh_today_info") {
            refreshTodayView()
            mQooboPopup?.setNeedRefreshQoobo(true)
        } else if (event.getmEventMethodName() == "refresh_today_side") {
            isTodayViewOpen = event.getmEventObj() as Boolean
            setHistoryState()
        } else if (event.getmEventMethodName() == "todays_goods_data_changed") {
            refreshTodayView()
        }
    }

    /**
     * Must be called by the host. It tears down the popup, cancels the latest count request and
     * ends the EventBus registration made in init.
     */
    fun onDestroyView() {
        mQooboPopup?.destroyView()
        if (mGetMyItemRequest != null) {
            mGetMyItemRequest?.cancelRequest()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * In CartActivity share is always turned off, whatever the argument.
     */
    fun shareButtonActivate(isActivate: Boolean) {
        if (context is CartActivity) {
            mShareBadgeContainer!!.visibility = GONE
            canShare = false
        } else {
            if (isActivate) {
                mShareBadgeContainer!!.visibility = VISIBLE
                btnShare!!.setImageResource(R.drawable.tabbar_img_share_n)
                canShare = true
            } else {
                mShareBadgeContainer!!.visibility = GONE
                canShare = false
            }
        }
    }

    fun shareBtnOff() {
        btnShare!!.setImageResource(R.drawable.tabbar_img_share_d)
    }

    /**
     * Sets the Qoobo icon to its normal or disabled image and enables or disables the Qoobo tap to
     * match.
     */
    fun qooboButtonActivate(isActivate: Boolean) {
        if (isActivate) {
            btnQoobo!!.setImageResource(R.drawable.tabbar_img_qoobo_n)
            canQooboBtn = true
        } else {
            btnQoobo!!.setImageResource(R.drawable.tabbar_img_qoobo_d)
            canQooboBtn = false
        }
    }

    fun historyButtonActivate(isActivate: Boolean) {
        canLogBtn = isActivate
    }

    fun setLogBottom(enable: Boolean) {
        isLogBottom = enable
    }

    fun setQooBoBottom(enable: Boolean) {
        isQooboBottom = enable
    }

    /**
     * Keeps reposting animation frames while the drag helper is still settling a view.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (mBottomDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * A measure spec packs mode and size in one Int, so subtracting a small non-negative mTop
     * shrinks the size and keeps the mode. Example: EXACTLY 200 px with mTop 20 measures as
     * EXACTLY 180 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec - mTop)
    }

    /**
     * The item lookup reads TodayViewDataManager on an IO thread. The image work then runs on the
     * main thread with whatever mDisplayItem holds.
     */
    fun refreshTodayView() {
        Observable.fromCallable {
            updateDisplayItem(context, this@BottomNavigationView)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    initializeImageView(mDisplayItem)
                }
    }

    /**
     * Keeps the current item only when it has an image and the same gd_no as the list's first
     * item; otherwise it takes the first item, or null when there is none. Example: showing A with
     * an image while the first item is still A keeps it; if the first item becomes B, it switches.
     */
    private fun updateDisplayItem(context: Context, view: BottomNavigationView) {
        val data = TodayViewDataManager.getInstance(context).itemList
        if (data?.firstItem != null) {
            if (view.mDisplayItem != null) {
                if (view.mDisplayItem?.gd_image != null) {
                    if (view.mDisplayItem!!.gd_no != data.firstItem.gd_no) {
                        view.mDisplayItem = data.firstItem
                    }
                } else {
                    view.mDisplayItem = data.firstItem
                }
            } else {
                view.mDisplayItem = data.firstItem
            }
        } else {
            view.mDisplayItem = null
        }
    }

    /**
     * With no item, or a context that is not a live Activity, the history button gets the plain
     * background. Otherwise Glide loads the image with the application context, and loading_l is
     * shown on failure. Returning false lets Glide carry on with its normal target handling.
     */
    private fun initializeImageView(item: TodayGoodsData.TodayViewItem?) {
        if (item == null || context !is Activity || (context as Activity).isFinishing) {
            setHistoryImage(BitmapFactory.decodeResource(resources, R.drawable.tabbar_img_viewed_bg))
            return
        }

        Qoo10GlideImageLoader.loadBitmapImage(CommApplication.sAppContext, item.gd_image,
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.loading_l)
                        setHistoryImage(bitmap)
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (resource != null) {
                            setHistoryImage(resource)
                        } else {
                            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.loading_l)
                            setHistoryImage(bitmap)
                        }
                        return false
                    }
                })
    }

    /**
     * Picks the highlighted frame while the today view is open, the plain frame otherwise.
     */
    fun setHistoryState() {
        if (isTodayViewOpen) {
            btnHistoryFrame!!.setImageResource(R.drawable.tabbar_img_viewed_frame_s)
        } else {
            btnHistoryFrame!!.setImageResource(R.drawable.tabbar_img_viewed_frame)
        }
    }

    /**
     * Updates the frame first, then clips the bitmap with the mask into a 34 dp square for the
     * history button.
     */
    fun setHistoryImage(loadedImage: Bitmap?) {
        setHistoryState()
        val mask = BitmapFactory.decodeResource(resources, R.drawable.tabbar_img_viewed_mask)
        val size = DisplayUtils.dpToPixel(34f)
        val roundImage = ImageUtils.compositeDrawableWithMask(loadedImage, mask, size, size)
        btnHistory!!.setImageBitmap(roundImage)
        btnHistory!!.invalidate()
    }

    /**
     * Fetches a fresh recently viewed list, then redraws the history button once it arrives.
     */
    fun requestTodaysViewData() {
        CommWebViewHolder.getTodaysViewGoodsList(context) {
            refreshTodayView()
        }
    }

    /**
     * Requires an Activity context. complete() hops to the UI thread to redraw all three badges.
     * Only the latest request is stored for cancellation.
     */
    fun syncBadgeCount() {
        val act = context as Activity
        mGetMyItemRequest = object : GetMyItemCount3(act) {
            override fun complete() {
                act.runOnUiThread {
                    setCartBadgeValue()
                    setQboxBadgeValue()
                    setOrderBadgeValue()
                }
            }

            override fun result(data: MyItemCountData?) {
                if (data != null && !TextUtils.isEmpty(data.alarmMessage) && !TextUtils.isEmpty(data.alarmMessageLinkUrl) && mQMessageUpdateListener != null) {
                    mQMessageUpdateListener!!.qMessageData(QMessageViewData(data.alarmMessage!!, data.alarmMessageLinkUrl!!))
                }
            }
        }
        mGetMyItemRequest!!.request()
    }

    /**
     * Redraws all three badges from stored counts; the order badge still needs MAIN_PAGE.
     */
    fun refresh() {
        setCartBadgeValue()
        setQboxBadgeValue()
        setOrderBadgeValue()
    }

    interface SpeechViewListener {
        fun closeSpeechPopup()
        fun showSpeechPopup()
    }

    fun clearCategoryGroup() {

    }

    fun setCategoryGroupCode(code: String?) {

    }

    /**
     * Only records the flag and leaves the icon as it is; logBtnOn is the method that changes the
     * icon.
     */
    fun pageLogBtnOn() {
        if (btnPageLog != null) {
            isLogBtnOn = true
        }
    }

    /**
     * Restores the unselected icon that matches the package, the same choice init makes.
     */
    fun pageLogBtnOff() {
        if (btnPageLog != null) {
            isLogBtnOn = false
            if (isQuubePackage()) {
                btnPageLog!!.setImageResource(R.drawable.tabbar_img_history_n)
            } else {
                btnPageLog!!.setImageResource(R.drawable.tabbar_img_history)
            }
        }
    }

    fun qooboBtnOn() {
        if (btnQoobo != null) {
            btnQoobo!!.setImageResource(R.drawable.tabbar_img_qoobo_s)
        }
    }

    fun qooboBtnOff() {
        if (btnQoobo != null) {
            btnQoobo!!.setImageResource(R.drawable.tabbar_img_qoobo_selector)
        }
    }

    fun loungeBtnOn() {
        if (btnLounge != null) {
            btnLounge!!.setImageResource(R.drawable.tabbar_img_lounge_s)
        }
    }

    /**
     * Also clears isLoungeBottom, so onClick stops treating lounge as open.
     */
    fun loungeBtnOff() {
        isLoungeBottom = false
        if (btnLounge != null) {
            btnLounge!!.setImageResource(R.drawable.tabbar_img_lounge_n)
        }
    }

    fun wishBtnOff() {

    }

    fun wishBtnOn() {

    }

    fun cartBtnOn() {
        if (btnCart != null) {
            btnCart!!.setImageResource(R.drawable.tabbar_img_cart_s)
        }
    }

    fun cartBtnOff() {
        if (btnCart != null) {
            btnCart!!.setImageResource(R.drawable.tabbar_img_cart)
        }
    }

    fun qBoxBtnOn() {
        if (btnQbox != null) {
            btnQbox!!.setImageResource(R.drawable.tabbar_img_myinfo_s)
        }
    }

    fun logBtnOn() {
        if (btnPageLog != null) {
            if (isQuubePackage()) {
                btnPageLog!!.setImageResource(R.drawable.tabbar_img_history_s)
            } else {
                btnPageLog!!.setImageResource(R.drawable.tabbar_img_log_s)
            }
        }
    }

    /**
     * Marks lounge open before starting the page, so the next lounge tap closes it and any other
     * tap clears it.
     */
    fun goLounge() {
        isLoungeBottom = true
        val url = AppInitializer.sApplicationInfo.webSiteUrl.toString() + "/gmkt.inc/Mobile/Event/Qlounge.aspx"
        AppUtils.startActivityWithUrl(context, url)
    }

    /**
     * The stored cart count goes up by one only when the scale animation ends.
     */
    fun onCartAnim() {
        if (btnCart != null) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    PreferenceManager.getInstance(context).addCartCount(1)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            btnCart!!.startAnimation(animation)
        }
    }

    /**
     * Centre of the cart button in its parent's coordinates, with the half-size added as truncated
     * ints. Example: x 300, width 61 gives 330. Returns (0,0) when the button is missing.
     */
    fun getCartPosition(): PointF {
        var cartPosition: PointF
        if (btnCart != null) {
            cartPosition = PointF(
                    btnCart!!.x + (btnCart!!.width / 2),
                    btnCart!!.y + (btnCart!!.height / 2)
            )
        } else {
            cartPosition = PointF(0f, 0f)
        }
        return cartPosition
    }

    /**
     * Posted so the button has been laid out. Nothing is reported while its window x is 0. If
     * measuring still gives width 0, a sixth of the screen width is used. The reported position
     * sits 90% across: x 540 and width 180 give 702. Called only from setLoungeListener.
     */
    private fun getLoungePosition() {
        btnLounge!!.post {
            val location = IntArray(2)
            btnLounge!!.getLocationInWindow(location)
            val x = location[0]
            if (x != 0) {
                btnLounge!!.measure(0, 0)
                var width = btnLounge!!.measuredWidth
                if (width == 0) {
                    // not measured yet: assume six equal tabs
                    width = context.resources.displayMetrics.widthPixels / 6
                }
                val position = x + (width * 0.90f).toInt()
                loungeListener!!.setLoungeView(position)
            }
        }
    }

    fun setSideMenuListener(listener: OnClickListener?) {
        if (btnSideMenu != null) {
            btnSideMenu!!.setOnClickListener(listener)
        }
    }

    fun setSpeechViewListener(listener: SpeechViewListener?) {

    }

    /**
     * Stores the listener and reports the lounge position to it. An already created popup keeps
     * its old lounge listener.
     */
    fun setLoungeListener(listener: LoungeListener?) {
        loungeListener = listener
        getLoungePosition()
    }

    interface LoungeListener {
        fun onLounge()
        fun setLoungeView(x: Int)
    }

    /**
     * Stores the ship-to first so showQooboPopup forwards it when non-empty.
     */
    fun showQooboPopupWithShipTo(shipTo: String?) {
        mSelectedShipTo = shipTo
        showQooboPopup()
    }

    /**
     * Compares against the running app's package name, ignoring case.
     */
    private fun checkCurrentPackage(packgeName: String): Boolean {
        return context.packageName.equals(packgeName, true)
    }

    private fun isQuubePackage(): Boolean = checkCurrentPackage("xyz.quube.mobile")

    /**
     * tryCaptureView returns false, so touches never start a drag. Position changes reported some
     * other way still update mTop and request a new layout.
     */
    private inner class DragHelperCallback : ViewDragHelper.Callback() {
        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            mTop = top
            requestLayout()
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return false
        }
    }
}
