/*
 * Shows the bookmarks saved for the PDF whose path arrives in the "file_path" intent extra, and
 * returns the chosen page or an add request to the caller through setResult. Loading runs on the
 * BaseActivity executor, which queries DbHelper and builds Bookmark rows. The rows come back to
 * the main thread as handler message 2, which refills the adapter and switches between the list
 * and the empty view. A long press opens a delete dialog. Confirming deletes the row and posts
 * message 4, which shows a toast and reloads the same file.
 */
package cn.solnero.androidpdfreader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solnero.androidpdfreader.Log.Logger;
import cn.solnero.androidpdfreader.R;
import cn.solnero.androidpdfreader.bean.Bookmark;
import cn.solnero.androidpdfreader.config.AppConfig;
import cn.solnero.androidpdfreader.db.DbHelper;
import cn.solnero.androidpdfreader.utils.ToastUtils;
import cn.solnero.androidpdfreader.ui.adapters.BookmarksAdapter;
import cn.solnero.androidpdfreader.ui.fragments.XiaoDialogFragment;

import com.artifex.mupdf.OutlineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookmark List Activity
 */

public class BookmarksActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{

    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.left_btn)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.no_bookmarks)
    RelativeLayout noBookmarks;

    /**
     * Created in initViews before the first load, because the handler's message 2 writes into it.
     */
    private BookmarksAdapter bookmarksAdapter;
    /**
     * Replaced wholesale by the list each load delivers, so it always holds the last loaded
     * result.
     */
    private List<Bookmark> bookmarks = new ArrayList<>();

    /**
     * Stays null or empty when the extra is missing, and then neither the first load nor the
     * reload after a delete runs.
     */
    private String filePath;
    /**
     * Set by showDeleteDialog and read by deleteListener, so it tracks the row whose dialog was
     * opened last.
     */
    private Bookmark selectedBookmark;
    private XiaoDialogFragment dialogFragment;

    /**
     * Built with the no-argument constructor during field initialisation, so it uses the looper of
     * the thread that creates the activity, and the view updates below run there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 2){
                // The object is the fresh list built in loadBookmarks, so the background thread
                // never touches this field.
                bookmarks = (List<Bookmark>) msg.obj;
                // Clearing first means a reload replaces rows instead of appending duplicates.
                bookmarksAdapter.clear();
                // For example, a file with no rows yields an empty list, which hides the ListView
                // and shows the noBookmarks layout.
                if(bookmarks.size()!=0){
                    bookmarksAdapter.addAll(bookmarks);
                    noBookmarks.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }else {
                    noBookmarks.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }else if (msg.what == 4){
                ToastUtils.show("删除成功");
                // Reloading from the database makes the removed row disappear from the list.
                if (!TextUtils.isEmpty(filePath)){
                    loadBookmarks(filePath);
                }
            }
        }
    };

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        // Must run before initViews, which uses the bound fields right away.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // API 21 and up uses the theme-aware getDrawable overload with head_background_1; API 16
        // to 20 uses head_background; below 16 no background is set, since setBackground needs API
        // 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            back.setBackground(getResources().getDrawable(R.drawable.head_background_1  , null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            back.setBackground(getResources().getDrawable(R.drawable.head_background));
        }
        back.setImageResource(R.drawable.back);
        back.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.bookmarks));
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        bookmarksAdapter = new BookmarksAdapter(this);
        mListView.setAdapter(bookmarksAdapter);
        filePath = getIntent().getStringExtra("file_path");
        if(!TextUtils.isEmpty(filePath)){
            loadBookmarks(filePath);
        }
    }

    /**
     * Attached to left_btn by BookmarksActivity_ViewBinding, not by ids in the annotation.
     */
    @OnClick
    public void back(View view){
        onBackPressed();
    }

    @OnClick
    public void add(View view){
        // Returns result code 503 with no extras; onBackPressed then finishes the activity, which
        // delivers the result to the caller.
        this.setResult(503, new Intent(this, MuPDFActivity.class));
        onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.i(" ===== BookmarksActivity  outState ==============");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the adapter rather than the bookmarks field, so the position matches what is
        // on screen.
        Bookmark bookmark = bookmarksAdapter.getItem(position);
        if (bookmark!= null){
            // The caller receives result code 504 and reads the bookmark's page number from the
            // "page" extra.
            this.setResult(504, new Intent(this, MuPDFActivity.class).putExtra("page", bookmark.outlineItem.page));
            this.finish();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Bookmark bookmark = bookmarksAdapter.getItem(position);
        if (bookmark!= null){
            showDeleteDialog(bookmark);
        }
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    //弹出框
    private void showDeleteDialog(Bookmark bookmark) {
        selectedBookmark = bookmark;
        // The builder returns the fragment so the listeners can dismiss it later.
        dialogFragment = new XiaoDialogFragment().showDialog(getSupportFragmentManager(), "bookmarks_list")
                .setMessage("删除 " + bookmark.outlineItem.title)
                .setConfirmButton(getString(R.string.delete), deleteListener)
                .setCancelButton(getString(R.string.cancel), cancelListener);
    }

    View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(selectedBookmark !=null){
                // The row is matched by file path, page and title together.
                DbHelper.getInstance(AppConfig.db_name).deleteBookmark(selectedBookmark.filePath ,selectedBookmark.outlineItem.page,selectedBookmark.outlineItem.title);
            }
            dialogFragment.dismiss();
            // Message 4 is handled after the dismiss, on the handler's thread.
            handler.sendEmptyMessage(4);
        }
    };

    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogFragment.dismiss();
        }
    };

    /**
     * Load bookmark data for a specific file.
     *
     * @param path The path of the file for which to load bookmarks.
     */
    private void loadBookmarks(final String path) {
        // The executor thread fills a list of its own and hands it over with message 2.
        bookmarks.clear();
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Bookmark> rows = new ArrayList<>();
                // Runs on the executor thread; a null cursor skips the loop, so an empty list is
                // still posted and the empty view appears.
                Cursor cursor = DbHelper.getInstance(AppConfig.db_name).queryBookmarks(path);
                if(cursor!=null){
                    while (cursor.moveToNext()) {
                        Bookmark bookmark = new Bookmark();
                        // getColumnIndex returns -1 when a column is absent from the cursor.
                        String bookmarksName = cursor.getString(cursor.getColumnIndex("bookmarks_name"));
                        String pathName = cursor.getString(cursor.getColumnIndex("file_path"));
                        int bookmarksPage = cursor.getInt(cursor.getColumnIndex("bookmarks_page"));
                        int bookmarksCount = cursor.getInt(cursor.getColumnIndex("bookmarks_count"));
                        long time = cursor.getLong(cursor.getColumnIndex("create_time"));
                        bookmark.filePath =pathName;
                        bookmark.count =bookmarksCount;
                        bookmark.createTime =time;
                        // The title and page stored here are what onItemClick, the delete dialog
                        // and deleteListener read.
                        bookmark.outlineItem = new OutlineItem(0,bookmarksName,bookmarksPage);
                        rows.add(bookmark);
                    }
                    // Closed only after every row has been copied into Bookmark objects.
                    cursor.close();
                }
                // Posts the list to the handler as message 2, which hands it over to the main
                // thread.
                handler.obtainMessage(2, rows).sendToTarget();
            }
        });
    }


}
