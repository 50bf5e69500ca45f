/*
 * Builds the search filter bar and relays its taps to the hosting screen through the SearchFilter
 * interface, when the view's context implements it. Each toggle flips its local flag and icon
 * first, then tells the host. The host pushes its state back through refreshViewState, which
 * replays every flag onto the icons and then works out which delivery button is shown and what the
 * location button reads. Only SearchTotalActivity gets the category icon and its open/close
 * toggle.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import java.util.Locale

import net.sytador.common.R
import net.sytador.common.databinding.ViewSearchFilterBinding
import net.sytador.common.shopping.activities.Searches
import net.sytador.common.shopping.search.FilterType
import net.sytador.common.shopping.search.FilterViewStateData
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.shopping.search.activity.SearchTotalActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType

class SearchFilterView : FrameLayout {
    /**
     * This is read once at construction, so a later change of the system locale is not picked up.
     * Locale.ENGLISH keeps the uppercasing independent of the device language, so comparisons
     * against "SG" behave the same everywhere.
     */
    private val localNation: String = AppUtils.getSystemLocale().country.uppercase(Locale.ENGLISH)

    /**
     * The category icon and its open/close toggle share this listener. Inside
     * SearchCategoryActivity it opens the brand filter dialog, inside SearchTotalActivity it opens
     * the category dialog, and in any other host it does nothing.
     */
    private val categoryOnClickListener = OnClickListener {
        if (mSearchFilter != null) {
            if (context is SearchCategoryActivity) {
                mSearchFilter?.showFilterDialog(FilterType.BRAND)
            } else if (context is SearchTotalActivity) {
                mSearchFilter?.showCategoryDialog()
            }
        }
    }

    /**
     * Both constructors assign this as their first step, and every later member reads it.
     */
    private lateinit var binding: ViewSearchFilterBinding

    /**
     * This body repeats the attribute constructor step for step, so a change to one must be made
     * in both.
     */
    constructor(context: Context) : super(context) {
        binding = ViewSearchFilterBinding.inflate(LayoutInflater.from(this.context), this, true)

        // If the host does not implement SearchFilter, mSearchFilter stays null and every click
        // handler below does nothing.
        if (this.context is SearchFilter)
            mSearchFilter = this.context as SearchFilter

        // All category controls are hidden first, and then only those this host uses are shown.
        // The open/close toggle stays hidden until changeCategoryButtonState finds brand data.
        binding.imgBtnCategory.visibility = View.GONE
        binding.imgBtnCategoryShow.visibility = View.GONE
        binding.btnCategoryContainer.visibility = View.GONE
        binding.btnCategoryLine.visibility = View.GONE
        binding.btnCategory.visibility = View.GONE

        if (this.context is SearchTotalActivity) {
            binding.imgBtnCategory.visibility = View.VISIBLE
            binding.btnCategoryContainer.visibility = View.VISIBLE
        } else {
            binding.btnCategoryContainer.visibility = View.VISIBLE
            binding.btnCategory.visibility = View.GONE
        }

        binding.btnLocation.setOnClickListener {
            if (mSearchFilter != null) {
                mSearchFilter?.showSimpleLocationDialog()
            }
        }

        // The flag is flipped before the callback, so the host receives the new value. A tap
        // passes false as the second argument, while the forced reset in setVisibilityQuickAndFree
        // passes true.
        binding.btnQuick.setOnClickListener {
            if (mSearchFilter != null) {
                setQuickTodayState(!isQuick)
                mSearchFilter?.onChangeQuickToday(isQuick, false)
            }
        }

        // Unlike the other toggles, onChangeFree receives no value.
        binding.btnFree.setOnClickListener {
            if (mSearchFilter != null) {
                setFreeDeliveryState(!isFreeDelivery)
                mSearchFilter?.onChangeFree()
            }
        }

        binding.btnOfficialBrand.setOnClickListener {
            if (mSearchFilter != null) {
                setOfficialBrandState(!isOfficialBrand)
                mSearchFilter?.onChangeOfficialBrand(isOfficialBrand)
            }
        }

        binding.btnFeedback.setOnClickListener {
            if (mSearchFilter != null) {
                setFeedbackState(!isFeedback)
                mSearchFilter?.onChangeFeedback(isFeedback)
            }
        }

        // View type and sort only forward the tap. Their icons change only when the host calls
        // setViewTypeState or refreshViewState.
        binding.btnViewType.setOnClickListener {
            if (mSearchFilter != null) {
                mSearchFilter?.onChangeItemViewType()
            }
        }

        binding.btnSort.setOnClickListener {
            if (mSearchFilter != null) {
                mSearchFilter?.showSortDialog()
            }
        }

        binding.btnFilter.setOnClickListener {
            if (mSearchFilter != null) {
                mSearchFilter?.showFilterDialog(FilterType.FILTER)
            }
        }

        binding.imgBtnCategory.setOnClickListener(categoryOnClickListener)
        binding.imgBtnCategoryShow.setOnClickListener(categoryOnClickListener)

        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewSearchFilterBinding.inflate(LayoutInflater.from(this.context), this, true)

        if (this.context is SearchFilter)
            mSearchFilter = this.context as SearchFilter

        binding.imgBtnCategory.visibility = View.GONE
        binding.imgBtnCategoryShow.visibility = View.GONE
        binding.btnCategoryContainer.visibility = View.GONE
        binding.btnCategoryLine.visibility = View.GONE
        binding.btnCategory.visibility = View.GONE

        if (this.context is SearchTotalActivity) {
            binding.imgBtnCategory.visibility = View.VISIBLE
            binding.btnCategoryContainer.visibility = View.VISIBLE
        } else {
            binding.btnCategoryContainer.visibility = View.VISIBLE
            binding.btnCategory.visibility = View.GONE
        }

        binding.btnLocation.setOnClickListener {
            if (mSearchFilter != null) {
                mSearchFilter?.showSimpleLocationDialog()
            }
        }

        binding.btnQuick.setOnClickListener {
            if (mSearchFilter != null) {
                setQuickTodayState(!isQuick)
                mSearchFilter?.onChangeQuickToday(isQuick, false)
            }
        }

        binding.btnFree.setOnClickListener {
            if (mSearchFilter != null) {
                setFreeDeliveryState(!isFreeDelivery)
                mSearchFilter?.onChangeFree()
            }
        }

        binding.btnOfficialBrand.setOnClickListener {
            if (mSearchFilter != null) {
                setOfficialBrandState(!isOfficialBrand)
                mSearchFilter?.onChangeOfficialBrand(isOfficialBrand)
            }
        }

        binding.btnFeedback.setOnClickListener {
            if (mSearchFilter != null) {
                setFeedbackState(!isFeedback)
                mSearchFilter?.onChangeFeedback(isFeedback)
            }
        }

        binding.btnViewType.setOnClickListener {
            if (mSearchFilter != null) {
                mSearchFilter?.onChangeItemViewType()
            }
        }

        binding.btnSort.setOnClickListener {
            if (mSearchFilter != null) {
                mSearchFilter?.showSortDialog()
            }
        }

        binding.btnFilter.setOnClickListener {
            if (mSearchFilter != null) {
                mSearchFilter?.showFilterDialog(FilterType.FILTER)
            }
        }

        binding.imgBtnCategory.setOnClickListener(categoryOnClickListener)
        binding.imgBtnCategoryShow.setOnClickListener(categoryOnClickListener)

        initialize()
    }

    /**
     * Kotlin runs property initializers before a secondary constructor body, so this null is set
     * first and the constructor's assignment is kept.
     */
    private var mSearchFilter: SearchFilter? = null
    /**
     * Nothing here runs in the layout editor preview. The official brand button is shown only when
     * the service targets SG.
     */
    private fun initialize() {
        if (isInEditMode)
            return

        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            binding.btnOfficialBrand.visibility = View.VISIBLE
        } else {
            binding.btnOfficialBrand.visibility = View.GONE
        }
    }

    private var isFeedback = false
    private var isFreeDelivery = false
    private var isOfficialBrand = false
    private var isQuick = false
    private var isLocation = false
    private var hasLocation = false
    private var shipTo: String = ""

    private fun setFilterState(selected: Boolean) {
        if (selected)
            binding.btnFilter.setImageResource(R.drawable.search_filtericon_s)
        else
            binding.btnFilter.setImageResource(R.drawable.btn_filter_filter)
    }

    /**
     * Each branch shows exactly one of the quick and free buttons. Under the SG service, quick is
     * shown when shipTo is SG, or when shipTo is empty or "ALL" and the device country is SG. For
     * example, shipTo "ALL" with device country "SG" shows quick, while shipTo "US" shows free.
     * Whenever free is shown, quick is switched off and the host is notified, even if quick was
     * already off.
     */
    private fun setVisibilityQuickAndFree() {
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            if ("SG".equals(shipTo, true) || ((TextUtils.isEmpty(shipTo) || "ALL".equals(shipTo, true)) && "SG".equals(localNation, true))) {
                binding.btnQuick.visibility = View.VISIBLE
                binding.btnFree.visibility = View.GONE
            } else {
                binding.btnQuick.visibility = View.GONE
                binding.btnFree.visibility = View.VISIBLE

                if (mSearchFilter != null) {
                    setQuickTodayState(false)
                    mSearchFilter?.onChangeQuickToday(false, true)
                }
            }
        } else {
            binding.btnQuick.visibility = View.GONE
            binding.btnFree.visibility = View.VISIBLE

            if (mSearchFilter != null) {
                setQuickTodayState(false)
                mSearchFilter?.onChangeQuickToday(false, true)
            }
        }
    }

    /**
     * With hasLocation false the button is hidden and isLocation is cleared, whatever the
     * arguments. A null shipTo leaves the label unchanged. An empty shipTo shows the device
     * country, and any other value, "ALL" included, is shown uppercased.
     */
    private fun setSimpleLocationState(shipTo: String?, selected: Boolean) {
        if (hasLocation) {
            binding.btnLocation.visibility = View.VISIBLE

            shipTo?.let {
                if (TextUtils.isEmpty(shipTo) && !"ALL".equals(shipTo, true)) {
                    binding.btnLocation.text = localNation
                } else {
                    binding.btnLocation.text = it.uppercase(Locale.ENGLISH) //국가 2자리
                }
            }


            if (selected) {
                binding.btnLocation.setTextColor(context.resources.getColor(R.color.theme_color_q10_qb))
            } else {
                binding.btnLocation.setTextColor(Color.parseColor("#c5c5c5"))
            }
            isLocation = selected
        } else {
            binding.btnLocation.visibility = View.GONE
            isLocation = false
        }
    }

    /**
     * Each state setter changes an icon and its flag together and never calls the host, so
     * refreshViewState can apply host state without echoing it back.
     */
    private fun setQuickTodayState(selected: Boolean) {
        if (selected)
            binding.btnQuick.setImageResource(R.drawable.btn_quicktoday_on)
        else
            binding.btnQuick.setImageResource(R.drawable.btn_filter_quick)

        isQuick = selected
    }

    private fun setFreeDeliveryState(selected: Boolean) {
        if (selected)
            binding.btnFree.setImageResource(R.drawable.search_truckicon_s)
        else
            binding.btnFree.setImageResource(R.drawable.btn_filter_free)

        isFreeDelivery = selected
    }

    private fun setOfficialBrandState(selected: Boolean) {
        if (selected)
            binding.btnOfficialBrand.setImageResource(R.drawable.ic_brandlist_filter_on)
        else
            binding.btnOfficialBrand.setImageResource(R.drawable.btn_filter_official_brand)

        isOfficialBrand = selected
    }

    private fun setFeedbackState(selected: Boolean) {
        if (selected)
            binding.btnFeedback.setImageResource(R.drawable.btn_feedback_on)
        else
            binding.btnFeedback.setImageResource(R.drawable.btn_filter_feedback)

        isFeedback = selected
    }

    /**
     * oneList gets the gallery icon, twoList gets the card icon, and every other list type gets
     * the list icon.
     */
    fun setViewTypeState(t: Searches.ListType) {
        when (t) {
            Searches.ListType.oneList -> {
                binding.btnViewType.setImageResource(R.drawable.search_galleryicon_n)
            }
            Searches.ListType.twoList -> {
                binding.btnViewType.setImageResource(R.drawable.search_cardicon_n)
            }
            else -> {
                binding.btnViewType.setImageResource(R.drawable.search_listicon_n)
            }
        }
    }

    /**
     * This acts only in SearchTotalActivity. A changed category gives search_categoryicon_s.
     * Failing that, brand data gives search_categoryicon_n, and otherwise the icon is
     * search_categoryicon_d. The open/close toggle appears only with brand data, and its icon then
     * follows isShow.
     */
    private fun changeCategoryButtonState(isShow: Boolean, isActive: Boolean, hasBrandData: Boolean) {
        if (context is SearchTotalActivity) {
            if (isActive) { //카테고리 변경 되었을 때 on.
                binding.imgBtnCategory.setImageResource(R.drawable.search_categoryicon_s)

            } else if (hasBrandData) {
                binding.imgBtnCategory.setImageResource(R.drawable.search_categoryicon_n)

            } else {
                binding.imgBtnCategory.setImageResource(R.drawable.search_categoryicon_d)
            }
            if (hasBrandData) {
                binding.imgBtnCategoryShow.visibility = View.VISIBLE

                syncCategoryBtnViewState(isShow)
            } else {
                binding.imgBtnCategoryShow.visibility = View.GONE
            }
        }
    }

    /**
     * Without brand data, both category buttons become unclickable and the icon and toggle are
     * reset, ignoring isShow and isActive.
     */
    private fun setCategoryState(isShow: Boolean, isActive: Boolean, hasBrandData: Boolean) {
        if (context is SearchTotalActivity) {
            if (hasBrandData) {
                binding.btnCategory.isClickable = true
                binding.imgBtnCategory.isClickable = true

                changeCategoryButtonState(isShow, isActive, true)
            } else {
                changeCategoryButtonState(false, false, false)
                binding.btnCategory.isClickable = false
                binding.imgBtnCategory.isClickable = false
            }
        }
    }

    /**
     * changeCategoryButtonState also calls this. A shown list gets the close icon and hides
     * btnCategoryLine, and a hidden list gets the open icon and shows it.
     */
    fun syncCategoryBtnViewState(isShow: Boolean) {
        if (isShow) { //카테고리 리스트 보일 때.
            binding.imgBtnCategoryShow.setImageResource(R.drawable.search_closeicon)
            binding.btnCategoryLine.visibility = View.GONE
        } else {
            binding.imgBtnCategoryShow.setImageResource(R.drawable.search_openicon)
            binding.btnCategoryLine.visibility = View.VISIBLE
        }
    }

    /**
     * The work is posted, so it runs later on the UI thread rather than during this call, and a
     * null binder changes nothing. isCategoryShow has a default, so callers that skip it must pass
     * hasLocation by name.
     */
    fun refreshViewState(binder: FilterViewStateData?, hasBrandData: Boolean, isCategoryShow: Boolean = false, hasLocation: Boolean) {
        post {
            if (binder != null) {
                setViewTypeState(binder.viewType)
                setFilterState(binder.isFilterApplied)
                setFreeDeliveryState(binder.isFreeDelivery)
                setOfficialBrandState(binder.isOfficial)
                setFeedbackState(binder.isFeedback)
                setQuickTodayState(binder.isQuickToday)
                setCategoryState(isCategoryShow, binder.isCategoryChanged, hasBrandData)
                // hasLocation and shipTo must be stored before the two calls below, which read
                // these fields. setVisibilityQuickAndFree runs after setQuickTodayState, so it can
                // turn the host's quick state off and notify the host again.
                this.hasLocation = hasLocation
                shipTo = binder.shipToForLocation
                setVisibilityQuickAndFree()
                setSimpleLocationState(binder.shipToForLocation, binder.isLocation)
            }
        }
    }
}
