// Stand-in for the HTTP client library's text response handler (shortened name):
// an adapter on android-async-http's TextHttpResponseHandler that hands its results on as a(...).
package com.b.a.a;

import b.a.a.a.f_2;

import cz.msebera.android.httpclient.Header;

public abstract class ag extends c {

    public abstract void a(int statusCode, f_2[] headers, String response);

    public abstract void a(int statusCode, f_2[] headers, String response, Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        a(statusCode, convert(headers), response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        a(statusCode, convert(headers), response, throwable);
    }

    private static f_2[] convert(Header[] headers) {
        f_2[] result = new f_2[headers == null ? 0 : headers.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new f_2(headers[i].getName(), headers[i].getValue());
        }
        return result;
    }
}
