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
        Bundle[] delivered = new Bundle[1];
        l5_2 service = new l5_2() {
            @Override
            public void q() {
            }
        };
        service.a = new y3_2() {
            @Override
            public Logger D() {
                return new Logger();
            }

            @Override
            public Utils A() {
                return (callback, bundle) -> delivered[0] = bundle;
            }
        };
        service.A = (appId, origin, includeInternal, filter) -> Arrays.asList(
                property("name", "Ann", 5L, 1.5), property("count", null, 7L, 2.5),
                property("ratio", null, null, 0.25), property("none", null, null, null));

        new UserPropertiesTask(service, "app", "origin", new r6_2(), false, null).run();
        assertEquals(3, delivered[0].size());
        assertEquals("Ann", delivered[0].getString("name"));
        assertEquals(7L, delivered[0].getLong("count"));
        assertEquals(0.25, delivered[0].getDouble("ratio"), 0.0);
        assertFalse(delivered[0].containsKey("none"));

        service.A = null;
        new UserPropertiesTask(service, "app", "origin", new r6_2(), false, null).run();
        assertTrue(delivered[0].isEmpty());
    }

    private static k6_2 property(String name, String text, Long number, Double fraction) {
        k6_2 property = new k6_2();
        property.h = name;
        property.B = text;
        property.A = number;
        property.D = fraction;
        return property;
    }
}
