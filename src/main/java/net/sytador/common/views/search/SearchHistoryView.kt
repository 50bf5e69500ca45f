/*
 * Abstract header that shows the last non-empty name of a category-name history as its title, with
 * a back control that calls the subclass's onClickUpCategory. Call setSelectedGdsc before
 * setHistoryTwoDepth, because the title is only greyed while a selected code is set.
 */
package net.sytador.common.views.search

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.R

abstract class SearchHistoryView : RelativeLayout {

    private lateinit var mTitleTextView: TextView
    private lateinit var mBackLayout: LinearLayout
    private lateinit var mHistoryLayout: RelativeLayout
    private var selectedGdsc = ""

    fun getTitleString(): String = mTitleTextView.text.toString()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_search_history, this, true)

        mTitleTextView = findViewById(R.id.history)
        mBackLayout = findViewById(R.id.back_btn_layout)
        mBackLayout.setOnClickListener { onClickUpCategory() }
        mHistoryLayout = findViewById(R.id.search_history_layout)
    }

    fun setHistoryTwoDepth(categoryNameHistory: Array<String?>) {
        var idx = 0

        // Reads indices 0 to 2 only, so the array needs at least three slots. idx ends at the last
        // non-empty name, e.g. ["A", "B", null] gives "B"; if all are empty it stays 0.
        for (i in 0..2) if (!TextUtils.isEmpty(categoryNameHistory[i])) idx = i
        mTitleTextView.text = if (categoryNameHistory[idx] != null) categoryNameHistory[idx] else ""

        // The grey color is never reset here once applied.
        if (!TextUtils.isEmpty(selectedGdsc)) {
            mTitleTextView.setTextColor(Color.parseColor("#646368"))
        }
    }

    abstract fun onCategoryKeyword(keyword: String)

    abstract fun onClickUpCategory()

    fun setSelectedGdsc(gdsc: String?) {
        selectedGdsc = gdsc ?: ""
    }
}
