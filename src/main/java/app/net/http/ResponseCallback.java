/*
 * Turns an HttpResponse into callbacks on the Android main thread. processResponse handles status
 * 200 and falls back to deliverResponse if the body cannot be read. deliverResponse picks the best
 * available text and reports it with the status code. Stream reading happens on the calling worker
 * thread, and only the subclass callbacks run on the main looper.
 */
package app.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class ResponseCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onResult(int code, String result);

    public static abstract class StringCallback extends ResponseCallback<String> {
    }

    /**
     * Shared by all instances and bound to the main looper when the class loads.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public void processResponse(HttpResponse response) {
        final String result;

        try {
            result = readStream(response.stream);
        } catch (Exception e) {
            // A read failure is reported as status 0 with the exception's message. onSuccess is
            // not called in that case.
            deliverResponse(new ConnectionHelper().errorResponse(null, e));
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The unchecked cast assumes T is String, as in StringCallback.
                onSuccess((T)result);
            }
        });
    }

    /**
     * Appends "\n" after every line, so "a\r\nb" becomes "a\nb\n". The stream is closed even when
     * reading throws.
     */
    public static String readStream(InputStream body) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(body, "utf-8"));
            StringBuilder cache = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                cache.append(line + "\n");
            }

            return cache.toString();
        } finally {
            body.close();
        }
    }

    /**
     * Text priority is the success stream, then the error stream, then the exception message, and
     * finally "" when none of these exist.
     */
    public void deliverResponse(HttpResponse response) {
        final String result;
        InputStream body = response.stream;
        if (body == null) {
            body = response.errorStream;
        }
        if (body == null) {
            if (response.exception != null) {
                result = response.exception.getMessage();
            } else {
                result = "";
            }
        } else {
            String text;
            try {
                text = readStream(body);
            } catch (IOException e) {
                text = e.getMessage();
            }
            result = text;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResult(response.statusCode, result);
            }
        });
    }
}
