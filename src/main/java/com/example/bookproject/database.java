/*
 * Wraps the book's SQLite file: useable() copies it from the assets once, open() and close()
 * bracket each use, and the query methods between them read or change rows of a table the caller
 * names. Each count or display call runs its own query and closes its cursor, so a caller builds a
 * list from one count call plus one display call per row.
 */
package com.example.bookproject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// The book (assets/book.db): one row a page, columns id, name, matn, page, sea, fav.
// A story is listed by its page 1 row, in book order.
public class database {
	private static final String NAME = "book.db";
	private final Context context;
	private SQLiteDatabase mydb;

	public database(Context context) {
		this.context = context;
	}

	// puts the book in place on first run and leaves it alone after
	public void useable() {
		File f = context.getDatabasePath(NAME);
		// The file is never recopied once present, so fav changes outlast later starts.
		if (f.exists())
			return;
		f.getParentFile().mkdirs();
		// Copying to a side file and renaming last means a copy cut short leaves no book.db for
		// the check above to accept.
		File part = new File(f.getPath() + ".part");
		try (InputStream in = context.getAssets().open(NAME); OutputStream out = new FileOutputStream(part)) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
		} catch (IOException e) {
			part.delete();
			throw new RuntimeException(e);
		}
		part.renameTo(f);
	}

	public void open() {
		mydb = SQLiteDatabase.openDatabase(context.getDatabasePath(NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	public void close() {
		mydb.close();
	}

	private Cursor stories(String table, String where, String... args) {
		// where is ANDed after page = 1, and its ? marks bind to args in order.
		return mydb.rawQuery("SELECT * FROM " + table + " WHERE page = 1 AND " + where + " ORDER BY id", args);
	}

	private int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * field is a SELECT * column index, e.g. 1 for name and 4 for sea as search reads them.
	 */
	private String field(Cursor c, int row, int field) {
		c.moveToPosition(row);
		String s = c.getString(field);
		c.close();
		return s;
	}

	public int all_story_count_one(String table, String sea) {
		return count(stories(table, "sea = ?", sea));
	}

	public int all_story_count_two(String table, String sea) {
		return all_story_count_one(table, sea);
	}

	public String all_story_display_one(String table, String sea, int row, int field) {
		return field(stories(table, "sea = ?", sea), row, field);
	}

	public String all_story_display_two(String table, String sea, int row, int field) {
		return all_story_display_one(table, sea, row, field);
	}

	/**
	 * Same as all_story_display_one, but row comes before sea here.
	 */
	public String Story_display(String table, int row, String sea, int field) {
		return all_story_display_one(table, sea, row, field);
	}

	public int Story_page_count(String table, String sea, String name) {
		// One row a page, so a story with pages 1 to 3 gives a count of 3.
		return count(mydb.rawQuery("SELECT id FROM " + table + " WHERE sea = ? AND name = ?", new String[] { sea, name }));
	}

	public String main_display(String table, String sea, String name, String page) {
		return field(mydb.rawQuery("SELECT matn FROM " + table + " WHERE sea = ? AND name = ? AND page = ?",
				new String[] { sea, name, page }), 0, 0);
	}

	public int fav_count(String table) {
		return count(stories(table, "fav = '1'"));
	}

	public String fav_display(String table, int row, int field) {
		return field(stories(table, "fav = '1'"), row, field);
	}

	public void fav_update(String table, String name, String value) {
		ContentValues cv = new ContentValues();
		cv.put("fav", value);
		// Every page row of the story matches, including the page 1 row the lists read.
		mydb.update(table, cv, "name = ?", new String[] { name });
	}

	// the stories whose name or text holds the word
	private Cursor found(String table, String word) {
		String w = "%" + word + "%";
		// The subquery finds names matching on any page; keeping only their page 1 rows lists each
		// story once.
		return stories(table, "name IN (SELECT name FROM " + table + " WHERE name LIKE ? OR matn LIKE ?)", w, w);
	}

	public int search_count(String table, String word) {
		return count(found(table, word));
	}

	public String search_display(String table, String word, int row, int field) {
		return field(found(table, word), row, field);
	}
}
