/*
 * Stand-in server: the landlord's tenants, viewing and signing requests and contracts (order240, neworder, torchPay, torchPay240, newhouse and newuser methods).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Requests are rows of the "bespeaks" table: type 1 a viewing (is_agree 0 pending, 1 refused,
 * 2 agreed, 3 cancelled), type 2 a signing, whose is_contract reads by pay_type as the app reads
 * it (monthly 0 pending, 1 refused, 2 awaiting payment, 5 let, 6 awaiting move-in, 7 terminated;
 * by the day 1 pending, 2 awaiting payment, 3 refused, 4 awaiting move-in, 5 done, 6 ended).
 * The terms are kept as bes_money, bes_cycle, bes_start_date, deposit_num_bespeak and
 * pay_num_bespeak. "views" holds the houses tenants looked at; "recommends" and "sent_contracts"
 * record what the app asked for. A landlord's is_setting is 1 once he has given a payee account
 * and a withdrawal password.
 */
public class ContractHandlers {

    private static final String ID_NO = "\\d{17}[0-9a-zA-Z]";

    static void register(StubServer server) {
        server.onSession("order240.action", "torchContractDetail", ContractHandlers::contractDetail);
        server.onSession("order240.action", "torchBespeakDetail", ContractHandlers::bespeakDetail);
        server.onSession("order240.action", "torchBespeakList", ContractHandlers::bespeakList);
        server.onSession("neworder.action", "torchBespeakOperate", ContractHandlers::operateBespeak);
        server.onSession("neworder.action", "torchCancelDetail", ContractHandlers::cancelDetail);
        server.onSession("neworder.action", "torchUserList", ContractHandlers::tenantList);
        server.onSession("neworder.action", "torchTecommend", ContractHandlers::recommendTenant);
        server.onSession("torchPay.action", "torch_agree", ContractHandlers::agreeContract);
        server.onSession("torchPay.action", "del_contract", ContractHandlers::deleteContract);
        server.onSession("torchPay240.action", "check_person_card_no", ContractHandlers::checkPersonCard);
        server.onSession("torchPay240.action", "contract_detail", ContractHandlers::contractType);
        server.onSession("torchPay240.action", "send_contract", ContractHandlers::sendContract);
        server.onSession("newhouse.action", "houseDetailOffShelf", ContractHandlers::offShelfDetail);
        server.onSession("newhouse.action", "houseDetailNotPass", ContractHandlers::notPassDetail);
        server.onSession("newuser.action", "userDetail", ContractHandlers::userDetail);
    }

    // ---- requests and contracts ----

    /** {torch_bespeak_id} or {torch_id} (the house's newest signing) → the contract as HouseContractInformationModel. */
    static Reply contractDetail(Call call, Store store) {
        JsonObject bespeak = call.has("torch_bespeak_id") ? ownBespeak(call, store, call.str("torch_bespeak_id"))
                : newestSigning(store, ownHouse(call, store, call.str("torch_id")));
        if (bespeak == null || !isSigning(bespeak)) {
            return Reply.fail(101, "未找到签约信息");
        }
        return Reply.ok(contractJson(store, bespeak));
    }

    /** {torch_bespeak_id} → a viewing request as BespeakInformationModel. */
    static Reply bespeakDetail(Call call, Store store) {
        JsonObject bespeak = ownBespeak(call, store, call.str("torch_bespeak_id"));
        if (bespeak == null || isSigning(bespeak)) {
            return Reply.fail(101, "未找到预约信息");
        }
        JsonObject detail = houseJson(store.find("houses", "id", Store.str(bespeak, "torch_id")));
        userJson(detail, store.userById(Store.str(bespeak, "user_id")));
        detail.add("torch_bespeak_id", bespeak.get("torch_bespeak_id"));
        detail.addProperty("is_agree", Store.integer(bespeak, "is_agree", 0));
        return Reply.ok(detail);
    }

    /** {torch_id, page_num, page_size} → the house's requests, newest first, in data_main; data_call stays empty. */
    static Reply bespeakList(Call call, Store store) {
        JsonObject house = ownHouse(call, store, call.str("torch_id"));
        if (house == null) {
            return Reply.fail(101, "房源不存在");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject bespeak : store.findAll("bespeaks", "torch_id", Store.str(house, "id"))) {
            JsonObject row = new JsonObject();
            userJson(row, store.userById(Store.str(bespeak, "user_id")));
            for (String field : new String[] {"torch_bespeak_id", "type", "is_new", "pay_type", "date", "is_read"}) {
                if (bespeak.has(field)) {
                    row.add(field, bespeak.get(field));
                }
            }
            row.addProperty("status", Store.integer(bespeak, isSigning(bespeak) ? "is_contract" : "is_agree", 0));
            row.addProperty("torch_is_loan", Store.integer(house, "is_loan", 0));
            rows.add(row);
        }
        Collections.reverse(rows);
        JsonObject data = new JsonObject();
        data.addProperty("is_call", 1);
        data.addProperty("call_start", 0);
        data.add("page_main", page(rows.size()));
        data.add("page_call", page(0));
        data.add("data_main", Reply.paged(rows, call.integer("page_num", 1), call.integer("page_size", 20)).body().get("data"));
        data.add("data_call", new JsonArray());
        return Reply.ok(data);
    }

    /**
     * {torch_bespeak_id, type, refuse_type}: type 1 agrees to a viewing, 2 refuses it, 3 refuses a
     * signing; a refusal needs reason 1 to 3. Only a pending request can be answered.
     */
    static Reply operateBespeak(Call call, Store store) {
        JsonObject bespeak = ownBespeak(call, store, call.str("torch_bespeak_id"));
        int type = call.integer("type", 0);
        int reason = call.integer("refuse_type", 0);
        if (bespeak == null) {
            return Reply.fail(101, "预约不存在");
        }
        if (type != 1 && (reason < 1 || reason > 3)) {
            return Reply.fail(102, "请选择拒绝原因");
        }
        if (type == 3 && isSigning(bespeak) && isPending(bespeak)) {
            bespeak.addProperty("is_contract", byTheDay(bespeak) ? 3 : 1);
        } else if ((type == 1 || type == 2) && !isSigning(bespeak) && Store.integer(bespeak, "is_agree", 0) == 0) {
            bespeak.addProperty("is_agree", type == 1 ? 2 : 1);
        } else {
            return Reply.fail(103, "该申请已处理");
        }
        bespeak.addProperty("refuse_type", reason);
        bespeak.addProperty("is_read", 1);
        return Reply.ok();
    }

    /**
     * {oid, begin_time, contract_cycle, deposit_num, pay_cycle, price, payee, user_pass, fd_*}:
     * agrees to a pending signing (it then awaits payment) or changes the terms of one awaiting
     * move-in. A landlord without a payee account must send one with a six-digit password to agree.
     */
    static Reply agreeContract(Call call, Store store) {
        JsonObject bespeak = ownBespeak(call, store, call.str("oid"));
        if (bespeak == null || !isSigning(bespeak)) {
            return Reply.fail(101, "预约不存在");
        }
        int state = Store.integer(bespeak, "is_contract", 0);
        boolean moveIn = state == (byTheDay(bespeak) ? 4 : 6);
        if (!isPending(bespeak) && !moveIn) {
            return Reply.fail(103, "该申请已处理");
        }
        if (!moveIn && Store.integer(call.user, "is_setting", 0) < 1) {
            if (call.str("payee", "").isEmpty() || !call.str("user_pass", "").matches("\\d{6}")) {
                return Reply.fail(104, "请先设置收款账户和提现密码");
            }
            call.user.addProperty("payee", call.str("payee"));
            call.user.addProperty("withdraw_password", Store.md5Hex(call.str("user_pass")));
            call.user.addProperty("is_setting", 1);
        }
        bespeak.addProperty("bes_start_date", call.str("begin_time", Store.str(bespeak, "bes_start_date")));
        bespeak.addProperty("bes_cycle", String.valueOf(call.integer("contract_cycle", 12)));
        bespeak.addProperty("deposit_num_bespeak", call.integer("deposit_num", 0));
        bespeak.addProperty("pay_num_bespeak", call.integer("pay_cycle", 1));
        bespeak.addProperty("bes_money", call.integer("price", 0));
        for (String field : new String[] {"fd_name", "fd_id_no", "fd_mobile", "fd_address"}) {
            if (!call.str(field, "").isEmpty()) {
                bespeak.addProperty(field, call.str(field));
            }
        }
        if (!moveIn) {
            bespeak.addProperty("is_contract", 2);
        }
        return Reply.ok();
    }

    /**
     * {oid, tid}: the landlord ends the let contract oid of his house tid; the house reads 已解约
     * (status_new 5) and its detail status is contract released (5).
     */
    static Reply deleteContract(Call call, Store store) {
        JsonObject bespeak = ownBespeak(call, store, call.str("oid"));
        if (bespeak == null || !isLet(bespeak)
                || call.has("tid") && !call.str("tid").equals(Store.str(bespeak, "torch_id"))) {
            return Reply.fail(102, "当前状态不能解除合同");
        }
        bespeak.addProperty("is_contract", byTheDay(bespeak) ? 6 : 7);
        bespeak.addProperty("is_rent", 0);
        bespeak.addProperty("cancel_date", LocalDate.now().toString());
        JsonObject house = store.find("houses", "id", Store.str(bespeak, "torch_id"));
        house.addProperty("status_new", 5);
        house.addProperty("status", SearchHandlers.RELEASED);
        return Reply.ok();
    }

    /** {torch_id} → the contract the house's tenant ended (CancelContractInformationModel). */
    static Reply cancelDetail(Call call, Store store) {
        JsonObject house = ownHouse(call, store, call.str("torch_id"));
        JsonObject bespeak = newestSigning(store, house);
        if (bespeak == null) {
            return Reply.fail(101, "未找到解约信息");
        }
        JsonObject detail = houseJson(house);
        userJson(detail, store.userById(Store.str(bespeak, "user_id")));
        detail.addProperty("end_date", endDate(bespeak));
        detail.addProperty("cancel_date", Store.str(bespeak, "cancel_date"));
        return Reply.ok(detail);
    }

    /** {bespeak_id, cust_name, id_no, mobile} → the landlord's identity check, three lines in rrx_info. */
    static Reply checkPersonCard(Call call, Store store) {
        String name = call.str("cust_name", "");
        String idNo = call.str("id_no", "");
        if (ownBespeak(call, store, call.str("bespeak_id")) == null) {
            return Reply.fail(101, "预约不存在");
        }
        if (name.isEmpty() || !idNo.matches(ID_NO)) {
            return Reply.fail(102, "请您填写正确的出租人信息");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id_no", idNo);
        data.addProperty("is_real_person", "1");
        data.addProperty("rrx_info", "实名认证：通过;姓名：" + name + ";身份证号：" + idNo.substring(0, 6)
                + "********" + idNo.substring(14));
        return Reply.ok(data);
    }

    /** {bespeak_id} → {type}: the request's contract_type (1 an agency contract, 2 a lease between landlord and tenant), 2 where none is stored. */
    static Reply contractType(Call call, Store store) {
        JsonObject bespeak = ownBespeak(call, store, call.str("bespeak_id"));
        if (bespeak == null || !isSigning(bespeak)) {
            return Reply.fail(101, "未找到合同");
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", Store.integer(bespeak, "contract_type", 2));
        return Reply.ok(data);
    }

    /** {bespeak_id, email, type} → the contract is "mailed": recorded in sent_contracts. */
    static Reply sendContract(Call call, Store store) {
        JsonObject bespeak = ownBespeak(call, store, call.str("bespeak_id"));
        String email = call.str("email", "");
        if (bespeak == null || !isSigning(bespeak)) {
            return Reply.fail(101, "未找到合同");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            return Reply.fail(102, "邮箱格式不正确");
        }
        JsonObject sent = new JsonObject();
        sent.add("bespeak_id", bespeak.get("torch_bespeak_id"));
        sent.addProperty("email", email);
        store.table("sent_contracts").add(sent);
        return Reply.ok();
    }

    /** The contract page of GET contract.action?user_id&user_token&id: HTML, or null when not the user's. */
    static String contractPage(Map<String, String> query, Store store) {
        String userId = query.get("user_id");
        String token = query.get("user_token");
        JsonObject bespeak = store.find("bespeaks", "torch_bespeak_id", query.get("id"));
        JsonObject house = bespeak == null ? null : store.find("houses", "id", Store.str(bespeak, "torch_id"));
        if (token == null || userId == null || !userId.equals(store.sessionUser(token))
                || house == null || !userId.equals(Store.str(house, "uid")) || !isSigning(bespeak)) {
            return null;
        }
        JsonObject contract = contractJson(store, bespeak);
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>房屋租赁合同</h3>"
                + "<p>出租人：" + Store.str(store.userById(userId), "nickname") + "</p>"
                + "<p>承租人：" + Store.str(contract, "user_nick") + "</p>"
                + "<p>房屋：" + Store.str(contract, "address") + " " + Store.str(contract, "community_name")
                + " " + Store.str(contract, "room_name") + "</p>"
                + "<p>租金：" + Store.str(contract, "money_bespeak") + "元/月，" + Store.str(contract, "bes_pay_deposit") + "</p>"
                + "<p>租期：" + Store.str(contract, "start_date_bespeak") + " 至 " + Store.str(contract, "bes_end_date") + "</p>"
                + "</body></html>";
    }

    // ---- tenants ----

    /**
     * {torch_id, page_num, page_size} → tenants who looked at other houses in the same region
     * (newest view first, one row a tenant), as FindTenantModel.
     */
    static Reply tenantList(Call call, Store store) {
        JsonObject house = ownHouse(call, store, call.str("torch_id"));
        if (house == null) {
            return Reply.fail(101, "房源不存在");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        Set<String> seen = new HashSet<String>();
        List<JsonObject> views = new ArrayList<JsonObject>(store.table("views"));
        Collections.reverse(views);
        for (JsonObject view : views) {
            JsonObject viewed = store.find("houses", "id", Store.str(view, "torch_id"));
            String tenantId = Store.str(view, "user_id");
            if (viewed == null || viewed == house || tenantId.equals(call.userId())
                    || !Store.str(viewed, "region_id").equals(Store.str(house, "region_id")) || !seen.add(tenantId)) {
                continue;
            }
            JsonObject row = houseJson(viewed);
            userJson(row, store.userById(tenantId));
            row.addProperty("order_id", Store.str(view, "id"));
            row.addProperty("create_date", Store.str(view, "date"));
            rows.add(row);
        }
        return Reply.paged(rows, call.integer("page_num", 1), call.integer("page_size", 20));
    }

    /** {torch_id, operate_user_id} → the house is recommended to the tenant once. */
    static Reply recommendTenant(Call call, Store store) {
        JsonObject house = ownHouse(call, store, call.str("torch_id"));
        String tenantId = call.str("operate_user_id");
        if (house == null || store.userById(tenantId) == null) {
            return Reply.fail(101, "房源或租客不存在");
        }
        for (JsonObject done : store.findAll("recommends", "torch_id", Store.str(house, "id"))) {
            if (tenantId.equals(Store.str(done, "user_id"))) {
                return Reply.fail(102, "已推荐过该租客");
            }
        }
        JsonObject recommend = new JsonObject();
        recommend.addProperty("torch_id", Store.str(house, "id"));
        recommend.addProperty("user_id", tenantId);
        store.table("recommends").add(recommend);
        return Reply.ok();
    }

    /** {operate_user_id} → another user's card (UserSimpleModel). */
    static Reply userDetail(Call call, Store store) {
        JsonObject user = store.userById(call.str("operate_user_id"));
        if (user == null) {
            return Reply.fail(101, "该用户不存在");
        }
        JsonObject card = new JsonObject();
        userJson(card, user);
        return Reply.ok(card);
    }

    // ---- house states ----

    /** {torch_id} → why and when the house went off the market (status 7: the landlord took it off). */
    static Reply offShelfDetail(Call call, Store store) {
        JsonObject house = ownHouse(call, store, call.str("torch_id"));
        if (house == null) {
            return Reply.fail(101, "房源不存在");
        }
        JsonObject detail = houseJson(house);
        detail.addProperty("status", Store.integer(house, "off_shelf_status", 6));
        detail.addProperty("off_shelf_msg", Store.str(house, "off_shelf_msg"));
        detail.addProperty("off_shelf_date", Store.str(house, "off_shelf_date"));
        return Reply.ok(detail);
    }

    /** {torch_id} → why the house failed review. */
    static Reply notPassDetail(Call call, Store store) {
        JsonObject house = ownHouse(call, store, call.str("torch_id"));
        if (house == null) {
            return Reply.fail(101, "房源不存在");
        }
        JsonObject detail = houseJson(house);
        detail.addProperty("refuse_info", Store.str(house, "refuse_info"));
        return Reply.ok(detail);
    }

    // ---- helpers ----

    /** The session user's house with this id, or null. */
    static JsonObject ownHouse(Call call, Store store, String torchId) {
        JsonObject house = store.find("houses", "id", torchId);
        return house != null && call.userId().equals(Store.str(house, "uid")) ? house : null;
    }

    /** The request with this id on one of the session user's houses, or null. */
    static JsonObject ownBespeak(Call call, Store store, String id) {
        JsonObject bespeak = store.find("bespeaks", "torch_bespeak_id", id);
        return bespeak != null && ownHouse(call, store, Store.str(bespeak, "torch_id")) != null ? bespeak : null;
    }

    private static JsonObject newestSigning(Store store, JsonObject house) {
        JsonObject newest = null;
        for (JsonObject bespeak : house == null ? new ArrayList<JsonObject>()
                : store.findAll("bespeaks", "torch_id", Store.str(house, "id"))) {
            if (isSigning(bespeak)) {
                newest = bespeak;
            }
        }
        return newest;
    }

    static boolean isSigning(JsonObject bespeak) {
        return Store.integer(bespeak, "type", 0) == 2;
    }

    private static boolean byTheDay(JsonObject bespeak) {
        return Store.integer(bespeak, "pay_type", 1) == 2;
    }

    /** A signing whose house is let to its tenant: monthly 5 or 6, by the day 4 or 5. */
    static boolean isLet(JsonObject bespeak) {
        int state = Store.integer(bespeak, "is_contract", 0);
        return isSigning(bespeak) && (byTheDay(bespeak) ? state == 4 || state == 5 : state == 5 || state == 6);
    }

    /** A signing not yet answered: is_contract 0 (monthly) or 0/1 (by the day). */
    static boolean isPending(JsonObject bespeak) {
        int state = Store.integer(bespeak, "is_contract", 0);
        return state == 0 || (state == 1 && byTheDay(bespeak));
    }

    /** The house fields every detail carries: names, rooms, rent, image, deposit and address. */
    private static JsonObject houseJson(JsonObject house) {
        JsonObject json = new JsonObject();
        json.addProperty("torch_id", Store.str(house, "id"));
        for (String field : new String[] {"local_name", "community_name", "bedroom", "room_name", "img", "money"}) {
            json.addProperty(field, Store.str(house, field));
        }
        json.addProperty("pay_deposit", "押" + Store.integer(house, "deposit_num", 0) + "付" + Store.integer(house, "pay_num", 1));
        json.addProperty("address", Store.str(house, "community_address"));
        return json;
    }

    /** The user fields of a request or card: user_id, user_nick, user_img, user_mobile, tag_arr and the badges. */
    private static void userJson(JsonObject into, JsonObject user) {
        into.addProperty("user_id", Store.str(user, "id"));
        into.addProperty("user_nick", Store.str(user, "nickname"));
        into.addProperty("user_img", Store.str(user, "photo"));
        into.addProperty("user_mobile", Store.str(user, "mobile"));
        into.addProperty("tag_arr", Store.str(user, "tag_arr"));
        into.addProperty("gender", Store.integer(user, "gender", 0));
        into.addProperty("is_certification", Store.integer(user, "is_certification", 0));
        into.addProperty("is_career", Store.integer(user, "is_career", 0));
    }

    /** A signing request as the app's HouseContractInformationModel reads it. */
    static JsonObject contractJson(Store store, JsonObject bespeak) {
        JsonObject house = store.find("houses", "id", Store.str(bespeak, "torch_id"));
        JsonObject tenant = store.userById(Store.str(bespeak, "user_id"));
        JsonObject contract = houseJson(house);
        for (Map.Entry<String, JsonElement> field : bespeak.entrySet()) {
            contract.add(field.getKey(), field.getValue());
        }
        userJson(contract, tenant);
        int money = Store.integer(bespeak, "bes_money", 0);
        int deposit = Store.integer(bespeak, "deposit_num_bespeak", 0);
        contract.addProperty("money_bespeak", money);
        contract.addProperty("cycle_bespeak", Store.integer(bespeak, "bes_cycle", 12));
        contract.addProperty("start_date_bespeak", Store.str(bespeak, "bes_start_date"));
        contract.addProperty("bes_end_date", endDate(bespeak));
        contract.addProperty("rent_end_date", endDate(bespeak));
        contract.addProperty("deposit_money", String.valueOf(money * deposit));
        contract.addProperty("bes_pay_deposit", "押" + deposit + "付" + Store.integer(bespeak, "pay_num_bespeak", 1));
        if (bespeak.has("fd_address")) {
            contract.addProperty("address", Store.str(bespeak, "fd_address"));
        }
        contract.addProperty("is_setting", Store.integer(store.userById(Store.str(house, "uid")), "is_setting", 0));
        contract.addProperty("torch_is_loan", Store.integer(house, "is_loan", 0));
        contract.addProperty("career_tenant", Store.integer(bespeak, "career_tenant", 0));
        contract.addProperty("is_rent", Store.integer(bespeak, "is_rent", 0));
        contract.addProperty("rent_name", Store.str(tenant, "real_name"));
        contract.addProperty("rent_card", Store.str(tenant, "id_no"));
        contract.addProperty("rent_mobile", Store.str(tenant, "mobile"));
        if (!bespeak.has("hint_info")) {
            contract.addProperty("hint_info", "同意签约后，租客需在24小时内完成支付");
        }
        return contract;
    }

    /** The given end date, else the start date plus the cycle in months, less a day. */
    private static String endDate(JsonObject bespeak) {
        String start = Store.str(bespeak, "bes_start_date");
        if (bespeak.has("bes_end_date") || start == null) {
            return Store.str(bespeak, "bes_end_date");
        }
        return LocalDate.parse(start).plusMonths(Store.integer(bespeak, "bes_cycle", 12)).minusDays(1).toString();
    }

    private static JsonObject page(int total) {
        JsonObject page = new JsonObject();
        page.addProperty("totle", total);
        return page;
    }
}
