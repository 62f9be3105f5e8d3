// Stand-in for the project's Volley fork: the callbacks a request's result is delivered to.
package com.android.volley;

public final class Response {

    private Response() {
    }

    /** Called on the main thread with the parsed body of a successful reply. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Called on the main thread when the request failed. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
