/*
 * Stand-in server: its in-memory state (tables of JSON rows seeded from seed.json, sessions, verify
 * codes and uploaded files).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables are named after the seed's top-level arrays (users, houses, cities, regions, locals, lines,
 * stations, communities, banks, industries, banners, bespeaks); each row is a JSON object. The seed's
 * "files" object maps uuids to Base64 bytes. StubServer runs every handler while holding this object's
 * lock; tests that touch the store while the app runs should synchronize on it too.
 */
public class Store {

    /** User row fields the server keeps to itself (never sent to the app). */
    private static final String[] PRIVATE_USER_FIELDS = {"password", "banned"};

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
    /** token → user id */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** mobile → code waiting to be used */
    private final Map<String, String> pendingCodes = new HashMap<String, String>();
    /** mobile → last code sent, kept after use */
    private final Map<String, String> sentCodes = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();

    public static Store load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), "UTF-8");
        return fromJson(JsonParser.parseString(text).getAsJsonObject());
    }

    public static Store fromJson(JsonObject seed) {
        Store store = new Store();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getKey().equals("files")) {
                for (Map.Entry<String, JsonElement> file : entry.getValue().getAsJsonObject().entrySet()) {
                    store.files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
                }
            } else if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = store.table(entry.getKey());
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        return store;
    }

    // ---- tables ----

    /** The rows of a table (created empty when unknown); the list is live. */
    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose field equals value (compared as text), in table order. */
    public List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** One more than the largest numeric value of field in the table (1 for an empty table). */
    public long nextId(String table, String field) {
        long max = 0;
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, field)));
            } catch (NumberFormatException e) {
                // not a numeric id
            }
        }
        return max + 1;
    }

    /** A field as text (numbers included), or null when absent, JSON null or not a primitive. */
    public static String str(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /** A field as an int, or def. */
    public static int integer(JsonObject row, String field, int def) {
        try {
            String value = str(row, field);
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- users and sessions ----

    public JsonObject userById(String id) {
        return find("users", "id", id);
    }

    public JsonObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    public static boolean isBanned(JsonObject user) {
        return integer(user, "banned", 0) == 1;
    }

    /** Adds a user row with the fields a new account starts with. */
    public JsonObject createUser(String mobile, String nickname, int isLandlord) {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(nextId("users", "id")));
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", nickname);
        user.addProperty("photo", "");
        user.addProperty("is_landlord", isLandlord);
        user.addProperty("industry_id", "");
        user.addProperty("industry_name", "");
        user.add("tags", new JsonArray());
        user.addProperty("system", "0");
        user.addProperty("tenant_contact", "0");
        user.addProperty("order_msg", "0");
        user.addProperty("night", "1");
        user.addProperty("canstore", 0);
        user.addProperty("frozenstore", 0);
        user.addProperty("bank_info_ver", 0);
        table("users").add(user);
        return user;
    }

    /** The user as the app's UserModel reads it: the row without private fields, plus user_token. */
    public static JsonObject userJson(JsonObject user, String token) {
        JsonObject copy = user.deepCopy();
        for (String field : PRIVATE_USER_FIELDS) {
            copy.remove(field);
        }
        if (token != null) {
            copy.addProperty("user_token", token);
        }
        return copy;
    }

    /** Issues a new random token for the user. */
    public String openSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    /** The user id the token was issued to, or null. */
    public String sessionUser(String token) {
        return sessions.get(token);
    }

    // ---- verify codes ----

    /** Makes a new 6-digit code for the number, as if sent by SMS, and returns it. */
    public String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCodes.put(mobile, code);
        sentCodes.put(mobile, code);
        return code;
    }

    /** True when code is the unused code sent to the number. */
    public boolean checkCode(String mobile, String code) {
        return code != null && code.equals(pendingCodes.get(mobile));
    }

    /** Uses up the number's pending code. */
    public void useCode(String mobile) {
        pendingCodes.remove(mobile);
    }

    /** The last code sent to the number (kept after use), or null. */
    public String sentCode(String mobile) {
        return sentCodes.get(mobile);
    }

    // ---- files ----

    /** Stores the bytes under a new uuid and returns it. */
    public String putFile(byte[] bytes) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        files.put(uuid, bytes);
        return uuid;
    }

    public byte[] file(String uuid) {
        return files.get(uuid);
    }

    /** Lowercase hex MD5 of the bytes. */
    public static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5Hex(String text) {
        try {
            return md5Hex(text.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
