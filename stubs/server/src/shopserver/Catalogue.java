/*
 * The stand-in shop server's data: the catalogue file, the state that calls change while the server
 * runs (wishes, cart, follows, likes, coupons, chat, uploads, searches), the item query (keyword,
 * filters, sort, page) and the JSON shapes that the app's entities read for goods, shops and brands.
 */
package shopserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Catalogue {

    // ---- the catalogue file (snake_case keys map to these fields) ------------------------------

    static final class Nation { String code, name, show; }
    static final class Currency { String code, symbol; double perBase; }
    static final class Group { String code, name; }
    static final class Category { String gender, group, large, largeName, medium, mediumName, small, smallName; }
    static final class Brand { String no, name, official, color; }
    static final class Shop { String custNo, name, domain, nation, addr, grade, coupon, x, y; }
    static final class Deal { double price; int startHour, hours, limit, remain, minQty, maxQty, nowQty; double rate; }
    static final class Item {
        String gdNo, name, keywords, category, brand, shop, shipFrom, color, registered, options;
        double price, retail;
        List<String> shipTo;
        int sold, reviews, rating;
        Deal dailyDeal, timeSale, groupBuy, bulkDeal;
    }
    static final class Member {
        String keyValue, custNo, loginId, name, gender, seller, sellerShop, affiliateCode;
        double qcoin, qcash;
        int cashbackEvents, coupons, ordersOnDelivery, ordersDelivered;
    }
    static final class Banner { String place, no, title, link, color; }
    static final class Corner { String title, action, color; }
    static final class EventKeyword { String keyword, eid, shop; }
    static final class Coupon { String eid, name, unit; double cost, minPrice; }
    static final class Gift { String tid, title; int amount; }
    static final class LiveCast {
        String onairNo, roomNo, title, shop, onair, video;
        List<String> items;
        int startHour, hours;
        List<Coupon> coupons;
        List<Gift> gifts;
    }
    static final class Notice { String type, message, url; }
    static final class ThirdPartyApp { String key, id, name, platform, description, privateLevel, version, signature; }

    String timeZone, baseCurrency, appVersion;
    Notice notice;
    volatile Notice replyNotice;
    List<String> appKeyHashes;
    List<Nation> nations;
    List<Currency> currencies;
    List<Group> groups;
    List<Category> categories;
    List<Brand> brands;
    List<Shop> shops;
    List<Item> items;
    List<Member> members;
    List<Banner> banners;
    List<Corner> keyCorners;
    List<EventKeyword> eventKeywords;
    List<LiveCast> livecasts;
    List<ThirdPartyApp> thirdPartyApps;

    static Catalogue load(Path file) throws IOException {
        Catalogue c = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(Files.readString(file), Catalogue.class);
        c.init();
        return c;
    }

    // ---- state that the app's calls change ----------------------------------------------------

    static final class Upload {
        String id, name, contentType;
        byte[] bytes;
        BufferedImage image;
        int width, height, logNo;
        Map<String, String> params;
    }

    /** Per login key ("" = guest): wished goods, cart goods and counts, followed shops. */
    final transient Map<String, Set<String>> wishes = new ConcurrentHashMap<>();
    final transient Map<String, Map<String, Integer>> carts = new ConcurrentHashMap<>();
    final transient Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    final transient Map<String, Set<String>> unfollowedTweets = new ConcurrentHashMap<>();
    final transient Map<String, Set<String>> favoriteSpecials = new ConcurrentHashMap<>();
    final transient Map<String, Set<String>> likes = new ConcurrentHashMap<>();          // onair_no -> keys
    final transient Map<String, Set<String>> couponsTaken = new ConcurrentHashMap<>();   // key -> eids
    final transient Map<String, Set<String>> watchers = new ConcurrentHashMap<>();       // onair_no -> keys watching
    final transient Map<String, List<JsonObject>> chat = new ConcurrentHashMap<>();      // room -> messages
    final transient Map<String, Integer> searchCounts = new ConcurrentHashMap<>();       // keyword -> searches
    final transient Map<String, Integer> goodsClicks = new ConcurrentHashMap<>();        // onair_no/gd_no -> clicks
    final transient Map<String, Integer> giftsGiven = new ConcurrentHashMap<>();         // onair_no -> amount
    final transient Map<String, Set<String>> postRecommends = new ConcurrentHashMap<>(); // post_no -> keys
    final transient Map<String, String> shortUrls = new ConcurrentHashMap<>();
    final transient Map<String, JsonObject> pushDevices = new ConcurrentHashMap<>();
    final transient Map<String, String> qids = new ConcurrentHashMap<>();
    final transient Map<String, String> schemeInfos = new ConcurrentHashMap<>();
    final transient Map<String, Upload> uploads = new ConcurrentHashMap<>();
    final transient List<JsonObject> accessLog = new ArrayList<>();
    final transient AtomicInteger sequence = new AtomicInteger(1000);

    final transient Map<String, Item> itemsByNo = new LinkedHashMap<>();
    final transient Map<String, Category> categoryBySmall = new LinkedHashMap<>();
    final transient Map<String, Brand> brandByNo = new LinkedHashMap<>();
    final transient Map<String, Shop> shopByNo = new LinkedHashMap<>();

    private void init() {
        for (Item i : items) itemsByNo.put(i.gdNo, i);
        for (Category c : categories) categoryBySmall.put(c.small, c);
        for (Brand b : brands) brandByNo.put(b.no, b);
        for (Shop s : shops) shopByNo.put(s.custNo, s);
    }

    Set<String> set(Map<String, Set<String>> m, String key) {
        return m.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    Member member(String key) {
        if (key == null || key.isEmpty()) return null;
        for (Member m : members) if (m.keyValue.equals(key) || m.custNo.equals(key)) return m;
        return null;
    }

    /** The state key of a caller: its member's key, else its own key, else "" (guest). */
    String stateKey(String authKey) {
        Member m = member(authKey);
        return m != null ? m.keyValue : authKey == null ? "" : authKey;
    }

    Upload store(byte[] bytes, String contentType, String name, Map<String, String> params) {
        Upload u = new Upload();
        u.logNo = sequence.incrementAndGet();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        u.id = "u" + u.logNo + ext.toLowerCase(Locale.ROOT);
        u.name = name;
        u.contentType = contentType;
        u.bytes = bytes;
        u.params = params;
        u.image = ShopServer.readImage(bytes);
        if (u.image != null) {
            u.width = u.image.getWidth();
            u.height = u.image.getHeight();
        }
        uploads.put(u.id, u);
        return u;
    }

    // ---- lookups --------------------------------------------------------------------------------

    Category category(Item i) {
        return categoryBySmall.get(i.category);
    }

    String groupName(String code) {
        for (Group g : groups) if (g.code.equals(code)) return g.name;
        return "";
    }

    String nationName(String code) {
        for (Nation n : nations) if (n.code.equalsIgnoreCase(code)) return n.name;
        return code;
    }

    /** Units of the base currency per unit of the given currency (1 for unknown codes). */
    double toBase(String currency) {
        for (Currency c : currencies) if (c.code.equalsIgnoreCase(currency) && c.perBase > 0) return 1 / c.perBase;
        return 1;
    }

    Color colorOf(String key) {
        Item i = itemsByNo.get(key);
        String hex = i != null ? i.color : null;
        if (hex == null && brandByNo.containsKey(key)) hex = brandByNo.get(key).color;
        for (Banner b : banners) if (hex == null && ("banner" + b.no).equals(key)) hex = b.color;
        for (Corner c : keyCorners) if (hex == null && ("corner" + keyCorners.indexOf(c)).equals(key)) hex = c.color;
        if (hex != null) return Color.decode(hex);
        return Color.getHSBColor((key.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
    }

    static Color averageColor(BufferedImage img) {
        long r = 0, g = 0, b = 0, n = 0;
        int step = Math.max(1, Math.max(img.getWidth(), img.getHeight()) / 64);
        for (int y = 0; y < img.getHeight(); y += step) {
            for (int x = 0; x < img.getWidth(); x += step) {
                int rgb = img.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
                n++;
            }
        }
        return n == 0 ? Color.GRAY : new Color((int) (r / n), (int) (g / n), (int) (b / n));
    }

    static double colorDistance(Color a, Color b) {
        int dr = a.getRed() - b.getRed(), dg = a.getGreen() - b.getGreen(), db = a.getBlue() - b.getBlue();
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    // ---- time: sale hours are hours of the day in the catalogue's time zone --------------------

    static final DateTimeFormatter GMT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.0000000Z'");

    ZonedDateTime now() {
        return ZonedDateTime.now(ZoneId.of(timeZone));
    }

    ZonedDateTime todayAt(int hour) {
        return now().toLocalDate().atStartOfDay(ZoneId.of(timeZone)).plusHours(hour);
    }

    static String gmt(ZonedDateTime t) {
        return t.withZoneSameInstant(ZoneId.of("UTC")).format(GMT);
    }

    /** The [start, end) of a deal's slot today, or tomorrow when today's has passed. */
    ZonedDateTime[] slot(int startHour, int hours) {
        ZonedDateTime start = todayAt(startHour);
        if (!now().isBefore(start.plusHours(hours))) start = start.plusDays(1);
        return new ZonedDateTime[]{start, start.plusHours(hours)};
    }

    boolean onNow(Deal timeSale) {
        ZonedDateTime[] s = slot(timeSale.startHour, timeSale.hours);
        return !now().isBefore(s[0]);
    }

    // ---- item query -------------------------------------------------------------------------------

    /** The words a keyword search looks at: name, keywords, brand, shop, medium and small category names. */
    String searchText(Item i) {
        Category c = category(i);
        Brand b = brandByNo.get(i.brand);
        Shop s = shopByNo.get(i.shop);
        return String.join(" ", i.name, i.keywords, b == null ? "" : b.name, s == null ? "" : s.name,
                c == null ? "" : c.mediumName + " " + c.smallName).toLowerCase(Locale.ROOT);
    }

    static List<String> tokens(String keyword) {
        List<String> out = new ArrayList<>();
        for (String t : keyword.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!t.isEmpty()) out.add(t);
        return out;
    }

    /** True when every token starts a word of the item's search text. */
    boolean matches(Item i, String keyword) {
        List<String> words = tokens(searchText(i));
        for (String t : tokens(keyword)) {
            boolean hit = false;
            for (String w : words) if (w.startsWith(t)) { hit = true; break; }
            if (!hit) return false;
        }
        return true;
    }

    /** How well the keyword fits: a token at the start of a name word counts more than elsewhere. */
    int accuracy(Item i, String keyword) {
        int score = 0;
        List<String> nameWords = tokens(i.name);
        for (String t : tokens(keyword)) for (String w : nameWords) if (w.startsWith(t)) score += w.equals(t) ? 3 : 2;
        return score;
    }

    /** Filters of a goods query, read from the parameter names the app's calls use. */
    static final class Query {
        String keyword = "", shipTo = "", shipFrom = "", sort = "rank_point", currency = "INR";
        Set<String> categories = new HashSet<>(), brands = new HashSet<>(), shops = new HashSet<>();
        String group = "";
        double minPrice, maxPrice;
        int page = 1, pageSize = 20;
        Predicate<Item> extra = i -> true;

        Query() {
        }

        Query(String sort) {
            this.sort = sort;
        }

        static Query of(ShopServer.Req r, Catalogue cat) {
            Query q = new Query();
            q.keyword = String.join(" ", firstNonEmpty(r.s("search_keyword"), r.s("keyword")), r.s("addition_search_keyword")).trim();
            q.shipTo = firstNonEmpty(r.s("ship_to"), r.s("shipto"));
            q.shipFrom = firstNonEmpty(r.s("ship_from"), r.s("goods_origin_nation_cd"));
            q.sort = firstNonEmpty(r.s("sort_type"), r.s("sort"), "rank_point");
            q.currency = firstNonEmpty(r.header("Sytador-Currency"), cat.baseCurrency);
            // "large|medium|small" names one category by its most specific code; commas list alternatives
            String cds = r.s("category_cds");
            if (cds.contains("|")) {
                String[] levels = cds.split("\\|");
                for (String c : levels) if (!c.trim().isEmpty()) cds = c.trim();
                if (cds.contains("|")) cds = "";
            }
            for (String c : (cds + "," + firstNonEmpty(r.s("gdsc_cd"), r.s("gdmc_cd"), r.s("gdlc_cd")) + "," + r.s("ctg_code")).split(",")) {
                if (!c.trim().isEmpty() && !"0".equals(c.trim())) q.categories.add(c.trim());
            }
            q.group = firstNonEmpty(r.s("group_code"), r.s("ctg"));
            if ("0".equals(q.group)) q.group = "";
            q.brands.addAll(codes(r.s("brand_nos")));
            q.shops.addAll(codes(r.s("sell_cust_nos")));
            double toBase = cat.toBase(q.currency);
            q.minPrice = parse(r.s("min_price")) * toBase;
            q.maxPrice = parse(r.s("max_price")) * toBase;
            // search_filters: delivery|...|deals (time sale, daily deal, group buy as Y/N)|minimum rating|official brand
            String[] f = r.s("search_filters").split("\\|", -1);
            String deals = f.length > 4 ? f[4] : "";
            int minRating = f.length > 5 ? (int) parse(f[5]) : 0;
            boolean official = f.length > 6 && "Y".equalsIgnoreCase(f[6]);
            q.extra = i -> (!deals.contains("Y") || (flag(deals, 0) && i.timeSale != null) || (flag(deals, 1) && i.dailyDeal != null)
                    || (flag(deals, 2) && i.groupBuy != null))
                    && i.rating >= minRating && (!official || "Y".equals(cat.brandByNo.get(i.brand).official));
            q.page = Math.max(1, r.i("page_no", 1));
            q.pageSize = Math.max(1, r.i("page_size", 20));
            return q;
        }

        static boolean flag(String flags, int at) {
            return flags.length() > at && Character.toUpperCase(flags.charAt(at)) == 'Y';
        }

        static Set<String> codes(String s) {
            Set<String> out = new LinkedHashSet<>();
            for (String c : s.split("[|,]")) if (!c.trim().isEmpty()) out.add(c.trim());
            return out;
        }
    }

    static String firstNonEmpty(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return "";
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s.replace(",", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    boolean inCategories(Item i, Collection<String> codes) {
        if (codes.isEmpty()) return true;
        Category c = category(i);
        return c != null && (codes.contains(c.large) || codes.contains(c.medium) || codes.contains(c.small));
    }

    boolean shipsTo(Item i, String nation) {
        return nation.isEmpty() || "ALL".equalsIgnoreCase(nation) || i.shipTo.contains(nation.toUpperCase(Locale.ROOT));
    }

    /** The items that the query's keyword and filters select, in its sort order (all pages). */
    List<Item> select(Query q, boolean withCategory) {
        List<Item> out = new ArrayList<>();
        Set<String> shipFrom = Query.codes(q.shipFrom);
        shipFrom.remove("ALL");
        for (Item i : items) {
            Category c = category(i);
            if (!q.keyword.isEmpty() && !matches(i, q.keyword)) continue;
            if (withCategory && !inCategories(i, q.categories)) continue;
            if (!q.group.isEmpty() && (c == null || !c.group.equals(q.group))) continue;
            if (!q.brands.isEmpty() && !q.brands.contains(i.brand)) continue;
            if (!q.shops.isEmpty() && !q.shops.contains(i.shop)) continue;
            if (!shipsTo(i, q.shipTo)) continue;
            if (!shipFrom.isEmpty() && !shipFrom.contains(i.shipFrom)) continue;
            if (q.minPrice > 0 && i.price < q.minPrice) continue;
            if (q.maxPrice > 0 && i.price > q.maxPrice) continue;
            if (!q.extra.test(i)) continue;
            out.add(i);
        }
        out.sort(order(q.sort, q.keyword, q.shipTo));
        return out;
    }

    Comparator<Item> order(String sort, String keyword, String shipTo) {
        Comparator<Item> byRank = Comparator.comparingInt((Item i) -> -i.sold).thenComparing(i -> i.gdNo);
        switch (sort) {
            case "accuracy":
                return Comparator.comparingInt((Item i) -> -accuracy(i, keyword)).thenComparing(byRank);
            case "gd_no":
                return Comparator.comparing((Item i) -> i.registered).reversed().thenComparing(byRank);
            case "sell_price_asc":
                return Comparator.comparingDouble((Item i) -> i.price).thenComparing(byRank);
            case "sell_price_desc":
                return Comparator.comparingDouble((Item i) -> -i.price).thenComparing(byRank);
            case "recommend_cnt":
                return Comparator.comparingInt((Item i) -> -i.rating).thenComparing(byRank);
            case "most_reviewed":
                return Comparator.comparingInt((Item i) -> -i.reviews).thenComparing(byRank);
            case "GROUP_BUY_POINT":
                return Comparator.comparingInt((Item i) -> i.groupBuy == null ? 0 : -i.groupBuy.nowQty).thenComparing(byRank);
            case "GROUP_BUY_START_DT":
                return Comparator.comparing((Item i) -> i.registered).reversed().thenComparing(byRank);
            case "GROUP_BUY_END_DT":
                return Comparator.comparingInt((Item i) -> i.groupBuy == null ? Integer.MAX_VALUE : i.groupBuy.maxQty - i.groupBuy.nowQty).thenComparing(byRank);
            case "shipping_avg_dt":
                return Comparator.comparingInt((Item i) -> i.shipFrom.equalsIgnoreCase(shipTo) ? 0 : 1).thenComparing(byRank);
            default:
                return byRank;
        }
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int pages(int total, int size) {
        return Math.max(1, (total + size - 1) / size);
    }

    List<Item> itemsOf(Collection<String> gdNos) {
        List<Item> out = new ArrayList<>();
        for (String no : gdNos) if (itemsByNo.containsKey(no)) out.add(itemsByNo.get(no));
        return out;
    }

    List<Item> bestSellers(String group, String shipTo) {
        Query q = new Query();
        q.group = group == null || "0".equals(group) ? "" : group;
        q.shipTo = shipTo == null ? "" : shipTo;
        return select(q, true);
    }

    // ---- JSON shapes ----------------------------------------------------------------------------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) o.add(key, (JsonElement) v);
        else if (v instanceof Collection) o.add(key, arr((Collection<?>) v));
        else if (v instanceof Number) o.add(key, new JsonPrimitive((Number) v));
        else if (v instanceof Boolean) o.add(key, new JsonPrimitive((Boolean) v));
        else o.addProperty(key, String.valueOf(v));
    }

    static JsonArray arr(Collection<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            if (v instanceof JsonElement) a.add((JsonElement) v);
            else if (v instanceof Number) a.add((Number) v);
            else a.add(String.valueOf(v));
        }
        return a;
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    static String yn(boolean b) {
        return b ? "Y" : "N";
    }

    String img(String base, String kind, String key) {
        return base + "/img/" + kind + "/" + key + ".png";
    }

    String goodsUrl(String web, Item i) {
        return web + "/gmkt.inc/Mobile/Goods/Goods.aspx?goodscode=" + i.gdNo;
    }

    /**
     * One goods item under the upper-case keys that SytadorSearchAPIResult, AppMainApiResultItem and
     * MobileAppDealItem share. dealType picks the price that shows: "" (plain), "daily", "time",
     * "group", "bulk". wishKey marks the wish count for that caller.
     */
    JsonObject goods(Ctx x, Item i, String dealType) {
        Category c = category(i);
        Brand b = brandByNo.get(i.brand);
        Shop s = shopByNo.get(i.shop);
        double price = i.price;
        JsonObject o = obj(
                "GD_NO", i.gdNo, "GD_NM", i.name, "GD_NM_EN", i.name, "GD_TYPE", "G", "BASIS_TYPE", "G", "AUCTION_KIND", "",
                "CTG", c == null ? "" : c.group, "GDLC_CD", c == null ? "" : c.large, "GDMC_CD", c == null ? "" : c.medium,
                "GDSC_CD", c == null ? "" : c.small,
                "BRAND_NO", i.brand, "BRAND_NM", b == null ? "" : b.name,
                "OFFICIAL_BRAND_STORE_YN", b == null ? "N" : b.official,
                "SELL_CUST_NO", i.shop, "SELL_CUST_NM", s == null ? "" : s.name, "NICKNAME", s == null ? "" : s.name,
                "SELLER_SHOP_NICKNAME", s == null ? "" : s.name, "SHORT_DOMAIN", s == null ? "" : s.domain,
                "MINISHOP_URL", s == null ? "" : x.web + "/shop/" + s.domain,
                "SIMPLE_ADDR", s == null ? "" : s.addr, "FI_MAP_X", s == null ? "" : s.x, "FI_MAP_Y", s == null ? "" : s.y,
                "SELLER_COUPON_YN", s == null ? "N" : s.coupon,
                "SHIP_FROM_NATION_CODE", i.shipFrom, "SHIP_FROM_NATION", nationName(i.shipFrom),
                "SVC_NATION_CDS", String.join(" ", i.shipTo), "FILTER_SHIP_TO", String.join(",", i.shipTo),
                "GLOBAL_YN", yn(!domestic(x, i)),
                "DELIVERY_FEE", "0", "DELIVERY_FLAG", domestic(x, i) ? "DF" : "IF", "OPT_YN", i.options,
                "SOLD_CNT", i.sold, "REVIEW_CNT", i.reviews, "PRE_REVIEW_CNT", "0", "GOODS_AVG_POINT", i.rating,
                "RECOMMEND_CNT", i.reviews, "RECOMMEND_RATE", i.rating, "MONTH_CONTR_CNT", i.sold,
                "WISHLIST_CNT", wishCount(i.gdNo), "MY_WISH_YN", yn(set(wishes, x.key).contains(i.gdNo)),
                "LINK_URL", goodsUrl(x.web, i), "REDIRECT_URL", goodsUrl(x.web, i), "IMG_CONTENTS_NO", i.gdNo,
                "CAL_SOLD_OUT_YN", "N", "CAL_DISCOUNT_PRICE", "0", "CAL_NORMAL_DISCOUNT", "0", "NORMAL_DISCOUNT", "0",
                "OMNI_GOODS_YN", "N", "ITEM_VIDEO_TYPE", "", "TEXT", "", "LIVE_BANNER_PLUS_LINK_URL", "");
        for (String k : new String[]{"M_S_IMG_URL", "M2_S_IMG_URL", "M3_S_IMG_URL", "M4_S_IMG_URL", "L_S_IMG_URL",
                "S_S_IMG_URL", "M_IMG_URL", "M2_IMG_URL", "M3_IMG_URL", "M4_IMG_URL", "L_IMG_URL", "S_IMG_URL"}) {
            o.addProperty(k, img(x.base, "goods", i.gdNo));
        }
        String start = "", end = "";
        switch (dealType) {
            case "daily":
                if (i.dailyDeal != null) {
                    price = i.dailyDeal.price;
                    end = gmt(todayAt(24).minusSeconds(1));
                    put(o, "DAILY_DEAL_END_DT", end);
                }
                break;
            case "time":
                if (i.timeSale != null) {
                    ZonedDateTime[] slot = slot(i.timeSale.startHour, i.timeSale.hours);
                    start = gmt(slot[0]);
                    end = gmt(slot[1]);
                    if (onNow(i.timeSale)) price = i.timeSale.price;
                    put(o, "TIME_SALE_START_DT", start);
                    put(o, "TIME_SALE_END_DT", end);
                    put(o, "TIME_SALE_TIME_ZONE_START_DT", start);
                    put(o, "TIME_SALE_TIME_ZONE_END_DT", end);
                    // the sale's slot as the app's time-sale holders read it: 0 from 12 am, 1 from 10 am, 2 from 5 pm
                    put(o, "TIME_SALE_TIME_ZONE", i.timeSale.startHour == 0 ? "0" : i.timeSale.startHour == 10 ? "1" : "2");
                    put(o, "TIME_SALE_DISCOUNT_PRICE", money(i.price - i.timeSale.price));
                    put(o, "TIME_SALE_LIMIT_CNT", i.timeSale.limit);
                    put(o, "TIME_SALE_LIMIT_REMAIN_CNT", i.timeSale.remain);
                    put(o, "REMAIN_CNT", i.timeSale.remain);
                }
                break;
            case "group":
                if (i.groupBuy != null) {
                    price = i.groupBuy.price;
                    put(o, "GROUP_CODE", "GB" + i.gdNo);
                    put(o, "GROUP_PRICE", money(i.groupBuy.price));
                    put(o, "GROUP_RETAIL_PRICE", money(i.retail));
                    put(o, "GROUP_PRICE_MIN_QTY", i.groupBuy.minQty);
                    put(o, "GROUP_PRICE_MAX_QTY", i.groupBuy.maxQty);
                    put(o, "GROUP_PRICE_NOW_QTY", i.groupBuy.nowQty);
                    put(o, "GROUP_DEALS_ON_YN", "Y");
                    put(o, "GROUP_LIMITED_OFFER_YN", yn(i.groupBuy.nowQty >= i.groupBuy.maxQty * 0.8));
                }
                break;
            case "bulk":
                if (i.bulkDeal != null) {
                    put(o, "BULK_SALE_DISCOUNT_TYPE", "R");
                    put(o, "BULK_SALE_DISCOUNT_RATE", money(i.bulkDeal.rate));
                    put(o, "BULK_SALE_DISCOUNT_AMOUNT", money(i.price * i.bulkDeal.rate / 100));
                }
                break;
            default:
                break;
        }
        int rate = i.retail > 0 ? (int) Math.round((i.retail - price) * 100 / i.retail) : 0;
        put(o, "RETAIL_PRICE", money(i.retail));
        put(o, "SELL_PRICE", money(dealType.equals("time") ? i.price : price));
        put(o, "DISCOUNT_PRICE", money(i.retail - price));
        put(o, "DISCOUNT_RATE", rate);
        put(o, "CAL_DISCOUNT_RATE", rate);
        put(o, "FINAL_PRICE", money(price));
        put(o, "DEAL_PRICE", money(price));
        put(o, "CAL_SELL_PRICE", money(price));
        put(o, "CAL_DEAL_PRICE", money(price));
        put(o, "DISPLAY_SDATE", start.isEmpty() ? gmt(now().toLocalDate().atStartOfDay(ZoneId.of(timeZone))) : start);
        put(o, "DISPLAY_EDATE", end.isEmpty() ? gmt(todayAt(24 * 7)) : end);
        put(o, "DISPLAY_START_DT", o.get("DISPLAY_SDATE").getAsString());
        put(o, "DISPLAY_END_DT", o.get("DISPLAY_EDATE").getAsString());
        return o;
    }

    /** Shipped within the caller's ship-to nation (the catalogue's first, home nation when none is given); shipping is free. */
    boolean domestic(Ctx x, Item i) {
        String to = x.shipTo.isEmpty() || "ALL".equalsIgnoreCase(x.shipTo) ? nations.get(0).code : x.shipTo;
        return i.shipFrom.equalsIgnoreCase(to);
    }

    JsonArray goodsList(Ctx x, Collection<Item> list, String dealType) {
        JsonArray a = new JsonArray();
        for (Item i : list) a.add(goods(x, i, dealType));
        return a;
    }

    /** Goods of one page, each also carrying TOTAL_CNT and TOTAL_PAGE as search results do. */
    JsonArray goodsPage(Ctx x, List<Item> all, int page, int size, String dealType) {
        JsonArray a = goodsList(x, page(all, page, size), dealType);
        for (JsonElement e : a) {
            e.getAsJsonObject().addProperty("TOTAL_CNT", String.valueOf(all.size()));
            e.getAsJsonObject().addProperty("TOTAL_PAGE", String.valueOf(pages(all.size(), size)));
        }
        return a;
    }

    int wishCount(String gdNo) {
        int n = 0;
        for (Set<String> s : wishes.values()) if (s.contains(gdNo)) n++;
        return n;
    }

    int followers(String custNo) {
        int n = 0;
        for (Set<String> s : follows.values()) if (s.contains(custNo)) n++;
        return n;
    }

    List<Item> itemsOfShop(String custNo) {
        return items.stream().filter(i -> i.shop.equals(custNo)).collect(Collectors.toList());
    }

    /** A seller shop as SellerShopInfo reads it. */
    JsonObject shop(Ctx x, Shop s) {
        List<Item> its = itemsOfShop(s.custNo);
        return obj("SELLER_CUST_NO", s.custNo, "SELLER_CUST_NM", s.name, "NICKNAME", s.name, "SHORT_DOMAIN", s.domain,
                "LOGIN_ID", s.domain, "CUST_TYPE", "S", "CUST_RG", s.grade, "COUPON_YN", s.coupon, "SHOP_COUPON_EVENT_YN", s.coupon,
                "SELLERSHOP_IMAGE_URL", img(x.base, "shop", s.custNo), "SELLERSHOP_IMAGE_NM", s.name,
                "STORE_IMAGE_URL", img(x.base, "shop", s.custNo), "STORE_IMAGE_NM", s.name,
                "SIMPLE_ADDR", s.addr, "SIMPLE_ADDR_TYPE", s.nation, "SELLING_ITEM_COUNT", its.size(),
                "SELL_CREDIT_POINT", s.grade, "SHOP_DISPLAY_FLAG", "Y", "FOLLOWING_YN", yn(set(follows, x.key).contains(s.custNo)),
                "FOLLOWER_CNT", followers(s.custNo), "SHOP_URL", x.web + "/shop/" + s.domain, "SHOP_TITLE", s.name,
                "SHOP_IMAGE", img(x.base, "shop", s.custNo), "SELL_CUST_NO", s.custNo);
    }

    /** A brand as the brand entities (BrandAvenueInfo, SearchBrand, SytadorSearchBrandShopInfo) read it. */
    JsonObject brand(Ctx x, Brand b, List<Item> its) {
        return obj("BRAND_NO", b.no, "BRAND_NM", b.name, "LOGO_IMAGE", img(x.base, "brand", b.no),
                "BRAND_LOGO_IMG", img(x.base, "brand", b.no), "BRAND_URL", x.web + "/brand/" + b.no,
                "BRAND_GD_LINK_URL", x.web + "/brand/" + b.no, "BRAND_ITEM_COUNT", its.size(), "GOODS_CNT", its.size(),
                "TOTAL_COUNT", its.size(), "OFFICIAL_BRAND_STORE_YN", b.official, "FEATURED_BRAND_YN", b.official,
                "FOLLOWING_YN", yn(set(follows, x.key).contains("B" + b.no)), "COUPON_YN", "N", "BRAND_SCALE", "L",
                "item_list", goodsList(x, its.subList(0, Math.min(3, its.size())), ""),
                "ADD_IMAGE_LIST", its.stream().limit(3).map(i -> img(x.base, "goods", i.gdNo)).collect(Collectors.toList()));
    }

    /** Facet entries (CategorySearchResult) counting the items per code. */
    static JsonArray facet(Map<String, String[]> codeNames) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String[]> e : codeNames.entrySet()) {
            a.add(obj("CategoryCode", e.getKey(), "CategoryName", e.getValue()[0], "ResultCount", e.getValue()[1]));
        }
        return a;
    }

    static void count(Map<String, String[]> m, String code, String name) {
        String[] v = m.computeIfAbsent(code, k -> new String[]{name, "0"});
        v[1] = String.valueOf(Integer.parseInt(v[1]) + 1);
    }

    JsonObject pageInfo(int total, int page, int size) {
        return obj("TotalSize", total, "PageSize", size, "CurPage", page, "TotalPage", pages(total, size),
                "DispType", "L", "AllItemCount", total, "DomesticItemCount", total, "GlobalItemCount", 0);
    }

    /** The caller's view: where URLs lead back to, the site root, its login key and ship-to. */
    static final class Ctx {
        String base, web, key, shipTo;
        Member member;
    }

    Ctx ctx(ShopServer.Req r) {
        Ctx x = new Ctx();
        x.base = r.base();
        x.web = x.base + "/web";
        x.member = member(r.authKey());
        x.key = stateKey(r.authKey());
        x.shipTo = r.s("ship_to");
        return x;
    }

    static List<String> list(String... s) {
        return Arrays.asList(s);
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
