/*
 * Shows a reload button as a full-width list item that calls the subclass's reloadData when
 * tapped. It binds no data and starts 400dp tall until setHeight replaces its layout params.
 */
package net.sytador.common.shopping.curation.holder

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.DisplayUtils

/**
 * Description : reload view holder
 */
abstract class ReloadHolder : MainBaseRecyclerViewAdapter<Any?>, DataBindable<Any?> {
    private val reloadBtn: Button

    constructor(view: View)
            : super(view) {
        reloadBtn = view.findViewById(R.id.refresh_btn)
        reloadBtn.setOnClickListener { reloadData() }
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPixel(400f))
    }

    /**
     * height is in pixels, unlike the dp value used in the constructor; the whole layout params
     * object is replaced and full width is kept.
     */
    fun setHeight(height: Int) {
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
    }

    abstract fun reloadData()

    override fun bindData(`object`: Any?) {}

    companion object {
        const val VIEW_TYPE = 20
    }
}
