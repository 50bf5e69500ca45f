/*
 * Shows a two-pane category browser: a menu list of category groups and a two-column grid with the
 * chosen group's categories. onCreate sets up the grid, reads an optional group and category from
 * the intent, then starts loading category content. The load callback prepares banners and hands
 * the list to updateMenuView, which marks the requested category, fills the menu adapter, and 200
 * ms later selects a menu row and fills the grid through updateList. isFoldState is shared by the
 * fold button, the grid adapter's fold callback and newUpdateList, and mScrollPointer drives the
 * scroll-to-top button.
 */
package net.sytador.common.shopping.categorymap

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivityCategoryMapBinding
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.RefererRecordable
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.RefererDataManager
import net.sytador.common.utils.managers.ScreenShotManager
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener

class CategoryActivity : EventBusActivity(), PageWritable, View.OnClickListener {
    private val menuAdapter: CategoryMenuAdapter
    /**
     * True means folded; the fold button's label always names the opposite action.
     */
    private var isFoldState = true
    private var mSelectedGroupNum = 1
    private var mScrollPointer = 0
    private var selectGroup = -1
    /**
     * Set only when a category code from the intent matched loaded data, and it affects only the
     * first fill of the grid.
     */
    private var isSelectedItem = false
    private var selectCategory: String? = null
    private val categoryGroupBtnImageDpSize = 40
    private var mScaleFactor = 0f
    private lateinit var binding: ActivityCategoryMapBinding

    override fun getPageContainer(): View =
        findViewById(R.id.rootLayout)

    override fun getPageTitle(): String =
        getString(R.string.main_all_categories)

    override fun getPageUri(): String =
        "qoo10://category"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryMapBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        changeStatusBarColorWhite()
        mScaleFactor = AppUtils.getScaleFactor(this)
        mSelectedGroupNum = getIntent().getIntExtra(SELECTED_GROUP, 1)
        // Two columns, with the span lookup below letting some row types fill a whole row.
        val layoutManager = GridLayoutManager(applicationContext, 2, RecyclerView.VERTICAL, false)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View types 0 and 1 take the full row width
                return when (mAdapter.getItemViewType(position)) {
                    0, 1 -> 2
                    else -> 1
                }
            }
        })
        binding.categoryRecycler.setLayoutManager(layoutManager)
        binding.categoryRecycler.setHasFixedSize(false)
        binding.categoryRecycler.setItemAnimator(null)
        binding.categoryRecycler.setAdapter(mAdapter)
        binding.categoryRecycler.addItemDecoration(ItemDecoration())
        binding.categoryRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Sums dy since the last programmatic jump to the top, which resets it to 0; e.g.
                // scrolls of 300 and 500 px on a 700 px tall list give 800, so the button shows.
                mScrollPointer += dy
                val currentScrollPoint = (binding.categoryRecycler.computeVerticalScrollOffset()
                        + binding.categoryRecycler.computeVerticalScrollExtent())
                // At the bottom, offset plus extent reaches the range and the button hides however
                // far the list was scrolled; e.g. offset 1300, extent 700, range 2000 gives 2000,
                // not below 2000.
                if (!(currentScrollPoint < binding.categoryRecycler.computeVerticalScrollRange())) {
                    binding.scrollTopButton.setVisibility(View.GONE)
                } else if (mScrollPointer >= binding.categoryRecycler.height) {
                    binding.scrollTopButton.setVisibility(View.VISIBLE)
                } else if (mScrollPointer < binding.categoryRecycler.height) {
                    binding.scrollTopButton.setVisibility(View.GONE)
                }
            }
        })
        binding.foldBtn.setOnClickListener(this)
        binding.closeBtn.setOnClickListener(this)
        binding.scrollTopButton.setOnClickListener(this)
        val intent: Intent = getIntent()
        // Without these extras selectGroup stays -1 and selectCategory null, which turns off
        // preselection in updateMenuView.
        if (intent.hasExtra("group")) selectGroup = intent.getIntExtra("group", -1)
        if (intent.hasExtra("cate")) selectCategory = intent.getStringExtra("cate")
        loadCategory()
    }

    private fun loadCategory() {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsMainCategory5", "Contents.json",
                    ContentsMainCategoryDataList::class.java, object : OnContentsManagerListener {
                override fun <T> onContentsLoaded(isLastVersionContents: Boolean, listenerCallCount: Int, loadedData: ContentsLoadData, parsingObject: T) {
                    // A result of another type becomes null, and updateMenuView then returns
                    // without touching the screen.
                    val groupDataList = parsingObject as? ContentsMainCategoryDataList
                    if (groupDataList != null && groupDataList.size > 0) {
                        for (groupData in groupDataList) {
                            groupData.initializeBannerItem()
                        }
                    }
                    updateMenuView(groupDataList, loadedData.contentsDir)
                }
            })
        } catch (e: Exception) {
            // A failure to start the load is only printed, leaving both lists empty.
            e.printStackTrace()
        }
    }

    private fun updateMenuView(groupDataList: ContentsMainCategoryDataList?, localFilePath: String) {
        if (groupDataList == null || groupDataList.isEmpty()) return
        var selectView: View? = null
        var selectedIndex = 0
        isSelectedItem = false
        // Both extras must be present, but only the category code is matched, ignoring case; the
        // group value only gates the search.
        if (selectGroup > -1 && selectCategory != null) {
            for (groupData in groupDataList) {
                if (groupData!!.gdlcList != null && groupData.gdlcList.size > 0) {
                    for (smallData in groupData.gdlcList) {
                        if (smallData!!.gdmcList != null && smallData.gdmcList.size > 0) {
                            for (midData in smallData.gdmcList) {
                                if (midData!!.gdmcCode.equals(selectCategory, ignoreCase = true)) {
                                    smallData.isGrOpen = true
                                    midData.isSelected = true
                                    selectedIndex = groupDataList.indexOf(groupData)
                                    isSelectedItem = true
                                    // This leaves only the innermost loop, so the scan goes on and
                                    // a later matching code in another group is also marked and
                                    // overwrites selectedIndex.
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        // updateList is public so this activity can be called back with a row and its group.
        menuAdapter.setMenuListData(groupDataList, localFilePath, this)
        binding.groupMenuList.setAdapter(menuAdapter)
        // Delayed so the menu list has laid out its children before one is selected
        Handler().postDelayed({
            try {
                // If fewer than selectedIndex + 1 children are laid out within the delay, no menu
                // row is highlighted but the group's categories are still shown.
                if (selectView == null) selectView = binding.groupMenuList.getChildAt(selectedIndex)
                // With no match selectedIndex stays 0, so the first group is shown.
                updateList(selectView, groupDataList[selectedIndex], true)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("DeviceLog", "Category item error : $e")
            }
        }, 200)
    }

    /**
     * Truncates toward zero; e.g. 40 dp on a 2.0 density screen gives 80 px.
     */
    private fun dpToPixel(dp: Int): Int {
        val r = resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics).toInt()
    }

    fun updateList(view: View?, data: ContentsMainCategoryDataList.GroupData, firstShow: Boolean) {
        newUpdateList(view, data, firstShow)
    }

    private fun newUpdateList(selectView: View?, groupData: ContentsMainCategoryDataList.GroupData?, firstShow: Boolean) {
        // The selection flag is passed only on the first fill, so picking another group later
        // shows it without the preselected highlight.
        if (isSelectedItem && firstShow) mAdapter.setSelectCategory(true) else mAdapter.setSelectCategory(false)
        mAdapter.setData(groupData, isFoldState)
        // If no menu row view was found, the grid still gets the new group but the highlight and
        // scroll reset are skipped.
        if (selectView != null) {
            val childCount = binding.groupMenuList.childCount
            if (childCount > 0) {
                var i = 0
                while (i < childCount) {
                    // Clears every attached menu row first, so only the chosen row stays
                    // highlighted.
                    binding.groupMenuList[i].isSelected = false
                    i++
                }
            }
            selectView.isSelected = true
            binding.categoryRecycler.scrollToPosition(0)
            mScrollPointer = 0
        }
        // Every group change returns the grid to the folded state and the button to its unfold
        // label.
        changeFoldState(true)
    }

    private fun changeFoldState(isFold: Boolean) {
        isFoldState = isFold
        if (isFoldState) {
            binding.foldBtn.setText(R.string.unfold_all)
        } else {
            binding.foldBtn.setText(R.string.fold_all)
        }
    }

    override fun onClick(v: View) {
        if (v === binding.foldBtn) {
            changeFoldState(!isFoldState)
            // Passes no new group, only the changed fold state.
            mAdapter.setData(null, isFoldState)
        } else if (v === binding.closeBtn) {
            finish()
        } else if (v === binding.scrollTopButton) {
            // Stopping first keeps an ongoing fling from carrying the list away from position 0.
            binding.categoryRecycler.stopScroll()
            binding.categoryRecycler.scrollToPosition(0)
            mScrollPointer = 0
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves a screenshot of this screen each time it leaves the foreground.
        ScreenShotManager.getInstance(applicationContext).saveScreen(this)
    }

    override fun recodeReferer(setTrackingData: Boolean) {
        RefererDataManager.getInstance(applicationContext).recode(RefererRecordable.RefererType.CATEGORY)
        // Tracking data is reset with empty values only when the caller asks for it.
        if (setTrackingData) PreferenceManager.getInstance(applicationContext).setTrackingData("", "")
    }

    interface FoldEventListener {
        fun onChange(isAllFold: Boolean)
    }

    companion object {
        const val SELECTED_GROUP = "selected_group"
    }

    /**
     * Initialized before the init block and so before onCreate uses it; its callback keeps
     * isFoldState and the button label in step with fold changes made inside the grid.
     */
    private val mAdapter = CategoryAdapter(object : FoldEventListener {
        override fun onChange(isAllFold: Boolean) {
            changeFoldState(isAllFold)
        }
    })

    init {
        // Assigns the val declared without an initializer, handing the adapter this activity.
        menuAdapter = CategoryMenuAdapter(this)
    }
}
