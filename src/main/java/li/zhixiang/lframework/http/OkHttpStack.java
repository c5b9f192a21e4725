/*
 * Lets Volley send requests through OkHttp 2. HurlStack still writes each request and reads each
 * reply, and this class only changes how the HttpURLConnection is opened: OkUrlFactory opens it
 * over the given client.
 */
package li.zhixiang.lframework.http;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley's HttpStack over OkHttp 2: a HurlStack whose connections are opened by OkUrlFactory.
 */
public class OkHttpStack extends HurlStack {

    private final OkUrlFactory urlFactory;

    public OkHttpStack(OkHttpClient client) {
        this.urlFactory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return urlFactory.open(url);
    }
}
