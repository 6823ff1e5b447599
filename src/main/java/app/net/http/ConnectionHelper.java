/*
 * Shared helper for the GET and POST runnables. It copies a map onto the connection as request
 * properties, and packs either the connection's status and streams, or a thrown exception, into an
 * HttpResponse that the caller passes to a ResponseCallback.
 */
package app.net.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.UUID;

public class ConnectionHelper {
    static final String boundary = UUID.randomUUID().toString();

    public final HttpResponse readResponse(HttpURLConnection conn) throws IOException
    {
        HttpResponse response = new HttpResponse();

        // For a status of 400 or above, getInputStream throws. The exception is only printed, so
        // stream stays null and errorStream holds the body that deliverResponse reads.
        response.statusCode = conn.getResponseCode();
        response.errorStream = conn.getErrorStream();
        try {
            conn.getContentLength();
            response.stream = conn.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * statusCode is left at 0, so the caller always routes this result to deliverResponse.
     */
    public final HttpResponse errorResponse(HttpURLConnection conn, Exception e) {
        if (conn != null) {
            conn.disconnect();
        }
        e.printStackTrace();

        HttpResponse response = new HttpResponse();
        response.exception = e;

        return response;
    }
    /**
     * A null map sets nothing. Properties must be set before connect(), which both runnables
     * respect.
     */
    public final void setHeaders(HttpURLConnection conn, Map<String, String> headers) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                conn.setRequestProperty(key, headers.get(key));
            }
        }
    }
}
