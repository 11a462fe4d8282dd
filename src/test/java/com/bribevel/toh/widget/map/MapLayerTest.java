/*
 * Exercises the map layer on an SMapView with the Baidu location client reading its position from
 * the toh.location system property. Setup resets MyLocationController's static first-fix flag and
 * saved location, since statics would otherwise carry over between tests. The first test checks
 * that only the first fix sets MY_LOCATION, recentres the map and notifies the listener, while
 * later fixes only move the location data. The second checks the zoom SMapUtils.setMapLevel picks
 * for the farthest POI.
 */
package com.bribevel.toh.widget.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.listener.OnMyLocationSuccessListener;

@RunWith(RobolectricTestRunner.class)
public class MapLayerTest {

    private SMapView mapView;

    @Before
    public void setUp() {
        // LocationClient reads "lat,lon" from this property for each fix.
        System.setProperty("toh.location", "22.52,113.38");
        MyLocationController.isFirstLoc = true;
        MyLocationController.MY_LOCATION = null;
        mapView = new SMapView(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        // Clears the property so later tests do not inherit this position.
        System.clearProperty("toh.location");
    }

    @Test
    public void onlyTheFirstFixSetsMyLocationRecentresAndReports() {
        final int[] reports = {0};
        MyLocationController controller = new MyLocationController(RuntimeEnvironment.getApplication(), mapView,
                new OnMyLocationSuccessListener() {
                    @Override
                    public void doAction() {
                        reports[0]++;
                    }
                });
        controller.init();
        // Fixes are delivered through the main looper, so nothing is saved before it is idled.
        assertNull(MyLocationController.MY_LOCATION);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22.52, MyLocationController.MY_LOCATION.latitude, 1e-9);
        assertEquals(113.38, mapView.getMap().getMapStatus().target.longitude, 1e-9);

        // Later fixes move the dot only.
        System.setProperty("toh.location", "22.60,113.40");
        // Three seconds of looper time let later fixes arrive, now reading the new property value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Still one report: later fixes neither call doAction nor replace MY_LOCATION, though the
        // location data moves to 22.60.
        assertEquals(1, reports[0]);
        assertEquals(22.52, MyLocationController.MY_LOCATION.latitude, 1e-9);
        assertEquals(22.60, mapView.getMap().getLocationData().latitude, 1e-9);
        controller.stop();
    }

    @Test
    public void zoomFollowsTheFarthestResult() {
        // The POI distances in this test are measured from this saved location.
        MyLocationController.MY_LOCATION = new LatLng(22.52, 113.38);
        // About 0.9 km and 3.3 km north of my location.
        SMapUtils.setMapLevel(mapView, Arrays.asList(poi(22.528), poi(22.55)));
        // At about 111 km per degree, 0.008° is about 0.9 km and 0.03° about 3.3 km. The farthest
        // result gives zoom 14 with both POIs and 17 with only the near one. 0.016° (about 1.8 km)
        // gives 16.
        assertEquals(14f, mapView.getMap().getMapStatus().zoom, 0f);
        SMapUtils.setMapLevel(mapView, Arrays.asList(poi(22.528)));
        assertEquals(17f, mapView.getMap().getMapStatus().zoom, 0f);
        SMapUtils.setMapLevel(mapView, Arrays.asList(poi(22.536)));
        assertEquals(16f, mapView.getMap().getMapStatus().zoom, 0f);
    }

    /**
     * Same longitude as MY_LOCATION, so latitude alone sets the distance.
     */
    private static PoiInfo poi(double lat) {
        PoiInfo info = new PoiInfo();
        info.location = new LatLng(lat, 113.38);
        return info;
    }
}
