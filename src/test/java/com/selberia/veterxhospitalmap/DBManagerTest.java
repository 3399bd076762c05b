/*
 * Exercises DBManager on Robolectric's SQLite: inserts, counts, updates, selects and deletes, how
 * each call leaves the database closed, and how failing statements answer. Each test makes its own
 * Company table through store().
 */
package com.selberia.veterxhospitalmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.selberia.veterxhospitalmap.datastore.DBManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local SQLite store. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	private static ContentValues row(String code, String value) {
		ContentValues values = new ContentValues();
		values.put("Code", code);
		values.put("Value", value);
		return values;
	}

	/**
	 * The tests expect the file veterx.db to exist once the manager has run a statement.
	 */
	private static DBManager store() {
		DBManager db = new DBManager(RuntimeEnvironment.getApplication());
		db.execSQL("CREATE TABLE Company (Id INTEGER PRIMARY KEY, Code TEXT, Value TEXT)");
		return db;
	}

	@Test
	public void rowsGoInComeOutChangeAndGoAway() {
		DBManager db = store();
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("veterx.db").exists());
		// insert returns the id of the last new row, not a count: the single row gets 1, the
		// two-row array ends on 3, and the one-row list gets 4.
		assertEquals(1, db.insert("Company", row("C1", "한빛제약")));
		assertEquals(3, db.insert("Company", new ContentValues[] {row("C2", "가온"), row("C3", "나래")}));
		assertEquals(4, db.insert("Company", new ArrayList<ContentValues>(Arrays.asList(row("C4", "다온")))));
		assertEquals(4, db.selectCount(false, "Company"));
		assertEquals(1, db.selectCount(false, "Company", "Value = '나래'"));

		assertEquals(1, db.update("Company", row("C2", "가온약품"), "Code = 'C2'"));
		// With Id > 1 and Code DESC the rows come back as C4, C3, C2; C2 was just updated, so
		// index 2 holds 가온약품.
		List<Map<String, String>> found = db.select(false, "Company", new String[] {"Code", "Value"}, "Id > 1", "Code DESC");
		assertEquals(3, found.size());
		assertEquals("C4", found.get(0).get("Code"));
		assertEquals("가온약품", found.get(2).get("Value"));

		assertEquals(1, db.delete("Company", "Code = 'C3'"));
		// After C3 is deleted, only ids 1 and 2 are below 3, and deleteAll returns the three rows
		// still left.
		assertEquals(2, db.selectCount(false, "Company", "Id < 3"));
		assertEquals(3, db.deleteAll("Company"));
		assertTrue(db.selectAll(false, "Company").isEmpty());

		db.execSQL("CREATE TABLE Pets (name TEXT, age INTEGER)");
		// Two rows are identical, so the distinct count sees 2 of 3 rows overall and 1 of 2 for
		// 두부.
		db.execSQL("INSERT INTO Pets VALUES ('두부', 7), ('두부', 7), ('보리', 3)");
		assertEquals(3, db.selectCount(false, "Pets"));
		assertEquals(2, db.selectCount(true, "Pets"));
		assertEquals(2, db.selectCount(false, "Pets", "name = '두부'"));
		assertEquals(1, db.selectCount(true, "Pets", "name = '두부'"));
	}

	@Test
	public void eachCallClosesTheStoreAndQueryNeedsItOpen() {
		DBManager db = store();
		db.insert("Company", row("C1", "한빛"));
		// Each call closes the database when it is done, so query() needs openDB() before it and
		// closeDB() after it.
		assertFalse(db.getDB().isOpen());

		assertTrue(db.openDB(RuntimeEnvironment.getApplication()));
		Cursor cursor = db.query("Company", new String[] {"Value"}, "Code = ?", new String[] {"C1"}, null, null, null);
		assertTrue(cursor.moveToFirst());
		assertEquals("한빛", cursor.getString(0));
		cursor.close();
		db.closeDB();

		// getInstance hands back a database that is already open.
		assertTrue(DBManager.getInstance(RuntimeEnvironment.getApplication()).getDB().isOpen());
	}

	@Test
	public void aFailedStatementIsLoggedAndAnswersEmpty() {
		DBManager db = store();
		// Against a missing table, insert gives -1, update, delete and count give 0, and select
		// gives an empty list; invalid SQL in execSQL throws nothing, and the store still works
		// afterwards.
		assertEquals(-1, db.insert("Missing", row("C1", "없음")));
		assertEquals(0, db.update("Missing", row("C1", "없음"), null));
		assertEquals(0, db.delete("Missing", null));
		assertTrue(db.select(false, "Missing", new String[] {"*"}).isEmpty());
		assertEquals(0, db.selectCount(false, "Missing"));
		db.execSQL("NOT SQL");
		assertEquals(1, db.insert("Company", row("C1", "한빛")));
		// escape doubles single quotes for SQL literals and turns null into an empty string.
		assertEquals("it''s", db.escape("it's"));
		assertEquals("", db.escape(null));
	}
}
