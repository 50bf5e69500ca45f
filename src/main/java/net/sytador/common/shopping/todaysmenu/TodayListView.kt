/*
 * A ConstraintLayout that shows a tabbed pager of goods, theme, wish and brand lists, taking its
 * data from a TodayViewModel shared with the hosting FragmentActivity. LiveData updates from the
 * view model flow into the pager adapter. The adapter calls back through its ab* hooks to load or
 * delete data, add to cart, show popups or toasts, or close the drawer and open a web page or
 * CategoryActivity. Hosts supply the popup listener, cart popup target and close listener. They
 * call initTodayList once the view sits under a TodayDrawerLayout, and notifyOpened when the
 * drawer opens.
 */
package net.sytador.common.shopping.todaysmenu

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import net.sytador.common.R
import net.sytador.common.databinding.LayoutTodaysviewBinding
import net.sytador.common.jsonentity.TodayAddToCartResult
import net.sytador.common.shopping.categorymap.CategoryActivity
import net.sytador.common.shopping.todaysmenu.adapter.TodayViewPagerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView
import net.sytador.common.views.TodayDrawerLayout

/**
 * Both constructors run initView, so the view model, observers and pager are set up as soon as the
 * view exists, except in the layout editor.
 */
class TodayListView : ConstraintLayout {

    /**
     * Stays null in edit mode, so every use goes through a safe call.
     */
    private var binding: LayoutTodaysviewBinding? = null
    /**
     * Comes from the activity's ViewModelStore, so every TodayListView in the same activity shares
     * one TodayViewModel and its LiveData.
     */
    var viewModel: TodayViewModel? = null
    /**
     * Null until initView builds it after registering the observers, hence the safe calls in every
     * observer and listener.
     */
    private var adapter: TodayViewPagerAdapter? = null
    /**
     * Filled lazily by initDrawerLayout from the parent. Until then closeDrawers only notifies
     * closeListener.
     */
    private var drawerLayout: TodayDrawerLayout? = null
    /**
     * Kept so that a new special wish toast can cancel the one still showing.
     */
    private var specialWishToast: Toast? = null

    /**
     * Only the translate-and-scale cart popup reports to this listener.
     */
    private var popupListener: AnimationPopupView.PopupAnimationListener? = null
    /** Hosts set it both as a property and through setCartPopupTarget. */
    var cartPopupTarget: PointF? = null
        /**
         * Without the renamed setter, the property setter and the explicit setCartPopupTarget
         * would both compile to the same JVM signature and clash.
         */
        @JvmName("assignCartPopupTarget") set
    private var closeListener: CloseListener? = null

    fun setPopupListener(listener: AnimationPopupView.PopupAnimationListener?) {
        popupListener = listener
    }

    fun setCartPopupTarget(target: PointF?) {
        cartPopupTarget = target
    }

    fun setCloseListener(listener: CloseListener?) {
        closeListener = listener
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Reloads only the goods data, whichever tab is selected.
     */
    fun notifyOpened() {
        viewModel?.loadGoodsData(context)
    }

    private fun initView() {
        // In the layout preview nothing is inflated and no view model is looked up, so every field
        // stays null.
        if (isInEditMode) return
        // Attaches to this view, so the layout's views become children of this ConstraintLayout.
        binding = LayoutTodaysviewBinding.inflate(LayoutInflater.from(context), this, true)

        // The cast throws if the view is inflated with a context that is not a FragmentActivity,
        // such as a wrapped or application context.
        val activity = context as FragmentActivity

        // NewInstanceFactory builds TodayViewModel through its no-argument constructor the first
        // time the activity asks for it.
        val factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        viewModel = ViewModelProvider(activity, factory).get(TodayViewModel::class.java)

        // The observers are tied to the activity's lifecycle, not this view's. Updates arrive
        // while the activity is started, and the observers are removed when it is destroyed.
        viewModel?.goodsLiveData?.observe(activity, { todayGoodsData ->
            adapter?.bindGoodsData(todayGoodsData)
            // Other EventBus subscribers are told to refresh after each goods update reaches the
            // adapter.
            EventBusPostHelper.postEvent("refresh_today_info")
        })

        viewModel?.themeLiveData?.observe(activity, { todayThemeData ->
            adapter?.bindThemeData(todayThemeData)
        })

        viewModel?.wishLiveData?.observe(activity, { todayWishList ->
            adapter?.bindWishData(todayWishList)
        })

        viewModel?.brandLiveData?.observe(activity, { todayBrandList ->
            adapter?.bindBrandData(todayBrandList)
        })

        // Each hook turns a user action inside a pager page into a view model call or a UI action
        // on this view.
        adapter = object : TodayViewPagerAdapter(context) {
            override fun abCloseDrawer() {
                closeDrawers()
            }

            override fun abLoadGoodsData() {
                viewModel?.loadGoodsData(context)
            }

            override fun abLoadThemeData() {
                viewModel?.loadThemeData(context)
            }

            override fun abLoadWishData() {
                viewModel?.loadWishData(context)
            }

            override fun abLoadBrandData() {
                viewModel?.loadBrandData(context)
            }

            override fun abAddToCart(gdNo: String) {
                // The callback receives a JSON string. A null or empty result does nothing.
                viewModel?.addToCart(gdNo) { result: String? ->
                    if (!TextUtils.isEmpty(result)) {

                        val addToCartResult: TodayAddToCartResult =
                                Gson().fromJson(result, TodayAddToCartResult::class.java)
                        // If the item has options, the drawer closes and the returned URL opens.
                        // Otherwise a cart popup flies toward cartPopupTarget.
                        if (addToCartResult.hasOption()) {
                            closeDrawers()
                            // The 200 ms delay lets the drawer start closing before the next
                            // screen is launched. The same delay is used for category and web
                            // navigation below.
                            postDelayed({ startWebActivity(addToCartResult.url) }, 200)
                        } else {
                            // cartPopupTarget is read when the callback runs, so a target set
                            // after initView still applies.
                            showAddCartPopup(rootView, cartPopupTarget, popupListener, context.getString(R.string.added))
                        }
                    }
                }
            }

            override fun abDeleteGoodsData(data: String) {
                viewModel?.deleteGoodsData(data, context)
            }

            override fun abDeleteThemeData(data: String) {
                viewModel?.deleteThemeData(data, context)
            }

            override fun abDeleteBrandData(data: String) {
                viewModel?.deleteBrandData(data, context)
            }

            override fun abShowSpecialWishToast(method: String) {
                this@TodayListView.showSpecialWishToast(method)
            }

            override fun abStartWebActivityWithCloseDrawer(nextUrl: String) {
                closeDrawers()
                postDelayed({ startWebActivity(nextUrl) }, 200)
            }

            override fun abStartCategoryActivity() {
                closeDrawers()
                postDelayed({
                    val intent = Intent(context, CategoryActivity::class.java)
                    context.startActivity(intent)
                }, 200)
            }

            override fun abShowWishAddRemoveLayer(isAdd: Boolean) {
                this@TodayListView.showWishAddRemoveLayer(isAdd)
            }

        }

        binding?.let { viewBinding ->
            viewBinding.viewPager.offscreenPageLimit = 4
            viewBinding.viewPager.adapter = adapter
            // Builds the tabs from the adapter's pages and keeps tab and page selection in sync.
            viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
            viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.position
                    // The adapter learns which page became current and which one was left.
                    // Reselecting a tab does nothing.
                    adapter?.setSelectedTabData(position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val position = tab.position
                    adapter?.setUnselectedTabData(position)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    /**
     * With a target, the popup animates toward that point and reports to the listener. With no
     * target, a static popup is shown and the listener is not used. The duration argument is 500
     * here and 1500 for the wish popups.
     */
    fun showAddCartPopup(rootView: View, popupTarget: PointF?, listener: AnimationPopupView.PopupAnimationListener?, msg: String) {
        if (popupTarget != null) {
            AnimationPopup.makePopup(context, 500)
                    .setPopupImage(R.drawable.carticon_addbg)
                    .setPopupText(msg).setTranslate(popupTarget)
                    .setAnimType(AnimationPopupView.TRANSLATE_SCALE)
                    .setPopupListener(listener)
                    .show(rootView)
        } else {
            AnimationPopup.makePopup(context, 500)
                    .setPopupImage(R.drawable.carticon_addbg)
                    .setPopupText(msg)
                    .setAnimType(AnimationPopupView.NONE_ANIM)
                    .show(rootView)
        }
    }

    fun showWishAddRemoveLayer(isAdd: Boolean) {
        if (isAdd) {
            // 위시에 추가됨
            AnimationPopup.makePopup(context, 1500)
                    .setPopupImage(R.drawable.wishicon_addbg)
                    .setPopupText(context.getString(R.string.added))
                    .setAnimType(AnimationPopupView.NONE_ANIM)
                    .show(rootView)
        } else {
            // 위시에서 삭제됨
            AnimationPopup.makePopup(context, 1500)
                    .setPopupImage(R.drawable.wishicon_removebg)
                    .setPopupText(context.getString(R.string.removed))
                    .setAnimType(AnimationPopupView.NONE_ANIM)
                    .show(rootView)
        }
    }

    /**
     * closeListener is notified even when no drawer layout has been found yet.
     */
    fun closeDrawers() {
        drawerLayout?.closeDrawers()
        closeListener?.onClose()
    }

    fun initTodayList() {
        // Falls back to 0 only when binding is null. TabLayout itself reports -1 when no tab is
        // selected.
        val position: Int = binding?.tabLayout?.selectedTabPosition ?: 0
        adapter?.setSelectedTabData(position)
        // Must run once the view is attached, because the drawer is found through parent.
        initDrawerLayout()
    }

    /**
     * The referer and tracking data are written before AppUtils opens the URL.
     */
    fun startWebActivity(nextUrl: String) {
        RefererDataManager.getInstance(context).recode(RefererRecordable.RefererType.TODAYSVIEW)
        PreferenceManager.getInstance(context).setTrackingData("2700", "")
        AppUtils.startActivityWithUrl(context, nextUrl)
    }

    private fun initDrawerLayout() {
        // Looks only at the direct parent and only once. A later reparenting is not picked up
        // after a drawer has been stored.
        if (drawerLayout == null && parent is TodayDrawerLayout) {
            drawerLayout = parent as TodayDrawerLayout
        }
    }

    /**
     * "I", in any case, shows the added toast. Any other value, including an empty string, shows
     * the removed toast.
     */
    fun showSpecialWishToast(type: String) {
        val toastBinding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_favorite_result, null, false)
        val circle: ImageView = toastBinding.root.findViewById(R.id.circle)
        val text: TextView = toastBinding.root.findViewById(R.id.text)
        if (type.equals("I", true)) {
            circle.setImageResource(R.drawable.toast_img_fav_on)
            text.setText(R.string.added)
        } else {
            circle.setImageResource(R.drawable.toast_img_fav_off)
            text.setText(R.string.removed)
        }

        // Cancelling the previous toast stops rapid taps from queueing a toast for each tap.
        specialWishToast?.let { toast -> toast.cancel() }
        specialWishToast = Toast(context)
        specialWishToast?.let { toast ->
            toast.view = toastBinding.root
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    private fun updateWishData() {
    }

    fun destroyView() {
    }

    enum class Type {
        GOODS, THEME, WISH, BRAND
    }

    /**
     * Being a fun interface, it lets Kotlin callers pass a lambda to setCloseListener.
     */
    fun interface CloseListener {
        fun onClose()
    }
}
