package net.sytador.common.shopping.curation.holder

import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

abstract class LoadingHolder(itemView: View) : MainBaseRecyclerViewAdapter<Any?>(itemView),
    DataBindable<Any?> {
    private val moreBtn: Button = itemView.findViewById<View>(R.id.btnLoad) as Button
    private val progressBar: ProgressBar = itemView.findViewById<View>(R.id.progressBar) as ProgressBar

    init {
        // Sets RecyclerView layout params so the footer fills the list's width and wraps its
        // height.
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        moreBtn.setOnClickListener {
            // The button stays visible while loading; only the progress bar appears.
            progressBar.visibility = View.VISIBLE
            onClickLoadMore()
        }
    }

    override fun bindData(data: Any?) {
        moreBtn.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    abstract fun onClickLoadMore()

    companion object {
        const val VIEW_TYPE = 19
    }
}
