/* Stand-in for the app's own Volley stack toolbox.k (not part of Volley): an HttpStack over
 * OkHttp 2, i.e. HurlStack whose connections are opened by OkUrlFactory. */
package com.android.volley.toolbox;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class k extends HurlStack {

    private final OkUrlFactory urlFactory;

    public k(OkHttpClient client) {
        this.urlFactory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return urlFactory.open(url);
    }
}
