/*
 * Connects MuPDFActivity to its reader layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. Eight of those views also get a debounced click listener
 * that calls the matching activity method. Each of those eight views is kept in a field of its own
 * so that unbind() can clear its listener. Every lookup is required, so any id missing from source
 * makes the constructor throw before the binding is complete.
 */
package cn.solnero.androidpdfreader.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solnero.androidpdfreader.R;
import cn.solnero.androidpdfreader.widget.SwitchButton;

public class MuPDFActivity_ViewBinding implements Unbinder {
    private MuPDFActivity target;

    /**
     * One reference per view that has a click listener, used only by unbind.
     */
    private View pageNumberView;
    private View lightView;
    private View modeView;
    private View bookmarksView;
    private View outlineTitleView;
    private View backView;
    private View addBooksView;
    private View selectView;

    /**
     * Views that are only read are looked up with findRequiredViewAsType. Views that are both a
     * field and a click target are found once with findRequiredView, then cast into the field.
     */
    public MuPDFActivity_ViewBinding(final MuPDFActivity target, View source) {
        this.target = target;

        View view;
        target.mFilenameView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mFilenameView'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        target.noOutline = Utils.findRequiredViewAsType(source, R.id.no_outline, "field 'noOutline'", RelativeLayout.class);
        target.mBottoms = Utils.findRequiredViewAsType(source, R.id.bottoms, "field 'mBottoms'", LinearLayout.class);
        // The same view object is cast into the field, saved for unbind, and given the listener,
        // so the three always refer to one view.
        view = Utils.findRequiredView(source, R.id.pageNumber, "field 'mPageNumberView' and method 'onPageNumber'");
        target.mPageNumberView = Utils.castView(view, R.id.pageNumber, "field 'mPageNumberView'", TextView.class);
        pageNumberView = view;
        // Repeat clicks are filtered because a click arriving before the previous click's posted
        // re-enable has run is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onPageNumber takes no arguments, so the clicked view is not passed on.
                target.onPageNumber();
            }
        });
        target.pdfHead = Utils.findRequiredViewAsType(source, R.id.pdf_head, "field 'pdfHead'", LinearLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.content, "field 'layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.light, "field 'mLight' and method 'light'");
        target.mLight = Utils.castView(view, R.id.light, "field 'mLight'", LinearLayout.class);
        lightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.light(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mode, "field 'mMode' and method 'mode'");
        target.mMode = Utils.castView(view, R.id.mode, "field 'mMode'", LinearLayout.class);
        modeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mode(v);
            }
        });
        // onBookmarks is called without the view, like onPageNumber and back.
        view = Utils.findRequiredView(source, R.id.bookmarks, "field 'mBookmarks' and method 'onBookmarks'");
        target.mBookmarks = Utils.castView(view, R.id.bookmarks, "field 'mBookmarks'", LinearLayout.class);
        bookmarksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBookmarks();
            }
        });
        // Clicks on the outline title go to the activity's general onClick(View), which receives
        // this view as its argument.
        view = Utils.findRequiredView(source, R.id.outline_title, "field 'mOutlineTitle' and method 'onClick'");
        target.mOutlineTitle = Utils.castView(view, R.id.outline_title, "field 'mOutlineTitle'", LinearLayout.class);
        outlineTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // left_btn and right_btn are bound to the back and addBooks ImageButton fields.
        view = Utils.findRequiredView(source, R.id.left_btn, "field 'back' and method 'back'");
        target.back = Utils.castView(view, R.id.left_btn, "field 'back'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // addBookmarks receives the clicked view.
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'addBooks' and method 'addBookmarks'");
        target.addBooks = Utils.castView(view, R.id.right_btn, "field 'addBooks'", ImageButton.class);
        addBooksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addBookmarks(v);
            }
        });
        // These views from the brightness and reading-mode panels are only assigned to fields and
        // get no listener here.
        target.listHeadTitle = Utils.findRequiredViewAsType(source, R.id.drawer_title, "field 'listHeadTitle'", TextView.class);
        target.lightMode = Utils.findRequiredViewAsType(source, R.id.light_xml, "field 'lightMode'", LinearLayout.class);
        target.mReadMode = Utils.findRequiredViewAsType(source, R.id.read_mode, "field 'mReadMode'", LinearLayout.class);
        target.mLightSeekBar = Utils.findRequiredViewAsType(source, R.id.light_seekBar, "field 'mLightSeekBar'", SeekBar.class);
        target.mListMode = Utils.findRequiredViewAsType(source, R.id.list_mode, "field 'mListMode'", RadioButton.class);
        target.mPageMode = Utils.findRequiredViewAsType(source, R.id.page_mode, "field 'mPageMode'", RadioButton.class);
        // The select layout is both a field and a click target that calls xmlSelect.
        view = Utils.findRequiredView(source, R.id.select, "field 'mSelectLinear' and method 'xmlSelect'");
        target.mSelectLinear = Utils.castView(view, R.id.select, "field 'mSelectLinear'", RelativeLayout.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.xmlSelect(v);
            }
        });
        // SwitchButton is a custom widget from the app's widget package, bound like any other
        // view.
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    }

    /**
     * Clears the listener on each of the eight clickable views so none of them can call into the
     * activity after unbinding; the view fields on the activity are left set.
     */
    @Override
    public void unbind() {
        target = null;
        pageNumberView.setOnClickListener(null);
        lightView.setOnClickListener(null);
        modeView.setOnClickListener(null);
        bookmarksView.setOnClickListener(null);
        outlineTitleView.setOnClickListener(null);
        backView.setOnClickListener(null);
        addBooksView.setOnClickListener(null);
        selectView.setOnClickListener(null);
    }
}
