/*
 * Checks QLocationManager's path from a location fix to an address. onLocationChanged starts
 * FetchAddressIntentService with request type 0. The test finds that intent among the started
 * services, runs the service itself with handleIntent and idles the main looper so the result
 * reaches the listener. DeviceGeocoder replaces Geocoder.getFromLocation for the whole class, so
 * the service always gets one fixed address. A second fix at the same spot must be answered
 * without a new service start.
 */
package net.sytador.qlibrary.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * J40: a location fix is turned into an address by FetchAddressIntentService (Geocoder on
 * Robolectric's shadow), reported to the listener and cached, so the same spot is answered
 * again from the cache without starting the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QLocationManagerTest.DeviceGeocoder.class)
public class QLocationManagerTest {

    /** The device's geocoder: one street address near MG Road for any position. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Ignores the position and maxResults and returns an immutable list with one element.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address found = new Address(Locale.US);
            found.setAddressLine(0, "12 MG Road, Bengaluru");
            return List.of(found);
        }
    }

    /**
     * Drains started services until one targets FetchAddressIntentService, and returns null when
     * the queue runs out; entries before it are consumed and lost.
     */
    private static Intent geocoderRequest(Activity activity) {
        for (Intent i = shadowOf(activity).getNextStartedService(); i != null; i = shadowOf(activity).getNextStartedService()) {
            if (i.getComponent() != null && FetchAddressIntentService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void fixBecomesAddressThenComesFromCache() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        List<String> answers = new ArrayList<>();
        QLocationManager manager = QLocationManager.newInstance(activity);
        manager.init();
        manager.setOnSearchAddressEventListener(new QLocationManager.OnLocationManagerEventListener() {
            public void onSearchAddressCompleted(QLocationManager.SearchAddressInfo info) {
                // Formatted with two decimals in Locale.US, so 12.9756 and 77.6066 print as 12.98
                // and 77.61 whatever the default locale is.
                answers.add(info.getAddress() + " @" + String.format(Locale.US, "%.2f/%.2f", info.getLatitude(), info.getLongitude()));
            }
            public void onSearchGeometryCompleted(QLocationManager.GeometryInfo info) { }
        });
        Location fix = new Location("fused");
        fix.setLatitude(12.9756);
        fix.setLongitude(77.6066);

        manager.onLocationChanged(fix);
        Intent started = geocoderRequest(activity);
        // Request type 0 is expected for this lookup; -1 would mean the extra is missing.
        assertEquals(0, started.getIntExtra(FetchAddressIntentService.REQUEST_TYPE, -1));
        // Robolectric does not run started services on its own, so the intent is handed to a built
        // service and handled on the test thread.
        Robolectric.buildIntentService(FetchAddressIntentService.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12 MG Road, Bengaluru @12.98/77.61", answers.get(answers.size() - 1));

        answers.clear();
        // Same coordinates again: no service intent is queued, yet the listener still gets the
        // address, which must come from the cache.
        manager.onLocationChanged(fix);
        assertNull(geocoderRequest(activity));
        assertEquals(List.of("12 MG Road, Bengaluru @12.98/77.61"), answers);
    }

    @Test
    public void resolvedAddressIsReportedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        List<String> answers = new ArrayList<>();
        QLocationManager manager = QLocationManager.newInstance(activity);
        manager.init();
        manager.setOnSearchAddressEventListener(new QLocationManager.OnLocationManagerEventListener() {
            public void onSearchAddressCompleted(QLocationManager.SearchAddressInfo info) {
                answers.add(info.getAddress());
            }
            public void onSearchGeometryCompleted(QLocationManager.GeometryInfo info) { }
        });
        Location fix = new Location("fused");
        fix.setLatitude(19.0760);
        fix.setLongitude(72.8777);

        manager.onLocationChanged(fix);
        Robolectric.buildIntentService(FetchAddressIntentService.class, geocoderRequest(activity)).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry, so handling the service reply reports the address to the listener
        // only once.
        assertEquals(List.of("12 MG Road, Bengaluru"), answers);
    }
}
