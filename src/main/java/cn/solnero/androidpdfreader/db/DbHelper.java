/*
 * Stores bookmarks per file path in one SQLite database at schema version 1, reached through a
 * lazily created singleton tied to App.instance. onCreate builds the table the first time the
 * database is opened. Each query or write opens the database on demand through getReadableDatabase
 * or getWritableDatabase.
 */
package cn.solnero.androidpdfreader.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.solnero.androidpdfreader.App;

/**
 * The bookmarks database; one helper per process.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;

    private DbHelper(String dbName) {
        // Needs App.instance to be set already, that is, Application.onCreate must have run; no
        // cursor factory is given.
        super(App.instance, dbName, null, 1);
    }

    /**
     * Synchronized so two threads cannot both create a helper; the name from the first call wins,
     * and any name passed later is ignored.
     */
    public static synchronized DbHelper getInstance(String dbName) {
        if (instance == null) {
            instance = new DbHelper(dbName);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, bookmarks_name TEXT, file_path TEXT,"
                + " bookmarks_page INTEGER, bookmarks_count INTEGER, create_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor queryBookmarks(String path) {
        // Rows come back ordered by page, so a file's bookmarks list front to back; the caller
        // owns the cursor and must close it.
        return getReadableDatabase().rawQuery("SELECT * FROM bookmarks WHERE file_path = ? ORDER BY bookmarks_page", new String[]{path});
    }

    public void addBookmark(String path, String title, int page, int count) {
        // Values are bound as arguments, so a title containing quotes cannot break the statement;
        // nothing but _id is unique, so adding the same page twice stores two rows.
        getWritableDatabase().execSQL("INSERT INTO bookmarks (bookmarks_name, file_path, bookmarks_page, bookmarks_count, create_time) VALUES (?, ?, ?, ?, ?)",
                new Object[]{title, path, page, count, System.currentTimeMillis()});
    }

    public void deleteBookmark(String path, int page, String title) {
        // Removes every row that matches all three values, so duplicates of one page and title go
        // together; the page is passed as text, and SQLite converts it for the comparison with the
        // INTEGER column.
        getWritableDatabase().delete("bookmarks", "file_path = ? AND bookmarks_page = ? AND bookmarks_name = ?",
                new String[]{path, String.valueOf(page), title});
    }
}
