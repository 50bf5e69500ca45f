/*
 * Defines the view and presenter pair for the today's sale screen. The presenter loads items and
 * pages bulk deals, and the view receives the results and supplies a Context.
 */
package net.sytador.common.shopping.todaysmenu

import android.content.Context

import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.jsonentity.TodaysSaleResult

interface TodaysSaleContract {
    interface View {
        fun bindData(items: TodaysSaleResult?)
        /**
         * hasMoreItems tells the view whether loadMoreBulkDeal can fetch another page.
         */
        fun bindBulkDealItems(items: SytadorSearchAPIResultList?, hasMoreItems: Boolean)
        fun getContext(): Context
    }

    interface Presenter {
        fun loadItems(fitItems: String, bid: String)
        fun loadMoreBulkDeal()
        fun clearCache()
        fun destroyView()
    }
}
