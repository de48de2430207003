// Stand-in for the Firebase datatransport SQLiteEventStore pieces that DataCallback's cursor mapper
// uses: its cursor Function and its Metadata (key, value) row.
package app.data;

/**
 * The store's cursor mapper interface and one metadata row.
 */
public final class ProfileQueries {

    private ProfileQueries() {}

    /** Maps a cursor to a result. */
    public interface CursorMapper {
        Object appDataCursorToMap(Object cursor);
    }

    /** One metadata row: a key and its value. */
    public static final class ProfileEntry {

        public final String key;
        public final String value;

        public ProfileEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
