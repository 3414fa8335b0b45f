/*
 * Immutable; level zero marks a top-level entry.
 */
package com.artifex.mupdf;

/**
 * Stand-in for MuPDF's OutlineItem: one entry of a document's outline, page zero-based.
 */
public class OutlineItem {
    public final int level;
    public final String title;
    public final int page;

    public OutlineItem(int level, String title, int page) {
        this.level = level;
        this.title = title;
        this.page = page;
    }
}
