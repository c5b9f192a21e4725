/*
 * Stand-in server: the JSON envelope of one API reply, {"code","msg","data","page":{"totle"}}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/** Builds the reply envelope; StubServer encrypts it with ContentCipher and sends it with HTTP 200. */
public class Reply {

    private final JsonObject body = new JsonObject();

    private Reply(int code, String msg) {
        body.addProperty("code", code);
        body.addProperty("msg", msg == null ? "" : msg);
    }

    /** Code 1 with data (a JsonElement, or any object Gson turns into JSON; null leaves data out). */
    public static Reply ok(Object data) {
        return new Reply(1, "").data(data);
    }

    /** Code 1 with no data. */
    public static Reply ok() {
        return new Reply(1, "");
    }

    /** An error reply: the app treats codes outside 1..99 as failures and shows msg. */
    public static Reply fail(int code, String msg) {
        return new Reply(code, msg);
    }

    public Reply msg(String msg) {
        body.addProperty("msg", msg);
        return this;
    }

    public Reply data(Object data) {
        if (data != null) {
            body.add("data", toJson(data));
        }
        return this;
    }

    /** Adds page {"totle": total} (sic, as the app's Page reads it). */
    public Reply page(int total) {
        JsonObject page = new JsonObject();
        page.addProperty("totle", total);
        body.add("page", page);
        return this;
    }

    /** Adds another top-level field (e.g. is_show_flash). */
    public Reply put(String key, Object value) {
        body.add(key, toJson(value));
        return this;
    }

    /** Code 1, data = the 1-based page of rows, page.totle = all rows. */
    public static Reply paged(List<JsonObject> rows, int pageNum, int pageSize) {
        int from = Math.min(rows.size(), (Math.max(pageNum, 1) - 1) * pageSize);
        int to = Math.min(rows.size(), from + Math.max(pageSize, 0));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) {
            data.add(row);
        }
        return ok(data).page(rows.size());
    }

    public JsonObject body() {
        return body;
    }

    private static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return StubServer.GSON.toJsonTree(value);
    }
}
