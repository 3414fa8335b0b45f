/*
 * Lists Bookmark rows in Android's two-line item layout. The base ArrayAdapter inflates or reuses
 * the row and fills text1, then getView overwrites text1 with the title and text2 with the page
 * over the total followed by the creation time.
 */
package cn.solnero.androidpdfreader.ui.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.solnero.androidpdfreader.bean.Bookmark;

public class BookmarksAdapter extends ArrayAdapter<Bookmark> {
    public BookmarksAdapter(Context context) {
        // text1 is where ArrayAdapter writes the item's toString; getView replaces that text.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Every item needs a non-null outlineItem; for example, page 2 of 3 shows 3/3 followed by
        // the time in yyyy-MM-dd HH:mm.
        Bookmark bookmark = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bookmark.outlineItem.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText((bookmark.outlineItem.page + 1) + "/" + bookmark.count
                + "  " + DateFormat.format("yyyy-MM-dd HH:mm", bookmark.createTime));
        return view;
    }
}
