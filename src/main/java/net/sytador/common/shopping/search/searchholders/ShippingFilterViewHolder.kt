/*
 * Shows the ship-from and ship-to filter buttons of a search result list, each as either a nation
 * flag or a text label. bind resolves each side separately in a fixed order: a flag image URL from
 * NationHashMap, then a local flag file, then the uppercased nation code as text. An empty code or
 * a category named "ALL" shows the shared all-nations string instead. The buttons forward taps to
 * the SearchFilter found on the hosting context, and setViewListener hands the ship-to label to a
 * tooltip listener.
 */
package net.sytador.common.shopping.search.searchholders

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LocalImageTask
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.ShipToToolTipView

class ShippingFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val shippingFromBtn: ConstraintLayout
    private val shippingToBtn: ConstraintLayout
    private val shippingFromIcon: ImageView
    private val shippingToIcon: ImageView
    private val shippingFromText: TextView
    private val shippingToText: TextView

    /**
     * Set in init only when the view's context implements SearchFilter. Otherwise it stays null
     * and both buttons ignore taps.
     */
    private var searchFilter: SearchFilter? = null

    /**
     * Shared NationHashMap instance that maps a nation code to a flag URL or a local icon path.
     */
    private val mNationMap: NationHashMap = NationHashMap.getInstance()

    init {
        shippingFromBtn = itemView.findViewById(R.id.search_shipping_from_button)
        shippingFromBtn.setOnClickListener { searchFilter?.showShipFromDialog() }

        shippingToBtn = itemView.findViewById(R.id.search_shipping_to_button)
        shippingToBtn.setOnClickListener { searchFilter?.showShipToDialog() }

        shippingFromIcon = itemView.findViewById(R.id.search_shipping_from_icon)
        shippingToIcon = itemView.findViewById(R.id.search_shipping_to_icon)

        shippingFromText = itemView.findViewById(R.id.search_shipping_from_text)
        shippingToText = itemView.findViewById(R.id.search_shipping_to_text)

        (itemView.context as? SearchFilter)?.let { searchFilter = it }
    }

    fun setViewListener(viewListener: ShipToToolTipView.ViewListener?) {
        // Passes the ship-to label view to the listener, and a null listener makes this call do
        // nothing.
        viewListener?.onAttached(shippingToText)
    }

    fun bind(shipFrom: CategorySearchResult?, shipTo: CategorySearchResult?) {
        // A null argument leaves that button showing whatever it showed before, which matters when
        // the holder is rebound.
        if (shipFrom != null) {
            // A code of "ab" with the name "ALL" still shows the all-nations string, because the
            // name check applies before any lookup by code.
            if (!TextUtils.isEmpty(shipFrom.categoryCode) && !"ALL".equals(shipFrom.categoryName, ignoreCase = true)) {
                val flagUrl = mNationMap.getNationFlagImageUrl(shipFrom.categoryCode)
                if (!TextUtils.isEmpty(flagUrl)) {
                    setNationFlagWithUrl(shippingFromIcon, shippingFromText, flagUrl)
                } else {
                    // Reached only when no flag URL exists. A code with neither a URL nor a file
                    // path, such as "ab", is shown as "AB".
                    if (mNationMap.getIconFilePath(shipFrom.categoryCode) != null) {
                        setNationFlagWithFilePath(shippingFromIcon, shippingFromText, mNationMap.getIconFilePath(shipFrom.categoryCode), shipFrom.categoryCode)
                    } else {
                        setText(shippingFromIcon, shippingFromText, shipFrom.categoryCode.toUpperCase())
                    }
                }
            } else {
                setText(shippingFromIcon, shippingFromText, itemView.context.getString(R.string.search_shipping_all))
            }
        }

        // Same lookup order as ship-from, applied to the ship-to views.
        if (shipTo != null) {
            if (!TextUtils.isEmpty(shipTo.categoryCode) && !"ALL".equals(shipTo.categoryName, ignoreCase = true)) {
                val flagUrl = mNationMap.getNationFlagImageUrl(shipTo.categoryCode)
                if (!TextUtils.isEmpty(flagUrl)) {
                    setNationFlagWithUrl(shippingToIcon, shippingToText, flagUrl)
                } else {
                    if (mNationMap.getIconFilePath(shipTo.categoryCode) != null) {
                        setNationFlagWithFilePath(shippingToIcon, shippingToText, mNationMap.getIconFilePath(shipTo.categoryCode), shipTo.categoryCode)
                    } else {
                        setText(shippingToIcon, shippingToText, shipTo.categoryCode.toUpperCase())
                    }
                }
            } else {
                setText(shippingToIcon, shippingToText, itemView.context.getString(R.string.search_shipping_all))
            }
        }
    }

    private fun setIcon(iconView: ImageView, textView: TextView, path: String, name: String) {
        textView.visibility = View.GONE
        iconView.visibility = View.VISIBLE
        setIconImage(iconView, textView, path, name)
    }

    /**
     * Text and icon are shown one at a time: setting text hides the icon, and the flag setters
     * below do the reverse.
     */
    private fun setText(iconView: ImageView, textView: TextView, text: String) {
        textView.visibility = View.VISIBLE
        iconView.visibility = View.GONE
        textView.text = text
    }

    private fun setNationFlagWithUrl(iconView: ImageView, textView: TextView, url: String) {
        textView.visibility = View.GONE
        iconView.visibility = View.VISIBLE
        Qoo10GlideImageLoader.displayImage(itemView.context, url, iconView, RequestOptions())
    }

    private fun setNationFlagWithFilePath(iconView: ImageView, textView: TextView, path: String, name: String) {
        textView.visibility = View.GONE
        iconView.visibility = View.VISIBLE
        setIconImage(iconView, textView, path, name)
    }

    // Loads the flag from a local file; falls back to the nation name as text if it can't be read.
    private fun setIconImage(iconView: ImageView, textView: TextView, filePath: String, name: String) {
        object : LocalImageTask() {
            override fun onResultDelivery(bitmaps: Array<Bitmap?>?) {
                super.onResultDelivery(bitmaps)
                // Only the first bitmap is used. A null array, an empty array or a null first
                // entry all count as a failed read.
                if (bitmaps != null && bitmaps.isNotEmpty() && bitmaps[0] != null) {
                    // The bitmap is scaled by the factor AppUtils derives from the context before
                    // it becomes the icon drawable.
                    val scaledFlagImage = AppUtils.getScaledDrawable(itemView.context, bitmaps[0]!!, AppUtils.getScaleFactor(itemView.context))
                    iconView.setImageDrawable(scaledFlagImage)
                } else {
                    // The fallback calls setText, which also hides the icon that
                    // setNationFlagWithFilePath made visible.
                    setText(iconView, textView, name)
                }
            }
        }.getBitmaps(filePath)
    }
}
