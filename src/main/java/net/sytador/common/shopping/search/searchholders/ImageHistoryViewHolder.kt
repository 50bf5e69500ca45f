/*
 * Shows the title row of an image search: a back button that finishes the activity, an optional
 * keyword with an arrow, an image button that opens a dialog with the searched image, and a result
 * text. bindData chooses between a single line and a two-line layout, moving the image button
 * below the keyword when the row would be wider than the screen. Holders are created only through
 * newInstance, which inflates the layout and tags the view with its viewType.
 */
package net.sytador.common.shopping.search.searchholders

import android.app.Activity
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.shopping.search.OriginImageDialog
import net.sytador.common.utils.DisplayUtils

class ImageHistoryViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Created once per holder. bindData only swaps the URL it will show.
     */
    private val imageDialog: OriginImageDialog
    private val keywordText: TextView
    private val searchResult: TextView
    private val imageButton: Button
    private val arrowImage: ImageView
    private val backButton: ImageButton

    init {
        imageDialog = OriginImageDialog(itemView.context)

        keywordText = itemView.findViewById(R.id.keyword)
        searchResult = itemView.findViewById(R.id.search_result)
        imageButton = itemView.findViewById(R.id.image_btn)
        arrowImage = itemView.findViewById(R.id.arrow_image)
        backButton = itemView.findViewById(R.id.back_btn)

        imageButton.setOnClickListener { v -> imageDialog.show() }

        // Requires the holder's context to be an Activity, and closing the screen is the back
        // button's whole action.
        backButton.setOnClickListener { v -> (itemView.context as Activity).finish() }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so each child reports its natural width. For
     * example, on a 1080 px screen with a 120 px back button, a total of 1000 px exceeds 960 and
     * returns true.
     */
    private fun isOverMaxWidthKeywordView(): Boolean {
        itemView.measure(0, 0)

        val dm = DisplayMetrics()
        val windowManager = (itemView.context as Activity).windowManager
        windowManager.defaultDisplay.getMetrics(dm)

        return keywordText.measuredWidth + imageButton.measuredWidth + searchResult.measuredWidth + arrowImage.measuredWidth > dm.widthPixels - backButton.measuredWidth
    }

    /**
     * The rules are changed in place on the existing layout params, so each branch must undo rules
     * set by the other branches. Passing 0 as the anchor removes a rule.
     */
    fun bindData(keyword: String?, imageUrl: String?) {
        imageDialog.setImageUrl(imageUrl)

        val imageRlp = imageButton.layoutParams as RelativeLayout.LayoutParams
        val searchRlp = searchResult.layoutParams as RelativeLayout.LayoutParams
        val keywordRlp = keywordText.layoutParams as RelativeLayout.LayoutParams
        val arrowRlp = arrowImage.layoutParams as RelativeLayout.LayoutParams

        if (!TextUtils.isEmpty(keyword)) {
            arrowImage.visibility = View.VISIBLE
            keywordText.visibility = View.VISIBLE

            keywordText.text = keyword

            // When the row is too wide, the image button moves below the keyword, starting after
            // the back button. Vertical centering is removed from all four views, and the arrow
            // gets a 10 dp top padding.
            if (isOverMaxWidthKeywordView()) {
                imageRlp.addRule(RelativeLayout.BELOW, R.id.keyword)
                imageRlp.addRule(RelativeLayout.RIGHT_OF, R.id.back_btn)
                imageRlp.addRule(RelativeLayout.CENTER_VERTICAL, 0)

                searchRlp.addRule(RelativeLayout.CENTER_VERTICAL, 0)

                keywordRlp.addRule(RelativeLayout.CENTER_VERTICAL, 0)

                arrowRlp.addRule(RelativeLayout.CENTER_VERTICAL, 0)
                arrowImage.setPadding(0, DisplayUtils.dpToPixel(10f), 0, 0)

            } else {
                // When the row fits, everything stays on one line: the image button follows the
                // arrow, all views are vertically centered, and the arrow's padding is reset.
                imageRlp.addRule(RelativeLayout.BELOW, 0)
                imageRlp.addRule(RelativeLayout.RIGHT_OF, R.id.arrow_image)
                imageRlp.addRule(RelativeLayout.CENTER_VERTICAL)

                searchRlp.addRule(RelativeLayout.CENTER_VERTICAL)

                keywordRlp.addRule(RelativeLayout.CENTER_VERTICAL)

                arrowRlp.addRule(RelativeLayout.CENTER_VERTICAL)
                arrowImage.setPadding(0, 0, 0, 0)
            }

        } else {
            arrowImage.visibility = View.GONE
            keywordText.visibility = View.GONE

            // Without a keyword, the image button sits right after the back button. The BELOW rule
            // from an earlier overflow bind is cleared here.
            imageRlp.addRule(RelativeLayout.BELOW, 0)
            imageRlp.addRule(RelativeLayout.RIGHT_OF, R.id.back_btn)
            imageRlp.addRule(RelativeLayout.CENTER_VERTICAL)

            searchRlp.addRule(RelativeLayout.CENTER_VERTICAL)
        }
    }

    companion object {
        /**
         * The only way to create this holder. The view is inflated without attaching it to the
         * parent, so RecyclerView can add it itself.
         */
        fun newInstance(parent: ViewGroup, viewType: Int): ImageHistoryViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_image_search_title, parent, false)
            // The viewType is stored on the root view's tag so code holding only the view can read
            // it.
            view.tag = viewType
            return ImageHistoryViewHolder(view)
        }
    }
}
