package net.sytador.common.shopping.search.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.google.gson.JsonObject
import java.util.Observer
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.crop.ImageCropActivity
import net.sytador.common.databinding.ActivitySearchTotalBinding
import net.sytador.common.shopping.activities.ShareActivity
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.shopping.search.SearchFilterData
import net.sytador.common.shopping.search.SearchFilterDialog
import net.sytador.common.shopping.search.SearchItemClickListener
import net.sytador.common.shopping.search.SearchShippingDialog
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.PageWritable
import net.sytador.common.utils.managers.PreferenceLoginManager
import net.sytador.common.views.search.KeywordButtonClickListener

class SearchTotalActivity : EventBusActivity(),
        Observer,
        KeywordButtonClickListener,
        PageWritable,
        SearchSideMenuListener,
        SearchItemClickListener,
        SearchFilter
{
    lateinit var adapter: SearchPagerAdapter

    private lateinit var binding: ActivitySearchTotalBinding

    private var mFilterDialog: SearchFilterDialog? = null

    private var shipFromDialog: SearchShippingDialog? = null
    private var shipToDialog: SearchShippingDialog? = null

    override fun searchKeyword(keyword: String) {
        if (adapter.mCurrentSearch != null) {
            val refineKeyword = if (!TextUtils.isEmpty(keyword)) keyword.trim { it <= ' ' } else ""
            adapter.mCurrentSearch!!.refineKeyword = refineKeyword
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    override fun removeKeyword(keyword: String) {
        if (adapter.mCurrentSearch != null) {
            adapter.mCurrentSearch!!.removeKeyword(keyword, 0)
            adapter.requestAPIForSearchItems(true, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data == null) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                12 -> {
                    startImageCropActivity(data, true)
                }
                13 -> {
                    val intent = Intent(applicationContext, ImageCropActivity::class.java).apply {
                        if (data.data != null) {
                            this.data = data.data
                        }
                        if (adapter.mCurrentSearch != null) {
                            putExtra("searchHistory", adapter.mCurrentSearch as Parcelable?)
                        }
                        putExtra("imagePV", "2366")
                    }
                    startActivity(intent)
                }
                99 -> {
                    val extras = data.extras
                    startSearchTotalActivity(extras!!.getString("keyword"), true)
                }
            }
        }
    }

    private fun searchTotalShare() {
        var url = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/Search/Default.aspx?keyword=" + adapter.mCurrentSearch!!.keyword
        val loginData = PreferenceLoginManager.getInstance(applicationContext).loginInfoValue
        if (loginData != null && loginData.isAffiliateUser) {
            if (!url.contains("jaehuid")) {
                url += (if (url.contains("?")) "&" else "?") + "jaehuid=" + loginData.openAffiliateCode
            }
        }
        val imageUrl = (if (adapter.productAdapter != null) adapter.productAdapter!!.getFirstItemImageUrl() else null).let {
            if (TextUtils.isEmpty(it)) AppUtils.getShareImageLogoUrl(applicationContext) else it
        }

        val shareData: JsonObject = JsonObject().apply {
            addProperty("url", url)
            addProperty("title", resources.getString(R.string.qoo10_name) + " '" + adapter.mCurrentSearch!!.keyword + "'" + resources.getString(R.string.side_search))
            addProperty("image", imageUrl)
        }

        val shareIntent = Intent(applicationContext, ShareActivity::class.java).apply {
            putExtra("type", 1)
            putExtra("data", shareData.toString())
            putExtra("keyward", adapter.mCurrentSearch!!.keyword)
        }
        startActivity(shareIntent)
    }

    override fun showFilterDialog(btnType: Int) {
        if (mFilterDialog == null) {
            mFilterDialog = createFilterDialog(this)
        }
        mFilterDialog?.showDialogLoading()
        val bindData: SearchFilterData = adapter.mFilterData
        bindData.searchCategoryInfo = adapter.mCurrentSearch
        mFilterDialog?.bindData(btnType, adapter.mFilterData)
        if (mFilterDialog?.getWindow() != null && mFilterDialog?.getWindow()?.attributes != null) {
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(mFilterDialog?.getWindow()?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            mFilterDialog?.getWindow()?.attributes = lp
        }
        mFilterDialog?.show()
    }

    override fun showCategoryDialog() {
        if (adapter.productAdapter == null || binding.searchFilterViewByItems == null || binding.searchCategoryFilterView == null) {
            return
        }

        // The filter bar toggles its own category view; otherwise the list header's category filter is toggled
        if (binding.searchFilterViewByItems!!.visibility == View.VISIBLE && !adapter.productAdapter!!.categoryFilterVisible && !adapter.productViewHolder!!.isPriceViewPosition) {
            if (binding.searchCategoryFilterView!!.visibility == View.VISIBLE) {
                binding.searchCategoryFilterView!!.visibility = View.GONE
                binding.searchFilterViewByItems!!.syncCategoryBtnViewState(false)
            } else {
                binding.searchCategoryFilterView!!.visibility = View.VISIBLE
                binding.searchFilterViewByItems!!.syncCategoryBtnViewState(true)
            }
            return
        }

        if (adapter.productAdapter!!.categoryFilterVisible) {
            adapter.productAdapter!!.setCategoryFilterVisible(false, true)
        } else {
            adapter.productAdapter!!.setCategoryFilterVisible(true, true)
        }
    }

    override fun showShipFromDialog() {
        if (shipFromDialog == null) {
            shipFromDialog = createShipFromDialog(this)
        }

        shipFromDialog?.bind(SearchShippingDialog.ShippingType.SHIP_FROM, adapter.mFilterData.shipFromList, adapter.mCurrentSearch!!.shipFromNationCode)
        if (shipFromDialog?.getWindow() != null && shipFromDialog?.getWindow()?.attributes != null) {
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(shipFromDialog?.getWindow()?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            shipFromDialog?.getWindow()?.attributes = lp
        }

        if (shipFromDialog?.isShowing == false) {
            shipFromDialog?.show()
        }
    }

    override fun showShipToDialog() {
        if (shipToDialog == null) {
            shipToDialog = createShipToDialog(this)
        }

        shipToDialog?.bind(SearchShippingDialog.ShippingType.SHIP_TO, adapter.mFilterData.shipToList, adapter.mCurrentSearch!!.shipTo)
        if (shipToDialog?.getWindow() != null && shipToDialog?.getWindow()?.attributes != null) {
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(shipToDialog?.getWindow()?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            shipToDialog?.getWindow()?.attributes = lp
        }

        if (shipToDialog?.isShowing == false) {
            shipToDialog?.show()
        }
    }
}
