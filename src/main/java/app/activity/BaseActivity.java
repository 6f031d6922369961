/*
 * Common base for screens. onCreate fills the shared fields, inflates the layout the subclass
 * names, runs its view setup, then makes this activity the click handler for each listed view id,
 * so subclasses override onClick to react. A single loading dialog lives in one field: showLoading
 * replaces any open one, dismissLoading clears it, and onDestroy closes it. Resume and pause are
 * reported to an analytics agent, and a restart while restartPending is set shows the loading
 * dialog once.
 */
package app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ads.core.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.Collection;
import java.util.concurrent.Future;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public BaseActivity activity;
    public Context context;
    /**
     * Set true by finish and onDestroy; nothing in this class resets them.
     */
    public boolean finished;
    public boolean destroyed;
    /**
     * Not set in this class; onRestart reads it and clears it.
     */
    public boolean restartPending;
    /**
     * Built during activity construction on the main thread, so posted work runs on the main
     * looper.
     */
    public final Handler handler = new Handler();
    public LoadingDialog loadingDialog;
    public Bundle arguments;
    public DisplayMetrics displayMetrics;

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract int[] getClickableIds();

    public abstract void initViews();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;
        this.activity = this;

        arguments = getIntent().getExtras();
        displayMetrics = getResources().getDisplayMetrics();

        // An intent without extras gives null, and the empty bundle lets subclasses read arguments
        // without null checks.
        if (arguments == null) {
            arguments = new Bundle();
        }

        getSupportFragmentManager();

        int layoutResId = getLayoutResId();
        // A zero id skips setContentView.
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }

        // Runs after the layout is set, so subclass lookups by id find inflated views, and before
        // click wiring.
        initViews();

        int[] clickableIds = getClickableIds();
        if (clickableIds != null) {
            for (int id : clickableIds) {
                View view = findViewById(id);
                // Listed ids missing from the layout are skipped.
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        if (!restartPending) {
            return;
        }

        // Cleared before showing, so one request yields one dialog.
        restartPending = false;
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this.context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this.context);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        dismissLoading();
    }

    public final void showLoading() {
        try {
            // Dismissing first keeps at most one dialog referenced, and any failure while showing
            // is swallowed.
            dismissLoading();

            loadingDialog = new LoadingDialog(context, true, false);
            loadingDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Cancels each non-null future and interrupts it if running; null or empty input does nothing,
     * and exceptions are swallowed.
     */
    public final void cancelFutures(Collection<Future> futures) {
        try {
            if (futures == null || futures.isEmpty()) {
                return;
            }

            for (Future future : futures) {
                if (future != null) {
                    future.cancel(true);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void dismissLoading() {
        try {
            if (loadingDialog == null) {
                return;
            }

            loadingDialog.dismiss();
            // Cleared only after dismiss succeeds; if dismiss throws, the reference is kept.
            loadingDialog = null;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        finished = true;
    }

    @Override
    public void onClick(View v) {
    }
}
