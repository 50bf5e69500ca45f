/*
 * Drives a sticky list header that switches between a title-and-sort row and a keyword search row.
 * The header gets its clicks from a StickyRecyclerHeadersTouchListener, not from its own views, so
 * the registered click listener compares the touch x position with child hit rects and acts on the
 * child that contains it. isSearchActivate records which row is in front. The search row is
 * entered through the search button and left through the cancel button, which restores the keyword
 * saved by setEditTextKeyword. Searching, sorting and keyboard handling go to the abstract methods
 * a subclass supplies.
 */
package net.sytador.common.shopping.curation.holder

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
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

/**
 * Description : sticky header view holder with keyword search and sort selection
 */
abstract class PostSearchViewHolder : MainBaseRecyclerViewAdapter<Any?>, DataBindable<Any?> {
    private val mContext: Context
    private val mFilterTitle: TextView
    private val mStateLayout: RelativeLayout
    private val mSearchLayout: RelativeLayout
    private val mSearchCancelBtn: ImageButton
    private val mSearchBtn: ImageView
    private val mArrangeBtn: ImageView
    private val mSearchEt: EditText
    private val mSearchRect = Rect()
    private val mArrangeRect = Rect()
    private val mCancelRect = Rect()
    private val mSearchEtRect = Rect()
    /**
     * True while the search row is in front; it picks which set of hit rects the click listener
     * tests.
     */
    private var isSearchActivate = false
    /**
     * Second EditText kept in step with mSearchEt; it must be set through setFakeEditText before a
     * tap on the search button, the cancel button or the clear icon, or the !! calls throw.
     */
    private var fakeEdit: EditText? = null

    private var mKeyword = ""
    /**
     * Keyword that the cancel button restores; only setEditTextKeyword changes it.
     */
    private var mSaveKeyword = ""
    /**
     * Index into the sort dialog items: 0 is the most_popular entry and 1 is the most_recent
     * entry.
     */
    private var mSelectedFiler = 0

    constructor(context: Context, itemView: View, listener: StickyRecyclerHeadersTouchListener?)
            : super(itemView) {
        mContext = context
        mFilterTitle = itemView.findViewById(R.id.titleText)
        mStateLayout = itemView.findViewById(R.id.layout_state)
        mSearchLayout = itemView.findViewById(R.id.layout_search)
        mSearchCancelBtn = itemView.findViewById(R.id.btn_cancel)
        mSearchBtn = itemView.findViewById(R.id.btn_search)
        mArrangeBtn = itemView.findViewById(R.id.iconArrow)
        mSearchEt = itemView.findViewById(R.id.et_search)

        // The property initializer for mHeaderClickListener has already run when this constructor
        // body executes, so a non-null listener is registered here.
        listener?.setOnHeaderClickListener(mHeaderClickListener)
    }

    // Sticky headers receive no real touch events, so clicks are mapped to child views by hit rect
    private val mHeaderClickListener = StickyRecyclerHeadersTouchListener.OnHeaderClickListener { view, headerId, headerPosition, headerId2, event ->
        val x = event.x.toInt()
        // Only x comes from the touch. y is fixed at half the header's bottom, e.g. 60 for a
        // bottom of 120, so a child counts as hit when its rect covers that row and the touch x.
        val y = itemView.bottom / 2

        if (!isSearchActivate) {
            mSearchBtn.getHitRect(mSearchRect)
            mArrangeBtn.getHitRect(mArrangeRect)

            if (mSearchRect.contains(x, y)) {
                mSearchEt.setSelection(mSearchEt.length())
                fakeEdit!!.setSelection(fakeEdit!!.length())
                isSearchActivate = true
                mSearchLayout.bringToFront()
            } else if (mArrangeRect.contains(x, y)) {
                val builder = AlertDialog.Builder(mContext)
                builder.setTitle("Select")
                val sequences = arrayOf<CharSequence>(mContext.resources.getString(R.string.most_popular), mContext.resources.getString(
                        R.string.most_recent))

                // The current index is shown as checked; choosing an item stores its index and
                // passes the item's label text, not the index, to sortList.
                builder.setSingleChoiceItems(sequences, mSelectedFiler, DialogInterface.OnClickListener { di, which ->
                    mSelectedFiler = which
                    sortList(sequences[which].toString())
                    di.dismiss()
                })
                val alert = builder.create()
                alert.show()
            }
        } else {
            mSearchCancelBtn.getHitRect(mCancelRect)
            mSearchEt.getHitRect(mSearchEtRect)

            if (mCancelRect.contains(x, y)) {
                // Undoes edits made in search mode by putting the saved keyword back into both
                // fields.
                mSearchEt.setText(mSaveKeyword)
                fakeEdit!!.setText(mSaveKeyword)
                isSearchActivate = false
                hideKeyboard()
                mStateLayout.bringToFront()
            } else if (mSearchEtRect.contains(x, y)) {
                mSearchEt.requestFocus()

                // Touch released on the right compound drawable clears the text
                if (event.action == MotionEvent.ACTION_UP && event.rawX <= mSearchEt.left + mSearchEt.width) {
                    if (event.rawX >= mSearchEt.left + mSearchEt.width - mSearchEt.compoundDrawables[2].bounds.width()) {
                        mSearchEt.setText("")
                        fakeEdit!!.setText("")
                    }
                }
                // showKeyboard receives mSearchActionListener, so the IME search key leads to
                // keywordSearch.
                showKeyboard(mSearchEt, mSearchActionListener)
            }
        }
        // Redraws the header view so the reordered rows and new text appear.
        view.invalidate()
    }

    /**
     * Maps an order code to a dialog index; any other code leaves the current selection unchanged.
     */
    fun bindOrderType(orderType: String) {
        if (orderType == "L") {
            mSelectedFiler = 0
        } else if (orderType == "N") {
            mSelectedFiler = 1
        }
    }

    /**
     * The search key stores the typed text as the keyword, runs keywordSearch, shows the keyword
     * in the title and empties the field, then returns true to consume the action. Every other
     * action returns false, so default handling applies.
     */
    private val mSearchActionListener = TextView.OnEditorActionListener { view, actionId, event ->
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                mKeyword = mSearchEt.text.toString()
                keywordSearch(mKeyword)
                mFilterTitle.text = mKeyword
                mSearchEt.setText("")
                return@OnEditorActionListener true
            }
            else -> {
            }
        }
        false
    }

    fun setFakeEditText(editText: EditText?) {
        fakeEdit = editText
    }

    fun setEditTextKeyword(keyword: String) {
        mSearchEt.setText(keyword)
        mSearchEt.setSelection(mSearchEt.length())
        mSaveKeyword = keyword
    }

    /**
     * An Int is shown as a grouped count, e.g. 12345 becomes "12,345 " plus the post_count string.
     * Anything else is cast to String and shown as the keyword, so null or another type throws.
     */
    override fun bindData(data: Any?) {
        if (data is Int) {
            val postCount = String.format("%,d", data)
            mFilterTitle.text = postCount + " " + mContext.resources.getString(R.string.post_count)
        } else {
            val tagName = data as String
            mKeyword = tagName
            mFilterTitle.text = mKeyword
        }
    }

    abstract fun hideKeyboard()

    abstract fun keywordSearch(keyword: String?)

    abstract fun showKeyboard(editText: EditText?, listener: TextView.OnEditorActionListener?)

    abstract fun sortList(condition: String?)

    companion object {

        const val VIEW_TYPE = 18
    }
}
