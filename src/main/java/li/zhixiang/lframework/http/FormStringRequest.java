/*
 * Sends a caller's map as Volley form parameters and returns the reply body as a string decoded as
 * UTF-8, whatever charset the reply headers name. The parsed string goes to the listener together
 * with cache entries built from the response headers.
 */
package li.zhixiang.lframework.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A StringRequest that sends a map as form parameters and reads the reply body as UTF-8.
 */
public class FormStringRequest extends StringRequest {

    /**
     * getParams hands this map back unchanged; Volley reads it when it encodes the form body. The
     * constructor stores the caller's reference, so later changes to the map show up in the
     * request.
     */
    private final Map<String, String> params;

    public FormStringRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener,
             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The fallback only runs if the JVM lacks UTF-8, and Java requires every JVM to
            // support it.
            parsed = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
