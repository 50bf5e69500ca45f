/*
 * Routes MainDataPresenter's load results to HomeContentsView. Each success callback either builds
 * the adapter from the first result, or sets the data and calls the matching notify method; it
 * then stops the pull-to-refresh spinner. Total and API data also refresh the lounge and guide
 * banners, while news data does not. Errors and the keyword banner are passed to the view as they
 * arrive.
 */
package net.sytador.common.shopping.main.activities

import android.content.Context

import net.sytador.common.jsonentity.KeywordBanner
import net.sytador.common.jsonentity.ShoppingHomeDataList
import net.sytador.common.shopping.main.MainDataPresenter
import net.sytador.common.shopping.main.data.MainApiErrorInfo
import net.sytador.common.shopping.main.data.MainContentsErrorInfo

/**
 * The home feed's presenter: hands every load result of MainDataPresenter to its HomeContentsView.
 * The first result of any kind creates the list adapter; later results update it in place.
 */
internal class HomeContentsViewPresenter(private val view: HomeContentsView, context: Context) : MainDataPresenter(context) {

    override fun onLoadCompleteTotalData(result: ShoppingHomeDataList) {
        val adapter = view.mAdapter
        if (adapter == null) {
            // The adapter is built from this result, so setData and the notify call are not needed
            // on this path.
            view.initRecyclerViewAdapter(result)
        } else {
            // A full refresh starts again from the top, so the old scroll position is not applied
            // to the new rows.
            view.scrollTop()
            adapter.setData(result)
            adapter.notifyDataSetChanged()
        }
        // The spinner is stopped on every outcome: here on success and in onLoadError on failure.
        view.mRefreshView.isRefreshing = false
        view.updateLoungeBanner()
        view.updateGuideBanner()
    }

    override fun onApiDataLoadComplete(result: ShoppingHomeDataList) {
        val adapter = view.mAdapter
        if (adapter == null) {
            view.initRecyclerViewAdapter(result)
        } else {
            adapter.setData(result)
            // Unlike a full refresh, the list is not moved to the top here.
            adapter.notifyDataSetChangedApi()
        }
        view.mRefreshView.isRefreshing = false
        view.updateLoungeBanner()
        view.updateGuideBanner()
    }

    override fun onApiNewsLoadComplete(result: ShoppingHomeDataList, moveToTweetView: Boolean) {
        val adapter = view.mAdapter
        if (adapter == null) {
            view.initRecyclerViewAdapter(result)
        } else {
            adapter.setData(result)
            // moveToTweetView is passed on to the adapter unchanged.
            adapter.notifyDataSetChangeNewsApi(moveToTweetView)
        }
        view.mRefreshView.isRefreshing = false
    }

    /**
     * Called after every load; with no error the error layout is hidden again.
     */
    override fun onLoadError(apiError: MainApiErrorInfo?, contentsError: MainContentsErrorInfo?) {
        view.mRefreshView.isRefreshing = false
        view.setupErrorLayout(apiError, contentsError)
    }

    /**
     * The keyword banner's title is shown in the header's search field; the search button acts on
     * the same banner (HomeContentsView.onSearchButtonClick).
     */
    override fun onKeywordLoaded(keywordBanner: KeywordBanner?) {
        // A missing banner or title leaves the field with no text rather than the previous
        // keyword.
        view.mSearchTitle.text = keywordBanner?.title ?: ""
    }
}
