/*
 * Shows a search text field above a row of earlier keywords in a filter panel. Text changes go
 * through a main-thread Handler: each change cancels any pending post, and a non-empty result
 * posts one setChangeKeyword call with the current text. Pressing Enter or losing focus hides the
 * soft keyboard. bindData fills the field and the keyword row, and reading keyword empties the
 * field.
 */
package net.sytador.common.shopping.search.filterholders

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import net.sytador.common.databinding.SearchFilterSearchresultViewBinding
import net.sytador.common.shopping.search.FilterType

class SearchResultViewHolder(private val binding: SearchFilterSearchresultViewBinding, existOption: Boolean) : FilterViewHolder(binding.root), View.OnFocusChangeListener {

    var mKeywords: List<String> = ArrayList()
    private var mActivityType = 0

    /**
     * Cleared in onTextChanged and posted to in afterTextChanged, so a keyword update that is
     * still queued from an earlier edit is dropped when a newer edit arrives.
     */
    private val mFinishEditListener = Handler(Looper.getMainLooper())
    /**
     * Consumes only the Enter key-down event. Every other key, and the Enter key-up, returns false
     * so the field handles it normally.
     */
    private val mKeyListener = View.OnKeyListener { _, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard()
            return@OnKeyListener true
        }
        false
    }

    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // A null token removes every pending callback on this handler, including the post made
            // by the previous afterTextChanged.
            mFinishEditListener.removeCallbacksAndMessages(null)
        }

        override fun afterTextChanged(s: Editable) {
            val query: String = binding.searchEditView.text.toString()
            // Empty text posts nothing, so clearing the field through keyword, bindData or
            // resetEditView never sends an empty keyword.
            if (!TextUtils.isEmpty(query)) {
                mFinishEditListener.post {
                    setChangeKeyword(query)
                }
            }
        }
    }

    init {
        binding.searchEditView?.setOnKeyListener(mKeyListener)
        binding.searchEditView?.addTextChangedListener(mTextWatcher)
        binding.searchEditView?.setOnFocusChangeListener(this)
        // The divider above the field shows only when the holder is built with existOption true.
        binding.topDivider.visibility = if (existOption) View.VISIBLE else View.GONE
    }

    /**
     * This getter has a side effect: it returns the text trimmed of leading and trailing
     * characters at or below space, then empties the field. For example, "  shoes " returns
     * "shoes", and a second read right after returns "".
     */
    val keyword: String
        get() {
            var keyword = ""
            if (!TextUtils.isEmpty(binding.searchEditView.text)) {
                keyword = binding.searchEditView.text.toString().trim { it <= ' ' }
                binding.searchEditView.setText("")
            }
            return keyword
        }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            hideKeyboard()
        }
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(itemView.windowToken, 0)
    }

    /**
     * setText also fires the text watcher, so a non-empty keyword posts a setChangeKeyword call.
     * If the list is null, mKeywords and the row's visibility stay as they were, though the row's
     * views are still removed. A list of 0 or 1 entries hides the row, and 2 or more shows it. The
     * callback passed to setData reruns bindData with the current field text and the stored
     * keywords.
     */
    fun bindData(keyword: String, list: List<String>?, activityType: Int) {
        mActivityType = activityType
        binding.searchEditView.setText(keyword)
        binding.historyLayout.removeAllViews()
        if (list != null) {
            mKeywords = list
            binding.historyLayout.visibility = View.VISIBLE

            if (list.size > 1) {
                binding.historyLayout.clearView()
                binding.historyLayout.setData(mKeywords as java.util.ArrayList<String>, mActivityType) {
                    bindData(binding.searchEditView.text.toString(), mKeywords, mActivityType)
                }
            } else {
                binding.historyLayout.visibility = View.GONE
            }
        }
    }

    private fun removeKeyword(keyword: String, keywords: List<String>?, activityType: Int): ArrayList<String> {
        val removeList = ArrayList<String>()

        if (null != keywords) {
            if (!keywords.isEmpty() && (activityType == FilterType.ACTIVITY_TOTAL || mActivityType == FilterType.ACTIVITY_CATEGORY)) {
                removeList.add(keywords[0])
            }
            // When mActivityType is total or category, the first entry has already been copied, so
            // scanning starts at index 1. For example, ["a","b","c"] with keyword "b" gives
            // ["a","c"].
            val index = if ((mActivityType == FilterType.ACTIVITY_TOTAL || mActivityType == FilterType.ACTIVITY_CATEGORY)) 1 else 0
            if (keywords.size > index) {
                val len = keywords.size
                for (i in index until len) {
                    val keywordLocal = keywords[i]
                    if (keyword != keywordLocal) {
                        removeList.add(keywordLocal)
                    }
                }
            }
        }

        return removeList
    }

    fun resetEditView() {
        binding.searchEditView.setText("")
    }
}
