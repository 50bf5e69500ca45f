/*
 * A RecyclerView holder for a "more" button that asks the SearchListener for more results and then
 * shows a loading animation on the button. bindData either hides the button or resets it to its
 * idle look with no left drawable. showLoadingIconView puts the animation in the left slot, and
 * the click handler checks that slot to see whether a load is still pending.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.AnimationDrawable
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.utils.DisplayUtils

class MoreButtonHolder(itemView: View, val viewType: Int,
                       val listener: SearchListener) : RecyclerView.ViewHolder(itemView) {

    private val moreButton: Button = itemView.findViewById(R.id.more_btn)

    fun bindData(isVisible: Boolean) {
        if (isVisible) {
            moreButton.visibility = View.VISIBLE
            moreButton.setText(R.string.more)
            moreButton.setBackgroundResource(R.drawable.comm_btn_search_more)

            // In the idle state there is 40dp of padding on each side; the loading state cuts the
            // left to 12dp to make room for the icon.
            val pixel = DisplayUtils.dpToPixel(40f)
            moreButton.setPadding(pixel, 0, pixel, 0)
            moreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            moreButton.setOnClickListener { view ->
                // Ignore clicks while the loading icon is shown
                if ((view as Button).compoundDrawables[0] == null) {
                    listener.onMoreClick(view, viewType)
                    showLoadingIconView()
                }
            }
        } else {
            moreButton.visibility = View.GONE
        }
    }

    fun showLoadingIconView() {
        // The cast below expects loading_animation_more to be an AnimationDrawable, which starts
        // running once it is set.
        moreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.loading_animation_more, 0, 0, 0)
        moreButton.setPadding(DisplayUtils.dpToPixel(12f), 0, DisplayUtils.dpToPixel(40f), 0)
        (moreButton.compoundDrawables[0] as AnimationDrawable).start()
    }

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int, listener: SearchListener): MoreButtonHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.btn_total_more, parent, false)
            // The viewType tag is set on the view before the holder is built.
            view.tag = viewType
            return MoreButtonHolder(view, viewType, listener)
        }
    }
}
