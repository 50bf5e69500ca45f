/*
 * Shows a list of tweet items as a swipeable pager with a row of dot indicators, and collapses the
 * whole row when the list is null or empty. On the first call, bindData builds the pager adapter,
 * a page listener and the dots. When the same list instance comes back, it leaves them alone. When
 * the adapter holds data and a different list instance arrives, it drops the adapter and rebuilds.
 * The page listener keeps the dots in step with the selected page through setIndicator, which
 * needs initIndicator to have filled indicatorViews. getCurrentItem reads the item under the
 * pager's current page.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import net.sytador.common.R
import net.sytador.common.jsonentity.TweetPlusInfo
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.adapter.TweetPlusPagerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.views.MainLoopViewPager

class TweetPlusQuubeViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<TweetPlusInfo>(itemView) {
    /**
     * Also serves as the first-bind marker: while it is null, bindData builds everything from
     * scratch.
     */
    private var adapter: TweetPlusPagerAdapter? = null
    private var indicatorViews: ArrayList<ImageView>? = null
    /**
     * Holds the row's original layout params while the row is collapsed to 0x0, so they can be
     * restored when items come back.
     */
    private var mSavedLayoutParams: ViewGroup.LayoutParams? = null

    private val mContext: Context = itemView.context
    private val mViewPager: MainLoopViewPager = findViewById(R.id.search_tweet_pager) as MainLoopViewPager
    private val mIndicator: LinearLayout = findViewById(R.id.indicatorContainer) as LinearLayout
    private val mHelp: ImageButton = findViewById(R.id.search_tweet_help) as ImageButton
    private val mShare: LinearLayout = findViewById(R.id.share_tweet) as LinearLayout

    init {
        mViewPager.setPagingEnabled(true)

        mHelp.setOnClickListener {
            if (mContext is SearchItemClickListener) {
                (mContext as SearchItemClickListener).showTweetPlusHelpDialog()
            }
        }

        mShare.setOnClickListener { AppUtils.startActivityWithUrl(mContext, "/gmkt.inc/Mobile/Live/AdNet/Dashboard.aspx") }
    }

    fun bindData(tweetPlusItems: ArrayList<TweetPlusInfo>?) {
        if (tweetPlusItems == null || tweetPlusItems.isEmpty()) {
            // Saved only on the first collapse. A second empty bind would otherwise store the 0x0
            // params and lose the originals.
            if (mSavedLayoutParams == null) mSavedLayoutParams = itemView.layoutParams
            itemView.layoutParams = ViewGroup.LayoutParams(0, 0)
            return
        }
        // Restores the original size and clears the slot, so the next collapse saves afresh.
        mSavedLayoutParams?.let { itemView.layoutParams = it; mSavedLayoutParams = null }

        // True on the first bind and on the first bind after resetAdapter.
        if (adapter == null) {
            adapter = TweetPlusPagerAdapter(mContext, tweetPlusItems)
            mViewPager.adapter = adapter
            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    mViewPager.currentItem = position
                    setIndicator(position)
                }
            })

            val pageCount = tweetPlusItems.size
            when {
                // Dots appear only for two or more pages; for example, 3 items give three dots
                // with the first one lit.
                pageCount > 1 -> {
                    mIndicator.visibility = View.VISIBLE
                    initIndicator(pageCount)
                    setIndicator(0)
                }
                else -> {
                    mIndicator.visibility = View.GONE
                }
            }

        } else if (adapter!!.data != null && adapter!!.data !== tweetPlusItems) {
            // New list instance: rebuild the pager adapter
            resetAdapter()
            // The recursive call now sees a null adapter and takes the first-bind path with the
            // new list.
            bindData(tweetPlusItems)
        }
    }

    /**
     * Old dots are removed first so a rebuild does not stack them. Each dot is 6dp tall with 5dp
     * of right padding, which spaces the row.
     */
    private fun initIndicator(count: Int) {
        indicatorViews = ArrayList()
        mIndicator.removeAllViews()

        for (i in 0 until count) {
            val indicatorImageView = ImageView(mContext)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dpToPixel(6f))
            indicatorImageView.layoutParams = params
            indicatorImageView.setPadding(0, 0, DisplayUtils.dpToPixel(5f), 0)
            indicatorImageView.adjustViewBounds = true
            indicatorImageView.setImageResource(R.drawable.indicator_off)
            indicatorViews!!.add(indicatorImageView)
        }

        for (view in indicatorViews!!) {
            mIndicator.addView(view)
        }
    }

    /**
     * Lights exactly one dot; for example, position 2 of 4 turns dot 2 on and dots 0, 1 and 3 off.
     * A position outside the range leaves every dot off.
     */
    private fun setIndicator(selectedPosition: Int) {
        val size = indicatorViews!!.size
        for (i in 0 until size) {
            val indicatorImageView = indicatorViews!![i]
            if (i == selectedPosition) {
                indicatorImageView.setImageResource(R.drawable.indicator_on)
            } else {
                indicatorImageView.setImageResource(R.drawable.indicator_off)
            }
        }
    }

    fun getCurrentItem(): TweetPlusInfo {
        // Before any bind, or after resetAdapter, this returns a new empty TweetPlusInfo rather
        // than null.
        return adapter?.getItem(mViewPager.currentItem) ?: TweetPlusInfo()
    }

    private fun randomizeIndex() {
        val adapter = this.adapter

        if (adapter != null && adapter.count > 0) {
            mViewPager.currentItem = QMathUtils.getRandomInt(adapter.count)
        }
    }

    /**
     * Only drops the reference; the pager keeps its old adapter until the next bindData installs a
     * new one.
     */
    fun resetAdapter() {
        this.adapter = null
    }
}
