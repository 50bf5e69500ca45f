/*
 * The minimal web site of the stand-in shop server ({base}/web/...): the hidden AppViewToday page
 * whose script functions the app calls (wishes, cart, wish list), login, cart, goods, shop, brand
 * and push landing pages, all drawn from the catalogue and the caller's state (site paths are also
 * answered without the /web prefix, as the app's developer mode rewrites site links). The caller is the
 * login key in the "sytador_auth" cookie that the login page sets (or a key_value parameter).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import shopserver.Catalogue.Item;
import shopserver.Catalogue.Member;
import shopserver.ShopServer.Req;

import static shopserver.Catalogue.obj;

final class WebSite {

    private WebSite() {
    }

    static void handle(ShopServer server, Req r) throws IOException {
        Catalogue cat = server.cat;
        String key = cat.stateKey(Catalogue.firstNonEmpty(r.s("key_value"), cookie(r, "sytador_auth")));
        String path = r.path.startsWith("/web/") ? r.path.substring("/web".length()) : r.path;
        String lower = path.toLowerCase();
        String web = r.base() + "/web";
        if (lower.startsWith("/api/")) {
            ShopServer.send(r.ex, 200, "application/json; charset=utf-8", ShopServer.GSON.toJson(api(cat, key, lower.substring(5), r)));
            return;
        }
        StringBuilder body = new StringBuilder();
        String title;
        String image = r.base() + "/img/site/logo.png";
        if (lower.endsWith("/my/appviewtoday.aspx")) {
            title = "Today";
            body.append("<script>\n")
                    .append("function call(p){var x=new XMLHttpRequest();x.open('POST','").append(web).append("/api/'+p,false);x.send();return JSON.parse(x.responseText);}\n")
                    .append("function bridge(f,a){try{window.sytador[f].apply(window.sytador,a);}catch(e){}}\n")
                    .append("function executeWishItemByApp(type,gd,auction){var w=false;gd.split(',').forEach(function(g){w=call('wish?op='+type+'&gd_no='+g).wished;});")
                    .append("bridge(w?'addWishItemList':'removeWishItemList',[gd,auction]);return w;}\n")
                    .append("function getWishItemList(){return call('wishlist');}\n")
                    .append("function addToCartByApp(gd){var r=call('cart?gd_no='+gd);bridge('addCartCnt',[r.count]);return r;}\n")
                    .append("function executeFavoriteSpecialByApp(code,opt){return call('special?code='+code+'&op='+opt).favorite;}\n")
                    .append("function getFavoriteSpecialList(){return call('specials').join(',');}\n")
                    .append("function getTodaysViewSpecialList(){return '';}\nfunction getViewedBrandList(){return [];}\n")
                    .append("function deleteTodayViewContents(){return true;}\nfunction getLoginInfo(){return call('login');}\n")
                    .append("function setMemberEnvironmentByApp(l,c,s){return true;}\n</script>");
        } else if (lower.endsWith("/login/login.aspx")) {
            title = "Log in";
            for (Member m : cat.members) {
                body.append("<p><a href=\"#\" onclick=\"document.cookie='sytador_auth=").append(m.keyValue)
                        .append("; path=/';try{window.sytador.saveLoginKeyValue('").append(m.keyValue).append("',true,'")
                        .append(Base64.getEncoder().encodeToString(loginInfo(m).toString().getBytes(StandardCharsets.UTF_8)))
                        .append("');}catch(e){}return false;\">")
                        .append(esc(m.name)).append(" (").append(esc(m.loginId)).append(")</a></p>");
            }
        } else if (lower.endsWith("/order/cart.aspx")) {
            title = "Cart";
            double total = 0;
            for (Map.Entry<String, Integer> e : cat.carts.getOrDefault(key, Map.of()).entrySet()) {
                Item i = cat.itemsByNo.get(e.getKey());
                total += i.price * e.getValue();
                body.append("<p>").append(esc(i.name)).append(" x ").append(e.getValue()).append(" = ")
                        .append(Catalogue.money(i.price * e.getValue())).append("</p>");
            }
            body.append("<p><b>Total ").append(cat.baseCurrency).append(' ').append(Catalogue.money(total)).append("</b></p>");
        } else if (lower.endsWith("/goods/goods.aspx")) {
            Item i = cat.itemsByNo.get(r.s("goodscode"));
            title = i == null ? "No such goods" : i.name;
            if (i != null) {
                image = cat.img(r.base(), "goods", i.gdNo);
                body.append("<img src=\"").append(cat.img(r.base(), "goods", i.gdNo)).append("\"><p>").append(cat.baseCurrency).append(' ')
                        .append(Catalogue.money(i.price)).append(" <s>").append(Catalogue.money(i.retail)).append("</s></p><p>")
                        .append(esc(cat.shopByNo.get(i.shop).name)).append(" / ").append(esc(cat.brandByNo.get(i.brand).name)).append("</p>");
            }
        } else if (lower.startsWith("/shop/") || lower.startsWith("/brand/")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            boolean shop = lower.startsWith("/shop/");
            List<Item> its = cat.items.stream().filter(i -> shop ? cat.shopByNo.get(i.shop).domain.equals(id) : i.brand.equals(id))
                    .collect(Collectors.toList());
            title = its.isEmpty() ? id : shop ? cat.shopByNo.get(its.get(0).shop).name : cat.brandByNo.get(id).name;
            for (Item i : its) body.append("<p><a href=\"").append(cat.goodsUrl(web, i)).append("\">").append(esc(i.name)).append("</a></p>");
        } else if (lower.endsWith("/mobilepush.aspx")) {
            title = "Notification";
            body.append("<p>Message ").append(esc(r.s("msg_seq_no"))).append(" / ").append(esc(r.s("seq_no"))).append("</p>");
        } else {
            title = path;
        }
        // Open Graph tags, which the camera's link tab reads for a link card.
        String og = "<meta property=\"og:title\" content=\"" + esc(title) + "\"><meta property=\"og:image\" content=\"" + esc(image)
                + "\"><meta property=\"og:url\" content=\"" + esc(r.base() + r.ex.getRequestURI()) + "\">";
        ShopServer.send(r.ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title>" + og + "</head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    /** The calls of the AppViewToday page's script; wishes and cart are kept per login key. */
    private static Object api(Catalogue cat, String key, String call, Req r) {
        String gd = r.s("gd_no");
        switch (call) {
            case "wish": {
                if (!cat.itemsByNo.containsKey(gd)) return obj("error", "no such goods");
                // the app's type: "I" adds, "D" deletes (WishItemApiUtils)
                boolean wished = !"D".equals(r.s("op"));
                if (wished) cat.set(cat.wishes, key).add(gd); else cat.set(cat.wishes, key).remove(gd);
                return obj("wished", wished, "count", cat.set(cat.wishes, key).size());
            }
            case "wishlist": {
                JsonArray a = new JsonArray();
                for (Item i : cat.itemsOf(cat.set(cat.wishes, key))) {
                    a.add(obj("gd_no", i.gdNo, "sell_price", Catalogue.money(i.price), "gd_image", cat.img(r.base(), "goods", i.gdNo),
                            "img_content_no", i.gdNo, "auction_yn", "N", "auction_no", "", "side_menu_view_count", "1"));
                }
                return a;
            }
            case "cart": {
                if (!cat.itemsByNo.containsKey(gd)) return obj("error", "no such goods");
                Map<String, Integer> cart = cat.carts.computeIfAbsent(key, k -> new java.util.concurrent.ConcurrentHashMap<>());
                cart.merge(gd, 1, Integer::sum);
                return obj("result", "OK", "count", cart.values().stream().mapToInt(Integer::intValue).sum());
            }
            case "special": {
                boolean add = !"D".equalsIgnoreCase(r.s("op"));
                if (add) cat.set(cat.favoriteSpecials, key).add(r.s("code"));
                else cat.set(cat.favoriteSpecials, key).remove(r.s("code"));
                return obj("favorite", add);
            }
            case "specials":
                return Catalogue.arr(cat.set(cat.favoriteSpecials, key));
            case "login": {
                Member m = cat.member(key);
                // the page's getLoginInfo(): the member as the app stores it (LoginInfoData), {} when logged out
                return m == null ? obj() : loginInfo(m);
            }
            default:
                return obj("error", "unknown call " + call);
        }
    }

    /** The member as the app stores its login info (LoginInfoData), which the login page hands over Base64-encoded. */
    private static JsonObject loginInfo(Member m) {
        return obj("login_id", m.loginId, "cust_nm", m.name, "gender", m.gender, "enc_cust_no", m.custNo);
    }

    static String cookie(Req r, String name) {
        for (String c : r.header("Cookie").split(";")) {
            String t = c.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1);
        }
        return "";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
