/*
 * Fetches live-cast data and exposes at most the first entry through liveCastLiveData, while
 * remembering which banners the user has closed. loadData runs the request on the IO scheduler and
 * handles the result on the main thread. Closed ids live in one delimited string that is read from
 * PreferenceManager at construction and written back whenever addCloseBannerId adds one.
 * isClosedCurrentItem and hasItem read the LiveData's current value, which postValue sets
 * asynchronously, so they can lag just after a load.
 */
package net.sytador.common.shopping.main.livecast

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject

import net.sytador.common.jsonentity.LiveCastData
import net.sytador.common.jsonentity.LiveCastDataList
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.QooRetrofitClient

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LiveCastViewModel(private val mContext: Context) {

    val liveCastLiveData: MutableLiveData<LiveCastData> = MutableLiveData()
    // Ids of closed banners, each followed by "|"
    private var closedCastIds: String = PreferenceManager.getInstance(mContext).liveCastClosedData

    fun loadData() {
        QooRetrofitClient
                .getInstance()
                .commonApiService
                .getLiveCastDataList(JsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    result: LiveCastDataList? ->
                    if (result != null) {
                        if (result.isNotEmpty()) {
                            val firstData = result[0]
                            // When the first entry's number is found in closedCastIds, nothing is
                            // posted and the LiveData keeps its previous value; a null result
                            // likewise posts nothing.
                            if (!closedCastIds.contains(firstData.no.toString())) {
                                liveCastLiveData.postValue(firstData)
                            }
                        } else {
                            // An empty list clears the value, so hasItem then returns false.
                            liveCastLiveData.postValue(null)
                        }
                    }
                }, { error ->
                    error.printStackTrace()
                })
    }

    fun addCloseBannerId(id: String?) {
        if (!isClosedBanner(id)) {
            // Example: with "5|" stored, id "7" gives "5|7|", which is saved to preferences
            // straight away.
            closedCastIds += "$id|"
            PreferenceManager.getInstance(mContext).liveCastClosedData = closedCastIds
        }
    }

    fun isClosedBanner(id: String?): Boolean{
        if (id != null && id.isNotEmpty() && closedCastIds.contains(id)) {
            return true
        }
        return false
    }

    fun isClosedCurrentItem(): Boolean{
        // With no current value or no number this passes null, which isClosedBanner treats as not
        // closed.
        return isClosedBanner(liveCastLiveData.value?.no?.toString())
    }

    fun hasItem(): Boolean{
        return liveCastLiveData.value != null
    }
}
