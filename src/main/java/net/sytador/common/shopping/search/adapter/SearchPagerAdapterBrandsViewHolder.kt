/*
 * Adapts the brands-tab view holder to a SearchPagerAdapter by reading the search state from that
 * adapter on every call, so the holder follows whatever the adapter currently holds.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.View
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchInfoByTab
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.viewholders.BrandsTabViewHolder

/**
 * 브랜드 탭의 pagerAdapter 브랜드 뷰홀더
 */
class SearchPagerAdapterBrandsViewHolder(view: View, private val pagerAdapter: SearchPagerAdapter,
                                         context: Context, listener: SearchListener)
    : BrandsTabViewHolder(context, view, listener) {

    // 현재 서치가 없으면 빈 SearchInfo 를 돌려준다
    override fun getCurrentSearch(): SearchInfo {
        return pagerAdapter.mCurrentSearch ?: SearchInfo()
    }

    /**
     * Returns the adapter's per-tab state as it stands, with no fallback, unlike getCurrentSearch.
     */
    override fun getCurrentSearchByTab(): SearchInfoByTab {
        return pagerAdapter.mCurrentSearchByTab
    }
}
