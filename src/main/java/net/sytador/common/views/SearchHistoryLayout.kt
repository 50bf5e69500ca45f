/*
 * Shows search-history keywords as a wrapping row of inflated item views, one child per keyword in
 * list order. setData builds each item with the keyword text, an event icon loaded through the
 * image loader when the helper returns a non-empty URL, a click that reports the keyword to the
 * listener, and a delete button. A delete removes the keyword from itemList and the child at the
 * same position, then reports the keyword and the remaining count. removeItem therefore relies on
 * each child's index matching its keyword's index in the list.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.common.R
import net.sytador.common.utils.MamegoKeywordDataHelper
import net.sytador.common.utils.Qoo10GlideImageLoader

class SearchHistoryLayout @JvmOverloads
constructor(val mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LineFeedLayout(mContext, attrs, defStyle) {

    // Set through setListener; while it is null, clicks report nothing and deletions still remove
    // the item.
    private var listener: HistoryItemListener? = null
    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    // Holds the list passed to setData itself rather than a copy, so removeItem also removes
    // keywords from the caller's list.
    private var itemList: ArrayList<String> = ArrayList()

    fun clearView() {
        removeAllViews()
    }

    // Appends one child per keyword to any children already present; clearView removes the
    // children but leaves itemList as it was set here.
    fun setData(keywordList: ArrayList<String>) {
        this.itemList = keywordList
        for (keyword in keywordList) {

            val view = layoutInflater.inflate(R.layout.view_line_feed_text_item, this, false)
            val textView = view.findViewById<TextView>(R.id.line_feed_item_text_view)
            val mamegoImageView = view.findViewById<AppCompatImageView>(R.id.mamego_image)
            val deleteButton = view.findViewById<ImageView>(R.id.line_feed_item_delete_button)
            val rootView = view.findViewById<LinearLayout>(R.id.line_feed_item_root_view)

            // Enlarge the delete button's touch area once it has been laid out
            rootView.post {
                val hitRect = Rect()
                deleteButton.getHitRect(hitRect)
                // Widens the hit rectangle by 20 pixels on every side, in the parent's
                // coordinates: a button at (100, 10, 124, 34) becomes (80, -10, 144, 54).
                hitRect.left -= 20
                hitRect.top -= 20
                hitRect.right += 20
                hitRect.bottom += 20
                (deleteButton.parent as? View)?.touchDelegate = TouchDelegate(hitRect, deleteButton)
            }

            textView.text = keyword

            var hasMamegoIconUrl = false
            val mamegoUrl = MamegoKeywordDataHelper.getInstance().getEventKeywordImageUrl(keyword)
            if (mamegoUrl != null && mamegoUrl.isNotEmpty()) {
                hasMamegoIconUrl = true
            }

            if (hasMamegoIconUrl) {
                Qoo10GlideImageLoader.loadDrawableImage(mContext, mamegoUrl, object : RequestListener<Drawable> {

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        mamegoImageView.visibility = View.GONE
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target after the icon is hidden.
                        return false;
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (resource != null) {
                            mamegoImageView.setImageDrawable(resource)
                            mamegoImageView.visibility = View.VISIBLE
                        } else {
                            mamegoImageView.visibility = View.GONE
                        }
                        return false;
                    }
                })
            } else {
                mamegoImageView.visibility = View.GONE
            }

            view.setOnClickListener {
                listener?.onItemClicked(keyword)
            }
            deleteButton.setOnClickListener {
                removeItem(keyword)
            }
            addView(view)
        }
    }

    private fun removeItem(keyword: String) {
        // The position is read before removal and is used as the child index. With keywords a, b,
        // c, deleting b gives 1, so the second child is removed and the listener receives b and 2.
        val removePosition = itemList.indexOf(keyword)
        itemList.remove(keyword)

        // Once the last keyword is gone, all children are cleared in one step.
        if (itemList.size == 0) {
            removeAllViews()
        } else {
            removeViewAt(removePosition)
        }

        listener?.onItemDeleted(keyword, itemList.size)
    }

    fun setListener(listener: HistoryItemListener?) {
        this.listener = listener
    }

    interface HistoryItemListener {
        fun onItemClicked(keyword: String)
        fun onItemDeleted(keyword: String, remainItems: Int)
    }
}
