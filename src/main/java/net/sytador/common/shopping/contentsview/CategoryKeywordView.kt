/*
 * Shows a card with a two-column grid of ranked search keywords, where each cell may carry an
 * event image and opens a search when tapped. setKeywordData stores the list, registers it with
 * MamegoKeywordDataHelper and works out the row count. The inner KeywordGridAdapter reads that
 * list and row count to lay out ranks column by column. setViewVisible shows or hides only the
 * inner card. A tap saves the keyword to preferences and then opens SearchTotalActivity with it.
 */
package net.sytador.common.shopping.contentsview

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.sytador.common.R
import net.sytador.common.jsonentity.KeywordData
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.MamegoKeywordDataHelper
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.ExpandedGridView

class CategoryKeywordView : RelativeLayout {
    private var mContainer: CardView? = null
    private var mTitleText: TextView? = null
    private var mGridView: ExpandedGridView? = null
    private var mDataList: List<KeywordData>? = null
    private var mAdapter: KeywordGridAdapter? = null
    /**
     * Number of grid rows, half the list size rounded up; getCount and the column mapping both
     * depend on it.
     */
    private var maxRows = 0

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.group_category_keyword_view, this, true)

        mContainer = findViewById(R.id.keywordContainer)
        mTitleText = findViewById(R.id.hot_keyrod)

        // An empty StateListDrawable removes the grid's press highlight. setExpanded(true) is
        // applied to the ExpandedGridView as soon as it is found.
        mGridView = findViewById<ExpandedGridView>(R.id.grid_view).apply {
            selector = StateListDrawable()
            setExpanded(true)
        }
    }

    fun setKeywordData(datalist: List<KeywordData>) {
        // The check compares references, so passing the same list instance again does nothing,
        // even if its contents changed.
        if (mDataList !== datalist) {
            mDataList = datalist
            if (!datalist.isNullOrEmpty()) {
                // The helper gets the keywords before any cell asks it for an event image URL.
                MamegoKeywordDataHelper.getInstance(context).setKeywordData(datalist)

                if (mAdapter == null) {
                    mAdapter = KeywordGridAdapter()
                    mGridView!!.adapter = mAdapter
                } else {
                    mAdapter!!.notifyDataSetChanged()
                }
                // Rounds up, so 5 keywords give 3 rows and 6 cells, and the last cell is left
                // blank.
                maxRows = (datalist.size + 1) / 2
            }
        }
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, becomes GONE. Only mContainer changes;
     * this view's own visibility stays as it is.
     */
    fun setViewVisible(visible: Int) {
        if (visible == VISIBLE) {
            mContainer!!.visibility = VISIBLE
        } else {
            mContainer!!.visibility = GONE
        }
    }

    private inner class KeywordGridAdapter : BaseAdapter() {

        /**
         * Always even, so both columns get the same number of cells.
         */
        override fun getCount() = if (mDataList == null) 0 else maxRows * 2

        /**
         * Indexes at or past the list size return null; this is how the padding cell of an
         * odd-sized list comes out blank.
         */
        override fun getItem(position: Int): Any? = if (position >= mDataList!!.size) null else mDataList!![position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var viewHolder: ViewHolder
            val view: View
            // A new cell is inflated only when there is no view to reuse, and its ViewHolder is
            // kept in the tag so reused views skip the findViewById calls.
            if (convertView == null) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_keyword, null)
                viewHolder = ViewHolder().apply {
                    textView = view.findViewById(R.id.text_view)
                    rankTextView = view.findViewById(R.id.rank_text_view)
                    mameImageView = view.findViewById(R.id.main_keyword_item_mamego)
                }
                view.tag = viewHolder
            } else {
                view = convertView
                viewHolder = view.tag as ViewHolder
            }

            // left column shows the first half of the ranking, right column the second half
            val itemPosition = if (position % 2 == 0) position / 2 else maxRows + (position - 1) / 2
            val dataItem = getItem(itemPosition) as? KeywordData
            if (dataItem == null) {
                viewHolder.rankTextView!!.text = ""
                viewHolder.textView!!.text = ""
            } else {
                viewHolder.rankTextView!!.text = (itemPosition + 1).toString()
                viewHolder.textView!!.text = dataItem.keyword

                // The lookup uses originalKeyword whenever it is non-null, even when it is empty,
                // and falls back to keyword, then to an empty string.
                val originalKeyword = dataItem.originalKeyword ?: (dataItem.keyword ?: "")
                val imageUrl = MamegoKeywordDataHelper.getInstance().getEventKeywordImageUrl(originalKeyword)

                if (!imageUrl.isNullOrEmpty()) {
                    // The helper's URL only decides whether to load an image; the drawable
                    // actually loaded comes from dataItem.mamegoUrl.
                    Qoo10GlideImageLoader.loadDrawableImage(context, dataItem.mamegoUrl, object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            viewHolder.mameImageView!!.visibility = GONE
                            // Returning false lets Glide carry on with its normal handling after
                            // this callback.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            if (resource != null) {
                                viewHolder.mameImageView!!.setImageDrawable(resource)
                                viewHolder.mameImageView!!.visibility = View.VISIBLE
                            } else {
                                viewHolder.mameImageView!!.visibility = GONE
                            }
                            return false
                        }
                    })
                } else {
                    viewHolder.mameImageView!!.visibility = GONE
                }

                view.setOnClickListener {
                    // TextUtils.isEmpty treats null and empty alike, so the search uses keyword
                    // whenever originalKeyword is null or empty.
                    val keyword = if (!TextUtils.isEmpty(dataItem.originalKeyword)) dataItem.originalKeyword ?: ""
                    else dataItem.keyword ?: ""
                    startSearchKeywordActivity(keyword)
                }
            }

            return view
        }

        inner class ViewHolder {
            var textView: TextView? = null
            var rankTextView: TextView? = null
            var mameImageView: AppCompatImageView? = null
        }
    }

    /**
     * The keyword is stored in preferences before the search screen starts, and it is also passed
     * as the keyword extra.
     */
    private fun startSearchKeywordActivity(keyword: String) {
        PreferenceManager.getInstance(context).setSearchKeyword(keyword)

        val intent = Intent(context, SearchTotalActivity::class.java).apply {
            putExtra("keyword", keyword)
        }
        context.startActivity(intent)
    }

}
