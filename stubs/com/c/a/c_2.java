// Stand-in for the analytics SDK (shortened name): logs each call under the tag "c_2" and sends nothing.
package com.c.a;

import android.content.Context;
import android.util.Log;

public class c_2 {

    private static final String TAG = "c_2";

    public enum a_2 {
        E_UM_NORMAL
    }

    public static void e(boolean enabled) {
        Log.i(TAG, "e " + enabled);
    }

    public static void d(boolean enabled) {
        Log.i(TAG, "d " + enabled);
    }

    public static void a(Context context, a_2 type) {
        Log.i(TAG, "init " + type);
    }

    public static void a(String page) {
        Log.i(TAG, "pageStart " + page);
    }

    public static void b(String page) {
        Log.i(TAG, "pageEnd " + page);
    }

    public static void b(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void a(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }
}
