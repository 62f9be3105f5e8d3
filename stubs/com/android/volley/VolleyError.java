// Stand-in for the project's Volley fork: a failed request (HTTP error status, I/O error or time-out).
package com.android.volley;

public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
