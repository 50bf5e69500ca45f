/*
 * Provides the search header shown above web pages: it shows an editable keyword box, a
 * search-type label and a cancel button, and turns a tap on the box or the search button into a
 * SectionSearchActivity launch. initSearchLayout must run first, because it stores the keyword and
 * startPage, reads the isQStyle flag and wires the click listeners. setOssMallData,
 * requestOssMallBanner and the public searchType/defaultDealSearchType fields then change which
 * intent extras the shared click listener sends and which hint updateSearchHint picks. The
 * search-type dialog writes the chosen type back into searchType, so later launches carry it.
 */
package net.sytador.common.views.header

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.google.gson.JsonObject
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.activitys.CommMainBaseActivity
import net.sytador.common.databinding.SearchHeaderLayoutBinding
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.OssMallData
import net.sytador.common.shopping.main.section.search.SectionSearchActivity
import net.sytador.common.shopping.main.view.SearchTypeDialog
import net.sytador.common.shopping.main.view.SearchTypeItem
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.network.QooRetrofitClient
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WebSearchHeaderLayout(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private val binding = SearchHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Updated only by initSearchLayout and setSearchKeyword; the click listener sends this stored
     * value, not whatever is currently typed in the edit box.
     */
    private var keyword = ""
    private var startPage = ""

    /**
     * Sent as the "searchType" extra by every launch branch except the isQStyle one; the
     * search-type dialog replaces it with the user's pick.
     */
    var searchType: SectionSearchActivity.Type = SectionSearchActivity.Type.ALL
    /**
     * Only DAILY_DEAL, GROUP_BUY and TIME_SALE choose the deal launch branch; any other value
     * other than ALL still decides the dialog's initial type.
     */
    var defaultDealSearchType: SectionSearchActivity.Type = SectionSearchActivity.Type.ALL

    /**
     * Built lazily on first use and reused, so the initial type chosen at creation is fixed for
     * this view's lifetime.
     */
    private var dialog: SearchTypeDialog? = null

    /**
     * While non-null, both launches and hints are routed to the OSS mall path, ahead of the deal
     * and shop paths.
     */
    private var mOssMallData: OssMallData? = null


    fun setCancelClickListener(listener: OnClickListener) {
        binding.searchCancelButton.setOnClickListener(listener)
    }

    fun initOssMallSearchLayout(tempOssMallTitle: String) {
        binding.searchTypeTextview.text = tempOssMallTitle

    }

    /**
     * Sets the label to the stored startPage, not to the type's title, so call it after
     * initSearchLayout.
     */
    fun initSelectTab(type: SectionSearchActivity.Type) {
        binding.searchTypeTextview.text = startPage
        searchType = type
    }

    /**
     * Stays false until initSearchLayout runs, so earlier clicks cannot reach the isQStyle branch.
     */
    private var isQStyle = false

    fun initSearchLayout(keyword: String?, startPage: String?) {
        isQStyle = AppUtils.isQStylePackage(CommApplication.sAppContext)

        // A null keyword keeps the previous stored keyword, although setText(null) below still
        // empties the edit box.
        if (keyword != null)
            this.keyword = keyword
        this.startPage = startPage ?: ""

        binding.searchInputEdit.setText(keyword)

        // For a null startPage the nullable equals returns false, so the else branch runs; only
        // the brand-shop label gets the 10dp/5dp horizontal padding.
        if (startPage.equals(context.getString(R.string.brand_shop))) {
            binding.searchTypeTextview.text = startPage
            binding.searchTypeTextview.setPadding(DisplayUtils.dpToPixel(10f), 0, DisplayUtils.dpToPixel(5f), 0)
        } else {
            binding.searchTypeTextview.text = startPage
        }

        // Both the button and the edit box launch the search screen with "N" as searchTypeSelect;
        // the box acts as a trigger rather than inline input.
        binding.searchButton.setOnClickListener(getSearchClickListener("N"))
        binding.searchInputEdit.setOnClickListener(getSearchClickListener("N"))

        binding.searchTypeTextview.setOnClickListener {
            // Shows the closed arrow while the dialog is up; the dismiss listener set in
            // showSearchTypeDialog restores the open arrow.
            binding.searchTypeTextview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_sort_close, 0)
            showSearchTypeDialog(intArrayOf(binding.root.left, binding.root.bottom))
        }
    }

    /**
     * Copies into a private OssMallData via setData instead of keeping the caller's object; url
     * must not be null here, or the !! throws.
     */
    fun setOssMallData(data: OssMallData, url: String?) {
        if (mOssMallData == null)
            mOssMallData = OssMallData()
        mOssMallData!!.setData(data)
        mOssMallData!!.url = url!!
    }

    /**
     * Builds one listener whose branch is picked at click time, in this order: isQStyle, OSS mall
     * data present, deal defaultDealSearchType, then the generic path. Every branch casts context
     * to Activity, so the view must be inflated with an Activity context, and results come back
     * under SEARCH_REQUEST_CODE.
     */
    private fun getSearchClickListener(searchTypeSelect: String): OnClickListener {
        return OnClickListener {

            //Q-Style 어플리케이션일때
            if (isQStyle) {
                val startPage = context.getString(R.string.qstyle_shop)
                val intent = Intent(context, SectionSearchActivity::class.java)
                intent.putExtra("startPage", startPage)
                intent.putExtra("pageType", "QSTL")
                intent.putExtra("searchTypeSelect", searchTypeSelect)
                intent.putExtra("sectionKeyword", keyword)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                // Only this branch sends a fixed startPage taken from resources and omits
                // searchType.
                val activity = context as Activity
                activity.startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE)

            } else if (mOssMallData != null) {
                // ready to call oss
                val intent = Intent(context, SectionSearchActivity::class.java)
                intent.putExtra("startPage", startPage)
                intent.putExtra("pageType", "O")
                intent.putExtra("searchType", searchType)
                intent.putExtra("searchTypeSelect", searchTypeSelect)
                intent.putExtra("sectionKeyword", keyword)
                intent.putExtra("ossMallInfo", mOssMallData)

                // A banner stored by requestOssMallBanner adds its link and title; without one,
                // the search screen gets no adLink or hint extras.
                val tag = binding.searchInputEdit.tag
                if (tag is BannerInfo) {
                    intent.putExtra("adLink", tag.connectUrl)
                    intent.putExtra("hint", tag.title)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                val activity = context as Activity
                activity.startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE)

            } else if (defaultDealSearchType != SectionSearchActivity.Type.ALL &&
                (defaultDealSearchType == SectionSearchActivity.Type.DAILY_DEAL ||
                        defaultDealSearchType == SectionSearchActivity.Type.GROUP_BUY ||
                        defaultDealSearchType == SectionSearchActivity.Type.TIME_SALE)) {
                // Unlike the other branches, this one adds no searchTypeSelect extra and no
                // no-animation flag.
                val intent = Intent(context, SectionSearchActivity::class.java)
                intent.putExtra("startPage", startPage)
                // Each deal type adds its own pageType code; defaultSearchType is added only when
                // the user picked a narrower type than ALL, e.g. searchType TIME_SALE with
                // defaultDealSearchType DAILY_DEAL sends pageType "D" plus defaultSearchType
                // DAILY_DEAL.
                when (defaultDealSearchType) {
                    SectionSearchActivity.Type.DAILY_DEAL -> {
                        intent.putExtra("pageType", "D")
                        intent.putExtra("searchType", searchType)
                        if (searchType != SectionSearchActivity.Type.ALL)
                            intent.putExtra("defaultSearchType", SectionSearchActivity.Type.DAILY_DEAL)
                    }
                    SectionSearchActivity.Type.GROUP_BUY -> {
                        intent.putExtra("pageType", "G")
                        intent.putExtra("searchType", searchType)
                        if (searchType != SectionSearchActivity.Type.ALL)
                            intent.putExtra("defaultSearchType", SectionSearchActivity.Type.GROUP_BUY)
                    }
                    else -> {
                        intent.putExtra("pageType", "T")
                        intent.putExtra("searchType", searchType)
                        if (searchType != SectionSearchActivity.Type.ALL)
                            intent.putExtra("defaultSearchType", SectionSearchActivity.Type.TIME_SALE)
                    }
                }
                intent.putExtra("sectionKeyword", keyword)
                (context as Activity).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE)

            } else {
                val intent = Intent(context, SectionSearchActivity::class.java)
                intent.putExtra("startPage", startPage)
                intent.putExtra("searchTypeSelect", searchTypeSelect)
                intent.putExtra("sectionKeyword", keyword)
                intent.putExtra("searchType", searchType)
                // startPage is compared with the localized resource strings, so defaultSearchType
                // is added only when the label text matches exactly; otherwise it is left out.
                if (startPage == context.getString(R.string.brand_shop))
                    intent.putExtra("defaultSearchType", SectionSearchActivity.Type.BRAND_SHOP)
                else if (startPage == context.getString(R.string.seller_shop))
                    intent.putExtra("defaultSearchType", SectionSearchActivity.Type.SELLER_SHOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                val activity = context as Activity
                activity.startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE)
            }
        }
    }

    private fun showSearchTypeDialog(position: IntArray) {
        if (dialog == null) {
            // Initial-type priority is OSS mall, then a non-ALL defaultDealSearchType, then the
            // current searchType; it is evaluated only once, when the dialog is first built.
            val type: SectionSearchActivity.Type = if (mOssMallData != null) {
                SectionSearchActivity.Type.OSS_MALL
            } else if (defaultDealSearchType != SectionSearchActivity.Type.ALL) {
                defaultDealSearchType
            } else {
                searchType
            }
            dialog = SearchTypeDialog(context, R.style.DealSortDialog, type, startPage) { searchTypeItem: SearchTypeItem ->
                searchType = searchTypeItem.type
                binding.searchTypeTextview.text = searchTypeItem.title
                updateSearchHint()
            }
        }
        // Re-syncs the highlighted entry each time, because the cached dialog may predate later
        // searchType changes.
        dialog!!.setSelectedType(searchType)
        dialog!!.window?.let { window ->
            window.setGravity(Gravity.TOP or Gravity.START)
            val params = window.attributes
            // Anchors the dialog's top-left corner near the header's bottom-left; for example,
            // with left 0, bottom 150 and dpToPixel returning 33 and 30, the dialog sits at x 33,
            // y 120.
            params.x = position[0] + DisplayUtils.dpToPixel(11f)
            params.y = position[1] - DisplayUtils.dpToPixel(10f)
            window.attributes = params
        }
        dialog!!.setOnDismissListener {
            binding.searchTypeTextview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_sort_open, 0)
        }
        dialog!!.show()
    }

    /**
     * Chooses a hint by priority: banner title, OSS mall domain, seller shop text, the app-wide
     * text, then deal text. Other types, such as BRAND_SHOP without mall data, leave the current
     * hint unchanged. Only the dialog selection calls it here.
     */
    private fun updateSearchHint() {
        val tag = binding.searchInputEdit.tag
        if (tag is BannerInfo) {
            setSearchHint(tag.title)
        } else if (mOssMallData != null) {
            val hintText = context.getString(R.string.part_edit_hint)
            // Falls back to startPage when the mall data has no shortDomain.
            val shortDomain: String = mOssMallData?.shortDomain ?: startPage

            setSearchHint(String.format(hintText, shortDomain))

        } else if (searchType == SectionSearchActivity.Type.SELLER_SHOP) {
            setSearchHint(R.string.search_in_this_seller_shop)

        } else if (searchType == SectionSearchActivity.Type.ALL) {
            val hintText = context.getString(R.string.search_in_qoo10)
            setSearchHint(String.format(hintText, context.getString(R.string.app_name)))

        } else if (searchType == SectionSearchActivity.Type.TIME_SALE ||
            searchType == SectionSearchActivity.Type.GROUP_BUY ||
            searchType == SectionSearchActivity.Type.DAILY_DEAL) {
            val hintText = context.getString(R.string.part_edit_hint)
            setSearchHint(String.format(hintText, startPage))

        }
    }

    fun setSearchHint(hintId: Int) {
        binding.searchInputEdit.setHint(hintId)
    }

    fun setSearchHint(hint: String) {
        binding.searchInputEdit.hint = hint
    }

    fun setSearchKeyword(keyword: String) {
        binding.searchInputEdit.setText(keyword)
        this.keyword = keyword
    }

    /**
     * Reads the live edit-box text, which can differ from the stored keyword used for launches.
     */
    fun getSearchKeyword(): String {
        return binding.searchInputEdit.text.toString()
    }

    fun requestOssMallBanner(shortDomain: String, ossNo: Int) {
        val requestParam = JsonObject()
        requestParam.addProperty("oss_no", ossNo)
        requestParam.addProperty("short_domain", shortDomain)

        // Runs the request on the IO scheduler and delivers results on the main thread, so
        // touching the binding in onNext is allowed; errors are ignored and leave any earlier tag
        // in place.
        QooRetrofitClient.getInstance().commonApiService.getOssMallBanner(requestParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<java.util.List<BannerInfo?>?>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {}

                override fun onNext(data: java.util.List<BannerInfo?>?) {
                    if (data != null && data.isNotEmpty()) {
                        // Picks one banner from the list using an index from
                        // QMathUtils.getRandomInt. It is only stored as the edit box's tag; the
                        // hint changes the next time updateSearchHint runs, and the next launch
                        // sends the banner's link and title.
                        val pos: Int = QMathUtils.getRandomInt(data.size)
                        val ossBannerInfo = data[pos]

                        binding.searchInputEdit.tag = ossBannerInfo
                    }
                    onCompleted()
                }
            })
    }

    fun setHomeButtonClickListener(listener: OnClickListener) {
        // No-op
    }

    fun setSideMenuClickListener(listener: OnClickListener) {
        // No-op
    }
}
