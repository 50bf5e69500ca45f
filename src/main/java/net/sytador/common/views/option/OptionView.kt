/*
 * Builds and drives a vertical form for picking options inside a scrollable sliding drawer.
 * setOptionView adds, for each inventory group and then each option group, a title view followed
 * by its hidden OptionEditListView, then text-option labels with edit fields and a confirm button,
 * the selected-option list and a blank spacer. Because titles and lists are added in pairs, a list
 * sits at its title's index plus one, and openedListIndex, nextInventoryIndex and nextOptionIndex
 * hold child indices into that layout. A click on a title opens its list. A choice either commits
 * through selectOption and the OptionCheckListener it installs, or, for an inventory level with
 * more levels after it, is sent through OptionViewDataManager and the JavascriptExecutor and waits
 * for setNextOneDetailInventoryList to fill and open the next list.
 */
package net.sytador.common.views.option

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

import net.sytador.common.R
import net.sytador.common.jsonentity.option.OptionDetailData
import net.sytador.common.jsonentity.option.OptionInitData
import net.sytador.common.jsonentity.option.OptionViewData
import net.sytador.common.jsonentity.option.OptionViewDataManager
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils

/**
 * Acts as click listener for the title views, which addOneDetailOptionTitle registers with this;
 * the AdapterView path in onItemClick expects the adapter view to be an OptionDetailListView.
 */
class OptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        LinearLayout(context, attrs, defStyle), View.OnClickListener, AdapterView.OnItemClickListener {

    companion object {
        const val IS_CHANGE_OPTION_LIST_NEW = true

        /**
         * Height in dp of the blank spacer that setOptionView appends last, below every other row.
         */
        const val emptyHeight = 50F
        /**
         * Height in dp counted once per entry of OptionViewDataManager when moveScrollToAddItem
         * works out how far down to scroll.
         */
        const val optionHeight = 51.5F
    }

    /**
     * Chooses the branch taken on a selection: inventory levels may need the next level's data
     * fetched before its list can open, while option levels are committed through selectOption and
     * then open the next option level from data the manager already holds.
     */
    enum class DetailOptionType {
        inventory, option
    }

    /**
     * Receives the outcome of a checkInventory or checkOption request; selectOption and
     * setSelectedInventoryOption replace the held listener each time, so only the most recent
     * selection is committed when checkResult(true) arrives.
     */
    interface OptionCheckListener {
        fun checkResult(isChecked: Boolean)
    }

    /**
     * Notified through halfOpen whenever onClick shows a list that has entries or belongs to an
     * option group.
     */
    interface DrawerListener {
        fun halfOpen()
    }

    /**
     * Passed to every OptionViewDataManager send call and used directly for checkInventory and
     * checkOption; while it is null the direct calls are skipped and the manager receives null.
     */
    private var mJavascriptExecutor: OptionDrawer.JavascriptExecutor? = null
    /**
     * A fresh empty instance is used until setOptionViewDataManager supplies another, so calls
     * made before that setter reach this private instance.
     */
    private var mOptionViewDataManager = OptionViewDataManager()
    var mDrawerListener: DrawerListener? = null
    /**
     * Set by selectOption and setSelectedInventoryOption and read through the optionCheckListener
     * getter.
     */
    private var mOptionCheckListener: OptionCheckListener? = null
    /**
     * Used for littleOpenDrawer and halfOpenDrawer; separate from optionDrawer, which is looked up
     * from the view hierarchy.
     */
    private var mOptionDrawerView: OptionDrawer? = null

    /**
     * Overwritten by each text-option field as it is created, so it ends up as the last one;
     * hideKeyboard hides the keyboard through its window token.
     */
    private var mLastEditText: EditText? = null
    /**
     * Search field of the most recently added list; each addOneDetailOptionList call overwrites
     * it.
     */
    private var mOptionDetailEditText: EditText? = null
    /**
     * Replaced by a new instance in every setOptionView call; the one built in init is never added
     * as a child.
     */
    private var mSelectedListView: OptionSelectedListView

    /**
     * Bound to the looper of the thread that builds the view; used to post the delayed scrolls and
     * drawer moves.
     */
    private val scrollHandler = Handler()

    /**
     * Set on ACTION_DOWN in a text-option or search field and cleared once the focus handler acts,
     * so focus gained by touch opens the drawer and scrolls, while focus gained any other way does
     * not.
     */
    private var isEditTextTouch = false
    /**
     * Child index of the open list, which is its title's index plus one. 0 means none is open. -1
     * is set by the lookup helpers when nothing matched, and by setNextOneDetailInventoryList so
     * that its onClick opens a list rather than folding it.
     */
    var openedListIndex = 0
    /**
     * Child index of the inventory title that waits for its list data, or -1;
     * setNextOneDetailInventoryList only acts while it is set and clears it afterwards.
     */
    private var nextInventoryIndex = -1
    /**
     * Child index of the option title whose list setNextOneDetailOptionList should fill and open,
     * or -1.
     */
    private var nextOptionIndex = -1

    /**
     * Every OptionEditListView added since the last initViewList, used to hide their keyboards and
     * clear their search text.
     */
    private var optionEditViewList: ArrayList<OptionEditListView>? = null
    private var isKeyboardShowing = false
    private var keypadBaseHeight = 0

    /**
     * Exposes the listener last installed, so a check result received elsewhere can be passed on
     * through checkResult.
     */
    val optionCheckListener: OptionCheckListener?
        get() = mOptionCheckListener

    /**
     * Assumes this view sits in a ScrollView whose parent is a SlidingDrawer; any other hierarchy
     * makes the cast throw.
     */
    val optionDrawer: SlidingDrawer
        get() = parent.parent as SlidingDrawer

    init {
        mSelectedListView = OptionSelectedListView(context)  // set SelectedOption View

        orientation = LinearLayout.VERTICAL
        setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10))

        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        nextInventoryIndex = -1
        nextOptionIndex = -1
    }

    fun setJavascriptExecutor(javascriptExecutor: OptionDrawer.JavascriptExecutor?) {
        mJavascriptExecutor = javascriptExecutor
    }

    fun setOptionViewDataManager(optionViewDataManager: OptionViewDataManager) {
        mOptionViewDataManager = optionViewDataManager
    }

    fun setOptionDrawerView(view: OptionDrawer?) {
        mOptionDrawerView = view
    }

    /**
     * Builds the layout from optionViewData in a fixed order: inventory pairs, option pairs, text
     * options with the confirm button, then the selected list and the spacer. onClick, the
     * next-index helpers and resetItemUnselectedState find lists by index arithmetic from their
     * titles, so this order has to hold.
     */
    fun setOptionView(optionViewData: OptionViewData) {
        // Empties the search-field registry before the new lists register themselves.
        initViewList()
        setDetailOptionView(optionViewData.inventoryDataList, DetailOptionType.inventory)
        setDetailOptionView(optionViewData.optionDataList, DetailOptionType.option)
        setTextOptionView(optionViewData.textOptionDataList)    // set Text Option Option
        mSelectedListView = OptionSelectedListView(context)
        // When a quantity field gains focus the drawer opens fully and the ScrollView moves to the
        // field's top plus the selected list's own top.
        mSelectedListView.setQtyFocusListener(object : OptionSelectedListView.QtyFocusListener {
            override fun onFocused(focusedView: View) {
                optionDrawer.openDrawer()
                (parent as ScrollView).smoothScrollTo(0, mSelectedListView.top + focusedView.top)
            }
        })
        // Stays hidden until setSelctedOption receives a non-empty selection.
        mSelectedListView.visibility = View.GONE
        addView(mSelectedListView)

        val blankView = View(context)
        val height = DisplayUtils.dpToPixel(OptionView.emptyHeight)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
        blankView.layoutParams = layoutParams
        addView(blankView)

        invalidate()
    }

    /**
     * Shows the chosen combinations with their quantities. The list is hidden when either argument
     * is null or the selection list is empty. In that hidden case, if the list's delete button was
     * the cause, the drawer drops back to its little-open position.
     */
    fun setSelctedOption(qtyData: OptionViewData.QtyData?, multiOptionData: OptionViewData.MultiOptionData?) {
        // add selected option list
        if (multiOptionData == null || qtyData == null) {
            mSelectedListView.visibility = View.GONE
            if (mSelectedListView.isDelBtnClick) {
                mOptionDrawerView?.littleOpenDrawer()
            }
            return
        }

        val selectedOptionCount = multiOptionData.selectedOptionCnt
        val selectedOptionList = multiOptionData.selectedOptionList
        if (selectedOptionList != null && selectedOptionList.size > 0) {
            mSelectedListView.visibility = View.VISIBLE
            mSelectedListView.initView(selectedOptionCount, qtyData, selectedOptionList, mJavascriptExecutor)
            // Search text in every list is cleared once a selection has been shown.
            resetKeyword()
        } else {
            Log.i("DeviceLog", "DeviceLog OptionView setSelctedOption() multiOptionData size 0 del click : " + mSelectedListView.isDelBtnClick)
            mSelectedListView.visibility = View.GONE
            if (mSelectedListView.isDelBtnClick) {
                mOptionDrawerView?.littleOpenDrawer()
            }
        }
    }

    /**
     * Waits 600 ms, then, if any selected rows exist, scrolls to optionHeight converted to pixels
     * times the manager's size. For example, with size 3 the target is three times the pixel
     * height of 51.5 dp.
     */
    fun moveScrollToAddItem() {
        scrollHandler.postDelayed({
            if (mSelectedListView.childCount > 0) {
                (parent as ScrollView).smoothScrollTo(0, DisplayUtils.dpToPixel(optionHeight) * mOptionViewDataManager.size)
            }
        }, 600)
    }

    /**
     * Scrolls the parent ScrollView back to the top after the same 600 ms delay that
     * moveScrollToAddItem uses.
     */
    fun moveScrollToTop() {
        scrollHandler.postDelayed({
            (parent as ScrollView).smoothScrollTo(0, 0)
        }, 600)
    }

    /**
     * Forwards quantity changes to the selected list without rebuilding it.
     */
    fun changeSelectedQty(selected: ArrayList<OptionViewData.SelectedOptionData>, qtyData: OptionViewData.QtyData) {  //수량 플러스, 마이너스
        mSelectedListView.changeSelectedQty(selected, qtyData)
    }

    /**
     * Added once, after all text-option fields. A click first copies the fields' text into the
     * manager, then asks the manager to send the combined selection, and shows an alert when the
     * manager reports that nothing was sent.
     */
    private fun setComfirmButton() {
        val confirmButton = TextView(context)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams.bottomMargin = dpToPx(25)
        layoutParams.topMargin = dpToPx(20)

        confirmButton.layoutParams = layoutParams
        confirmButton.gravity = Gravity.CENTER
        confirmButton.setBackgroundResource(R.drawable.shopping_btn_option_comfirm)
        confirmButton.minHeight = 0
        confirmButton.minWidth = 0
        confirmButton.textSize = 13f
        confirmButton.setTextColor(Color.parseColor("#28b0cd"))
        confirmButton.setPadding(dpToPx(25), 0, dpToPx(25), 0)
        confirmButton.setText(R.string.option_confirm)
        confirmButton.setOnClickListener {
            setOtherOptionValue()
            var isSend: Boolean
            isSend = mOptionViewDataManager.sendAddMultiOptionData(mJavascriptExecutor)

            if (!isSend) {
                showSelectOptionAlert()
            }
        }
        addView(confirmButton)
    }

    /**
     * Collects only direct EditText children, which are the text-option fields, in layout order;
     * search fields sit inside the list views and are not included. Values are trimmed, so "  red
     * " becomes "red".
     */
    private fun setOtherOptionValue() {
        val otherOptionValueList = ArrayList<String>()
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is EditText) {
                otherOptionValueList.add(childView.text.toString().trim())
            }
        }
        mOptionViewDataManager.setAddMultiTextOptionData(otherOptionValueList)
    }

    /**
     * Returns each child to its unselected state: titles are reset, lists are reset and hidden,
     * and text fields are emptied and unfocused. For each text field the manager is told that the
     * text options are not full, and the keyboard is hidden.
     */
    fun resetView() {
        try {
            val childCount = childCount
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                if (childView is OptionTitleView) {
                    childView.resetTitleView()
                } else if (childView is OptionDetailListView) {
                    childView.resetListView()
                    childView.visibility = View.GONE
                } else if (childView is EditText) {
                    childView.setText("")
                    childView.clearFocus()
                    mOptionViewDataManager.addMultiOptionData.setTextOptionFull(false)
                    hideKeyboard()
                } else if (childView is OptionEditListView) {
                    childView.resetListView()
                    childView.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            resetView()
        }
    }

    /**
     * Shown when the confirm button's send reports failure; the positive button has an empty
     * handler, so the dialog closes through its default button behaviour.
     */
    private fun showSelectOptionAlert() {
        AlertDialog.Builder(context).setMessage(R.string.option_select_message)
                .setPositiveButton(R.string.ok_text) { _, _ -> }.show()

    }

    /**
     * Hides the soft keyboard through the last text-option field and through each registered
     * search field.
     */
    fun hideKeyboard() {
        if (mLastEditText != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mLastEditText!!.windowToken, 0)
        }
        if (optionEditViewList != null) {
            if (optionEditViewList!!.size > 0) {
                Log.i("DeviceLog", "DeviceLog OptionView edit hideKeyboard")
                for (optionEdit in optionEditViewList!!) {
                    val searchEditText = optionEdit.searchEditText
                    if (searchEditText != null) {
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
                    }
                }
            }
        }
    }

    /**
     * Does nothing without text options. Otherwise it marks the text options as not full, adds a
     * bold label and an edit field per entry, and then one confirm button after all of them.
     */
    private fun setTextOptionView(textOptionDataList: ArrayList<OptionInitData>?) {
        if (textOptionDataList != null && textOptionDataList.size > 0) {
            mOptionViewDataManager.addMultiOptionData.setTextOptionFull(false)
            for (textOptionData in textOptionDataList) {
                setTextOptionTitle(textOptionData.selClientName)
                setTextOptionEditText()
            }

            setComfirmButton()
        }
    }

    private fun setTextOptionTitle(selName: String) {
        val selNameTxtView = TextView(context)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = dpToPx(10)
        layoutParams.bottomMargin = dpToPx(5)
        selNameTxtView.layoutParams = layoutParams
        selNameTxtView.setTextColor(Color.parseColor("#474343"))
        selNameTxtView.textSize = 13f
        selNameTxtView.setTypeface(null, Typeface.BOLD)
        selNameTxtView.text = selName

        addView(selNameTxtView)
    }

    private fun setTextOptionEditText() {
        val optionEditText = EditText(context)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        optionEditText.layoutParams = layoutParams
        optionEditText.setBackgroundResource(R.drawable.shopping_op_select_option_bar)
        optionEditText.setSingleLine()
        optionEditText.isClickable = true
        optionEditText.isFocusable = true
        optionEditText.isFocusableInTouchMode = true
        optionEditText.setPadding(dpToPx(5), 0, dpToPx(5), 0)

        // Returning false leaves the touch to the EditText's normal handling, so it still gains
        // focus.
        optionEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isEditTextTouch = true
            }
            false
        }
        // Only touch-driven focus reacts. After 500 ms the drawer opens fully and the ScrollView,
        // the field's grandparent, scrolls to the field's top minus half its height; for example,
        // top 400 px and height 60 px give 370 px.
        optionEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus && isEditTextTouch) {
                scrollHandler.postDelayed({
                    optionDrawer.openDrawer()
                    (view.parent.parent as ScrollView).smoothScrollTo(0, view.top - view.height / 2)
                }, 500)
                isEditTextTouch = false
            }
        }

        mLastEditText = optionEditText
        addView(optionEditText)
    }

    /**
     * Adds one title and one hidden list per non-null entry in entry order, so each entry takes
     * two consecutive child slots.
     */
    private fun setDetailOptionView(optionData: ArrayList<OptionInitData>?, optionType: DetailOptionType) {
        if (optionData != null && optionData.size > 0) {
            for (initData in optionData) {
                if (initData != null) {
                    addOneDetailOptionTitle(initData)

                    val optionDataList = initData.optionDatailList
                    val dataLevel = initData.level
                    val selName = initData.selClientName
                    val useImage = initData.useImage()

                    addOneDetailOptionList(optionDataList, dataLevel, selName, useImage, optionType)
                }
            }
        }
    }

    private fun initViewList() {
        if (optionEditViewList == null) {
            optionEditViewList = ArrayList()
        } else {
            optionEditViewList!!.clear()
        }
    }

    /**
     * The title's click goes to onClick; the 10 dp top margin separates the groups.
     */
    private fun addOneDetailOptionTitle(data: OptionInitData): Unit {   //타이틀
        val titleView = OptionTitleView(context, data.selClientName)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = DisplayUtils.dpToPixel(10f)
        titleView.layoutParams = layoutParams
        titleView.setOnClickListener(this)
        addView(titleView)
    }

    /**
     * Builds one hidden list for a group and configures it with the group's name, level, type and
     * image flag. It wires the search field's touch and focus handling and routes item clicks and
     * keyword changes back to this view. The list receives its own ArrayList copied from data, and
     * a null data gives an empty list.
     */
    private fun addOneDetailOptionList(data: ArrayList<OptionDetailData>?, dataLevel: Int, selName: String, useImage: Boolean, optionType: DetailOptionType): Unit {//헤더
        val detailListView = OptionEditListView(context)

        detailListView.setListSettingData(selName, dataLevel, optionType, useImage)
        editTextFocusing(detailListView)
        detailListView.setComListener(object : OptionDetailCommunicationListener {
            override fun onOptionItemClick(view: OptionEditListView, childView: View, position: Int) {
                onOptionListItemClick(view, childView, position)
            }

            override fun updateKeywordList(keyword: String, view: OptionEditListView) {
                requestSearchKeyword(keyword, view)
            }
        })

        val initialArrayList = ArrayList<OptionDetailData>()
        data?.let { initialArrayList.addAll(data) }
        detailListView.changeData(initialArrayList, useImage)

        detailListView.visibility = View.GONE
        addView(detailListView)
        // Registered so that hideKeyboard and resetKeyword reach its search field.
        optionEditViewList?.add(detailListView)

        mOptionDetailEditText = detailListView.searchEditText
    }

    /**
     * Toggles the list under the clicked title. The open list is closed first. A click on the
     * title of the open list only folds it; any other title at index i opens the list at i + 1,
     * for example title 2 opens list 3. An empty inventory list whose level lies within the user's
     * stored inventory selection is filled first: its title shows a loading icon, becomes
     * unclickable, and setNextOneDetailInventoryList opens the list once the data arrives.
     */
    override fun onClick(v: View) {
        // Closing the keyboard and moving focus to the title pulls focus out of any search or text
        // field before the layout changes.
        hideKeyboard()
        v.requestFocus()

        closeChildList()

        val childCount = childCount
        for (i in 0 until childCount) {
            if (getChildAt(i) == v) {
                // Folding keeps the hiding done by closeChildList and only records that nothing is
                // open.
                if (openedListIndex == i + 1) {  //folding
                    openedListIndex = 0

                    mOptionDrawerView?.littleOpenDrawer()
                } else {

                    (v as OptionTitleView).setRightImage(true)
                    openedListIndex = i + 1

                    val optionEditListView = getChildAt(openedListIndex) as OptionEditListView
                    // Option lists open even when empty; an inventory list opens at once only when
                    // it already has entries.
                    if (optionEditListView.count > 0 || optionEditListView.detailOptionType == DetailOptionType.option) {
                        if (optionEditListView.detailOptionType == DetailOptionType.option) {
                            // Recorded so that a later setNextOneDetailOptionList targets this
                            // title.
                            nextOptionIndex = i
                        }

                        if (!optionEditListView.isNoSearchViewVisible) {
                            optionEditListView.updateRootViewHeight(optionEditListView.optionDetailList)
                        }
                        optionEditListView.visibility = View.VISIBLE

                        mDrawerListener?.halfOpen()
                    } else {
                        val userSelectData = mOptionViewDataManager.selectInventoryData
                        val dataLevel = optionEditListView.dataLevel
                        if (userSelectData != null && dataLevel + 1 <= userSelectData.level) { // 사용자가 옵션을 선택한 상태에서 dep1~3 사이의 레벨의 첫번째 옵션리스트 펼침
                            v.isClickable = false
                            v.showLoadingIconView()
                            // This points at the title itself rather than the next one, which
                            // makes setNextOneDetailInventoryList take its openedListIndex = -1
                            // branch.
                            nextInventoryIndex = i
                            mOptionViewDataManager.sendSelectInventoryData(dataLevel - 1, userSelectData.getSelValue(dataLevel), mJavascriptExecutor)
                        } else {
                            optionEditListView.visibility = View.VISIBLE
                        }
                    }

                    // The scroll target is the title's top minus its own height and 20 dp.
                    scrollHandler.post { (v.parent.parent as ScrollView).smoothScrollTo(0, v.top - (v.height + DisplayUtils.dpToPixel(20f))) }

                }
                break
            }
        }

        invalidate()
    }

    /**
     * Clears the arrow on the open list's title and hides the list; openedListIndex is left for
     * the caller to update.
     */
    private fun closeChildList() {
        if (openedListIndex > 0) {
            (getChildAt(openedListIndex - 1) as OptionTitleView).setRightImage(false)
            val detailEditListView = getChildAt(openedListIndex)
            detailEditListView.visibility = View.GONE
        }
    }

    /**
     * Handles a choice in an OptionEditListView; nothing happens unless a list is open and the
     * position maps to data. An inventory choice with more levels after it marks the title, puts
     * the next title into its loading state, sends the value and records it. The deepest inventory
     * level and every option level go through selectOption. For options the check is confirmed at
     * once, and if a deeper option level exists, its list is loaded from the manager's data and
     * opened.
     */
    private fun onOptionListItemClick(editListView: OptionEditListView, childView: View, position: Int) {
        val type = editListView.detailOptionType
        val level = editListView.dataLevel

        Log.i("DeviceLog", "DeviceLog Item Click() type : " + type + " , pos : " + position +
                " , openedListIndex : " + openedListIndex + " , level : " + level)

        if (openedListIndex > 0) {
            val data = editListView.getItemAtPosition(position)
            if (data != null) {
                var title = data.selClientValue
                if (title == null) {
                    title = ""
                }

                if (type == OptionView.DetailOptionType.inventory) { // inventory
                    if (level + 1 <= mOptionViewDataManager.lastLevel) {
                        setItemSelectedState(title, openedListIndex)

                        setNextInventoryTitleReady()

                        // The value is wrapped in single quotes before sending, so A1 is sent as
                        // 'A1'.
                        val selValue = String.format("'%s'", data.selValue)
                        mOptionViewDataManager.sendSelectInventoryData(level, selValue, mJavascriptExecutor)

                        mOptionViewDataManager.setAddMultiInventoryData(level, editListView.selName, data)
                    } else {
                        selectOption(title, data, type, editListView.selName, level)
                    }
                } else {  // option
                    selectOption(title, data, type, editListView.selName, level)

                    // This runs the listener that selectOption just installed. For the last option
                    // level it sets openedListIndex to 0. For shallower levels openedListIndex
                    // still points at this list, so nextOptionIndex below becomes the next option
                    // title.
                    mOptionCheckListener?.checkResult(true)

                    val findOptionLevel = level + 1
                    if (findOptionLevel <= mOptionViewDataManager.lastOptionLevel) {
                        setNextOptionTitleReady()
                        val optionData = mOptionViewDataManager.getOptionData(findOptionLevel)
                        if (optionData != null) {
                            setNextOneDetailOptionList(optionData.optionDatailList, optionData.useImage())
                        }
                    }
                }

                // When the list has a visible search field, the drawer goes half open and the
                // keyboard is hidden.
                hideSearchKeyboard(editListView)
            }
        }
    }

    /**
     * Same selection logic as onOptionListItemClick, for an OptionDetailListView attached through
     * AdapterView. It acts only when that list has no header views and does not hide a search
     * keyboard.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val editListView = parent as OptionDetailListView
        val type = editListView.detailOptionType
        val level = editListView.dataLevel

        if (openedListIndex > 0 && editListView.headerViewsCount == 0) {
            val data = editListView.getItemAtPosition(position) as OptionDetailData
            var title = data.selClientValue
            if (title == null) {
                title = ""
            }

            if (type == OptionView.DetailOptionType.inventory) { // inventory
                if (level + 1 <= mOptionViewDataManager.lastLevel) {
                    setItemSelectedState(title, openedListIndex)

                    setNextInventoryTitleReady()

                    val selValue = String.format("'%s'", data.selValue)
                    mOptionViewDataManager.sendSelectInventoryData(level, selValue, mJavascriptExecutor)

                    mOptionViewDataManager.setAddMultiInventoryData(level, editListView.selName, data)
                } else {
                    selectOption(title, data, type, editListView.selName, level)
                }
            } else {  // option
                selectOption(title, data, type, editListView.selName, level)

                mOptionCheckListener?.checkResult(true)

                val findOptionLevel = level + 1
                if (findOptionLevel <= mOptionViewDataManager.lastOptionLevel) {
                    setNextOptionTitleReady()
                    val optionData = mOptionViewDataManager.getOptionData(findOptionLevel)
                    if (optionData != null) {
                        setNextOneDetailOptionList(optionData.optionDatailList, optionData.useImage())
                    }
                }
            }
        }
    }

    /**
     * Returns the previously waiting title to its unselected look. It then marks the title right
     * after the open list as waiting: unclickable, with a loading icon, until
     * setNextOneDetailInventoryList fills its list. With openedListIndex 1 the waiting title is at
     * index 2.
     */
    private fun setNextInventoryTitleReady() {
        if (nextInventoryIndex > -1) {
            (getChildAt(nextInventoryIndex) as OptionTitleView).setTitleUnSelected(true)
        }

        nextInventoryIndex = openedListIndex + 1

        getChildAt(nextInventoryIndex).isClickable = false
        if (getChildAt(nextInventoryIndex) is OptionTitleView) {
            (getChildAt(nextInventoryIndex) as OptionTitleView).showLoadingIconView()
        }
    }

    /**
     * Only records the index; option data is already held, so no loading state is shown.
     */
    private fun setNextOptionTitleReady() {
        nextOptionIndex = openedListIndex + 1
    }

    /**
     * Starts committing a choice. An inventory entry whose inventoryYn is non-empty and not "Y" in
     * any letter case is rejected: its list and the deeper lists are reset and a
     * not-enough-quantity alert shows. An empty inventoryYn passes. Otherwise the entry is sent
     * for checking, and a listener is installed for checkResult(true).
     */
    private fun selectOption(title: String, optionSelectedData: OptionDetailData?, type: OptionView.DetailOptionType, selName: String, level: Int): Boolean {
        if (optionSelectedData == null) {
            return false
        }

        if (type == OptionView.DetailOptionType.inventory) {
            val inventoryYN = optionSelectedData.inventoryYn
            if (!TextUtils.isEmpty(inventoryYN) && !inventoryYN.equals("Y", ignoreCase = true)) {
                resetItemUnselectedState(type, level)

                showNotEnoughQtyAlert()

                return false
            }

            mJavascriptExecutor?.checkInventory(optionSelectedData.selNo)
        } else {
            mJavascriptExecutor?.checkOption(optionSelectedData.selNo)
        }

        // The listener captures this call's title, data, type, name and level, but reads
        // openedListIndex only when it runs, so openedListIndex must still point at this list at
        // that moment. On checkResult(true) it marks the title, records the choice, sends the
        // combined selection and decides what opens next.
        mOptionCheckListener = object : OptionCheckListener {
            override fun checkResult(isChecked: Boolean) {
                if (isChecked) {
                    setItemSelectedState(title, openedListIndex)

                    if (type == OptionView.DetailOptionType.inventory) {
                        mOptionViewDataManager.setAddMultiInventoryData(level, selName, optionSelectedData)
                    } else {
                        mOptionViewDataManager.setAddMultiOptionData(level, selName, optionSelectedData)
                    }

                    mOptionViewDataManager.sendAddMultiOptionData(mJavascriptExecutor)

                    // After the deepest inventory level, the manager's first option group opens
                    // next if one exists; its title directly follows the open inventory list.
                    if (type == OptionView.DetailOptionType.inventory && level == mOptionViewDataManager.lastLevel) {
                        if (mOptionViewDataManager.optionViewData.optionDataList.size > 0) {
                            setNextOptionTitleReady()

                            val optionData = mOptionViewDataManager.getOptionData(0)
                            if (optionData != null) {
                                setNextOneDetailOptionList(optionData.optionDatailList, optionData.useImage())
                            }
                        } else {
                            openedListIndex = 0
                        }
                    } else if (type == OptionView.DetailOptionType.inventory || level == mOptionViewDataManager.lastOptionLevel) {
                        openedListIndex = 0
                    }
                }
            }
        }

        return true
    }

    private fun showNotEnoughQtyAlert() {
        AlertDialog.Builder(context)
                .setMessage(resources.getString(R.string.option_not_enough_msg))
                .setPositiveButton(R.string.ok_text) { dialogInterface, _ -> dialogInterface?.dismiss() }
                .show()
    }

    /**
     * Undoes the selection for the open list: it clears both pending indices, resets the title,
     * unselects the list and hides it. For inventory, up to lastLevel - level following title/list
     * pairs are also reset and emptied, stopping early at the first child that is not an
     * OptionTitleView. Example: openedListIndex 1, level 1 and lastLevel 3 reset titles 2 and 4
     * and empty lists 3 and 5. The manager's record for this level is removed afterwards.
     */
    private fun resetItemUnselectedState(type: OptionView.DetailOptionType, level: Int) {
        val childViewSize = childCount
        // Index 0 is a title, so the first list sits at index 1 and a lower index is no list. The
        // upper bound guards getChildAt.
        if (openedListIndex >= 1 && openedListIndex < childViewSize) {
            nextInventoryIndex = -1
            nextOptionIndex = -1

            getChildAt(openedListIndex - 1).isSelected = false
            (getChildAt(openedListIndex - 1) as OptionTitleView).resetTitleView()

            (getChildAt(openedListIndex) as OptionEditListView).unselectedTitle()
            getChildAt(openedListIndex).visibility = View.GONE

            if (type == OptionView.DetailOptionType.inventory) {
                val noneSelectedEndIndex = mOptionViewDataManager.lastLevel - level
                if (noneSelectedEndIndex >= 1) {
                    var i = 1
                    while (true) {
                        // For i = 1, 2 and 3 this gives openedListIndex + 1, + 3 and + 5, the
                        // titles of the following pairs.
                        val titleIndex = openedListIndex + (i * 2 - 1)
                        if (getChildAt(titleIndex) !is OptionTitleView) {
                            break
                        } else {
                            getChildAt(titleIndex).isSelected = false
                            (getChildAt(titleIndex) as OptionTitleView).resetTitleView()

                            (getChildAt(titleIndex + 1) as OptionEditListView).removeAllData()

                            if (i == noneSelectedEndIndex) {
                                break
                            }

                            ++i
                        }
                    }
                }
                mOptionViewDataManager.removeAddMultiInventoryData(level)
            } else {
                mOptionViewDataManager.removeAddMultiOptionData(level)
            }
        }
    }

    /**
     * Marks the title before viewPosition as chosen, with title as its text, and collapses the
     * list at viewPosition. Out-of-range positions are ignored, and openedListIndex is not
     * changed.
     */
    private fun setItemSelectedState(title: String, viewPosition: Int) {
        if (viewPosition >= 1 && viewPosition < childCount) {

            getChildAt(viewPosition - 1).isSelected = true
            (getChildAt(viewPosition - 1) as OptionTitleView).setTitleSelectedState(title)

            val detailEditListView = getChildAt(viewPosition) as OptionEditListView
            detailEditListView.setSelectedTitle(title)
            detailEditListView.visibility = View.GONE
        }
    }

    // * setting data
    fun setNextOneDetailInventoryList(nextInventoryList: ArrayList<OptionDetailData>?, useImage: Boolean) {
        (context as Activity).runOnUiThread {
            // Runs on the UI thread, which requires the context to be an Activity. It acts only
            // while a title waits for data: a non-empty list fills the following list view and
            // opens it through onClick. The waiting index is cleared whether or not data came.
            if (nextInventoryIndex > -1 && getChildAt(nextInventoryIndex) is OptionTitleView) {
                if (nextInventoryList != null && nextInventoryList.size > 0) {
                    val editListView = getChildAt(nextInventoryIndex + 1) as OptionEditListView
                    // Replace the list only while no search keyword is entered.
                    if (editListView.searchEditText?.text.toString() == "")
                        editListView.changeData(nextInventoryList, useImage)

                    val titleView = getChildAt(nextInventoryIndex) as OptionTitleView

                    // Example: after a choice in the list at index 1 the waiting title is 2, so 1
                    // < 2 and the list's selected title is cleared. After onClick requested data
                    // for title 2 itself, openedListIndex is 3, so it is set to -1 and onClick
                    // opens the list instead of folding it.
                    val isExistNextSelectedOption = openedListIndex < nextInventoryIndex
                    titleView.setTitleUnSelected(isExistNextSelectedOption)

                    if (isExistNextSelectedOption) {
                        editListView.unselectedTitle()
                    } else {
                        openedListIndex = -1
                    }

                    onClick(titleView)
                }

                nextInventoryIndex = -1
            }
        }

    }

    fun setNextOneDetailOptionList(nextOptionList: ArrayList<OptionDetailData>?, useImage: Boolean) {
        (context as Activity).runOnUiThread {
            // Works like the inventory case but for nextOptionIndex, which keeps its value
            // afterwards; a null or empty list opens nothing.
            if (nextOptionIndex > -1 && getChildAt(nextOptionIndex) is OptionTitleView) {
                if (nextOptionList != null && nextOptionList.size > 0) {
                    val editListView = getChildAt(nextOptionIndex + 1) as OptionEditListView

                    // Replace the list only while no search keyword is entered.
                    if (editListView.searchEditText?.text.toString() == "")
                        editListView.changeData(nextOptionList, useImage)

                    val titleView = getChildAt(nextOptionIndex) as OptionTitleView

                    onClick(titleView)
                }
            }
        }
    }

    private fun dpToPx(dp: Int): Int {
        return DisplayUtils.dpToPixel(dp.toFloat())
    }

    private fun closeDrawer() {
        optionDrawer.closeDrawer()
    }

    /**
     * Applies a selection identified by keyword from outside. Any open list is closed, then the
     * target list is looked up, which also sets openedListIndex to its index. An exact,
     * case-sensitive keyword match is selected through the same steps as a click, and no match
     * resets that list as unselected. Unlike a click, an option choice here does not open the next
     * option level.
     */
    fun setSelectedOption(level: Int, selKeyword: String, isInventory: Boolean) {
        closeChildList()

        // For inventory the level is not compared, so the first inventory list in the layout is
        // used.
        val editListView = getSelectedEditListView(level, isInventory)
        if (editListView != null && openedListIndex > 0) {

            val listAdapter = editListView.getAdapter()
            var matchedData: OptionDetailData? = null

            if (listAdapter != null) {
                for (itemIndex in 0 until listAdapter!!.itemCount) {
                    val data = listAdapter!!.getItem(itemIndex)
                    // An empty selKeyword never matches.
                    if (data != null && !TextUtils.isEmpty(selKeyword) && selKeyword.equals(data.selKeyword, ignoreCase = false)) {
                        matchedData = data
                        break
                    }
                }
            }

            val type = editListView.detailOptionType
            if (matchedData == null) {
                resetItemUnselectedState(type, level) // 현재 리스트를 UnSelected 상태로...
            } else {
                val data = matchedData as OptionDetailData
                var title = data.selClientValue
                if (title == null) {
                    title = ""
                }

                if (type == OptionView.DetailOptionType.inventory) { // inventory
                    if (level + 1 <= mOptionViewDataManager.lastLevel) {
                        setItemSelectedState(title, openedListIndex)

                        setNextInventoryTitleReady()

                        val selValue = String.format("'%s'", data.selValue)
                        mOptionViewDataManager.sendSelectInventoryData(level, selValue, mJavascriptExecutor)

                        mOptionViewDataManager.setAddMultiInventoryData(level, editListView.selName, data)
                    } else {
                        selectOption(title, data, type, editListView.selName, level)
                    }
                } else {  // option
                    selectOption(title, data, type, editListView.selName, level)

                    mOptionCheckListener?.checkResult(true)
                }
            }
        }
    }

    private fun getSelectedListView(level: Int, isInventory: Boolean): OptionDetailListView? {
        openedListIndex = -1

        val childCount = childCount
        for (i in 0 until childCount) {
            if (getChildAt(i) == null || getChildAt(i) !is OptionDetailListView) {
                continue
            } else {
                val curView = getChildAt(i) as OptionDetailListView
                if (isInventory) {
                    if (curView.detailOptionType == OptionView.DetailOptionType.inventory) {
                        openedListIndex = i
                        return curView
                    }
                } else {
                    if (curView.detailOptionType == OptionView.DetailOptionType.option && curView.dataLevel == level) {
                        openedListIndex = i
                        return curView
                    }
                }
            }
        }

        return null
    }

    /**
     * Scans the children in order and returns the first OptionEditListView that fits: any
     * inventory list when isInventory, otherwise the option list at level. openedListIndex is set
     * to its index, or to -1 when none fits.
     */
    private fun getSelectedEditListView(level: Int, isInventory: Boolean): OptionEditListView? {
        openedListIndex = -1

        val childCount = childCount
        for (i in 0 until childCount) {
            if (getChildAt(i) == null || getChildAt(i) !is OptionEditListView) {
                continue
            } else {
                val curView = getChildAt(i) as OptionEditListView
                if (isInventory) {
                    if (curView.detailOptionType == OptionView.DetailOptionType.inventory) {
                        openedListIndex = i
                        return curView
                    }
                } else {
                    if (curView.detailOptionType == OptionView.DetailOptionType.option && curView.dataLevel == level) {
                        openedListIndex = i
                        return curView
                    }
                }
            }
        }

        return null
    }

    /**
     * Replays a chain of inventory choices, one entry per level from top to bottom, using the
     * first detail of each entry. The view is reset first, then titles are marked starting at the
     * first inventory list and moving two children per level. Only the last entry below the
     * deepest level is sent with the executor and opens the following level. If the chain reaches
     * the deepest level, a check is requested, and the selection is sent once that check is
     * confirmed. An entry without details ends the replay.
     */
    fun setSelectedInventoryOption(selectOptionList: ArrayList<OptionInitData>?) {
        Log.i("DeviceLog", "DeviceLog OptionView setSelectedInventoryOption() call!")

        if (selectOptionList == null || selectOptionList.size == 0) { // no option data to select
            return
        } else {
            resetView()
        }

        var valueIndex = 1

        // Called for its effect on openedListIndex; a value of 0 or -1 means there is no inventory
        // list to fill.
        getSelectedEditListView(selectOptionList[0].level, true)
        var selectedListIndex = openedListIndex
        if (selectedListIndex <= 0) {
            return
        }

        for (optionInitData in selectOptionList) {   // top to bottom ( sel1 -> sel2 -> sel3...)

            val optionTempList = optionInitData.optionDatailList
            if (optionTempList != null && optionTempList.size != 0) {
                val optionData = optionTempList[0]

                val level = optionInitData.level
                var title = optionData.selClientValue
                if (title == null) {
                    title = ""
                }

                setItemSelectedState(title, selectedListIndex)

                mOptionViewDataManager.setAddMultiInventoryData(level, optionInitData.selName, optionData)

                val findOptionLevel = level + 1
                if (findOptionLevel <= mOptionViewDataManager.lastLevel) {
                    val selValue = String.format("'%s'", optionData.selValue)
                    // The postfix ++ compares before incrementing: with two entries the first pass
                    // compares 1 to 2 and the second 2 to 2, so only the last entry takes this
                    // branch.
                    if (valueIndex++ == selectOptionList.size) {
                        openedListIndex = selectedListIndex

                        setNextInventoryTitleReady()

                        mOptionViewDataManager.sendSelectInventoryData(level, selValue, mJavascriptExecutor)

                        mOptionViewDataManager.sendAddMultiOptionData(mJavascriptExecutor)
                    } else {

                        mOptionViewDataManager.sendSelectInventoryData(level, selValue, null)
                    }

                    // Moves past the list just marked and the next title to reach the next level's
                    // list.
                    selectedListIndex = selectedListIndex + 2
                } else {
                    mJavascriptExecutor?.checkInventory(optionData.selNo)
                    // This listener does not mark titles, since setItemSelectedState already
                    // marked them above.
                    mOptionCheckListener = object : OptionCheckListener {
                        override fun checkResult(isChecked: Boolean) {
                            if (isChecked) {
                                mOptionViewDataManager.sendAddMultiOptionData(mJavascriptExecutor)
                            }
                        }
                    }
                }
            } else {
                return
            }
        }

    }

    /**
     * Wires the search field of a list: a touch shows the cursor and records the touch. Focus
     * gained from that touch opens the drawer after 300 ms and scrolls the ScrollView found six
     * parents up. With openedListIndex up to 1 the target is the field's top minus half its
     * height; above that it is (top + height / 2 + 10) times openedListIndex, so top 20, height 40
     * and index 3 give 150.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun editTextFocusing(optionDetailEditView: OptionEditListView) {
        val optionDetailEditText = optionDetailEditView.searchEditText
        optionDetailEditText?.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                optionDetailEditView.setCursorVisible(true)
                isEditTextTouch = true
            }
            false
        }
        optionDetailEditText?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus && isEditTextTouch) {
                scrollHandler.postDelayed({
                    optionDrawer.openDrawer()
                    if (openedListIndex <= 1) {
                        (view.parent.parent.parent.parent.parent.parent as ScrollView).smoothScrollTo(0, view.top - view.height / 2)
                    } else {
                        (view.parent.parent.parent.parent.parent.parent as ScrollView).smoothScrollTo(0, (view.top + view.height / 2 + 10) * openedListIndex)
                    }

                    // Focus is requested on the search field again 550 ms after the drawer move
                    // and scroll.
                    Handler().postDelayed({
                        optionDetailEditView.searchEditText?.requestFocus()
                    }, 550)
                }, 300)

                isEditTextTouch = false
            }
        }
    }

    /**
     * Only a visible search field triggers this: the drawer goes half open, and 300 ms later the
     * keyboard is hidden through that field's window token.
     */
    private fun hideSearchKeyboard(parents: OptionEditListView?) {
        val tempEdit = parents?.searchEditText
        if (tempEdit != null && tempEdit.visibility == View.VISIBLE) {
            mOptionDrawerView?.halfOpenDrawer()
            Handler().postDelayed({
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(tempEdit.windowToken, 0)
            }, 300)
        }
    }

    /**
     * Filters wordList by keyword on a Default-dispatcher coroutine and shows the result on the
     * main thread. Keyword and values are lower-cased with the English locale, so "ABC" finds
     * "xabcx". An item matches when its value fits the escaped keyword wrapped in ".*" or simply
     * contains the keyword, and items with an empty value are skipped. Each match gets the keyword
     * set on it, changing the same entry objects that the list holds in initData.
     */
    private fun setFindSearchKeywordData(k: String, wordList: ArrayList<OptionDetailData>, view: OptionEditListView, useImage: Boolean) {
        val keyword = k.lowercase(Locale.ENGLISH)
        val searchList = ArrayList<OptionDetailData>()

        val escKeyword = AppUtils.escapeKeyword(keyword)

        // Created without a buffer, so send waits until the main-thread loop receives; close then
        // ends that loop after its single update.
        val channel = Channel<ArrayList<OptionDetailData>>()
        CoroutineScope(Dispatchers.Default + Job()).launch {
            // working in worker thread
            val wordSize = wordList.size
            for (i in 0 until wordSize) {
                if (!TextUtils.isEmpty(wordList[i].selClientValue)) {
                    val clientValue = wordList[i].selClientValue.lowercase(Locale.ENGLISH)
                    val pattern = ".*$escKeyword.*".toRegex()
                    if (pattern.matches(clientValue)) {
                        wordList[i].setKeyword(keyword)
                        searchList.add(wordList[i])
                    } else {
                        if (clientValue.contains(keyword)) {
                            wordList[i].setKeyword(keyword)
                            searchList.add(wordList[i])
                        }
                    }
                }
            }
            channel.send(searchList) // Send array list to channel
            channel.close()
        }

        GlobalScope.launch(Dispatchers.Main) {
            // working in main thread
            for (l in channel) {
                view.updateData(l, useImage)
            }
        }
    }

    /**
     * Called when a list's search text changes. An empty keyword clears the keyword on every entry
     * and restores the full initData, while a non-empty one starts a filtered search. A list
     * without initData is left alone.
     */
    private fun requestSearchKeyword(searchKeyword: String, view: OptionEditListView) {

        val initData = view.initData
        val useImage = view.useImage

        if (initData == null) {
            return
        }

        if (TextUtils.isEmpty(searchKeyword)) {
            val size = initData.size
            for (i in 0 until size) {
                initData[i].setKeyword("")
            }

            view.updateData(initData, useImage)
        } else {
            setFindSearchKeywordData(searchKeyword, initData, view, useImage)
        }
    }

    /**
     * Clears the search text of every registered list; setSelctedOption calls it after showing a
     * selection.
     */
    private fun resetKeyword() {
        if (optionEditViewList != null) {
            if (optionEditViewList!!.size > 0) {
                val size = optionEditViewList!!.size
                for (i in 0 until size) {
                    val searchEditText = optionEditViewList!![i].searchEditText
                    searchEditText?.setText("")
                }
            }
        }
    }

    private fun checkKeyboardState(isRemove: Boolean, editText: EditText) {
        try {
            mOptionDrawerView?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (!isRemove) {
                        val visibleBounds = Rect()
                        mOptionDrawerView?.rootView?.getWindowVisibleDisplayFrame(visibleBounds)

                        val rootViewHeight = mOptionDrawerView?.rootView?.height ?: 0

                        val currentKeypadHeight = rootViewHeight - visibleBounds.bottom

                        if (keypadBaseHeight == 0) {
                            keypadBaseHeight = currentKeypadHeight
                        }

                        if (currentKeypadHeight > rootViewHeight * 0.15) { // if more than 15% of the screen, its probably a keyboard...
                            if (!isKeyboardShowing) {
                                Log.i("DeviceLog", "DeviceLog show keyboard " + " current pos : " + optionDrawer.getCurrentHeightPosition() + " , drawerFull : " + optionDrawer.isFullOpened)
                                isKeyboardShowing = true
                            }
                        } else {

                            if (isKeyboardShowing) {
                                Log.i("DeviceLog", "DeviceLog hide keyboard " + " current pos : " + optionDrawer.getCurrentHeightPosition() + " , drawerFull : " + optionDrawer.isFullOpened)
                                isKeyboardShowing = false

                                val heightPostion = optionDrawer.getCurrentHeightPosition()
                                if (heightPostion == SlidingDrawer.HeightPosition.FULL) {
                                }

                                mOptionDrawerView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            }
                        }
                    } else {
                        Log.e("DeviceLog", "DeviceLog OptionView view tree remove")
                        mOptionDrawerView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DeviceLog", "DeviceLog OptionView tree e : " + e)
        }
    }
}
