/*
 * Drives the reader and bookmarks screens end to end under Robolectric, using small PDFs written
 * with PDFBox and checking intents, views, toasts, dialogs and results. The helpers open
 * activities fully and, after each click, drain the main looper. They hand a BookmarksActivity
 * result back to the reader by hand and wait for the shared background executor before reading the
 * lists it fills.
 */
package cn.solnero.androidpdfreader.ui.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import cn.solnero.androidpdfreader.R;
import cn.solnero.androidpdfreader.bean.Bookmark;

import com.artifex.mupdf.MuPDFReaderView;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.FutureTask;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /** The outline, if any, nests an entry for each page in the one before. */
    private static Intent pdf(boolean outline) throws Exception {
        // Each call writes a new temporary file, so no two tests share a document.
        File file = File.createTempFile("doc", ".pdf");
        try (PDDocument doc = new PDDocument()) {
            // parent starts as an outline root even when the root is never attached; the loop then
            // stays the same, and the saved file simply has no outline.
            PDOutlineNode parent = new PDDocumentOutline();
            if (outline) {
                doc.getDocumentCatalog().setDocumentOutline((PDDocumentOutline) parent);
            }
            // Three pages, each added before its item points at it. Each item becomes the parent
            // of the next, giving Part 1 > Part 2 > Part 3, which the reader flattens into three
            // rows.
            for (int i = 1; i <= 3; i++) {
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle("Part " + i);
                doc.addPage(new PDPage());
                item.setDestination(doc.getPage(i - 1));
                parent.addLast(item);
                parent = item;
            }
            doc.save(file);
        }
        // A VIEW intent with a file Uri and the PDF type; the first test checks that it resolves
        // to MuPDFActivity.
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf");
    }

    private static MuPDFActivity open(Intent intent) {
        // setup runs the activity through create, start, resume and visible, so onCreate's
        // outcome, including finish, is in place on return.
        return Robolectric.buildActivity(MuPDFActivity.class, intent).setup().get();
    }

    private static BookmarksActivity bookmarks(MuPDFActivity reader) throws Exception {
        click(reader.mBookmarks);
        // The activity is built from the intent the reader actually started, so it carries the
        // reader's file_path extra.
        return loaded(Robolectric.buildActivity(BookmarksActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get());
    }

    /** Waits for the queued background work, then for what it posted. */
    private static BookmarksActivity loaded(BookmarksActivity activity) throws Exception {
        // An empty task queued behind earlier work: the executor runs one task at a time in order,
        // so when get returns, everything queued before it has finished.
        FutureTask<Void> task = new FutureTask<>(() -> { }, null);
        activity.getExecutor().execute(task);
        task.get();
        // Then runs what that work posted back to the main thread.
        idle();
        return activity;
    }

    private static void returnResult(BookmarksActivity bookmarks, MuPDFActivity reader) {
        // Delivers the result as the framework would, with the bookmarks screen's own intent as
        // the request; the reader looks only at the result code and data.
        shadowOf(reader).receiveResult(bookmarks.getIntent(), shadowOf(bookmarks).getResultCode(), shadowOf(bookmarks).getResultIntent());
    }

    private static void idle() {
        // Advances the paused main looper by one second and runs every task that falls due,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Robolectric draws no frames: the drawer's slide is settled by hand. */
    private static boolean drawerOpen(MuPDFActivity activity) {
        idle();
        activity.drawerLayout.computeScroll();
        idle();
        return activity.drawerLayout.isDrawerOpen(Gravity.START);
    }

    @Test
    public void opensPdfAndShowsOutlinePages() throws Exception {
        Intent intent = pdf(true);
        // Checks that Android itself would route this VIEW intent to the reader.
        assertEquals(MuPDFActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MuPDFActivity activity = open(intent);
        assertEquals(intent.getData().getLastPathSegment(), activity.mFilenameView.getText().toString());
        // The counter starts at 1/3 because onCreate shows page 0.
        assertEquals("1/3", activity.mPageNumberView.getText().toString());

        // Tapping the outline title opens the drawer.
        click(activity.mOutlineTitle);
        assertTrue(drawerOpen(activity));
        // Position 2 is the most nested entry, so nested entries appear in the list as rows too.
        assertEquals("Part 3", activity.mListView.getItemAtPosition(2));
        // Row 2 points at page index 2, shown as 3/3, and the click also closes the drawer.
        activity.mListView.performItemClick(null, 2, 2);
        assertEquals("3/3", activity.mPageNumberView.getText().toString());
        assertFalse(drawerOpen(activity));

        activity = open(pdf(false));
        // With no outline the list is empty, so its empty view is shown.
        assertEquals(VISIBLE, activity.noOutline.getVisibility());

        // A non-PDF file and a missing file both fail to open: the activity finishes and the
        // open_failed text is toasted. The first intent is reused with only its data replaced.
        for (String bad : new String[]{"pom.xml", "missing.pdf"}) {
            assertTrue(open(intent.setData(Uri.fromFile(new File(bad)))).isFinishing());
            assertEquals("无法打开此文件", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bookmarksAreAddedListedAndOpened() throws Exception {
        MuPDFActivity reader = open(pdf(true));
        // Adds a bookmark at page index 0, then the outline jump moves the reader to index 2.
        click(reader.addBooks);
        assertEquals("已添加书签", ShadowToast.getTextOfLatestToast());
        reader.mListView.performItemClick(null, 2, 2);

        BookmarksActivity bookmarks = bookmarks(reader);
        // The add button's result, once handed back, makes the reader add a second bookmark at its
        // current index, 2.
        click(bookmarks.findViewById(R.id.add));
        returnResult(bookmarks, reader);

        bookmarks = bookmarks(reader);
        // Rows are ordered by page, so position 1 is the index-2 bookmark, titled 第3页 and holding
        // the 3-page count.
        Bookmark last = (Bookmark) bookmarks.mListView.getItemAtPosition(1);
        assertEquals("第3页", last.outlineItem.title);
        assertEquals(3, last.count);
        // Opening the first row sends the reader back to index 0, shown as 1/3.
        bookmarks.mListView.performItemClick(null, 0, 0);
        returnResult(bookmarks, reader);
        assertEquals("1/3", reader.mPageNumberView.getText().toString());
    }

    @Test
    public void deleteAsksFirstAndEmptyListShowsNoBookmarks() throws Exception {
        // The file has no outline; the single bookmark lands on index 0, titled 第1页.
        MuPDFActivity reader = open(pdf(false));
        click(reader.addBooks);
        BookmarksActivity bookmarks = bookmarks(reader);
        // Cancel first, then confirm: cancel must close the dialog and keep the row, confirm
        // deletes it.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertEquals(VISIBLE, bookmarks.mListView.getVisibility());
            // A long press on row 0 opens the confirmation dialog naming that bookmark.
            bookmarks.mListView.getOnItemLongClickListener().onItemLongClick(null, null, 0, 0);
            idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("删除 第1页", shadowOf(dialog).getMessage().toString());
            click(dialog.getButton(button));
            // The delete and the reload run on the executor, so the test waits for it before
            // checking.
            loaded(bookmarks);
            assertFalse(dialog.isShowing());
        }
        // After the confirm the success toast shows, and with the list now empty noBookmarks is
        // shown.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(VISIBLE, bookmarks.noBookmarks.getVisibility());
        click(bookmarks.back);
        assertTrue(bookmarks.isFinishing());
    }

    @Test
    public void panelsModesAndBars() throws Exception {
        MuPDFActivity activity = open(pdf(false));
        // The light panel shows the overlay and the brightness panel and hides the mode panel.
        click(activity.mLight);
        assertEquals(VISIBLE, activity.mSelectLinear.getVisibility());
        assertEquals(GONE, activity.mReadMode.getVisibility());
        // setProgress fires the listener even though fromUser is false; 40 of the maximum 100
        // gives brightness 0.4.
        activity.mLightSeekBar.setProgress(40);
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        click(activity.mSelectLinear);
        assertEquals(GONE, activity.mSelectLinear.getVisibility());

        click(activity.mMode);
        assertEquals(VISIBLE, activity.mReadMode.getVisibility());
        assertEquals(GONE, activity.lightMode.getVisibility());
        // The reader view is the content layout's first child, added in onCreate.
        MuPDFReaderView page = (MuPDFReaderView) activity.layout.getChildAt(0);
        // The radio buttons set listMode through the group's listener, and the switch toggles
        // nightMode.
        click(activity.mPageMode);
        assertFalse(page.listMode);
        click(activity.mListMode);
        assertTrue(page.listMode);
        click(activity.mSwitchButton);
        assertTrue(page.nightMode);
        click(activity.mSwitchButton);
        assertFalse(page.nightMode);

        // Tapping the counter hides both bars; tapping it again shows both.
        click(activity.mPageNumberView);
        assertEquals(GONE, activity.pdfHead.getVisibility());
        click(activity.mPageNumberView);
        assertEquals(VISIBLE, activity.mBottoms.getVisibility());
        click(activity.back);
        assertTrue(activity.isFinishing());
    }
}
