/*
 * Front end for the request runnables plus the URL, body and content-type builders they call back
 * into. The constructor picks the runnable by method name and wraps it in a Thread that the caller
 * must start. The builders are pure string functions.
 */
package app.net.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpRequest {
    public Thread thread;

    public HttpRequest(String method,
                       String url,
                       Map<String, String> headers,
                       Map<String, String> params,
                       ResponseCallback callback) {
        // Any method other than "GET" or "POST" leaves thread null. The POST path always passes a
        // null body.
        switch (method) {
            case "GET":
                thread = new Thread(new GetRequest(this, url, headers, params, callback));
                break;
            case "POST":
                thread = new Thread(new PostRequest(this, url, headers, null, params, callback));
                break;
            default:
                break;
        }
    }

    /**
     * Returns a JSON content type only when the map is null and the raw body is non-empty. When a
     * form map is present, no Content-Type is set.
     */
    public final String getContentType(Map<String, String> headers, String body) {
        if (headers != null) {
            return null;
        }
        if (!TextUtils.isEmpty(body)) {
            return "application/json;charset=utf-8";
        }
        return null;
    }

    public final String buildUrl(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }
        String original = url + "?";
        try {
            for (String key : params.keySet()) {
                // A null value becomes the text "null" through String.valueOf.
                original = original + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8") + "&";
            }
        } catch (UnsupportedEncodingException uee) {
        }
        // Drops the trailing "&" from the last pair, or the "?" if the map was empty.
        original = original.substring(0, original.length() - 1);

        return original;
    }

    /**
     * The map takes priority over the raw body. Entries are form-encoded as k1=v1&k2=v2, and an
     * empty map gives "". Only a non-empty body is used when the map is null.
     */
    public final String buildBody(Map<String, String> headers, String body) {
        if (headers != null) {
            StringBuilder sb = new StringBuilder();
            try {
                boolean first = true;
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (first)
                        first = false;
                    else
                        sb.append("&");
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                return sb.toString();
            } catch (UnsupportedEncodingException uee) {
            }
        } else if (!TextUtils.isEmpty(body)) {
            return body;
        }
        return null;
    }
}
