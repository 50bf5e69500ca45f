/*
 * Array-backed adapter that renders option entries in an OptionDetailListView, either as bare text
 * rows or as rows with a label, a thumbnail or colour chip, and a selection badge. getView lets
 * ArrayAdapter inflate or reuse the row, then reads the selected title from the parent list view.
 * It highlights the matching row and styles the label through setTextState. Thumbnails load
 * through Qoo10GlideImageLoader, and the requested URL is stored as a tag on the image view so
 * late results for a recycled row are discarded. setData replaces the contents and recomputes
 * whether any entry carries a colour code.
 */
package net.sytador.common.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.common.R
import net.sytador.common.jsonentity.option.OptionDetailData
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.SquareImageView
import net.sytador.common.views.option.OptionDetailListView

/**
 * 옵션 아이템 어댑터
 */
class OptionDetailAdapter(context: Context, layoutId: Int, textResId: Int, objects: ArrayList<OptionDetailData>, useImg: Boolean) :
        ArrayAdapter<OptionDetailData>(context, layoutId, textResId, objects) {

    /**
     * 5dp of padding applied above and below rows that show an image slot.
     */
    private val paddingTop = DisplayUtils.dpToPixel(5.0f)
    private val paddingBottom = DisplayUtils.dpToPixel(5.0f)
    var useImage: Boolean = false
    /**
     * True when at least one entry has a non-empty colorCode; the loop stops at the first such
     * entry.
     */
    var useColorChip: Boolean = false

    init {
        useImage = useImg
        for (data in objects) {
            if (data.colorCode != null && !TextUtils.isEmpty(data.colorCode)) {
                useColorChip = true
                break
            } else {
                useColorChip = false
            }
        }
    }

    /**
     * Replaces all entries. A null or empty list leaves the adapter empty and keeps useColorChip
     * at its previous value.
     */
    fun setData(list: List<OptionDetailData>?, useImage: Boolean) {
        clear()
        this.useImage = useImage
        if (list != null && !list.isEmpty()) {
            addAll(list)

            for (data in list) {
                if (data.colorCode != null && !TextUtils.isEmpty(data.colorCode)) {
                    useColorChip = true
                    break
                } else {
                    useColorChip = false
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // ArrayAdapter inflates or reuses the row and fills its textResId view from the item's
        // toString; setTextState then overwrites that text.
        val view = super.getView(position, convertView, parent)

        val data = getItem(position) ?: return view

        // The parent must be an OptionDetailListView; any other ViewGroup makes this cast throw
        // ClassCastException.
        val selectText = (parent as OptionDetailListView).getSelectedTitle()
        val selTitle = data.selClientValue
        // An empty selClientValue is never treated as selected.
        val isSelect = !TextUtils.isEmpty(selTitle) && selTitle == selectText
        if (isSelect) {
            view.setBackgroundColor(Color.parseColor("#ecf8ff"))
        } else {
            view.setBackgroundResource(R.drawable.bg_item_option)
        }

        // A layout whose root is itself a TextView has no image or badge, so only the label is
        // styled.
        if (view is TextView) {
            val textView = view as TextView
            setTextState(textView, selTitle, data.inventoryYn)
            return textView
        } else {
            val optionDetailTextView = view.findViewById<TextView>(R.id.option_detail)
            setTextState(optionDetailTextView, selTitle, data.inventoryYn)

            // These casts require the row layout to contain a SquareImageView with id image and an
            // ImageView with id badge.
            val image = view.findViewById<View>(R.id.image) as SquareImageView
            val badge = view.findViewById<View>(R.id.badge) as ImageView

            if (useImage || data.colorCode != null && !data.colorCode.isEmpty()) {
                image.visibility = View.VISIBLE
                badge.visibility = View.VISIBLE
                image.setBorderVisible(true)
                if (useImage && data.imgUrl != null && !data.imgUrl.isEmpty() && !data.imgUrl.isBlank()) {
                    image.setBackgroundColor(Color.parseColor("#00000000"))
                    val imgUrl = data.imgUrl
                    // The URL is kept under the R.id.image tag key. The callbacks compare against
                    // it, so a reused convertView now bound to another entry ignores the older
                    // result.
                    image.setTag(R.id.image, imgUrl)
                    Qoo10GlideImageLoader.loadBitmapImage(view.context, imgUrl, object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            if (image.getTag(R.id.image) == imgUrl) image.setImageResource(R.drawable.loading_vs)
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            if (resource != null && image.getTag(R.id.image) == imgUrl) image.setImageBitmap(resource)
                            return false
                        }
                    })
                } else {
                    // Clearing the tag makes any pending request for this view discard its result.
                    image.setTag(R.id.image, null)
                    image.setImageResource(0)
                    if (data.colorCode != null && !TextUtils.isEmpty(data.colorCode)) {
                        // Color.parseColor throws IllegalArgumentException for a colour code it
                        // cannot parse.
                        image.setBackgroundColor(Color.parseColor(data.colorCode))
                    } else {
                        image.setBackgroundColor(Color.parseColor("#00000000"))
                    }
                }
                badge.visibility = if (isSelect) View.VISIBLE else View.GONE
                view.setPadding(view.paddingLeft, paddingTop, view.paddingRight, paddingBottom)
            } else {
                image.visibility = View.GONE
                badge.visibility = View.GONE
            }
            return view
        }
    }

    private fun setTextState(text: TextView, clientValue: String, inventoryYN: String?) {
        text.text = clientValue
        // Entries whose inventoryYN equals "N", ignoring case, are greyed and struck through.
        // Null, empty or other values get the normal colour with strikethrough removed, which
        // matters because rows are reused.
        if (TextUtils.isEmpty(inventoryYN) || !inventoryYN!!.equals("N", ignoreCase = true)) {
            text.setTextColor(Color.parseColor("#474343"))

            if (text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG > 0) {
                text.paintFlags = text.paintFlags xor Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            text.setTextColor(Color.parseColor("#b1b1b1"))
            text.paintFlags = text.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

}
