/*
 * Stand-in server: house methods (the landlord's own listings).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** index.action house methods. */
public class HouseHandlers {

    static void register(StubServer server) {
        server.onSession("index.action", "getUserProducts", HouseHandlers::getUserProducts);
    }

    /** {page_num (from 1), page_size} → the session user's houses, paged; is_show_flash 0. */
    static Reply getUserProducts(Call call, Store store) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject house : store.findAll("houses", "uid", call.userId())) {
            rows.add(houseJson(house));
        }
        return Reply.paged(rows, call.integer("page_num", 1), call.integer("page_size", 10))
                .put("is_show_flash", 0);
    }

    /** A house row as the app's HouseDetailModel reads it: id and product_id set, the three lists present. */
    static JsonObject houseJson(JsonObject house) {
        JsonObject copy = house.deepCopy();
        String id = Store.str(copy, "id");
        if (!copy.has("product_id")) {
            copy.addProperty("product_id", id);
        }
        for (String list : new String[] {"imgList", "livingList", "trafficList"}) {
            if (!copy.has(list) || !copy.get(list).isJsonArray()) {
                copy.add(list, new JsonArray());
            }
        }
        return copy;
    }
}
