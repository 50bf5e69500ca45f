/*
 * Shows the theme tab of ShoppingTalkActivity as a RecyclerView fed by a ThemeRecyclerAdapter,
 * with sticky headers, pull-to-refresh and a network error view. onCreateView looks up the views,
 * and onActivityCreated then builds the adapter, header decoration and touch listener, so code
 * that dereferences the adapter relies on that order. The adapter calls back into the fragment to
 * scroll, show or hide the keyboard and reveal the error view, while both refresh paths reload the
 * adapter's current category. Typed input goes to the hidden fake EditText and is mirrored into
 * the field the adapter supplies.
 */
package net.sytador.common.shopping.curation.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import net.sytador.common.R
import net.sytador.common.shopping.activities.ShoppingTalkActivity
import net.sytador.common.shopping.curation.ContentsControllable
import net.sytador.common.shopping.curation.adapter.ThemeRecyclerAdapter
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersDecoration
import net.sytador.common.shopping.curation.stickyheader.StickyRecyclerHeadersTouchListener
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.NetworkErrorView
import net.sytador.common.views.SwipeLayoutView

class ThemeFragment : Fragment(), ContentsControllable {

    private var mRecyclerView: RecyclerView? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Running sum of every onScrolled dy in pixels; it stands in for the distance from the top and
     * is reset only by scrollTop.
     */
    private var mScrollPointer: Int = 0
    private var mThemeRecyclerAdapter: ThemeRecyclerAdapter? = null
    private var mRefreshView: SwipeLayoutView? = null
    private var mErrorView: NetworkErrorView? = null
    var headersDecor: StickyRecyclerHeadersDecoration? = null
        private set
    /**
     * Hidden EditText that holds input focus and receives IME text; showKeyboard copies its text
     * into the adapter's target field.
     */
    private var fake: EditText? = null
    /**
     * Last text read back from the target field after each change in the fake field; empty until
     * showKeyboard has been used.
     */
    var keyword = ""

    companion object {
        const val REQUEST_CODE_CATEGORY = 10
        const val CALL_SCHEME = "qoo10://shoppingtalk?tab=theme"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_layout_recyclerview,
                container, false)
        fake = view.findViewById(R.id.fake)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mLayoutManager = LinearLayoutManager(activity)
        mRecyclerView?.setLayoutManager(mLayoutManager)
        mRefreshView = view.findViewById(R.id.swipe_refresh_layout)
        mErrorView = view.findViewById(R.id.errorView)
        mErrorView?.setRefreshButtonCLickListener(object : NetworkErrorView.OnRefreshButtonClickListener {
            override fun onRefreshButtonClick(view: NetworkErrorView) {
                // The error view is hidden before retrying; onNetworkError makes it visible again
                // if the reload fails.
                view.setVisibility(View.GONE)
                mThemeRecyclerAdapter?.let {
                    // Exceptions from the reload are only printed, so a refresh that throws leaves
                    // the error view hidden.
                    try {
                        it.refreshThemeList(mThemeRecyclerAdapter!!.getmCurrentCategory())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        mRefreshView?.let {
            it.setColorSchemeColors(resources.getColor(R.color.theme_color))
            it.setOnRefreshListener {
                mThemeRecyclerAdapter?.let {
                    try {
                        mThemeRecyclerAdapter!!.refreshThemeList(mThemeRecyclerAdapter!!.getmCurrentCategory())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The spinner is cleared after a fixed 500 ms, whether or not the reload has
                // finished.
                it.postDelayed({ mRefreshView?.let { mRefreshView!!.setRefreshing(false) } }, 500)
            }
        }
        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activity!! requires the fragment to be attached; the anonymous subclass routes the
        // adapter's scroll, keyboard and error callbacks back to this fragment's views.
        mThemeRecyclerAdapter = object : ThemeRecyclerAdapter(activity!!, mRefreshView) {
            override fun scrollToPosition(position: Int) {
                mRecyclerView?.let { mRecyclerView!!.scrollToPosition(position) }
            }

            override fun showKeyboard(target: EditText?, listener: TextView.OnEditorActionListener?) {
                this@ThemeFragment.showKeyboard(target, listener)
            }

            override fun hideKeyboard() {
                this@ThemeFragment.hideKeyboard()
            }

            override fun onNetworkError(error: VolleyError) {
                mErrorView?.let { mErrorView!!.setVisibility(View.VISIBLE) }
            }
        }.apply {
            this.setLayoutManager(mLayoutManager)
        }
        // The decoration reads from the adapter, and the same decoration is shared by the touch
        // listener, the adapter and the RecyclerView, so header drawing and header taps agree.
        headersDecor = StickyRecyclerHeadersDecoration(mThemeRecyclerAdapter)
        val mTouchListener = StickyRecyclerHeadersTouchListener(mRecyclerView, headersDecor)
        mThemeRecyclerAdapter?.setTouchListener(mTouchListener)
        mRecyclerView?.addOnItemTouchListener(mTouchListener)
        mThemeRecyclerAdapter?.setDecorationView(headersDecor)
        mThemeRecyclerAdapter?.setFakeEditText(fake)
        mRecyclerView!!.addItemDecoration(headersDecor!!)
        mRecyclerView!!.adapter = mThemeRecyclerAdapter
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: on a 1000 px tall list that is not at its end, scrolling down 1200 px
                // in total shows the top button, and scrolling back up 300 px brings
                // mScrollPointer to 900 and hides it.
                mScrollPointer += dy
                // Top button is hidden at the end of the list and shown once scrolled past one screen height
                if (mRecyclerView!!.computeVerticalScrollOffset() + mRecyclerView!!.computeVerticalScrollExtent() >= mRecyclerView!!.computeVerticalScrollRange()) {
                    (activity as ShoppingTalkActivity?)!!.hideTopButton()
                } else if (mScrollPointer >= mRecyclerView!!.height) {
                    (activity as ShoppingTalkActivity?)!!.showTopButton()
                } else if (mScrollPointer < mRecyclerView!!.height) {
                    (activity as ShoppingTalkActivity?)!!.hideTopButton()
                }
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The adapter's pre-tracking step runs before the tracking call below.
            mThemeRecyclerAdapter?.setBeforeTrackingData()
        }
        setTrackingData(hidden)
    }

    override fun onResume() {
        super.onResume()
        setTrackingData(isHidden)
    }

    /**
     * Sends tracking with the fixed code and the adapter's current category only while visible and
     * once the adapter exists; failures are printed and ignored.
     */
    private fun setTrackingData(hidden: Boolean) {
        if (!hidden) {
            mThemeRecyclerAdapter?.let {
                try {
                    PreferenceManager.getInstance(activity).setTrackingData(
                            "2361", mThemeRecyclerAdapter!!.getmCurrentCategory())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun showKeyboard(editText: EditText?, listener: TextView.OnEditorActionListener?) {
        // Focus goes to the hidden field so the soft keyboard types into it rather than into the
        // target.
        fake!!.requestFocus()
        fake!!.isFocusable = true
        fake!!.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Mirrors the text typed into the hidden field into the target field
        fake!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                editText!!.setText(charSequence)
                editText.setSelection(editText.length())
                mRecyclerView!!.invalidate()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Reads back from the target field, which onTextChanged has just overwritten with
                // the fake field's text.
                keyword = editText!!.text.toString()
            }
        })
        // The adapter's action listener receives the search action from the fake field.
        fake!!.setOnEditorActionListener(listener)
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(fake, 1)
    }

    override fun hideKeyboard() {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(fake!!.windowToken, 2)
    }

    /**
     * The remaining ContentsControllable operations do nothing for this tab.
     */
    override fun reloadByCondition(condition: String) {}
    override fun decorationViewUpdate() {}

    override fun scrollTop() {
        mRecyclerView?.let {
            mRecyclerView!!.stopScroll()
            // Scrolling by the largest negative offset reaches the very top; mScrollPointer is
            // reset to match, so the top-button rule starts again from zero.
            mRecyclerView!!.scrollBy(0, -Int.MAX_VALUE)
            mScrollPointer = 0
        }
    }

    override fun searchKeyword(keyword: String) {}

    override fun changeCategory(index: Int) {}

    override fun requestSetShoppingBoardListRecommendCnt(itemPos: Int, isRecommend: Boolean, id: String?, no: String?) {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 10 is handled; the category arrives as a
        // string extra named index, and data must be non-null.
        if (requestCode == REQUEST_CODE_CATEGORY && resultCode == Activity.RESULT_OK) {
            val index = data!!.getStringExtra("index")
            mThemeRecyclerAdapter!!.setCategory(index)
        }
    }
}
