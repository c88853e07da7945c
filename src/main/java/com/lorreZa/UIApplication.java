package com.lorreZa;

import android.app.Application;

public class UIApplication extends Application {
    /**
     * The screen height in pixels.
     */
    public static int HEIGHT;

    @Override
    public void onCreate() {
        super.onCreate();
        HEIGHT = getResources().getDisplayMetrics().heightPixels;
    }
}
