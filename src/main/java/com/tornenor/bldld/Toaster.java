/*
 * Shows toast messages from any thread by posting each one to a handler on the main looper. The
 * toast uses the application context that init stores, so init must run before the first posted
 * toast runs.
 */
package com.tornenor.bldld;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static Context appContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Only the application context is kept, so this static field never holds on to the
        // activity passed in.
        appContext = context.getApplicationContext();
    }

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(final String message, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, duration).show();
            }
        });
    }
}
