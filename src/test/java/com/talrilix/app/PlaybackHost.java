package com.talrilix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrilix.app.Database.DatabaseClient;
import com.talrilix.app.utils.DownloadUtil;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/** What the player and download tests share: a signed-in user on the stand-in server, fresh stores, a clock that runs. */
final class PlaybackHost {
    private PlaybackHost() {
    }

    /**
     * Registers and verifies a user on the stand-in server and stores the token where the app keeps
     * it. A member has also paid for plan 1: only for that call the server's payment hook says paid.
     */
    static void signIn(Context context, boolean member) throws Exception {
        String base = StandInServer.start();
        String phone = "9" + (100000000 + new Random().nextInt(899999999));
        post(base + "/api/users/register/", null, "{\"full_name\":\"Test User\",\"email\":\"" + phone + "@mail.test\",\"phone\":\""
                + phone + "\",\"phone_code\":\"+91\",\"terms_conditions_agreed\":\"true\",\"age_above_18\":\"true\"}");
        String line = StandInServer.log().stream().filter(l -> l.startsWith("OTP for +91 " + phone)).reduce((a, b) -> b).get();
        String otp = line.substring(line.length() - 6);
        String token = post(base + "/backend/api/users/verify-otp/", null, "{\"phone\":\"" + phone + "\",\"otp\":\"" + otp + "\"}")
                .getAsJsonObject("result").get("token").getAsString();
        if (member) {
            String order = post(base + "/api/payments/initiate_payments/", token, "{\"gateway\":\"stripe\",\"membership_id\":\"1\"}")
                    .getAsJsonObject("result").get("srv_order_id").getAsString();
            StandInServer.payments = (orderId, body) -> true;
            try {
                post(base + "/api/payments/stripe_mobile_payment_handler/", token, "{\"srv_order_id\":\"" + order + "\"}");
            } finally {
                StandInServer.payments = (orderId, body) -> false;
            }
        }
        context.getSharedPreferences("UserInfo", 0).edit().putString("token", token).commit();
    }

    private static JsonObject post(String url, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Token " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(url, c.getResponseCode() == 200);
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The download parts and the Room database are process-wide singletons; Robolectric gives each
     * test a new application and new folders but keeps statics, so each test starts them afresh.
     */
    static void resetStores() throws Exception {
        Field manager = DownloadUtil.class.getDeclaredField("downloadManager");
        manager.setAccessible(true);
        if (manager.get(null) != null) {
            try {
                ((DownloadManager) manager.get(null)).release();
            } catch (IllegalArgumentException previousApplicationGone) {
                // Its network watcher was registered with the previous test's application.
            }
        }
        for (Field f : DownloadUtil.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                if (f.get(null) instanceof Cache) {
                    ((Cache) f.get(null)).release();
                }
                f.set(null, null);
            }
        }
        DownloadService.clearDownloadManagerHelpers();
        Field client = DatabaseClient.class.getDeclaredField("mInstance");
        client.setAccessible(true);
        client.set(null, null);
    }

    /** Runs the main looper and Android's clock forward (ExoPlayer and downloads time by it) until the condition holds. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the list has `count` rows, scrolls to row `position` and returns it. */
    static View row(RecyclerView list, int count, int position) throws InterruptedException {
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.scrollToPosition(position);
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static ExoPlayer player(MainPlayerActivity screen) throws Exception {
        Field f = MainPlayerActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        return (ExoPlayer) f.get(screen);
    }
}
