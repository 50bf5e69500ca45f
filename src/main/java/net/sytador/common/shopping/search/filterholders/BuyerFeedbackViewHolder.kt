/*
 * Shows the buyer-feedback filter as a grid of star-rating options in which one option is marked
 * checked, and reports the chosen BuyerFeedback value through setChangeBuyerFeedbackType. bindData
 * attaches a GridAdapter on its first call and records the selected index. The adapter's getView
 * builds one ItemView per position, caches it in viewList and returns that same view on later
 * calls. changeState moves the selection: it sets selectedItem, swaps the check icons of the
 * cached views and sends the notification, both for clicks and for preselection during binding.
 */
package net.sytador.common.shopping.search.filterholders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.shopping.search.SearchFilterData.BuyerFeedback
import net.sytador.common.views.ExpandedGridView

class BuyerFeedbackViewHolder(itemView: View) : FilterViewHolder(itemView) {
    private val mTitle: TextView
    private val mListView: ExpandedGridView
    private var mAdapter: GridAdapter? = null
    /**
     * Ordinal of the selected BuyerFeedback, starting at 0; it is compared with each item view's
     * data.ordinal to decide which view is checked.
     */
    private var selectedItem = 0
    /**
     * Item views in the order getView first built them, one per position; changeState walks this
     * list to uncheck the other views.
     */
    private val viewList: MutableList<ItemView> = ArrayList()

    /**
     * The adapter is created only once, so the cached views stay attached to it. If the view at
     * this index in viewList is already built, it is force-selected, so its icon and the
     * notification update at once. Otherwise only selectedItem is stored, and getView applies it
     * when that position is built. Example: bindData(3) before the grid has built any view leaves
     * viewList empty, so selectedItem becomes 3 and the option built for position 3 is checked
     * then.
     */
    fun bindData(item: Int) {
        if (mAdapter == null) {
            mAdapter = GridAdapter()
            mListView.adapter = mAdapter
        }
        if (viewList.size > item) {
            mAdapter?.changeState(viewList[item], true)
        }
        selectedItem = item
    }

    init {
        mListView = itemView.findViewById<ExpandedGridView>(R.id.search_filter_list_view)
        mTitle = itemView.findViewById<TextView>(R.id.title_text)
        mTitle.text = context.resources.getString(R.string.filter_buyer_feedback_type)
        mListView.isExpanded = true
    }

    private inner class GridAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return BuyerFeedback.values().size
        }

        override fun getItem(position: Int): Any {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Each position gets one view, set up and registered in viewList when first built and
            // returned again later, whatever view the grid passes in, since it keeps that data and
            // listener.
            val builtView = viewList.firstOrNull { it.data.ordinal == position }
            if (builtView == null) {
                val view = ItemView(context)
                if (!viewList.contains(view)) {
                    viewList.add(view)
                }
                // Position decides the option: 0 is the text-only "all" choice, 1 shows five stars
                // and no text, and 2, 3 and 4 show four, three and two stars followed by the "up"
                // text.
                when (position) {
                    0 -> {
                        view.mCheckBtn.setImageResource(R.drawable.search_layer_toggle_s)
                        view.mStar1.visibility = View.GONE
                        view.mStar2.visibility = View.GONE
                        view.mStar3.visibility = View.GONE
                        view.mStar4.visibility = View.GONE
                        view.mStar5.visibility = View.GONE
                        view.mTextView.visibility = View.VISIBLE
                        view.mTextView.text = view.context.resources
                            .getString(R.string.filter_buyer_feedback_all)
                        view.data = BuyerFeedback.ALL
                    }
                    1 -> {
                        view.mStar1.visibility = View.VISIBLE
                        view.mStar2.visibility = View.VISIBLE
                        view.mStar3.visibility = View.VISIBLE
                        view.mStar4.visibility = View.VISIBLE
                        view.mStar5.visibility = View.VISIBLE
                        view.mTextView.visibility = View.GONE
                        view.data = BuyerFeedback.STAR5UP
                    }
                    2 -> {
                        view.mStar1.visibility = View.VISIBLE
                        view.mStar2.visibility = View.VISIBLE
                        view.mStar3.visibility = View.VISIBLE
                        view.mStar4.visibility = View.VISIBLE
                        view.mStar5.visibility = View.GONE
                        view.mTextView.visibility = View.VISIBLE
                        view.mTextView.text = view.context.resources
                            .getString(R.string.filter_buyer_feedback_up)
                        view.data = BuyerFeedback.STAR4UP
                    }
                    3 -> {
                        view.mStar1.visibility = View.VISIBLE
                        view.mStar2.visibility = View.VISIBLE
                        view.mStar3.visibility = View.VISIBLE
                        view.mStar4.visibility = View.GONE
                        view.mStar5.visibility = View.GONE
                        view.mTextView.visibility = View.VISIBLE
                        view.mTextView.text = view.context.resources
                            .getString(R.string.filter_buyer_feedback_up)
                        view.data = BuyerFeedback.STAR3UP
                    }
                    4 -> {
                        view.mStar1.visibility = View.VISIBLE
                        view.mStar2.visibility = View.VISIBLE
                        view.mStar3.visibility = View.GONE
                        view.mStar4.visibility = View.GONE
                        view.mStar5.visibility = View.GONE
                        view.mTextView.visibility = View.VISIBLE
                        view.mTextView.text = view.context.resources
                            .getString(R.string.filter_buyer_feedback_up)
                        view.data = BuyerFeedback.STAR2UP
                    }
                }
                // Forcing makes changeState run even though selectedItem already equals this
                // ordinal, so the icon is set, the other views are unchecked and the current
                // choice is reported again.
                if (selectedItem == view.data.ordinal) {
                    changeState(view, true)
                }
                // A click passes force false, so tapping the option that is already selected
                // changes nothing and sends no notification.
                view.setOnClickListener { changeState(view, false) }
                view.tag = view
                return view
            } else {
                val view = builtView
                if (selectedItem == view.data.ordinal) {
                    changeState(view, false)
                }
                return view
            }
        }

        /**
         * Runs when the view is not the current selection or when force is true. It checks this
         * view, stores its ordinal, resets every other cached view to the unchecked icon and
         * reports view.data. Views that are not yet built are not touched here; getView compares
         * them with selectedItem when it builds them.
         */
        fun changeState(view: ItemView, force: Boolean) {
            if (selectedItem != view.data.ordinal || force) {
                view.mCheckBtn.setImageResource(R.drawable.search_layer_toggle_s)
                selectedItem = view.data.ordinal
                for (view in viewList) {
                    if (view.data.ordinal != selectedItem) {
                        view.mCheckBtn.setImageResource(R.drawable.search_layer_toggle_n)
                    }
                }
                setChangeBuyerFeedbackType(view.data)
            }
        }
    }

    /**
     * One grid cell. It inflates filter_item_buyer_feedback_view into itself and keeps its check
     * icon, five star icons and text view. data stays ALL until getView assigns the option for its
     * position, and both constructors do the same setup.
     */
    private inner class ItemView : RelativeLayout {
        var mCheckBtn: ImageView
        var mStar1: ImageView
        var mStar2: ImageView
        var mStar3: ImageView
        var mStar4: ImageView
        var mStar5: ImageView
        var mTextView: TextView
        var data = BuyerFeedback.ALL

        constructor(context: Context) : super(context) {
            LayoutInflater.from(context).inflate(R.layout.filter_item_buyer_feedback_view, this, true)
            mCheckBtn = findViewById<ImageView>(R.id.check_btn)
            mStar1 = findViewById<ImageView>(R.id.star1)
            mStar2 = findViewById<ImageView>(R.id.star2)
            mStar3 = findViewById<ImageView>(R.id.star3)
            mStar4 = findViewById<ImageView>(R.id.star4)
            mStar5 = findViewById<ImageView>(R.id.star5)
            mTextView = findViewById<TextView>(R.id.text_view)
        }

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            LayoutInflater.from(context).inflate(R.layout.filter_item_buyer_feedback_view, this, true)
            mCheckBtn = findViewById<ImageView>(R.id.check_btn)
            mStar1 = findViewById<ImageView>(R.id.star1)
            mStar2 = findViewById<ImageView>(R.id.star2)
            mStar3 = findViewById<ImageView>(R.id.star3)
            mStar4 = findViewById<ImageView>(R.id.star4)
            mStar5 = findViewById<ImageView>(R.id.star5)
            mTextView = findViewById<TextView>(R.id.text_view)
        }
    }
}
