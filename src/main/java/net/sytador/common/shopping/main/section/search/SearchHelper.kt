/*
 * Loads the saved search history for one section type and number, and fetches autocomplete
 * keywords and brand suggestions from the server. Keyword results reach observers through
 * java.util.Observable, so a screen must call addObserver before requestAcKeywordSearchList. Brand
 * results come back as an Rx Single that the caller subscribes to. The private helpers filter
 * history by substring, find match positions and drop duplicates.
 */
package net.sytador.common.shopping.main.section.search

import android.content.Context
import android.text.TextUtils

import com.android.volley.VolleyError
import com.google.gson.JsonObject

import java.util.Observable

import net.sytador.common.jsonentity.ACKeywordBrandResult
import net.sytador.common.jsonentity.KeywordSearchDataList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.utils.network.VolleyRequestHelper

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchHelper(context: Context, val type: SectionSearchActivity.Type, val ossNo: String) : Observable() {

    private val mContext: Context = context
    /**
     * Read once in init, so later changes to the stored history are not reloaded by this class.
     */
    private val mSearchWords: String
    var keywordHistoryList = ArrayList<String>()
        private set

    var searchResultLocList = ArrayList<Int>()
        private set

    var currentKeyword = ""
        private set

    init {

        keywordHistoryList.clear()

        mSearchWords = PreferenceManager.getInstance(context).getSearchKeyword(type, ossNo)
        if (!TextUtils.isEmpty(mSearchWords)) {
            // Stored history is comma separated; commas inside keywords are saved as "/044"
            keywordHistoryList.addAll(mSearchWords.split(",".toRegex()).toTypedArray().filter(String::isNotEmpty).map { it.replace("/044", ",") })
            // Reversed so the last stored entry comes first in the list.
            keywordHistoryList.reverse()
        }
    }

    fun requestAcKeywordSearchList(keyword: String) {
        // Recorded before the request is sent, so it holds the newest typed text even while an
        // earlier response is still pending.
        currentKeyword = keyword

        val url = VolleyRequestHelper.getOpenAPIFullUrl("ACKeywordSearch")
        val jsonObject = CommJsonObject()
        jsonObject.insert("keyword", keyword)

        val request = VolleyRequestHelper.getInstance().createGsonRequest(KeywordSearchDataList::class.java, url, jsonObject,
                object : GsonResponseListener<KeywordSearchDataList>(mContext) {
                    override fun onResult(keywordSearchDataList: KeywordSearchDataList) {
                        // A response flagged with a notice notifies no observer at all.
                        if (!keywordSearchDataList.isExistNotice) {
                            val list = ArrayList<String>()
                            val serverList = keywordSearchDataList.keywordList
                            if (serverList != null && serverList.size > 0) {
                                list.addAll(serverList)
                            } else {
                                list.clear()
                            }

                            // java.util.Observable delivers nothing unless setChanged is called
                            // before notifyObservers.
                            setChanged()

                            // Observers get the server list as is when it has entries, otherwise a
                            // fresh empty list, never null.
                            if (list.size > 0) {
                                notifyObservers(keywordSearchDataList.keywordList)
                            } else {
                                notifyObservers(ArrayList<String>())
                            }
                        }
                    }
                },
                object : CommNetWorkErrorListener() {
                    override fun onNetworkError(error: VolleyError) {
                        showNetworkErrorDialog(mContext)
                    }
                })

        // Tagging the request with this helper lets Volley's cancelAll by tag cancel all of this
        // helper's pending requests together.
        request.setTag(this)
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }

    fun requestAcBrand(keyword: String): Single<ArrayList<ACKeywordBrandResult?>?> {
        val body = JsonObject()
        body.addProperty("keyword", keyword)
        // Work runs on the IO scheduler and results arrive on the main thread, so subscribers can
        // update views directly.
        return QooRetrofitClient.getInstance().commonApiService
                .getACKeywordBrandList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getSearchHistoryResultList(keyword: String, wordList: ArrayList<String>): ArrayList<String> {
        val list = ArrayList<String>()
        val escapeKeyword = AppUtils.escapeKeyword(keyword)
        for (word in wordList) {
            // Wrapping the escaped keyword in .* turns the whole-word match into a substring test;
            // for example, keyword "ca" keeps "cat" and "scab".
            if (".*$escapeKeyword.*".toRegex().matches(word)) {
                list.add(word)
            }
        }
        return list
    }

    private fun getSearchHistoryResultPositionList(keyword: String, wordList: ArrayList<String>): ArrayList<Int> {
        val list = ArrayList<Int>()
        val escapeKeyword = AppUtils.escapeKeyword(keyword)
        for (word in wordList) {
            // An empty word adds no entry, so the result can be shorter than wordList.
            if (!TextUtils.isEmpty(word)) {
                if (".*$escapeKeyword.*".toRegex().matches(word)) {
                    // The position comes from indexOf on the raw keyword; for example, keyword
                    // "ab" over ["cab", "x"] gives [1, -1].
                    list.add(word.indexOf(keyword))
                } else {
                    list.add(-1)
                }
            }
        }
        return list
    }

    private fun getDeduplicateList(list: ArrayList<String>): ArrayList<String> {
        val sortedNoDuplicateList = ArrayList<String>()

        // LinkedHashSet keeps the first occurrence of each word in input order, so [a, b, a, c]
        // becomes [a, b, c].
        val hasSet = LinkedHashSet<String>(list)
        val it = hasSet.iterator()
        while (it.hasNext()) {
            sortedNoDuplicateList.add(it.next())
        }
        return sortedNoDuplicateList
    }
}
