/*
 * Background task that sends one POST request. It builds the body and Content-Type from
 * HttpRequest, sets the request properties, connects, writes the body, and then routes the
 * response to the callback the same way GetRequest does.
 */
package app.net.http;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class PostRequest implements Runnable {
    public final HttpRequest sender;
    public final String url;
    public final Map headers;
    public final String body;
    public final Map params;
    public final ResponseCallback callback;

    public PostRequest(HttpRequest sender, String url, Map headers, String body, Map params, ResponseCallback callback) {
        this.sender = sender;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        HttpResponse response;
        ConnectionHelper helper = new ConnectionHelper();

        // The body and content type are computed before opening the connection. Both are derived
        // from the same headers/body pair, so a form map produces a body with no Content-Type.
        String body = sender.buildBody(this.headers, this.body);
        String contentType = sender.getContentType(this.headers, this.body);

        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(15 * 1000);
            conn.setRequestMethod("POST");
            // Output must be enabled before connecting, or getOutputStream fails and the catch
            // reports status 0.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            // Request properties are set before connect(), because they cannot be changed once the
            // connection is open.
            if (!TextUtils.isEmpty(contentType)) {
                conn.setRequestProperty("Content-Type", contentType);
            }
            if (params != null) {
                helper.setHeaders(conn, params);
            }
            conn.connect();

            // An empty or null body sends no payload. The connection still goes on to read the
            // status.
            if (!TextUtils.isEmpty(body)) {
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                writer.write(body);
                // Closing the writer flushes the buffered text and closes the output stream. This
                // must happen before readResponse asks for the status.
                writer.close();
            }
            response = helper.readResponse(conn);
        } catch (Exception e) {
            response = helper.errorResponse(conn, e);
        }

        if (response.statusCode == 200) {
            callback.processResponse(response);
        } else {
            callback.deliverResponse(response);
        }
    }

}
