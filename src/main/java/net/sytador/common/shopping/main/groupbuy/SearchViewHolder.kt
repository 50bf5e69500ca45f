/*
 * Abstract search-box row for the group-buy list: an edit field with a clear button, a search
 * button and a ship-to tab. The IME search action and the search button share one path: when
 * isSearchType is set, the typed text goes to the subclass's searchKeyword; otherwise typed text
 * does the same, and empty text opens the stored keyword-banner URL instead. bindData supplies
 * isSearchType and the banner hint and URL, while bindShipToData supplies the tab label and the
 * list the ship-to dialog offers. A choice in that dialog updates the tab state and is passed to
 * onChangedShipTo, and enableTab decides whether tapping the tab opens the dialog at all.
 */
package net.sytador.common.shopping.main.groupbuy

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.views.ChangeShipToDealDialog

abstract class SearchViewHolder(itemView: View, keyword: String) : MainBaseRecyclerViewAdapter<SearchViewHolder.SearchData>(itemView) {

    private val mEditText: EditText = itemView.findViewById(R.id.groupbuy_edit_text)
    private val mSearchBtn: ImageButton = itemView.findViewById(R.id.groupbuy_search_btn)
    private val mDeleteBtn: ImageButton = itemView.findViewById(R.id.group_buy_x_btn)
    private val mShipToTab: TextView = itemView.findViewById(R.id.group_buy_select_tab_ship_to)

    private var isSearchType = false
    private var keywordBanner: String = ""
    private var keywordBannerUrl: String = ""
    private var currentCtg: String = ""

    /**
     * Starts from the first ship-to nation and is replaced by bindShipToData or by a selection in
     * the dialog.
     */
    private var mSelectedShipTo: String = AppUtils.getFirstShipToNation(context)
    private var mShipToList: ArrayList<SideMenuDataList.SecondDepthData> = ArrayList()
    private var enableTab = true

    private val mKeyword: String

    /**
     * Keeps the clear button visible only while the field holds text.
     */
    private val mSearchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(s)) {
                mDeleteBtn.visibility = View.GONE
            } else {
                mDeleteBtn.visibility = View.VISIBLE
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    init {
        mKeyword = keyword
        // Returning false lets the EditText still handle the touch itself, such as focus and
        // cursor placement, after the bottom bar is hidden.
        mEditText.setOnTouchListener { _, _ ->
            if (context is ShoppingMainActivity) {
                (context as ShoppingMainActivity).hideBottom()
            }
            false
        }
        mEditText.hint = context.getString(R.string.main_group_buy_search_hint_text)
        // Consumes only IME_ACTION_SEARCH; any other editor action returns false and gets the
        // default handling.
        mEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (isSearchType) {
                        searchTypeClick()
                    } else {
                        notSearchTypeClick()
                    }
                    return true
                }
                return false
            }
        })
        mEditText.addTextChangedListener(mSearchTextWatcher)
        // The watcher reports only later edits, so the clear button's starting visibility is set
        // here from the current text.
        if (!TextUtils.isEmpty(mEditText.text)) {
            mDeleteBtn.visibility = View.VISIBLE
        } else {
            mDeleteBtn.visibility = View.GONE
        }

        mShipToTab.text = mSelectedShipTo
        mShipToTab.setOnClickListener {
            if (enableTab) {
                val dialog = ChangeShipToDealDialog(context, R.style.ChangeShipToDialog)
                dialog.setChangeListener(object : ChangeShipToDealDialog.ChangeShipToDealListener {

                    override fun changedShipTo(changedShipTo: String) {
                        mSelectedShipTo = changedShipTo
                        onChangedShipTo(mSelectedShipTo)
                    }

                    override fun dismiss() {
                        dialog.dismiss()
                    }
                })
                dialog.setShipToList(mSelectedShipTo, mShipToList)
                dialog.show()
            }
        }
        // The ship-to tab is shown only when the service nation is one of SG, US or QB.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
            mShipToTab.visibility = View.VISIBLE
        } else {
            mShipToTab.visibility = View.GONE
        }

        // Clearing also puts back the default hint, replacing any banner hint from bindData;
        // keywordBanner stays stored, so an empty search can still open its URL.
        mDeleteBtn.setOnClickListener {
            if (!TextUtils.isEmpty(mEditText.text.toString())) {
                mEditText.setText("")
                mEditText.hint = context.getString(R.string.main_group_buy_search_hint_text)
            }
        }
        mSearchBtn.setOnClickListener {
            if (isSearchType) {
                searchTypeClick()
            } else {
                notSearchTypeClick()
            }
        }
        // Runs after the watcher is attached, so a non-empty starting keyword also makes the clear
        // button visible.
        if (!TextUtils.isEmpty(keyword)) {
            mEditText.setText(keyword)
        }
    }

    /**
     * Any casing of "all" is shown as "ALL"; a null list keeps the previously bound list for the
     * dialog.
     */
    fun bindShipToData(nation: String, shipToList: ArrayList<SideMenuDataList.SecondDepthData>?) {
        mSelectedShipTo = nation
        if ("all".equals(nation, ignoreCase = true)) {
            mSelectedShipTo = "ALL"
        }
        mShipToTab.text = mSelectedShipTo

        if (shipToList != null) {
            mShipToList = shipToList
        }
    }

    /**
     * The hint and banner URL change only when the incoming banner is non-empty and differs from
     * the stored one, so an empty banner keeps the previous hint and URL; a null category is
     * stored as "".
     */
    override fun bindData(data: SearchData?, currentCtg: String?) {
        this.currentCtg = currentCtg ?: ""

        if (data != null) {
            isSearchType = data.isSearchType
            val keywordBanner = data.keyBanner
            val keywordBannerUrl = data.keyBannerUrl
            if (!TextUtils.isEmpty(keywordBanner)) {
                if (keywordBanner != this.keywordBanner) {
                    mEditText.hint = keywordBanner
                    this.keywordBanner = keywordBanner
                    this.keywordBannerUrl = keywordBannerUrl
                }
            }
        }
    }

    abstract fun searchKeyword(query: String)

    abstract fun onChangedShipTo(changedShipTo: String)

    /**
     * Passes the field text as it is, which can be empty when isSearchType is true.
     */
    private fun searchTypeClick() {
        searchKeyword(mEditText.text.toString())
        hideKeyboard()
    }

    /**
     * With both the text and keywordBanner empty nothing happens and the keyboard stays open;
     * typed text takes priority over the banner link.
     */
    private fun notSearchTypeClick() {
        val keyword = mEditText.text.toString()
        if (!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(keywordBanner)) {
            if (!TextUtils.isEmpty(keyword)) {
                searchTypeClick()
            } else {
                // Empty input falls back to the keyword banner link
                startHomeGroupBuyFragWebActivity(keywordBannerUrl, currentCtg)
                hideKeyboard()
            }
        }
    }

    /**
     * HIDE_NOT_ALWAYS closes the keyboard unless the user opened it explicitly.
     */
    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(itemView.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun resetKeyword() {
        mEditText.setText("")
    }

    fun setKeyword(keyword: String) {
        mEditText.setText(keyword)
    }

    fun enableTab(enable: Boolean) {
        enableTab = enable
    }

    /**
     * Per-bind settings for the row: whether to run the direct search path, and the banner text
     * used as the hint plus the URL opened on an empty search.
     */
    class SearchData {
        var isSearchType = false
        var keyBanner = ""
        var keyBannerUrl = ""
    }
}
