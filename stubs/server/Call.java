/*
 * Stand-in server: one decrypted API request (the JSON inside the content field) as handlers read it.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The request of one method: action, "m", the JSON parameters and, for session methods, the user. */
public class Call {

    public final String action;
    public final String method;
    public final JsonObject params;
    /** The session user (a row of the users table) for methods registered with onSession; else null. */
    public JsonObject user;

    public Call(String action, String method, JsonObject params) {
        this.action = action;
        this.method = method;
        this.params = params;
    }

    /** The parameter as text (numbers included), or null when absent or JSON null. */
    public String str(String key) {
        return Store.str(params, key);
    }

    /** The parameter as text, or def when absent or empty. */
    public String str(String key, String def) {
        String value = str(key);
        return value == null || value.isEmpty() ? def : value;
    }

    /** The parameter as an int (sent as a number or as text), or def when absent or not a number. */
    public int integer(String key, int def) {
        String value = str(key);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String key) {
        JsonElement value = params.get(key);
        return value != null && !value.isJsonNull();
    }

    /** The session user's id. */
    public String userId() {
        return user == null ? null : Store.str(user, "id");
    }
}
