/*
 * Opens the file named by the intent's Uri path in MuPDFCore and reads its outline before
 * inflating any layout, so an unreadable file ends the activity with a toast before any view
 * exists. A MuPDFReaderView is then added to the content area and reports every page change to the
 * page counter. The drawer lists the outline titles, and the bottom bar opens the brightness and
 * reading-mode panels. Bookmarks are added here directly or through BookmarksActivity, whose
 * result codes 503 and 504 are handled in onActivityResult.
 */
package cn.solnero.androidpdfreader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solnero.androidpdfreader.R;
import cn.solnero.androidpdfreader.config.AppConfig;
import cn.solnero.androidpdfreader.db.DbHelper;
import cn.solnero.androidpdfreader.utils.ToastUtils;
import cn.solnero.androidpdfreader.widget.SwitchButton;

import com.artifex.mupdf.MuPDFCore;
import com.artifex.mupdf.MuPDFReaderView;
import com.artifex.mupdf.OutlineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader screen, opened by Android for a PDF file (VIEW intent with a file Uri).
 */
public class MuPDFActivity extends BaseActivity {

    /**
     * Bound fields are package-private so ButterKnife's generated binder can set them and the
     * tests can read them; they are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.title)
    TextView mFilenameView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.no_outline)
    RelativeLayout noOutline;
    @BindView(R.id.bottoms)
    LinearLayout mBottoms;
    @BindView(R.id.pageNumber)
    TextView mPageNumberView;
    @BindView(R.id.pdf_head)
    LinearLayout pdfHead;
    @BindView(R.id.content)
    RelativeLayout layout;
    @BindView(R.id.light)
    LinearLayout mLight;
    @BindView(R.id.mode)
    LinearLayout mMode;
    @BindView(R.id.bookmarks)
    LinearLayout mBookmarks;
    @BindView(R.id.outline_title)
    LinearLayout mOutlineTitle;
    @BindView(R.id.left_btn)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton addBooks;
    @BindView(R.id.drawer_title)
    TextView listHeadTitle;
    @BindView(R.id.light_xml)
    LinearLayout lightMode;
    @BindView(R.id.read_mode)
    LinearLayout mReadMode;
    @BindView(R.id.light_seekBar)
    SeekBar mLightSeekBar;
    @BindView(R.id.list_mode)
    RadioButton mListMode;
    @BindView(R.id.page_mode)
    RadioButton mPageMode;
    @BindView(R.id.select)
    RelativeLayout mSelectLinear;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * core and outline are set before setContentView; filePath is also the key under which
     * bookmarks are stored and listed.
     */
    private MuPDFCore core;
    private MuPDFReaderView mDocView;
    private String filePath;
    private OutlineItem[] outline;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent carries no Uri, getData gives null and the NullPointerException on the
        // next line is caught below, just like an unreadable file.
        Uri uri = getIntent().getData();
        try {
            filePath = uri.getPath();
            // Opening throws for a missing or non-PDF file, and the catch turns any such exception
            // into a toast.
            core = new MuPDFCore(filePath);
            outline = core.getOutline();
        } catch (Exception e) {
            ToastUtils.show(getString(R.string.open_failed));
            finish();
            // Returning here, before setContentView, means no bound view is touched after a failed
            // open.
            return;
        }
        setContentView(R.layout.activity_mupdf);
        ButterKnife.bind(this);
        mFilenameView.setText(uri.getLastPathSegment());
        // onMoveToChild runs each time a page is shown and writes index+1 over the total, so index
        // 2 of a 3-page file reads 3/3.
        mDocView = new MuPDFReaderView(this, core.countPages()) {
            @Override
            protected void onMoveToChild(int index) {
                mPageNumberView.setText((index + 1) + "/" + core.countPages());
            }
        };
        layout.addView(mDocView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Showing page 0 fires onMoveToChild, which writes the first 1/3; without this call the
        // counter would stay unset until the first page change.
        mDocView.setDisplayedViewIndex(0);

        // Titles are added in outline order, so a list position indexes the same entry in outline,
        // which the click listener relies on.
        List<String> titles = new ArrayList<>();
        for (OutlineItem item : outline) {
            titles.add(item.title);
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // With no outline entries the list is hidden and noOutline is shown in its place.
        mListView.setEmptyView(noOutline);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Jumps to the entry's zero-based page, then closes the drawer.
                mDocView.setDisplayedViewIndex(outline[position].page);
                drawerLayout.closeDrawers();
            }
        });
        mLightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Maps the progress onto brightness from 0 to 1; for example, 40 out of a maximum
                // of 100 gives 0.4. The fromUser flag is ignored, so a setProgress call in code
                // also changes the brightness.
                params.screenBrightness = progress / (float) seekBar.getMax();
                // The changed params take effect only once they are set on the window again.
                getWindow().setAttributes(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked button other than list_mode switches the view to page mode.
                mDocView.setListMode(checkedId == R.id.list_mode);
            }
        });
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDocView.setNightMode(isChecked);
            }
        });
    }

    @OnClick
    public void onPageNumber() {
        // Both bars take their next state from the header alone, so they always hide or show as a
        // pair.
        int visibility = pdfHead.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        pdfHead.setVisibility(visibility);
        mBottoms.setVisibility(visibility);
    }

    @OnClick
    public void light(View view) {
        showSelect(lightMode, mReadMode);
    }

    @OnClick
    public void mode(View view) {
        showSelect(mReadMode, lightMode);
    }

    /**
     * Shows the overlay with one panel and hides the other, so only one of the brightness and mode
     * panels is visible at a time.
     */
    private void showSelect(View panel, View other) {
        mSelectLinear.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        other.setVisibility(View.GONE);
    }

    @OnClick
    public void xmlSelect(View view) {
        // Hiding the overlay also hides whichever panel is open inside it.
        mSelectLinear.setVisibility(View.GONE);
    }

    @OnClick
    public void onBookmarks() {
        // Request code 1; the reply arrives in onActivityResult. The file path tells
        // BookmarksActivity which rows to list.
        startActivityForResult(new Intent(this, BookmarksActivity.class).putExtra("file_path", filePath), 1);
    }

    @OnClick
    public void onClick(View view) {
        drawerLayout.openDrawer(Gravity.START);
    }

    @OnClick
    public void back() {
        onBackPressed();
    }

    @OnClick
    public void addBookmarks(View view) {
        // The zero-based index is stored as the page, and the title is built from page+1, so index
        // 2 becomes 第3页. The total page count is saved with the row for display.
        int page = mDocView.getDisplayedViewIndex();
        // Runs on the main thread, and each tap inserts a new row, even for a page that already
        // has a bookmark.
        DbHelper.getInstance(AppConfig.db_name).addBookmark(filePath, "第" + (page + 1) + "页", page, core.countPages());
        ToastUtils.show(getString(R.string.bookmark_added));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 503) {
            // Code 503 asks for a bookmark on the current page; null is passed because
            // addBookmarks does not use its view.
            addBookmarks(null);
        } else if (resultCode == 504) {
            // Code 504 carries the page to show; a missing extra falls back to page 0, which
            // setDisplayedViewIndex then shows as 1/total.
            mDocView.setDisplayedViewIndex(data.getIntExtra("page", 0));
        }
    }
}
