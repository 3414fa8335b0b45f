/*
 * Plain holder for one bookmark row; its page and title are kept in outlineItem.
 */
package cn.solnero.androidpdfreader.bean;

import com.artifex.mupdf.OutlineItem;

public class Bookmark {
    public String filePath;
    public int count;
    public long createTime;
    public OutlineItem outlineItem;
}
