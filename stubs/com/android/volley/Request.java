// Stand-in for the project's Volley fork: one HTTP request, run by a RequestQueue.
package com.android.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
    private Object tag;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** The business (service) this request belongs to; names the worker that runs it. */
    public String getBizName() {
        return "";
    }

    /** Form fields sent as the body of a POST; null sends no body. */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    /** getParams() as an application/x-www-form-urlencoded UTF-8 body, or null when there are none. */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty())
            return null;
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0)
                    sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public Request<?> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Turns the body of a successful reply into the result type. */
    protected abstract T parseResponse(byte[] data, String charset) throws Exception;

    /** Hands a parsed result to the listener (main thread). */
    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null)
            errorListener.onErrorResponse(error);
    }
}
