// Stand-in for the HTTP client library's response handler (shortened name): hands on to android-async-http.
package com.b.a.a;

import com.loopj.android.http.TextHttpResponseHandler;

public abstract class c extends TextHttpResponseHandler {
}
