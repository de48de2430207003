// Stand-in for the ads SDK's event payload type (used here as a type only).
package app.engine;

/**
 * An event's payload.
 */
public class EventPayload {
}
