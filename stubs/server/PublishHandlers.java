/*
 * Stand-in server: publishing a house (house260, pubhouse, house240, index and house methods).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A house being published is a row of the houses table, as the landlord home reads it: the brief,
 * every step's fields (under the app's names), the "x_over" marks of the steps done and the photos
 * ("torch_img_list" of {torch_img_id, img}, the cover first). A new brief is a draft (status 1,
 * status_new 1 "未发布"); starPublish puts it under review (status 1, status_new 8 "审核中").
 */
public class PublishHandlers {

    /** The step groups of saveHouseInfo and the mark each one sets. */
    private static final String[] INFO = {"floor_max", "floor_now", "person_num", "room_name", "square_now",
            "wash_use", "is_show_wash", "address", "certify"};
    private static final String[] CONTRACT = {"building_no", "unit_no", "room_no", "contract_starttime",
            "contract_endtime", "tcList1", "tcList2", "tcList3", "identity"};
    private static final String[] PRICE = {"active_time", "deposit_num", "deposit_money", "money", "money_half",
            "pay_num", "is_online", "cheap", "is_loan"};
    private static final String[] MORE = {"airconditioning_num", "bed_num", "booktable_num", "build_type",
            "building_no", "chair_num", "decorate", "diningtable_num", "landlord_supply", "orientation",
            "refrigerator_num", "renter_info", "renter_note", "renter_sex", "room_no", "sofa_num", "summary",
            "tv_num", "unit_no", "wardrobe_num", "washing_num", "wifi", "wmater_heater", "range_hood", "gas_stove",
            "cupboard", "microwave", "product_wash", "product_dinner", "product_bedding", "product_kitchen"};
    /** Detail fields the app unboxes: sent as 0 when the house has none. */
    private static final String[] NUMBERS = {"is_online", "is_loan", "box_show", "renter_info", "renter_sex",
            "identity", "rent_type", "build_type", "pay_type"};

    static void register(StubServer server) {
        server.onSession("house260.action", "addHouseBrief", PublishHandlers::addHouseBrief);
        server.onSession("house260.action", "houseBrief", PublishHandlers::houseBrief);
        server.onSession("house260.action", "editHouseBrief", PublishHandlers::editHouseBrief);
        server.onSession("house260.action", "houseInfo", PublishHandlers::houseInfo);
        server.onSession("house260.action", "saveHouseInfo", PublishHandlers::saveHouseInfo);
        server.onSession("pubhouse.action", "addHouseBrief", PublishHandlers::copyHouseBrief);
        server.onSession("pubhouse.action", "checkTwoPub", PublishHandlers::checkTwoPub);
        server.onSession("pubhouse.action", "savePrice", PublishHandlers::savePrice);
        server.onSession("pubhouse.action", "saveConfigure", PublishHandlers::saveConfigure);
        server.onSession("pubhouse.action", "saveContact", PublishHandlers::saveContact);
        server.onSession("house240.action", "starPublish", PublishHandlers::starPublish);
        server.onSession("house240.action", "houseDetailAudit", PublishHandlers::houseDetailAudit);
        server.onSession("house240.action", "saveImg", PublishHandlers::saveImg);
        server.onSession("house240.action", "delTorchImg", PublishHandlers::delTorchImg);
        server.onSession("house240.action", "saveTorchMainImg", PublishHandlers::saveTorchMainImg);
        server.onSession("index.action", "getUserTwoProducts", PublishHandlers::getUserTwoProducts);
        server.on("house.action", "publishSimple", PublishHandlers::publishSimple);
    }

    /** The session user's house torch_id, or null. */
    static JsonObject ownHouse(Call call, Store store) {
        JsonObject house = store.find("houses", "id", call.str("torch_id"));
        return house != null && call.userId().equals(Store.str(house, "uid")) ? house : null;
    }

    private static Reply noHouse() {
        return Reply.fail(0, "房源不存在");
    }

    private static JsonObject success(String key, Object value) {
        JsonObject data = new JsonObject();
        data.addProperty("is_success", 1);
        if (key != null) {
            data.addProperty(key, String.valueOf(value));
        }
        return data;
    }

    /**
     * {community_id, bedroom_num, drawingroom_num, washroom_num, identity, rent_type, build_type,
     * pay_type, torch_id?} → a new draft, or the draft torch_id changed; {is_success, torch_id}.
     */
    static Reply addHouseBrief(Call call, Store store) {
        JsonObject community = store.find("communities", "id", call.str("community_id"));
        if (community == null) {
            return Reply.fail(0, "请选择小区");
        }
        JsonObject house;
        if (call.has("torch_id")) {
            house = ownHouse(call, store);
            if (house == null) {
                return noHouse();
            }
        } else {
            String id = String.valueOf(Math.max(store.nextId("houses", "id"), 3001));
            house = new JsonObject();
            for (String key : new String[] {"id", "product_id", "tid", "torch_id"}) {
                house.addProperty(key, id);
            }
            house.addProperty("uid", call.userId());
            house.addProperty("user_nick", Store.str(call.user, "nickname"));
            house.addProperty("money", "0");
            house.addProperty("price", "0");
            house.addProperty("img", "");
            house.addProperty("status", 1);
            house.addProperty("status_new", 1);
            house.add("torch_img_list", new JsonArray());
            store.table("houses").add(house);
        }
        house.addProperty("community_id", Store.str(community, "id"));
        house.addProperty("community_name", Store.str(community, "name"));
        for (String key : new String[] {"address", "lat", "lon", "region_id", "region_name", "local_id",
                "local_name", "city_id"}) {
            house.addProperty(key.equals("address") ? "community_address" : key, Store.str(community, key));
        }
        for (String key : new String[] {"bedroom_num", "drawingroom_num", "washroom_num", "identity", "rent_type",
                "build_type", "pay_type"}) {
            house.addProperty(key, call.integer(key, 0));
        }
        house.addProperty("bedroom", count(call, "bedroom_num") + "室" + count(call, "drawingroom_num") + "厅");
        house.addProperty("room_name", call.integer("rent_type", 0) == 1 ? "整租" : "");
        return Reply.ok(success("torch_id", Store.str(house, "id")));
    }

    /** A room count as shown: 40 (the app's "more than 4") as "4+". */
    private static String count(Call call, String key) {
        int n = call.integer(key, 0);
        return n > 4 ? "4+" : String.valueOf(n);
    }

    /** {copy_from_torch_id} → a new draft with the brief and steps of that house; {is_success, torch_id}. */
    static Reply copyHouseBrief(Call call, Store store) {
        JsonObject from = store.find("houses", "id", call.str("copy_from_torch_id"));
        if (from == null || !call.userId().equals(Store.str(from, "uid"))) {
            return noHouse();
        }
        JsonObject copy = from.deepCopy();
        String id = String.valueOf(Math.max(store.nextId("houses", "id"), 3001));
        for (String key : new String[] {"id", "product_id", "tid", "torch_id"}) {
            copy.addProperty(key, id);
        }
        copy.addProperty("status", 1);
        copy.addProperty("status_new", 1);
        copy.addProperty("refuse_info", "");
        store.table("houses").add(copy);
        return Reply.ok(success("torch_id", id));
    }

    /** {torch_id} → the brief. */
    static Reply houseBrief(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        JsonObject brief = new JsonObject();
        brief.addProperty("community_id", Store.integer(house, "community_id", 0));
        brief.addProperty("community_name", Store.str(house, "community_name"));
        for (String key : new String[] {"bedroom_num", "drawingroom_num", "washroom_num", "identity", "rent_type",
                "build_type", "pay_type"}) {
            brief.addProperty(key, Store.integer(house, key, 0));
        }
        return Reply.ok(brief);
    }

    /** A step's mark: as saved, else done for a house published before (status_new above 1). */
    private static int over(JsonObject house, String key) {
        return Store.integer(house, key, Store.integer(house, "status_new", 1) > 1 ? 1 : 0);
    }

    /** {torch_id, is_again?} → which steps are done, and the photos. */
    static Reply editHouseBrief(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        JsonObject status = new JsonObject();
        int step = 0;
        for (String key : new String[] {"info_over", "certify_over", "rent_over", "more_over"}) {
            status.addProperty(key, over(house, key));
            step += over(house, key);
        }
        JsonArray images = images(house);
        status.addProperty("img_over", images.size() > 0 ? 1 : 0);
        status.addProperty("step", step);
        status.addProperty("show_certify", qualified(house, store) ? 1 : 0);
        status.add("torch_img_list", images.deepCopy());
        return Reply.ok(status);
    }

    /** A career landlord's ordinary house or apartment needs the qualification step. */
    private static boolean qualified(JsonObject house, Store store) {
        int build = Store.integer(house, "build_type", 1);
        return career(house, store) == 1 && (build == 1 || build == 2);
    }

    private static int career(JsonObject house, Store store) {
        return Store.integer(store.userById(Store.str(house, "uid")), "career_tenant", 0);
    }

    private static JsonArray images(JsonObject house) {
        if (!house.has("torch_img_list") || !house.get("torch_img_list").isJsonArray()) {
            house.add("torch_img_list", new JsonArray());
        }
        return house.getAsJsonArray("torch_img_list");
    }

    /** {torch_id} → the house's details as the app's PublishHouseDetail reads them. */
    static Reply houseInfo(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        JsonObject detail = house.deepCopy();
        detail.remove("torch_img_list");
        for (String key : NUMBERS) {
            detail.addProperty(key, Store.integer(house, key, 0));
        }
        detail.addProperty("career_tenant", career(house, store));
        return Reply.ok(detail);
    }

    /**
     * {torch_id, save_step, the step's fields} → the fields are kept and the step marked done. A
     * landlord's ordinary house has four steps (1 house, 2 qualification, 3 price, 4 more), any other
     * house three (1 house, 2 price, 3 more).
     */
    static Reply saveHouseInfo(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        int build = Store.integer(house, "build_type", 1);
        boolean fourSteps = Store.integer(call.user, "is_landlord", 0) == 1 && build != 6 && build != 7;
        int step = call.integer("save_step", 0);
        if (step == 1) {
            keep(call, house, INFO, "info_over");
        } else if (fourSteps && step == 2) {
            keep(call, house, CONTRACT, "certify_over");
        } else if (step == (fourSteps ? 3 : 2)) {
            keep(call, house, PRICE, "rent_over");
            house.addProperty("price", Store.str(house, "money"));
        } else if (step == (fourSteps ? 4 : 3)) {
            keep(call, house, MORE, "more_over");
            masks(house);
        } else {
            return Reply.fail(0, "保存失败");
        }
        return Reply.ok();
    }

    private static void keep(Call call, JsonObject house, String[] keys, String over) {
        for (String key : keys) {
            JsonElement value = call.params.get(key);
            if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) {
                house.add(key, value);
            }
        }
        if (over != null) {
            house.addProperty(over, 1);
        }
    }

    /** The appliance flags as the masks the app reads back: equipment and furniture. */
    private static void masks(JsonObject house) {
        house.addProperty("equipment", 8 * Store.integer(house, "microwave", 0)
                + 16 * Store.integer(house, "wmater_heater", 0) + 64 * Store.integer(house, "wifi", 0)
                + 128 * Store.integer(house, "range_hood", 0) + 256 * Store.integer(house, "gas_stove", 0));
        house.addProperty("furniture", 512 * Store.integer(house, "cupboard", 0));
    }

    /** {torch_id, save_step 1, furnishing counts and flags} → kept. */
    static Reply saveConfigure(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        keep(call, house, MORE, null);
        masks(house);
        return Reply.ok();
    }

    /** {torch_id, rent_type, save_step, price fields or landlord_supply "1#4#..."} → kept. */
    static Reply savePrice(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        keep(call, house, PRICE, null);
        if (call.has("landlord_supply")) {
            int mask = 0;
            for (String bit : call.str("landlord_supply").split("#")) {
                mask += bit.isEmpty() ? 0 : Integer.parseInt(bit);
            }
            house.addProperty("landlord_supply", mask);
        }
        return Reply.ok(success(null, null));
    }

    /**
     * {torch_id, save_step, invite_code?, identity?, house_certificate?, house_certificate_descibe?} → kept;
     * the description is the house's summary, which the app shows again.
     */
    static Reply saveContact(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        keep(call, house, new String[] {"invite_code", "identity", "house_certificate", "house_certificate_descibe"},
                null);
        if (call.has("house_certificate_descibe")) {
            house.add("summary", call.params.get("house_certificate_descibe"));
        }
        return Reply.ok(success(null, null));
    }

    /** {} → next 0 when the user may publish; 1 with show_info while one of the user's houses is under review. */
    static Reply checkTwoPub(Call call, Store store) {
        JsonObject data = new JsonObject();
        boolean reviewing = false;
        for (JsonObject house : store.findAll("houses", "uid", call.userId())) {
            reviewing |= Store.integer(house, "status_new", 0) == 8;
        }
        data.addProperty("next", reviewing ? 1 : 0);
        data.addProperty("show_info", reviewing ? "您有房源正在审核中，审核通过后再发布新房源" : "");
        return Reply.ok(data);
    }

    /** {torch_id} → the house goes to review once the house and rent steps are done. */
    static Reply starPublish(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        if (over(house, "info_over") == 0 || over(house, "rent_over") == 0) {
            JsonObject data = new JsonObject();
            data.addProperty("is_success", 0);
            return Reply.ok(data).msg("房源信息未填写完整");
        }
        house.addProperty("status", 1);
        house.addProperty("status_new", 8);
        return Reply.ok(success(null, null));
    }

    /** {torch_id, type} → the house as the review screen shows it. */
    static Reply houseDetailAudit(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        JsonObject audit = new JsonObject();
        for (String key : new String[] {"local_name", "community_name", "bedroom", "room_name", "money", "img"}) {
            audit.addProperty(key, Store.str(house, key));
        }
        return Reply.ok(audit);
    }

    /** {torch_id, img, order_num} → the photo is added; the first one is the cover. */
    static Reply saveImg(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null || store.file(call.str("img")) == null) {
            return house == null ? noHouse() : Reply.fail(0, "图片不存在");
        }
        long id = store.nextId("images", "torch_img_id");
        JsonObject image = new JsonObject();
        image.addProperty("torch_img_id", String.valueOf(id));
        image.addProperty("img", call.str("img"));
        store.table("images").add(image);
        images(house).add(image);
        cover(house);
        return Reply.ok(success("torch_img_id", id));
    }

    /** The first photo is the house's image. */
    private static void cover(JsonObject house) {
        JsonArray images = images(house);
        house.addProperty("img", images.size() > 0 ? Store.str(images.get(0).getAsJsonObject(), "img") : "");
    }

    /** {torch_id, torch_img_ids joined by '#'} → those photos go; is_success 2 when one is not the house's. */
    static Reply delTorchImg(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        JsonArray images = images(house);
        List<JsonElement> gone = new ArrayList<JsonElement>();
        for (String id : call.str("torch_img_ids", "").split("#")) {
            JsonElement found = null;
            for (JsonElement image : images) {
                found = id.equals(Store.str(image.getAsJsonObject(), "torch_img_id")) ? image : found;
            }
            if (found == null) {
                JsonObject data = new JsonObject();
                data.addProperty("is_success", 2);
                return Reply.ok(data).msg("图片不存在");
            }
            gone.add(found);
        }
        for (JsonElement image : gone) {
            images.remove(image);
        }
        cover(house);
        return Reply.ok(success(null, null));
    }

    /** {torch_id, torch_img_id} → that photo moves first and is the cover. */
    static Reply saveTorchMainImg(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return noHouse();
        }
        JsonArray images = images(house);
        for (int i = 0; i < images.size(); i++) {
            if (call.str("torch_img_id", "").equals(Store.str(images.get(i).getAsJsonObject(), "torch_img_id"))) {
                JsonArray moved = new JsonArray();
                moved.add(images.get(i));
                for (int j = 0; j < images.size(); j++) {
                    if (j != i) {
                        moved.add(images.get(j));
                    }
                }
                house.add("torch_img_list", moved);
                cover(house);
                return Reply.ok(success(null, null));
            }
        }
        return Reply.fail(0, "图片不存在");
    }

    /** {page_num, page_size} → the session user's houses, drafts included, paged. */
    static Reply getUserTwoProducts(Call call, Store store) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject house : store.findAll("houses", "uid", call.userId())) {
            rows.add(HouseHandlers.houseJson(house));
        }
        return Reply.paged(rows, call.integer("page_num", 1), call.integer("page_size", 20));
    }

    /** {uid, community_name, building_no, unit_no, room_no, floors, rooms, owner_name, owner_mobile} → a shared house is kept. */
    static Reply publishSimple(Call call, Store store) {
        if (store.userById(call.str("uid")) == null) {
            return Reply.fail(0, "用户不存在，请重新登录");
        }
        JsonObject shared = call.params.deepCopy();
        shared.remove("m");
        shared.addProperty("id", String.valueOf(store.nextId("shared_houses", "id")));
        store.table("shared_houses").add(shared);
        return Reply.ok();
    }
}
