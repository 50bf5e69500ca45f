/*
 * Shows a row of hot topics as a grid and hides the whole row when the list is null or empty.
 * bindData keeps the list in dataList, and the inner grid adapter reads that field on every call
 * rather than holding its own copy. For this reason the adapter is created on the first non-empty
 * bind, and later binds only notify it. Each cell shows the topic image and the keyword with a "#"
 * in front. A tap opens the topic's SearchURL through startWebActivity, or calls
 * startSearchActivity with the keyword when that URL is empty, and subclasses supply both actions.
 */
package net.sytador.common.shopping.curation.holder

import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.curation.data.HotTopics
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.views.ExpandedGridView

abstract class HotTopicsHolder(itemView: View) :
    MainBaseRecyclerViewAdapter<ArrayList<HotTopics>?>(itemView) {
    private val mTitle: TextView = itemView.findViewById<View>(R.id.hot_topic_text) as TextView
    private val mGridView: ExpandedGridView =
        itemView.findViewById<View>(R.id.grid_view) as ExpandedGridView
    /**
     * The list shared with ShoppingTalkGridAdapter, which reads it by position on every count,
     * item and view request.
     */
    private var dataList: ArrayList<HotTopics>? = null
    private var mAdapter: ShoppingTalkGridAdapter? = null

    init {
        // A StateListDrawable with no states draws nothing, so grid cells show no pressed or
        // selected highlight.
        mGridView.selector = StateListDrawable()
        mGridView.setExpanded(true)
    }

    /**
     * A non-empty list makes the row and title visible, so a row hidden by an earlier empty bind
     * reappears when data arrives.
     */
    override fun bindData(data: ArrayList<HotTopics>?) {
        dataList = data
        if (data != null && data.isNotEmpty()) {
            itemView.visibility = View.VISIBLE
            mTitle.visibility = View.VISIBLE
            // The new adapter needs no arguments because it reads dataList directly, and later
            // binds only need notifyDataSetChanged since dataList already points at the new list.
            if (mAdapter == null) {
                mAdapter = ShoppingTalkGridAdapter()
                mGridView.adapter = mAdapter
            } else {
                mAdapter!!.notifyDataSetChanged()
            }
        } else {
            itemView.visibility = View.GONE
        }
    }

    private inner class ShoppingTalkGridAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // Returns 0 before the first bind, which leaves the grid empty.
            return if (dataList == null) 0 else dataList!!.size
        }

        override fun getItem(position: Int): HotTopics? {
            return if (dataList != null && dataList!![position] != null) {
                dataList!![position]
            } else null
        }

        override fun getItemId(position: Int): Long {
            // Uses the position as the id, so ids describe slots and not topics.
            return position.toLong()
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            var convertView: View? = convertView
            val holder: ViewHolder
            // Inflates and looks up the child views only for a new cell, then caches them in the
            // tag so recycled cells skip findViewById.
            if (convertView == null) {
                val inflater: LayoutInflater =
                    LayoutInflater.from(parent.context)
                // With a null parent, the layout_ attributes on the item layout's root are not
                // applied.
                convertView = inflater.inflate(R.layout.view_item_hot_topic, null)
                holder = ViewHolder()
                holder.imageView =
                    convertView.findViewById(R.id.image_view)
                holder.textView = convertView.findViewById(R.id.title_text)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            // Loads the topic image with a cross-fade, using loading_s as the placeholder option.
            Qoo10GlideImageLoader.displayImageWithCrossFade(
                convertView!!.context,
                if (dataList!![position] != null) dataList!![position]!!.GoodsImage else null,
                holder.imageView!!,
                CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s)
            )
            holder.textView!!.text =
                "#" + (if (dataList!![position] != null) dataList!![position]!!.Keyword else null)
            // The listener is set again on every getView so that, after a cell is recycled, the
            // captured position matches the topic it now shows.
            convertView.setOnClickListener {
                // TextUtils.isEmpty is true for both null and "", so a topic without a SearchURL
                // falls back to a keyword search.
                if (TextUtils.isEmpty(
                        if (dataList!![position] != null) dataList!![position]!!.SearchURL else null
                    )
                ) {
                    startSearchActivity(if (dataList!![position] != null) dataList!![position]!!.Keyword else null)
                } else startWebActivity(
                    if (dataList!![position] != null) dataList!![position]!!.SearchURL else null
                )
            }
            return convertView
        }

        private inner class ViewHolder {
            var imageView: ImageView? = null
            var textView: TextView? = null
        }
    }

    abstract fun startWebActivity(url: String?)
    abstract fun startSearchActivity(keyword: String?)

    companion object {
        const val VIEW_TYPE = 1
    }
}
