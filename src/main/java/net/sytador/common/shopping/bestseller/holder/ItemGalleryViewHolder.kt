/*
 * Fills one best-seller grid cell built around a GalleryItemView, plus a flag label and a
 * selection overlay, all looked up once from the inflated layout. bindData is the base step: it
 * restores visibility, numbering, background and divider colors, and wires a tap that opens the
 * goods page for the item's gdNo. The init methods then restyle the same cell for a best-value,
 * global, selected or Qoobo slot by overwriting colors and visibilities that bindData set, so they
 * only take effect when called after it. initEmptyBestValue hides the gallery view until the next
 * bindData shows it again.
 */
package net.sytador.common.shopping.bestseller.holder

import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import java.util.Locale

import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.jsonentity.QooboSytadorSearchAPIResult
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.GalleryItemView

class ItemGalleryViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<SytadorSearchAPIResult?>(itemView) {
    private val mGalleryItemView: GalleryItemView = itemView.findViewById(R.id.gallery_item_view)
    private val mOnlySupporterFlag: AppCompatTextView = itemView.findViewById(R.id.only_supporter_flag)
    private val mSelectedView: View = itemView.findViewById(R.id.gallery_selected_view)

    /**
     * Alignment is set once per holder at construction, so rebinding never needs to repeat it.
     */
    init {
        mGalleryItemView.setVerticalAlign(true)
    }

    override fun bindData(item: SytadorSearchAPIResult?, currentShipTo: String?) {
        // A null item returns before any change, so the cell keeps everything from its previous
        // binding.
        if (item == null) return

        // Needed because initEmptyBestValue sets this reused view to GONE, and nothing else here
        // makes it visible again.
        mGalleryItemView.visibility = View.VISIBLE
        mGalleryItemView.initCell(item, currentShipTo)
        mGalleryItemView.getDivider().setBackgroundColor(Color.parseColor("#eeeeee"))
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB))
            mGalleryItemView.getShipDivider().setBackgroundColor(Color.parseColor("#eeeeee"))
        else
            mGalleryItemView.getShipDivider().setBackgroundColor(Color.parseColor("#f2f2f2"))
        itemView.setBackgroundColor(Color.WHITE)
        mGalleryItemView.getmNumber().visibility = View.VISIBLE
        mGalleryItemView.getmNumber().text = item.bestSellerNumbering.toString()
        // The listener captures this item, so a tap uses the gdNo bound at that time; a
        // Qoobo-subtype item opens through the Qoobo goods path, and any other item through the
        // web activity.
        mGalleryItemView.setOnClickListener {
            val webSiteUrl = AppInitializer.sApplicationInfo.webSiteUrl
            val link = String.format("%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s", webSiteUrl, item.gdNo)

            if (item is QooboSytadorSearchAPIResult) {
                startGoodsPageFromQoobo(context, link)
            } else {
                startWebActivity(context, link)
            }
        }

        mGalleryItemView.showSoldCountView()
    }

    fun initEmptyBestValue() {
        mGalleryItemView.visibility = View.GONE
        itemView.setBackgroundColor(context.resources.getColor(R.color.best_seller_bestvalue))
    }

    fun initBestValue(wisFarmOrderLimitProjectNo: Int, wisFarmDiscountProjectNo: Int) {
        mGalleryItemView.getmNumber().visibility = View.GONE
        itemView.setBackgroundColor(context.resources.getColor(R.color.best_seller_bestvalue))
        mGalleryItemView.getDivider().setBackgroundColor(Color.parseColor("#dfd2f1"))
        mGalleryItemView.getShipDivider().setBackgroundColor(Color.parseColor("#dfd2f1"))

        // A negative number counts as no project: order limit alone shows the supporter-only text,
        // discount alone the supporter-discount text, both the combined text, and neither hides
        // the flag; for example (2, -1) gives the supporter-only text.
        if (wisFarmOrderLimitProjectNo >= 0 && wisFarmDiscountProjectNo < 0) {
            mOnlySupporterFlag.visibility = View.VISIBLE
            mOnlySupporterFlag.setText(R.string.main_wisfarm_supporter_only)
        } else if (wisFarmOrderLimitProjectNo < 0 && wisFarmDiscountProjectNo >= 0) {
            mOnlySupporterFlag.visibility = View.VISIBLE
            mOnlySupporterFlag.setText(R.string.main_wisfarm_supporter_discount)
        } else if (wisFarmOrderLimitProjectNo >= 0 && wisFarmDiscountProjectNo >= 0) {
            mOnlySupporterFlag.visibility = View.VISIBLE
            mOnlySupporterFlag.setText(R.string.main_wisfarm_supporter_only_discount)
        } else
            mOnlySupporterFlag.visibility = View.GONE
    }


    fun initGlobalItem(itemNumber: Int) {
        itemView.setBackgroundColor(context.resources.getColor(R.color.best_seller_global))
        mGalleryItemView.getmNumber().visibility = View.VISIBLE
        mGalleryItemView.getmNumber().setBackgroundResource(R.drawable.globalqshop_flg)
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so 12 shows as "12".
        mGalleryItemView.getmNumber().text = String.format(Locale.ENGLISH, "%d", itemNumber)
    }

    fun initSelectedItem(selected: Boolean) {
        // The false branch clears the drawable so that a reused holder loses an earlier selection.
        if (selected) mSelectedView.setBackgroundResource(R.drawable.best_seller_selected_bg)
        else mSelectedView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun initQooboItem() {
        // bindData calls showSoldCountView, so this has to run after it for the sold count to stay
        // hidden.
        mGalleryItemView.getmNumber().visibility = View.GONE
        mGalleryItemView.goneSoldCountView()
        mGalleryItemView.goneFlagReviewLayout()
    }
}
