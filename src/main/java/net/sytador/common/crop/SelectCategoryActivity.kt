/*
 * Shows a two-column grid of categories, lets the user pick one sub-category, and returns that
 * pick to the calling activity as a parcelable search record. After the views are wired,
 * categories load from one of two sources, chosen by the package check: a shared category helper
 * (cached data first, then refreshed when loading finishes) or a deserialized contents file. Both
 * sources end in the adapter's setData. Grid taps reach a listener that builds mCurrentSearch from
 * the picked item, or clears it on null. The search button returns a result only when that record
 * has both a group code and a category code; otherwise it shows an alert.
 */
package net.sytador.common.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.jsonentity.FashionCategoryContentsList
import net.sytador.common.shopping.categorymap.QStyleCategoryDataHelper
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener

class SelectCategoryActivity : EventBusActivity(), View.OnClickListener {

    /**
     * Current selection: null until an item is picked, set back to null when the adapter reports a
     * cleared pick, and reset after a result is sent.
     */
    private var mCurrentSearch: SearchInfo? = null
    private lateinit var mCancelBtn: Button
    private lateinit var mSearchBtn: Button
    private lateinit var mRecyclerView: RecyclerView

    /**
     * Implemented here and handed to the adapter; a null argument means the selection was cleared.
     */
    interface SelectListener {
        fun onSelected(data: ContentsMainCategoryDataList.GdlcData?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_category)

        initView()
        if (AppUtils.isQStylePackage(this)) {
            loadCategory()
        } else {
            loadContentsGroupCategory4()
        }
    }

    private fun initView() {
        // Passing 0 turns off window animations; finish() matches this with
        // overridePendingTransition(0, 0).
        window.setWindowAnimations(0)

        mCancelBtn = findViewById(R.id.cancel_btn)
        mCancelBtn.setOnClickListener(this)

        mSearchBtn = findViewById(R.id.search_btn)
        mSearchBtn.setOnClickListener(this)

        val selectListener = object : SelectListener {
            override fun onSelected(data: ContentsMainCategoryDataList.GdlcData?) {
                if (data != null) {
                    this@SelectCategoryActivity.setSelectedInfo(data)
                } else {
                    this@SelectCategoryActivity.mCurrentSearch = null
                }
            }
        }

        mRecyclerView = findViewById(R.id.category_recycler)
        val layoutManager = GridLayoutManager(applicationContext, 2, GridLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = CategoryAdapter(selectListener, layoutManager)
        // Any touch-down in the grid hides the soft keyboard. Returning false leaves the event
        // unconsumed, so scrolling and item taps still reach the grid.
        mRecyclerView.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    val imm = view.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            false
        }
    }

    fun loadContentsGroupCategory4() {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this,
                    "ContentsMainCategory5",
                    "Contents.json",
                    ContentsMainCategoryDataList::class.java,
                    object : OnContentsManagerListener {
                        override fun <T> onContentsLoaded(isNewContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData?, parsingObject: T) {
                            // Results of the wrong type or with no items are ignored, so the
                            // adapter keeps whatever it already shows.
                            if (parsingObject is ContentsMainCategoryDataList && parsingObject.size > 0) {
                                (mRecyclerView.adapter as CategoryAdapter).setData(parsingObject)
                            }
                        }
                    })
        } catch (e: Exception) {
            // A load failure is only logged, and the grid keeps its current contents.
            e.printStackTrace()
        }
    }

    private fun loadCategory() {
        val mCateDataHelper = QStyleCategoryDataHelper.getInstance()
        // Cached categories are shown at once. The load listener below can call updateCategoryData
        // again when loading finishes, which replaces the list the adapter holds.
        if (mCateDataHelper.isCached()) {
            updateCategoryData(mCateDataHelper.getCategoryAll())
        }
        mCateDataHelper.loadCategoryData(this, object : QStyleCategoryDataHelper.CategoryLoadListener {
            override fun onLoaded() {
                updateCategoryData(mCateDataHelper.getCategoryAll())
            }

            // Load errors are ignored, so the grid keeps the cached data or stays empty.
            override fun onError() {}
        })
    }

    private fun updateCategoryData(groupList: FashionCategoryContentsList?) {
        if (groupList == null) {
            return
        }

        // Flattens each big category into one GroupData. Every item in it pairs that group's code
        // and name with one sub-category's code and name. For example, a group with three
        // sub-categories yields one GroupData holding three GdlcData, all carrying the same group
        // code.
        val cateArrayList = ArrayList<ContentsMainCategoryDataList.GroupData>()
        for (bigCategory in groupList) {
            val gdlcList = ArrayList<ContentsMainCategoryDataList.GdlcData>()

            for (smallCategory in bigCategory.largeCategoryList) {
                gdlcList.add(ContentsMainCategoryDataList.GdlcData(
                        bigCategory.groupCategoryCode, bigCategory.groupCategoryName, smallCategory.categoryCode, smallCategory.categoryName))
            }

            cateArrayList.add(ContentsMainCategoryDataList.GroupData(bigCategory.groupCategoryCode, bigCategory.groupCategoryName, gdlcList))
        }

        // Before the cast, this checks that the adapter set in initView is present.
        if (mRecyclerView.adapter != null) {
            (mRecyclerView.adapter as CategoryAdapter).setData(cateArrayList)
        }
    }

    override fun onClick(v: View) {
        if (v === mCancelBtn) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else if (v === mSearchBtn) {
            if (canImageSearch()) {
                startImageSearch()
            } else {
                AppUtils.showAlertStyle1(this@SelectCategoryActivity,
                        applicationContext.getString(R.string.category_select_msg))
            }
        }
    }

    fun canImageSearch(): Boolean {
        val groupCode = mCurrentSearch?.groupCode
        val categoryCode = mCurrentSearch?.gdlcCode
        // Both codes must be non-empty. With no selection, both codes are null, TextUtils.isEmpty
        // treats null as empty, and the result is false.
        return !TextUtils.isEmpty(groupCode) && !TextUtils.isEmpty(categoryCode)
    }

    private fun setSelectedInfo(selectedData: ContentsMainCategoryDataList.GdlcData?) {
        if (selectedData != null) {
            // Display names are looked up in the "CategoryMultiLang" resources, passing each code
            // together with its raw name.
            val titleName = LanguageDataHelper.getInstance().getContentsMultiLangRes(
                    "CategoryMultiLang", selectedData.grNumber, selectedData.grName)
            val smallCategoryName = LanguageDataHelper.getInstance().getContentsMultiLangRes(
                    "CategoryMultiLang", selectedData.gdlcCode, selectedData.gdlcName)

            val info = SearchInfo(selectedData.grNumber, titleName)
            info.setCategoryCode(selectedData.gdlcCode, smallCategoryName)
            mCurrentSearch = info
        }
    }

    private fun startImageSearch() {
        // The typed keyword is read from the adapter; it stays an empty string if there is no
        // adapter.
        var searchInput = ""
        if (mRecyclerView.adapter != null) {
            searchInput = (mRecyclerView.adapter as CategoryAdapter).currentKeyword
        }
        mCurrentSearch?.setSearchInput(searchInput)

        // Reuses the launching intent, so the extras it came with go back to the caller along with
        // "searchHistory".
        val intent = intent
        intent.putExtra("searchHistory", mCurrentSearch as Parcelable?)
        setResult(Activity.RESULT_OK, intent)
        // The selection is cleared only after it has been put into the intent.
        mCurrentSearch = null
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs on both the cancel path and the result path, so closing never animates.
        overridePendingTransition(0, 0)
    }

    /**
     * Left empty: this screen records nothing here.
     */
    override fun recodeReferer(setTrackingData: Boolean) {
    }
}
