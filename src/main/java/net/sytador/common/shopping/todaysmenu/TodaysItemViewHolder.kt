/*
 * Binds one goods entry into a grid cell with a check box, image, auction badge, wish button and
 * cart button. All user actions are reported through the optional TodayViewListener. In select
 * mode a tap on the image toggles item.isSelected; otherwise it closes the drawer and opens the
 * item page. gd_no may have the form "goods!auction", and it is split into a goods number and an
 * auction number for the wish lookup and the button callbacks.
 */
package net.sytador.common.shopping.todaysmenu

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.TodayGoodsData
import net.sytador.common.jsonentity.TodayWishList
import net.sytador.common.shopping.todaysmenu.adapter.TodayViewPagerAdapter
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.WishDataHelper

/**
 * A null itemView throws here. The views below are looked up once, and bindData force-unwraps
 * them, so the layout must contain every one of these ids.
 */
class TodaysItemViewHolder(itemView: View?, private val mListener: TodayViewPagerAdapter.TodayViewListener?) : RecyclerView.ViewHolder(itemView!!) {
    private var viewImageLeft: ImageView? = null
    private var viewImageLeftLayout: RelativeLayout? = null
    private var viewAuctionLeft: ImageView? = null
    private var leftCheckBox: ImageView? = null

    private var mWishBtn: ImageView? = null
    private var mCartBtn: ImageView? = null

    init {
        viewImageLeftLayout = this.itemView.findViewById<View>(R.id.image1_layout) as RelativeLayout?
        viewImageLeft = this.itemView.findViewById<View>(R.id.todays_view_image1) as ImageView?
        viewAuctionLeft = this.itemView.findViewById<View>(R.id.icon_auction1) as ImageView?
        leftCheckBox = this.itemView.findViewById<View>(R.id.check_box1) as ImageView?

        mWishBtn = this.itemView.findViewById<View>(R.id.todays_wish_btn) as ImageView?
        mWishBtn?.visibility = View.VISIBLE
        mCartBtn = this.itemView.findViewById<View>(R.id.todays_cart_btn) as ImageView?
        mCartBtn?.visibility = View.VISIBLE
    }

    fun bindData(item: TodayGoodsData.TodayViewItem?, isSelectMode: Boolean) {
        if (item == null) return

        // check box
        if (isSelectMode) {
            leftCheckBox!!.visibility = View.VISIBLE
        } else {
            leftCheckBox!!.visibility = View.GONE
        }
        // The check mark follows item.isSelected even when the box is hidden, so the state shows
        // correctly when select mode turns on.
        if (item.isSelected) {
            leftCheckBox!!.setImageResource(R.drawable.btn_today_check_s)
        } else {
            leftCheckBox!!.setImageResource(R.drawable.btn_today_check_n)
        }

        // Image
        val viewImageLeft = viewImageLeft
        if (viewImageLeft != null) {
            Qoo10GlideImageLoader.displayImage(itemView.context, item.gd_image, viewImageLeft,
                    ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
        }

        // auction icon check
        if (item.isAuction) {
            viewAuctionLeft!!.visibility = View.VISIBLE
        } else {
            viewAuctionLeft!!.visibility = View.GONE
        }

        //check box click listener
        if (isSelectMode) {
            viewImageLeftLayout!!.setOnClickListener(getCheckBoxListener(item, leftCheckBox))
        } else {
            viewImageLeftLayout!!.setOnClickListener {
                if (mListener != null) {
                    mListener.onCloseDrawer()
                    mListener.onStartItemWebActivity(item.gd_no)
                }
            }
        }

        // For "123!456" the goods number is "123" and the auction number is "456". For plain "123"
        // they are "123" and "".
        val goodsNo: String = getGoodsNo(item.gd_no)
        val auctionNo: String = getAuctionNo(item.gd_no)
        // wishItem is captured at bind time, so the click reports the wish state as it was when
        // this cell was last bound.
        val wishItem: Boolean = WishDataHelper.getInstance(itemView.context).isWishItem(goodsNo, auctionNo)
        if (wishItem) mWishBtn!!.setImageResource(R.drawable.today_wishicon_s)
        else mWishBtn!!.setImageResource(R.drawable.today_wishicon_n)
        mWishBtn!!.setOnClickListener {
            if (mListener != null) {
                val auction: String = if (item.isAuction) "Y" else "N"
                // adapterPosition is passed so the listener can refresh this cell after the wish
                // change.
                mListener.onAddToWish(TodayWishList.TodaysWishItem(goodsNo, item.sell_price, item.gd_image, auctionNo, auction), wishItem, adapterPosition)
            }
        }

        mCartBtn!!.setOnClickListener {
            if (mListener != null) {
                mListener.onAddToCart(goodsNo)
            }
        }
    }

    private fun getGoodsNo(gdNo: String): String {
        var tempGdNo: String = gdNo
        if (!TextUtils.isEmpty(gdNo)) {
            val index: Int = gdNo.indexOf("!")
            // The index > 0 check leaves a leading "!" untouched. For example, "!456" is returned
            // whole. The check against length always holds once index is non-negative.
            if (index > 0 && index < gdNo.length) {
                tempGdNo = gdNo.substring(0, index)
            }
        }
        return tempGdNo
    }

    private fun getAuctionNo(gdNo: String): String {
        if (!TextUtils.isEmpty(gdNo)) {
            val index = gdNo.indexOf("!")
            // A trailing "!" gives no auction part. For "123!" the index is 3, and 3 + 1 is not
            // less than 4, so "" is returned.
            if (index > 0 && index + 1 < gdNo.length) {
                return gdNo.substring(index + 1)
            }
        }

        return ""
    }

    /**
     * The toggle changes the item model and the check image directly without a rebind, then calls
     * onCheckSelectItem so the listener can recount the selection.
     */
    private fun getCheckBoxListener(item: TodayGoodsData.TodayViewItem, view: ImageView?): View.OnClickListener = View.OnClickListener {
        item.isSelected = !item.isSelected
        if (item.isSelected) view!!.setImageResource(R.drawable.btn_today_check_s)
        else view!!.setImageResource(R.drawable.btn_today_check_n)
        mListener?.onCheckSelectItem()
    }
}
