package com.daltaren.videocall;

import static com.daltaren.videocall.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltaren.videocall.activities.PrivacyMainActivity;
import com.daltaren.videocall.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp("device-a");
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherFetchesConfigAndOpensPrivacyScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);

        assertEquals(PrivacyMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("true", App.adStatus);
        assertEquals("banner-1", App.bannerId);
        assertEquals("1", App.latestVersionCode);
    }
}
