// Stand-in for the project's Volley fork: a request whose reply body is delivered as a String.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

public class StringRequest extends Request<String> {

    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parseResponse(byte[] data, String charset) throws Exception {
        return new String(data, charset);
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null)
            listener.onResponse(response);
    }
}
