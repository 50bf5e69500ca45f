/*
 * Shows a collapsible list of selected option rows, one per entry, each with a price, detail lines
 * and a quantity control, and reports quantity changes and deletions to an
 * OptionDrawer.JavascriptExecutor. initView or changeSelectedQty discards every row and rebuilds
 * the list from the given data, so per-row state lasts only until the next rebuild. A row either
 * takes typed quantities or, when the purchase unit is above 1, offers a popup list of unit
 * multiples. Typed values are committed on the IME done action or on focus loss; plus and minus
 * step by one unit.
 */
package net.sytador.common.views.option

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.option.OptionViewData
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils

/**
 * Clicking the title toggles the list; the title's end drawable shows whether the list is open or
 * closed.
 */
class OptionSelectedListView : LinearLayout, View.OnClickListener {

    private val mTitleView: TextView
    private val mListView: LinearLayout
    /**
     * Nullable: every call into it is skipped while it is null, so quantity and delete actions
     * then change nothing outside this view.
     */
    private var mJavaScriptExcutor: OptionDrawer.JavascriptExecutor? = null
    private var mQtyFocusListener: QtyFocusListener? = null

    /**
     * Set true by any row's delete button and cleared only by initView, so it stays true across
     * changeSelectedQty rebuilds.
     */
    var isDelBtnClick = false
        private set

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.comm_view_option_selected, this, true)

        mTitleView = findViewById(R.id.titleView)
        mListView = findViewById(R.id.listView)
        // Lets the quantity EditTexts inside the rows take focus before the list container itself
        // does.
        mListView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        mTitleView.setOnClickListener(this)
    }

    fun setQtyFocusListener(listener: QtyFocusListener) {
        mQtyFocusListener = listener
    }

    fun initView(count: Int, qtyData: OptionViewData.QtyData, selectedOptionList: ArrayList<OptionViewData.SelectedOptionData>, jsExcutor: OptionDrawer.JavascriptExecutor?) {
        mJavaScriptExcutor = jsExcutor

        // The count is appended in parentheses after the localized label, e.g. count 3 gives the
        // label followed by "(3)".
        val title = String.format(context.getString(R.string.option_choosen) + "(%d)", count)
        mTitleView.text = title
        isDelBtnClick = false

        setSelectedListView(selectedOptionList, qtyData)
    }

    fun changeSelectedQty(selectedData: ArrayList<OptionViewData.SelectedOptionData>, qtyData: OptionViewData.QtyData) {
        setSelectedListView(selectedData, qtyData)
    }

    fun open() {
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comm_icon_choosenopt_close, 0)
        mListView.visibility = View.VISIBLE
    }

    fun close() {
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comm_icon_choosenopt_open, 0)
        mListView.visibility = View.GONE
    }

    val isOpen: Boolean
        get() = mListView.visibility == View.VISIBLE


    /**
     * Removes all old rows first, so each rebuild creates new listeners with a fresh currentQty of
     * 0.
     */
    private fun setSelectedListView(selectedOptionList: ArrayList<OptionViewData.SelectedOptionData>, qtyData: OptionViewData.QtyData) {
        mListView.removeAllViews()

        var view: View
        for (i in selectedOptionList.indices) {
            view = SelectedItemLayout(context, selectedOptionList[i], qtyData)
            mListView.addView(view)

            // Divider lines go only between rows: n rows get n - 1 one-pixel dividers, and a
            // single row gets none.
            if (i < selectedOptionList.size - 1) {
                view = View(context)
                view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
                view.setBackgroundColor(Color.parseColor("#bfbfbf"))
                mListView.addView(view)
            }
        }
    }

    /**
     * Returns the same flag as the isDelBtnClick property.
     */
    fun getIsDelBtnClick(): Boolean {
        return isDelBtnClick
    }

    override fun onClick(v: View) {
        if (v === mTitleView) {
            if (isOpen) {
                close()
            } else {
                open()
            }
        }
    }

    /**
     * One selected option: it binds the entry's price, quantity and detail text and forwards the
     * user's quantity and delete actions to the outer view's executor.
     */
    private inner class SelectedItemLayout : RelativeLayout {
        private val data: OptionViewData.SelectedOptionData
        private val qtyData: OptionViewData.QtyData
        private val qtyEdit: EditText
        private val minusBtn: ImageButton
        private val plusBtn: ImageButton
        private val priceText: TextView
        private val deleteBtn: ImageButton

        private val detailLayout: LinearLayout
        private val qtyIndividual: RelativeLayout
        private val qtyGroup: RelativeLayout
        private val qtyGroupResult: TextView

        private var currentQty: Int = 0
        /**
         * Set on touch-down so that the next focus gain is known to come from a finger rather than
         * from programmatic focus.
         */
        private var isEditTextTouch = false


        constructor(context: Context, data: OptionViewData.SelectedOptionData, qtyData: OptionViewData.QtyData) : this(context, data, qtyData, null, 0)

        constructor(context: Context, data: OptionViewData.SelectedOptionData, qtyData: OptionViewData.QtyData, attrs: AttributeSet?) : this(context, data, qtyData, attrs, 0)

        constructor(context: Context, data: OptionViewData.SelectedOptionData, qtyData: OptionViewData.QtyData, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
            LayoutInflater.from(context).inflate(R.layout.comm_item_option_selected, this, true)
            this.data = data
            this.qtyData = qtyData

            qtyEdit = findViewById(R.id.qty_edit)
            minusBtn = findViewById(R.id.minus_btn)
            plusBtn = findViewById(R.id.plus_btn)
            priceText = findViewById(R.id.price_text)
            deleteBtn = findViewById(R.id.delete_btn)

            detailLayout = findViewById(R.id.detail_linear)
            qtyIndividual = findViewById(R.id.qty_individual)
            qtyGroup = findViewById(R.id.qty_group)
            qtyGroupResult = findViewById(R.id.qty_group_result)

            // The tags carry enableQtyChange, and QtyChangeListener reads them back as a String;
            // only exactly "Y" lets a click change the quantity.
            minusBtn.tag = qtyData.enableQtyChange
            plusBtn.tag = qtyData.enableQtyChange
            qtyGroup.tag = qtyData.enableQtyChange


            setItemView()
        }

        private fun setItemView() {
            priceText.text = data.price

            // A purchase unit above 1 switches to the group picker, so the hidden EditText is also
            // made non-focusable and non-clickable.
            if (qtyData.purchaseUnit > 1) {
                qtyEdit.isFocusable = false
                qtyEdit.isClickable = false
                qtyIndividual.visibility = View.GONE
                qtyGroup.visibility = View.VISIBLE
            } else {
                qtyIndividual.visibility = View.VISIBLE
                qtyGroup.visibility = View.GONE
            }

            // The entry's own quantity wins, and QtyData.currentQty is used only when the entry's
            // quantity is empty.
            val qty = if (!TextUtils.isEmpty(data.qty)) data.qty else qtyData.currentQty
            qtyEdit.setText(qty)
            qtyGroupResult.text = qty

            // Receives data.qty unchanged, not the fallback chosen above, so an empty entry
            // quantity makes the listener start from 1.
            val listener = QtyChangeListener(data.index, data.qty, qtyData.purchaseUnit, plusBtn, minusBtn)
            minusBtn.setOnClickListener(listener)
            plusBtn.setOnClickListener(listener)
            qtyGroup.setOnClickListener(listener)

            qtyEdit.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    changeQty(data.index, v)
                }
                // Returning false leaves the done action unconsumed, so the default IME handling
                // still runs.
                false
            }

            qtyEdit.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    isEditTextTouch = true
                }
                // Not consuming the touch lets the EditText still take focus and place the cursor.
                false
            }

            qtyEdit.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus && isEditTextTouch) {
                    if (mQtyFocusListener != null) {
                        mQtyFocusListener!!.onFocused(this@SelectedItemLayout)
                    }
                    isEditTextTouch = false
                } else if (!hasFocus) {
                    changeQty(data.index, v as TextView)

                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }

            deleteBtn.setOnClickListener { view ->
                isDelBtnClick = true
                if (mJavaScriptExcutor != null) {
                    mJavaScriptExcutor!!.removeMultiOption(data.index.toString())
                }
            }

            // Entries are separated by "#N!N#", each holding "title#C!C#value"
            if (data.dispSelText != null) {
                val arr = data.dispSelText.split("#N!N#")
                for (str in arr) {
                    val arr2 = str.split("#C!C#")
                    // Entries without a value part are skipped, and any parts after the second are
                    // ignored.
                    if (arr2.size >= 2) {
                        detailLayout.addView(getDetailText(arr2[0], arr2[1]))
                    }
                }
            }
        }

        /**
         * An empty field is first refilled with QtyData.currentQty. A value is sent only when it
         * differs from the last committed one, so with currentQty starting at 0, the first commit
         * of 2 is sent and an identical second commit is not.
         */
        private fun changeQty(position: Int, v: TextView) {
            if (TextUtils.isEmpty(v.text)) {
                v.text = qtyData.currentQty
            }

            val qty = v.text.toString().toInt()
            if (currentQty != qty) {
                currentQty = qty
                if (mJavaScriptExcutor != null) {
                    mJavaScriptExcutor!!.checkSelectedQty(position.toString(), qty)
                }
            }
        }

        private fun getDetailText(label: String, text: String): TextView {
            val tv = TextView(context)
            tv.text = "$label : "

            val spanText = SpannableStringBuilder(text)
            // Only the value is colored; the label and its " : " keep the default text color.
            spanText.setSpan(ForegroundColorSpan(Color.parseColor("#28b0cd")), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.append(spanText)

            return tv
        }

        /**
         * Handles plus, minus and the group selector for one row. mCurrentQty stays fixed at the
         * quantity given at construction, so each step is computed from that start until the row
         * is rebuilt.
         */
        inner class QtyChangeListener(private val index: Int, currentQty: String, purchaseUnit: Int, plusBtn: ImageButton, minusBtn: ImageButton) : View.OnClickListener {
            private val mCurrentQty: Int
            private var mPurchaseUnit: Int = 0
            private val mMinusBtn: ImageButton
            private val mPlusBtn: ImageButton

            init {
                this.mCurrentQty = if (!TextUtils.isEmpty(currentQty)) currentQty.toInt() else 1
                // A purchase unit of 0 becomes 1, so the later division and steps never use zero.
                this.mPurchaseUnit = if (purchaseUnit == 0) 1 else purchaseUnit
                this.mPlusBtn = plusBtn
                this.mMinusBtn = minusBtn
            }

            override fun onClick(v: View) {
                val enableChange = v.tag as String
                if ("Y".equals(enableChange, ignoreCase = false)) {
                    if (v === mMinusBtn) {
                        // The unit's sign picks the direction: with quantity 3 and unit 2, minus
                        // asks for 1 and plus asks for 5.
                        mPurchaseUnit = -Math.abs(mPurchaseUnit)
                        checkSelectedQty()
                    } else if (v === mPlusBtn) {
                        mPurchaseUnit = Math.abs(mPurchaseUnit)
                        checkSelectedQty()
                    } else if (v === qtyGroup) {
                        val startCount = 5
                        val minOrderQty = qtyData.minOrderQty
                        var orderLimitCount = qtyData.orderLimitCnt
                        // Falls back to the entry's selQty when there is no order limit. If both
                        // are 0, no dialog opens.
                        if (orderLimitCount == 0) {
                            orderLimitCount = data.selQty
                        }

                        if (orderLimitCount != 0) {
                            val qtyArr = ArrayList<String>()
                            // The first choice is the smallest multiple at or above minOrderQty:
                            // with minimum 5, unit 3 and limit 20, start is ceil(1.67) = 2, end is
                            // 20 / 3 = 6, giving 6, 9, 12, 15 and 18.
                            var start = if (minOrderQty > 0) Math.ceil(minOrderQty / mPurchaseUnit.toDouble()).toInt() else 1

                            if (start <= 0) start = 1
                            val end = orderLimitCount / mPurchaseUnit
                            if (start <= end) {
                                for (i in start..end) {
                                    qtyArr.add((i * mPurchaseUnit).toString())
                                }
                            }

                            val listH: Int
                            var listCount = startCount
                            // At most five rows are shown at once, 26dp each, and fewer when the
                            // list is shorter; listH is also used to place the dialog.
                            if (qtyArr.size < startCount) {
                                listCount = qtyArr.size
                                listH = DisplayUtils.dpToPixel(26f) * qtyArr.size
                            } else {
                                listH = DisplayUtils.dpToPixel(26f) * listCount
                            }

                            val selectDialog = OptionQtyGroupView(context, qtyArr, listCount)
                            selectDialog.setOnDismissListener {
                                qtyGroupResult.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_selectbox_unfold, 0)

                                // An empty result means nothing was picked, so the label and
                                // quantity stay unchanged.
                                if (selectDialog.getResult().length > 0) {
                                    qtyGroupResult.text = selectDialog.getResult()

                                    val qty = Integer.parseInt(selectDialog.getResult())
                                    checkSelectedGroupQty(qty)
                                }
                            }

                            // Highlights the row equal to the row's starting quantity, if one is
                            // present.
                            for (i in qtyArr.indices) {
                                if (mCurrentQty == qtyArr[i].toInt()) {
                                    selectDialog.selectedItem(i)
                                }
                            }

                            // Show the dialog directly above the group selector
                            val location = IntArray(2)
                            qtyGroup.getLocationInWindow(location)
                            val x = location[0]
                            val y = location[1]

                            val dialogWindow = selectDialog.window
                            val lp = dialogWindow?.attributes
                            if(lp != null) {
                                lp.gravity = Gravity.TOP or Gravity.START
                                lp.x = x
                                // Sets the dialog's top above the selector by the list height plus
                                // the status bar height, aligned with the selector's left edge.
                                lp.y = y - (listH + AppUtils.getStatusBarHeight(context))
                                dialogWindow?.attributes = lp
                            }

                            selectDialog.show()
                            // The fold icon shows while the dialog is open, and the dismiss
                            // listener above puts back the unfold icon.
                            qtyGroupResult.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_selectbox_fold, 0)
                        }
                    }
                }
            }

            private fun checkSelectedQty() {
                // Steps that would reach 0 or below are dropped: from 1 with unit 1, minus sends
                // nothing.
                if (mCurrentQty + mPurchaseUnit > 0 && mJavaScriptExcutor != null) {
                    mJavaScriptExcutor!!.checkSelectedQty(index.toString(), mCurrentQty + mPurchaseUnit)
                }
            }

            private fun checkSelectedGroupQty(qty: Int) {
                if (qty > 0 && mJavaScriptExcutor != null) {
                    mJavaScriptExcutor!!.checkSelectedQty(index.toString(), qty)
                }
            }
        }
    }

    /**
     * Receives the row whose quantity field gained focus from a touch.
     */
    interface QtyFocusListener {
        fun onFocused(focusedView: View)
    }
}
