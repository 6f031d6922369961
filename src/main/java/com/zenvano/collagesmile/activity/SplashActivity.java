/*
 * Shows the splash layout for 1.5 seconds, then closes itself through onBackPressed and opens
 * AlbumActivity. Removing the callback in onDestroy stops the album from opening if the splash is
 * closed earlier.
 */
package com.zenvano.collagesmile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import app.activity.BaseActivity;

import com.makes.camera.collage.smile.R;

public class SplashActivity extends BaseActivity
{

    /**
     * Created while the activity is built, so it posts to the main thread's looper.
     */
    public final Handler launchMainHandler = new Handler();
    public final Runnable launchMainRunnable = () -> {
        try
        {
            // Any failure while switching screens is swallowed.
            onBackPressed();
            startActivity(new Intent(context, AlbumActivity.class));
        }
        catch (Exception ignored)
        {

        }
    };

    @Override
    public int getLayoutResId()
    {
        return R.layout.fpa_dpiales;
    }

    @Override
    public int[] getClickableIds()
    {
        return new int[0];
    }

    @Override
    public void initViews()
    {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        launchMainHandler.postDelayed(launchMainRunnable, 1500L);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        launchMainHandler.removeCallbacks(launchMainRunnable);
    }
}
