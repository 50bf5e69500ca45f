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

abstract class ItemSearchViewHolder(
    context: Context,
    itemView: View,
    listener: StickyRecyclerHeadersTouchListener?
) : MainBaseRecyclerViewAdapter<Any?>(itemView), DataBindable<Any?> {
    /**
     * Used to build the sort dialog and to read its string resources.
     */
    private val mContext: Context = context
    private val mStateLayout: RelativeLayout = itemView.findViewById(R.id.layout_state)
    private val mSearchLayout: RelativeLayout =itemView.findViewById(R.id.layout_search)
    private val mFilterTitle: TextView = itemView.findViewById(R.id.titleText)
    private val mSearchCancelBtn: ImageButton = itemView.findViewById(R.id.btn_cancel)
    private val mSearchEt: EditText = itemView.findViewById(R.id.et_search)
    private val mSearchBtn: ImageView = itemView.findViewById(R.id.btn_search)
    private val mArrangeBtn: ImageView = itemView.findViewById(R.id.iconArrow)
    private val mSearchRect: Rect = Rect()
    private val mArrangeRect: Rect = Rect()
    private val mCancelRect: Rect = Rect()
    private val mSearchEtRect: Rect = Rect()
    private var fakeEdit: EditText? = null;
    private var isSearchActivate: Boolean = false

    private var mKeyword: String = ""
    private var mSaveKeyword: String = ""
    private var mSelectedFiler: Int = 0


    abstract fun hideKeyboard()

    abstract fun showKeyboard(target: EditText?, listener: TextView.OnEditorActionListener?)

    abstract fun keywordSearch(keyword: String?)

    abstract fun sortList(condition: String?)

    private val mHeaderClickListener = StickyRecyclerHeadersTouchListener.OnHeaderClickListener { view, headerView, position, headerId, event ->
        val x = event.x.toInt()
        // y is fixed at half of the item's bottom edge, so only the tap's x decides which control
        // is hit.
        val y = itemView.bottom / 2

        if(!isSearchActivate) {
            // Hit rects are read again on every tap, in the parent's coordinates, so they match
            // the current layout.
            mSearchBtn.getHitRect(mSearchRect)
            mArrangeBtn.getHitRect(mArrangeRect)

            when {
                // Entering search mode moves the cursor to the end in both edit fields and brings
                // the search layout forward; the keyboard appears only when the field itself is
                // tapped.
                mSearchRect.contains(x, y) -> {
                    mSearchEt.setSelection(mSearchEt.length())
                    fakeEdit!!.setSelection(fakeEdit!!.length())
                    isSearchActivate = true
                    mSearchLayout.bringToFront()
                }
                mArrangeRect.contains(x, y) -> {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
                    builder.setTitle("Select")
                    val items = arrayOf(mContext.resources.getString(R.string.most_popular), mContext.resources.getString(R.string.most_recent))
                    // mSelectedFiler preselects the choice, with 0 for most popular and 1 for most
                    // recent, the same values bindOrderType gives for "P" and "N". sortList
                    // receives the localized label and not those codes.
                    builder.setSingleChoiceItems(items, mSelectedFiler) { dialog, which ->
                        mSelectedFiler = which
                        sortList(items[which].toString())
                        dialog.dismiss()
                    }

                    val dialog = builder.create()
                    dialog.show()
                }
            }
        } else {
            mSearchCancelBtn.getHitRect(mCancelRect)
            mSearchEt.getHitRect(mSearchEtRect)

            when {
                // Cancel puts back mSaveKeyword, the last value given to setEditTextKeyword, in
                // both fields and returns to the state layout.
                mCancelRect.contains(x, y) -> {
                    mSearchEt.setText(mSaveKeyword)
                    fakeEdit!!.setText(mSaveKeyword)

                    isSearchActivate = false
                    hideKeyboard()
                    mStateLayout.bringToFront()
                }
                mSearchEtRect.contains(x, y) -> {
                    mSearchEt.requestFocus()
                    if (event.action == MotionEvent.ACTION_UP) {
                        // On ACTION_UP only, a tap whose raw x lies within the width of the
                        // right-hand compound drawable, counted back from the field's right edge,
                        // clears both fields.
                        if (event.rawX <= mSearchEt.left + mSearchEt.width && event.rawX >= mSearchEt.left + mSearchEt.width - mSearchEt.compoundDrawables[2].bounds.width()) {
                            mSearchEt.setText("")
                            fakeEdit!!.setText("")
                        }
                    }

                    showKeyboard(mSearchEt, mSearchActionListener)
                }
            }
        }
        // Redraws the header view so the layout swap and the text changes appear.
        view.invalidate()
    }

    /**
     * 검색 리스너
     */
    private val mSearchActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        var handled = false
        // Only the IME search action is handled. It stores and searches the keyword, shows it as
        // the title and clears the field, and returning true consumes the action while other
        // actions return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mKeyword = mSearchEt.text.toString()
            keywordSearch(mKeyword)
            mFilterTitle.text = mKeyword
            mSearchEt.setText("")
            handled = true
        }
        handled
    }

    init {
        // With a null listener no header taps reach this holder, so search and sort never open.
        if (listener != null) {
            listener.setOnHeaderClickListener(mHeaderClickListener)
        }
    }

    /**
     * Codes other than "P" and "N" leave the current selection unchanged.
     */
    fun bindOrderType(orderType: String) {
        if (orderType == "P") {
            mSelectedFiler = 0
        } else if(orderType == "N") {
            mSelectedFiler = 1
        }
    }

    /**
     * An Int becomes a grouped count followed by the post_count string, so 12345 shows as "12,345
     * " plus the label. Any other value must be a non-null String, or the cast throws.
     */
    override fun bindData(data: Any?) {
        if(data is Int) {
            mFilterTitle.text = String.format("%,d", data) + " " + mContext.resources.getString(R.string.post_count)
        } else {
            mKeyword = data as String
            mFilterTitle.text = mKeyword
        }
    }

    fun setFakeEditText(editText: EditText?) {
        fakeEdit = editText
    }

    /**
     * The keyword is also saved as what cancel restores later.
     */
    fun setEditTextKeyword(keyword: String) {
        mSearchEt.setText(keyword)
        mSearchEt.setSelection(mSearchEt.length())
        mSaveKeyword = keyword
    }

    companion object {
        const val VIEW_TYPE = 18
    }
}
