// Stand-in for the HTTP client library's request params (shortened name): an adapter on android-async-http's RequestParams.
package com.b.a.a;

import com.loopj.android.http.RequestParams;

public class z extends RequestParams {

    public void a(String key, String value) {
        put(key, value);
    }

    public void a(String key, long value) {
        put(key, value);
    }
}
