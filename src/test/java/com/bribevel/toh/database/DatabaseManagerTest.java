/*
 * Exercises DatabaseManager's search history, its followed lines and its reads from the system
 * line database. Each test builds its own DatabaseManager, and the last test writes the system
 * database directly before constructing one.
 */
package com.bribevel.toh.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.bean.Line;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private static List<String> names(List<BusSearchRecord> records) {
        List<String> names = new ArrayList<String>();
        for (BusSearchRecord record : records) {
            names.add(record.getName());
        }
        return names;
    }

    private static void search(DatabaseManager db, String name, int type) throws InterruptedException {
        db.addBusSearchRecord(new BusSearchRecord().setName(name).setType(type));
        // The pause stops successive records from sharing a millisecond, so the newest-first order
        // checked below cannot tie.
        Thread.sleep(2);
    }

    @Test
    public void searchHistoryKeepsTheFiveNewestOfATypeWithoutRepeats() throws Exception {
        DatabaseManager db = new DatabaseManager();
        for (int i = 1; i <= 6; i++) {
            search(db, i + "路", BusSearchRecord.TYPE_LINE);
        }
        // A station search is kept under its own type and does not take a slot from the lines; its
        // apostrophe must survive storage.
        search(db, "O'Neil站", BusSearchRecord.TYPE_STATION);
        // Trace: after 1路 to 6路 the five kept are 6, 5, 4, 3, 2, with 1路 dropped. Searching 3路
        // again moves it to the front instead of adding a copy, giving 3, 6, 5, 4, 2.
        search(db, "3路", BusSearchRecord.TYPE_LINE);

        assertEquals(List.of("3路", "6路", "5路", "4路", "2路"), names(db.getTypeSearchHistories(BusSearchRecord.TYPE_LINE)));
        assertEquals(List.of("O'Neil站"), names(db.getTypeSearchHistories(BusSearchRecord.TYPE_STATION)));
    }

    @Test
    public void concernedLinesAreKeyedByNameAndDirection() {
        DatabaseManager db = new DatabaseManager();
        for (int direction = 1; direction <= 2; direction++) {
            ConcernedBusLine line = new ConcernedBusLine();
            line.setLineName("K1");
            line.setDirection(direction);
            db.addConcernedBusLine(line);
            // Four adds across two directions leave two rows, one for each name and direction
            // pair.
            db.addConcernedBusLine(line);
        }
        assertEquals(2, db.getConcernedBusLines().size());
        assertTrue(db.isConcernedBusLine("K1", 2));

        // Removing direction 2 leaves direction 1 of the same line in place.
        db.removeConcernedBusLine("K1", 2);
        assertFalse(db.isConcernedBusLine("K1", 2));
        assertTrue(db.isConcernedBusLine("K1", 1));
    }

    @Test
    public void linesComeFromTheSystemDatabase() {
        SQLiteDatabase system = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(DatabaseManager.DATABASE_SYSTEM), null);
        system.execSQL("create table line (line_id integer primary key, name text, start text, end text, direction integer, alive integer)");
        system.execSQL("insert into line values (7, '10', '火车站', '港口', 2, 1), (8, '2', '北站', '南站', 1, 0)");
        system.close();
        DatabaseManager db = new DatabaseManager();

        Line line = db.getLine("10", 1);
        assertEquals("港口", line.getEndStation());
        assertEquals(2, line.getDirection());
        // isRealtime follows the alive column: 1 gives true and 0 gives false.
        assertTrue(db.isRealtime("10"));
        assertFalse(db.isRealtime("2"));
        assertEquals("2", db.getAllLine().get(0).getLineName());
    }
}
