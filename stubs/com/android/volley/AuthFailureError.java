// Stand-in for the project's Volley fork: thrown while building a request's credentials or form.
package com.android.volley;

public class AuthFailureError extends VolleyError {

    public AuthFailureError(String message) {
        super(message);
    }
}
