/*
 * Stand-in for the Baidu map SDK's BaiduMap (shipped only as a jar with native libraries, not served
 * by any Maven repository). The map draws nothing: it keeps its overlays, map status, location data,
 * settings and listeners in memory, applies status changes on the main looper and reports them to
 * its listener, and hands a tap on a marker to its marker click listener. Only the members the app calls.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    /** Told about taps on markers. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Told when the map status starts changing, while it changes and when the change ends. */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** Told about taps on the map and on its points of interest. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    /** Receives the picture of the map. */
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), WebMercator.MIN_ZOOM);

    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * Removes every overlay.
     */
    public final void clear() {
        overlays.clear();
    }

    /**
     * Adds the overlay the options describe (a Marker for MarkerOptions) and returns it.
     */
    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    /**
     * The projection of the current status onto the map view's current size.
     */
    public final Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    /**
     * Applies the update as soon as the main looper runs again, telling the status listener that
     * the change starts, happens and ends.
     */
    public final void animateMapStatus(final MapStatusUpdate update) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(status);
                }
                status = update.resolve(status, view.getWidth(), view.getHeight());
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChange(status);
                    statusChangeListener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    /**
     * A tap on the map view at that pixel: the marker added last whose position lies within a
     * finger's reach (24 dp) of it goes to the marker click listener.
     */
    final void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Point point = projection.toScreenLocation(((Marker) overlays.get(i)).position);
                if (Math.hypot(point.x - x, point.y - y) <= 24 * WebMercator.density()) {
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick((Marker) overlays.get(i));
                    }
                    return;
                }
            }
        }
    }

    /**
     * Hands the callback a picture of the map view on the main looper; the map draws nothing, so the
     * picture is blank.
     */
    public final void snapshot(final SnapshotReadyCallback callback) {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(bitmap);
            }
        });
    }
}
