/*
 * Single-choice picker over CategorySearchResult entries, titled and labelled as categories or
 * seller countries by Type. bindData sets the list and the selected entry, and the inner adapter
 * binds each row through SellerCountryViewHolder, which highlights a row when its categoryCode
 * matches selectedItem. onSelect moves the highlight through the shared selectedView and updates
 * selectedItem; the select button then passes selectedItem to the listener without dismissing the
 * dialog.
 */
package net.sytador.common.shopping.search

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R
import net.sytador.common.databinding.DialogSearchSellerCountryBinding
import net.sytador.common.databinding.ViewItemSellerCountryBinding
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.utils.LanguageDataHelper

class SearchSellerCountryDialog(context: Context, private val type: Type, private val showCount: Boolean, listener: (CategorySearchResult) -> Unit) : Dialog(context, R.style.DialogDimTheme) {

    enum class Type { CATEGORY, SELLER_COUNTY }

    private var binding: DialogSearchSellerCountryBinding

    private val mContext = context
    private val mAdapter = SellerCountryAdapter()
    /**
     * Holder currently drawn as selected; recorded by selectItem(true) so the next selection can
     * clear its highlight.
     */
    private var selectedView: SellerCountryViewHolder? = null

    private var sellerCountryList: List<CategorySearchResult> = ArrayList()
    private var selectedItem = CategorySearchResult("ALL", "")
    /**
     * Shown as the count of the row whose categoryCode is empty or "all"; it is read only during
     * bind, so set it before binding, and a negative value leaves the count blank.
     */
    var allCount = 0

    init {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = DialogSearchSellerCountryBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        binding.dialogHeaderTitle.text = when(type) {
            Type.CATEGORY -> context.resources.getText(R.string.filter_category)
            else -> context.resources.getText(R.string.filter_seller_country)
        }

        binding.dialogRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.dialogRecyclerView.adapter = mAdapter

        binding.dialogSellerCountrySelect.setOnClickListener {
            listener(selectedItem)
        }
        binding.dialogSellerCountryClose.setOnClickListener { dismiss() }
    }

    fun bindData(originList: List<CategorySearchResult>, selected: CategorySearchResult) {
        sellerCountryList = originList
        selectedItem = selected

        // Every row is rebound, so highlights and counts are recomputed against the new
        // selectedItem.
        mAdapter.notifyDataSetChanged()
        binding.dialogRecyclerView.scrollToPosition(0)
    }

    inner class SellerCountryAdapter : RecyclerView.Adapter<SellerCountryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerCountryViewHolder {
            val sellerCountryBinding = ViewItemSellerCountryBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return SellerCountryViewHolder(sellerCountryBinding)
        }

        override fun onBindViewHolder(holder: SellerCountryViewHolder, position: Int) {
            // A position past the end of the list leaves the holder as it was.
            if (sellerCountryList.size > position) {
                holder.bind(sellerCountryList[position])
            }
        }

        override fun getItemCount(): Int = sellerCountryList.size
    }

    inner class SellerCountryViewHolder(private val binding: ViewItemSellerCountryBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The row layout receives the holder and the showCount flag through its binding
            // variables.
            binding.holder = this
            binding.showCount = showCount
        }

        fun bind(item: CategorySearchResult) {
            binding.item = item

            // Evaluated on every bind because holders are recycled: a reused view highlighted for
            // another row is reset here.
            selectItem(item.categoryCode == selectedItem.categoryCode)

            // A name of "ALL" in any letter case shows the localized all label instead of the
            // name, for both types.
            if ("ALL".equals(item.categoryName, true)) {
                binding.sellerCountryText.text = mContext.getString(R.string.search_shipping_all)
            } else when (type) {
                Type.CATEGORY -> binding.sellerCountryText.text = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", item.categoryCode, item.categoryName)
                else -> binding.sellerCountryText.text = item.categoryName
            }

            binding.sellerCountryCount.text = ""
            // Rows with a real code show their own resultCount, while an empty or "all" code shows
            // allCount; %,d adds grouping separators, so 12345 becomes 12,345 in a locale using
            // commas.
            if (item.categoryCode.isNotEmpty() && !"all".equals(item.categoryCode, true)) {
                if (item.resultCount >= 0) {
                    binding.sellerCountryCount.text = String.format("%,d", item.resultCount)
                }
            } else {
                if (allCount >= 0) {
                    binding.sellerCountryCount.text = String.format("%,d", allCount)
                }
            }
        }

        fun onSelect() {
            val item = binding.item ?: return
            // Choosing the row that is already selected changes nothing.
            if (selectedItem.categoryCode != item.categoryCode) {
                selectedView?.selectItem(false)

                selectItem(true)

                selectedItem = item
            }
        }

        private fun selectItem(isSelected: Boolean) {
            if (isSelected) {
                binding.sellerCountryText.setTextColor(mContext.resources.getColor(R.color.theme_color_q10_qb))
                binding.sellerCountryText.setTypeface(null, Typeface.BOLD)
                binding.checkImg.visibility = View.VISIBLE
                // Only this branch records the holder; deselecting leaves selectedView unchanged
                // until another row is selected.
                selectedView = this
            } else {
                binding.sellerCountryText.setTextColor(Color.parseColor("#333333"))
                binding.sellerCountryText.setTypeface(null, Typeface.NORMAL)
                binding.checkImg.visibility = View.GONE
            }
        }
    }
}
