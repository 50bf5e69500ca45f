/*
 * A collapsible settings panel: tapping the selected-item row shows or hides a RecyclerView of
 * options and swaps the row's end arrow to match. Three checks, tested in the same order in
 * openList and closeList, decide the arrow icons, whether the divider toggles and whether the
 * layout params are replaced. Panels that share one RxSelector close one another: opening posts
 * this panel's title, and each subscription closes its own panel for any other title. The adapter
 * gets a listener that writes the chosen item's title into the selected-item row.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.adapter.BaseSettingAdapter
import net.sytador.common.databinding.ViewExpandSettingBinding
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.RxSelector
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.itemdecoration.GridSpaceDecoration

import rx.Subscription
import rx.functions.Action1

class ExpandSettingView : LinearLayout, View.OnClickListener {

    /**
     * Tracks whether the list is shown; openList and closeList keep it in step, but assigning it
     * directly changes no visibility, and onClick reads it to pick the next action.
     */
    var isOpen = false

    private var mSelector: RxSelector? = null
    private var mSubscription: Subscription? = null

    private lateinit var binding: ViewExpandSettingBinding

    /**
     * Height cap in pixels for onMeasure, converted from 250dp once when the view is created.
     */
    private var maxHeight: Int = DisplayUtils.dpToPixel(250f)

    /**
     * The header title doubles as this panel's key when posted to the shared selector and compared
     * against incoming keys.
     */
    fun getTitle(): String =
        if (binding.expandSettingTitle != null) binding.expandSettingTitle.text.toString() else ""

    fun setTitle(title: String?) {
        binding.expandSettingTitle.text = title
    }

    /**
     * Each constructor inflates the layout attached to this view and registers only the
     * selected-item row with onClick.
     */
    constructor(context: Context?) : super(context) {
        binding = ViewExpandSettingBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.expandSelectedItemTitle.setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewExpandSettingBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.expandSelectedItemTitle.setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewExpandSettingBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.expandSelectedItemTitle.setOnClickListener(this)
    }

    /**
     * Two columns with 10dp spacing; each call adds another spacing decoration, so calling it more
     * than once stacks the gaps.
     */
    fun setGridLayoutManager() {
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.expandRecyclerView.layoutManager = gridLayoutManager

        binding.expandRecyclerView.addItemDecoration(GridSpaceDecoration(DisplayUtils.dpToPixel(10f)))
    }

    fun setLayoutManager(layoutManager: GridLayoutManager) {
        binding.expandRecyclerView.layoutManager = layoutManager
    }

    fun addItemDecoRation(itemDecoration: RecyclerView.ItemDecoration) {
        binding.expandRecyclerView.addItemDecoration(itemDecoration)
    }

    fun setLinearLayoutManager() {
        binding.expandRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Gives the adapter this view's listener, so when the adapter reports a chosen item its title
     * replaces the text in the selected-item row.
     */
    fun setAdapter(adapter: BaseSettingAdapter<*>) {
        adapter.setListener(mChangeListener)
        binding.expandRecyclerView.adapter = adapter
    }

    fun setSelectedItemText(selectedItemText: String?) {
        binding.expandSelectedItemTitle.text = selectedItemText
    }

    /**
     * The first branch and the fallback show the divider; only the fallback sets weight 1, so a
     * weighted LinearLayout parent can stretch the panel while it is open.
     */
    fun openList() {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) || AppUtils.isQStyleInPackage(context)) {
            isOpen = true
            binding.expandRecyclerView.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.expandSelectedItemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m_layer_setting_close, 0)
        } else if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            isOpen = true
            binding.expandRecyclerView.visibility = View.VISIBLE
            binding.expandSelectedItemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_listfold, 0)
        } else {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f)
            isOpen = true
            binding.expandRecyclerView.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.expandSelectedItemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_layer_arrow_close, 0)
        }

        // Posted after showing the list in every branch; a panel on the same selector stays open
        // only when this title matches its own.
        mSelector?.post(getTitle())
    }

    /**
     * Branches mirror openList; the fallback restores weight 0 params and is the only branch that
     * posts close, a key every subscription ignores.
     */
    fun closeList() {
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB) || AppUtils.isQStyleInPackage(context)) {
            isOpen = false
            binding.expandRecyclerView.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.expandSelectedItemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.m_layer_setting_open, 0)
        } else if (AppUtils.isQStylePackage(CommApplication.sAppContext)) {
            isOpen = false
            binding.expandRecyclerView.visibility = View.GONE
            binding.expandSelectedItemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_listopen, 0)
        } else {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            isOpen = false
            binding.expandRecyclerView.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.expandSelectedItemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.location_layer_arrow_open, 0)
            mSelector?.post("close")
        }
    }

    /**
     * The selector must be non-null or the !! throws; the subscription is kept so that unsubscribe
     * can release it.
     */
    fun setObserver(selector: RxSelector?) {
        mSelector = selector
        mSubscription = selector!!.getObservable().subscribe(Action1 { key ->
            // another view was opened: close this one
            if (getTitle() != key && key != "close")
                closeList()
        })
    }

    /**
     * Clears the field only when the subscription was still active.
     */
    fun unsubscribe() {
        mSubscription?.let { it ->
            if (!it.isUnsubscribed) {
                it.unsubscribe()
                mSubscription = null
            }
        }
    }

    /**
     * Only the selected-item row toggles; any other view routed here is ignored.
     */
    override fun onClick(view: View) {
        if (view === binding.expandSelectedItemTitle)
            if (isOpen) closeList() else openList()
    }

    private val mChangeListener: ItemChangeListener = object : ItemChangeListener {
        override fun onItemChanged(title: String?) {
            setSelectedItemText(title)
        }
    }

    interface ItemChangeListener {
        fun onItemChanged(title: String?)
    }

    /**
     * Edit mode skips the cap so layout previews measure normally.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var heightSpec = heightMeasureSpec
        // Example: a parent offering 600px with a 250dp cap (about 250px at mdpi) gives an AT_MOST
        // spec of that cap. An UNSPECIFIED spec is capped at the same value.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            try {
                var heightSize = MeasureSpec.getSize(heightSpec)
                if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || heightSize > maxHeight)
                    heightSize = maxHeight

                // An EXACTLY spec also turns into AT_MOST, so EXACTLY 100px under the cap becomes
                // AT_MOST 100px and the view may shrink to its content.
                heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // In the finally block, so super.onMeasure always runs even if the cap step
                // throws.
                super.onMeasure(widthMeasureSpec, heightSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
