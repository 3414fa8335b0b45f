/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package cn.solnero.androidpdfreader.Log;

public class Logger {
    public static void i(String msg) {
        android.util.Log.i("AndroidPdfReader", msg);
    }
}
