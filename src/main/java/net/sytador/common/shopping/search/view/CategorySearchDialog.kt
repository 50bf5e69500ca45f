/*
 * A bottom-sheet dialog for category search in which the text field decides which of two adapters
 * the single RecyclerView shows. Non-blank input sends an autocomplete request and swaps in the
 * keyword adapter, while blank input swaps back to the category adapter that bind() fills. A query
 * is submitted to the listener from either the keyboard's search action or the search button.
 * Dismissing the dialog notifies the listener first. setCategorySearchListener hands the same
 * listener to both adapters as well as keeping it here.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import net.sytador.common.R
import net.sytador.common.jsonentity.ACKeywordData
import net.sytador.common.jsonentity.KeywordSearchDataList
import net.sytador.common.jsonentity.SearchLayerData
import net.sytador.common.shopping.search.adapter.SearchLayerACKeywordAdapter
import net.sytador.common.shopping.search.adapter.SearchLayerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.network.QooRetrofitClient
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class CategorySearchDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.CategorySearchDialog) : BottomSheetDialog(context, theme) {

    private val adapter = SearchLayerAdapter()
    private val acKeywordAdapter = SearchLayerACKeywordAdapter()
    private var listener: CategorySearchListener? = null

    /**
     * 93% of the screen height, truncated; a 2000 px display gives 1860. It sets both the content
     * height and the peek height, so the sheet opens at this full size.
     */
    private val defaultHeight: Int = (context.resources.displayMetrics.heightPixels * 0.93).toInt()

    /**
     * Only stored and returned for callers through setDataChanged/isDataChanged; the dialog never
     * reads it itself.
     */
    private var isDataChanged = false

    private val backButton: ImageView?
    private val searchButton: ImageView?
    private val editText: EditText?
    private val keywordDeleteButton: ImageView?
    private val recyclerView: RecyclerView?

    private val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // no-op
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no-op
        }

        // Text is trimmed first, so input of only spaces counts as empty. Each non-blank change
        // sends a new request and switches adapters at once, so the keyword list shows its
        // previous data until the response arrives.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.toString()?.trim()?.let {
                if (!TextUtils.isEmpty(it)) {
                    keywordDeleteButton?.visibility = View.VISIBLE
                    requestACKeywordSearch(it)
                    showACKeywordAdapter()
                } else {
                    keywordDeleteButton?.visibility = View.GONE
                    showDefaultAdapter()
                }
            } ?: let {
                keywordDeleteButton?.visibility = View.GONE
                showDefaultAdapter()
            }
        }
    }

    init {
        setContentView(R.layout.view_search_category_dialog)
        setCanceledOnTouchOutside(true)

        // Reassigning the modified layoutParams makes the view apply the new height.
        findViewById<LinearLayout>(R.id.search_category_interaction)?.apply {
            layoutParams?.apply {
                height = defaultHeight
                layoutParams = this
            }
        }

        behavior.peekHeight = defaultHeight

        backButton = findViewById(R.id.search_category_back_button)
        searchButton = findViewById(R.id.search_category_button)
        editText = findViewById(R.id.search_category_edit_text)
        keywordDeleteButton = findViewById(R.id.search_category_keyword_delete)
        recyclerView = findViewById(R.id.search_category_recycler_view)

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CategorySearchDialog.adapter

            // While the text field has focus, the first touch on the list is intercepted and focus
            // moves to the list. The focus listener below then hides the keyboard. The intercepted
            // gesture goes to the empty onTouchEvent, so rows react only to a later touch.
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return if (editText?.isFocused == true) {
                        rv.requestFocus()
                        true
                    } else {
                        false
                    }
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    // no-op
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    // no-op
                }
            })
        }

        editText?.apply {
            addTextChangedListener(watcher)
            // Returning false lets the default editor-action handling run even after a search.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEditText()
                }

                return@setOnEditorActionListener false
            }

            setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    hideKeyboard(v)
                }
            }
        }

        backButton?.apply {
            setOnClickListener {
                dismiss()
            }
        }

        keywordDeleteButton?.apply {
            setOnClickListener {
                // Clearing the text goes through the watcher, which hides this button and restores
                // the category adapter.
                editText?.setText("")
            }
        }

        searchButton?.apply {
            setOnClickListener {
                searchEditText()
            }
        }

        // Focus and the keyboard request are deferred by 150 ms instead of being issued during
        // construction; Handler() uses the constructing thread's looper.
        val handler = Handler()
        handler.postDelayed({
            editText?.apply {
                requestFocus()
                showKeyboard(this)
            }
        }, 150)
    }

    fun bind(searchLayerData: SearchLayerData) {
        adapter.setData(searchLayerData)
    }

    fun setCategorySearchListener(listener: CategorySearchListener?) {
        this.listener = listener
        adapter.setListener(listener)
        acKeywordAdapter.setListener(listener)
    }

    fun setDataChanged(isChanged: Boolean) {
        this.isDataChanged = isChanged
    }

    fun isDataChanged() = this.isDataChanged

    /**
     * Unlike the watcher, this does not trim, so text of only spaces is still passed to
     * onKeywordSearch.
     */
    private fun searchEditText() {
        val query = editText?.text?.toString() ?: ""
        if (!TextUtils.isEmpty(query)) {
            listener?.onKeywordSearch(query)
        }
    }

    /**
     * The back button also ends here, so the listener always hears of the dismissal before the
     * dialog closes.
     */
    override fun dismiss() {
        listener?.dismiss()
        super.dismiss()
    }

    private fun showKeyboard(view: View) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(view, 0)
    }

    private fun hideKeyboard(view: View) {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showDefaultAdapter() {
        recyclerView?.adapter = adapter
    }

    private fun showACKeywordAdapter() {
        recyclerView?.adapter = acKeywordAdapter
    }

    /**
     * Sends {"keyword": keyword} on the io scheduler and handles the reply on the main thread.
     * Errors are swallowed by the empty handler, which leaves the keyword adapter unchanged.
     */
    private fun requestACKeywordSearch(keyword: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("keyword", keyword)

        val observable = QooRetrofitClient.getInstance().commonApiService.getACKeywordSearch(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(Action1 { data: KeywordSearchDataList ->
            var arrayList: ArrayList<String>? = null
            val resultDataList: ArrayList<String>? = data.keywordList
            // A reply with isExistNotice set or no list is ignored, and the adapter keeps its
            // earlier data.
            if (!data.isExistNotice && resultDataList != null) {
                arrayList = ArrayList(resultDataList)
            }
            arrayList?.let {
                acKeywordAdapter.setData(keyword, stringToACKeywordData(keyword, it))
            }
        }, Action1<Throwable> { })
    }

    /**
     * Wraps each suggestion, recording where the escaped keyword starts when the suggestion
     * contains it. For keyword "bag", "red bag" matches and gets index 4, while "shoes" uses the
     * one-argument constructor.
     */
    private fun stringToACKeywordData(searchKeyword: String, keywordList: ArrayList<String>): ArrayList<ACKeywordData> {
        val aDataList = ArrayList<ACKeywordData>()
        // ?나 ( ) 등 영어특문에 해당하는 문자열 정규화
        val escapeKeyword = AppUtils.escapeKeyword(searchKeyword)
        for (string in keywordList) {
            if (string.matches(Regex(".*$escapeKeyword.*"))) {
                val lastWord = string.indexOf(escapeKeyword)
                val acKeywordData = ACKeywordData(string, lastWord)
                aDataList.add(acKeywordData)
            } else {
                val acKeywordData = ACKeywordData(string)
                aDataList.add(acKeywordData)
            }
        }
        return aDataList
    }

    /**
     * The dialog itself calls only dismiss and onKeywordSearch; the same object is also given to
     * both adapters.
     */
    interface CategorySearchListener {
        fun dismiss()

        fun onHistoryDeleted(keyword: String)

        fun onKeywordSearch(keyword: String)
    }
}
