/*
 * Gives a shops tab row the live adapter state: both getters read the adapter on every access, and
 * a null mCurrentSearch yields a new empty SearchInfo.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.View
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.viewholders.ShopsTabViewHolder

class ShopsViewHolder(itemView: View, private val adapter: SearchPagerAdapter, context: Context, listener: SearchPagerAdapterListener)
    : ShopsTabViewHolder(context, itemView, listener) {

    override val currentSearch: SearchInfo get() = adapter.mCurrentSearch ?: SearchInfo()

    override val currentSearchByTab: SearchInfoByTab get() = adapter.mCurrentSearchByTab
}
