/*
 * The open API of the stand-in shop server: one handler per method name that the app calls, each
 * answering with the JSON of the entity that its caller parses, computed from the catalogue, the
 * server's state and the request (ShopServer wraps it under "d").
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.IOException;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import shopserver.Catalogue.Banner;
import shopserver.Catalogue.Brand;
import shopserver.Catalogue.Category;
import shopserver.Catalogue.Ctx;
import shopserver.Catalogue.Item;
import shopserver.Catalogue.Member;
import shopserver.Catalogue.Query;
import shopserver.Catalogue.Shop;
import shopserver.ShopServer.Req;

import static shopserver.Catalogue.arr;
import static shopserver.Catalogue.obj;
import static shopserver.Catalogue.yn;

/**
 * Maps the open API method names to handlers in the constructor. `call` returns `UNKNOWN` for an
 * unmapped name, and it adds `PMNoticeInfo` to a `JsonObject` reply when the catalogue's reply
 * notice has any non-empty text. Search, category and deal handlers mostly build a `Query` from
 * the request and run `cat.select` on it. The `false`-flag select supplies the facet and setting
 * inputs. The results are then paged and rendered through `cat.goodsList` or `cat.goodsPage`.
 * `contentsVersion` and `pushFlags` return `ShopServer.Raw` with their own `d` wrapper. Shared
 * state touched here includes search counts, which rank `hotKeywords`, plus follows, push devices,
 * the access log (capped at 1000 entries), short URLs and post recommends.
 */
final class OpenApi {

    static final Object UNKNOWN = new Object();

    private final Catalogue cat;
    private final ShopServer server;
    private final Map<String, Function<Req, Object>> methods = new HashMap<>();

    OpenApi(Catalogue cat, ShopServer server) {
        this.cat = cat;
        this.server = server;
        // start path and home
        methods.put("GetContentsVersion2", this::contentsVersion);
        methods.put("GetShoppingAppInformation", this::appInformation);
        methods.put("GetAppAuthKeyCheckResult_510", r -> obj("RESULT_YN", yn(!r.s("key_hash").isEmpty() && cat.appKeyHashes.contains(r.s("key_hash")))));
        methods.put("GetShoppingAppMainItem_720", this::mainItem);
        methods.put("GetShoppingAppMamegoEventKeywordList_590", this::eventKeywords);
        methods.put("GetMain_ShoppingNews_730", this::shoppingNews);
        methods.put("GetShoppingAppMainKeyCornersAPI_550", this::keyCorners);
        methods.put("GetShoppingAppMainGuideBanner_640", r -> bannerList(cat.ctx(r), "guide"));
        methods.put("GetShoppingAppLiveCastOnAirResult_600", this::liveCastOnAir);
        methods.put("Get_WorldTrendingAPI_720", this::worldTrending);
        // member, push, logs
        methods.put("SetMobilePushInfo3", this::pushInfo);
        methods.put("RegisterShoppingAppQid", this::registerQid);
        methods.put("GetPushRecvFlagJSON", this::pushFlags);
        methods.put("SetPushRecvFlag", this::pushFlags);
        methods.put("WriteAccessLog4", this::log);
        methods.put("WriteLog", this::log);
        methods.put("WriteDumpLog", this::log);
        methods.put("GetCashbackEventCount", r -> obj("CashbackCount", member(r) == null ? 0 : member(r).cashbackEvents));
        methods.put("GetMyQCoinAmount", r -> obj("QCoinAmount", member(r) == null ? "0" : Catalogue.money(member(r).qcoin)));
        methods.put("GetMyItemCount3", this::myItemCount);
        methods.put("LoginByKeyValue", r -> obj("KEY_VALUE", member(r) == null ? "" : member(r).keyValue, "SUCC_YN", yn(member(r) != null)));
        methods.put("GetCustomJoinedNationList", this::joinedNations);
        methods.put("GetSwitchNationList_460", this::nations);
        methods.put("GetQstyle20SwitchNationList_560", this::nations);
        methods.put("Get3rdPartyAppInfo2", this::thirdPartyApp);
        methods.put("GetSellerSiteList", this::sellerSites);
        methods.put("GetShareShortUrl2", this::shortUrl);
        methods.put("SetMobileSchemeInfo", this::schemeInfo);
        methods.put("SetUnfollowTweetSeller", this::unfollowTweet);
        methods.put("GetShoppingAppQboxBanner_620", r -> bannerList(cat.ctx(r), "qbox"));
        methods.put("GetShoppingAppOssMallSearchBoxBanner_650", r -> bannerList(cat.ctx(r), "ossmall"));
        // keyword search
        methods.put("ACKeywordSearch", this::acKeywords);
        methods.put("GetShoppingAppACKeywordBrandResult_600", this::acBrands);
        methods.put("GetShoppingAppTotalSearchItems_720", this::totalSearchItems);
        methods.put("GetShoppingAppTotalSearchOtherInfo_710", this::totalSearchOtherInfo);
        methods.put("GetShoppingAppQooboRecommendsItems_490", this::qooboRecommends);
        methods.put("GetQooboRecommendLayer_500", this::qooboLayer);
        methods.put("GetShoppingAppSearchDealsTabInfo_620", r -> itemTab(r, false));
        methods.put("GetShoppingAppSearchWholeSaleTabInfo_700", r -> itemTab(r, true));
        methods.put("GetShoppingAppSearchShopsTabInfo_620", this::shopsTab);
        methods.put("GetShoppingAppSearchBrandsTabInfo_620", this::brandsTab);
        methods.put("GetShoppingAppSearchTabMoreItemList_620", this::tabMoreItems);
        methods.put("GetSectionSearchItems", this::sectionSearch);
        // categories, best sellers, images
        methods.put("GetCategory_SearchItems_730", this::categorySearchItems);
        methods.put("GetShoppingAppCategoryByBrand_600", this::categoryByBrand);
        methods.put("GetShoppingAppCategoryHotKeyword_590", this::categoryHotKeywords);
        methods.put("GetShoppingAppCategoryBrandAvenueMore_590", this::brandAvenueMore);
        methods.put("GetShoppingAppCategoryBrandList_590", this::categoryBrandList);
        methods.put("GetShoppingAppCategoryShopFilterSearch_610", this::categoryShops);
        methods.put("GetShoppingAppGroupCategory_670", this::groupCategory);
        methods.put("GetBestSeller_695", this::bestSeller);
        methods.put("SearchItemGroup", r -> cat.goodsList(cat.ctx(r), top(cat.bestSellers(r.s("group_code"), ""), 20), ""));
        methods.put("CategoryImageSearchAll", this::categoryImageSearch);
        methods.put("GetShoppingAppImageSearchList_510", this::imageSearch);
        methods.put("GetAdditionalImgURL2", this::additionalImages);
        // deals
        methods.put("GetDeal_DailyDeal_730", this::dailyDeal);
        methods.put("GetDeal_GroupBuy_730", this::groupBuy);
        methods.put("GetShoppingAppGroupBuyPlusMore_660", this::groupBuyPlusMore);
        methods.put("GetDeal_TimeSale_730", this::timeSale);
        methods.put("GetDeal_TodaysSale_695", this::todaysSale);
        methods.put("GetShoppingAppBulkDealAPI_600", this::bulkDeals);
        // style curation (the style-variant screens)
        methods.put("GetQStyle20AppOnAirLiveCastList_570", this::brandLiveCasts);
        methods.put("GetQstyle20AppTopNavi_580", this::topNavi);
        methods.put("GetQstyle20AppCategoryContents_580", this::fashionCategories);
        methods.put("GetQStyleCategoryList2", this::themes);
        methods.put("GetShoppingTalkItemList", this::talkItems);
        methods.put("GetSearchShoppingTalkPostList", this::talkPosts);
        methods.put("SetShoppingBoardListRecommendCnt", this::recommendPost);
    }

    Object call(String name, Req r) {
        Function<Req, Object> m = methods.get(name);
        if (m == null) return UNKNOWN;
        Object reply = m.apply(r);
        Catalogue.Notice n = cat.replyNotice;
        // the catalogue's reply notice rides on each object reply, as SytadorShoppingAppInformation reads it
        if (reply instanceof JsonObject && n != null && !(n.type + n.message + n.url).isEmpty()) {
            ((JsonObject) reply).add("PMNoticeInfo", obj("AppVersion", cat.appVersion, "NoticeType", n.type,
                    "NoticeMessage", n.message, "NoticeUrl", n.url));
        }
        return reply;
    }

    private Member member(Req r) {
        return cat.member(r.authKey());
    }

    static <T> List<T> top(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    // ---- start path and home ----------------------------------------------------------------------

    /** The versions of the contents this server holds, each with the URL that serves its zip. */
    private Object contentsVersion(Req r) {
        try {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : server.contentsVersions().entrySet()) {
                list.add(obj("contents_nm", e.getKey(), "contents_version", e.getValue(),
                        "contents_file_url", r.base() + "/contents/" + e.getKey() + ".zip"));
            }
            return new ShopServer.Raw(ShopServer.GSON.toJson(obj("d", list)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object appInformation(Req r) {
        Member m = member(r);
        return obj("AppVersion", cat.appVersion, "NoticeType", cat.notice.type, "NoticeMessage", cat.notice.message,
                "NoticeUrl", cat.notice.url, "IsResetCache", "N", "Gender", m == null ? "" : m.gender,
                "AppierClickId", "", "IntroImage1", "", "IntroImage2", "");
    }

    private JsonObject bannerInfo(Ctx x, Banner b) {
        return obj("CONNECT_URL", x.web + b.link, "BANNER_IMAGE", cat.img(x.base, "banner", "banner" + b.no),
                "BANNER_TYPE", "I", "RESOURCE_ID", b.no, "SLOT_NO", Integer.parseInt(b.no), "TITLE", b.title,
                "SHOP_TITLE", b.title, "START_DT", Catalogue.gmt(cat.todayAt(0)), "END_DT", Catalogue.gmt(cat.todayAt(24 * 30)));
    }

    private JsonArray bannerList(Ctx x, String place) {
        JsonArray a = new JsonArray();
        for (Banner b : cat.banners) if (b.place.equals(place)) a.add(bannerInfo(x, b));
        return a;
    }

    /** Keywords ranked by how often the app searched them, then by the sales of the goods they find. */
    List<String> hotKeywords() {
        Map<String, Integer> score = new LinkedHashMap<>();
        for (Item i : cat.items) {
            String word = Catalogue.tokens(i.keywords).get(0);
            score.merge(word, i.sold, Integer::sum);
        }
        for (Map.Entry<String, Integer> e : cat.searchCounts.entrySet()) score.merge(e.getKey(), e.getValue() * 10000, Integer::sum);
        return score.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    private JsonArray hotKeywordList(int n) {
        JsonArray a = new JsonArray();
        int rank = 1;
        for (String k : top(hotKeywords(), n)) {
            boolean event = cat.eventKeywords.stream().anyMatch(e -> e.keyword.equals(k));
            a.add(obj("keyword", k, "original_keyword", k, "rank_day", rank, "count_day", cat.searchCounts.getOrDefault(k, 0),
                    "rank_change", "0", "count_gap", "0", "mamego_event_yn", yn(event)));
            rank++;
        }
        return a;
    }

    private Object mainItem(Req r) {
        Ctx x = cat.ctx(r);
        List<Item> best = cat.bestSellers(r.s("interest_cd"), "");
        List<Item> timeSale = cat.items.stream().filter(i -> i.timeSale != null)
                .sorted(Comparator.comparing(i -> cat.slot(i.timeSale.startHour, i.timeSale.hours)[0])).collect(Collectors.toList());
        List<Item> onNow = timeSale.stream().filter(i -> cat.onNow(i.timeSale)).collect(Collectors.toList());
        List<Item> shown = onNow.isEmpty() ? timeSale : onNow;
        JsonObject o = obj(
                "LogoBanner", bannerList(x, "logo"), "QspecialBanner", bannerList(x, "qspecial"), "QLoungeBanner", bannerList(x, "lounge"),
                "HotKeyword", hotKeywordList(10), "PopularShop", popularShops(x), "GroupCategoryList", groupList(x),
                "BestSellerItems", cat.goodsList(x, top(best, 10), ""),
                "BestSellerFemaleItems", cat.goodsList(x, top(byGender(best, "F"), 10), ""),
                "BestSellerMaleItems", cat.goodsList(x, top(byGender(best, "M"), 10), ""),
                "IsTodaysSaleYN", "Y",
                "TimeSale", cat.goodsList(x, shown, "time"),
                "DailyDeal", cat.goodsList(x, deals(i -> i.dailyDeal != null), "daily"),
                "GroupBuy", cat.goodsList(x, deals(i -> i.groupBuy != null), "group"),
                "BulkDeal", cat.goodsList(x, deals(i -> i.bulkDeal != null), "bulk"),
                "TodaysPickTimeSale", cat.goodsList(x, timeSale.stream().filter(i -> !cat.onNow(i.timeSale)).collect(Collectors.toList()), "time"),
                "TodaysPickGroupBuyPlus", cat.goodsList(x, deals(i -> i.groupBuy != null).stream()
                        .sorted(Comparator.comparingInt(i -> -i.groupBuy.nowQty)).collect(Collectors.toList()), "group"),
                "WisFarmProjectList", new JsonArray(),
                "LiveCastList", mainLiveCasts(x),
                "WorldTrending", obj("ShipToResearchYN", "N", "TotalPageNo", Catalogue.pages(trending("").size(), 10),
                        "DisplayItem", cat.goodsList(x, Catalogue.page(trending(""), 1, 10), "")),
                "TodaysPickThemeItems", cat.goodsList(x, top(cat.select(new Query("gd_no"), true), 6), ""));
        if (!shown.isEmpty()) {
            ZonedDateTime[] slot = cat.slot(shown.get(0).timeSale.startHour, shown.get(0).timeSale.hours);
            o.addProperty("TIME_SALE_START_DT", Catalogue.gmt(slot[0]));
            o.addProperty("TIME_SALE_END_DT", Catalogue.gmt(slot[1]));
        }
        return o;
    }

    private List<Item> byGender(List<Item> items, String gender) {
        return items.stream().filter(i -> {
            Category c = cat.category(i);
            return c != null && (c.gender.equals(gender) || c.gender.equals("U"));
        }).collect(Collectors.toList());
    }

    private List<Item> deals(java.util.function.Predicate<Item> p) {
        return cat.items.stream().filter(p).sorted(Comparator.comparingInt(i -> -i.sold)).collect(Collectors.toList());
    }

    /** Best sellers shipped from abroad (relative to the ship-to), as the world trend shows them. */
    private List<Item> trending(String shipTo) {
        Query q = new Query();
        q.shipTo = shipTo;
        return cat.select(q, true).stream().filter(i -> !i.shipFrom.equalsIgnoreCase(shipTo.isEmpty() ? "IN" : shipTo))
                .collect(Collectors.toList());
    }

    private JsonArray popularShops(Ctx x) {
        JsonArray a = new JsonArray();
        List<Shop> shops = new ArrayList<>(cat.shops);
        shops.sort(Comparator.comparingInt(s -> -cat.itemsOfShop(s.custNo).stream().mapToInt(i -> i.sold).sum()));
        int n = 1;
        for (Shop s : shops) {
            a.add(obj("SEQ_NO", n++, "TITLE", s.name, "CONNECT_URL", x.web + "/shop/" + s.domain, "IMAGE_URL", cat.img(x.base, "shop", s.custNo)));
        }
        return a;
    }

    private JsonArray groupList(Ctx x) {
        JsonArray a = new JsonArray();
        for (Catalogue.Group g : cat.groups) {
            a.add(obj("SEQ_NO", Integer.parseInt(g.code), "TITLE", g.name,
                    "CONNECT_URL", x.web + "/gmkt.inc/Mobile/Category/Group.aspx?g=" + g.code, "IMAGE_URL", cat.img(x.base, "group", "g" + g.code)));
        }
        return a;
    }

    private JsonArray mainLiveCasts(Ctx x) {
        JsonArray a = new JsonArray();
        int n = 1;
        for (Catalogue.LiveCast l : cat.livecasts) {
            Shop s = cat.shopByNo.get(l.shop);
            ZonedDateTime[] slot = cat.slot(l.startHour, l.hours);
            a.add(obj("priority", n++, "onair_no", Integer.parseInt(l.onairNo), "onair_yn", l.onair,
                    "thumbnail_img_path", cat.img(x.base, "live", l.onairNo), "viewer_cnt", cat.set(cat.watchers, l.onairNo).size(),
                    "like_cnt", cat.set(cat.likes, l.onairNo).size(), "owner_encrypt_cust_no", l.shop, "title", l.title,
                    "owner_title", s == null ? "" : s.name, "owner_gallery_url", s == null ? "" : x.web + "/shop/" + s.domain,
                    "rec_duration", String.valueOf(l.hours * 3600), "end_dt", Catalogue.gmt(slot[1])));
        }
        return a;
    }

    private Object eventKeywords(Req r) {
        Ctx x = cat.ctx(r);
        JsonArray keywords = new JsonArray(), shops = new JsonArray();
        for (Catalogue.EventKeyword e : cat.eventKeywords) {
            keywords.add(obj("KEYWORD", e.keyword, "ImageUrl", cat.img(x.base, "event", e.eid), "Eid", e.eid));
            shops.add(obj("SellCustNo", e.shop, "ImageUrl", cat.img(x.base, "shop", e.shop)));
        }
        return obj("KeywordList", keywords, "EventShopList", shops);
    }

    /** News of each shop (its newest item); tweets of the shops that the caller did not unfollow. */
    private Object shoppingNews(Req r) {
        Ctx x = cat.ctx(r);
        JsonArray news = new JsonArray(), tweets = new JsonArray(), live = new JsonArray();
        Set<String> unfollowed = cat.set(cat.unfollowedTweets, x.key);
        int seq = 1;
        for (Shop s : cat.shops) {
            Item newest = cat.itemsOfShop(s.custNo).stream().max(Comparator.comparing(i -> i.registered)).orElse(null);
            if (newest == null) continue;
            JsonObject n = obj("TWEET_NO", "T" + newest.gdNo, "SEQ_NO", seq++, "TITLE", newest.name, "COMMENT", "New in " + s.name,
                    "URL", cat.goodsUrl(x.web, newest), "ORIGINAL_URL", cat.goodsUrl(x.web, newest),
                    "IMAGE_URL", cat.img(x.base, "goods", newest.gdNo), "TYPE", "G", "TWEET_TYPE", "G",
                    "SEND_DT", Catalogue.gmt(cat.todayAt(0)), "SHOP_TITLE", s.name, "SHOP_IMAGE", cat.img(x.base, "shop", s.custNo),
                    "SHOP_URL", x.web + "/shop/" + s.domain, "ENC_SELL_CUST_NO", s.custNo, "CLICK_CNT", newest.sold,
                    "GOODS_FINAL_PRICE", Catalogue.money(newest.price), "DISCOUNT_PRICE", Catalogue.money(newest.retail - newest.price),
                    "FOLLOWER_CNT", cat.followers(s.custNo), "OFFICIAL_BRAND_STORE_YN", "N", "SHIP_TO", String.join(",", newest.shipTo),
                    "DISPLAY_START_DT", Catalogue.gmt(cat.todayAt(0)), "DISPLAY_END_DT", Catalogue.gmt(cat.todayAt(24 * 7)));
            news.add(n);
            if (!unfollowed.contains(s.custNo)) tweets.add(n);
        }
        for (Catalogue.LiveCast l : cat.livecasts) {
            Shop s = cat.shopByNo.get(l.shop);
            JsonObject shop = cat.shop(x, s);
            shop.addProperty("SHOP_LIVE_VC_NO", Integer.parseInt(l.onairNo));
            shop.addProperty("SHOP_LIVE_THUMB_IMG", cat.img(x.base, "live", l.onairNo));
            shop.addProperty("SHOP_LIVE_PLAY_URL", x.base + l.video);
            shop.addProperty("SHOP_LIVE_VIDEO_TYPE", "Q");
            live.add(shop);
        }
        List<Item> ad = cat.itemsOf(cat.livecasts.get(0).items);
        return obj("ADLiveBannerList", cat.goodsList(x, ad, ""), "CluseMarketBanner", new JsonArray(), "CluseMarketItems", new JsonArray(),
                "CluesMarketMainTitle", "", "CluesMarketSubTitle", "", "shopping_news_list", news, "shopping_tweet_list", tweets,
                "shop_live_list", obj("ResultList", live), "BrandRankList", new JsonArray());
    }

    private Object keyCorners(Req r) {
        Ctx x = cat.ctx(r);
        JsonArray a = new JsonArray();
        int n = 0;
        for (Catalogue.Corner c : cat.keyCorners) {
            a.add(obj("Priority", String.valueOf(n + 1), "Country", "ALL", "Display_YN", "Y", "Title", c.title,
                    "Action", x.web + c.action, "IconImage", cat.img(x.base, "corner", "corner" + n), "StartDtNewBadge", "", "EndDtNewBadge", ""));
            n++;
        }
        return a;
    }

    private Object liveCastOnAir(Req r) {
        Ctx x = cat.ctx(r);
        JsonArray a = new JsonArray();
        for (Catalogue.LiveCast l : cat.livecasts) {
            if (!"Y".equals(l.onair)) continue;
            a.add(obj("SEQ_NO", l.onairNo, "TITLE", l.title, "IMAGE_URL", cat.img(x.base, "live", l.onairNo),
                    "CONNECT_URL", x.web + "/gmkt.inc/Mobile/Live/LiveCast.aspx?onair_no=" + l.onairNo));
        }
        return a;
    }

    private Object worldTrending(Req r) {
        List<Item> all = trending("Y".equals(r.s("ship_to_research_yn")) ? r.s("ship_to") : "");
        return cat.goodsPage(cat.ctx(r), all, r.i("page_no", 1), 10, "");
    }

    // ---- member, push, logs ---------------------------------------------------------------------------

    private Object pushInfo(Req r) {
        String token = r.s("device_token");
        if (token.isEmpty()) return obj("RESULT_YN", "N", "RESULT_VALUE", "", "REASON_CODE", "-1", "REASON_DESC", "device_token is empty");
        JsonObject device = r.json.deepCopy();
        device.addProperty("registered", Catalogue.today());
        cat.pushDevices.put(token, device);
        return obj("RESULT_YN", "Y", "RESULT_VALUE", String.valueOf(cat.pushDevices.size()), "REASON_CODE", "0", "REASON_DESC", "");
    }

    /** The promotion push flags of a device (Get...: read, Set...: store); "d" holds an object here. */
    private Object pushFlags(Req r) {
        JsonObject device = cat.pushDevices.computeIfAbsent(r.s("device_token"), t -> obj("recv_flag", "Y", "recv_flag_seller", "Y"));
        JsonObject d;
        if (r.path.endsWith("SetPushRecvFlag")) {
            if (r.s("device_token").isEmpty()) {
                d = obj("ResultCode", -1, "ResultMsg", "device_token is empty");
            } else {
                device.addProperty("recv_flag", r.s("recv_flag"));
                device.addProperty("recv_flag_seller", r.s("recv_flag_seller"));
                d = obj("ResultCode", 0, "ResultMsg", "");
            }
        } else {
            d = obj("recv_flag", device.has("recv_flag") ? device.get("recv_flag").getAsString() : "Y",
                    "recv_flag_seller", device.has("recv_flag_seller") ? device.get("recv_flag_seller").getAsString() : "Y");
        }
        return new ShopServer.Raw(ShopServer.GSON.toJson(obj("d", d)));
    }

    private Object registerQid(Req r) {
        String token = r.s("device_token");
        if (token.isEmpty()) return obj("succ_yn", "N");
        String id = cat.qids.computeIfAbsent(token, t -> "Q" + cat.sequence.incrementAndGet());
        return obj("succ_yn", "Y", "data", List.of(obj("id", id, "token", token, "os", "android")));
    }

    private Object log(Req r) {
        synchronized (cat.accessLog) {
            JsonObject entry = r.json.deepCopy();
            // form posts (CrashReporter's WriteLog) carry their fields as parameters
            for (Map.Entry<String, String> p : r.params.entrySet()) {
                if (!entry.has(p.getKey())) entry.addProperty(p.getKey(), p.getValue());
            }
            entry.addProperty("path", r.path);
            cat.accessLog.add(entry);
            if (cat.accessLog.size() > 1000) cat.accessLog.remove(0);
        }
        return obj("ResultCode", 0, "ResultMsg", "OK");
    }

    private Object myItemCount(Req r) {
        Member m = member(r);
        if (m == null) return obj("CartCount", "0", "WishListCount", "0", "QpostUrl", "");
        String key = m.keyValue;
        int cart = cat.carts.getOrDefault(key, Map.of()).values().stream().mapToInt(Integer::intValue).sum();
        return obj("CartCount", cart, "WishListCount", cat.set(cat.wishes, key).size(), "CouponCount", m.coupons,
                "QcoinAmount", Catalogue.money(m.qcoin), "QcashAmount", Catalogue.money(m.qcash), "QmoneyAmount", "0",
                "OnDeliveryCount", m.ordersOnDelivery, "DeliveredCount", m.ordersDelivered, "ShoppingCount", m.ordersOnDelivery + m.ordersDelivered,
                "DeliveryRequestCount", "0", "WaitingForCount", "0", "CompletedRefundCount", "0", "ReviewCount", "0",
                "MessageCount", "0", "MyInquiryCount", "0", "EventCount", m.cashbackEvents, "AuctionCount", "0",
                "QPointCount", "0", "QStampCount", "0", "TodaysViewCount", "0", "TicketAvailableCnt", "0",
                "QsquareBuyListCount", "0", "QsquareMyItemsCount", "0", "QsquareSoldCount", "0", "SumUpdateLogCount", "0",
                "DashListCount", "0", "ExistBalance", "N", "AlarmMessage", "", "AlarmMessageLinkUrl", "",
                "QpostUrl", cat.ctx(r).web + "/gmkt.inc/Mobile/CSCenter/MessageNoticeList.aspx");
    }

    private Object joinedNations(Req r) {
        Member m = member(r);
        if (m == null) return obj("result_cd", "-1", "result_msg", "not logged in", "succ_yn", "N", "data", new JsonArray());
        return obj("result_cd", "0", "result_msg", "", "succ_yn", "Y", "data", List.of(obj("svc_nation_cd", "IN", "master_nation_cd", "IN")));
    }

    private Object nations(Req r) {
        JsonArray a = new JsonArray();
        for (Catalogue.Nation n : cat.nations) a.add(obj("nation_code", n.code, "nation_name", n.name, "nation_show", n.show));
        return obj("ResultList", a, "search_query_info", "");
    }

    private Object thirdPartyApp(Req r) {
        Member m = cat.member(r.s("cust_key_value"));
        for (Catalogue.ThirdPartyApp a : cat.thirdPartyApps) {
            if (!a.key.equals(r.s("third_party_key"))) continue;
            return obj("app_id", a.id, "app_name", a.name, "app_platform", a.platform, "app_description", a.description,
                    "app_icon", cat.img(r.base(), "app", a.id), "oauth_key", a.key, "oauth_uid", m == null ? "" : m.custNo,
                    "app_siguniture", a.signature,
                    "private_level", a.privateLevel, "version", a.version, "thirdparty_no", a.id, "thirdparty_affiliate", "",
                    "thirdparty_cust_nm", m == null ? "" : m.name, "thirdparty_cust_no", m == null ? "" : m.custNo,
                    "thirdparty_login_id", m == null ? "" : m.loginId);
        }
        return obj();
    }

    private Object sellerSites(Req r) {
        Member m = member(r);
        if (m == null || !"Y".equals(m.seller)) return obj();
        Shop s = cat.shopByNo.get(m.sellerShop);
        String web = cat.ctx(r).web;
        return obj("SellerShopUrl", s == null ? "" : web + "/shop/" + s.domain, "SellerQSMUrl", web + "/seller/qsm",
                "SellerQstoreUrl", s == null ? "" : web + "/qstore/" + s.domain);
    }

    private Object shortUrl(Req r) {
        String url = r.s("url");
        String code = Integer.toString(Math.abs((url + r.s("sns_cd")).hashCode()), 36);
        cat.shortUrls.put(code, url);
        Member m = member(r);
        String affiliate = Catalogue.firstNonEmpty(r.s("affiliate_contract_cd"), m == null ? null : m.affiliateCode);
        return obj("short_url", r.base() + "/s/" + code, "affiliate_contract_cd", affiliate, "available_curator_register", String.valueOf(m != null));
    }

    private Object schemeInfo(Req r) {
        cat.schemeInfos.put(cat.stateKey(r.authKey()) + ":" + cat.sequence.incrementAndGet(), r.s("scheme_info"));
        return obj("ResultCode", 0, "ResultMsg", "OK");
    }

    private Object unfollowTweet(Req r) {
        String shop = r.s("encrypt_sell_cust_no");
        if (!cat.shopByNo.containsKey(shop)) return obj("RESULT_YN", "N", "REASON_CODE", "-1", "REASON_DESC", "unknown seller");
        String key = cat.stateKey(r.authKey());
        cat.set(cat.follows, key).remove(shop);
        cat.set(cat.unfollowedTweets, key).add(shop);
        return obj("RESULT_YN", "Y", "REASON_CODE", "0", "REASON_DESC", "");
    }

    // ---- keyword search -------------------------------------------------------------------------------

    private Object acKeywords(Req r) {
        String typed = r.s("keyword").toLowerCase(Locale.ROOT).trim();
        Set<String> out = new LinkedHashSet<>();
        if (!typed.isEmpty()) {
            for (String k : hotKeywords()) if (k.startsWith(typed)) out.add(k);
            for (Item i : cat.items) {
                String name = i.name.toLowerCase(Locale.ROOT);
                if (name.startsWith(typed) || name.contains(" " + typed)) out.add(name);
                for (String w : Catalogue.tokens(i.keywords)) if (w.startsWith(typed)) out.add(w);
            }
        }
        return obj("ResultList", top(new ArrayList<>(out), 10));
    }

    private Object acBrands(Req r) {
        String typed = r.s("keyword").toLowerCase(Locale.ROOT).trim();
        Ctx x = cat.ctx(r);
        JsonArray a = new JsonArray();
        for (Brand b : cat.brands) {
            if (typed.isEmpty() || !b.name.toLowerCase(Locale.ROOT).startsWith(typed)) continue;
            a.add(obj("SEQ_NO", b.no, "TITLE", b.name, "CONNECT_URL", x.web + "/brand/" + b.no, "IMAGE_URL", cat.img(x.base, "brand", b.no),
                    "BRAND_NM_LANG", b.name, "OFFICAIL_BRAND_YN", b.official));
        }
        return a;
    }

    private void countSearch(String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        if (!k.isEmpty()) cat.searchCounts.merge(k, 1, Integer::sum);
    }

    /** Facets over the items that the keyword finds (before the category filter narrows them). */
    private JsonObject facets(Ctx x, List<Item> found) {
        Map<String, String[]> large = new LinkedHashMap<>(), medium = new LinkedHashMap<>(), small = new LinkedHashMap<>();
        Map<String, String[]> brands = new LinkedHashMap<>(), shops = new LinkedHashMap<>();
        Set<String> locations = new LinkedHashSet<>();
        for (Item i : found) {
            Category c = cat.category(i);
            Catalogue.count(large, c.large, c.largeName);
            Catalogue.count(medium, c.medium, c.mediumName);
            Catalogue.count(small, c.small, c.smallName);
            Catalogue.count(brands, i.brand, cat.brandByNo.get(i.brand).name);
            Catalogue.count(shops, i.shop, cat.shopByNo.get(i.shop).name);
            locations.add(cat.shopByNo.get(i.shop).addr);
        }
        JsonArray brandList = new JsonArray(), shopList = new JsonArray();
        Set<String> followed = cat.set(cat.follows, x.key);
        for (Map.Entry<String, String[]> e : brands.entrySet()) {
            brandList.add(obj("BRAND_NO", e.getKey(), "BRAND_NM", e.getValue()[0], "GOODS_CNT", e.getValue()[1],
                    "LOGO_IMAGE", cat.img(x.base, "brand", e.getKey()), "FEATURED_BRAND_YN", cat.brandByNo.get(e.getKey()).official,
                    "OFFICIAL_BRAND_STORE_YN", cat.brandByNo.get(e.getKey()).official, "FOLLOWING_YN", yn(followed.contains("B" + e.getKey()))));
        }
        for (Map.Entry<String, String[]> e : shops.entrySet()) {
            shopList.add(obj("SELL_CUST_NO", e.getKey(), "SHOP_TITLE", e.getValue()[0], "GOODS_CNT", e.getValue()[1],
                    "FOLLOWING_YN", yn(followed.contains(e.getKey()))));
        }
        return obj("FacetLargeCategoryList", Catalogue.facet(large), "FacetMediumCategoryList", Catalogue.facet(medium),
                "FacetSmallCategoryList", Catalogue.facet(small), "FacetBrandList", brandList, "FacetSellerShopList", shopList,
                "FacetLocationList", new ArrayList<>(locations));
    }

    /** Ship-from, ship-to and price settings of a result, as SearchItemsSetting reads them. */
    private JsonObject searchSetting(Req r, List<Item> found) {
        Map<String, String[]> from = new LinkedHashMap<>(), to = new LinkedHashMap<>();
        for (Item i : found) {
            Catalogue.count(from, i.shipFrom, cat.nationName(i.shipFrom));
            for (String n : i.shipTo) Catalogue.count(to, n, cat.nationName(n));
        }
        String currency = Catalogue.firstNonEmpty(r.header("Sytador-Currency"), cat.baseCurrency);
        double perBase = 1 / cat.toBase(currency);
        double max = found.stream().mapToDouble(i -> i.price).max().orElse(0) * perBase;
        JsonArray ranges = new JsonArray();
        double step = Math.max(1, Math.ceil(max / 3));
        for (int k = 0; k < 3 && max > 0; k++) {
            ranges.add(obj("first_range", Catalogue.money(step * k), "second_range", Catalogue.money(step * (k + 1)), "currency", currency));
        }
        return obj("ShippingFromNationList", Catalogue.facet(from), "ShippingToNationList", Catalogue.facet(to),
                "GoodsOriginNationList", Catalogue.facet(from), "PriceRangeList", ranges,
                "PriceDetailRangeList", List.of(obj("price_range_list", List.of(0, (int) step, (int) (2 * step), (int) (3 * step)), "currency", currency)),
                "ClassificationList", new JsonArray(), "IsExistsOptionItems", String.valueOf(found.stream().anyMatch(i -> "Y".equals(i.options))));
    }

    /** GetShoppingAppTotalSearchItems_720: the goods that match the keyword and filters, sorted and paged. */
    private Object totalSearchItems(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        if (q.page == 1) countSearch(q.keyword);
        List<Item> all = cat.select(q, true);
        List<Item> beforeCategory = cat.select(q, false);
        JsonObject o = obj(
                "SearchItems", cat.goodsPage(x, all, q.page, q.pageSize, ""),
                "SearchItemsPageInfo", cat.pageInfo(all.size(), q.page, q.pageSize),
                "SearchItemsProperty", obj("type", "KW", "keyword", q.keyword,
                        "url", x.web + "/gmkt.inc/Mobile/Search/Default.aspx?keyword=" + q.keyword,
                        "url_mobile", x.web + "/gmkt.inc/Mobile/Search/Default.aspx?keyword=" + q.keyword),
                "SearchItemsSetting", searchSetting(r, beforeCategory),
                "SearchGroupsResult", facets(x, beforeCategory),
                "SearchNearbyShopItemResult", new JsonArray(),
                "BestSellerItems", cat.goodsList(x, top(all, 5), ""),
                "ClassificationList", new JsonArray(),
                "TimeSaleItems", cat.goodsList(x, all.stream().filter(i -> i.timeSale != null && cat.onNow(i.timeSale)).collect(Collectors.toList()), "time"),
                "QooBoRecommendsItems", new JsonArray(), "FitItems", new JsonArray(), "BidHtml", "");
        if ("Y".equals(r.s("tab_info_yn"))) {
            o.add("SearchTabeInfo", obj("DealsTabInfo", itemTab(r, false), "WholesaleTabInfo", itemTab(r, true), "ShopsTabInfo", shopsTab(r), "BrandsTabInfo", brandsTab(r)));
        }
        return o;
    }

    private Object totalSearchOtherInfo(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        List<Item> found = cat.select(q, true);
        Set<String> related = new LinkedHashSet<>();
        Set<String> typed = new LinkedHashSet<>(Catalogue.tokens(q.keyword));
        for (Item i : found) for (String w : Catalogue.tokens(i.keywords)) if (!typed.contains(w)) related.add(q.keyword + " " + w);
        Set<String> brandNos = found.stream().map(i -> i.brand).collect(Collectors.toCollection(LinkedHashSet::new));
        JsonArray navigator = new JsonArray(), shops = new JsonArray(), events = new JsonArray();
        for (String no : brandNos) {
            Brand b = cat.brandByNo.get(no);
            navigator.add(obj("brand_no", b.no, "keyword", q.keyword, "display_type", "L", "logo_img", cat.img(x.base, "brand", b.no),
                    "brand_nm", b.name, "brand_url", x.web + "/brand/" + b.no));
        }
        for (String no : found.stream().map(i -> i.shop).collect(Collectors.toCollection(LinkedHashSet::new))) {
            Shop s = cat.shopByNo.get(no);
            JsonArray goods = new JsonArray();
            for (Item i : top(found.stream().filter(i -> i.shop.equals(no)).collect(Collectors.toList()), 3)) {
                goods.add(obj("GoodsNo", i.gdNo, "GoodsImage", cat.img(x.base, "goods", i.gdNo), "GoodsAdultYN", "N", "GoodsLandingURL", cat.goodsUrl(x.web, i)));
            }
            shops.add(obj("SHOP_TITLE", s.name, "SHOP_IMAGE", cat.img(x.base, "shop", s.custNo), "SHOP_URL", x.web + "/shop/" + s.domain,
                    "BANNER_IMAGE", cat.img(x.base, "shop", s.custNo), "DESCRIPTION", s.addr, "GoodsList", goods));
        }
        for (Catalogue.EventKeyword e : cat.eventKeywords) {
            if (!Catalogue.tokens(q.keyword).contains(e.keyword)) continue;
            Shop s = cat.shopByNo.get(e.shop);
            events.add(obj("BANNER_IMG", cat.img(x.base, "event", e.eid), "BANNER_URL", x.web + "/gmkt.inc/Mobile/MameGo/MameGoList.aspx?eid=" + e.eid,
                    "DP_TOP", "60", "DP_LEFT", "10", "SELLER_SHOP_TITLE", s.name, "SELLER_SHOP_URL", x.web + "/shop/" + s.domain,
                    "CATCH_TYPE", "C", "FOLLOWER_YN", yn(cat.set(cat.follows, x.key).contains(s.custNo))));
        }
        List<Item> plus = found.stream().filter(i -> i.dailyDeal != null || i.groupBuy != null).collect(Collectors.toList());
        return obj("SearchKeywordPlusItems", cat.goodsList(x, top(plus, 3), ""), "SearchRelatedKeywordList", top(new ArrayList<>(related), 8),
                "SearchShopKeywordItems", shops, "KeywordSearchImage", new JsonArray(), "BrandNavigator", navigator,
                "SearchTweetPlusList", new JsonArray(), "SearchMamegoEvent", events, "SearchQuuBeItems", new JsonArray(), "SearchQuubeItemCount", 0);
    }

    private Object qooboRecommends(Req r) {
        Query q = Query.of(r, cat);
        q.sort = "recommend_cnt";
        return cat.goodsList(cat.ctx(r), top(cat.select(q, true), Math.max(1, r.i("max_count", 20))), "");
    }

    /** Goods related to a goods item (same medium category) or a keyword, and best sellers by gender. */
    private Object qooboLayer(Req r) {
        Ctx x = cat.ctx(r);
        List<Item> related = new ArrayList<>();
        Item base = cat.itemsByNo.get(r.s("gd_no"));
        if (base != null) {
            Category c = cat.category(base);
            for (Item i : cat.items) if (i != base && cat.category(i).medium.equals(c.medium)) related.add(i);
        } else if (!r.s("keyword").isEmpty()) {
            Query q = new Query();
            q.keyword = r.s("keyword");
            related = cat.select(q, true);
        }
        Query all = new Query();
        all.shipTo = r.s("ship_to");
        List<Item> best = cat.select(all, true);
        List<Item> f = byGender(best, "F"), m = byGender(best, "M");
        return obj("qoobo_recommend_item_list", cat.goodsList(x, top(related.isEmpty() ? best : related, 10), ""),
                "qoobo_bestseller_item_list", obj("male_over_age_thirty_list", cat.goodsList(x, top(m, 5), ""),
                        "male_under_age_thirty_list", cat.goodsList(x, top(m, 5), ""),
                        "female_over_age_thirty_list", cat.goodsList(x, top(f, 5), ""),
                        "female_under_age_thirty_list", cat.goodsList(x, top(f, 5), "")),
                "qoobo_expand_item_list", cat.goodsList(x, top(best, 10), ""),
                "qoobo_relation_item_list", obj("relation_item_list", cat.goodsList(x, top(related, 10), ""), "relation_items_yn", yn(!related.isEmpty())));
    }

    /** A goods tab of the total search: the keyword's deal goods, or its wholesale (bulk) goods. */
    private JsonObject itemTab(Req r, boolean wholesale) {
        java.util.function.Predicate<Item> kind = wholesale ? i -> i.bulkDeal != null
                : i -> i.dailyDeal != null || i.timeSale != null || i.groupBuy != null;
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        q.extra = q.extra.and(kind);
        List<Item> all = cat.select(q, true);
        Query noCategory = Query.of(r, cat);
        noCategory.extra = noCategory.extra.and(kind);
        Map<String, String[]> facet = new LinkedHashMap<>();
        for (Item i : cat.select(noCategory, false)) Catalogue.count(facet, cat.category(i).large, cat.category(i).largeName);
        String dealType = wholesale ? "bulk" : "";
        JsonArray list = new JsonArray();
        for (Item i : Catalogue.page(all, q.page, q.pageSize)) {
            list.add(cat.goods(x, i, !dealType.isEmpty() ? dealType : i.timeSale != null ? "time" : i.dailyDeal != null ? "daily" : "group"));
        }
        return obj("ItemList", list, "FacetCategoryList", Catalogue.facet(facet), "TotalPageNo", q.page,
                "TotalPageCount", Catalogue.pages(all.size(), q.pageSize), "PageSize", q.pageSize, "DisplayYN", yn(!all.isEmpty()));
    }

    private List<Shop> shopsOf(List<Item> items) {
        return items.stream().map(i -> cat.shopByNo.get(i.shop)).distinct().collect(Collectors.toList());
    }

    private JsonObject shopsResult(Ctx x, List<Shop> shops, int page, int size) {
        JsonArray list = new JsonArray();
        for (Shop s : Catalogue.page(shops, page, size)) list.add(cat.shop(x, s));
        return obj("PageInfo", cat.pageInfo(shops.size(), page, size), "PartialMatch", "N", "ResultList", list);
    }

    private JsonObject shopsTab(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        List<Shop> shops = shopsOf(cat.select(q, true));
        Map<String, String[]> nations = new LinkedHashMap<>();
        for (Shop s : shops) Catalogue.count(nations, s.nation, cat.nationName(s.nation));
        String nation = r.s("seller_addr_nation");
        if (!nation.isEmpty() && !"ALL".equalsIgnoreCase(nation)) shops.removeIf(s -> !s.nation.equalsIgnoreCase(nation));
        return obj("ShopResult", shopsResult(x, shops, q.page, q.pageSize), "FacetSellerAddrNationList", Catalogue.facet(nations),
                "DisplayYN", yn(!shops.isEmpty()));
    }

    private JsonObject brandsTab(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        List<Item> found = cat.select(q, true);
        JsonArray list = new JsonArray();
        List<Brand> brands = found.stream().map(i -> cat.brandByNo.get(i.brand)).distinct()
                .filter(b -> !"Y".equals(r.s("official_brand_yn")) || "Y".equals(b.official)).collect(Collectors.toList());
        for (Brand b : Catalogue.page(brands, q.page, q.pageSize)) {
            list.add(cat.brand(x, b, found.stream().filter(i -> i.brand.equals(b.no)).collect(Collectors.toList())));
        }
        return obj("BrandList", list, "TotalPageNo", Catalogue.pages(brands.size(), q.pageSize), "PageSize", q.pageSize,
                "OfficialBrandYN", Catalogue.firstNonEmpty(r.s("official_brand_yn"), "N"), "DisplayYN", yn(!brands.isEmpty()));
    }

    /** More goods of one shop (tab_type SHOP) or brand (BRAND) among the keyword's goods. */
    private Object tabMoreItems(Req r) {
        Query q = Query.of(r, cat);
        String value = r.s("condition_value");
        boolean shop = "SHOP".equals(r.s("tab_type"));
        q.extra = q.extra.and(i -> (shop ? i.shop : i.brand).equals(value));
        return cat.goodsPage(cat.ctx(r), cat.select(q, true), q.page, q.pageSize, "");
    }

    /** The search inside one section (deal pages, a shop ...): page_type picks which goods count. */
    private Object sectionSearch(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        String type = r.s("page_type").toUpperCase(Locale.ROOT);
        // the deal screens send their page type codes: T time sale, G group buy, D daily deal
        q.extra = q.extra.and(i -> type.equals("T") || type.contains("TIME") ? i.timeSale != null
                : type.equals("G") || type.contains("GROUP") ? i.groupBuy != null
                : type.equals("D") || type.contains("DAILY") ? i.dailyDeal != null : true);
        List<Item> section = cat.select(q, true);
        Query everywhere = Query.of(r, cat);
        List<Item> total = cat.select(everywhere, true);
        return obj("section_search_result", cat.goodsPage(x, section, q.page, q.pageSize, ""),
                "section_total_search_count", String.valueOf(section.size()),
                "section_total_search_page", String.valueOf(Catalogue.pages(section.size(), q.pageSize)),
                "total_search_result", cat.goodsList(x, top(total, 10), ""));
    }

    // ---- categories, best sellers, images -------------------------------------------------------------

    private JsonObject categoryTop(Ctx x, Query q) {
        List<Item> inCategory = cat.select(q, true);
        Set<String> brandWords = inCategory.stream().map(i -> cat.brandByNo.get(i.brand).name).collect(Collectors.toCollection(LinkedHashSet::new));
        Set<String> popular = new LinkedHashSet<>();
        for (Item i : inCategory) popular.add(Catalogue.tokens(i.keywords).get(0));
        JsonArray hot = new JsonArray();
        int rank = 1;
        for (String k : popular) hot.add(obj("keyword", k, "original_keyword", k, "rank_day", rank++, "count_day", cat.searchCounts.getOrDefault(k, 0)));
        return obj("BrandKeyword", new ArrayList<>(brandWords), "PopularKeyword", new ArrayList<>(popular),
                "GroupHotKeyword", hot, "ImageClassficationList", new JsonArray(),
                "DailyDeal", cat.goodsList(x, inCategory.stream().filter(i -> i.dailyDeal != null).collect(Collectors.toList()), "daily"),
                "GroupBuy", cat.goodsList(x, inCategory.stream().filter(i -> i.groupBuy != null).collect(Collectors.toList()), "group"),
                "DealPlus", new JsonArray(), "GroupBuyTitleLink", x.web + "/gmkt.inc/Mobile/Deal/GroupBuy.aspx", "SpecialTitleLink", "");
    }

    /** GetCategory_SearchItems_730: the goods of a category (and keyword/filters), sorted and paged. */
    private Object categorySearchItems(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        List<Item> all = cat.select(q, true);
        Query wide = Query.of(r, cat);
        wide.categories = categoryLarge(q.categories);
        List<Item> inLarge = cat.select(wide, true);
        return obj("CategoryPromotion", categoryTop(x, q), "SearchItems", cat.goodsPage(x, all, q.page, q.pageSize, ""),
                "SearchItemsPageInfo", cat.pageInfo(all.size(), q.page, q.pageSize),
                "CategorySearchItemsGroupResult", facets(x, inLarge), "CategorySearchItemsSetting", searchSetting(r, all),
                "BestSellerItems", cat.goodsList(x, top(all, 5), ""), "FitItems", new JsonArray(), "BidHtml", "");
    }

    /** The large categories of the given codes, so that facets show the sibling categories. */
    private Set<String> categoryLarge(Set<String> codes) {
        Set<String> out = new LinkedHashSet<>();
        for (Category c : cat.categories) {
            if (codes.contains(c.large) || codes.contains(c.medium) || codes.contains(c.small)) out.add(c.large);
        }
        return out;
    }

    private Object categoryByBrand(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        List<Item> all = cat.select(q, true);
        List<Brand> brands = all.stream().map(i -> cat.brandByNo.get(i.brand)).distinct().collect(Collectors.toList());
        JsonArray avenue = new JsonArray();
        for (Brand b : top(brands, 10)) avenue.add(cat.brand(x, b, all.stream().filter(i -> i.brand.equals(b.no)).collect(Collectors.toList())));
        return obj("TodaysDeal", cat.goodsList(x, all.stream().filter(i -> i.dailyDeal != null).collect(Collectors.toList()), "daily"),
                "CategoryBestSeller", cat.goodsList(x, top(all, 10), ""), "BrandListCount", brands.size(),
                "CategoryPromotion", categoryTop(x, q), "BrandAvenueInfo", avenue,
                "BrandAvenueTotalPageCount", Catalogue.pages(brands.size(), 10), "BrandAvenuePageSize", 10);
    }

    private Object categoryHotKeywords(Req r) {
        Query q = Query.of(r, cat);
        JsonArray a = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (Item i : cat.select(q, true)) {
            String k = Catalogue.tokens(i.keywords).get(0);
            if (seen.add(k)) a.add(obj("CTG", cat.category(i).large, "KEYWORD", k, "RELATED_CATEGORY", cat.category(i).small));
        }
        return a;
    }

    private Object brandAvenueMore(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        List<Item> all = cat.select(q, true);
        List<Brand> brands = all.stream().map(i -> cat.brandByNo.get(i.brand)).distinct().collect(Collectors.toList());
        JsonArray a = new JsonArray();
        for (Brand b : Catalogue.page(brands, q.page, q.pageSize)) a.add(cat.brand(x, b, all.stream().filter(i -> i.brand.equals(b.no)).collect(Collectors.toList())));
        return a;
    }

    private Object categoryBrandList(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        List<Item> all = cat.select(q, true);
        JsonArray a = new JsonArray();
        int priority = 1;
        for (Brand b : all.stream().map(i -> cat.brandByNo.get(i.brand)).distinct().collect(Collectors.toList())) {
            JsonObject o = cat.brand(x, b, all.stream().filter(i -> i.brand.equals(b.no)).collect(Collectors.toList()));
            o.addProperty("PRIORITY", String.valueOf(priority++));
            o.addProperty("DESCRIPTION", b.name);
            o.addProperty("SHOW_SHOPPING_TALK_YN", "N");
            o.addProperty("BRAND_CLUB_DISPLAY_YN", "N");
            o.addProperty("BRAND_COUPON_YN", "N");
            a.add(o);
        }
        return a;
    }

    private Object categoryShops(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        List<Shop> shops = shopsOf(cat.select(q, true));
        Map<String, String[]> nations = new LinkedHashMap<>();
        for (Shop s : shops) Catalogue.count(nations, s.nation, cat.nationName(s.nation));
        String nation = r.s("seller_addr_nation");
        if (!nation.isEmpty() && !"ALL".equalsIgnoreCase(nation)) shops.removeIf(s -> !s.nation.equalsIgnoreCase(nation));
        if ("Y".equals(r.s("prime_seller_yn"))) shops.removeIf(s -> !"POWER".equals(s.grade));
        return obj("ShopResult", shopsResult(x, shops, q.page, q.pageSize),
                "FacetLocationList", shops.stream().map(s -> s.addr).distinct().collect(Collectors.toList()),
                "FacetSellerAddrNationList", Catalogue.facet(nations));
    }

    /** The landing of a category group: its large categories with their goods, deals and shops. */
    private Object groupCategory(Req r) {
        Ctx x = cat.ctx(r);
        String group = r.s("group_code");
        Query q = new Query();
        q.group = group;
        q.shipTo = r.s("ship_to");
        List<Item> all = cat.select(q, true);
        Map<String, List<Item>> byLarge = new LinkedHashMap<>();
        for (Item i : all) byLarge.computeIfAbsent(cat.category(i).large, k -> new ArrayList<>()).add(i);
        JsonArray qcash = new JsonArray(), zone = new JsonArray(), premium = new JsonArray();
        for (Map.Entry<String, List<Item>> e : byLarge.entrySet()) {
            Category c = cat.category(e.getValue().get(0));
            qcash.add(obj("GdlcCode", c.large, "GdlcName", c.largeName, "FirstItem", cat.goods(x, e.getValue().get(0), ""),
                    "CategoryItem", cat.goodsList(x, top(e.getValue(), 6), ""), "CategorySpecial", new JsonArray()));
        }
        for (Brand b : all.stream().map(i -> cat.brandByNo.get(i.brand)).distinct().collect(Collectors.toList())) {
            zone.add(obj("SeqNo", b.no, "Title", b.name, "Action", x.web + "/brand/" + b.no, "Type", "B", "IconImage", cat.img(x.base, "brand", b.no)));
        }
        for (Shop s : shopsOf(all)) {
            List<Item> its = all.stream().filter(i -> i.shop.equals(s.custNo)).collect(Collectors.toList());
            JsonArray goods = new JsonArray();
            for (Item i : top(its, 3)) goods.add(obj("GoodsNo", i.gdNo, "GoodsImage", cat.img(x.base, "goods", i.gdNo), "GoodsAdultYN", "N", "GoodsLandingURL", cat.goodsUrl(x.web, i)));
            premium.add(obj("seller_shop_info", obj("ShopImage", cat.img(x.base, "shop", s.custNo), "Title", s.name, "ShopLandingURL", x.web + "/shop/" + s.domain,
                    "CouponYN", s.coupon, "SellerGrade", s.grade, "GoodsList", goods), "seller_item_list", cat.goodsList(x, top(its, 3), "")));
        }
        JsonArray hot = new JsonArray();
        int rank = 1;
        for (String k : all.stream().map(i -> Catalogue.tokens(i.keywords).get(0)).distinct().collect(Collectors.toList())) {
            hot.add(obj("keyword", k, "original_keyword", k, "rank_day", rank++, "count_day", cat.searchCounts.getOrDefault(k, 0)));
        }
        List<Item> bestValue = all.stream().sorted(Comparator.comparingDouble(i -> i.price / i.retail)).collect(Collectors.toList());
        return obj("GroupGroupBuyItem", cat.goodsList(x, all.stream().filter(i -> i.groupBuy != null).collect(Collectors.toList()), "group"),
                "GroupBrandZone", zone, "GroupCategoryQcashContents", qcash, "GroupHotKeyword", hot, "GroupSpecial", new JsonArray(),
                "GroupPremiumShop", premium, "GroupQstyleToday", new JsonArray(), "GroupQstyleBrandStyle", new JsonArray(),
                "GroupTodayDealItem", cat.goodsList(x, all.stream().filter(i -> i.dailyDeal != null).collect(Collectors.toList()), "daily"),
                "GroupGroupBuyTitleLink", x.web + "/gmkt.inc/Mobile/Deal/GroupBuy.aspx", "GroupSpecialTitleLink", "",
                "GroupCategoryList", groupList(x), "FitItems", new JsonArray(), "BidHtml", "",
                "BestValueItems", cat.goodsList(x, top(bestValue, 10), ""), "BestValueTitle", "Best value in " + cat.groupName(group));
    }

    private Object bestSeller(Req r) {
        Ctx x = cat.ctx(r);
        int max = r.i("best_seller_max_count", 50);
        List<Item> best = cat.bestSellers(r.s("group_code"), r.s("ship_to"));
        List<Item> bestValue = best.stream().sorted(Comparator.comparingDouble(i -> i.price / i.retail)).collect(Collectors.toList());
        return obj("BestSellerItems", cat.goodsList(x, top(best, max), ""), "BestValueItems", cat.goodsList(x, top(bestValue, max), ""),
                "BestSellerMaleItems", cat.goodsList(x, top(byGender(best, "M"), max), ""),
                "BestSellerFemaleItems", cat.goodsList(x, top(byGender(best, "F"), max), ""),
                "FitItems", cat.goodsList(x, cat.itemsOf(Query.codes(r.s("fit_item_nos"))), ""), "BestSellerHtml", "", "BestSellerBidHtml", "");
    }

    private JsonObject imageResult(Ctx x, List<Item> all, int page, int size) {
        // DumyData[0]: the found goods' sub-categories, which the result list's sub-category row always reads.
        Map<String, String[]> small = new LinkedHashMap<>();
        for (Item i : all) Catalogue.count(small, cat.category(i).small, cat.category(i).smallName);
        JsonArray groups = new JsonArray();
        groups.add(Catalogue.facet(small));
        return obj("ResultList", cat.goodsPage(x, all, page, size, ""),
                "PageInfo", obj("DispType", "G", "PageSize", size, "CurPage", page, "TotalPage", Catalogue.pages(all.size(), size),
                        "TotalSize", all.size(), "AllItemCount", all.size(), "DomesticItemCount", all.size(), "GlobalItemCount", 0),
                "DumyData", groups);
    }

    /** Goods of the categories given, ranked by the keyword chosen (choice_no) then by sales. */
    private Object categoryImageSearch(Req r) {
        Query q = Query.of(r, cat);
        String choice = r.s("choice_no");
        List<Item> all = cat.select(q, true);
        if (!choice.isEmpty()) all.sort(Comparator.comparingInt((Item i) -> cat.matches(i, choice) ? 0 : 1).thenComparingInt(i -> -i.sold));
        return imageResult(cat.ctx(r), all, q.page, q.pageSize);
    }

    /** Image search: the category's goods ordered by how close their colour is to the uploaded image's. */
    private Object imageSearch(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        q.keyword = "";
        String url = r.s("image_url");
        Catalogue.Upload u = cat.uploads.get(url.substring(url.lastIndexOf('/') + 1));
        List<Item> all = cat.select(q, true);
        if (u != null && u.image != null) {
            Color c = Catalogue.averageColor(u.image);
            all.sort(Comparator.comparingDouble(i -> Catalogue.colorDistance(c, Color.decode(i.color))));
        }
        return obj("SearchItems", imageResult(x, all, q.page, q.pageSize), "BestSellerItems", cat.goodsList(x, top(cat.bestSellers("", ""), 10), ""));
    }

    private Object additionalImages(Req r) {
        Item i = cat.itemsByNo.get(r.s("gd_no"));
        JsonArray a = new JsonArray();
        if (i == null) return a;
        for (int n = 1; n <= 3; n++) {
            String img = cat.img(r.base(), "goods", i.gdNo) + "?view=" + n;
            a.add(obj("__type", "ImageData", "additional_img_l_url", img, "additional_img_s_url", img));
        }
        return a;
    }

    // ---- deals -----------------------------------------------------------------------------------------

    /** Deal goods of a kind, narrowed by the keyword, the deal category group (ctg) and ship-to. */
    private List<Item> dealItems(Req r, java.util.function.Predicate<Item> kind) {
        Query q = Query.of(r, cat);
        q.extra = q.extra.and(kind);
        return cat.select(q, true);
    }

    private JsonArray dealBanners(Ctx x) {
        JsonArray a = new JsonArray();
        for (Banner b : cat.banners) {
            if (b.place.equals("qspecial")) a.add(obj("BannerImage", cat.img(x.base, "banner", "banner" + b.no), "BannerImageLinkURL", x.web + b.link, "BannerHtml", ""));
        }
        return a;
    }

    private int dealPageSize(Req r, int total) {
        int size = r.i("page_size", 0);
        return size <= 0 ? Math.max(1, total) : size;
    }

    private Object dailyDeal(Req r) {
        Ctx x = cat.ctx(r);
        List<Item> all = dealItems(r, i -> i.dailyDeal != null);
        int size = dealPageSize(r, all.size());
        return obj("BannerList", dealBanners(x), "DealItemList", goodsPage(x, all, r.i("page_no", 1), size, "daily"),
                "DealPlus", new JsonArray(), "FitItemList", new JsonArray(), "PageSize", String.valueOf(size),
                "RecommendItems", cat.goodsList(x, top(cat.bestSellers("", ""), 6), ""),
                "is_all_re_search", yn(all.isEmpty()), "DailyDealBidHtml", "");
    }

    private JsonArray goodsPage(Ctx x, List<Item> all, int page, int size, String dealType) {
        return cat.goodsPage(x, all, page, size, dealType);
    }

    private Object groupBuy(Req r) {
        Ctx x = cat.ctx(r);
        List<Item> all = dealItems(r, i -> i.groupBuy != null);
        List<Item> plus = all.stream().filter(i -> i.groupBuy.nowQty >= i.groupBuy.minQty).collect(Collectors.toList());
        int size = dealPageSize(r, all.size());
        return obj("BannerList", dealBanners(x), "GroupBuyItemList", goodsPage(x, all, r.i("page_no", 1), size, "group"),
                "DealItemsList", goodsPage(x, all, r.i("page_no", 1), size, "group"), "GroupBuyPlusItemList", cat.goodsList(x, plus, "group"),
                "ItemCount", all.size(), "PlusItemCount", String.valueOf(plus.size()), "is_share_plus_item_yn", "N",
                "is_all_re_search", yn(all.isEmpty()), "KeywordBanner", "", "KeywordBannerLandingURL", "", "GroupBuyBidHtml", "",
                "RecommendItems", cat.goodsList(x, top(cat.bestSellers("", ""), 6), ""), "SharePlusItems", new JsonArray());
    }

    private Object groupBuyPlusMore(Req r) {
        List<Item> plus = dealItems(r, i -> i.groupBuy != null && i.groupBuy.nowQty >= i.groupBuy.minQty);
        return goodsPage(cat.ctx(r), plus, r.i("page_no", 1), 20, "group");
    }

    /** Time sale: the goods on sale now, and the next two slots' goods, each with its slot's start; gender W/M picks the goods. */
    private Object timeSale(Req r) {
        Ctx x = cat.ctx(r);
        String gender = "M".equalsIgnoreCase(r.s("gender")) ? "M" : r.s("gender").isEmpty() ? "" : "F";
        List<Item> all = dealItems(r, i -> i.timeSale != null);
        if (!gender.isEmpty()) all = byGender(all, gender);
        Map<ZonedDateTime, List<Item>> bySlot = new java.util.TreeMap<>();
        for (Item i : all) bySlot.computeIfAbsent(cat.slot(i.timeSale.startHour, i.timeSale.hours)[0], k -> new ArrayList<>()).add(i);
        List<Item> ongoing = all.stream().filter(i -> cat.onNow(i.timeSale)).collect(Collectors.toList());
        List<ZonedDateTime> upcoming = bySlot.keySet().stream().filter(t -> t.isAfter(cat.now())).collect(Collectors.toList());
        int size = dealPageSize(r, all.size());
        JsonObject o = obj("BannerList", dealBanners(x), "PageSize", String.valueOf(size), "TotalPageCount", String.valueOf(Catalogue.pages(ongoing.size(), size)),
                "Ongoing", goodsPage(x, ongoing, r.i("page_no", 1), size, "time"), "GlobalTimeSaleTime", "",
                "RecommendItems", cat.goodsList(x, top(cat.bestSellers("", ""), 6), ""), "is_all_re_search", yn(all.isEmpty()), "TimeSaleBidHtml", "");
        if (!ongoing.isEmpty()) o.addProperty("OngoingTime", Catalogue.gmt(cat.slot(ongoing.get(0).timeSale.startHour, ongoing.get(0).timeSale.hours)[0]));
        for (int k = 0; k < 2 && k < upcoming.size(); k++) {
            o.addProperty("Upcoming" + (k + 1) + "Time", Catalogue.gmt(upcoming.get(k)));
            o.add("Upcoming" + (k + 1), cat.goodsList(x, bySlot.get(upcoming.get(k)), "time"));
        }
        return o;
    }

    private Object todaysSale(Req r) {
        Ctx x = cat.ctx(r);
        List<Item> bulk = deals(i -> i.bulkDeal != null);
        return obj("DealPlus", new JsonArray(), "DailyDeal", cat.goodsList(x, deals(i -> i.dailyDeal != null), "daily"),
                "TimeSale", cat.goodsList(x, deals(i -> i.timeSale != null && cat.onNow(i.timeSale)), "time"),
                "BulkDeal", cat.goodsList(x, top(bulk, 10), "bulk"), "RouletteChance", new JsonArray(),
                "QSpecialBanner", bannerList(x, "qspecial"), "GroupBuy", cat.goodsList(x, deals(i -> i.groupBuy != null), "group"),
                "BulkDealTotalPageCount", Catalogue.pages(bulk.size(), 10), "BulkDealPageSize", 10, "BulkDealShipTo", "",
                "FitItems", cat.goodsList(x, cat.itemsOf(Query.codes(r.s("fit_items"))), ""), "DealBidHtml", "");
    }

    private Object bulkDeals(Req r) {
        List<Item> bulk = dealItems(r, i -> i.bulkDeal != null);
        return goodsPage(cat.ctx(r), bulk, r.i("page_no", 1), Math.max(1, r.i("page_size", 10)), "bulk");
    }

    // ---- style curation ----------------------------------------------------------------------------------

    private Object brandLiveCasts(Req r) {
        Ctx x = cat.ctx(r);
        JsonArray a = new JsonArray();
        for (Catalogue.LiveCast l : cat.livecasts) {
            Shop s = cat.shopByNo.get(l.shop);
            List<Item> its = cat.itemsOf(l.items);
            Brand b = its.isEmpty() ? null : cat.brandByNo.get(its.get(0).brand);
            String ctg = r.s("ctg_code");
            if (!ctg.isEmpty() && its.stream().noneMatch(i -> cat.inCategories(i, List.of(ctg)) || cat.category(i).group.equals(ctg))) continue;
            a.add(obj("OwnerCustNo", l.shop, "BrandName", b == null ? "" : b.name, "BrandNo", b == null ? "" : b.no,
                    "BrandLogoImageURL", b == null ? "" : cat.img(x.base, "brand", b.no), "BrandURL", b == null ? "" : x.web + "/brand/" + b.no,
                    "ThumbNailImageUrl", cat.img(x.base, "live", l.onairNo), "LiveCastTitle", l.title,
                    "LiveCastUrl", x.web + "/gmkt.inc/Mobile/Live/LiveCast.aspx?onair_no=" + l.onairNo, "SellerShopTitle", s.name,
                    "SellerShopURL", x.web + "/shop/" + s.domain, "ItemCount", String.valueOf(its.size()), "BrandClubDisplayYN", "N",
                    "BrandCouponYN", yn(!l.coupons.isEmpty()), "SellerGrade", s.grade, "OfficialBrandYN", b == null ? "N" : b.official,
                    "OwnerYN", yn(member(r) != null && l.shop.equals(member(r).sellerShop))));
        }
        return a;
    }

    private JsonObject contentsItem(String seq, String title, String action, String icon, String group) {
        return obj("CategoryGroup", group, "SeqNo", seq, "Title", title, "Text", title, "Action", action, "IconImage", icon,
                "Priority", seq, "ShoppingTalkYN", "N", "BrandGroup", "");
    }

    private Object topNavi(Req r) {
        Ctx x = cat.ctx(r);
        JsonArray a = new JsonArray();
        a.add(contentsItem("0", "Home", x.web + "/gmkt.inc/Mobile/Qstyle/Default.aspx", "", ""));
        for (Catalogue.Group g : cat.groups) {
            a.add(contentsItem(g.code, g.name, x.web + "/gmkt.inc/Mobile/QStyle/QstyleCategory.aspx?g=" + g.code, cat.img(x.base, "group", "g" + g.code), g.code));
        }
        return a;
    }

    private Object fashionCategories(Req r) {
        Ctx x = cat.ctx(r);
        JsonArray a = new JsonArray();
        for (Catalogue.Group g : cat.groups) {
            Map<String, JsonObject> large = new LinkedHashMap<>(), medium = new LinkedHashMap<>();
            for (Category c : cat.categories) {
                if (!c.group.equals(g.code)) continue;
                long count = cat.items.stream().filter(i -> cat.category(i).large.equals(c.large)).count();
                large.putIfAbsent(c.large, obj("CategoryName", c.largeName, "CategoryCode", c.large, "ParentCategoryCode", g.code,
                        "ConnectUrl", x.web + "/gmkt.inc/Mobile/Category/Default.aspx?gdlc_cd=" + c.large, "CategoryType", "L", "ResultCount", count));
                medium.putIfAbsent(c.medium, obj("CategoryName", c.mediumName, "CategoryCode", c.medium, "ParentCategoryCode", c.large,
                        "ConnectUrl", x.web + "/gmkt.inc/Mobile/Category/Default.aspx?gdmc_cd=" + c.medium, "CategoryType", "M"));
            }
            JsonArray ranks = new JsonArray();
            int p = 1;
            for (Brand b : cat.bestSellers(g.code, "").stream().map(i -> cat.brandByNo.get(i.brand)).distinct().collect(Collectors.toList())) {
                ranks.add(obj("PRIORITY", String.valueOf(p++), "BRAND_NM", b.name, "BRAND_NO", b.no, "BRAND_SCALE", "L",
                        "BRAND_URL", x.web + "/brand/" + b.no, "LOGO_IMAGE", cat.img(x.base, "brand", b.no)));
            }
            a.add(obj("GroupCategoryName", g.name, "GroupCategoryCode", g.code, "LargeCategoryList", new ArrayList<>(large.values()),
                    "MediumCategoryList", new ArrayList<>(medium.values()), "GroupCategoryBrandRank", ranks,
                    "GroupCategoryBrandZone", new JsonArray(), "GroupCategoryPremiumShop", new JsonArray()));
        }
        return a;
    }

    /** Style themes: one per medium category, showing its three best goods. */
    private Object themes(Req r) {
        Ctx x = cat.ctx(r);
        String category = r.s("category_cd");
        String keyword = r.s("keyword");
        Map<String, List<Item>> byMedium = new LinkedHashMap<>();
        for (Item i : cat.items) {
            Category c = cat.category(i);
            if (!category.isEmpty() && !"0".equals(category) && !c.group.equals(category) && !cat.inCategories(i, List.of(category))) continue;
            if (!keyword.isEmpty() && !cat.matches(i, keyword)) continue;
            byMedium.computeIfAbsent(c.medium, k -> new ArrayList<>()).add(i);
        }
        List<JsonObject> themes = new ArrayList<>();
        for (Map.Entry<String, List<Item>> e : byMedium.entrySet()) {
            List<Item> its = e.getValue();
            Category c = cat.category(its.get(0));
            JsonObject t = obj("SlotNo", c.medium, "Title", c.mediumName + " picks", "PenName", cat.shopByNo.get(its.get(0).shop).name,
                    "StyleType", "T", "DispType", "I", "ImageBanner1", cat.img(x.base, "goods", its.get(0).gdNo),
                    "TotalPageView", its.stream().mapToInt(i -> i.sold).sum(), "SpecialLikeCount", its.stream().mapToInt(i -> i.reviews).sum(),
                    "CategoryGroup", c.group, "DirectURL", x.web + "/gmkt.inc/Mobile/Category/Default.aspx?gdmc_cd=" + c.medium,
                    "ProfileImage", cat.img(x.base, "shop", its.get(0).shop), "DisplayYN", "Y");
            for (int k = 0; k < 3 && k < its.size(); k++) t.add("GoodsItem" + (k + 1), cat.goods(x, its.get(k), ""));
            themes.add(t);
        }
        if ("L".equals(r.s("order_type"))) themes.sort(Comparator.comparingInt(t -> -t.get("SpecialLikeCount").getAsInt()));
        int page = Math.max(1, r.i("page_no", 1)), size = Math.max(1, r.i("page_size", 20));
        return obj("ThemeList", Catalogue.page(themes, page, size), "ThemeTotalCount", String.valueOf(themes.size()),
                "BannerList", new JsonArray(), "BannerTotalCount", "0");
    }

    private Object talkItems(Req r) {
        Query q = Query.of(r, cat);
        q.sort = "most_reviewed".equals(r.s("sort_by")) ? "most_reviewed" : "rank_point";
        List<Item> all = cat.select(q, true).stream().filter(i -> i.reviews > 0).collect(Collectors.toList());
        return obj("TOTAL_CNT", String.valueOf(all.size()), "ITEM_LIST", cat.goodsPage(cat.ctx(r), all, q.page, q.pageSize, ""));
    }

    /** Shopping talk posts: one per reviewed goods item, with the recommends that callers gave. */
    private Object talkPosts(Req r) {
        Ctx x = cat.ctx(r);
        Query q = Query.of(r, cat);
        List<Item> all = cat.select(q, true).stream().filter(i -> i.reviews > 0).collect(Collectors.toList());
        if ("recommend".equalsIgnoreCase(r.s("sort_by"))) all.sort(Comparator.comparingInt(i -> -cat.set(cat.postRecommends, i.gdNo).size()));
        JsonArray posts = new JsonArray();
        for (Item i : Catalogue.page(all, q.page, q.pageSize)) {
            Shop s = cat.shopByNo.get(i.shop);
            Set<String> rec = cat.set(cat.postRecommends, i.gdNo);
            posts.add(obj("Post_no", i.gdNo, "Title", i.name, "Img_url", cat.img(x.base, "goods", i.gdNo), "Pen_name", s.name,
                    "Reg_id", s.domain, "Login_id", s.domain, "Cust_no", s.custNo, "Encrypt_reg_cust_no", s.custNo,
                    "Recommend_cnt", String.valueOf(rec.size()), "Recommended_yn", yn(rec.contains(x.key)), "Reply_cnt", String.valueOf(i.reviews),
                    "Reg_dt", i.registered, "Type", "P", "Grade", s.grade, "Profile_img", cat.img(x.base, "shop", s.custNo),
                    "Post_landing_url", cat.goodsUrl(x.web, i), "Non_tag_comment", i.keywords, "Total_cnt", String.valueOf(all.size())));
        }
        return obj("POST_LIST", posts, "TOTAL_CNT", String.valueOf(all.size()));
    }

    private Object recommendPost(Req r) {
        String post = r.s("post_no");
        if (!cat.itemsByNo.containsKey(post)) return obj("ResultCode", -1, "ResultMsg", "no such post");
        Set<String> rec = cat.set(cat.postRecommends, post);
        String who = cat.stateKey(r.authKey());
        if ("Y".equals(r.s("flag"))) rec.add(who);
        else rec.remove(who);
        return obj("ResultCode", 0, "ResultMsg", String.valueOf(rec.size()));
    }
}
