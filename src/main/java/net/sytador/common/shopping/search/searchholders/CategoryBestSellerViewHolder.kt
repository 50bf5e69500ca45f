/*
 * Displays a category's best-selling search results as a paged carousel, with a tinted title,
 * arrow buttons and a "next" button that move between pages. A CategoryBestSellerAdapter created
 * with each holder feeds the ViewPager2. bind swaps in new results and jumps to the adapter's
 * first page position, and setupTitle chooses the category label shown above the carousel.
 * setArrowVisibility and notifyItem let the owning list toggle the arrow box and refresh pages
 * without losing the current page.
 */
package net.sytador.common.shopping.search.searchholders

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.adapter.CategoryBestSellerAdapter
import net.sytador.common.shopping.search.adapter.SearchCategoryAdapter
import net.sytador.common.utils.LanguageDataHelper

class CategoryBestSellerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.category_best_seller_title)
    private val viewPager: ViewPager2 = itemView.findViewById(R.id.category_best_seller_view_pager)
    private val nextButton: LinearLayout = itemView.findViewById(R.id.category_best_seller_next_layout)
    private val nextButtonTitle: TextView = itemView.findViewById(R.id.category_best_seller_next)
    private val leftArrow: ImageView = itemView.findViewById(R.id.category_best_seller_left_arrow)
    private val rightArrow: ImageView = itemView.findViewById(R.id.category_best_seller_right_arrow)
    private val arrowBox: RelativeLayout = itemView.findViewById(R.id.category_best_seller_arrow_box)
    private val adapter: CategoryBestSellerAdapter = CategoryBestSellerAdapter()

    /**
     * The adapter is attached once per holder, and the HTML "next" label uses the flags overload
     * on API 24 and above, where the single-argument form is deprecated.
     */
    init {
        viewPager.adapter = adapter

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            nextButtonTitle.text = Html.fromHtml(itemView.context.getString(R.string.search_Category_best_seller_next), Html.FROM_HTML_MODE_LEGACY)
        else
            nextButtonTitle.text = Html.fromHtml(itemView.context.getString(R.string.search_Category_best_seller_next))

        // Advances one page, then asks the hosting context to scroll to the best seller tab
        // position, but only when that context implements SearchFilter.
        nextButton.setOnClickListener {
            viewPager.currentItem = viewPager.currentItem + 1

            if (itemView.context is SearchFilter) {
                (itemView.context as SearchFilter).scrollToItem(SearchCategoryAdapter.BRAND_TAB_BEST_SELLER)
            }
        }

        leftArrow.setOnClickListener {
            viewPager.currentItem = viewPager.currentItem - 1
        }
        rightArrow.setOnClickListener {
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    /**
     * The title is left unchanged unless both arrays are non-null and non-empty. The name is read
     * at the same index as the chosen code, so the names array must be at least that long. For
     * example, codes ["100", "205", ""] give index 1, so the code is "205".
     */
    fun setupTitle(currentCategoryCodes: Array<String>?, currentCategoryNames: Array<String>?) {
        if (currentCategoryCodes != null && currentCategoryCodes.isNotEmpty() && currentCategoryNames != null && currentCategoryNames.isNotEmpty()) {
            var categoryName = ""
            var categoryCode = ""
            // Use the deepest category level that has a code
            for (i in currentCategoryCodes.size - 1 downTo 0) {
                if (TextUtils.isEmpty(currentCategoryCodes[i]).not()) {
                    categoryCode = currentCategoryCodes[i]
                    categoryName = currentCategoryNames[i]
                    break
                }
            }

            // The display text comes from the CategoryMultiLang entry for the chosen code, with
            // the chosen name passed in alongside it.
            val category = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", categoryCode, categoryName)
            formatTitle(category)
        }
    }

    /**
     * A null list, or one equal to the adapter's current original data, is ignored. Any other list
     * rebinds and resets to firstPagePosition without animation.
     */
    fun bind(list: ArrayList<SytadorSearchAPIResult>?) {
        if (list != null && list != adapter.getOriginalData()) {
            adapter.bind(list)
            viewPager.setCurrentItem(adapter.firstPagePosition, false)
            // Exactly ten results hide the arrows and next button, while eleven show them.
            if (list.size <= 10) {
                setButtonVisibility(View.GONE)
            } else {
                setButtonVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * The call does nothing unless the adapter reports more than one item, so the arrow box keeps
     * its current visibility.
     */
    fun setArrowVisibility(visibility: Int) {
        if (adapter.itemCount > 1) {
            arrowBox.visibility = visibility
        }
    }

    private fun setButtonVisibility(visibility: Int) {
        leftArrow.visibility = visibility
        rightArrow.visibility = visibility
        nextButton.visibility = visibility
    }

    /**
     * The category name is inserted into the title template, and its first occurrence in the
     * result gets the theme colour. If the template's own text contains the name earlier, the span
     * lands there instead.
     */
    private fun formatTitle(categoryName: String) {
        val fullTitle = itemView.context.getString(R.string.search_category_best_seller_title)
        val title = String.format(fullTitle, categoryName)
        val spannableStringBuilder = SpannableStringBuilder(title)
        val categoryOrder = title.indexOf(categoryName)
        val categoryLen = categoryName.length
        val cs = ForegroundColorSpan(itemView.context.resources.getColor(R.color.theme_color_q10_qb))
        spannableStringBuilder.setSpan(cs, categoryOrder, categoryOrder + categoryLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.title.text = spannableStringBuilder
    }

    /**
     * The index is saved before notifyDataSetChanged and restored without smooth scrolling, so a
     * refresh keeps the user on the same page.
     */
    fun notifyItem() {
        val position = viewPager.currentItem
        (viewPager.adapter)?.notifyDataSetChanged()
        viewPager.setCurrentItem(position, false)
    }
}
