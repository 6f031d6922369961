package com.zenvano.collagesmile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import ads.core.AdConfig;
import ads.core.AdManager;
import app.player.source.DataSourceDefaultsKt;
import app.player.source.HttpFactoryDefaultsKt;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.zenvano.collagesmile.activity.AlbumActivity;
import com.zenvano.collagesmile.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appSetsUpAdsThenSplashOpensAlbumAfterDelay() {
        AdConfig config = AdManager.configs.get(0);
        assertEquals(6, config.nativeIds.size());
        assertEquals(config.nativeInterstitialIds, config.nativeIds.subList(0, 3));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDestroyedWithinDelayOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void playerHelpersHandOnToTheFactory() {
        HttpDataSource source = new HttpDataSource() {
        };
        HttpDataSource.Factory factory = () -> source;
        assertSame(source, HttpFactoryDefaultsKt.createDataSource(factory));
        assertTrue(DataSourceDefaultsKt.getResponseHeaders(source).isEmpty());
    }
}
