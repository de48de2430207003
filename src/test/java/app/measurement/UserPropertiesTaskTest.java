/*
 * Runs UserPropertiesTask against a stubbed service and checks the single Bundle it hands to the
 * host's utils callback, which is captured in delivered[0]. Each property contributes one value: a
 * string wins over a long, a long over a double, and a property with none is left out. With no
 * connection the task still delivers, and the Bundle is empty.
 */
package app.measurement;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The measurement copy's user-properties task: one Bundle per run, string before long before double.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPropertiesTaskTest {

    @Test
    public void propertiesBecomeOneBundleAndNotConnectedGivesAnEmptyOne() {
        // A one-element array lets the lambda store the Bundle, because a lambda can only capture
        // effectively final locals.
        Bundle[] delivered = new Bundle[1];
        MeasurementServiceClient service = new MeasurementServiceClient() {
            @Override
            public void onCallSucceeded() {
            }
        };
        service.host = new MeasurementHost() {
            @Override
            public Logger logger() {
                return new Logger();
            }

            @Override
            public Utils utils() {
                return (callback, bundle) -> delivered[0] = bundle;
            }
        };
        // Worked case: "name" has all three values and gives the string "Ann", "count" has a long
        // and a double and gives 7, "ratio" has only 0.25, and "none" has nothing and is omitted,
        // so the Bundle has 3 keys.
        service.connection = (appId, origin, includeInternal, filter) -> Arrays.asList(
                property("name", "Ann", 5L, 1.5), property("count", null, 7L, 2.5),
                property("ratio", null, null, 0.25), property("none", null, null, null));

        new UserPropertiesTask(service, "app", "origin", new AppMetadata(), false, null).run();
        assertEquals(3, delivered[0].size());
        assertEquals("Ann", delivered[0].getString("name"));
        assertEquals(7L, delivered[0].getLong("count"));
        assertEquals(0.25, delivered[0].getDouble("ratio"), 0.0);
        assertFalse(delivered[0].containsKey("none"));

        // A null connection is the not-connected case; the second run overwrites delivered[0], so
        // the empty check cannot see the first Bundle.
        service.connection = null;
        new UserPropertiesTask(service, "app", "origin", new AppMetadata(), false, null).run();
        assertTrue(delivered[0].isEmpty());
    }

    private static UserProperty property(String name, String text, Long number, Double fraction) {
        UserProperty property = new UserProperty();
        property.name = name;
        property.stringValue = text;
        property.longValue = number;
        property.doubleValue = fraction;
        return property;
    }
}
