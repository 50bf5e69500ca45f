/*
 * The live cast API of the stand-in shop server ({base}/livecast/{MethodName}): cast info, room
 * membership, likes, follows, coupons, gifts, chat and quiz answers, computed from the catalogue's
 * live casts and kept in the server's state. Replies are bare JSON with succ_yn/result_cd/result_msg.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import shopserver.Catalogue.Ctx;
import shopserver.Catalogue.Item;
import shopserver.Catalogue.LiveCast;
import shopserver.Catalogue.Member;
import shopserver.Catalogue.Shop;
import shopserver.ShopServer.Req;

import static shopserver.Catalogue.obj;
import static shopserver.Catalogue.yn;

/**
 * Dispatches the live cast method names, mapped to handlers in the constructor, and `call` returns
 * `OpenApi.UNKNOWN` for a name with no handler. Most handlers first find the cast by `onair_no`,
 * or by a room number that contains the cast's shop, and answer fail code 10 when none matches.
 * Watchers, likes, follows, coupons taken, gifts given and chat lists live in the catalogue's
 * shared maps, and nicknames live in this class. `memberState` counts from those sets, so member
 * and like replies already show the change just made. Sent chat is stored per cast, passed to
 * `qms.castChat`, and `recordedMessages` later filters it by each message's stamp.
 */
final class LiveCastApi {

    /** The chat time stamps of GetLiveCastRecodedMsg and the cast's start_dt/end_dt (GMT, yyMMddHHmmssSSS). */
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyMMddHHmmssSSS").withZone(ZoneId.of("UTC"));

    private final Catalogue cat;
    private final QmsServer qms;
    private final Map<String, Function<Req, Object>> methods = new HashMap<>();
    private final Map<String, String> nicknames = new ConcurrentHashMap<>(); // member's key -> chat nickname

    LiveCastApi(Catalogue cat, QmsServer qms) {
        this.cat = cat;
        this.qms = qms;
        methods.put("GetLiveCastInfo", this::info);
        methods.put("SetLiveForumOnAirMember", this::member);
        methods.put("SetLiveForumOnAirLike", this::like);
        methods.put("GetLiveCastRecodedMsg", this::recordedMessages);
        methods.put("SendShoppingTalkLiveChatMessage3", this::sendChat);
        methods.put("SetShoppingTalkLiveChatMemberInfo", this::nickname);
        methods.put("GetCouponList", this::coupons);
        methods.put("ReceiveCoupon", this::receiveCoupon);
        methods.put("ReceiveAllCoupon", this::receiveCoupon);
        methods.put("GetGiftList", this::gifts);
        methods.put("ReceiveGift", r -> cast(r) == null ? fail("10", "no such cast") : ok());
        methods.put("PresentOwnerGift", this::presentGift);
        methods.put("SetMyFollower", this::follow);
        methods.put("NotificationPopupCallback", r -> ok());
        methods.put("SetLiveCastRecommendGoodsClickCnt", this::goodsClick);
        methods.put("QuizSubmitAnswer", r -> r.s("quiz_seq").isEmpty() ? fail("20", "no quiz") : ok());
    }

    Object call(String name, Req r) {
        Function<Req, Object> m = methods.get(name);
        return m == null ? OpenApi.UNKNOWN : m.apply(r);
    }

    static JsonObject ok() {
        return obj("succ_yn", "Y", "result_cd", "00", "result_msg", "");
    }

    static JsonObject fail(String code, String msg) {
        return obj("succ_yn", "N", "result_cd", code, "result_msg", msg);
    }

    private LiveCast cast(Req r) {
        String no = r.s("onair_no");
        String room = Catalogue.firstNonEmpty(r.s("room_number"), r.s("room_no"));
        for (LiveCast l : cat.livecasts) {
            if (l.onairNo.equals(no) || (!room.isEmpty() && room.contains(l.shop))) return l;
        }
        return null;
    }

    /** The room that the app builds: livechat|{nation}|{owner}|{room_seq}. */
    private String room(LiveCast l) {
        return "livechat|" + cat.shopByNo.get(l.shop).nation + "|" + l.shop + "|" + l.roomNo;
    }

    private Object info(Req r) {
        LiveCast l = cast(r);
        if (l == null) return fail("10", "no such cast");
        Ctx x = cat.ctx(r);
        Shop s = cat.shopByNo.get(l.shop);
        ZonedDateTime[] slot = cat.slot(l.startHour, l.hours);
        JsonObject info = obj("room_seq", l.roomNo, "owner_qid", "Q" + l.shop, "title", l.title,
                "event_img", cat.img(x.base, "live", l.onairNo), "video_url", x.base + l.video, "screen_direction", "P",
                "play_time", String.valueOf(l.hours * 3600), "vc_no", l.onairNo, "start_dt", STAMP.format(slot[0]),
                "end_dt", STAMP.format(slot[1]), "owner_cust_no", l.shop, "enc_owner_cust_no", l.shop,
                "owner_svc_nation_cd", s.nation, "quiz_seq_no", "", "store_room_no", l.roomNo,
                "store_profile_img", cat.img(x.base, "shop", s.custNo), "store_name", s.name, "charity_type", "", "charity_url", "",
                "qpay_use_yn", "N", "qpay_url", "", "media_info", "", "onair_yn", l.onair);
        JsonObject o = ok();
        o.add("data", obj("livecast_info", info)); // LiveCastInfo reads data.livecast_info
        return o;
    }

    /** The viewer's state in the room: counts, like, follow, coupons and the cast's goods. */
    private JsonObject memberState(Ctx x, LiveCast l) {
        Shop s = cat.shopByNo.get(l.shop);
        Member m = x.member;
        JsonArray goods = new JsonArray();
        for (Item i : cat.itemsOf(l.items)) {
            goods.add(obj("img_path", cat.img(x.base, "goods", i.gdNo), "price", Catalogue.money(i.price), "gd_url", cat.goodsUrl(x.web, i),
                    "gd_no", i.gdNo, "auction_no", "", "gd_nm", i.name, "gd_nm_en", i.name));
        }
        int taken = (int) l.coupons.stream().filter(c -> cat.set(cat.couponsTaken, x.key).contains(c.eid)).count();
        ZonedDateTime[] slot = cat.slot(l.startHour, l.hours);
        return obj("curr_member_cnt", String.valueOf(cat.set(cat.watchers, l.onairNo).size()), "watch_cnt", String.valueOf(cat.set(cat.watchers, l.onairNo).size()),
                "like_cnt", String.valueOf(cat.set(cat.likes, l.onairNo).size()), "like_yn", yn(cat.set(cat.likes, l.onairNo).contains(x.key)),
                "follow_type", cat.set(cat.follows, x.key).contains(l.shop) ? "F" : "N",
                "coupon_cnt", String.valueOf(l.coupons.size() - taken), "dl_coupon_cnt", String.valueOf(taken),
                "rcv_gift_cnt", String.valueOf(cat.giftsGiven.getOrDefault(l.onairNo, 0)),
                "seller_yn", yn(m != null && l.shop.equals(m.sellerShop)), "mame_event_url", "", "gd_list", goods,
                "seq_by_room", l.roomNo, "ref_room_nm", s.name, "ref_profile_img", cat.img(x.base, "shop", s.custNo),
                "onair_yn", l.onair, "wartermark_yn", "N", "onair_title", l.title, "livecast_thumbnail", cat.img(x.base, "live", l.onairNo),
                "livecast_name", nicknames.getOrDefault(x.key, ""), "onair_start_dt", Catalogue.gmt(slot[0]), "onair_end_dt", Catalogue.gmt(slot[1]), "quiz_member_cnt", "0");
    }

    private Object member(Req r) {
        LiveCast l = cast(r);
        if (l == null) return fail("10", "no such cast");
        Ctx x = cat.ctx(r);
        String viewer = x.key.isEmpty() ? "device:" + r.s("device_code") : x.key;
        if ("Y".equalsIgnoreCase(r.s("flag"))) cat.set(cat.watchers, l.onairNo).add(viewer);
        else cat.set(cat.watchers, l.onairNo).remove(viewer);
        qms.join(Catalogue.firstNonEmpty(r.s("room_number"), room(l)), r.s("device_code"), "Y".equalsIgnoreCase(r.s("flag")));
        JsonObject o = ok();
        o.add("data", Catalogue.arr(List.of(memberState(x, l))));
        return o;
    }

    private Object like(Req r) {
        LiveCast l = cast(r);
        if (l == null) return fail("10", "no such cast");
        Ctx x = cat.ctx(r);
        if (x.member == null) return fail("30", "login required");
        if ("Y".equalsIgnoreCase(r.s("onoff"))) cat.set(cat.likes, l.onairNo).add(x.key);
        else cat.set(cat.likes, l.onairNo).remove(x.key);
        JsonObject o = ok();
        o.add("data", Catalogue.arr(List.of(memberState(x, l))));
        return o;
    }

    private Object sendChat(Req r) {
        LiveCast l = cast(r);
        Ctx x = cat.ctx(r);
        if (l == null) return fail("10", "no such cast");
        if (x.member == null) return fail("30", "login required");
        if (r.s("msg").isEmpty()) return fail("40", "empty message");
        String room = Catalogue.firstNonEmpty(r.s("room_number"), room(l));
        String seq = String.valueOf(cat.sequence.incrementAndGet());
        String msgNo = Catalogue.firstNonEmpty(r.s("msg_no"), seq);
        // as the app reads a cast's chat message (QMessage): type "m" 019 (a chat message), text "mm", sender's qid
        // "sendq" and name "ns" (its chat nickname, else its name), room "r" and "rno"
        JsonObject message = obj("msg_type", "C", "msg_key", msgNo, "msg_seq", seq, "msg_version", "1", "msg_no", msgNo, "m", "019", "mm", r.s("msg"),
                "sendq", Catalogue.firstNonEmpty(qms.qidOfToken(r.s("from_token")), "Q" + x.member.custNo), "ns", List.of(nicknames.getOrDefault(x.key, x.member.name)),
                "r", room, "rno", room, "t", "C", "version", "1", "gmt", STAMP.format(ZonedDateTime.now()));
        cat.chat.computeIfAbsent(l.onairNo, k -> new ArrayList<>()).add(message);
        qms.castChat(room, message);
        // the app keeps the stored message's sequence from result_msg (SendMessageResponseHandler)
        return obj("succ_yn", "Y", "result_cd", "00", "result_msg", seq);
    }

    /** SetShoppingTalkLiveChatMemberInfo: keeps the member's chat nickname (follower_name), its livecast_name from then on. */
    private Object nickname(Req r) {
        Member m = cat.member(r.authKey());
        if (m == null) return fail("30", "login required");
        if (r.s("follower_name").isEmpty()) return fail("40", "empty nickname");
        nicknames.put(m.keyValue, r.s("follower_name"));
        return ok();
    }

    /** Chat messages of the cast before ("B") or after ("A") standard_date, within range_sec. */
    private Object recordedMessages(Req r) {
        LiveCast l = cast(r);
        JsonObject o = ok();
        JsonArray data = new JsonArray();
        if (l != null) {
            String at = r.s("standard_date");
            long range = Math.max(0, (long) Catalogue.parse(r.s("range_sec"))) * 1000;
            long pivot = at.length() == 15 ? ZonedDateTime.parse(at, STAMP.withZone(ZoneId.of("UTC"))).toInstant().toEpochMilli() : Long.MAX_VALUE;
            boolean after = "A".equalsIgnoreCase(r.s("range_flag"));
            for (JsonObject m : cat.chat.getOrDefault(l.onairNo, List.of())) {
                long t = ZonedDateTime.parse(m.get("gmt").getAsString(), STAMP.withZone(ZoneId.of("UTC"))).toInstant().toEpochMilli();
                boolean in = pivot == Long.MAX_VALUE || (after ? t >= pivot && (range == 0 || t <= pivot + range)
                        : t <= pivot && (range == 0 || t >= pivot - range));
                if (in) data.add(obj("msg_json", m.toString(), "msg_no", m.get("msg_no").getAsString(),
                        "msg_key", m.get("msg_key").getAsString(), "reg_dt", m.get("gmt").getAsString()));
            }
        }
        o.add("data", data);
        return o;
    }

    private Object coupons(Req r) {
        LiveCast l = cast(r);
        if (l == null) return fail("10", "no such cast");
        String key = cat.stateKey(r.authKey());
        JsonArray list = new JsonArray();
        for (Catalogue.Coupon c : l.coupons) {
            list.add(obj("coupon_nm", c.name, "dc_master_seqno", c.eid, "eid", c.eid, "cost", Catalogue.money(c.cost), "cost_unit", c.unit,
                    "basis_kind", "P", "possible_price", Catalogue.money(c.minPrice), "currency_cd", cat.baseCurrency,
                    "usable_period_end_dt", Catalogue.gmt(cat.todayAt(24 * 7)), "received_yn", yn(cat.set(cat.couponsTaken, key).contains(c.eid)),
                    "onoff", "Y"));
        }
        JsonObject o = ok();
        o.add("data", obj("coupon_list", list));
        return o;
    }

    private Object receiveCoupon(Req r) {
        LiveCast l = cast(r);
        if (l == null) return fail("10", "no such cast");
        Member m = cat.member(r.authKey());
        if (m == null) return fail("30", "login required");
        Set<String> taken = cat.set(cat.couponsTaken, m.keyValue);
        String eid = r.s("eid");
        boolean any = false;
        for (Catalogue.Coupon c : l.coupons) {
            if ((eid.isEmpty() || c.eid.equals(eid)) && taken.add(c.eid)) any = true;
        }
        return any ? ok() : fail("50", "coupon already received");
    }

    private Object gifts(Req r) {
        JsonArray list = new JsonArray();
        Ctx x = cat.ctx(r);
        List<String> seen = new ArrayList<>();
        for (LiveCast l : cat.livecasts) {
            for (Catalogue.Gift g : l.gifts) {
                if (seen.contains(g.tid)) continue;
                seen.add(g.tid);
                list.add(obj("tid", g.tid, "title", g.title, "amount", g.amount, "img_url", cat.img(x.base, "gift", g.tid)));
            }
        }
        JsonObject o = ok();
        o.add("data", obj("present_list", list));
        return o;
    }

    private Object presentGift(Req r) {
        LiveCast l = cast(r);
        Member m = cat.member(r.authKey());
        if (l == null) return fail("10", "no such cast");
        if (m == null) return fail("30", "login required");
        int amount = (int) Catalogue.parse(r.s("amount"));
        if (amount <= 0 || amount > m.qcoin) return fail("60", "not enough coins");
        m.qcoin -= amount;
        cat.giftsGiven.merge(l.onairNo, amount, Integer::sum);
        return ok();
    }

    private Object follow(Req r) {
        String shop = r.s("encrypt_seller_cust_no");
        Member m = cat.member(r.authKey());
        if (!cat.shopByNo.containsKey(shop)) return fail("10", "no such seller");
        if (m == null) return fail("30", "login required");
        if ("Y".equalsIgnoreCase(r.s("type"))) {
            cat.set(cat.follows, m.keyValue).add(shop);
            cat.set(cat.unfollowedTweets, m.keyValue).remove(shop);
        } else {
            cat.set(cat.follows, m.keyValue).remove(shop);
        }
        return ok();
    }

    private Object goodsClick(Req r) {
        if (!cat.itemsByNo.containsKey(r.s("gd_no"))) return fail("10", "no such goods");
        cat.goodsClicks.merge(r.s("onair_no") + "/" + r.s("gd_no"), 1, Integer::sum);
        return ok();
    }
}
