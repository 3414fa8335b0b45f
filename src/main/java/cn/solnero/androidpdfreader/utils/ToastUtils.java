/*
 * Shows a short toast with the application context, so callers need no Activity.
 */
package cn.solnero.androidpdfreader.utils;

import android.widget.Toast;

import cn.solnero.androidpdfreader.App;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
    }
}
