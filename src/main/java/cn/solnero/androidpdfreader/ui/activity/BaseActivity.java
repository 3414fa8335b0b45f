/*
 * Base for the app's screens: each subclass returns itself from getActivity, and all of them share
 * one static single-thread executor, so background tasks run one at a time in submission order.
 */
package cn.solnero.androidpdfreader.ui.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BaseActivity extends FragmentActivity {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public abstract Activity getActivity();

    public Executor getExecutor() {
        return executor;
    }
}
