/*
 * Holds string constants that name remote API operations, grouped into nested classes so that a
 * caller writes the group and the constant together, as in APIConstants.Common.MAIN_ITEM. There
 * are no methods, shared state or call order: every member is a public static final String
 * initialised with a literal. Each value is therefore a compile-time constant that the Java
 * compiler copies into the classes that read it. Editing a value takes effect only in callers that
 * are recompiled afterwards.
 */
package net.sytador.common;

/**
 * 사용하는 API 이름을 관리한다.
 */
public class APIConstants {

    /**
     * The nested groups are declared without static, yet their fields can still be static because
     * each one is a constant variable initialised with a string literal. Reading them needs no
     * APIConstants or QStyle instance. A static field that is not such a constant would not
     * compile here under Java language levels before 16.
     */
    public class QStyle {
        public static final String TOP_NAVI = "GetQstyle20AppTopNavi_580";//국가, 마이큐 정보 API
        public static final String CATEGORY_LIST = "GetQstyle20AppCategoryContents_580"; // 첫 화면 리스트 API
        /**
         * LIVE_CAST_LIST is also declared in Common with a different value, so the enclosing group
         * decides which operation name a caller gets.
         */
        public static final String LIVE_CAST_LIST = "GetQStyle20AppOnAirLiveCastList_570"; // 방송리스트 API
        /**
         * AC_KEYWORD_SEARCH is likewise declared in Common with another value. Single static
         * imports of both fields in one source file fail to compile because the simple name
         * clashes, so callers should keep the group prefix.
         */
        public static final String AC_KEYWORD_SEARCH = "GetQstyle20AppACKeywordSearch_560"; // 자동완성 검색어 API
        /**
         * SWITCH_NATION_LIST shares its field name with the Qoo10 group's field but not its value.
         */
        public static final String SWITCH_NATION_LIST = "GetQstyle20SwitchNationList_560"; // 국가 정보 API
    }

    /**
     * Common is the largest group. Some of its values end in an underscore and digits and others
     * have no suffix, so each value must be copied exactly as written rather than assembled from a
     * pattern.
     */
    public class Common {
        public static final String TOTAL_WHOLESALES_TAB_ITEMS = "GetShoppingAppSearchWholeSaleTabInfo_700";
        public static final String SHOPPING_NEWS = "GetMain_ShoppingNews_730";
        public static final String DAILY_DEAL = "GetDeal_DailyDeal_730";
        public static final String GROUP_BUY = "GetDeal_GroupBuy_730";

        public static final String OSS_MALL_BANNER = "GetShoppingAppOssMallSearchBoxBanner_650"; // 국가관 하단 베너 API
        public static final String MAIN_ITEM = "GetShoppingAppMainItem_720"; // 메인 페이지 API
        /**
         * Unlike the brand lookup on the next line, this value has no numeric suffix, and it
         * differs from QStyle.AC_KEYWORD_SEARCH.
         */
        public static final String AC_KEYWORD_SEARCH = "ACKeywordSearch"; // 자동완성 키워드 API
        public static final String AC_KEYWORD_BRAND = "GetShoppingAppACKeywordBrandResult_600"; // 자동완성 브랜드 API
        public static final String SHORT_URL = "GetShareShortUrl2"; // Short url 조회 API

        public static final String THEME_LIST = "GetQStyleCategoryList2"; // 테마 리스트
        public static final String SET_WISH_ITEM = "SetWishItem"; // 위시리스트 관련 API
        public static final String REGISTER_APP_QID = "RegisterShoppingAppQid";

        public static final String MY_ITEM_COUNT = "GetMyItemCount3";

        public static final String MAMEGO_KEYWORD_LIST = "GetShoppingAppMamegoEventKeywordList_590"; // 마메고이벤트 목록 API
        public static final String SET_FAVORITE_SPECIAL = "SetFavoriteSpecialList_510";

        public static final String CONTENTS_VERSION = "GetContentsVersion2";
        public static final String CATEGORY_HOT_KEYWORD = "GetShoppingAppCategoryHotKeyword_590"; // 핫키워드 API
        public static final String TOP_MENU = "GetShoppingAppMainKeyCornersAPI_550"; // 상단 큰 메뉴
        public static final String SET_UNFOLLOW_TWEET_SELLER = "SetUnfollowTweetSeller"; // 팔로우 트윗 셀러
        public static final String SET_MOBILE_PUSH = "SetMobilePushInfo3";
        public static final String SET_SCHEME_INFO = "SetMobileSchemeInfo";
        public static final String GET_PUSH_RECV_FLAG = "GetPushRecvFlagJSON";
        public static final String SET_PUSH_RECV_FLAG = "SetPushRecvFlag";

        /**
         * CATEGORY_SEARCH_INFO and CATEGORY_SEARCH_ITEMS further down are separate names that
         * differ in their suffixes, so the two are not interchangeable.
         */
        public static final String CATEGORY_SEARCH_INFO = "GetSearchCategoryInfo";
        public static final String WRITE_ACCESS_LOG = "WriteAccessLog4";

        public static final String CATEGORY_SEARCH_ITEMS = "GetCategory_SearchItems_730";
        public static final String CATEGORY_SEARCH_BY_BRANDS = "GetShoppingAppCategoryByBrand_600";
        public static final String CATEGORY_BRAND_INFO = "GetShoppingAppCategoryBrandList_590";

        public static final String GROUP_BUY_PLUS_MORE = "GetShoppingAppGroupBuyPlusMore_660";
        public static final String QOOBO_RECOMMEND_ITEMS = "GetShoppingAppQooboRecommendsItems_490"; // 큐봇 추천 목록
        public static final String QOOBO_RECOMMEND_LAYER = "GetQooboRecommendLayer_500"; // 큐봇 추천 레이어
        public static final String QBOX_BANNER = "GetShoppingAppQboxBanner_620"; // qbox 탭 베너
        public static final String GUIDE_BANNER = "GetShoppingAppMainGuideBanner_640"; // 가이드 베너
        public static final String TODAYS_SALE = "GetDeal_TodaysSale_695"; // 투데이 세일용
        public static final String BEST_SELLER = "GetBestSeller_695"; // 베스트 셀러용
        public static final String TIME_SALE = "GetDeal_TimeSale_730"; // 타임특가용

        public static final String MAIN_ITEM_BOTTOM = "GetShoppingAppMainBottomSection_610"; // 메인페이지 하단
        public static final String MAIN_ITEM_TOP = "GetShoppingAppMainTopSection_610"; // 메인페이지 상단


        public static final String TOTAL_TAB_ITEMS_MORE = "GetShoppingAppSearchTabMoreItemList_620"; // 토탈 서치 탭 More
        public static final String SEARCH_ITEM_GROUP = "SearchItemGroup";

        /**
         * This field has the same name as QStyle.LIVE_CAST_LIST but holds a separate operation
         * name.
         */
        public static final String LIVE_CAST_LIST = "GetShoppingAppLiveCastOnAirResult_600"; // 라이브캐스트 온에어 리스트
        public static final String THIRD_PARTY_APP_INFO = "Get3rdPartyAppInfo2"; // 3rd party 앱 정보 조회

        public static final String CASH_BACK_EVENT_COUNT = "GetCashbackEventCount"; // 캐시백 이벤트 갯수 체크 용
        public static final String TOTAL_BRANDS_TAB_ITEMS = "GetShoppingAppSearchBrandsTabInfo_620"; // 브랜드 탭 리스트 API
        public static final String TOTAL_SHOPS_TAB_ITEMS = "GetShoppingAppSearchShopsTabInfo_620"; // Shops 탭 리스트 API
        public static final String TOTAL_DEALS_TAB_ITEMS = "GetShoppingAppSearchDealsTabInfo_620"; // Deals 탭 리스트 API

        public static final String SELLER_SITE_LIST = "GetSellerSiteList"; // 셀러 사이트 리스트

        // 샵핑톡 리스트
        public static final String TALK_LIST = "GetShoppingTalkItemList";
        /**
         * POST_LIST sits under the same heading comment as TALK_LIST but holds a different string.
         */
        public static final String POST_LIST = "GetSearchShoppingTalkPostList";

        public static final String CATEGORY_SEARCH_BRAND_AVENUE_MORE = "GetShoppingAppCategoryBrandAvenueMore_590"; // 카테고리 서치 브랜드 에비뉴 More
        public static final String CHECK_KEY_HASH = "GetAppAuthKeyCheckResult_510";
        public static final String CATEGORY_SHOP = "GetShoppingAppCategoryShopFilterSearch_610"; // 샵 카테고리

        public static final String CATEGORY_TOP = "GetShoppingAppGroupCategory_670";
        public static final String CATEGORY_IMAGE_SEARCH = "CategoryImageSearchAll";

        public static final String SHOPPING_APP_INFO = "GetShoppingAppInformation"; // 샵핑앱 정보 API
        public static final String MY_COUPON = "GetMyCouponList"; // 쿠폰 목록 조회
        public static final String LOGIN_BY_KEY_VALUE = "LoginByKeyValue"; // 키 값으로 로그인

        public static final String WORLD_TRENDING = "Get_WorldTrendingAPI_720";

        public static final String TOTAL_SEARCH_INFO = "GetShoppingAppTotalSearchOtherInfo_710"; // 토탈 서치 부가 정보 조회
        public static final String SECTION_SEARCH_ITEMS = "GetSectionSearchItems";
        public static final String TOTAL_SEARCH_ITEMS = "GetShoppingAppTotalSearchItems_720";
        public static final String BULK_DEAL = "GetShoppingAppBulkDealAPI_600";
        public static final String LIST_RECOMMEND = "SetShoppingBoardListRecommendCnt";


    }

    /**
     * Qoo10 holds four names. Its SWITCH_NATION_LIST value is distinct from the one in QStyle.
     */
    public class Qoo10 {
        public static final String SWITCH_NATION_LIST = "GetSwitchNationList_460";
        public static final String IMAGE_SEARCH = "GetShoppingAppImageSearchList_510";
        public static final String ADDITIONAL_IMG_URL = "GetAdditionalImgURL2";
        public static final String JOINED_NATION_LIST = "GetCustomJoinedNationList";
    }

    /**
     * Quube holds a single constant.
     */
    public class Quube {
        public static final String MY_QCOIN = "GetMyQCoinAmount"; // Q코인 조회 api
    }

    /**
     * In LiveCast, each field is named exactly like the string it holds rather than in upper snake
     * case. The field name and the value still stay independent, so renaming a field here changes
     * only the Java identifier, not the text callers receive.
     */
    public class LiveCast {
        public static final String GetLiveCastInfo = "GetLiveCastInfo"; // 라이브 캐스트 정보
        public static final String GetLiveCastRecodedMsg = "GetLiveCastRecodedMsg";
        public static final String SendShoppingTalkLiveChatMessage3 = "SendShoppingTalkLiveChatMessage3";

        /**
         * SetMyFollower and SetShoppingTalkLiveChatMemberInfo follow the same name-equals-value
         * form as the rest of this group. A new entry keeps that form only if it is written that
         * way.
         */
        public static final String SetMyFollower = "SetMyFollower";
        public static final String SetShoppingTalkLiveChatMemberInfo = "SetShoppingTalkLiveChatMemberInfo";

        public static final String GetGiftList = "GetGiftList";
        public static final String GetCouponList = "GetCouponList";
        public static final String PresentOwnerGift = "PresentOwnerGift";
        public static final String ReceiveGift = "ReceiveGift";
        public static final String ReceiveAllCoupon = "ReceiveAllCoupon";
        public static final String ReceiveCoupon = "ReceiveCoupon";
        public static final String SetLiveCastRecommendGoodsClickCnt = "SetLiveCastRecommendGoodsClickCnt";
        public static final String QuizSubmitAnswer = "QuizSubmitAnswer";

        /**
         * These two names differ only after the shared SetLiveForumOnAir prefix, so a mistyped
         * ending silently selects the other constant's string.
         */
        public static final String SetLiveForumOnAirLike = "SetLiveForumOnAirLike";
        public static final String SetLiveForumOnAirMember = "SetLiveForumOnAirMember";

        public static final String NotificationPopupCallback = "NotificationPopupCallback";
    }
}
