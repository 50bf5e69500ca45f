/*
 * Holds four LiveData streams for the goods, theme, wish and brand sections. Each load method asks
 * CommWebViewHolder for a fetch, then reads the result from the TodayViewDataManager singleton in
 * its callback. It posts only when the new list differs from the current one, so observers skip
 * unchanged data. Delete methods send a request tagged with the section name and reload that
 * section when the response contains "SUCCESS".
 */
package net.sytador.common.shopping.todaysmenu

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Arrays
import java.util.concurrent.TimeUnit

import net.sytador.common.jsonentity.TodayBrandList
import net.sytador.common.jsonentity.TodayGoodsData
import net.sytador.common.jsonentity.TodayThemeData
import net.sytador.common.jsonentity.TodayWishList
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.utils.managers.TodayViewDataManager

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TodayViewModel : ViewModel() {
    val goodsLiveData = MutableLiveData<TodayGoodsData>()
    val themeLiveData = MutableLiveData<TodayThemeData>()
    val wishLiveData = MutableLiveData<TodayWishList>()
    val brandLiveData = MutableLiveData<TodayBrandList>()

    fun loadBrandData(context: Context) {
        CommWebViewHolder.getTodaysBrandShopList(context) {
            val brandList = TodayViewDataManager.getInstance(context).brandList
            // Brand and wish results are compared as lists themselves, while goods and theme
            // compare their itemList fields.
            if (!isSameList(brandLiveData.value, brandList)) brandLiveData.postValue(brandList)
        }
    }

    fun loadGoodsData(context: Context) {
        // The first call posts the manager's cached list, or an empty TodayGoodsData, without a
        // network request. Later calls fetch and post only on change.
        if (goodsLiveData.value == null) {
            val itemList = TodayViewDataManager.getInstance(context).itemList ?: TodayGoodsData()
            goodsLiveData.postValue(itemList)
        } else {
            CommWebViewHolder.getTodaysViewGoodsList(context) {
                val itemList = TodayViewDataManager.getInstance(context).itemList
                if (!isSameList(goodsLiveData.value?.itemList, itemList.itemList)) goodsLiveData.postValue(itemList)
            }
        }
    }

    fun loadThemeData(context: Context) {
        CommWebViewHolder.getTodaysSpecialGoodsList(context) {
            val todaysSpecailItemList = TodayViewDataManager.getInstance(context).todaysSpecailItemList
            if (!isSameList(themeLiveData.value?.itemList, todaysSpecailItemList.itemList)) {
                themeLiveData.postValue(todaysSpecailItemList)
            }
        }
    }

    fun loadWishData(context: Context) {
        CommWebViewHolder.getTodaysWishGoodsList(context) {
            val todaysWishItemList = TodayViewDataManager.getInstance(context).todaysWishItemList
            if (!isSameList(wishLiveData.value, todaysWishItemList)) {
                wishLiveData.postValue(todaysWishItemList)
            }
        }
    }

    fun deleteGoodsData(data: String, context: Context) {
        // Reloading after a successful delete normally takes the fetch branch of loadGoodsData,
        // because the LiveData already holds a value by then.
        CommWebViewHolder.deleteTodayViewContents("GOODS", data) { result ->
            if (!TextUtils.isEmpty(result) && result.contains("SUCCESS")) {
                // delete success
                loadGoodsData(context)
            }
        }
    }

    fun deleteThemeData(data: String, context: Context) {
        CommWebViewHolder.deleteTodayViewContents("SPECIAL", data) { result ->
            if (!TextUtils.isEmpty(result) && result.contains("SUCCESS")) {
                loadThemeData(context)
            }
        }
    }

    fun deleteBrandData(data: String, context: Context) {
        CommWebViewHolder.deleteTodayViewContents("BRAND", data) { result ->
            if (!TextUtils.isEmpty(result) && result.contains("SUCCESS")) {
                // After a brand delete, the reload waits 100 ms on the io scheduler and then runs
                // loadBrandData on the main thread. The single() call expects exactly one emission
                // from the timer.
                Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).single()
                        .subscribe {
                            loadBrandData(context)
                        }
            }
        }
    }

    fun addToCart(gdNo: String?, listener: CommWebViewHolder.DataReceivedListener?) {
        // The response is forwarded unchanged. It is dropped when no listener is given.
        CommWebViewHolder.addToCart(gdNo) { data ->
            if (listener != null) {
                listener.onReceived(data)
            }
        }
    }

    /**
     * Either side being null counts as different, so the first real result is always posted.
     * Arrays.equals compares element by element in order with equals, so [a, b] against [b, a]
     * returns false and triggers a post.
     */
    private fun isSameList(list1: ArrayList<*>?, list2: ArrayList<*>?): Boolean {
        if (list1 == null || list2 == null) return false
        return Arrays.equals(list1.toArray(), list2.toArray())
    }
}
