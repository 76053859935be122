/*
 * Checks RoomDao against the on-disk db_nails_app database: saving, existence checks, newest-first
 * listing and deletion by design id, reading back through a second database object.
 */
package com.beltador.nailsart.nailsdesignideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.beltador.nailsart.nailsdesignideas.room.AppDatabase;
import com.beltador.nailsart.nailsdesignideas.room.FavouriteDesign;
import com.beltador.nailsart.nailsdesignideas.room.RoomDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomDaoTest {

    /**
     * Each call builds a new database object on the same file. Main-thread queries are allowed
     * because the test calls the DAO directly.
     */
    static RoomDao dao() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "db_nails_app")
                .allowMainThreadQueries()
                .build()
                .roomDao();
    }

    @Test
    public void savesChecksListsNewestFirstAndDeletes() {
        RoomDao dao = dao();
        dao.saveDesign(new FavouriteDesign(0, "101", "1", "a.png"));
        dao.saveDesign(new FavouriteDesign(0, "202", "2", "b.png"));
        // Saving design 101 twice with id 0 gives two rows, so the list holds three, and the third
        // save gets id 3 and heads the newest-first list.
        dao.saveDesign(new FavouriteDesign(0, "101", "1", "a.png"));

        // A second database object on the same file opens and validates the schema written first.
        RoomDao reopened = dao();
        assertTrue(reopened.is_design_exist("202"));
        assertFalse(reopened.is_design_exist("303"));
        List<FavouriteDesign> saved = reopened.getFavouriteDesign();
        assertEquals(3, saved.size());
        assertEquals(3, saved.get(0).getnId());
        assertEquals("202", saved.get(1).getNailsId());
        assertEquals("b.png", saved.get(1).getNailsImage());

        // Both rows for 101 go, leaving only the 202 row.
        reopened.deleteDesign("101");
        assertFalse(reopened.is_design_exist("101"));
        assertEquals(1, reopened.getFavouriteDesign().size());
    }
}
