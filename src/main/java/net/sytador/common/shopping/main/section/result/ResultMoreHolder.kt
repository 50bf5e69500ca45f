/*
 * Base holder for a "more results" button: a tap swaps the label to loading text, blocks further
 * taps and calls the subclass's drawMore. The subclass must call finishLoading when it is done,
 * which makes the button tappable again and restores the arrow and label.
 */
package net.sytador.common.shopping.main.section.result

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils

abstract class ResultMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mContext: Context = itemView.context

    private val mMoreBtn: TextView

    init {
        mMoreBtn = itemView.findViewById(R.id.more_btn)
        mMoreBtn.isClickable = true
        mMoreBtn.setOnClickListener {
            showLoadingIconView()
            // Blocking taps stops repeated taps from starting another drawMore before
            // finishLoading runs.
            mMoreBtn.isClickable = false
            drawMore()
        }
    }

    abstract fun drawMore()

    fun moreBtnVisible(visible: Boolean) {
        if (visible) {
            mMoreBtn.visibility = View.VISIBLE
        } else {
            mMoreBtn.visibility = View.GONE
        }
    }

    fun finishLoading() {
        mMoreBtn.isClickable = true
        stopLoadingIconView()
    }

    fun showLoadingIconView() {
        mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        mMoreBtn.text = itemView.context.getString(R.string.loading_text)
    }

    private fun stopLoadingIconView() {
        mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Restores 29dp side padding before the arrow drawable goes back on the right.
        mMoreBtn.setPadding(DisplayUtils.dpToPixel(29.0f), 0, DisplayUtils.dpToPixel(29.0f), 0)
        mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_arrow_more, 0)
        mMoreBtn.text = mContext.getString(R.string.search_more_results)
    }

}
