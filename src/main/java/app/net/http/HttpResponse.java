/*
 * Mutable result holder. statusCode stays 0 when the request threw.
 */
package app.net.http;

import java.io.InputStream;

public class HttpResponse {
    public int statusCode;
    public InputStream stream;
    public InputStream errorStream;
    public Exception exception;
}
