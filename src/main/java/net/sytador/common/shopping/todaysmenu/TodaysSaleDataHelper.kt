/*
 * Fetches today's sale data and pages of bulk-deal items through the Retrofit common API service.
 * Each call runs on the IO scheduler and delivers on the Android main thread. Results reach
 * listeners through java.util.Observable: a successful response object is passed to
 * notifyObservers, and for the first request a failure Throwable is passed too. The first request
 * seeds the paging state (next page, ship-to, total pages) that requestBulkDealItems and
 * hasMoreBulkDealItems read. Until it succeeds, paging uses page 1, a total of 1 and an empty
 * ship-to.
 */
package net.sytador.common.shopping.todaysmenu

import android.content.Context

import com.google.gson.JsonObject

import java.util.Observable

import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.jsonentity.TodaysSaleResult
import net.sytador.common.utils.SingletonHolder
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TodaysSaleDataHelper(val context: Context) : Observable() {

    /**
     * The companion builds instances from the constructor, and the presenter obtains the helper
     * through getInstance(context).
     */
    companion object : SingletonHolder<TodaysSaleDataHelper, Context>(::TodaysSaleDataHelper)

    private var bulkDealPageNo: Int = 1
    private var bulkDealPageSize: Int = 50
    private var bulkDealTotalPageCount: Int = 1
    private var bulkDealShipTo: String = ""


    fun requestTodaysSaleItemAPI(fitItems: String, bid: String) {
        val params = JsonObject()
        params.addProperty("fit_items", fitItems)
        params.addProperty("bid_no", bid)

        QooRetrofitClient.getInstance()
                .commonApiService
                .getTodaysSaleItemList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        // The next bulk-deal request asks for page 2, treating page 1 as covered
                        // by this response.
                        bulkDealPageNo = 2
                        bulkDealShipTo = it.bulkDealShipTo
                        bulkDealTotalPageCount = it.bulkDealTotalPageCount
                        // setChanged must come before notifyObservers; without it,
                        // java.util.Observable skips the notification.
                        setChanged()
                        notifyObservers(it)
                    }
                }, {
                    setChanged()
                    notifyObservers(it)
                })
    }

    fun requestBulkDealItems() {
        val params = JsonObject()
        params.addProperty("page_no", bulkDealPageNo)
        params.addProperty("page_size", bulkDealPageSize)
        params.addProperty("ship_to", bulkDealShipTo)

        QooRetrofitClient.getInstance()
                .commonApiService
                .getBulkDealItemList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        // Advanced before notifying, so an observer that calls
                        // hasMoreBulkDealItems sees the state for the next page.
                        bulkDealPageNo++
                        setChanged()
                        notifyObservers(it)
                    }
                }, { })
    }

    fun hasMoreBulkDealItems(): Boolean {
        // Example: with 3 total pages, the page is 2 after the first request (true), 3 after
        // loading page 2 (true) and 4 after loading page 3 (false).
        return bulkDealPageNo <= bulkDealTotalPageCount
    }

    fun cancelRequests() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
    }
}
