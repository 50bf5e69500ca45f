/*
 * Fills a fixed grid of six product cells from a list of search results, and wires the title and
 * arrow to open GroupBuyActivity. Each cell has an image, a price and a click that opens the
 * result's link URL. bindData passes a non-empty list to setItems, which walks slots 0 to 5,
 * filling the first results and clearing the rest so a recycled holder does not keep older cells.
 * Three position helpers map a slot index to its layout, image and price view. The bottom layout
 * appears only with at least four results, and setTitleLink works independently of the item
 * binding.
 */
package net.sytador.common.shopping.search.groupholders

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView
import net.sytador.qlibrary.utils.UriHelper

class GroupBuyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.qprime_title)
    private val arrow: ImageView = itemView.findViewById(R.id.qprime_arrow)
    private val topItemLayout: ConstraintLayout = itemView.findViewById(R.id.qprime_top_item_layout)
    private val bottomItemLayout: ConstraintLayout = itemView.findViewById(R.id.qprime_bottom_item_layout)
    private val itemLayout1: ConstraintLayout = itemView.findViewById(R.id.qprime_item_layout1)
    private val itemLayout2: ConstraintLayout = itemView.findViewById(R.id.qprime_item_layout2)
    private val itemLayout3: ConstraintLayout = itemView.findViewById(R.id.qprime_item_layout3)
    private val itemLayout4: ConstraintLayout = itemView.findViewById(R.id.qprime_item_layout4)
    private val itemLayout5: ConstraintLayout = itemView.findViewById(R.id.qprime_item_layout5)
    private val itemLayout6: ConstraintLayout = itemView.findViewById(R.id.qprime_item_layout6)
    private val itemImage1: ImageView = itemView.findViewById(R.id.qprime_item1)
    private val itemImage2: ImageView = itemView.findViewById(R.id.qprime_item2)
    private val itemImage3: ImageView = itemView.findViewById(R.id.qprime_item3)
    private val itemImage4: ImageView = itemView.findViewById(R.id.qprime_item4)
    private val itemImage5: ImageView = itemView.findViewById(R.id.qprime_item5)
    private val itemImage6: ImageView = itemView.findViewById(R.id.qprime_item6)
    private val itemPrice1: CellItemTextView = itemView.findViewById(R.id.qprime_price1)
    private val itemPrice2: CellItemTextView = itemView.findViewById(R.id.qprime_price2)
    private val itemPrice3: CellItemTextView = itemView.findViewById(R.id.qprime_price3)
    private val itemPrice4: CellItemTextView = itemView.findViewById(R.id.qprime_price4)
    private val itemPrice5: CellItemTextView = itemView.findViewById(R.id.qprime_price5)
    private val itemPrice6: CellItemTextView = itemView.findViewById(R.id.qprime_price6)

    /**
     * A null or empty list returns without touching any view, so the cells keep whatever an
     * earlier bind left in them.
     */
    fun bindData(groupBuyList: List<SytadorSearchAPIResult>?) {
        if (!groupBuyList.isNullOrEmpty()) {
            setItems(groupBuyList)
        }
    }

    private fun setItems(groupBuyList: List<SytadorSearchAPIResult>) {
        val count = groupBuyList.size
        if (count > 0) {
            topItemLayout.visibility = View.VISIBLE

            // Always visits all six slots: with 3 results, slots 0 to 2 are filled and 3 to 5
            // cleared; with 8 results, only the first six are shown.
            for (i in 0 until 6) {
                if (i < count) {
                    val result: SytadorSearchAPIResult = groupBuyList[i]
                    val context: Context = itemView.context

                    // image
                    Qoo10GlideImageLoader.displayImage(context, result.getM4SImageUrl(), getImageView(i), CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))

                    // price
                    val sellPrice: Double = PriceUtils.calculateSellPrice(itemView.context, result, PriceUtils.GoodsType.normal)
                    getTextView(i).setSellPriceText(sellPrice, result.isSoldOut, "")

                    // link url
                    getLayout(i).setOnClickListener {
                        AppUtils.startActivityWithUrl(itemView.context, result.getLinkUrl())
                    }
                } else {
                    // Clearing the listener, image, background and price stops an empty slot from
                    // still showing or opening an item left from an earlier bind.
                    getLayout(i).setOnClickListener(null)
                    getImageView(i).setImageDrawable(null)
                    getImageView(i).setBackgroundResource(0)
                    getTextView(i).text = ""
                }
            }

            // Example: 3 results hide the bottom layout, while 4, 6 or more show it.
            if (count < 4) {
                bottomItemLayout.visibility = View.GONE
            } else {
                bottomItemLayout.visibility = View.VISIBLE
            }
        } else {
            topItemLayout.visibility = View.GONE
            bottomItemLayout.visibility = View.GONE
        }
    }

    /**
     * Slot 0 and any index outside 1 to 5 fall to the first view. getTextView and getLayout keep
     * the same mapping, so a slot's image, price and click target stay together.
     */
    private fun getImageView(position: Int): ImageView {
        return when (position) {
            1 -> itemImage2
            2 -> itemImage3
            3 -> itemImage4
            4 -> itemImage5
            5 -> itemImage6
            else -> itemImage1
        }
    }

    private fun getTextView(position: Int): CellItemTextView {
        return when (position) {
            1 -> itemPrice2
            2 -> itemPrice3
            3 -> itemPrice4
            4 -> itemPrice5
            5 -> itemPrice6
            else -> itemPrice1
        }
    }

    private fun getLayout(position: Int): ConstraintLayout {
        return when (position) {
            1 -> itemLayout2
            2 -> itemLayout3
            3 -> itemLayout4
            4 -> itemLayout5
            5 -> itemLayout6
            else -> itemLayout1
        }
    }

    /**
     * A null or empty link leaves the title and arrow listeners unchanged. Otherwise the cix query
     * value is read once, defaulting to "0" when absent, and both views share one listener that
     * sends it as the category_key extra.
     */
    fun setTitleLink(link: String?) {
        if (!TextUtils.isEmpty(link)) {
            val helper = UriHelper(link)
            val cix = helper.getParamterValue("cix", "0")
            val listener = View.OnClickListener { v ->
                val intent = Intent(v.context, GroupBuyActivity::class.java)
                intent.putExtra("category_key", cix)
                v.context.startActivity(intent)
            }

            title.setOnClickListener(listener)
            arrow.setOnClickListener(listener)
        }
    }
}
