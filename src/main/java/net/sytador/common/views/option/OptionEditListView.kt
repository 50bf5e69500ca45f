/*
 * A RelativeLayout that shows option detail entries in a RecyclerView under a search box, and sets
 * its own root height from the number of entries and whether they carry images. changeData loads a
 * full list and decides whether the header, the search box and the list are visible. updateData
 * later shows a filtered list or the no-result view. Both paths set the height through
 * setRootViewHeight or afterUpdateRootViewHeight, and those read the visibility that changeData
 * left behind. Each text change in the search box sends the keyword to communiCationListener, and
 * item taps from the adapter go to that listener together with this view.
 */
package net.sytador.common.views.option

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import net.sytador.common.R
import net.sytador.common.adapter.OptionEditDetailAdapter
import net.sytador.common.databinding.ViewOptionEditListBinding
import net.sytador.common.jsonentity.option.OptionDetailData
import net.sytador.common.views.option.OptionView.DetailOptionType

class OptionEditListView : RelativeLayout {

    /**
     * Holds the same list object that was passed to changeData, not a copy, so removeAllData
     * clearing it also empties the caller's list.
     */
    private var dataList: ArrayList<OptionDetailData>? = null
    /**
     * Created once in init; changeData attaches this same instance to the RecyclerView again on
     * every non-empty load.
     */
    private var adapter: OptionEditDetailAdapter? = null

    private var binding: ViewOptionEditListBinding? = null
    private var con: Context? = null
    /**
     * unselectedTitle resets this and pushes it to the adapter; setSelectedTitle stores it even
     * when the adapter has no rows yet.
     */
    private var selectedTitle: String = ""
    private var keyword: String = ""
    /**
     * Set by the Done key, and cleared either by the next text change or by
     * setCursorVisible(true).
     */
    private var isSearchLock = false

    var selName: String = ""
        private set
    /**
     * dataLevel and optionType together decide in resetListView whether the list is kept or
     * emptied.
     */
    var dataLevel = 0
        private set
    private var optionType: DetailOptionType = DetailOptionType.option
    var useImage = false
        private set

    var listener: OptionDetailItemClickListener? = null
    /**
     * Receives both item taps and keyword updates; while it is null, both are dropped without
     * notice.
     */
    var communiCationListener: OptionDetailCommunicationListener? = null

    fun setOptionItemClickListener(listener: OptionDetailItemClickListener?) {
        this.listener = listener
    }

    fun setComListener(com: OptionDetailCommunicationListener?) {
        communiCationListener = com
    }

    constructor(context: Context?) : super(context) {
        con = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        con = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        con = context
        init()
    }

    private fun init() {
        // The binding must exist before initEditText runs, because every step there goes through
        // binding?.run and would be skipped otherwise.
        binding = ViewOptionEditListBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = OptionEditDetailAdapter().apply {
            // The click callback reads communiCationListener at tap time, so a listener set later
            // through setComListener still receives taps.
            setOptionItemClickListener(object : OptionDetailItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    communiCationListener?.onOptionItemClick(this@OptionEditListView, view, position)
                }
            })
        }

        initEditText()
    }

    /**
     * Only stores the values; it does not refresh the list or the height.
     */
    fun setListSettingData(selName: String, dataLevel: Int, type: DetailOptionType, useImage: Boolean) {
        this.selName = selName
        this.dataLevel = dataLevel
        optionType = type
        this.useImage = useImage
    }

    val detailOptionType: DetailOptionType get() {
        return optionType
    }

    fun getSelectedTitle(): String {
        return selectedTitle
    }

    //    검색결과 & No Result view
    private fun setHeaderTitle(isShow: Boolean) {
        // The background and the check icon are set on every call, and only visibility depends on
        // isShow. The height methods read this visibility, so it must be set before they run.
        binding?.run {
            headerResultText.apply {
                setBackgroundColor(Color.parseColor("#ecf8ff"))
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.shopping_op_select_option_select_check,
                    0,
                    0,
                    0
                )
            }

            if (isShow) headerResultText.visibility = View.VISIBLE else headerResultText.visibility = View.GONE
        }
    }

    //    리스트의 높이를 데이터 개수에 따라 dp로 지정
    private fun setRootViewHeight(data: ArrayList<OptionDetailData>?) {
        binding?.run {
            // A null list leaves the layout params untouched.
            if (data != null) {
                val param = optionEditListRoot.layoutParams

                // This path always hides the divider; only afterUpdateRootViewHeight can show it.
                bottomDivView.visibility = View.GONE

                val dataSize = data.size

                // A visible header means changeData got an empty list, so the minimum height is
                // used whatever the size. This check runs before the search-box check.
                if (headerResultText.visibility == VISIBLE) param.height = context.resources.getDimensionPixelOffset(R.dimen.option_detail_min_height)
                else if (headerResultText.visibility == GONE) {
                    if (searchEditLayout.visibility == VISIBLE) {
//                        List type
                        if (dataSize == 2) {
                            // Only the first entry's imgUrl is checked, and it stands for the
                            // whole list.
                            if (data[0].imgUrl.isNullOrEmpty()) {
                                param.height = context.resources.getDimensionPixelOffset(R.dimen.option_detail_search_height_type)
                            }
                            else {
                                param.height =  ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        } else {
                            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
//                    else is option type(not search)
                    else {
                        // Sizes 1 to 4 map to fixed dimens. For example, 3 entries whose first
                        // imgUrl is null use option_detail_search_height_type4, while 3 with an
                        // image wrap content. Size 0 and sizes of 5 or more wrap content.
                        when (dataSize) {
                            1 -> {
                                if (data[0].imgUrl.isNullOrEmpty()) {
                                    param.height = context.resources.getDimensionPixelOffset(R.dimen.option_detail_search_height_type2)
                                }
                                else {
                                    param.height = context.resources.getDimensionPixelOffset(R.dimen.option_detail_search_show_img_height_type)
                                }
                            }
                            2 -> {
                                if (data[0].imgUrl.isNullOrEmpty()) {
                                    param.height = context.resources.getDimensionPixelOffset(R.dimen.option_detail_search_height_type3)
                                } else {
                                    param.height = context.resources.getDimensionPixelOffset(R.dimen.option_detail_search_height_searchbar_type)
                                }
                            }
                            3 -> {
                                if (data[0].imgUrl.isNullOrEmpty()) {
                                    param.height = context.resources.getDimensionPixelOffset(R.dimen.option_detail_search_height_type4)
                                } else {
                                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                            }
                            4 -> {
                                if (data[0].imgUrl.isNullOrEmpty()) {
                                    param.height = context.resources.getDimensionPixelOffset(R.dimen.option_detail_search_height_type5)
                                } else {
                                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                            }
                            else -> param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                }

                // Assigning the params back goes through setLayoutParams, which requests a new
                // layout; changing the height field alone would not.
                optionEditListRoot.layoutParams = param
            }
        }
    }

    private fun afterUpdateRootViewHeight(optionDataList: ArrayList<OptionDetailData>?) {
        binding?.run {
            // The params are read before the null check, so a null list only reassigns them
            // unchanged.
            val param = optionEditListRoot.layoutParams

            if (optionDataList != null) {
                // A visible header means the loaded list was empty, so the list, the no-result
                // view and the divider are all hidden at the minimum height.
                if (this.headerResultText.visibility != GONE) {
                    listView.visibility = View.GONE
                    noSearchView.visibility = View.GONE
                    bottomDivView.visibility = View.GONE
                    param.height = context.resources.getDimensionPixelOffset(R.dimen.option_detail_min_height)

                } else {

                    Log.i("DeviceLog", "DeviceLog afterUpdateRootViewHeight size : ${optionDataList.size}")

                    // The divider shows under short results: 2 results show it, and 3 or more hide
                    // it.
                    if (optionDataList.size < 3) {
                        bottomDivView.visibility = View.VISIBLE
                    } else {
                        bottomDivView.visibility = View.GONE
                    }

                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            optionEditListRoot.layoutParams = param
        }
    }


    fun updateRootViewHeight(optionDataList: ArrayList<OptionDetailData>?) {
        binding?.run {
//            검색어가 있으면 검색 후 높이, 없으면 기본 높이 지정
            if (searchInputEdit.text.toString() != "") {
                Log.i("DeviceLog", "DeviceLog OptionEdit updateRootViewHeight() after update root")
                afterUpdateRootViewHeight(optionDataList)
            } else {
                Log.i("DeviceLog", "DeviceLog OptionEdit updateRootViewHeight() set root")
                setRootViewHeight(optionDataList)
            }
        }
    }

    private fun initEditText() {
        val manager  = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        binding?.run {
            manager.showSoftInput(searchInputEdit, 0)

            // The delete button starts in a state that matches any text already in the field.
            if (!TextUtils.isEmpty(searchInputEdit.text.toString())) {
                updateDelBtnState(true)
            } else {
                updateDelBtnState(false)
            }

            searchDeleteButton.setOnClickListener {
                if (it.visibility == VISIBLE) {
                    // Clearing the text fires the text watcher, which reports the emptied keyword
                    // and hides the button unless isSearchLock is armed. Focus then returns to the
                    // field.
                    removeSearchKeyword()
                    searchInputEdit.requestFocus()
                }
            }

            // The Done key hides the delete button and the cursor. It also arms isSearchLock so
            // the next text change is swallowed, unless the cursor is shown again first.
            searchInputEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (EditorInfo.IME_ACTION_DONE == actionId) {
                        isSearchLock = true
                        // 완료 키 입력 시 삭제 버튼과 커서를 숨김
                        updateDelBtnState(false)
                        setCursorVisible(false)
                        // Returning true marks Done as handled, so TextView skips its own Done
                        // handling; other actions return false and keep the default behavior.
                        return true
                    }

                    return false
                }

            })

            // The first text change after the Done key, before the cursor is shown again, is
            // skipped once. It neither updates the delete button nor sends the keyword to the
            // listener, so the button and cursor hidden on Done stay hidden.
            searchInputEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (isSearchLock) {
                        isSearchLock = false
                        return
                    }
                    // The delete button follows whether the new text is empty.
                    if (!TextUtils.isEmpty(s)) updateDelBtnState(true) else updateDelBtnState(false)

                    // Every change that gets through is sent, including an emptied field, and the
                    // listener is expected to answer with updateData.
                    keyword = s.toString()
                    communiCationListener?.updateKeywordList(keyword, this@OptionEditListView)
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    private fun updateDelBtnState(isShow: Boolean) {
        // Hiding uses INVISIBLE rather than GONE, so the button keeps its space in the layout.
        if (isShow) binding?.searchDeleteButton?.visibility = VISIBLE
        else binding?.searchDeleteButton?.visibility = View.INVISIBLE
    }

    fun removeSearchKeyword() {
        // setText goes through the text watcher, so the listener gets the emptied keyword unless
        // isSearchLock is armed.
        binding?.searchInputEdit?.setText("")
    }

    fun changeData(data: ArrayList<OptionDetailData>?, useImg: Boolean) {
        dataList = data
        // A no-result view left over from an earlier search is always cleared here.
        binding?.noSearchView?.visibility = View.GONE

        if (dataList != null) {
            // For an empty list, the search box and the list are hidden and the header is shown,
            // so setRootViewHeight takes its header branch and uses the minimum height.
            if (dataList!!.size == 0) {
                binding?.searchEditLayout?.visibility = View.GONE

                setHeaderTitle(true)
                binding?.listView?.visibility = View.GONE

                setRootViewHeight(dataList)
            } else {

                setHeaderTitle(false)

                // The search box appears only for more than 10 entries: 10 keeps it hidden and 11
                // shows it. It is set before setRootViewHeight because that method reads its
                // visibility.
                if (dataList!!.size > 10) binding?.searchEditLayout?.visibility = View.VISIBLE else binding?.searchEditLayout?.visibility = View.GONE
                binding?.listView?.visibility = View.VISIBLE

                setRootViewHeight(dataList)

                // The same list is handed to both setData and setInitData.
                adapter?.setData(dataList, useImg)
                adapter?.setInitData(dataList)

                binding?.run {
                    listView.layoutManager = LinearLayoutManager(context)
                    listView.adapter = adapter
                    listView.isNestedScrollingEnabled = false
                }
            }
        }
    }

    fun getAdapter(): OptionEditDetailAdapter? {
        return adapter
    }

    @Throws(Exception::class)
    fun resetListView() {
        // Options, and inventory at level 0, keep their entries and only clear the selection; any
        // other combination also empties the list.
        if ((optionType == DetailOptionType.inventory && dataLevel == 0) || optionType == DetailOptionType.option) {
            unselectedTitle()
        } else {
            removeAllData()
        }
    }

    fun removeAllData() {
        // After clear, changeData takes its empty branch, showing the header at the minimum
        // height, and then the selection is cleared.
        dataList?.clear()
        changeData(dataList, useImage)
        unselectedTitle()
    }

    fun unselectedTitle() {
        // With no adapter, selectedTitle keeps its old value.
        if (adapter != null) {
            selectedTitle = ""
            adapter?.updateSelectText("")
            adapter?.notifyDataSetChanged()
        }
    }

    fun setSelectedTitle(title: String) {
        this.selectedTitle = title
        // The title is pushed to the adapter only when it has rows; otherwise it is just stored.
        if (adapter != null && adapter?.getItemCount()!! > 0) {
            adapter?.updateSelectText(selectedTitle)
            adapter?.notifyDataSetChanged()
        }
    }

    val count: Int get() {
        // Returns 0 when there is no adapter.
        return adapter?.itemCount ?: 0
    }

    fun getItemAtPosition(pos: Int): OptionDetailData? {
        return adapter?.getItem(pos)
    }

    val searchEditText: EditText? get() {
        return binding?.searchInputEdit
    }

    val initData: ArrayList<OptionDetailData>? get() {
        return adapter?.initDataList
    }

    /**
     * Showing the cursor also brings back the delete button when text is present and lets the next
     * text change through. This reverses what the Done key hid and armed.
     */
    fun setCursorVisible(isVisible: Boolean) {
        binding?.searchInputEdit?.isCursorVisible = isVisible

        if (isVisible) {
            isSearchLock = false
            val text = binding?.searchInputEdit?.text
            // This can only show the button; an empty field leaves it as it is.
            if (!TextUtils.isEmpty(text.toString())) {
                binding?.searchDeleteButton?.visibility = VISIBLE
            }
        }
    }

    val optionDetailList: ArrayList<OptionDetailData>? get() {
        return adapter?.dataList
    }

    private fun showOptionData() {
        binding?.listView?.visibility = View.VISIBLE
        binding?.noSearchView?.visibility = View.GONE
    }

    private fun hideOptionData() {
        binding?.listView?.visibility = View.GONE
        binding?.noSearchView?.visibility = View.VISIBLE

        binding?.run {
            val param = optionEditListRoot.layoutParams
            // This fixed no-content height replaces whatever height an earlier call set.
            param.height = context.resources.getDimensionPixelOffset(R.dimen.option_search_after_height_no_content)

            optionEditListRoot.layoutParams = param
        }
    }

    fun updateData(optionDataList: ArrayList<OptionDetailData>, useImage: Boolean) {
        // For a non-empty result, the height is set first, then the list is shown and the adapter
        // gets the new data.
        if (optionDataList.size > 0) {
            updateRootViewHeight(optionDataList)

            showOptionData()
            adapter?.setData(optionDataList, useImage)
            adapter?.notifyDataSetChanged()
        } else {
            // An empty result with the header visible means the base list was empty, so the height
            // path keeps the minimum height. Otherwise the no-result view is shown. The adapter's
            // data is not replaced here, so getItemAtPosition still sees the earlier entries.
            if (binding?.headerResultText?.visibility == View.VISIBLE) {
                updateRootViewHeight(optionDataList)
            } else {
                binding?.bottomDivView?.visibility = View.GONE
                hideOptionData()
            }
        }
    }

    val isNoSearchViewVisible: Boolean
        get() {
            // True only after hideOptionData; both changeData and showOptionData hide this view
            // again.
            return binding?.noSearchView?.visibility == View.VISIBLE
        }
}
