/*
 * Stand-in server: messages, settings, push settings and the "my" screens (setting, setting240, newuser, newhouse, house, order and house240 methods).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites are the "favorites" table ({uid, tid}), evaluations the "comments" table and reports
 * the "suggestions" table. Reservations, stewards' lists and expiring tenancies are read off the
 * "bespeaks" of the houses. A user's messages are the "messages" table; each is completed from the
 * house (tid) and the request (torch_bespeak_id) it points at. Articles are the "system_messages".
 */
public class MessageHandlers {

    /** The four notification switches of a user row, "0" on and "1" off. */
    private static final String[] PUSH_FIELDS = {"system", "tenant_contact", "order_msg", "night"};

    static void register(StubServer server) {
        server.onSession("newuser.action", "newPushSetting", MessageHandlers::newPushSetting);
        server.onSession("newhouse.action", "favitorList", MessageHandlers::favoriteList);
        server.on("house.action", "favitor", MessageHandlers::favorite);
        server.on("order.action", "orderList", MessageHandlers::orderList);
        server.on("order.action", "orderListSteward", MessageHandlers::stewardOrderList);
        server.on("order.action", "stewardExpireList", MessageHandlers::stewardExpireList);
        server.on("order.action", "stewardHouseList", MessageHandlers::stewardHouseList);
        server.on("order.action", "stewardTorchList", MessageHandlers::stewardTorchList);
        server.on("order.action", "comment", MessageHandlers::comment);
        server.on("house240.action", "userInfo", MessageHandlers::userInfo);
        server.on("setting.action", "suggestionCommit", MessageHandlers::suggestionCommit);
        server.onSession("setting.action", "newUserMessageList", MessageHandlers::messageList);
        server.onSession("setting.action", "msgstatus", MessageHandlers::messageStatus);
        server.onSession("setting.action", "del_msg", MessageHandlers::deleteMessages);
        server.on("setting.action", "article", MessageHandlers::article);
        server.onSession("setting240.action", "loadConfig", (call, store) -> Reply.ok());
    }

    /** {page_num (from 1), page_size} → the session user's messages, newest first. */
    static Reply messageList(Call call, Store store) {
        List<JsonObject> messages = store.findAll("messages", "uid", call.userId());
        messages.sort((a, b) -> Store.integer(b, "msg_id", 0) - Store.integer(a, "msg_id", 0));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject message : messages) {
            rows.add(messageJson(store, message));
        }
        return Reply.paged(rows, call.integer("page_num", 1), call.integer("page_size", 10));
    }

    /**
     * A message as MessageItemModel reads it. A recommendation shows its house (owner, rent, image,
     * tags); a message on a request shows the tenant and, once the request is answered, reads as
     * handled; the house line is the house's community and room.
     */
    private static JsonObject messageJson(Store store, JsonObject message) {
        JsonObject json = message.deepCopy();
        JsonObject house = store.find("houses", "id", Store.str(message, "tid"));
        if (house != null) {
            json.addProperty("torch_msg", Store.str(house, "community_name") + " " + Store.str(house, "room_name"));
            if (Store.integer(message, "msg_type", 0) == 1) {
                json.addProperty("nick_name", Store.str(house, "user_nick"));
                json.addProperty("torch_img", Store.str(store.userById(Store.str(house, "uid")), "photo"));
                json.addProperty("money", Store.str(house, "money"));
                json.addProperty("img", Store.str(house, "img"));
                json.addProperty("tagAttr", Store.str(house, "tagArr"));
            }
        }
        JsonObject bespeak = store.find("bespeaks", "torch_bespeak_id", Store.str(message, "torch_bespeak_id"));
        if (bespeak != null) {
            JsonObject tenant = store.userById(Store.str(bespeak, "user_id"));
            json.addProperty("nick_name", Store.str(tenant, "nickname"));
            json.addProperty("img", Store.str(tenant, "photo"));
            boolean answered = ContractHandlers.isSigning(bespeak) ? !ContractHandlers.isPending(bespeak)
                    : Store.integer(bespeak, "is_agree", 0) != 0;
            if (answered) {
                json.addProperty("msg_title", Store.str(message, "msg_title") + "（已处理）");
            }
        }
        return json;
    }

    /** {msg_id} → the session user's message reads as read. */
    static Reply messageStatus(Call call, Store store) {
        JsonObject message = store.find("messages", "msg_id", call.str("msg_id"));
        if (message == null || !call.userId().equals(Store.str(message, "uid"))) {
            return Reply.fail(101, "消息不存在");
        }
        message.addProperty("is_read", 1);
        return Reply.ok();
    }

    /** {} → all of the session user's messages are deleted. */
    static Reply deleteMessages(Call call, Store store) {
        store.table("messages").removeAll(store.findAll("messages", "uid", call.userId()));
        return Reply.ok();
    }

    /** {article_id} → the article of a banner or a system message (the system message of that id): id, title and content. */
    static Reply article(Call call, Store store) {
        JsonObject notice = store.find("system_messages", "id", call.str("article_id"));
        if (notice == null) {
            return Reply.fail(101, "文章不存在");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[] {"id", "title", "content"}) {
            data.add(field, notice.get(field));
        }
        return Reply.ok(data);
    }

    /** {uid, system, tenant_contact, order_msg, night} → the switches given are stored; data is the user. */
    static Reply newPushSetting(Call call, Store store) {
        for (String field : PUSH_FIELDS) {
            String value = call.str(field);
            if ("0".equals(value) || "1".equals(value)) {
                call.user.addProperty(field, value);
            }
        }
        return Reply.ok(Store.userJson(call.user, null));
    }

    /** {page_num (from 1), page_size} → the session user's favourite houses, newest first. */
    static Reply favoriteList(Call call, Store store) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        List<JsonObject> favorites = store.findAll("favorites", "uid", call.userId());
        for (int i = favorites.size() - 1; i >= 0; i--) {
            JsonObject house = store.find("houses", "id", Store.str(favorites.get(i), "tid"));
            if (house != null) {
                rows.add(houseJson(store, house, call.userId()));
            }
        }
        return Reply.paged(rows, call.integer("page_num", 1), call.integer("page_size", 10));
    }

    /** {uid, tid, type} → type 1 adds the house to the user's favourites, 0 removes it. */
    static Reply favorite(Call call, Store store) {
        String uid = call.str("uid");
        String tid = call.str("tid");
        if (store.userById(uid) == null || store.find("houses", "id", tid) == null) {
            return Reply.fail(0, "房源不存在");
        }
        JsonObject existing = favoriteRow(store, uid, tid);
        if (call.integer("type", 0) == 1) {
            if (existing == null) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("tid", tid);
                store.table("favorites").add(row);
            }
            return Reply.ok().msg("收藏成功");
        }
        store.table("favorites").remove(existing);
        return Reply.ok().msg("已取消收藏");
    }

    /** {uid, page_num (from 0), page_size} → the user's own viewing reservations. */
    static Reply orderList(Call call, Store store) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject bespeak : store.findAll("bespeaks", "user_id", call.str("uid"))) {
            addReserve(store, bespeak, rows);
        }
        return page(call, rows);
    }

    /** {uid, page_num (from 0), page_size} → the reservations of the houses the user looks after. */
    static Reply stewardOrderList(Call call, Store store) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject bespeak : store.table("bespeaks")) {
            JsonObject house = store.find("houses", "id", Store.str(bespeak, "torch_id"));
            if (house != null && Store.str(house, "uid").equals(call.str("uid"))) {
                addReserve(store, bespeak, rows);
            }
        }
        return page(call, rows);
    }

    /** {uid, page_num (from 0), page_size} → the signed tenancies of the user's houses, the soonest to end first. */
    static Reply stewardExpireList(Call call, Store store) {
        List<JsonObject> tenancies = new ArrayList<JsonObject>();
        for (JsonObject bespeak : store.table("bespeaks")) {
            JsonObject house = store.find("houses", "id", Store.str(bespeak, "torch_id"));
            if (house != null && Store.str(house, "uid").equals(call.str("uid"))
                    && Store.integer(bespeak, "is_contract", 0) == 1) {
                tenancies.add(bespeak);
            }
        }
        tenancies.sort((a, b) -> leaseEnd(a).compareTo(leaseEnd(b)));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject bespeak : tenancies) {
            addReserve(store, bespeak, rows);
        }
        return page(call, rows);
    }

    /** {uid, page_num (from 0), page_size} → the houses the user looks after, each with its number of requests (torch_num). */
    static Reply stewardHouseList(Call call, Store store) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject house : store.findAll("houses", "uid", call.str("uid"))) {
            JsonObject row = reserveRow(house, null);
            row.addProperty("torch_num", String.valueOf(store.findAll("bespeaks", "torch_id", Store.str(house, "id")).size()));
            rows.add(row);
        }
        return page(call, rows);
    }

    /** {uid, house_id, is_leased, page_num (from 0), page_size} → the tenants of the user's house it is let to (1), or the others (0). */
    static Reply stewardTorchList(Call call, Store store) {
        JsonObject house = store.find("houses", "id", call.str("house_id"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if (house != null && Store.str(house, "uid").equals(call.str("uid"))) {
            boolean leased = call.integer("is_leased", 0) == 1;
            for (JsonObject bespeak : store.findAll("bespeaks", "torch_id", Store.str(house, "id"))) {
                if (ContractHandlers.isLet(bespeak) == leased) {
                    addReserve(store, bespeak, rows);
                }
            }
        }
        return page(call, rows);
    }

    /** {uid, tid, comfort, service, cp_ratio, summary} → the user's evaluation of the house, replacing an earlier one. */
    static Reply comment(Call call, Store store) {
        String uid = call.str("uid");
        String tid = call.str("tid");
        if (store.userById(uid) == null || store.find("houses", "id", tid) == null) {
            return Reply.fail(0, "房源不存在");
        }
        int comfort = call.integer("comfort", 0);
        int service = call.integer("service", 0);
        int cpRatio = call.integer("cp_ratio", 0);
        if (comfort < 1 || comfort > 5 || service < 1 || service > 5 || cpRatio < 1 || cpRatio > 5) {
            return Reply.fail(0, "评分应为1到5星");
        }
        store.table("comments").remove(commentRow(store, uid, tid));
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("tid", tid);
        row.addProperty("comfort", comfort);
        row.addProperty("service", service);
        row.addProperty("cp_ratio", cpRatio);
        row.addProperty("summary", call.str("summary", ""));
        store.table("comments").add(row);
        return Reply.ok().msg("评价成功");
    }

    /** The profile choices the user stores as codes from 1 (MyInformationActivity), and their labels. */
    private static final String[] PROFILE_FIELDS = {"gender", "year", "degree", "marital"};
    private static final String[][] PROFILE_LABELS = {
            {"男", "女"}, {"80前", "80后", "85后", "90后", "95后"}, {"高中", "大专", "本科", "硕士", "博士"}, {"未婚", "已婚", "保密"}};

    /** The label of a code from 1, or "" for none. */
    private static String label(String[] labels, int code) {
        return code >= 1 && code <= labels.length ? labels[code - 1] : "";
    }

    /** {user_id} → the user's profile as display text (landlordUserInfoModel). */
    static Reply userInfo(Call call, Store store) {
        JsonObject user = store.userById(call.str("user_id"));
        if (user == null) {
            return Reply.fail(0, "用户不存在");
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("uid", Store.str(user, "id"));
        profile.addProperty("nick_name", Store.str(user, "nickname"));
        profile.addProperty("photo", Store.str(user, "photo"));
        for (int i = 0; i < PROFILE_FIELDS.length; i++) {
            profile.addProperty(PROFILE_FIELDS[i], label(PROFILE_LABELS[i], Store.integer(user, PROFILE_FIELDS[i], 0)));
        }
        profile.addProperty("industry", Store.str(user, "industry_name"));
        StringBuilder tags = new StringBuilder();
        if (user.has("tags") && user.get("tags").isJsonArray()) {
            for (JsonElement tag : user.getAsJsonArray("tags")) {
                tags.append(tags.length() == 0 ? "" : ",").append(tag.getAsString());
            }
        }
        profile.addProperty("tags", tags.toString());
        return Reply.ok(profile);
    }

    /** {uid, summary, suggestion_type, pid, tid} → the report or suggestion is kept. */
    static Reply suggestionCommit(Call call, Store store) {
        if (store.userById(call.str("uid")) == null) {
            return Reply.fail(0, "用户不存在");
        }
        if (call.str("summary", "").trim().isEmpty()) {
            return Reply.fail(0, "内容不能为空");
        }
        JsonObject row = call.params.deepCopy();
        row.remove("m");
        store.table("suggestions").add(row);
        return Reply.ok();
    }

    // ---- helpers ----

    /** A house as HouseDetailModel reads it, with its owner, lease, is_lease, is_fav and the user's evaluation (also the house detail's). */
    static JsonObject houseJson(Store store, JsonObject house, String uid) {
        JsonObject json = HouseHandlers.houseJson(house);
        String tid = Store.str(house, "id");
        JsonObject owner = store.userById(Store.str(house, "uid"));
        json.addProperty("owner_name", Store.str(owner, "nickname"));
        json.addProperty("user_nickname", Store.str(owner, "nickname"));
        json.addProperty("owner_mobile", Store.str(owner, "mobile"));
        json.addProperty("master_img", Store.str(owner, "photo"));
        if (!json.has("lease")) {
            json.addProperty("lease", String.valueOf(leaseType(house)));
        }
        json.addProperty("is_lease", Store.integer(house, "status_new", 0) == 4 ? "1" : "0");
        json.addProperty("is_fav", favoriteRow(store, uid, tid) != null ? "1" : "0");
        JsonObject comment = commentRow(store, uid, tid);
        if (comment != null) {
            json.addProperty("is_comment", "1");
            json.addProperty("comment_comfort", Store.str(comment, "comfort"));
            json.addProperty("comment_service", Store.str(comment, "service"));
            json.addProperty("comment_cp_ratio", Store.str(comment, "cp_ratio"));
            json.addProperty("comment_summary", Store.str(comment, "summary"));
        }
        return json;
    }

    /** The bedroom type bit HouseManager.getBedroomTypeName reads: a room, or a flat of N bedrooms. */
    static int leaseType(JsonObject house) {
        String room = String.valueOf(Store.str(house, "room_name"));
        if (room.equals("主卧")) {
            return 0x08;
        }
        if (room.equals("次卧")) {
            return 0x04;
        }
        String bedroom = String.valueOf(Store.str(house, "bedroom"));
        int n = Character.isDigit(bedroom.charAt(0)) ? bedroom.charAt(0) - '0' : 1;
        return 0x10 << Math.min(Math.max(n, 1) - 1, 3);
    }

    private static JsonObject favoriteRow(Store store, String uid, String tid) {
        for (JsonObject row : store.findAll("favorites", "uid", uid)) {
            if (Store.str(row, "tid").equals(tid)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject commentRow(Store store, String uid, String tid) {
        for (JsonObject row : store.findAll("comments", "uid", uid)) {
            if (Store.str(row, "tid").equals(tid)) {
                return row;
            }
        }
        return null;
    }

    /** A bespeak as the app's HouseReserveModel reads it: the house and the tenant. */
    private static void addReserve(Store store, JsonObject bespeak, List<JsonObject> rows) {
        JsonObject house = store.find("houses", "id", Store.str(bespeak, "torch_id"));
        if (house == null) {
            return;
        }
        rows.add(reserveRow(house, store.userById(Store.str(bespeak, "user_id"))));
    }

    /** A house and its tenant (or none) as HouseReserveModel reads them. */
    private static JsonObject reserveRow(JsonObject house, JsonObject tenant) {
        JsonObject row = new JsonObject();
        row.addProperty("tid", Store.str(house, "id"));
        row.addProperty("house_id", Store.str(house, "id"));
        for (String field : new String[] {"img", "community_name", "building_no", "unit_no", "room_no", "room_name"}) {
            row.addProperty(field, Store.str(house, field));
        }
        String bedroom = String.valueOf(Store.str(house, "bedroom"));
        row.addProperty("bedroom_num", bedroom.substring(0, Math.min(1, bedroom.length())));
        row.addProperty("uname", Store.str(tenant, "nickname"));
        row.addProperty("umobile", Store.str(tenant, "mobile"));
        row.addProperty("uimg", Store.str(tenant, "photo"));
        return row;
    }

    /** The day a signed tenancy ends, yyyy-MM-dd: its start plus bes_cycle months. */
    private static String leaseEnd(JsonObject bespeak) {
        try {
            return java.time.LocalDate.parse(Store.str(bespeak, "bes_start_date"))
                    .plusMonths(Store.integer(bespeak, "bes_cycle", 0)).toString();
        } catch (RuntimeException e) {
            return "9999-12-31";
        }
    }

    /** Pages numbered from 0, as the order lists send them. */
    private static Reply page(Call call, List<JsonObject> rows) {
        return Reply.paged(rows, call.integer("page_num", 0) + 1, call.integer("page_size", 10));
    }
}
