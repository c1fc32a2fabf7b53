package com.telnono.lubesphoenix.ui.wheretobuy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WhereToBuyTest extends AppTest {

    @Test
    public void scratch() {
        placeDevice(52.52, 13.40);
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        clickItem(home, R.id.leftPanelMenu, 2);
        WhereToBuyActivity w2b = next(WhereToBuyActivity.class);
        settle(1000);
        System.out.println("TEXTS " + texts(w2b));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        placeDevice(52.52, 13.40);
        settle(500);
        click(w2b, R.id.secondaryButton);
        settle(1000);
        System.out.println("TEXTS2 " + texts(w2b));
        click(w2b, R.id.buy_store_relative);
        settle(3000);
        System.out.println("TEXTS3 " + texts(w2b));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        for (standin.Request r : server.requests()) System.out.println("REQ " + r.method + " " + r.host + r.path + "?" + r.query + " " + r.status);
    }

    private static void placeDevice(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }
}
