// Stand-in for the project's Volley fork: the app-wide request queue.
package com.android.volley;

import android.content.Context;

public class VolleySingleton {

    private static VolleySingleton instance;

    private final RequestQueue requestQueue = new RequestQueue();

    private VolleySingleton() {
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null)
            instance = new VolleySingleton();
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
