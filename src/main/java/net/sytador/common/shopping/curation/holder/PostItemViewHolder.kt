package net.sytador.common.shopping.curation.holder

import android.view.View

import net.sytador.common.shopping.curation.data.QstyleSearchPostInfo
import net.sytador.common.shopping.curation.view.PostItemView
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

class PostItemViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String?>(itemView) {
    private var mItemView: PostItemView? = null

    init {
        // Any other view type leaves mItemView null, and the two-argument bindData then has no
        // effect.
        if(itemView is PostItemView) {
            mItemView = itemView
        }
    }

    fun bindData(itemPos: Int, item: QstyleSearchPostInfo.QstyleSearchPost?) {
        if (mItemView != null) {
            // When mItemView is set, item must not be null, because it is forced with !!.
            mItemView!!.bindData(itemPos, item!!)
        }
    }

    override fun bindData(data: String?) {

    }

    companion object {
        const val VIEW_TYPE = 4
    }
}
