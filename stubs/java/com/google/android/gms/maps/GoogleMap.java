/*
 * Stand-in for the Google Maps Android API v2 GoogleMap (Google Play services, not served by any
 * Maven repository). The map draws nothing: it keeps its markers, polylines, camera, settings and
 * listeners in memory, moves the camera as asked (an animated move ends after its duration on the
 * main looper) and reports camera changes to its listener. Only the members the app calls.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    /** Told whenever the camera has moved. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    /** Supplies the views of a marker's info window. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Told how an animated camera move ended. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** Told about taps on the map. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** Receives the picture of the map. */
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapFragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), WebMercator.MIN_ZOOM, 0, 0);

    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private boolean locationSourceActive;
    private Location myLocation;
    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            };

    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;

    private Runnable runningAnimation;
    private CancelableCallback runningCallback;

    GoogleMap(MapFragment fragment) {
        this.fragment = fragment;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Removes every marker and polyline.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * Switches the my-location layer; while it is on, the location source (if any) is active.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public void setLocationSource(LocationSource source) {
        if (locationSourceActive) {
            locationSource.deactivate();
            locationSourceActive = false;
        }
        locationSource = source;
        updateLocationSource();
    }

    private void updateLocationSource() {
        if (myLocationEnabled && locationSource != null && !locationSourceActive) {
            locationSourceActive = true;
            locationSource.activate(myLocationListener);
        } else if (!myLocationEnabled && locationSourceActive) {
            locationSourceActive = false;
            locationSource.deactivate();
            myLocation = null;
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * The projection of the current camera onto the map view's current size.
     */
    public Projection getProjection() {
        View view = fragment.getView();
        return new Projection(camera, view != null ? view.getWidth() : 0, view != null ? view.getHeight() : 0);
    }

    /**
     * Moves the camera at once, ending any animated move (whose callback is told it was cancelled).
     */
    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        setCamera(update.resolve(camera));
    }

    /**
     * Moves the camera as soon as the main looper runs again.
     */
    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * Moves the camera when durationMs have passed on the main looper, then tells the callback it
     * finished. A move or animation started before then cancels it.
     */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        cancelAnimation();
        final CameraPosition target = update.resolve(camera);
        runningCallback = callback;
        runningAnimation = new Runnable() {
            @Override
            public void run() {
                runningAnimation = null;
                runningCallback = null;
                setCamera(target);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        handler.postDelayed(runningAnimation, Math.max(0, durationMs));
    }

    /**
     * Hands the callback a picture of the map view on the main looper; the map draws nothing, so the
     * picture is blank.
     */
    public void snapshot(final SnapshotReadyCallback callback) {
        View view = fragment.getView();
        int width = view != null ? Math.max(1, view.getWidth()) : 1;
        int height = view != null ? Math.max(1, view.getHeight()) : 1;
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    private void cancelAnimation() {
        if (runningAnimation != null) {
            handler.removeCallbacks(runningAnimation);
            runningAnimation = null;
            CancelableCallback callback = runningCallback;
            runningCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private void setCamera(CameraPosition position) {
        camera = position;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
        }
    }
}
