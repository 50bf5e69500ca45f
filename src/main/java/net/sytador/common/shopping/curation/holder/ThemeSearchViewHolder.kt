/*
 * Header row that switches between a state row (title plus sort arrow) and a search row, driven by
 * taps passed in from the sticky-header touch listener rather than by click listeners on the
 * views. Each tap is hit-tested against the control rectangles of whichever row isSearchActivate
 * marks as showing, and bringToFront swaps which row is on top. Typed text is mirrored into
 * fakeEdit, which must be supplied through setFakeEditText before any tap or setEditTextKeyword
 * call, or the non-null assertions throw. Keyboard handling, searching and sorting are left to
 * subclasses.
 */
package net.sytador.common.shopping.curation.holder

import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersTouchListener
import net.sytador.common.shopping.main.DataBindable
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter

abstract class ThemeSearchViewHolder(context: Context, itemView: View, stickyRecyclerHeadersTouchListener: StickyRecyclerHeadersTouchListener?)
    : MainBaseRecyclerViewAdapter<Any?>(itemView), DataBindable<Any?> {

    companion object {
        const val VIEW_TYPE = 18
    }

    private val mContext = context
    /**
     * Checked sort option: 0 most popular, 1 most viewed, 2 most recent, matching the order of the
     * dialog items.
     */
    private var mSelectedFiler = 0

    private val mFilterTitle: TextView
    private val mStateLayout: RelativeLayout
    private val mSearchLayout: RelativeLayout
    private val mSearchCancelBtn: ImageButton
    private val mSearchBtn: ImageView
    private val mArrangeBtn: ImageView
    private val mSearchEt: EditText
    /**
     * Hit rectangles are refilled on every tap, so no new Rect is allocated per event.
     */
    private val mSearchRect: Rect = Rect()
    private val mArrangeRect: Rect = Rect()
    private val mCancelRect: Rect = Rect()
    private val mSearchEtRect: Rect = Rect()

    private var mKeyword: String = ""
    /**
     * Keyword restored into both edit texts when the search row is cancelled.
     */
    private var mSaveKeyword: String = ""

    private var isSearchActivate = false
    private var fakeEdit: EditText? = null

    private val mHeaderClickListener = StickyRecyclerHeadersTouchListener.OnHeaderClickListener { recyclerView, header, itemPosition, headerId, e ->
        val touchX = e.x.toInt()
        // Only x comes from the event; y is fixed at half the item's bottom, so a tap at any
        // height in a control's column counts as a hit on it.
        val touchY = itemView.bottom / 2

        if (!isSearchActivate) {
            mSearchBtn.getHitRect(mSearchRect)
            mArrangeBtn.getHitRect(mArrangeRect)

            if (mSearchRect.contains(touchX, touchY)) {
                mSearchEt.setSelection(mSearchEt.length())
                fakeEdit!!.setSelection(fakeEdit!!.length())

                isSearchActivate = true
                mSearchLayout.bringToFront()

            } else if (mArrangeRect.contains(touchX, touchY)) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
                builder.setTitle("Select")

                val mostPopular
                        = mContext.resources.getString(R.string.most_popular)
                val mostViewed = mContext.resources.getString(R.string.most_viewed)
                val recent = mContext.resources.getString(R.string.most_recent)

                val items: Array<CharSequence> = arrayOf(mostPopular, mostViewed, recent)
                // The dialog opens with the current choice checked, and a pick passes the label
                // text, not the index, to sortList.
                builder.setSingleChoiceItems(items, mSelectedFiler) { di, p ->
                    mSelectedFiler = p

                    sortList(items[p].toString())
                    di.dismiss()
                }

                builder.create().show()
            }
        } else {
            mSearchCancelBtn.getHitRect(mCancelRect)
            mSearchEt.getHitRect(mSearchEtRect)

            // Cancel discards typed text by restoring the saved keyword, then shows the state row
            // again.
            if (mCancelRect.contains(touchX, touchY)) {
                mSearchEt.setText(mSaveKeyword)
                fakeEdit!!.setText(mSaveKeyword)

                isSearchActivate = false
                hideKeyboard()

                mStateLayout.bringToFront()

            } else if (mSearchEtRect.contains(touchX, touchY)) {
                // Focus comes before the clear check so the keyboard opens on this field either
                // way.
                mSearchEt.requestFocus()

                // Touch released over the right-hand drawable clears the text
                if (e.action == MotionEvent.ACTION_UP && e.rawX <= (mSearchEt.left + mSearchEt.width) && e.rawX >= (mSearchEt.left + mSearchEt.width - mSearchEt.compoundDrawables[2].bounds.width())) {
                    mSearchEt.setText("")
                    fakeEdit!!.setText("")
                }

                showKeyboard(mSearchEt, mSearchActionListener)
            }
        }

        // Redraws the header so the row swap from bringToFront becomes visible.
        recyclerView.invalidate()
    }

    private val mSearchActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mKeyword = mSearchEt.text.toString()

            keywordSearch(mKeyword)
            mFilterTitle.text = mKeyword
            // The field is cleared once the keyword has moved into the title.
            mSearchEt.setText("")

            true
        } else
            false
    }

    init {
        mFilterTitle = itemView.findViewById(R.id.titleText)
        mStateLayout = itemView.findViewById(R.id.layout_state)
        mSearchLayout = itemView.findViewById(R.id.layout_search)
        mSearchCancelBtn = itemView.findViewById(R.id.btn_cancel)
        mSearchBtn = itemView.findViewById(R.id.btn_search)
        mArrangeBtn = itemView.findViewById(R.id.iconArrow)
        mSearchEt = itemView.findViewById(R.id.et_search);

        stickyRecyclerHeadersTouchListener?.setOnHeaderClickListener(mHeaderClickListener)
    }

    fun bindOrderType(orderType: String) {
        // Unknown codes leave the previous choice unchanged.
        when (orderType) {
            "P" -> mSelectedFiler = 0
            "R" -> mSelectedFiler = 2
            "V" -> mSelectedFiler = 1
        }
    }

    override fun bindData(data: Any?) {
        // A count is shown with grouping, e.g. 1234 becomes "1,234" followed by the theme string;
        // any other data is cast to String, so null or other types throw.
        if (data is Int) {
            val totalCount = String.format("%,d", data)
            mFilterTitle.text = "$totalCount ${mContext.resources.getString(R.string.theme)}"

        } else {
            mKeyword = data as String
            mFilterTitle.text = mKeyword
        }
    }

    fun setFakeEditText(editText: EditText?) {
        fakeEdit = editText
    }

    /**
     * Also stores the keyword as the fallback that cancel restores.
     */
    fun setEditTextKeyword(keyword: String) {
        mSearchEt.setText(keyword)
        mSearchEt.setSelection(mSearchEt.length())
        mSaveKeyword = keyword

        fakeEdit!!.setText(keyword)
    }

    abstract fun hideKeyboard()

    abstract fun keywordSearch(keyword: String?)

    abstract fun showKeyboard(editText: EditText?, searchActionListener: TextView.OnEditorActionListener?)

    /**
     * Receives the localized label of the chosen option.
     */
    abstract fun sortList(item: String?)

}
