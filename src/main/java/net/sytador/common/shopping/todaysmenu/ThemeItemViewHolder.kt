/*
 * Binds one theme banner from the today's-menu data to a recycled list row, showing its image,
 * title, selection checkbox and wish button. Each call to bindData reattaches the click handlers,
 * so their behaviour follows the latest isSelectMode and item. In select mode, tapping the image
 * toggles the item's selection. Otherwise, tapping it opens the banner's URL with a banner number
 * that getSpecialBannerNo picks from the app package and service nation. Every user action is
 * reported through the optional listener, and a null listener makes those clicks do nothing.
 */
package net.sytador.common.shopping.todaysmenu

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.TodayThemeData
import net.sytador.common.shopping.todaysmenu.adapter.TodayViewPagerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.WishSpecialDataHelper
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.qlibrary.utils.UriHelper

class ThemeItemViewHolder(itemView: View, private val mListener: TodayViewPagerAdapter.TodayViewListener?) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view lookup is lazy, so findViewById runs once per holder and the result is reused on
     * every rebind.
     */
    private val viewImageLeftLayout by lazy {
        itemView.findViewById<RelativeLayout>(R.id.image1_layout)
    }

    private val themeImage by lazy {
        itemView.findViewById<ImageView>(R.id.theme_view_image1)
    }

    private val leftCheckBox by lazy {
        itemView.findViewById<ImageView>(R.id.check_box1)
    }

    private val themeTitle by lazy {
        itemView.findViewById<TextView>(R.id.theme_title)
    }

    private val mWishBtn by lazy {
        itemView.findViewById<ImageView>(R.id.theme_wish_btn)
    }

    init {
        if (mWishBtn != null)
            mWishBtn.visibility = View.VISIBLE
    }

    fun bindData(item: TodayThemeData.TodaySpecialData?, isSelectMode: Boolean) {
        // A null item returns before any view is touched, so the row keeps whatever the previous
        // binding showed.
        if (item == null) return

        val holder = this
        if (themeImage != null) {
            Qoo10GlideImageLoader.displayImage(itemView.context, item.bannerImg, themeImage, ImageView.ScaleType.FIT_XY,
                    CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s), item.isAdult)
        }

        if (isSelectMode) {
            leftCheckBox.visibility = View.VISIBLE
        } else {
            leftCheckBox.visibility = View.GONE
        }

        if (item.isSelected) {
            leftCheckBox.setImageResource(R.drawable.btn_today_check_s)
        } else {
            leftCheckBox.setImageResource(R.drawable.btn_today_check_n)
        }

        // A null title leaves the old text in place rather than clearing it.
        if (item.title != null) {
            themeTitle.text = item.title
        }

        // The wish state is read once per bind and captured by the click lambda below, so a click
        // reports the state as of the last bind.
        val wishItem = WishSpecialDataHelper.getInstance(itemView.context).isWishItem(item.sid)
        if (wishItem) {
            mWishBtn.setImageResource(R.drawable.today_addicon_s)
        } else {
            mWishBtn.setImageResource(R.drawable.today_addicon_n)
        }
        mWishBtn.setOnClickListener {
            if (mListener != null) {
                // adapterPosition is read when the click happens, not when the row is bound, so it
                // reflects the row's current place in the adapter.
                mListener.onAddToWishSpecial(item.sid, wishItem, adapterPosition)
            }
        }

        if (isSelectMode) {
            // Select mode replaces the image's navigation handler with a toggle handler, so the
            // same tap never does both.
            viewImageLeftLayout.setOnClickListener(getCheckBoxListener(item, leftCheckBox))
        } else {
            viewImageLeftLayout.setOnClickListener {
                if (mListener != null) {
                    val uriHelper = UriHelper(item.connectUrl).apply {
                        addParameter("banner_no", holder.getSpecialBannerNo(), true)
                    }

                    // The drawer is closed before the web page is requested.
                    mListener.onCloseDrawer()
                    mListener.onStartWebActivity(uriHelper.uri.toString())
                }
            }
        }
    }

    private fun getCheckBoxListener(item: TodayThemeData.TodaySpecialData, view: ImageView): View.OnClickListener {
        return View.OnClickListener {
            // This flips the flag on the shared data object itself, so the selection survives
            // rebinding, and the listener can read it from the item.
            item.isSelected = !item.isSelected
            if (item.isSelected) {
                view.setImageResource(R.drawable.btn_today_check_s)
            } else {
                view.setImageResource(R.drawable.btn_today_check_n)
            }

            if (mListener != null) {
                mListener.onCheckSelectItem()
            }
        }
    }

    // Banner number depends on the app package and the service nation
    private fun getSpecialBannerNo(): String {
        // For example, the sg package in the MY nation returns "203208". A QStyle-IN app in any
        // nation other than SG, US or IN gets an empty string, and so does any other package.
        val isSgPackage = AppUtils.isAppPackage(CommApplication.sAppContext, "net.sytador.shopping.sg")

        return if (isSgPackage || AppUtils.isAppPackage(CommApplication.sAppContext, "xyz.quube.mobile")) {
            when (DefaultDataManager.getInstance(CommApplication.sAppContext).getServiceNationType(CommApplication.sAppContext)) {
                ServiceNationType.SG -> "1241964"
                ServiceNationType.ID -> "66431"
                ServiceNationType.MY -> "203208"
                ServiceNationType.HK -> "179172"
                ServiceNationType.US, ServiceNationType.QB -> "184790"
                ServiceNationType.CN -> "206079"
                ServiceNationType.M18 -> "206082"
                ServiceNationType.IN -> "179746"
                ServiceNationType.QW -> "1241964"
            }
        } else if (AppUtils.isQStylePackageAndIN(CommApplication.sAppContext)) {
            when (DefaultDataManager.getInstance(CommApplication.sAppContext).getServiceNationType(CommApplication.sAppContext)) {
                ServiceNationType.SG -> "2301179"
                ServiceNationType.US -> "204243"
                ServiceNationType.IN -> "179746"
                else -> ""
            }
        } else {
            ""
        }
    }
}
