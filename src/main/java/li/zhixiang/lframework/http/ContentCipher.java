package li.zhixiang.lframework.http;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes the request JSON into the "content" form field and decodes reply bodies. Both API
 * clients and the API server use this same pair: Base64 (standard alphabet) of the UTF-8
 * bytes, so the result is ASCII-safe for a form field.
 */
public class ContentCipher {

    public static String encrypt(String json) throws Exception {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Throws on a null body or on text that is not Base64; callers map that to a data error.
     */
    public static String decrypt(String body) throws Exception {
        return new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8);
    }
}
