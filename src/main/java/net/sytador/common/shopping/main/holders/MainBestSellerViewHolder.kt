/*
 * Shows a best-seller section on the main screen as a horizontally paged carousel. Each page is a
 * fixed two-column grid of ranked products. Page lists flow from bind into BestSellerPagerAdapter,
 * then through BestSellerPagerViewHolder into BestSellerAdapter, which fills one
 * BestSellerItemHolder per product. The outer holder keeps the current page index and selected
 * gender, and the inner classes read them to keep ranks continuous across pages and to pass the
 * gender when opening BestSellerActivity. The women and men buttons need the two-list bind to have
 * run first, because they read the lateinit female and male lists.
 */
package net.sytador.common.shopping.main.holders

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import java.text.DecimalFormat

import net.sytador.common.R
import net.sytador.common.databinding.ViewBestSellerPagerItemBinding
import net.sytador.common.jsonentity.AppMainApiResultItem
import net.sytador.common.shopping.activities.BestSellerActivity
import net.sytador.common.shopping.main.LoopPagerAdapter
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.ItemSpaceDecoration
import net.sytador.common.utils.LoopTabLayoutMediator
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.CellItemTextView

/**
 * The constructor gender picks the list that the two-list bind shows first. "M" selects the male
 * list, and any other value selects the female list.
 */
class MainBestSellerViewHolder(itemView: View, private val gender: String) : RecyclerView.ViewHolder(itemView) {
    private val title: AppCompatTextView = itemView.findViewById(R.id.best_seller_title)

    private val genderLayout: LinearLayout = itemView.findViewById(R.id.main_best_seller_gender_layout)
    private val women: TextView = itemView.findViewById(R.id.main_best_seller_women)
    private val men: TextView = itemView.findViewById(R.id.main_best_seller_men)

    private val viewPager: ViewPager2 = itemView.findViewById(R.id.main_best_seller_view_pager)
    private val indicator: TabLayout = itemView.findViewById(R.id.main_best_seller_pager_indicator)

    private val pagerAdapter = BestSellerPagerAdapter()

    private lateinit var mAllList: List<List<AppMainApiResultItem>>
    private lateinit var mFemaleList: List<List<AppMainApiResultItem>>
    private lateinit var mMaleList: List<List<AppMainApiResultItem>>

    /**
     * Holds the list index of the visible page. It stays -1 until the page callback first fires,
     * and it is reused when a gender button swaps the data.
     */
    private var realPosition: Int = -1

    /**
     * Stays null until a gender button is clicked. The two-list bind only styles the buttons and
     * does not set this value, so both activity launches may pass a null gender.
     */
    private var selectedGender: String? = null


    init {
        // The header opens the full best-seller screen with the current gender and a moveTitle
        // flag, and sends no product or group code.
        title.setOnClickListener {
            val intent = Intent(itemView.context, BestSellerActivity::class.java)
            intent.putExtra("selectedGender", selectedGender)
            intent.putExtra("moveTitle", true)
            itemView.context.startActivity(intent)
        }

        viewPager.adapter = pagerAdapter
        // The tab configuration lambda is empty, so the tabs only mark pages and have no text.
        LoopTabLayoutMediator(indicator, viewPager) { _, _ -> }.attach()
        // The gender switch appears only for the SG, US and QB service nations. Elsewhere it is
        // GONE, but the data binds the same way.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG
                        , ServiceNationType.US, ServiceNationType.QB))
            genderLayout.visibility = View.VISIBLE
        else
            genderLayout.visibility = View.GONE

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The adapter loops, so the raw position is mapped back to a list index before it
                // is stored.
                realPosition = pagerAdapter.toRealPosition(position)
            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }
        })


        women.setOnClickListener {
            selectedGender = "F"
            setSelectGenderBtn(selectedGender!!)
            // The current page index goes with the new list, and the pager jumps there without
            // animation. Switching gender therefore keeps the user on the same page number.
            pagerAdapter.setData(mFemaleList, realPosition)
            viewPager.setCurrentItem(realPosition, false)
            pagerAdapter.notifyDataSetChanged()
        }

        men.setOnClickListener {
            selectedGender = "M"
            setSelectGenderBtn(selectedGender!!)
            pagerAdapter.setData(mMaleList, realPosition)
            viewPager.setCurrentItem(realPosition, false)
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only "M" counts as men, and any other string styles the women button as selected. The
     * selected button gets the theme color in bold, and the other turns grey and normal.
     */
    private fun setSelectGenderBtn(gender: String) {
        if (gender == "M") {
            men.setTextColor(ContextCompat.getColor(itemView.context, R.color.theme_color))
            men.setTypeface(men.typeface, Typeface.BOLD)

            women.setTextColor(Color.parseColor("#999999"))
            women.setTypeface(null, Typeface.NORMAL)
        } else {
            women.setTextColor(ContextCompat.getColor(itemView.context, R.color.theme_color))
            women.setTypeface(women.typeface, Typeface.BOLD)

            men.setTextColor(Color.parseColor("#999999"))
            men.setTypeface(null, Typeface.NORMAL)
        }
    }


    /**
     * The dot indicator shows only when there is more than one page. Unlike the two-list bind,
     * this one neither resets to page 0 nor calls notifyDataSetChanged.
     */
    fun bind(list: List<List<AppMainApiResultItem>>) {
        mAllList = list

        indicator.visibility = if (list.size > 1) View.VISIBLE else View.GONE
        pagerAdapter.setData(list)
    }

    /**
     * Stores both lists so the gender buttons can switch between them later. It then shows the
     * constructor gender's list and returns the pager to its first page.
     */
    fun bind(femaleList: List<List<AppMainApiResultItem>>, maleList: List<List<AppMainApiResultItem>>) {
        mFemaleList = femaleList
        mMaleList = maleList

        if (gender == "M") {
            indicator.visibility = if (mMaleList.size > 1) View.VISIBLE else View.GONE
            pagerAdapter.setData(maleList)
        } else {
            indicator.visibility = if (mFemaleList.size > 1) View.VISIBLE else View.GONE
            pagerAdapter.setData(femaleList)
        }

        pagerAdapter.notifyDataSetChanged()
        setSelectGenderBtn(gender)
        viewPager.setCurrentItem(0)
    }


    /**
     * The group code and gender extras are added only when groupCode is non-empty. Otherwise the
     * activity starts with no extras.
     */
    private fun startBestSellerActivity(groupCode: String?, gender: String?) {
        val intent = Intent(itemView.context, BestSellerActivity::class.java)
        if (!TextUtils.isEmpty(groupCode)) {
            intent.putExtra("groupThirtyNo", groupCode)
            intent.putExtra("selectedGender", gender)
        }
        itemView.context.startActivity(intent)
    }


    inner class BestSellerPagerAdapter : LoopPagerAdapter<List<AppMainApiResultItem>, BestSellerPagerViewHolder>() {

        override fun onCreateLoopViewHolder(parent: ViewGroup, viewType: Int): BestSellerPagerViewHolder {
            val binding = ViewBestSellerPagerItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            return BestSellerPagerViewHolder(binding)
        }

        override fun onPagerBindViewHolder(holder: BestSellerPagerViewHolder,
                                           item: List<AppMainApiResultItem>,
                                           position: Int) {
            // The loop position is turned into a list index so the page can offset its item ranks.
            holder.bind(item, toRealPosition(position))
        }

        /**
         * Left empty because binding happens in onPagerBindViewHolder, which also receives the
         * position.
         */
        override fun onBindViewHolder(holder: BestSellerPagerViewHolder,
                                      item: List<AppMainApiResultItem>) {
        }
    }

    inner class BestSellerPagerViewHolder(binding: ViewBestSellerPagerItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        private val adapter: BestSellerAdapter = BestSellerAdapter()

        init {
            // Fixed two-column grid that sizes its cells to fit three rows in the page without scrolling
            binding.bestSellerPagerItemListView.layoutManager =
                    object : GridLayoutManager(itemView.context, 2, RecyclerView.VERTICAL, false) {

                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }

                        override fun canScrollVertically(): Boolean {
                            return false
                        }

                        // Always returning true keeps RecyclerView from replacing the params, so
                        // every cell is resized each time it is checked. A cell gets a third of
                        // the grid height minus 15dp and half its width minus 5dp. For example, a
                        // grid 900px tall on a density-2 screen gives cells of 300 − 30 = 270px.
                        override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                            lp?.height = height / 3 - DisplayUtils.dpToPixel(15f)
                            lp?.width = width / 2 - DisplayUtils.dpToPixel(5f)
                            return true
                        }
                    }

            // Adds 5dp spacing to go with the 5dp taken off each cell's width.
            binding.bestSellerPagerItemListView
                    .addItemDecoration(ItemSpaceDecoration(DisplayUtils.dpToPixel(5f), 2, 2))

            binding.bestSellerPagerItemListView.adapter = adapter
        }

        fun bind(list: List<AppMainApiResultItem>, realPosition: Int) {
            // The page index goes down to the item adapter so each rank can include the items on
            // earlier pages.
            adapter.setData(list, realPosition)
        }
    }

    inner class BestSellerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView: AppCompatImageView = itemView.findViewById(R.id.main_best_seller_item_image)
        private val soldCountView: TextView = itemView.findViewById(R.id.main_best_seller_item_sold_count)
        private val title: TextView = itemView.findViewById(R.id.main_best_seller_item_title)
        private val priceView: CellItemTextView = itemView.findViewById(R.id.main_best_seller_item_price)
        var itemRanking: TextView = itemView.findViewById(R.id.item_numbering_textview)

        /**
         * Both values are kept from the last bind so the click listener uses whichever product the
         * recycled view now shows.
         */
        var itemNum: String? = null
        var groupCode: String? = null

        init {
            itemView.setOnClickListener {
                // A click does nothing while the product number is empty. Otherwise it saves the
                // number to preferences before the activity starts, and passes the outer holder's
                // current gender.
                if (!TextUtils.isEmpty(itemNum)) {
                    PreferenceManager.getInstance(itemView.context).setSelectedGdNoValue(itemNum)
                    startBestSellerActivity(groupCode, selectedGender)
                }
            }
        }

        fun bind(item: AppMainApiResultItem, pagePosition: Int, position: Int) {

            val context = itemView.context

            Qoo10GlideImageLoader.displayImage(context, item.imageUrl, imageView, ImageView.ScaleType.FIT_CENTER)
            title.text = item.gdNm
            itemNum = item.gdNo
            groupCode = item.groupCode

            // Each page shows six items, so the rank continues across pages
            itemRanking.text = "" + (position + 1 + pagePosition * 6)
            // With page 1 and item position 2, the rank is 2 + 1 + 6 = 9.
            if (item.soldCount > 9) {
                // A sold count above 9 is shown grouped, so 12345 becomes "12,345" followed by the
                // sold-count label. A count of 9 or less shows the new-arrival label instead.
                soldCountView.text = DecimalFormat("###,###").format(item.soldCount) + " " +
                        itemView.context.getString(R.string.main_group_by_sold_count)
            } else
                soldCountView.text = itemView.context.getString(R.string.main_group_by_new_arrival)

            // The price is computed as a normal goods type, and the auction flag decides how the
            // price view formats it.
            val calculateSellPrice = PriceUtils
                    .calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.normal)
            priceView.setSellPriceText(calculateSellPrice, false, item.isAuction)
        }
    }

    inner class BestSellerAdapter : RecyclerView.Adapter<BestSellerItemHolder>() {

        private var bestSellerList: List<AppMainApiResultItem> = emptyList()
        /**
         * Stays -1 until setData supplies the index of the page this grid belongs to.
         */
        private var pagePosition: Int = -1

        /**
         * Replaces the whole list and refreshes every row, so ranks are recomputed with the new
         * page index.
         */
        fun setData(list: List<AppMainApiResultItem>, realPosition: Int) {
            bestSellerList = list
            pagePosition = realPosition
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BestSellerItemHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_main_best_seller_item, parent, false)
            return BestSellerItemHolder(view)
        }

        override fun onBindViewHolder(holder: BestSellerItemHolder, position: Int) {
            holder.bind(bestSellerList[position], pagePosition, position)
        }

        override fun getItemCount(): Int {
            return bestSellerList.size
        }
    }
}
