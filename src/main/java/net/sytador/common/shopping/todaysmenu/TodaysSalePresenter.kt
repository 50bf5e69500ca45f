/*
 * Connects the today's-sale view to the helper obtained from TodaysSaleDataHelper.getInstance.
 * Load calls are forwarded to the helper, and its observer notifications come back through update,
 * which picks the view method by the type of the data.
 */
package net.sytador.common.shopping.todaysmenu


import java.util.Observable
import java.util.Observer

import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.jsonentity.TodaysSaleResult

class TodaysSalePresenter(val view: TodaysSaleContract.View) : Observer, TodaysSaleContract.Presenter {

    private val mDataModel: TodaysSaleDataHelper = TodaysSaleDataHelper.getInstance(view.getContext())

    init {
        // Registered at construction, so notifications from the helper reach this presenter until
        // destroyView removes it.
        mDataModel.addObserver(this)
    }

    override fun destroyView() {
        mDataModel.deleteObserver(this)
        mDataModel.cancelRequests()
    }

    override fun loadItems(fitItems: String, bid: String) {
        mDataModel.requestTodaysSaleItemAPI(fitItems, bid)
    }

    override fun loadMoreBulkDeal() {
        mDataModel.requestBulkDealItems()
    }

    override fun clearCache() {

    }

    override fun update(o: Observable?, data: Any?) {
        // Data arriving as a Throwable means the load failed; the view gets null to show that.
        if (o is TodaysSaleDataHelper) {
            if (data is TodaysSaleResult) {
                view.bindData(data)
            } else if (data is SytadorSearchAPIResultList) {
                // The helper bumps its page number before notifying, so this reports whether a
                // further page exists.
                view.bindBulkDealItems(data, mDataModel.hasMoreBulkDealItems())
            } else if (data is Throwable) {
                view.bindData(null)
            }
        }
    }

}
