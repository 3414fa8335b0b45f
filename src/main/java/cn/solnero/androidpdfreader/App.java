/*
 * Stores the running Application in a static field when it is created, so code without a Context
 * can still reach one.
 */
package cn.solnero.androidpdfreader;

import android.app.Application;

/**
 * Keeps the application context where DbHelper and ToastUtils can reach it.
 */
public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
