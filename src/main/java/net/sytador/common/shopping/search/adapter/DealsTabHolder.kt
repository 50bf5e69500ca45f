/*
 * Deals tab view holder that reads its search state from the adapter on every access instead of
 * keeping its own copy.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.View

import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.viewholders.DealsTabViewHolder

class DealsTabHolder(view: View, private val adapter: SearchPagerAdapter, context: Context, listener: DealsListener)
    : DealsTabViewHolder(context, view, listener) {
    /**
     * When mCurrentSearch is null, each read builds a fresh SearchInfo that is never stored in the
     * adapter.
     */
    override val currentSearch: SearchInfo get() = adapter.mCurrentSearch ?: SearchInfo()

    override val currentSearchByTab: SearchInfoByTab get() = adapter.mCurrentSearchByTab
}
