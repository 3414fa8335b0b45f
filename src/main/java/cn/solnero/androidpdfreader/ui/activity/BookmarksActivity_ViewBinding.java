/*
 * Connects BookmarksActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields, and attaches debounced click listeners that call back() and add().
 * unbind() detaches those listeners. ButterKnife.bind locates this class by the activity's class
 * name.
 */
package cn.solnero.androidpdfreader.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solnero.androidpdfreader.R;

public class BookmarksActivity_ViewBinding implements Unbinder {
    private BookmarksActivity target;

    private View backView;
    private View addView;

    /**
     * The left_btn view fills a field and also gets a listener, while the add view only gets a
     * listener, so both are kept for unbind. findRequiredView throws when an id is missing from
     * source.
     */
    public BookmarksActivity_ViewBinding(final BookmarksActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left_btn, "field 'back' and method 'back'");
        target.back = Utils.castView(view, R.id.left_btn, "field 'back'", ImageButton.class);
        backView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // posted re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        target.noBookmarks = Utils.findRequiredViewAsType(source, R.id.no_bookmarks, "field 'noBookmarks'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.add, "method 'add'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the listeners are cleared here; the activity's view fields are left as they are.
        target = null;
        backView.setOnClickListener(null);
        addView.setOnClickListener(null);
    }
}
