/*
 * Loads a search-box keyword list through ContentsManager, picks one keyword banner from it and
 * hands that banner to a listener on the main thread. loadKeywordContents wraps the load in an Rx
 * Observable subscribed on the io scheduler. When a deserialized SearchBoxKeywordList arrives,
 * getSortedBannerItem keeps the showable items, merges the premium and ad sort results and picks
 * one at random. The result, possibly null, reaches OnCompleteListener.onLoadComplete.
 */
package net.sytador.common.views.header

import android.content.Context

import net.sytador.common.jsonentity.KeywordBanner
import net.sytador.common.jsonentity.PremiumSearchBoxKeyword
import net.sytador.common.jsonentity.SearchBoxKeywordList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.BannerSortable
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.managers.BannerSortHelper
import net.sytador.common.utils.managers.KeywordBannerSortHelper
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class KeywordAdDataHelper(con: Context) {

    private val context: Context = con

    fun loadKeywordContents(listener: OnCompleteListener) {
        // The contents file name depends on whether AppUtils.isStyleClubAppExceptM18 holds for
        // this context, while the JSON name stays the same.
        val observable = Observable.create<KeywordBanner> { subscriber ->
            val keywordAdFileName = if (AppUtils.isStyleClubAppExceptM18(context)) "ContentsFashionRecommandSearchKeywordInfo" else "ContentsRecommandSearchKeywordInfo2"
            try {
                ContentsManager.getInstance()
                        .getContentsDeserializeObject(this@KeywordAdDataHelper, keywordAdFileName, "Contents_SearchBoxAD3.json", SearchBoxKeywordList::class.java, object : OnContentsManagerListener {
                            override fun <T : Any?> onContentsLoaded(isNewContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData?, parsingObject: T?) {
                                // A null result or any other type is ignored, so nothing is
                                // emitted and the listener is not called for that callback.
                                if (parsingObject == null || parsingObject !is SearchBoxKeywordList) return

                                val sortedBannerItem = getSortedBannerItem(parsingObject)
                                subscriber.onNext(sortedBannerItem)
                                subscriber.unsubscribe()
                            }
                        })
            } catch (e: Exception) {
                // A failure while starting the load is only printed; the Observable then emits
                // nothing and the listener is never called.
                e.printStackTrace()
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // observeOn places delivery on the Android main thread, so onLoadComplete runs there.
        observable.subscribe { keywordBanner -> listener.onLoadComplete(keywordBanner) }
    }

    /**
     * Sorts the showable premium and ad keywords and picks one banner at random.
     *
     * @param loadedSearchBoxKeywordList
     * @return a random banner, or null if none can be shown
     */
    fun getSortedBannerItem(loadedSearchBoxKeywordList: SearchBoxKeywordList): KeywordBanner? {
        val premiumSearchBoxKeywordList = ArrayList<PremiumSearchBoxKeyword>()
        val adSortAbleList = ArrayList<BannerSortable>()
        // Only items whose canShow() returns true reach the sort helpers; premium and ad items are
        // filtered into separate lists.
        for (keywordItem in loadedSearchBoxKeywordList.premiumAdSearchList) {
            if (keywordItem.canShow()) {
                premiumSearchBoxKeywordList.add(keywordItem)
            }
        }

        for (sortableItem in loadedSearchBoxKeywordList.adSortAbleList) {
            if (sortableItem.canShow()) {
                adSortAbleList.add(sortableItem)
            }
        }

        val keywordBannerSortHelper = KeywordBannerSortHelper(context, premiumSearchBoxKeywordList)//bean to bannerSortable
        val bannerSortHelper = BannerSortHelper(context, adSortAbleList)
        val sumList = ArrayList<KeywordBanner>()
        // Premium banners go into sumList before ad banners, and each helper is asked for as many
        // items as its sortedList holds.
        if (keywordBannerSortHelper.sortedList.size > 0) {
            sumList.addAll(keywordBannerSortHelper.getSortedList(keywordBannerSortHelper.sortedList.size))
        }
        if (bannerSortHelper.sortedList.size > 0) {
            sumList.addAll(bannerSortHelper.getSortedKeywordBannerList(bannerSortHelper.sortedList.size))
        }
        // The index is drawn even when sumList is empty, and null is returned in that case; for
        // example, 3 premium and 2 ad banners give a five-entry list, from which the index selects
        // one.
        val randomIndex = QMathUtils.getRandomInt(sumList.size)
        return if (sumList.size > 0) sumList.get(randomIndex) else null
    }

    /**
     * Receives the chosen banner, or null when no banner can be shown.
     */
    interface OnCompleteListener {
        fun onLoadComplete(item: KeywordBanner?)
    }
}
