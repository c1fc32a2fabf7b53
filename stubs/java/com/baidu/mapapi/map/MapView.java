/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map, shipped only as a jar with native
 * libraries, not served by any Maven repository): the view that holds a BaiduMap. Like the real one
 * it holds built-in child views (map surface, logo, zoom controls); the map draws nothing on its
 * surface. A tap on a marker goes to the map's marker click listener. Only the members the app calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new View(context));   // map surface
        addView(new View(context));   // logo
        addView(new View(context));   // zoom controls
        map = new BaiduMap(this);
    }

    public final BaiduMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.tap(event.getX(), event.getY());
        }
        return true;
    }
}
