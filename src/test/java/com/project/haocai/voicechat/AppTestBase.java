package com.project.haocai.voicechat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Each test runs against a fresh API stand-in, which the OkGo stand-in reaches through api.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer apiServer;

    @Before
    public void startApiServer() throws Exception {
        apiServer = new ApiServer(0);
        System.setProperty("api.server", apiServer.getUrl());
        // The host's part: a device has an ANDROID_ID, Robolectric's none until it is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric");
    }

    @After
    public void stopApiServer() {
        apiServer.stop();
    }

    /** The stand-in's account: nothing but the tests changes it. */
    protected void setAccount(String field, int value) throws Exception {
        Field accountField = ApiServer.class.getDeclaredField(field);
        accountField.setAccessible(true);
        accountField.setInt(apiServer, value);
    }

    /** Lets the answers still on their way arrive. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper, where the answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
