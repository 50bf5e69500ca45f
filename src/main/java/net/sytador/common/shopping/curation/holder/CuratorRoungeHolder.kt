/*
 * Shows a grid of curator lounge products under a text header inside one row. bindData stores the
 * list in dataList, hides the row when the list is empty, and otherwise creates the grid adapter
 * once and only notifies it on later binds. The inner BaseAdapter reads dataList directly, so a
 * changed list shows up after notifyDataSetChanged. Product image taps and the "see all" text both
 * send a URL to the abstract nextPage, which subclasses supply.
 */
package net.sytador.common.shopping.curation.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.curation.data.CuratorLounge
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.ExpandedGridView

abstract class CuratorRoungeHolder(itemView: View) : MainBaseRecyclerViewAdapter<ArrayList<CuratorLounge>?>(itemView) {

    /**
     * Shared with the inner adapter, which reads this field on every count and getView call.
     */
    private var dataList: ArrayList<CuratorLounge>? = null
    private val textLayout: RelativeLayout = itemView.findViewById(R.id.curator_lounge_text_layout)
    private val mGridView: ExpandedGridView = itemView.findViewById(R.id.grid_view)
    private var mAdapter: CuratorRoungeGridAdapter? = null
    private val mContext: Context = itemView.getContext()
    private val mSeeAllText: TextView = itemView.findViewById(R.id.see_all_text)

    init {
        // An empty StateListDrawable as the selector means no highlight is drawn when a grid cell
        // is pressed or selected.
        mGridView.setSelector(StateListDrawable())
        mGridView.isExpanded = true

        // Builds the target by appending a fixed path with query to the site's base URL.
        mSeeAllText.setOnClickListener { nextPage(AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/selleraffiliate/default.aspx?banner_no=413815") }
    }

    abstract fun nextPage(url: String?)

    override fun bindData(data: ArrayList<CuratorLounge>?) {
        dataList = data

        if (dataList == null || dataList!!.size <= 0) {
            itemView.visibility = View.GONE
            return
        }

        itemView.visibility = View.VISIBLE
        textLayout.visibility = View.VISIBLE

        // The adapter is created only once; later binds reuse it and notify it, since it reads the
        // new dataList directly.
        if (mAdapter == null) {
            mAdapter = CuratorRoungeGridAdapter()
            mGridView.adapter = mAdapter
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }


    private inner class CuratorRoungeGridAdapter : BaseAdapter() {



        override fun getCount(): Int {
            return if (dataList == null) {
                0
            } else dataList!!.size
        }

        override fun getItem(position: Int): CuratorLounge? {
            return if (dataList != null) {
                dataList!![position]
            } else null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            var viewHolder: ViewHolder
            // Views are inflated only when there is no recycled view; the ViewHolder kept in the
            // view's tag saves repeated findViewById calls.
            if (convertView == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_curator_rounge, null)
                viewHolder = ViewHolder()
                viewHolder.imageView = view.findViewById(R.id.image_view)
                viewHolder.affiliateText = view.findViewById(R.id.affiliate_text)
                viewHolder.sellerTitle = view.findViewById(R.id.seller_title)
                viewHolder.soldCount = view.findViewById(R.id.sold_count)
                viewHolder.priceText = view.findViewById(R.id.price_text)
                viewHolder.discountFlag = view.findViewById(R.id.discount_flag)
                // The original background is kept so it can be restored on a recycled cell after a
                // low discount cleared it.
                viewHolder.discountFlagBackground = viewHolder.discountFlag!!.background

                view.tag = viewHolder
            } else {
                viewHolder = convertView.getTag() as ViewHolder
                view = convertView
            }

            // An item that is null is returned without being bound.
            val item = getItem(position) ?: return view

            // The rate is followed by a literal percent sign and the currency-formatted amount in
            // brackets, so rate 5 with amount X gives "5%(X)".
            viewHolder.affiliateText!!.text = String.format("%s%%(%s)", item.affiliateRate, PriceUtils.getCurrencyPrice(mContext, item.affiliateFinalDouble))
            viewHolder.sellerTitle!!.text = item.goodsName

            // Sold counts of 10 or more are shown through the sold-count string; 9 or fewer show
            // the new-arrival text.
            if (item.soldCount >= 10) {
                viewHolder.soldCount!!.text = String.format(parent.getContext().getString(R.string.list_goods_sold_count), item.soldCount)
            } else {
                viewHolder.soldCount!!.setText(R.string.goods_new_arrival)
            }

            // The main price comes from the final, sell, discount and normal-discount prices, then
            // is converted to Double for currency formatting.
            val mainPrice = PriceUtils.calculateMainSellPrice(mContext, item.goodsFinalPrice, item.calSellPrice, item.calDiscountPrice, item.calNormalDiscountPrice)

            viewHolder.priceText!!.text = PriceUtils.getCurrencyPrice(mContext, mainPrice.toDouble())

            // For discountRate 25 the flag shows a bold "25" and "% " on one line, then "OFF" on
            // the next at the pixel size from home_discount_flag_off_size.
            if (item.discountRate >= 10) {
                viewHolder.discountFlag!!.background = viewHolder.discountFlagBackground
                var ss = SpannableString(item.discountRate.toString())
                ss.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                viewHolder.discountFlag!!.text = ss
                viewHolder.discountFlag!!.append("% \n")

                ss = SpannableString("OFF")
                ss.setSpan(AbsoluteSizeSpan(parent.getContext().getResources().getDimensionPixelOffset(R.dimen.home_discount_flag_off_size)), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                viewHolder.discountFlag!!.append(ss)
            } else {
                // Below 10%, the background is removed and the text is cleared.
                viewHolder.discountFlag!!.setBackgroundResource(0)
                viewHolder.discountFlag!!.text = ""
            }

            Qoo10GlideImageLoader.displayImage(mContext, item.goodsImage, viewHolder.imageView!!, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

            // The listener is set again on every bind so it captures the item now shown, not the
            // one from a recycled view.
            viewHolder.imageView!!.setOnClickListener {
                // The link is the site's base URL followed by the item's connectUrl with no
                // separator added.
                val link = AppInitializer.sApplicationInfo.getWebSiteUrl() + item.connectUrl
                if (!TextUtils.isEmpty(link)) {
                    nextPage(link)
                }
            }

            return view
        }

        /**
         * Fields are nullable but are all filled when the view is inflated, which is why getView
         * uses them with !!.
         */
        private inner class ViewHolder {

            internal var imageView: ImageView? = null
            internal var affiliateText: TextView? = null
            internal var sellerTitle: TextView? = null
            internal var soldCount: TextView? = null
            internal var priceText: TextView? = null
            internal var discountFlag: TextView? = null
            internal var discountFlagBackground: Drawable? = null
        }
    }

    companion object {

        const val VIEW_TYPE = 10
    }
}
