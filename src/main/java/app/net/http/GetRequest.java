/*
 * Background task that sends one GET request and hands the result to the callback on the worker
 * thread. The callback then reads the stream and posts to the main thread. HttpRequest creates it
 * and runs it on its own Thread.
 */
package app.net.http;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class GetRequest implements Runnable {
    public final HttpRequest sender;
    public final String url;
    public final Map headers;
    public final Map params;
    public final ResponseCallback callback;

    public GetRequest(HttpRequest sender, String url, Map headers, Map params, ResponseCallback callback) {
        this.sender = sender;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        HttpResponse response;
        ConnectionHelper helper = new ConnectionHelper();

        // the headers map becomes the query string, params are sent as request properties
        String url = sender.buildUrl(this.url, this.headers);
        try {
            // Any failure from URL parsing through connect() or reading the status lands in the
            // catch block, which builds a response with status 0.
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect timeout is 10 s and read timeout is 15 s, expressed in milliseconds.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(15 * 1000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            if (params != null) {
                helper.setHeaders(conn, params);
            }
            conn.connect();

            response = helper.readResponse(conn);
        } catch (Exception e) {
            response = helper.errorResponse(conn, e);
        }

        // Only exactly 200 goes to processResponse. Other statuses such as 201 or 204, and the 0
        // from a failure, go to deliverResponse.
        if (response.statusCode == 200) {
            callback.processResponse(response);
        } else {
            callback.deliverResponse(response);
        }
    }
}
