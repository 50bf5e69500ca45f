/*
 * Presents guide banners in a bottom sheet with a looping pager, a tab indicator and two close
 * buttons. The constructor wires the layout, buttons and pager, and bind fills the adapter and
 * sets the start page. Attaching to the window completes GuideBannerManager's pending observer,
 * and detaching resets the manager's state.
 */
package net.sytador.common.shopping.main.guidebanner

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import java.lang.reflect.Field
import net.sytador.common.R
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LoopTabLayoutMediator

class GuideBannerDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.FrontBannerDialog) : BottomSheetDialog(context, theme) {

    private val defaultHeight = context.resources.displayMetrics.heightPixels

    var viewPager: ViewPager2? = null
    var indicator: TabLayout? = null

    var adapter = GuideBannerAdapter()
    var tabMediator: LoopTabLayoutMediator? = null

    var dismissListener: () -> Unit = {}

    init {
        setContentView(R.layout.layout_guide_banner_view)

        setCanceledOnTouchOutside(true)
        // A peek height equal to the full screen height makes the sheet open at full height
        // instead of a partial peek.
        behavior.peekHeight = defaultHeight

        findViewById<TextView>(R.id.front_banner_close_today_btn)?.setOnClickListener {
            GuideBannerManager.setGoneBannerToday()
            dismissListener()
            dismiss()
        }

        findViewById<TextView>(R.id.front_banner_close_btn)?.setOnClickListener {
            dismissListener()
            dismiss()
        }

        adapter.listener = object : GuideBannerAdapter.FrontBannerListener {
            override fun onClickItem(url: String) {
                // Item taps open the link and dismiss without calling dismissListener, unlike the
                // two buttons.
                AppUtils.startActivityWithUrl(context, url)
                dismiss()
            }
        }

        viewPager = findViewById(R.id.front_banner_viewpager)
        indicator = findViewById(R.id.front_banner_indicator)

        viewPager?.let {
            it.offscreenPageLimit = 2
            it.adapter = adapter
            // indicator!! requires the layout to contain the indicator view whenever the pager is
            // present.
            tabMediator = LoopTabLayoutMediator(indicator!!, it) { _, _ -> }
            tabMediator?.attach()
        }

        //ViewPager2 내부 RecyclerView의 중첩 스크롤과 오버스크롤을 끈다.
        viewPager!!.getRecyclerView()?.apply {
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    fun ViewPager2.getRecyclerView(): RecyclerView? {
        try {
            // Reads ViewPager2's private RecyclerView field by reflection; any failure is printed
            // and yields null, so the apply block in init is skipped.
            val field: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            return field[this] as RecyclerView
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun bind(data: MainGuideBannerList, randomPosition: Int) {
        adapter.setData(data)
        // The start position is set right after the data, so it is applied to the new list.
        tabMediator?.initLoopPosition(randomPosition)

        // Empty data leaves the indicator visibility and the padding as they were.
        if (indicator == null || data.isEmpty()) return
        if (data.size > 1) {
            indicator!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.guideline2)?.setPadding(0, DisplayUtils.dpToPixel(10f), 0, 0)
        } else {
            indicator!!.visibility = View.GONE
            findViewById<ImageView>(R.id.guideline2)?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onAttachedToWindow() {
        // Completing the manager's subject means a banner still waiting on setGuideBanner can no
        // longer be delivered through it.
        GuideBannerManager.removeObserver()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Drops the manager's listener and flags, so no further banner is reported until init
        // registers a listener again.
        GuideBannerManager.clearData()
        super.onDetachedFromWindow()
    }
}
