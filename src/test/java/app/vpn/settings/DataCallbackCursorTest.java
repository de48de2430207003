/*
 * Feeds a three-column MatrixCursor to DataCallback.appDataCursorToMap and checks the map it
 * fills. Rows that share the id in column 0 go into one set, and keys and values come from columns
 * 1 and 2. The method returns null and leaves the cursor open for its owner to close.
 */
package app.vpn.settings;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.data.ProfileQueries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * DataCallback's cursor mapper (its library half): rows grouped by the id in column 0.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCallbackCursorTest {

    @Test
    public void rowsAreGroupedByTheirId() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "key", "value"});
        cursor.addRow(new Object[] {1L, "a", "x"});
        cursor.addRow(new Object[] {2L, "b", "y"});
        // A second id-1 row after a different id shows that grouping does not need equal ids to be
        // adjacent; id 1 ends with two entries and id 2 with one.
        cursor.addRow(new Object[] {1L, "c", "z"});
        Map<Long, Set<ProfileQueries.ProfileEntry>> byId = new HashMap<>();

        assertNull(new DataCallback(byId).appDataCursorToMap(cursor));
        assertEquals(2, byId.size());
        assertEquals(2, byId.get(1L).size());
        ProfileQueries.ProfileEntry entry = byId.get(2L).iterator().next();
        assertEquals("b", entry.key);
        assertEquals("y", entry.value);
        assertFalse(cursor.isClosed());
    }
}
