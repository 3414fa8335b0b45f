/*
 * setDisplayedViewIndex clamps the index to 0..count-1 and always calls onMoveToChild, which
 * MuPDFActivity overrides to update its page counter.
 */
package com.artifex.mupdf;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for MuPDF's page view: no renderer, it shows the page number and keeps the modes given.
 */
public class MuPDFReaderView extends TextView {
    private final int count;
    private int current;
    public boolean listMode = true;
    public boolean nightMode;

    public MuPDFReaderView(Context context, int count) {
        super(context);
        this.count = count;
        setGravity(Gravity.CENTER);
        setNightMode(false);
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    public void setDisplayedViewIndex(int index) {
        current = Math.max(0, Math.min(index, count - 1));
        setText(String.valueOf(current + 1));
        onMoveToChild(current);
    }

    /** Called whenever a page is shown. */
    protected void onMoveToChild(int index) {
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
        setTextColor(nightMode ? Color.WHITE : Color.BLACK);
    }
}
