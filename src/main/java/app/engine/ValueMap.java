/*
 * Extends ni with a single accessor that returns a Map of values.
 */
package app.engine;

import java.util.Map;

import app.engine.ni;

public interface ValueMap extends ni {
	Map getValues();

}
