/*
 * Checks BaseApiService's reply parsing and request building against ContentCipher. Replies are
 * built the way the server sends them, Base64 of JSON, and each parse yields a typed model, a
 * plain ResponseData fallback, or null. The request test decodes the form's content field back
 * into JSON to check the fixed keys.
 */
package com.lorlatra.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.UserResponseData;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import li.zhixiang.lframework.http.ContentCipher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply and request rules every server call rests on. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiServiceTest {

    private final BaseApiService service = new BaseApiService();

    /**
     * Encodes a JSON reply exactly as a server body arrives, so parseResponse gets the same bytes
     * it would get from the network.
     */
    private static byte[] body(String json) throws Exception {
        return ContentCipher.encrypt(json).getBytes("UTF-8");
    }

    @Test
    public void parseResponseDecryptsIntoTheTypedModel() throws Exception {
        ResponseData r = service.parseResponse(UserResponseData.class,
                body("{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"mobile\":\"13800000001\"}}"));
        assertEquals(1, r.getCode());
        assertEquals("13800000001", ((UserResponseData) r).getData().getMobile());
    }

    @Test
    public void parseResponseFallsBackToResponseDataWhenTheModelDoesNotFit() throws Exception {
        // Here data is a string where UserResponseData expects an object, so the typed parse
        // fails. The code and msg still come back, carried in a plain ResponseData.
        ResponseData r = service.parseResponse(UserResponseData.class,
                body("{\"code\":5,\"msg\":\"busy\",\"data\":\"not a user\"}"));
        assertEquals(ResponseData.class, r.getClass());
        assertEquals(5, r.getCode());
        assertEquals("busy", r.getMsg());
    }

    @Test
    public void parseResponseGivesNullWithoutCodeOrForAnUnreadableBody() throws Exception {
        assertNull(service.parseResponse(ResponseData.class, body("{\"msg\":\"x\"}")));
        // "%%%" is not Base64, so decrypting it throws; parseResponse returns null instead of
        // passing the exception on.
        assertNull(service.parseResponse(ResponseData.class, "%%%".getBytes("UTF-8")));
    }

    @Test
    public void buildParamsOverwritesTheCallersFixedKeys() throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("m", "forged");
        params.put("t", "9");
        params.put("mobile", "13800000001");
        String form = service.buildParams(params, "login").toString();
        // Takes everything after "content=" up to the end of the form text, so content must be the
        // last parameter. The +8 skips the eight characters of "content=".
        String content = URLDecoder.decode(form.substring(form.indexOf("content=") + 8), "UTF-8");
        JSONObject json = new JSONObject(ContentCipher.decrypt(content));
        // The caller's m and t are replaced by the method name and "2", and the fixed keys a and b
        // are added. The caller's other keys, such as mobile, pass through unchanged.
        assertEquals("login", json.getString("m"));
        assertEquals("2", json.getString("t"));
        assertEquals(2, json.getInt("a"));
        assertEquals("13800000001", json.getString("mobile"));
        assertNotNull(json.getString("b"));
    }
}
