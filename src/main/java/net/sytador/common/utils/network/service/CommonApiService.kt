/*
 * Declares the Retrofit endpoints that the app's Rx clients call, each a POST whose relative path
 * is resolved against the client's base URL. All but the last two send a Gson JsonObject as the
 * request body. Those last two post form-encoded fields instead. Each returns an RxJava 1 Single
 * for one response or an Observable. Almost every response type is nullable, so callers must be
 * ready for a null body, as GetShoppingNewsShopLive is.
 */
package net.sytador.common.utils.network.service

import com.google.gson.JsonObject

import java.util.ArrayList
import java.util.List

import net.sytador.common.jsonentity.ACKeywordBrandResult
import net.sytador.common.jsonentity.ACKeywordResult
import net.sytador.common.jsonentity.AuthKeyCheckResult
import net.sytador.common.jsonentity.BannerInfo
import net.sytador.common.jsonentity.BrandAvenueInfo
import net.sytador.common.jsonentity.BrandsTabInfo
import net.sytador.common.jsonentity.CategoryByBrandResult
import net.sytador.common.jsonentity.CategoryShopData
import net.sytador.common.jsonentity.CategoryTotalResult
import net.sytador.common.jsonentity.DealsTabInfo
import net.sytador.common.jsonentity.FilterCategorySearchResult
import net.sytador.common.jsonentity.SytadorBestSellerItems
import net.sytador.common.jsonentity.SytadorSearchAPIResultList
import net.sytador.common.jsonentity.SytadorSearchBrandShopInfo
import net.sytador.common.jsonentity.SytadorShoppingAppInformation
import net.sytador.common.jsonentity.GroupCategoryContent
import net.sytador.common.jsonentity.KeywordSearchDataList
import net.sytador.common.jsonentity.LiveCastDataList
import net.sytador.common.jsonentity.MainItemBottomDataList
import net.sytador.common.jsonentity.MainItemDataList
import net.sytador.common.jsonentity.MainItemResponse
import net.sytador.common.jsonentity.MamegoKeywordList
import net.sytador.common.jsonentity.QooboRecommendLayer
import net.sytador.common.jsonentity.SearchOtherInfoResult
import net.sytador.common.jsonentity.ShoppingAppMainBottomItem
import net.sytador.common.jsonentity.ShoppingAppMainItem
import net.sytador.common.jsonentity.ShoppingNewsShopLiveData
import net.sytador.common.jsonentity.ShopsTabInfo
import net.sytador.common.jsonentity.TabItemList
import net.sytador.common.jsonentity.TodaysSaleResult
import net.sytador.common.jsonentity.WholesalesTabInfo
import net.sytador.common.qms.support.RegisterQidData
import net.sytador.common.shopping.main.data.MainGuideBannerList
import net.sytador.common.shopping.main.data.MainKeyCornersList

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

import rx.Observable
import rx.Single

/**
 * 네트워크 client 에서 endpoint 에 대한 interface 지정 및 parameter 값 지정
 */
interface CommonApiService {

    /**
     * Used by GetShoppingNewsShopLive with an empty body. A Single emits one value or one error,
     * which matches its SingleSubscriber.
     */
    @POST("GetMain_ShoppingNews_730")
    fun getShoppingNewsData(@Body json: JsonObject): Single<ShoppingNewsShopLiveData?>

    /**
     * Returned as an Observable, so subscribers get the response through onNext followed by
     * onCompleted, not through a single onSuccess.
     */
    @POST("GetShoppingAppGroupCategory_670")
    fun getGroupCategory(@Body json: JsonObject): Observable<GroupCategoryContent?>

    /**
     * Shares its path with getMainItemQB. The two differ only in the class Gson parses the same
     * endpoint's response into, so both classes must fit that JSON.
     */
    @POST("GetShoppingAppMainItem_720")
    fun getMainItem(@Body json: JsonObject): Single<MainItemResponse?>

    /**
     * Same endpoint as getMainItem, parsed as ShoppingAppMainItem.
     */
    @POST("GetShoppingAppMainItem_720")
    fun getMainItemQB(@Body json: JsonObject): Single<ShoppingAppMainItem?>

    /**
     * The top section endpoint is likewise declared twice, parsing into MainItemDataList here and
     * into ShoppingAppMainItem in the QB variant below.
     */
    @POST("GetShoppingAppMainTopSection_610")
    fun getMainItemTopSection(@Body json: JsonObject): Single<MainItemDataList?>

    @POST("GetShoppingAppMainTopSection_610")
    fun getMainItemTopSectionQB(@Body json: JsonObject): Single<ShoppingAppMainItem?>

    /**
     * Bottom section pair: MainItemBottomDataList here, ShoppingAppMainBottomItem in the QB
     * variant.
     */
    @POST("GetShoppingAppMainBottomSection_610")
    fun getMainItemBottomSection(@Body json: JsonObject): Single<MainItemBottomDataList?>

    @POST("GetShoppingAppMainBottomSection_610")
    fun getMainItemBottomSectionQB(@Body json: JsonObject): Single<ShoppingAppMainBottomItem?>

    /**
     * The response is a top-level JSON array, parsed into a list whose entries may each be null.
     */
    @POST("GetShoppingAppQboxBanner_620")
    fun getQBoxBanner(@Body json: JsonObject): Single<List<BannerInfo?>?>

    @POST("GetShoppingAppInformation")
    fun getShoppingAppInfo(@Body json: JsonObject): Single<SytadorShoppingAppInformation?>

    @POST("GetQooboRecommendLayer_500")
    fun getQooBoRecommendItem(@Body json: JsonObject): Single<QooboRecommendLayer?>

    @POST("GetDeal_TodaysSale_695")
    fun getTodaysSaleItemList(@Body json: JsonObject): Single<TodaysSaleResult?>

    /**
     * The Cache-control: no-cache header goes out with every request, so caches must revalidate
     * with the server rather than return a stored live cast list.
     */
    @POST("GetShoppingAppLiveCastOnAirResult_600")
    @Headers("Cache-control: no-cache")
    fun getLiveCastDataList(@Body json: JsonObject): Single<LiveCastDataList?>

    /**
     * Called by GetShoppingAppTopMenu with an empty body.
     */
    @POST("GetShoppingAppMainKeyCornersAPI_550")
    fun getMainTopMenuData(@Body json: JsonObject): Single<MainKeyCornersList?>

    /**
     * Called by GetShoppingAppMainGuideBanner with an empty body.
     */
    @POST("GetShoppingAppMainGuideBanner_640")
    fun getMainGuideBannerData(@Body json: JsonObject): Single<MainGuideBannerList?>

    // search
    @POST("GetSearchCategoryInfo")
    fun getCategorySearchInfo(@Body json: JsonObject): Single<FilterCategorySearchResult?>

    /**
     * One of the search calls returned as an Observable, like the category-by-brand, category shop
     * and tab info calls below.
     */
    @POST("GetCategory_SearchItems_730")
    fun getCategorySearchByItems(@Body json: JsonObject): Observable<CategoryTotalResult?>

    @POST("GetShoppingAppTotalSearchOtherInfo_710")
    fun getTotalSearchInfo(@Body json: JsonObject): Single<SearchOtherInfoResult?>

    @POST("GetShoppingAppCategoryByBrand_600")
    fun getCategorySearchByBrands(@Body json: JsonObject): Observable<CategoryByBrandResult?>

    @POST("GetShoppingAppCategoryShopFilterSearch_610")
    fun getCategoryShop(@Body json: JsonObject): Observable<CategoryShopData?>

    /**
     * The array response becomes an ArrayList whose keyword entries may be null.
     */
    @POST("GetShoppingAppCategoryHotKeyword_590")
    fun getCategoryHotKeyword(@Body json: JsonObject): Single<ArrayList<ACKeywordResult?>?>

    @POST("GetShoppingAppACKeywordBrandResult_600")
    fun getACKeywordBrandList(@Body json: JsonObject): Single<ArrayList<ACKeywordBrandResult?>?>

    @POST("GetShoppingAppBulkDealAPI_600")
    fun getBulkDealItemList(@Body json: JsonObject): Single<SytadorSearchAPIResultList?>

    /**
     * Each tab info call from here through getDealsTabItems returns an Observable.
     */
    @POST("GetShoppingAppSearchShopsTabInfo_620")
    fun getShopsTabItems(@Body json: JsonObject): Observable<ShopsTabInfo?>

    @POST("GetBestSeller_695")
    fun getBestSellerItem(@Body json: JsonObject): Single<SytadorBestSellerItems?>

    @POST("GetShoppingAppSearchTabMoreItemList_620")
    fun getTabMoreItems(@Body json: JsonObject): Observable<TabItemList?>

    @POST("GetShoppingAppSearchBrandsTabInfo_620")
    fun getBrandsTabItems(@Body json: JsonObject): Observable<BrandsTabInfo?>

    @POST("GetShoppingAppSearchWholeSaleTabInfo_700")
    fun getWholesalesTabItems(@Body json: JsonObject): Observable<WholesalesTabInfo?>

    @POST("GetShoppingAppSearchDealsTabInfo_620")
    fun getDealsTabItems(@Body json: JsonObject): Observable<DealsTabInfo?>

    /**
     * The array response becomes an ArrayList of brand shop entries, each possibly null.
     */
    @POST("GetShoppingAppCategoryBrandList_590")
    fun getCategoryBrandList(@Body json: JsonObject): Single<ArrayList<SytadorSearchBrandShopInfo?>?>

    /**
     * Declared with java.util.List, as are getQBoxBanner and getOssMallBanner.
     */
    @POST("GetShoppingAppCategoryBrandAvenueMore_590")
    fun getCategoryBrandAvenueMore(@Body json: JsonObject): Single<List<BrandAvenueInfo?>?>

    @POST("GetShoppingAppMamegoEventKeywordList_590")
    fun getEventKeywordList(@Body json: JsonObject): Single<MamegoKeywordList?>

    //brand
    @POST("GetShoppingAppOssMallSearchBoxBanner_650")
    fun getOssMallBanner(@Body json: JsonObject): Observable<List<BannerInfo?>?>

    /**
     * Shares SytadorSearchAPIResultList with getBulkDealItemList, so that class must fit both
     * responses.
     */
    @POST("Get_WorldTrendingAPI_720")
    fun getWorldTrendingList(@Body json: JsonObject): Single<SytadorSearchAPIResultList?>

    //indexing
    @POST("ACKeywordSearch")
    fun getACKeywordSearch(@Body body: JsonObject): Single<KeywordSearchDataList>

    //qid
    @FormUrlEncoded
    @POST("RegisterShoppingAppQid")
    fun registerShoppingAppQid(@Field("device_token") device_token: String, @Field("push_engine_type") push_engine_type: String): Single<RegisterQidData?>

    /**
     * Like registerShoppingAppQid, this posts form-encoded fields instead of a JSON body, here the
     * single key_hash value.
     */
    @FormUrlEncoded
    @POST("GetAppAuthKeyCheckResult_510")
    fun getAppAuthKeyCheckResult(@Field("key_hash") key_hash: String): Single<AuthKeyCheckResult?>

}
