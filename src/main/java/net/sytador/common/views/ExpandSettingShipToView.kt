/*
 * A collapsible settings row: a title, a tappable selected-item text that shows or hides a
 * RecyclerView list, and icons and layout picked by nation and package style checks. Opening posts
 * this view's title through a shared RxSelector. Every view subscribed through setObserver closes
 * itself when a different title arrives, so among views with distinct titles only the latest
 * opened stays open. The adapter reports picks through the change listener, which rewrites the
 * selected-item text. Call unsubscribe when the view is done, since the subscription holds a
 * reference to it.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.adapter.TotalSettingShipToAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.RxSelector
import net.sytador.common.utils.ServiceNationType

import rx.Subscription

class ExpandSettingShipToView : LinearLayout, View.OnClickListener {

    private lateinit var mSettingTitle: TextView
    private lateinit var mSelectedItemText: TextView
    private lateinit var mDivider: View
    private lateinit var mRecyclerView: RecyclerView
    private var mAdapter: TotalSettingShipToAdapter? = null
    private var mSelector: RxSelector? = null
    private var mSubscription: Subscription? = null
    /**
     * Handed to the adapter in setAdapter; when the adapter calls onItemChanged, the given title
     * becomes the visible selected-item text.
     */
    private var mChangeListener: ExpandSettingView.ItemChangeListener = object : ExpandSettingView.ItemChangeListener {
        override fun onItemChanged(title: String?) {
            setSelectedItemText(title)
        }
    }
    /**
     * Kept in step with the list's visibility by openList and closeList, and read by onClick to
     * choose which of them to run.
     */
    var isOpen = false
        private set
    /**
     * Pixel value of DisplayUtils.dpToPixel(250f), set in the constructor; only onMeasure reads
     * it, and only in the QB branch.
     */
    private var maxHeight: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating into this makes the layout's views children of this view, so the findViewById
        // calls below must come after it.
        LinearLayout.inflate(context, R.layout.view_expand_setting, this)
        mSettingTitle = findViewById(R.id.expand_setting_title)
        mSelectedItemText = findViewById(R.id.expand_selected_item_title)
        mDivider = findViewById(R.id.divider)
        mRecyclerView = findViewById(R.id.expand_recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mSelectedItemText.setOnClickListener(this)

        maxHeight = DisplayUtils.dpToPixel(250.0f)
    }

    var title: String
        get() = mSettingTitle.text.toString()
        set(title) {
            mSettingTitle.text = title
        }

    fun setAdapter(adapter: TotalSettingShipToAdapter) {
        mAdapter = adapter
        mAdapter!!.setListener(mChangeListener)
        mRecyclerView.adapter = adapter
    }

    fun setSelectedItemText(selectedItemText: String?) {
        mSelectedItemText.text = selectedItemText
    }

    /**
     * The first branch matches the QB nation or a Q-style-in-package context; the second leaves
     * the divider untouched. The default branch gives weight 1.0, so in a parent LinearLayout the
     * open view takes the spare space, and closeList removes the weight again.
     */
    fun openList() {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) || AppUtils.isQStyleInPackage(context)) {
            isOpen = true
            mRecyclerView.visibility = View.VISIBLE
            mDivider.visibility = View.VISIBLE
            mSelectedItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m_layer_setting_close, 0)
        } else if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            isOpen = true
            mRecyclerView.visibility = View.VISIBLE
            mSelectedItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_listfold, 0)
        } else {
            layoutParams =
                    LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT, 1.0f)
            isOpen = true
            mRecyclerView.visibility = View.VISIBLE
            mDivider.visibility = View.VISIBLE
            mSelectedItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_layer_arrow_close, 0)
        }


        // Runs after every branch, so subscribed views with another title close.
        if (mSelector != null) {
            mSelector!!.post(title)
        }
    }

    fun closeList() {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) || AppUtils.isQStyleInPackage(context)) {
            isOpen = false
            mRecyclerView.visibility = View.GONE
            mDivider.visibility = View.GONE
            mSelectedItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m_layer_setting_open, 0)
        } else if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            isOpen = false
            mRecyclerView.visibility = View.GONE
            mSelectedItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_listopen, 0)
        } else {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            isOpen = false
            mRecyclerView.visibility = View.GONE
            mDivider.visibility = View.GONE
            mSelectedItemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_layer_arrow_open, 0)
            // Posted only in the default branch; subscribers skip "close", so it closes no view.
            if (mSelector != null) {
                mSelector!!.post("close")
            }
        }
    }

    /**
     * A view that receives its own title stays open, because the check compares the channel with
     * this view's title.
     */
    fun setObserver(selector: RxSelector) {
        mSelector = selector
        mSubscription = mSelector!!.observable.subscribe { channel ->
            // another expand view was opened: close this one
            if (title != channel && channel != "close") {
                closeList()
            }
        }
    }

    fun unsubscribe() {
        // Setting the field to null makes a second call do nothing.
        if (mSubscription != null && !mSubscription!!.isUnsubscribed) {
            mSubscription!!.unsubscribe()
            mSubscription = null
        }
    }

    override fun onClick(v: View) {
        if (v === mSelectedItemText) {
            if (isOpen) {
                closeList()
            } else if (!isOpen) {
                openList()
            }
        }
    }

    /**
     * In the QB case, the height becomes an AT_MOST spec, capped at maxHeight. If maxHeight is
     * 750px, EXACTLY 1000 and UNSPECIFIED both become AT_MOST 750. EXACTLY 400 becomes AT_MOST
     * 400, so an exact height is relaxed into an upper bound.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightSpec: Int) {
        if (this.isInEditMode) {
            super.onMeasure(widthMeasureSpec, heightSpec)
            return
        }

        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            var hSpec = heightSpec

            try {
                // limit the height to maxHeight
                var heightSize = MeasureSpec.getSize(heightSpec)
                if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || heightSize > this.maxHeight) {
                    heightSize = this.maxHeight
                }

                hSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)
                // The cap applies to this measure pass only; layoutParams are left as they are.
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // Placed in finally so the measured size is always set. If an exception comes
                // before hSpec is reassigned, the original heightSpec is used.
                super.onMeasure(widthMeasureSpec, hSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightSpec)
        }
    }

}
