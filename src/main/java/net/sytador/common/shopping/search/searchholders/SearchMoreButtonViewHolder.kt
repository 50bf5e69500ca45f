/*
 * Base holder for a button that loads more results. A tap switches the button to loading text,
 * makes it unclickable, and then calls the subclass's drawMore. The caller must call finishLoading
 * when loading ends, which makes the button clickable again and restores the arrow icon, padding
 * and label. moreBtnVisible only shows or hides the button.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.view.View
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.DisplayUtils

abstract class SearchMoreButtonViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    private var mMoreBtn: TextView
    private val mContext: Context

    init {
        mContext = itemView.context
        mMoreBtn = findViewById(R.id.more_btn) as TextView
        mMoreBtn.isClickable = true
        mMoreBtn.setOnClickListener {
            // The loading state is set before drawMore, so repeat taps are ignored until
            // finishLoading.
            showLoadingIconView()
            drawMore()
        }
    }

    fun moreBtnVisible(isVisible: Boolean) {
        if (isVisible) {
            mMoreBtn.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space.
            mMoreBtn.visibility = View.GONE
        }
    }

    fun finishLoading() {
        mMoreBtn.isClickable = true
        stopLoadingIconView()
    }

    /**
     * 더보기 버튼 로딩중.
     */
    fun showLoadingIconView() {
        // Clears any icon so only the loading text shows.
        mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        mMoreBtn.text = mContext.getString(R.string.loading_text)

        mMoreBtn.isClickable = false
    }

    private fun stopLoadingIconView() {
        mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Sets 29dp of padding on each side before the arrow icon is put back on the right.
        mMoreBtn.setPadding(DisplayUtils.dpToPixel(29f), 0, DisplayUtils.dpToPixel(29f), 0)
        mMoreBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_arrow_more, 0)
        mMoreBtn.text = mContext.getString(R.string.search_more_results)
    }

    abstract fun drawMore()
}
