package com.tornenor.bldld.network;

import com.b.a.a.ag;
import com.b.a.a.z;
import com.loopj.android.http.AsyncHttpClient;

public final class ApiClient {

    // settings: the game's server (by default the stand-in in stubs/gameserver on this machine) and the game page
    public static String baseUrl = "http://localhost:8080/";
    public static String gameUrl = "http://localhost:8080/game";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String path, z params, ag handler) {
        client.post(baseUrl + path, params, handler);
    }

    public static void get(String path, z params, ag handler) {
        client.get(baseUrl + path, params, handler);
    }
}
