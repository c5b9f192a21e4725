/*
 * Stand-in server: the landlord's profile, balance, withdrawals, cash tickets and house licences (newuser, userCenter, setting, torchPay and newhouse methods).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The account of a user is a row of "accounts" (uid, all_income, left_money, payee, withdraw_password
 * as MD5 hex); its movements are rows of "account_records" (uid, type 1-8, forward 1 in / 2 out,
 * money, left_money, ...), newest last in the table and first in a reply.
 */
public class LandlordAccountHandlers {

    /** Code of a wrong withdrawal password: the app offers to enter it again. */
    public static final int WRONG_WITHDRAW_PASSWORD = 20000;

    static void register(StubServer server) {
        server.onSession("newuser.action", "myAccount", LandlordAccountHandlers::myAccount);
        server.onSession("newuser.action", "accountBalance", LandlordAccountHandlers::accountBalance);
        server.onSession("newuser.action", "transferAccounts", LandlordAccountHandlers::transferAccounts);
        server.on("newuser.action", "getBankInfo", LandlordAccountHandlers::getBankInfo);
        server.onSession("torchPay.action", "cash_list", LandlordAccountHandlers::cashList);
        server.onSession("torchPay.action", "cash_detail", LandlordAccountHandlers::cashDetail);
        server.onSession("torchPay.action", "cash_apply", LandlordAccountHandlers::cashApply);
        server.onSession("newhouse.action", "certificateList", LandlordAccountHandlers::certificateList);
        server.onSession("userCenter.action", "editUserInfo", LandlordAccountHandlers::editUserInfo);
        server.onSession("userCenter.action", "saveUserInfo", LandlordAccountHandlers::saveUserInfo);
        server.on("setting.action", "industryList", (call, store) -> Reply.ok(store.table("industries")));
        // The app sends this one without a session: the user is the uid it names.
        server.on("newuser.action", "updateUsername", LandlordAccountHandlers::updateUsername);
    }

    /** The user's account row, created empty on first use. */
    static JsonObject account(Store store, String uid) {
        JsonObject account = store.find("accounts", "uid", uid);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("uid", uid);
            account.addProperty("all_income", 0);
            account.addProperty("left_money", 0);
            account.addProperty("payee", "");
            store.table("accounts").add(account);
        }
        return account;
    }

    /** → {all_income, left_money, payee, can_withdraw, frozen_money}. */
    static Reply myAccount(Call call, Store store) {
        JsonObject account = account(store, call.userId());
        JsonObject data = new JsonObject();
        int left = Store.integer(account, "left_money", 0);
        data.addProperty("all_income", Store.integer(account, "all_income", 0));
        data.addProperty("left_money", left);
        data.addProperty("payee", Store.str(account, "payee"));
        data.addProperty("can_withdraw", left);
        data.addProperty("frozen_money", 0);
        return Reply.ok(data);
    }

    /** {type 0 all / 1 income / 2 withdrawals, page_num, page_size} → the movements, newest first, paged. */
    static Reply accountBalance(Call call, Store store) {
        int type = call.integer("type", 0);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.findAll("account_records", "uid", call.userId())) {
            if (type == 0 || (type == 1 && Store.integer(row, "forward", 0) == 1)
                    || (type == 2 && Store.integer(row, "type", 0) == 2)) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return Reply.paged(rows, call.integer("page_num", 1), call.integer("page_size", 20));
    }

    /**
     * {pay_type 1 Alipay / 2 bank card, pay_name, money, card_no, bank, bank_addinfo, password} →
     * the money leaves the balance and a withdrawal (type 2) joins the movements.
     */
    static Reply transferAccounts(Call call, Store store) {
        JsonObject account = account(store, call.userId());
        String stored = Store.str(account, "withdraw_password");
        if (stored == null || !stored.equalsIgnoreCase(Store.md5Hex(call.str("password", "")))) {
            return Reply.fail(WRONG_WITHDRAW_PASSWORD, "提现密码错误");
        }
        int money = call.integer("money", 0);
        int left = Store.integer(account, "left_money", 0);
        if (money <= 0) {
            return Reply.fail(0, "提现金额必须大于0");
        }
        if (money > left) {
            return Reply.fail(0, "可提现金额不足");
        }
        if (call.str("pay_name", "").isEmpty() || call.str("card_no", "").isEmpty()) {
            return Reply.fail(0, "请填写收款人和收款帐号");
        }
        account.addProperty("left_money", left - money);
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId("account_records", "id"));
        record.addProperty("uid", call.userId());
        record.addProperty("type", 2);
        record.addProperty("forward", 2);
        record.addProperty("money", money);
        record.addProperty("left_money", left - money);
        record.addProperty("pay_type", call.integer("pay_type", 0));
        record.addProperty("note", call.str("bank", "") + " " + call.str("card_no"));
        record.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        store.table("account_records").add(record);
        return Reply.ok();
    }

    /** {bankVer} → {banklist, bankVer}: the banks, or none when the app has the newest list (the highest ver). */
    static Reply getBankInfo(Call call, Store store) {
        int version = 0;
        for (JsonObject bank : store.table("banks")) {
            version = Math.max(version, Store.integer(bank, "ver", 0));
        }
        JsonArray list = new JsonArray();
        if (call.integer("bankVer", 0) != version) {
            for (JsonObject bank : store.table("banks")) {
                list.add(bank);
            }
        }
        JsonObject data = new JsonObject();
        data.add("banklist", list);
        data.addProperty("bankVer", String.valueOf(version));
        return Reply.ok(data);
    }

    /** {page_num, page_size} → the user's cash tickets (coupon_id, money, count, validtime, pay_type 0-3, reason...), paged. */
    static Reply cashList(Call call, Store store) {
        return Reply.paged(store.findAll("cash_tickets", "uid", call.userId()),
                call.integer("page_num", 1), call.integer("page_size", 20));
    }

    /** The user's ticket of the call's coupon_id, or null. */
    private static JsonObject ticket(Call call, Store store) {
        JsonObject ticket = store.find("cash_tickets", "coupon_id", call.str("coupon_id"));
        return ticket != null && call.userId().equals(Store.str(ticket, "uid")) ? ticket : null;
    }

    /** {coupon_id, page_num, page_size} → the ticket's entries, each with the ticket's payout state (pay_type), paged. */
    static Reply cashDetail(Call call, Store store) {
        JsonObject ticket = ticket(call, store);
        if (ticket == null) {
            return Reply.fail(0, "现金券不存在");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject entry : store.findAll("cash_ticket_entries", "coupon_id", call.str("coupon_id"))) {
            JsonObject row = entry.deepCopy();
            row.add("pay_type", ticket.get("pay_type"));
            rows.add(row);
        }
        return Reply.paged(rows, call.integer("page_num", 1), call.integer("page_size", 20));
    }

    /** {coupon_id} → a payout claim of a ticket not claimed yet (0) or refused (3); it is then under review (1). */
    static Reply cashApply(Call call, Store store) {
        JsonObject ticket = ticket(call, store);
        if (ticket == null) {
            return Reply.fail(0, "现金券不存在");
        }
        int payType = Store.integer(ticket, "pay_type", 0);
        if (payType != 0 && payType != 3) {
            return Reply.fail(0, "该现金券已申请赔付");
        }
        ticket.addProperty("pay_type", 1);
        return Reply.ok();
    }

    /** {page_num, page_size} → the user's houses with their property certificates, paged. */
    static Reply certificateList(Call call, Store store) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject house : store.findAll("houses", "uid", call.userId())) {
            JsonObject row = new JsonObject();
            for (String field : new String[] {"torch_id", "local_name", "community_name", "bedroom"}) {
                row.add(field, house.get(field));
            }
            String certificate = Store.str(house, "house_certificate");
            row.addProperty("house_certificate", certificate == null ? "" : certificate);
            rows.add(row);
        }
        return Reply.paged(rows, call.integer("page_num", 1), call.integer("page_size", 10));
    }

    /** The profile fields of a user row that the profile screen edits as they are. */
    private static final String[] PROFILE_FIELDS = {"photo", "gender", "year", "degree", "marital"};

    /** → the user's profile {photo, nick_name, gender, year, degree, marital, industry_id, tags "a,b"}. */
    static Reply editUserInfo(Call call, Store store) {
        JsonObject data = new JsonObject();
        for (String field : PROFILE_FIELDS) {
            if (call.user.has(field)) {
                data.add(field, call.user.get(field));
            }
        }
        data.addProperty("nick_name", Store.str(call.user, "nickname"));
        int industry = Store.integer(call.user, "industry_id", 0);
        if (industry > 0) {
            data.addProperty("industry_id", industry);
        }
        StringBuilder tags = new StringBuilder();
        if (call.user.has("tags") && call.user.get("tags").isJsonArray()) {
            for (JsonElement tag : call.user.getAsJsonArray("tags")) {
                tags.append(tags.length() == 0 ? "" : ",").append(tag.getAsString());
            }
        }
        data.addProperty("tags", tags.toString());
        return Reply.ok(data);
    }

    /** {save_step, nick_name, photo?, gender?, year?, degree?, marital?, industry_id?, tags? "a,b"} → kept on the user. */
    static Reply saveUserInfo(Call call, Store store) {
        String nickname = call.str("nick_name", "").trim();
        if (nickname.isEmpty()) {
            return Reply.fail(0, "请填写昵称");
        }
        call.user.addProperty("nickname", nickname);
        for (String field : PROFILE_FIELDS) {
            if (call.has(field)) {
                call.user.add(field, call.params.get(field));
            }
        }
        JsonObject industry = store.find("industries", "id", call.str("industry_id"));
        if (industry != null) {
            call.user.addProperty("industry_id", Store.str(industry, "id"));
            call.user.addProperty("industry_name", Store.str(industry, "name"));
        }
        if (call.has("tags")) {
            JsonArray tags = new JsonArray();
            for (String tag : call.str("tags").split(",")) {
                if (!tag.trim().isEmpty()) {
                    tags.add(tag.trim());
                }
            }
            call.user.add("tags", tags);
        }
        return Reply.ok();
    }

    /** {nickname, uid} → the user's new nickname. */
    static Reply updateUsername(Call call, Store store) {
        JsonObject user = store.userById(call.str("uid"));
        String nickname = call.str("nickname", "").trim();
        if (user == null) {
            return Reply.fail(0, "用户不存在，请重新登录");
        }
        if (nickname.isEmpty()) {
            return Reply.fail(0, "请输入昵称");
        }
        user.addProperty("nickname", nickname);
        return Reply.ok();
    }
}
