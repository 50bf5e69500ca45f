/*
 * Holds the app's shared constants in nested holder classes: host names, URL-matching regular
 * expressions, relative web paths, custom-scheme page addresses, Android package names, tracking
 * codes and banner numbers. No method logic lives here. FOLDER_DIRECTORY is the one value computed
 * at run time, from ServiceNationType, when the class initializes. Patterns in RegularExpression
 * are java.util.regex strings. Paths in LinkUrlConstants start with a slash and carry no host.
 * Most fields are compile-time constant Strings, so javac copies their values into each class that
 * reads them, and changing one means recompiling those readers too.
 */
package net.sytador.common;

import net.sytador.common.utils.ServiceNationType;

/**
 * Pure holder for constants with no instance state; everything is reached statically, for example
 * CommConstants.NativePage.QBOX.
 */
public class CommConstants {
    public static final String INTENT_IMAGE_PV = "imagePV";

    /**
     * This is not a compile-time constant because it calls a method, so it is not inlined into
     * readers. It is evaluated once, when CommConstants is first initialized, and stays fixed
     * afterwards. It takes the first folder name when containsTargetNation reports the QB nation
     * and the second otherwise. ServiceNationType must already be able to answer at that moment.
     */
    public static final String FOLDER_DIRECTORY = ServiceNationType.containsTargetNation(ServiceNationType.QB) ? "Quube" : "Qoo10";

    /**
     * Blocks instantiation of the outer holder. The nested classes below declare no constructors
     * of their own.
     */
    private CommConstants() { }

    /**
     * Static nested holder for layout numbers.
     */
    static public class View {
        /**
         * The f suffix is required; a bare 0.38 is a double literal and cannot be assigned to a
         * float field without a cast.
         */
        public static final float SLIDE_VIEW_SIZE = 0.38f;
    }

    /**
     * Integer codes whose names match two of the Host entries. Nothing in this class links the two
     * beyond the shared names.
     */
    static public class Version {
        public static final int OLD_SHOP_CLUES = 1244;
        public static final int SMO_DOMAIN_SHOP_CLUES = 1248;
    }

    /**
     * Bare host names with no scheme or path. They cannot be compared directly against full URLs;
     * the RegularExpression patterns handle full URLs.
     */
    static public class Host {
        public static final String SHOP_CLUES = "mbazaar.shopclues.com";
        public static final String SMO_DOMAIN_SHOP_CLUES = "smo.shopclues.com";
        public static final String OLD_SHOP_CLUES = "m.shopclues.com";

        public static final String WMPW_DOMAIN = "plus.wemakeprice.com";
    }

    /**
     * Each pattern is written for java.util.regex. Under a whole-string match such as
     * String.matches, the pattern must cover the entire URL, which is why most end in .*. Matching
     * is case-sensitive unless a caller compiles with CASE_INSENSITIVE.
     */
    static public class RegularExpression {
        public static final String M18_LINK = "(http|https)://.*.m18.com/appintent/.*";
        public static final String QOO10_LINK = "(http|https)://.*.qoo10.*/appintent/.*";
        public static final String QPRIME_LINK = "(http|https)://.*.qoo10.sg/primelink/.*";
        public static final String QSTYLE_LINK = "(http|https)://.*.qoo10.*/qstyleintent/.*";
        /**
         * In Java regex \/ is just a literal slash, so this behaves the same as writing plain
         * slashes. The distinguishing part is the qstlinintent path segment.
         */
        public static final String QSTYLE_IN_LINK = "(http|https):\\/\\/.*.qoo10.*\\/qstlinintent\\/.*";
        public static final String QTALK_LINK = "(http|https)://.*.qoo10.*/live10link/.*";
        public static final String QUUBE_LINK = "(http|https)://.*.quube.xyz/appintent/.*";
        public static final String QUUBE_NET_LINK = "(http|https)://.*.quube.net/appintent/.*";
        /**
         * Unlike QUUBE_LINK and QUUBE_NET_LINK, the dots here are escaped and three top-level
         * endings are allowed. An address on the asia ending with an /appintent/ path matches this
         * pattern but neither of the two single-ending patterns above it.
         */
        public static final String QUUBE_APPINTENT_LINK = "(http|https)://.+\\.quube\\.(xyz|net|asia)/appintent/.*";
        /**
         * Pairs with QUUBE_MAIN_URL_NOT. A URL that matches this but not the _NOT form has nothing
         * after the host except at most a trailing slash. Host plus "/" fails _NOT, because _NOT
         * needs a slash followed by at least one more character.
         */
        public static final String QUUBE_MAIN_URL = "(http|https):\\/\\/(www|m).quube.net.*";
        public static final String QUUBE_MAIN_URL_NOT = "(http|https):\\/\\/(www|m).quube.net.+([\\/]).+";

        /**
         * Four capture groups, in order: scheme, site name, top-level ending, and the g value in
         * group 4. With ...qstyle/qstylecategory.aspx?g=12 group 4 is 12. The [1-9] start means
         * g=0 alone is not captured. The path here is all lower-case.
         */
        public static final String QSTYLE_CATEGORY = "(http|https):\\/\\/.*\\.(qoo10|m18)\\.(sg|com|in)\\/gmkt\\.inc\\/mobile\\/qstyle\\/qstylecategory\\.aspx\\?.*g=([1-9]\\d*).*";
        /**
         * Same root-versus-deeper split as the other MAIN_URL/_NOT pairs: host only matches this
         * line, while any extra /segment also matches the _NOT line.
         */
        public static final String SHOPCLUES_MAIN_URL = "(http|https):\\/\\/.*.shopclues.com.*";
        public static final String SHOPCLUES_MAIN_URL_NOT = "(http|https):\\/\\/.*.shopclues.com.+([\\/]).+";
        public static final String WMPW_MAIN_URL = "(http|https):\\/\\/.*.wemakeprice.com";
        public static final String WMPW_MAIN_URL_NOT = "(http|https):\\/\\/.*.wemakeprice.com.+([\\/]).+";

        public static final String WMPW_DEEP_LINK = "(http|https):\\/\\/.*.wemakeprice.*\\/wmpwintent\\/.*";
        /**
         * Only the mbazaar and smo first labels are accepted, which covers Host.SHOP_CLUES and
         * Host.SMO_DOMAIN_SHOP_CLUES. Host.OLD_SHOP_CLUES, whose first label is m, does not match.
         */
        public static final String SHOP_CLUES_LINK = "(http|https):\\/\\/(mbazaar|smo).shopclues.com.*";
        /**
         * The host must start with one of four labels, and the path must begin with either
         * qstlinintent or scintent right after the host.
         */
        public static final String SHOP_CLUES_DEEP_LINK = "(http|https):\\/\\/(m|www|qprime|global).shopclues.com\\/(qstlinintent|scintent)\\/.*";


        public static final String MAIN_URL_1 = "(http|https):\\/\\/m.qoo10.*";
        public static final String MAIN_URL_1_1 = "(http|https):\\/\\/m.qoo10.+([\\/]).+";
        public static final String MAIN_URL_2 = "(http|https):\\/\\/www.qoo10.*";
        public static final String MAIN_URL_2_1 = "(http|https):\\/\\/www.qoo10.+([\\/]).+";
        public static final String M18_MAIN_URL = "(http|https):\\/\\/.*.m18.com.*";
        public static final String M18_MAIN_URL_NOT = "(http|https):\\/\\/.*.m18.com.+([\\/]).+";

        /**
         * Matches anywhere in the URL, but the mobile segment is lower-case. Most LinkUrlConstants
         * paths spell it Mobile, which does not match under a case-sensitive match.
         */
        public static final String MAIN_URL_3 = ".*\\/gmkt.inc\\/mobile.*";
        public static final String MAIN_URL_3_1 = ".*\\/gmkt.inc\\/mobile+([\\/]).+";
        /**
         * Broader than MAIN_URL_3, so anything MAIN_URL_3 accepts is accepted here too. With no
         * slash required after inc, LinkUrlConstants.QDESK_URL, whose path starts with
         * /gmkt.inc.event, matches this line as well.
         */
        public static final String MAIN_URL_4 = ".*\\/gmkt.inc.*";
        public static final String MAIN_URL_4_1 = ".*\\/gmkt.inc+([\\/]).+";
        /**
         * Contains a %s slot, so it has to go through String.format before use as a pattern. The
         * inserted text is not regex-escaped, and any regex characters in it take effect.
         */
        public static final String MAIN_URL_5 = ".*\\/gmkt.inc\\/mobile\\/main\\/%s\\/default.aspx.*";

        /**
         * These path patterns ignore scheme and host and test only for a fixed page path. The
         * escaped dots make .aspx literal. For example, LinkUrlConstants.DAILY_DEAL_ROOT_URL with
         * any query string matches DAILY_DEAL_URL.
         */
        public static final String CATEGORY_SEARCH_URL = ".*\\/Category\\/Default\\.aspx.*";
        public static final String GROUP_CATEGORY_URL = ".*\\/Category\\/Group\\.aspx.*";
        public static final String DAILY_DEAL_URL = ".*\\/Deal\\/DailyDeal\\.aspx.*";
        public static final String GROUP_BUY_URL = ".*\\/Deal\\/GroupBuy\\.aspx.*";
        public static final String TIME_SALE_URL = ".*\\/Deal\\/TimeSale\\.aspx.*";
        /**
         * Any path under /Bestsellers/ matches, including LinkUrlConstants.BEST_VALUE_URL. A
         * caller testing these patterns one after another therefore gets different results
         * depending on order. LinkUrlConstants.SHARE_BESTSELLER_URL, spelled BestSellers, does not
         * match case-sensitively.
         */
        public static final String BEST_SELLER_URL = ".*\\/Bestsellers\\/.*";
        public static final String KEYWORD_SEARCH_URL = ".*\\/Search\\/Default\\.aspx.*";
        public static final String TODAY_SALE_URL = ".*\\/Deal\\/TodaysSale\\.aspx.*";
    }

    /**
     * A non-static inner class can declare static fields only when they are constant variables, as
     * these String literals are. A non-constant static field here would not compile before Java
     * 16. The same holds for every public class below.
     */
    public class QooBoBestSeller {
        public final static String BANNER_NO_GLOBAL = "192565";
        public final static String BANNER_NO_SG = "1845690";

        public final static String BANNER_NO_GLOBAL_SEARCH = "194925";
        public final static String BANNER_NO_SG_SEARCH = "1989809";
    }

    /**
     * The broadcast strings below must be identical on the sending and receiving side, so they
     * belong in one shared place.
     */
    public class WeixinConstants {
        public final static String SECRET_CODE_CN = "YOUR_WEIXIN_SECRET_CN";
        public final static String APP_ID_CN = "YOUR_WEIXIN_APP_ID_CN";
        public final static String SECRET_CODE_M18 = "YOUR_WEIXIN_SECRET_M18";
        public final static String APP_ID_M18 = "YOUR_WEIXIN_APP_ID_M18";

        /**
         * The two callback names and the two key names form separate pairs. The DATA and RESULT
         * keys are only meaningful inside a broadcast carrying one of the callback names.
         */
        public final static String BROADCAST_LOGIN_CALLBACK = "wx_login_call_back";
        public final static String BROADCAST_DATA_KEY = "data";
        public final static String BROADCAST_RESULT_KEY = "result";
        public final static String BROADCAST_PAY_CALLBACK = "wx_pay_call_back";
    }

    /**
     * Bare host parts. Each one equals the matching NativePage value with its scheme prefix
     * removed, so a parsed Uri host can be compared against these directly.
     */
    public class NativePageHost {
        public static final String CATEGORY_MAP = "categorymap";
        public static final String SEARCH_CATEGORY = "searchcategory";
        public static final String SEARCH_GROUP_CATEGORY = "searchcategorygroup";
        public static final String DAILY_DEAL = "dailydeal";
        public static final String GROUP_BUY = "groupbuy";
        public static final String TIME_SALE = "timesale";
        public static final String BEST_SELLER = "bestseller";
        public static final String SEARCH_TOTAL = "searchtotal";
        public static final String TODAYS_SALE = "todaysale";
        public static final String SEARCH_IMAGE = "searchimage";

        public static final String QBOX = "qbox";
        public static final String HISTORY = "history";
        public static final String QRCODE = "qrcode";
    }

    /**
     * Every entry except the three LIVE10 ones is the same custom scheme, then ://, then the
     * same-named NativePageHost value. For example, QBOX is scheme + "://" + NativePageHost.QBOX.
     * Adding a page means adding it to both classes.
     */
    public class NativePage {
        public static final String CATEGORY_MAP = "qoo10://categorymap";
        public static final String SEARCH_CATEGORY = "qoo10://searchcategory";
        public static final String SEARCH_GROUP_CATEGORY = "qoo10://searchcategorygroup";
        public static final String DAILY_DEAL = "qoo10://dailydeal";
        public static final String GROUP_BUY = "qoo10://groupbuy";
        public static final String TIME_SALE = "qoo10://timesale";
        public static final String BEST_SELLER = "qoo10://bestseller";
        public static final String SEARCH_TOTAL = "qoo10://searchtotal";
        public static final String TODAYS_SALE = "qoo10://todaysale";
        public static final String SEARCH_IMAGE = "qoo10://searchimage";

        public static final String QBOX = "qoo10://qbox";
        public static final String HISTORY = "qoo10://history";
        public static final String QRCODE = "qoo10://qrcode";

        /**
         * Ends in url=, so a target address has to be appended. Plain concatenation does no
         * URL-encoding; an address containing & or # would need encoding first, or it is read as
         * part of this URI.
         */
        public static final String LIVE10_OPEN_WEB = "qtalk://run?url=";
        public static final String LIVE10_LIVECAST = "qtalk://livecast";
        public static final String LIVE10_SEND_TWEET = "qtalk://sendTweet";
    }

    /**
     * Every path starts with a slash and has no host, so each must be joined to a base URL before
     * loading. The exceptions are the absolute SHARE_IMAGE_URL_* entries, the QDESK_URL_PARAM_*
     * codes and GOODS, which takes its base through %s.
     */
    public class LinkUrlConstants {
        public static final String MAMEGO_CHANCE = "/gmkt.inc/Mobile/MameGo/MameGoList.aspx";
        public static final String BIOMETRICS_SETTING_URL = "/gmkt.inc/Mobile/My/BiometricsAuth.aspx";
        public static final String STYLE_CLUB_QLOUNGE = "/gmkt.inc/Mobile/Event/Qlounge.aspx";
        public static final String QLOUNGE = "/gmkt.inc/Mobile/Event/Qlounge.aspx";
        public static final String QSTYLE_BRAND_CLUB_RUNWAY = "/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx";
        public static final String QSTYLE_BRAND_CLUB_STORY = "/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx";
        public static final String QSTYLE_BRAND_CLUB_TWEET = "/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx";
        public static final String QSTYLE_CATEGORY = "/gmkt.inc/Mobile/QStyle/QstyleCategory.aspx";
        public static final String QSTYLE_DEFAULT = "/gmkt.inc/Mobile/Qstyle/Default.aspx";
        public static final String RELATED_LOGIN_BY_APP = "/gmkt.inc/Mobile/Login/RelatedLoginByApp.aspx";
        public static final String LOGIN_BY_APP = "/gmkt.inc/Mobile/Login/LoginByApp.aspx";
        /**
         * Short numeric codes kept as Strings rather than paths, one per market name. Being
         * Strings, they can be concatenated with no conversion.
         */
        public static final String QDESK_URL_PARAM_SHOPPING_M18 = "24";
        public static final String QDESK_URL_PARAM_SHOPPING_CN = "21";
        public static final String QDESK_URL_PARAM_SHOPPING_IN = "51";
        public static final String QDESK_URL_PARAM_SHOPPING_ID = "32";
        public static final String QDESK_URL_PARAM_SHOPPING_MY = "31";
        public static final String QDESK_URL_PARAM_SHOPPING_HK = "34";
        public static final String QDESK_URL_PARAM_SHOPPING_SG = "113";
        public static final String QDESK_URL_PARAM_SHOPPING_GLOBAL = "28";
        public static final String QDESK_URL_PARAM_SHOPPING_WMPW = "3";
        public static final String QSTYLE_MAIN = "/gmkt.inc/Mobile/Qstyle/Default.aspx";
        public static final String USER_AGREEMENT_MOBILE_URL = "/gmkt.inc/Mobile/Company/PrivacyPolicy.aspx";
        public static final String QFC_MALL = "/gmkt.inc/mobile/express/qfcmall.aspx";
        public static final String SHOP_SEARCH_URL = "/gmkt.inc/Mobile/Live/Store/ShopSearch.aspx";
        public static final String QSTYLE_KEYWORD_SEARCH = "/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx";
        public static final String QSTYLE_IMAGE_SEARCH = "/gmkt.inc/Mobile/Qstyle/QstyleImageSearch.aspx";
        public static final String QOOBO_CHAT = "/gmkt.inc/Mobile/cscenter/qoobolivechatting.aspx?__app_navigation_type=P";
        public static final String QSQUARE_QPAY_LIST_URL = "/gmkt.inc/Flier/Qtalk/ShopQpaySeller.aspx";
        public static final String GOODS_NONE_TOP_DETAIL = "/gmkt.inc/Mobile/Goods/GoodsDetailOriginal.aspx";
        public static final String SHARE_SHOPPING_TWEET = "/gmkt.inc/Mobile/Live/AdNet/Dashboard.aspx";
        /**
         * Format string: String.format puts the keyword in the %s slot, and the #anchor_detail_top
         * fragment stays at the end. The keyword is not URL-encoded by String.format. A literal %
         * in any value here would have to be written %%.
         */
        public static final String SELLER_SHOP_AVENUE = "/gmkt.inc/store/storeplus.aspx?keyword=%s&from=search#anchor_detail_top";
        public static final String OMNI_SHOPPING_AVENUE = "/gmkt.inc/mobile/OSS/OmniShoppingAvenue.aspx";
        public static final String SHOPPING_TWEET_TIME_LINE = "/gmkt.inc/Mobile/ShoppingTweet/timeLine.aspx";

        /**
         * Filled with String.format. The g query value replaces %s; HOME_BRAND_AVENUE is the same
         * page with no query.
         */
        public static final String HOME_BRAND_ZONE_URL = "/gmkt.inc/Mobile/Search/Brand.aspx?g=%s";
        public static final String QPOST_URL = "/gmkt.inc/Mobile/CSCenter/MessageNoticeList.aspx";
        /**
         * String.format puts the g value ahead of the #bestItem fragment, so the fragment stays
         * last as URLs require.
         */
        public static final String GLOBAL_BESTSELLER = "/gmkt.inc/Mobile/GlobalQShop/Default.aspx?g=%s#bestItem";
        public static final String LOG_OUT_ROOT_URL = "/gmkt.inc/Mobile/Login/Logout.aspx";
        public static final String MY_COUPON_URL = "/gmkt.inc/Mobile/MyCoupon/AllCoupons.aspx";
        public static final String MY_EVENT_ROOT_URL = "/gmkt.inc/Mobile/My/EventList.aspx";
        public static final String INQUIRY_URL = "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx";
        public static final String HELP_ROOT_URL = "/gmkt.inc/Mobile/CSCenter/HelpFaq.aspx";
        public static final String SETTING_AFFILIATE_CODE = "/gmkt.inc/test/AffiliateCodeDecode.aspx";
        public static final String FRONT_LOGIN_URL = "/gmkt.inc/Login/FrontLoginPass.aspx";
        public static final String REPORT_ERROR = "/gmkt.inc/Mobile/CSCenter/QARequest.aspx?__ar=Y";
        public static final String TFS_BUG_REPORT = "/gmkt.inc/Mobile/Test/Live10BugReport.aspx?__ar=Y";
        public static final String QACCOUNT_URL = "/gmkt.inc/Mobile/My/QAccount.aspx";
        public static final String QCASH_URL = "/gmkt.inc/GBank/GCashList.aspx";
        public static final String SHOPPING_LIST_URL = "/gmkt.inc/Mobile/My/Default.aspx?page_type=SL";
        public static final String WISHLIST_URL = "/gmkt.inc/Mobile/My/WishList.aspx";
        public static final String PERSONAL_INFO_URL = "/gmkt.inc/Mobile/My/EditMember.aspx";
        public static final String CANCEL_URL = "/gmkt.inc/Mobile/My/ClaimList.aspx";
        public static final String PRIVACY_POLICY_URL = "/gmkt.inc/Company/PrivacyPolicy.aspx";
        public static final String USER_AGREEMENT_URL = "/gmkt.inc/Company/UserAgreement.aspx";
        public static final String ABOUT_US_URL = "/gmkt.inc/Company/AboutCompany.aspx";
        public static final String SHOPPING_TWEET = "/gmkt.inc/Mobile/live/Tweet/SendTweet.aspx";
        public static final String MOBILE_RE_LOGIN_URL = "/gmkt.inc/Mobile/MobilePass.aspx";
        public static final String MY_FEEDBACK_URL = "/gmkt.inc/Mobile/Review/CheckMyReview.aspx";
        public static final String QPOINT_URL = "/gmkt.inc/Mobile/Gbank/GMileageList.aspx";
        public static final String QSPECIAL_URL = "/gmkt.inc/Mobile/Special/Showroom.aspx";
        public static final String QSPECIAL_PREMIUM_URL = "/gmkt.inc/Mobile/Special/QspecialPremium.aspx";
        public static final String QCHANCE_URL = "/gmkt.inc/Mobile/Event/Qlounge.aspx";
        public static final String QMONEY_URL = "/gmkt.inc/Mobile/MY/QAccount.aspx";
        public static final String APP_PAY_URL = "/gmkt.inc/Mobile/AppPayment/MobilePayment.aspx";
        public static final String SHOP_AVENUE_URL = "/gmkt.inc/Mobile/Live/Store/ShopAvenue.aspx";
        public static final String SELLERSHOP_URL = "/gmkt.inc/Mobile/My/SellerShop.aspx";
        public static final String COMPANY_INTRO = "/gmkt.inc/Mobile/Qcoin/QCoinIntroduce.aspx";
        public static final String QSQUARE_ROOT_URL = "/gmkt.inc/Mobile/Square/SquareSearchList.aspx";
        public static final String GIFT_ISSUE_PERSONAL_URL = "/gmkt.inc/Mobile/My/QGift/IssuePersonal.aspx";
        public static final String QCOIN_HISTORY_URL = "/gmkt.inc/Mobile/QCoin/QCoinHistory.aspx";
        public static final String QCOIN_PURCHASE_URL = "/gmkt.inc/Mobile/QCoin/QCoinPurchase.aspx";
        public static final String ADDRESS_BOOK = "/gmkt.inc/Mobile/My/AddressBook.aspx";
        public static final String SHARE_MAIN_URL = "/gmkt.inc/Mobile";
        public static final String SHARE_CATEGORY_URL = "/gmkt.inc/Mobile/Category/Group.aspx?";
        public static final String SHARE_BESTSELLER_URL = "/gmkt.inc/Mobile/BestSellers/Default.aspx";
        /**
         * Ends in keyword= with no value. The search term is appended directly, and no encoding
         * happens here.
         */
        public static final String SHARE_SEARCH_URL = "/gmkt.inc/Mobile/Search/Default.aspx?keyword=";
        public static final String SHARE_HISTORY = "/gmkt.inc/Mobile/My/ShareReport.aspx";
        /**
         * The four SHARE_IMAGE_URL_* entries are complete absolute addresses. Unlike the rest of
         * this class, they must not be joined to a base URL.
         */
        public static final String SHARE_IMAGE_URL_QOO10 = "http://dp.image-gmkt.com/dp2016/US/design/front/share/share_qoo10_logo800x800.png";
        public static final String SHARE_IMAGE_URL_QB = "https://stqb.image-gmkt.com/20180822162237/css/qb/qoo10/front/cm/common/image/logo_qube_200.png";
        public static final String SHARE_IMAGE_URL_WMPW = "http://dp.image-gmkt.com/dp2016/QW/design/front/share/share_qoo10_logo800x800.png";
        public static final String SHARE_IMAGE_URL_SHOPCLUES = "https://dp.image-gmkt.com/dp2016/US/design/shopclues/front/share_logo800.png";
        public static final String SHARE_REWARD = "/gmkt.inc/Mobile/My/QAffiliateSummaryCurator.aspx";
        public static final String FOOD_COURTS = "/gmkt.inc/mobile/qprime/qprimehome.aspx";
        /**
         * Ends in an empty bpid= parameter, so a value has to be appended. QDESK_URL_QB already
         * carries its own value and is used as is.
         */
        public static final String QDESK_URL = "/gmkt.inc.event/Board/MobileQdesk.aspx?bpid=";
        public static final String QDESK_URL_QB = "/gmkt.inc.event/Board/MobileBoardDefault.aspx?bpid=1";
        public static final String SHARE_CATEGORY_GROUP_URL = "/gmkt.inc/Mobile/Category/Group.aspx?";
        public static final String SHARE_CATEGORY_BRAND_LIST = "/gmkt.inc/Mobile/Category/BrandList.aspx";

        public static final String DEFAULT_QPOST_URL = "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx?from=mqpost";
        public static final String APP_VIEW_TODAY = "/gmkt.inc/Mobile/My/AppViewToday.aspx";

        public static final String RECENT_ORDERS_URL = "/gmkt.inc/Mobile/My/Default.aspx";

        public static final String TODAYS_VIEW_URL = "/gmkt.inc/Mobile/My/ViewToday.aspx";

        public static final String QSTYLE_SEARCH = "/gmkt.inc/mobile/Qstyle/QstyleSearch.aspx";

        public static final String SHARE_SHOPPING_TWEET_MAIN = "/gmkt.inc/Mobile/Live/AdNet/ShareTweet.aspx?tweet_no=";
        /**
         * The four QBOX_DELIVERY_* paths are the same page, differing only in the trans_stat
         * value. searchPeriod is sent empty.
         */
        public static final String QBOX_DELIVERY_WAITING = "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=P1";
        public static final String QBOX_DELIVERY_REQUEST = "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=P3";
        public static final String QBOX_DELIVERY_ON = "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=D3";
        public static final String QBOX_DELIVERY_UNCONFIRMED = "/gmkt.inc/Mobile/MY/Default.aspx?searchPeriod=&trans_stat=CD";

        public static final String QPRIME_CLUB_URL = "/gmkt.inc/Mobile/QPrimeClub/QPrimeClub.aspx";

        public static final String SHARE_TAB_URL = "/gmkt.inc/Mobile/SellerAffiliate/Default.aspx?keyword=";
        public static final String RANK_REWARD = "/gmkt.inc/mobile/Qtalk/Rank/Reward.aspx";
        public static final String HISTORY_URL = "/gmkt.inc/Mobile/my/activity/Recitembyhist.aspx";

        public static final String HISTORY_TWEET_URL_PATH = "/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx";
        public static final String HISTORY_TWEET_URL = "/gmkt.inc/Mobile/ShoppingTweet/TimeLine.aspx?shoplog=Y";
        public static final String HOME_BRAND_AVENUE = "/gmkt.inc/Mobile/Search/Brand.aspx";

        public static final String AUCTION_URL = "/gmkt.inc/Mobile/My/AuctionHistory.aspx";
        public static final String CASH_BACK_EVENT = "/gmkt.inc/Mobile/Event/Qlounge.aspx#cashback";
        public static final String FUNZONE_REWARD_URL = "/gmkt.inc/Mobile/Event/Qlounge.aspx#reward";

        public static final String TODAY_ITEM = "/gmkt.inc/Mobile/My/ViewToday.aspx?type=items";
        public static final String TODAY_WISH = "/gmkt.inc/Mobile/My/WishList.aspx";
        public static final String TODAY_THEME = "/gmkt.inc/Mobile/My/ViewToday.aspx?type=specials";

        public static final String CART_ROOT_URL = "/gmkt.inc/Mobile/Order/Cart.aspx";
        public static final String LOGIN_ROOT_URL = "/gmkt.inc/Mobile/Login/Login.aspx";
        public static final String GROUP_BUY_ROOT_URL = "/gmkt.inc/Mobile/Deal/GroupBuy.aspx";
        public static final String TIME_SALE_ROOT_URL = "/gmkt.inc/Mobile/Deal/TimeSale.aspx";
        public static final String QSPECIAL_ROOT_URL = "/gmkt.inc/special/special.aspx?sid=";
        public static final String DAILY_DEAL_ROOT_URL = "/gmkt.inc/Mobile/Deal/DailyDeal.aspx";
        public static final String ROULETTE_REMINDER = "/gmkt.inc/Mobile/Event/Qlounge.aspx?iframe_anchor=roulette_board";
        public static final String ROULETTE_CHANCE = "/gmkt.inc/Mobile/Event/RouletteChanceItems.aspx";
        public static final String BEST_VALUE_URL = "/gmkt.inc/Mobile/Bestsellers/BestValueDefault.aspx";
        /**
         * String.format fills group_code. Without a group, BEST_VALUE_URL is the same page.
         */
        public static final String BEST_VALUE_GROUP_URL = "/gmkt.inc/Mobile/Bestsellers/BestValueDefault.aspx?group_code=%s";
        public static final String TODAYS_SALE_URL = "/gmkt.inc/Mobile/deal/todayssale.aspx";
        public static final String WHOLE_SALE_MALL_SEARCH = "/gmkt.inc/Mobile/Deal/WholeSaleMall.aspx?search_keyword=";
        public static final String GIFT_SHOP = "/gmkt.inc/mobile/deal/giftshop.aspx";
        public static final String FAVORITE_QSPECIAL = "/gmkt.inc/Mobile/My/WishList.aspx?type=favorite";

        public static final String DASH_LIST = "/gmkt.inc/Mobile/My/DashList.aspx";

        public static final String LIVE_BOOTH_GALLERY = "/gmkt.inc/Mobile/Live/LiveStore/Gallery.aspx";
        public static final String EXPRESS_SHOP = "/gmkt.inc/mobile/express/default.aspx";
        public static final String QPRIME_SHOP = "/gmkt.inc/mobile/express/prime.aspx";
        public static final String ETICKET_VOUCHER_LIST = "/gmkt.inc/Mobile/My/ETicketVoucherList.aspx";
        public static final String EXPRESS_MALL = "/gmkt.inc/express/default.aspx";

        public static final String FLEA_MARKET = "/gmkt.inc/mobile/square/squaresearchlist.aspx?type=FM";
        public static final String BAZAAR_TAB_URL = "/gmkt.inc/Mobile/Live/Market/Fleamarket.aspx?keyword=";
        public static final String CURATOR_LOUNGE_ALL = "/gmkt.inc/Mobile/selleraffiliate/default.aspx?banner_no=413815";
        public static final String LIVE10_STORY = "/gmkt.inc/Mobile/Live/Story/Discover.aspx?innertab=Y";
        public static final String LIVE10_WRITE_STORY = "/gmkt.inc/Mobile/Live/Story/Compose.aspx";
        public static final String LIVE10_STORY_DEFAULT = "/gmkt.inc/Mobile/Live/Story/";

        /**
         * Two %s slots in order: first the scheme-and-host base, with no trailing slash because
         * the path supplies one, then the goods code. A base B and code 123 give
         * B/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=123. It is the only entry here that builds
         * a complete URL.
         */
        public static final String GOODS = "%s/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=%s";
    }

    /**
     * Android application IDs, used as the strings the platform identifies installed apps by. A
     * wrong value gives no compile error; the package simply is not found at run time.
     */
    public class AppPackageConstants {
        public static final String QUUBE_PGK = "xyz.quube.mobile";
        public static final String QSTYLE_PGK = "mobile.qoo10.qstl20";
        public static final String QOO10_M18_PGK = "com.m18.mobile.android";
        public static final String QSTYLE_IN_PGK = "mobile.qoo10.qstlin";
        public static final String QSTYLE_SG_PGK = "net.sytador.qstyle.sg";
        public static final String QPRIME_PGK = "net.sytador.qstyle.sg";
        public static final String QTALK_PGK = "net.sytador.qpost";
        public static final String FACEBOOK_PGK = "com.facebook.katana";
        public static final String LINE_PGK = "jp.naver.line.android";
        public static final String TWITTER_PGK = "com.twitter.android";
        public static final String QOO10_SG_PGK = "net.sytador.shopping.sg";
        public static final String QOO10_JP_PGK = "net.sytador.shopping.jp";
        public static final String QOO10_MY_PGK = "net.sytador.shopping.my";
        public static final String QOO10_ID_PGK = "net.sytador.shopping.id";
        public static final String QOO10_HUB_PGK = "net.sytador.shopping.hub";
        public static final String QOO10_HK_PGK = "net.sytador.shopping.hk";
        public static final String QOO10_CN_PGK = "net.sytador.shopping.cn.nonepush";
        public static final String WEIBO_PGK = "com.sina.weibo";
        public static final String TMON_PGK = "com.tmon";
        public static final String KAKAO_PGK = "com.kakao.talk";
        public static final String SHOP_CLUES = "com.shopclues";
        public static final String WMPW_PGK = "world.wemakeprice.aos";
        public static final String WHATSAPP_PGK = "com.whatsapp";
        public static final String QQ_PGK = "com.tencent.mobileqq";
        public static final String NETSPAY_PGK = "com.nets.netspay";

    }

    /**
     * Tracking codes stored as Strings. They are compared and sent as text, so a value must match
     * character for character, spaces included. The *_TODAY_VIEW, *_TODAY_WISH and *_TODAY_SPECIAL
     * entries come in per-market groups of three.
     */
    public class TrackingConstants {
        public static final String APP_START = "1074";
        public static final String QSTYLE_APP_START = "5163";
        public static final String SHOPPING_MAIN_ACTIVITY = "579";
        public static final String SHOPPING_TODAYS_SALE = "1102";
        public static final String SHOPPING_DAILY_DEAL_FRAGMENT = "2300";
        public static final String SHOPPING_TIME_SALE_FRAGMENT = "2250";
        public static final String SHOPPING_DETAIL_IMAGE_SEARCH = "2367";
        public static final String SHOPPING_SEARCH = "585";
        public static final String SHOPPING_TODAY_VIEW_HK = "179171";
        public static final String SHOPPING_GROUP_BUY_FRAGMENT = "2358";
        public static final String SHOPPING_TODAY_SPECIAL_HK = "179172";
        public static final String SHOPPING_TODAY_WISH_HK = "179173";
        public static final String QSTYLE_TODAY_VIEW_IN = "179745";
        public static final String QSTYLE_TODAY_WISH_IN = "179747";
        public static final String QSTYLE_TODAY_SPECIAL_IN = "179746";
        public static final String SHOPPING_TODAY_VIEW_COM = "184789";
        public static final String SHOPPING_TODAY_WISH_COM = "184791";
        public static final String SHOPPING_TODAY_SPECIAL_COM = "184790";
        public static final String SHOPPING_QBOX = "2269";
        public static final String SHOPPING_SECTION_REWARD = "2728";
        public static final String SHOPPING_SECTION_PRIME = "2727";
        public static final String SHOPPING_SECTION_GROUP_BUY = "2726";
        public static final String SHOPPING_SECTION_DEAILY_DEAL = "2725";
        public static final String SHOPPING_SECTION_TIMESALE = "2724";

        public static final String SHOPPING_BEST_SELLER = "580";
        public static final String SHOPPING_MEDIUM_CATEGORY = "583";
        public static final String SHOPPING_LARGE_CATEGORY = "582";
        public static final String SHOPPING_SAMLL_CATEGORY = "584";
        public static final String SHOPPING_GROUP_CATEGORY = "581";
        public static final String SHOPPING_SHOPPINGTALK_CAMERA = "2380";
        public static final String SHOPPING_MAIN_IMAGE_SEARCH = "2364";
        public static final String SHOPPING_CATEGORY_IMAGE_SEARCH = "2365";
        public static final String SHOPPING_KEYWORD_IMAGE_SEARCH = "2366";
        public static final String SHOPPING_SEARCH_IMAGE = "2343";
        public static final String SHOPPING_GOODS_DETAIL = "356";
        public static final String SHOPPING_TODAY_SPECIAL_MY = "203208";
        public static final String SHOPPING_TODAY_VIEW_MY = "203207";
        public static final String SHOPPING_TODAY_WISH_MY = "203209";
        public static final String SHOPPING_TALK_LIST = "2361";
        public static final String SHOPPING_ITEM_LIST = "2362";
        public static final String SHOPPING_POST_LIST = "2363";

        public static final String SHOPPING_TODAY_SPECIAL_CN = "206079";
        public static final String SHOPPING_TODAY_VIEW_CN = "206078";
        public static final String SHOPPING_TODAY_WISH_CN = "206080";
        public static final String SHOPPING_TODAY_WISH_M18 = "206083";
        public static final String SHOPPING_TODAY_SPECIAL_M18 = "206082";
        public static final String SHOPPING_TODAY_VIEW_M18 = "206081";
        public static final String SHOPPING_TODAY_VIEW_ID = "66430";
        public static final String SHOPPING_TODAY_WISH_ID = "66432";
        public static final String SHOPPING_TODAY_SPECIAL_ID = "66431";
        public static final String SHOPPING_TODAY_VIEW_SG = "1241963";
        public static final String SHOPPING_TODAY_WISH_SG = "1241965";
        public static final String SHOPPING_TODAY_SPECIAL_SG = "1241964";
        public static final String SHOPPING_TODAY_WISH_JP = "1103349";

        public static final String SHOPPING_QOOBO_RECOMMEND = "2757";

        public static final String SHOPPING_TODAY_SPECIAL_WMPW = "1241964";
        public static final String QSTYLE_TODAY_VIEW_SG = "2301178";
        public static final String QSTYLE_TODAY_WISH_SG = "2301180";
        public static final String QSTYLE_TODAY_SPECIAL_SG = "2301179";
        public static final String QSTYLE_TODAY_VIEW_US = "204242";
        public static final String QSTYLE_TODAY_WISH_US = "204244";
        public static final String QSTYLE_TODAY_SPECIAL_US = "204243";
        public static final String SHOPPING_TODAYS_SIDE = "2700";
        public static final String SHOPPING_SECTION_REWARD_WEB = "2390";
        public static final String SHOPPING_SECTION_PRIME_WEB = "2697";
        public static final String SHOPPING_SECTION_GROUP_BUY_WEB = " 484";
        public static final String SHOPPING_SECTION_DAILY_DEAL_WEB = "482";
        public static final String SHOPPING_SECTION_TIMESALE_WEB = "486";
    }

    /**
     * Banner numbers as Strings, in a default set and GLOBAL and SG variants of the same four
     * roles, plus two IN_LIST entries. No choice between variants is made in this class.
     */
    public class QooBoConstants {
        public static final String BANNER_NO_OTHER = "190497";
        public static final String BANNER_NO_SEARCH = "197749";
        public static final String BANNER_NO_GOODS = "197750";
        public static final String BANNER_NO_BESTSELLER = "190529";

        public static final String BANNER_NO_OTHER_GLOBAL = "192293";
        public static final String BANNER_NO_SEARCH_GLOBAL = "196052";
        public static final String BANNER_NO_GOODS_GLOBAL = "196053";
        public static final String BANNER_NO_BESTSELLER_GLOBAL = "192335";

        public static final String BANNER_NO_OTHER_SG = "1824034";
        public static final String BANNER_NO_SEARCH_SG = "1824035";
        public static final String BANNER_NO_GOODS_SG = "1824037";
        public static final String BANNER_NO_BESTSELLER_SG = "1824039";

        public static final String BANNER_NO_BESTSELLER_IN_LIST = "190786";
        public static final String BANNER_NO_SEARCH_IN_LIST = "194934";
    }
}
