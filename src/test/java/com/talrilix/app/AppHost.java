package com.talrilix.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/**
 * The host's part that Android and the merged manifest would do: the stand-in server on 127.0.0.1
 * (its URL is the base-URL setting), and the libraries' content providers, which Robolectric does
 * not start. Tests and StartApp call start() before they open a screen.
 */
public final class AppHost {
    private AppHost() {
    }

    public static String start() {
        String url = StandInServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        return url;
    }

    /** Runs the main looper until the condition holds (Retrofit answers there), at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
