/*
 * Binds one option entry into an inflated option row for a RecyclerView. bind first checks whether
 * the row is the selected one by matching its client value against the passed title. It then
 * styles the label through setTextState, which marks out-of-stock entries and hands off to
 * setSpanTextColor to tint a matched keyword. Finally it shows a loaded thumbnail, a solid colour
 * chip or no image at all, and sets the vertical padding to match. The holder remembers the URL it
 * last requested, so image callbacks that arrive after the holder has been rebound are ignored.
 */
package net.sytador.common.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.common.R
import net.sytador.common.databinding.ItemOptionViewBinding
import net.sytador.common.jsonentity.option.OptionDetailData
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class ItemViewHolder(val context: Context, val card: ItemOptionViewBinding) : RecyclerView.ViewHolder(card.root) {

    /**
     * Holds the last value passed to bind; a thumbnail URL is requested only while this is true.
     */
    var useImage = false
    private val paddingTop = DisplayUtils.dpToPixel(5.0f)
    private val paddingBottom = DisplayUtils.dpToPixel(5.0f)
    /**
     * Holds the entry's selValue from the latest bind, while the label on screen shows
     * selClientValue.
     */
    var text: String = ""
    /**
     * Holds the URL of the request issued by the latest bind, or null when the row shows a colour
     * chip or nothing. The Glide callbacks compare against it to drop results meant for an earlier
     * binding.
     */
    private var boundImgUrl: String? = null

    fun bind(data: OptionDetailData, useImg: Boolean, selTitle: String) {
        useImage = useImg
        val selClientValue: String = data.selClientValue
        // An empty client value never counts as selected, even when selTitle is also empty.
        val isSelected: Boolean = (!TextUtils.isEmpty(selClientValue) && selClientValue == selTitle)
        text = data.selValue
        // Both branches set a background, so a recycled row never keeps the previous highlight.
        if (isSelected) {
            card.itemOptionView.setBackgroundColor(Color.parseColor("#ecf8ff"))
        } else {
            card.itemOptionView.setBackgroundResource(R.drawable.bg_item_option)
        }
        setTextState(card.optionDetail, selClientValue, data.inventoryYn, data.keyword)

        // The image slot appears when images are enabled or when the entry has a non-empty
        // colorCode; with useImg false, an entry with a colour code still gets a chip.
        if (useImage || data.colorCode != null && data.colorCode.isNotEmpty()) {
            card.image.visibility = View.VISIBLE
            card.badge.visibility = View.VISIBLE
            card.image.setBorderVisible(true)
            // isBlank also covers the empty case, so an empty or whitespace-only URL falls through
            // to the colour chip branch.
            if (useImage && data.imgUrl != null && data.imgUrl.isNotEmpty() && !data.imgUrl.isBlank()) {
                card.image.setBackgroundColor(Color.parseColor("#00000000"))
                val requestUrl = data.imgUrl
                // requestUrl stays fixed inside this listener, while boundImgUrl changes on every
                // rebind; a mismatch means the result belongs to an older binding.
                boundImgUrl = requestUrl
                Qoo10GlideImageLoader.loadBitmapImage(itemView.context, data.imgUrl, object : RequestListener<Bitmap>{
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        // Returning false from either callback leaves the event to Glide's normal
                        // handling of its target.
                        if (boundImgUrl != requestUrl) return false
                        card.image.setImageResource(R.drawable.loading_vs)
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (resource != null && boundImgUrl == requestUrl) card.image.setImageBitmap(resource)
                        return false
                    }
                })
            } else {
                boundImgUrl = null
                // Clears any bitmap left from an earlier binding of this recycled view.
                card.image.setImageResource(0)
                if (data.colorCode != null && !TextUtils.isEmpty(data.colorCode)) {
                    // Color.parseColor throws IllegalArgumentException for a colour code it cannot
                    // parse.
                    card.image.setBackgroundColor(Color.parseColor(data.colorCode))
                } else {
                    card.image.setBackgroundColor(Color.parseColor("#00000000"))
                }
            }
            // The badge was made visible above and is narrowed here to selected rows only.
            card.badge.visibility = if (isSelected) View.VISIBLE else View.GONE
            // Rows with an image slot get 5dp of top and bottom padding; the else branch resets it
            // to zero because row views are reused.
            card.itemOptionView.setPadding(card.itemOptionView.paddingLeft, paddingTop, card.itemOptionView.paddingRight, paddingBottom)
        } else {
            card.image.visibility = View.GONE
            card.badge.visibility = View.GONE
            card.itemOptionView.setPadding(card.itemOptionView.paddingLeft, 0, card.itemOptionView.paddingRight, 0)
        }
    }

    /**
     * A case-insensitive inventoryYN of "N" renders the value grey with strikethrough. Null, empty
     * or any other value renders it dark and removes the strikethrough.
     */
    private fun setTextState(textView: TextView, clientValue: String, inventoryYN: String?, keyword: String?) {
        textView.text = clientValue
        if (TextUtils.isEmpty(inventoryYN) || !inventoryYN.equals("N", ignoreCase = true)) {
            textView.setTextColor(Color.parseColor("#474343"))
            // The strikethrough bit is toggled off only when it is present, since xor on a clear
            // bit would set it.
            if (textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG > 0) textView.paintFlags = textView.paintFlags xor Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.setTextColor(Color.parseColor("#b1b1b1"))
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        if (TextUtils.isEmpty(keyword) || keyword == "") return

        // keyword is non-null here because the isEmpty check above returned for null.
        setSpanTextColor(keyword!!, textView, clientValue)

    }

    /**
     * Highlights the first case-insensitive occurrence of keyword in value with the theme colour.
     * For example, value "Red Large" and keyword "large" give index 4 and length 5, so characters
     * 4 to 9 are coloured. With no match, the plain text set by setTextState is left as it is.
     */
    private fun setSpanTextColor(keyword: String, textView: TextView, value: String) {
        val compareTarget = value.toLowerCase()
        val keywordCompare = keyword.toLowerCase()
        val findindex = compareTarget.indexOf(keywordCompare)
        val findlength = keyword.length
        val spannable = SpannableStringBuilder(value)
        val spanColor = context.resources.getColor(R.color.theme_color)
        if (findlength > 0 && findindex > -1) {
            spannable.setSpan(ForegroundColorSpan(spanColor), findindex, findindex + findlength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannable
        }
    }

}
