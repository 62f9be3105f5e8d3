// Stand-in for the project's Volley fork: runs each request over HttpURLConnection on a worker
// thread and delivers the result on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestQueue {

    private static final Pattern CHARSET = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each call starts a new daemon thread for just this request, with no cache, no queue, no
     * thread limit and no start() needed. Volley's RequestQueue instead hands requests to its
     * cache and network dispatcher threads, which run only after start().
     */
    public <T> Request<T> add(final Request<T> request) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                execute(request);
            }
        }, "volley-" + request.getBizName());
        worker.setDaemon(true);
        worker.start();
        return request;
    }

    private <T> void execute(final Request<T> request) {
        try {
            byte[] body = request.getMethod() == Request.Method.POST ? request.getBody() : null;
            while (true) {
                try {
                    final T result = perform(request, body);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(result);
                        }
                    });
                    return;
                } catch (SocketTimeoutException e) {
                    if (!request.getRetryPolicy().retry())
                        throw new VolleyError("time-out", e);
                }
            }
        } catch (Exception e) {
            final VolleyError error = e instanceof VolleyError ? (VolleyError) e : new VolleyError(String.valueOf(e), e);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    request.deliverError(error);
                }
            });
        }
    }

    private <T> T perform(Request<T> request, byte[] body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            int timeout = request.getRetryPolicy().getCurrentTimeout();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            conn.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = conn.getResponseCode();
            if (status < 200 || status > 299)
                throw new VolleyError("HTTP " + status);
            // When Content-Type names no charset, this stub reads the body as UTF-8, while
            // Volley's HttpHeaderParser falls back to ISO-8859-1.
            String charset = "UTF-8";
            String type = conn.getContentType();
            if (type != null) {
                Matcher m = CHARSET.matcher(type);
                if (m.find())
                    charset = m.group(1);
            }
            return request.parseResponse(readAll(conn.getInputStream()), charset);
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1)
            buf.write(chunk, 0, n);
        in.close();
        return buf.toByteArray();
    }
}
