// Stand-in for the Firebase datatransport SQLiteEventStore's constants holder (used here as a type only).
package app.data;

/**
 * The store's query constants.
 */
public final class QueryConstants {
}
