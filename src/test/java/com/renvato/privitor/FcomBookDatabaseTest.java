/*
 * Opens the Room database FcomBookDatabase by the same file name twice on the Robolectric
 * application, with main-thread queries allowed so the test thread can query it directly. Between
 * the two opens, a row goes into selection_box through the raw writable database. The second open
 * must then read that row back, which also shows that Room accepts the stored schema.
 * clearAllTables is then checked to leave the table with a count of zero.
 */
package com.renvato.privitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.renvato.privitor.data.local.FcomBookDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcomBookDatabaseTest {

  @Test
  public void roomOpensTheSelectionBoxSchemaAndKeepsItsRowsAcrossOpens() {
    FcomBookDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), FcomBookDatabase.class, "fcom_book.db")
        .allowMainThreadQueries().build();
    assertNotNull(db.bookDao());
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    ContentValues row = new ContentValues();
    row.put("selectionKey", "sr:match:1|1|1");
    row.put("selectionContent", "{}");
    row.put("createTime", 1L);
    // CONFLICT_REPLACE makes SQLite replace a row that breaks a constraint instead of failing the
    // insert.
    sql.insert("selection_box", SQLiteDatabase.CONFLICT_REPLACE, row);
    // The database is closed before it is built again, so the second builder opens the file afresh
    // rather than reusing the open connection.
    db.close();

    // a second open validates the stored schema against the generated one
    FcomBookDatabase again = Room.databaseBuilder(RuntimeEnvironment.getApplication(), FcomBookDatabase.class, "fcom_book.db")
        .allowMainThreadQueries().build();
    try (Cursor c = again.query("SELECT selectionKey FROM selection_box", null)) {
      c.moveToFirst();
      assertEquals("sr:match:1|1|1", c.getString(0));
    }
    // clearAllTables empties every table of this database on the same open instance, and the count
    // below checks selection_box.
    again.clearAllTables();
    try (Cursor c = again.query("SELECT COUNT(*) FROM selection_box", null)) {
      c.moveToFirst();
      assertEquals(0, c.getInt(0));
    }
    again.close();
  }
}
