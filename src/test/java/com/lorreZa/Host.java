package com.lorreZa;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The launcher's part: installs the app signed, as a device does (Robolectric gives it no
 * signature), starts MainActivity and lets its loading screen run out.
 */
final class Host {
    private Host() {
    }

    static ActivityController<MainActivity> launch() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.lorreZa");
        info.signatures = new Signature[]{new Signature(new byte[]{0})};
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(12000);
        return controller;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
