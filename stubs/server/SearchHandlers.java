/*
 * Stand-in server: home, house search, map and house detail (newhouse, index, house240, setting, setting240, house and torchPay methods).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Houses are on the market (found by a search) while their detail status is 3. A nearby search finds
 * houses within 5 km of the point, a subway search those within 1.5 km of the station, the map the
 * communities within 5 km of its centre. Communities carry torch_num, their houses on the market.
 */
public class SearchHandlers {

    static final int ON_MARKET = 3;
    /** Detail statuses: rented, contract released, off sale, awaiting move-in. */
    static final int RENTED = 4, RELEASED = 5, OFF_SALE = 7, AWAITING = 8;
    /** The 400 service number the app dials; the extension after the comma names the call. */
    static final String SERVICE_NUMBER = "4005550100";
    /** The time the search parameters were last changed (initParamData's four times). */
    static final String PARAMS_TIME = "2025-01-01 00:00:00.0";

    static void register(StubServer server) {
        server.on("newhouse.action", "initParamData", SearchHandlers::initParamData);
        server.on("newhouse.action", "getHotlocallist", SearchHandlers::hotLocals);
        server.on("newhouse.action", "houseList", SearchHandlers::houseList);
        server.on("newhouse.action", "getNewTorchNum", SearchHandlers::newHouseNum);
        server.on("newhouse.action", "communityDetail", SearchHandlers::communityDetail);
        server.on("newhouse.action", "communityList", SearchHandlers::communitiesAroundMap);
        server.on("index.action", "queryCommunityByLL", SearchHandlers::communitiesNearby);
        server.on("index.action", "communityList", SearchHandlers::communitiesByName);
        server.on("house240.action", "houseDetail", SearchHandlers::houseDetail);
        server.on("setting240.action", "passCityList", (call, store) -> Reply.ok(listOf(store.table("cities"))));
        server.on("setting.action", "systemMessageList", SearchHandlers::systemMessages);
        server.on("setting.action", "gallaryList", (call, store) -> Reply.ok(listOf(store.table("banners"))));
        server.on("house.action", "mostLocalList", SearchHandlers::mostLocals);
        server.onSession("torchPay.action", "phone_400", SearchHandlers::phone400);
        server.onSession("torchPay.action", "call_record", SearchHandlers::callRecord);
        server.onSession("newhouse.action", "offShelfTorch", SearchHandlers::offShelf);
        server.onSession("newhouse.action", "deleteTorch", SearchHandlers::deleteHouse);
    }

    /** {city_id, regiontime, localtime, linetime, stationtime} → the city's regions, locals, lines and stations. */
    static Reply initParamData(Call call, Store store) {
        String cityId = call.str("city_id");
        List<JsonObject> regions = store.findAll("regions", "city_id", cityId);
        List<JsonObject> lines = store.findAll("lines", "city_id", cityId);
        JsonObject data = new JsonObject();
        data.addProperty("city_id", cityId);
        for (String time : new String[] {"regiontime", "localtime", "linetime", "stationtime"}) {
            data.addProperty(time, PARAMS_TIME);
        }
        data.add("regionlist", listOf(regions));
        data.add("locallist", listOf(children(store, "locals", "region_id", regions)));
        data.add("linelist", listOf(lines));
        data.add("stationlist", listOf(children(store, "stations", "line_id", lines)));
        return Reply.ok(data);
    }

    /** {city_id} → the city's hot locals [{id, name, region_id}]. */
    static Reply hotLocals(Call call, Store store) {
        List<JsonObject> hot = new ArrayList<JsonObject>();
        for (JsonObject local : children(store, "locals", "region_id", store.findAll("regions", "city_id", call.str("city_id")))) {
            if (Store.integer(local, "hot", 0) == 1) {
                hot.add(local);
            }
        }
        return Reply.ok(listOf(hot));
    }

    /**
     * {region_type (1 area, 2 subway, 3 nearby), region_id, local_id (-1 any, -2 the region's other
     * places), station_id, lat, lng, start_price, end_price (0 no limit), rent_type, bedroom (4 four or
     * more), accreditation_id (a house number, which alone decides), order_type (1 cheapest, 2 dearest
     * first), page_num, page_size} → the houses on the market, paged.
     */
    static Reply houseList(Call call, Store store) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        int houseNumber = call.integer("accreditation_id", -1);
        for (JsonObject house : onMarket(store)) {
            if (houseNumber > 0 ? houseNumber == Store.integer(house, "id", 0) : matches(call, store, house)) {
                found.add(HouseHandlers.houseJson(house));
            }
        }
        int order = call.integer("order_type", 0);
        if (order == 1 || order == 2) {
            Comparator<JsonObject> byMoney = Comparator.comparingInt(h -> Store.integer(h, "money", 0));
            found.sort(order == 1 ? byMoney : byMoney.reversed());
        }
        return Reply.paged(found, call.integer("page_num", 1), call.integer("page_size", 20));
    }

    private static boolean matches(Call call, Store store, JsonObject house) {
        int regionType = call.integer("region_type", 1);
        if (regionType == 1) {
            String regionId = call.str("region_id", "-1");
            String localId = call.str("local_id", "-1");
            if (!"-1".equals(regionId) && !regionId.equals(Store.str(house, "region_id"))) {
                return false;
            }
            if ("-2".equals(localId)) {
                if (store.find("locals", "id", Store.str(house, "local_id")) != null) {
                    return false;
                }
            } else if (!"-1".equals(localId) && !localId.equals(Store.str(house, "local_id"))) {
                return false;
            }
        } else if (regionType == 2) {
            JsonObject station = store.find("stations", "id", call.str("station_id"));
            if (station == null || distance(station, house) > 1500) {
                return false;
            }
        } else if (regionType == 3 && distance(number(call.str("lat")), number(call.str("lng")), house) > 5000) {
            return false;
        }
        int money = Store.integer(house, "money", 0);
        int from = call.integer("start_price", 0);
        int to = call.integer("end_price", 0);
        int rentType = call.integer("rent_type", 0);
        int bedrooms = call.integer("bedroom", 0);
        int houseBedrooms = Store.integer(house, "bedroom_num", 0);
        return money >= from && (to <= 0 || money <= to)
                && (rentType <= 0 || rentType == Store.integer(house, "rent_type", 0))
                && (bedrooms <= 0 || (bedrooms >= 4 ? houseBedrooms >= 4 : houseBedrooms == bedrooms));
    }

    /** {} → how many houses on the market were published today. */
    static Reply newHouseNum(Call call, Store store) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int count = 0;
        for (JsonObject house : onMarket(store)) {
            String date = Store.str(house, "date");
            if (date != null && date.startsWith(today)) {
                count++;
            }
        }
        return Reply.ok(count);
    }

    /** {community_id, page_num, page_size} → the community's houses on the market, paged. */
    static Reply communityDetail(Call call, Store store) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject house : onMarket(store)) {
            if (call.str("community_id", "").equals(Store.str(house, "community_id"))) {
                found.add(HouseHandlers.houseJson(house));
            }
        }
        return Reply.paged(found, call.integer("page_num", 1), call.integer("page_size", 20));
    }

    /** {lat, lng} → the communities within 5 km of the map's centre, nearest first. */
    static Reply communitiesAroundMap(Call call, Store store) {
        return communitiesWithin(store, store.table("communities"), number(call.str("lat")), number(call.str("lng")), 5000);
    }

    /** {lat, lon, distance (km), city_id} → the city's communities within the distance, nearest first. */
    static Reply communitiesNearby(Call call, Store store) {
        return communitiesWithin(store, store.findAll("communities", "city_id", call.str("city_id")),
                number(call.str("lat")), number(call.str("lon")), number(call.str("distance")) * 1000);
    }

    /** {text, city_id} → the city's communities whose name or address holds the text. */
    static Reply communitiesByName(Call call, Store store) {
        String text = call.str("text", "");
        JsonArray data = new JsonArray();
        for (JsonObject community : store.findAll("communities", "city_id", call.str("city_id"))) {
            if (Store.str(community, "name").contains(text) || Store.str(community, "address").contains(text)) {
                data.add(communityJson(store, community));
            }
        }
        return Reply.ok(data);
    }

    private static Reply communitiesWithin(Store store, List<JsonObject> communities, double lat, double lng, double metres) {
        List<JsonObject> near = new ArrayList<JsonObject>();
        for (JsonObject community : communities) {
            if (distance(lat, lng, community) <= metres) {
                near.add(community);
            }
        }
        near.sort(Comparator.comparingDouble(c -> distance(lat, lng, c)));
        JsonArray data = new JsonArray();
        for (JsonObject community : near) {
            data.add(communityJson(store, community));
        }
        return Reply.ok(data);
    }

    private static JsonObject communityJson(Store store, JsonObject community) {
        JsonObject copy = community.deepCopy();
        int count = 0;
        for (JsonObject house : onMarket(store)) {
            if (Store.str(community, "id").equals(Store.str(house, "community_id"))) {
                count++;
            }
        }
        copy.addProperty("torch_num", String.valueOf(count));
        return copy;
    }

    /** {uid, tid} → the house with its owner, lease, the asking user's favourite flag and evaluation. */
    static Reply houseDetail(Call call, Store store) {
        JsonObject house = store.find("houses", "id", call.str("tid"));
        return house == null ? Reply.fail(0, "房源不存在") : Reply.ok(MessageHandlers.houseJson(store, house, call.str("uid")));
    }

    /** {uid, page_num, page_size} → the system messages, newest first, paged. */
    static Reply systemMessages(Call call, Store store) {
        List<JsonObject> messages = new ArrayList<JsonObject>(store.table("system_messages"));
        messages.sort(Comparator.comparingInt((JsonObject m) -> Store.integer(m, "id", 0)).reversed());
        return Reply.paged(messages, call.integer("page_num", 1), call.integer("page_size", 10));
    }

    /** {uid} → the places of the user's houses [{local_name}], each once. */
    static Reply mostLocals(Call call, Store store) {
        Set<String> names = new LinkedHashSet<String>();
        for (JsonObject house : store.findAll("houses", "uid", call.str("uid"))) {
            names.add(Store.str(house, "local_name"));
        }
        JsonArray data = new JsonArray();
        for (String name : names) {
            JsonObject area = new JsonObject();
            area.addProperty("local_name", name);
            data.add(area);
        }
        return Reply.ok(data);
    }

    /**
     * {callee_no, tid} → the relay number for a call about the house between its landlord and another
     * user: the service number, then the call's id as extension. Either the callee is the house's
     * landlord (refused while he takes no calls from tenants, tenant_contact "1") or the caller is.
     * The call is kept in "calls" {id, caller, callee_no, tid}.
     */
    static Reply phone400(Call call, Store store) {
        JsonObject house = store.find("houses", "id", call.str("tid"));
        JsonObject callee = store.userByMobile(call.str("callee_no"));
        if (callee == null) {
            return Reply.fail(0, "号码不存在");
        }
        String landlord = house == null ? null : Store.str(house, "uid");
        boolean toLandlord = Store.str(callee, "id").equals(landlord);
        if (house == null || !toLandlord && !call.userId().equals(landlord)) {
            return Reply.fail(0, "暂时无法接通");
        }
        if (toLandlord && "1".equals(Store.str(callee, "tenant_contact"))) {
            return Reply.fail(0, "房东暂时不想接听电话");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(store.nextId("calls", "id")));
        row.addProperty("caller", call.userId());
        row.addProperty("callee_no", call.str("callee_no"));
        row.addProperty("tid", call.str("tid"));
        store.table("calls").add(row);
        return Reply.ok(SERVICE_NUMBER + "," + Store.str(row, "id"));
    }

    /** {call_out_uid, call_out, call_in_uid, call_in, call_time, tid} → the call is recorded in call_records. */
    static Reply callRecord(Call call, Store store) {
        JsonObject record = new JsonObject();
        for (String field : new String[] {"call_out_uid", "call_out", "call_in_uid", "call_in", "call_time", "tid"}) {
            record.addProperty(field, call.str(field));
        }
        store.table("call_records").add(record);
        return Reply.ok();
    }

    /**
     * {torch_id} → the session user's house on sale (status 3, or listed as published, status_new 2,
     * while not let) goes off sale: status 7, 6 (已下架) in his list, off_shelf_status 7 with today's
     * date for its off-sale screen; data {is_success 1, or 2 with msg}.
     */
    static Reply offShelf(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return Reply.fail(0, "房源不存在");
        }
        int status = Store.integer(house, "status", 0);
        boolean onSale = status == ON_MARKET || Store.integer(house, "status_new", 0) == 2;
        if (!onSale || status == RENTED || status == AWAITING) {
            return operation(2).msg("该房源当前不能下架");
        }
        house.addProperty("status", OFF_SALE);
        house.addProperty("status_new", 6);
        house.addProperty("off_shelf_status", OFF_SALE);
        house.addProperty("off_shelf_msg", "");
        house.addProperty("off_shelf_date", LocalDate.now().toString());
        return operation(1);
    }

    /** {torch_id} → the session user's house is deleted, unless it is let; data {is_success}. */
    static Reply deleteHouse(Call call, Store store) {
        JsonObject house = ownHouse(call, store);
        if (house == null) {
            return Reply.fail(0, "房源不存在");
        }
        int status = Store.integer(house, "status", 0);
        if (status == RENTED || status == AWAITING) {
            return operation(2).msg("房源已出租，不能删除");
        }
        store.table("houses").remove(house);
        return operation(1);
    }

    private static JsonObject ownHouse(Call call, Store store) {
        JsonObject house = store.find("houses", "id", call.str("torch_id"));
        return house != null && call.userId().equals(Store.str(house, "uid")) ? house : null;
    }

    private static Reply operation(int isSuccess) {
        JsonObject data = new JsonObject();
        data.addProperty("is_success", isSuccess);
        return Reply.ok(data);
    }

    private static List<JsonObject> onMarket(Store store) {
        List<JsonObject> houses = new ArrayList<JsonObject>();
        for (JsonObject house : store.table("houses")) {
            if (Store.integer(house, "status", 0) == ON_MARKET) {
                houses.add(house);
            }
        }
        return houses;
    }

    /** The rows of table whose field names one of the parents' ids. */
    private static List<JsonObject> children(Store store, String table, String field, List<JsonObject> parents) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject parent : parents) {
            rows.addAll(store.findAll(table, field, Store.str(parent, "id")));
        }
        return rows;
    }

    private static JsonArray listOf(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double distance(JsonObject from, JsonObject to) {
        return distance(number(Store.str(from, "lat")), number(Store.str(from, "lon")), to);
    }

    /** Great-circle distance in metres from (lat, lng) to a row's lat and lon. */
    static double distance(double lat, double lng, JsonObject row) {
        double lat2 = number(Store.str(row, "lat"));
        double lng2 = number(Store.str(row, "lon"));
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
