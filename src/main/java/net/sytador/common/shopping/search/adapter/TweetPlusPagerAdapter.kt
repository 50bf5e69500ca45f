/*
 * Builds each pager page on demand: the tweet plus row layout is inflated, filled by
 * TweetPlusItemView with the item at that position, then added to the pager container and returned
 * as the page's key object.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.view.ViewGroup

import net.sytador.common.R
import net.sytador.common.jsonentity.TweetPlusInfo
import net.sytador.common.shopping.search.view.TweetPlusItemView
import net.sytador.common.views.ViewPagerAdapter

/**
 * One tweet plus card per page, drawn by TweetPlusItemView as in the result list.
 */
class TweetPlusPagerAdapter(context: Context, objects: List<TweetPlusInfo>) : ViewPagerAdapter<TweetPlusInfo>(context, objects) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.recycler_view_tweet_plus_item, container, false)
        TweetPlusItemView(context, view).setView(getItem(position))
        container.addView(view)
        return view
    }
}
