/*
 * Sends GET and POST requests through one shared asynchronous client, each to baseUrl followed by
 * the given path. Replies reach the caller's TextHttpResponseHandler callbacks.
 */
package com.tornenor.bldld.network;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

public final class ApiClient {

    // settings: the game's server (by default the stand-in in stubs/gameserver on this machine) and the game page
    public static String baseUrl = "http://localhost:8080/";
    /**
     * This is a separate field from baseUrl, so changing baseUrl, as the tests do, leaves the game
     * page address unchanged.
     */
    public static String gameUrl = "http://localhost:8080/game";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String path, RequestParams params, TextHttpResponseHandler handler) {
        // The URL is plain concatenation. baseUrl ends with a slash, so a path such as
        // "AppChannel/OpenSdkLogin" must not start with one.
        client.post(baseUrl + path, params, handler);
    }

    public static void get(String path, RequestParams params, TextHttpResponseHandler handler) {
        client.get(baseUrl + path, params, handler);
    }
}
