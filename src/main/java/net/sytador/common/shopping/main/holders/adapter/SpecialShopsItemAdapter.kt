/*
 * Binds a list of search results to special-shop cells, each showing an image, a computed sell
 * price and, when the item has a link, a click that opens it. The list is handed in through
 * bindData and read by getItemCount and onBindViewHolder, and views are looked up by id on each
 * bind because the holder keeps no binding.
 */
package net.sytador.common.shopping.main.holders.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemViewSpecialShopsBinding
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.CellItemTextView

class SpecialShopsItemAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable so bindData can pass null; every reader treats null as an empty list.
     */
    private var itemList: List<SytadorSearchAPIResult>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holderBinding = ItemViewSpecialShopsBinding.inflate(LayoutInflater.from(context), parent, false)
        // The binding is not kept, so onBindViewHolder finds its child views by id each time it
        // runs.
        return object : RecyclerView.ViewHolder(holderBinding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With a null list nothing is bound, though getItemCount already reports zero in that
        // case.
        itemList?.get(position)?.let { item ->
            Qoo10GlideImageLoader.displayImage(holder.itemView.context, item.m4SImageUrl, holder.itemView.findViewById<ImageView>(R.id.image_view),
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_m))
            holder.itemView.findViewById<CellItemTextView>(R.id.price_text_view).let {
                displayPriceText(it, item, position)
            }
            // The listener is set when a link exists and cleared otherwise, so a recycled
            // view does not keep the click action of an earlier item.
            if (!TextUtils.isEmpty(item.linkUrl)) {
                holder.itemView.setOnClickListener {
                    AppUtils.startActivityWithUrl(context, item.linkUrl)
                }
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    private fun displayPriceText(view: CellItemTextView, item: SytadorSearchAPIResult, pos: Int) {
        // The price is computed for the normal goods type, and the item's sold-out flag is passed
        // to the cell along with it.
        view.setSellPriceText(PriceUtils.calculateSellPrice(context, item, PriceUtils.GoodsType.normal), item.isSoldOut, "")
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    fun bindData(list: List<SytadorSearchAPIResult>?) {
        itemList = list
    }
}
