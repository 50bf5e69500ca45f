/*
 * Binds one wish-list entry into a RecyclerView row: its image, auction badge, selection check
 * box, and wish and cart buttons. View references are looked up once in init. bindData refreshes
 * them and reinstalls the click listeners for each item, because holders are reused. Clicks are
 * forwarded to the adapter's TodayViewListener; in select mode, a tap on the image toggles the
 * item's selection instead of opening the item.
 */
package net.sytador.common.shopping.todaysmenu

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.TodayWishList
import net.sytador.common.shopping.todaysmenu.adapter.TodayViewPagerAdapter
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.WishDataHelper

class WishItemViewHolder(itemView: View?, private val mListener: TodayViewPagerAdapter.TodayViewListener?)
    : RecyclerView.ViewHolder(itemView!!) {

    private var mWishBtn: ImageView? = null
    private var mCartBtn: ImageView? = null

    // left image
    private var viewImageLeft: ImageView? = null
    private var viewImageLeftLayout: RelativeLayout? = null
    private var viewAuctionLeft: ImageView? = null
    private var leftCheckBox: ImageView? = null

    init {
        init()
    }

    private fun init() {
        viewImageLeftLayout = itemView.findViewById(R.id.image1_layout)
        viewImageLeft = itemView.findViewById(R.id.todays_view_image1)
        viewAuctionLeft = itemView.findViewById(R.id.icon_auction1)
        leftCheckBox = itemView.findViewById(R.id.check_box1)

        mWishBtn = itemView.findViewById(R.id.todays_wish_btn)
        // Both buttons are forced visible, whatever visibility the layout starts with.
        mWishBtn?.visibility = View.VISIBLE
        mCartBtn = itemView.findViewById(R.id.todays_cart_btn)
        mCartBtn?.visibility = View.VISIBLE
    }

    fun bindData(item: TodayWishList.TodaysWishItem?, isSelectMode: Boolean) {
        // A null item leaves every view and listener as the previous binding set it.
        if (item != null) {
            if (isSelectMode) leftCheckBox!!.visibility = View.VISIBLE
            else leftCheckBox!!.visibility = View.GONE
            // The check image follows the selection flag stored on the item, so a reused holder
            // shows each item's own state.
            if (item.isSelected) {
                leftCheckBox!!.setImageResource(R.drawable.btn_today_check_s)
            } else {
                leftCheckBox!!.setImageResource(R.drawable.btn_today_check_n)
            }

            viewImageLeft?.let {
                Qoo10GlideImageLoader.displayImage(itemView.context, item.gd_image, it,
                        ImageView.ScaleType.FIT_CENTER,
                        CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
            }
            if (item.isAuction) viewAuctionLeft!!.visibility = View.VISIBLE
            else viewAuctionLeft!!.visibility = View.GONE

            // The listener is replaced on every bind, so a change of select mode takes effect when
            // the row is next rebound.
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

            val goodsNo = getGoodsNo(item.gd_no)
            val auctionNo = getAuctionNo(item.auctionNo)
            // Wish state is read once per bind and captured in the wish button's listener; the
            // captured value stays as read here until the row is rebound.
            val isWishList = WishDataHelper.getInstance(itemView.context).isWishItem(goodsNo, auctionNo)
            if (isWishList) mWishBtn!!.setImageResource(R.drawable.today_wishicon_s)
            else mWishBtn!!.setImageResource(R.drawable.today_wishicon_n)
            mWishBtn!!.setOnClickListener {
                if (mListener != null) {
                    // adapterPosition is read when the click happens, not at bind time.
                    mListener.onAddToWish(item, isWishList, adapterPosition)
                }
            }

            mCartBtn!!.setOnClickListener {
                if (mListener != null) {
                    mListener.onAddToCart(goodsNo)
                }
            }
        }
    }

    private fun getGoodsNo(gdNo: String): String {
        // Example: "12345!7" becomes "12345". A value with no '!', or one that starts with '!', is
        // returned unchanged, because the index must be above 0.
        var goodsNo = gdNo
        if (!TextUtils.isEmpty(goodsNo)) {
            val index = goodsNo.indexOf("!")
            if (index > 0 && index < goodsNo.length) {
                goodsNo = goodsNo.substring(0, index)
            }
        }
        return goodsNo
    }

    private fun getAuctionNo(auctionNo: String): String {
        if (TextUtils.isEmpty(auctionNo)) return ""
        return auctionNo
    }

    private fun getCheckBoxListener(item: TodayWishList.TodaysWishItem, checkBoxView: ImageView?): View.OnClickListener {
        return View.OnClickListener {
            // The flag is flipped on the item itself, so it survives recycling and bindData reads
            // it back. The listener is notified after the new image is set.
            item.isSelected = !item.isSelected
            if (item.isSelected) {
                checkBoxView!!.setImageResource(R.drawable.btn_today_check_s)
            } else {
                checkBoxView!!.setImageResource(R.drawable.btn_today_check_n)
            }
            if (mListener != null) {
                mListener.onCheckSelectItem()
            }
        }
    }

}
