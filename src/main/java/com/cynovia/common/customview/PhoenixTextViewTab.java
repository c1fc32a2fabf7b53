/*
 * A tab text view that draws a faint press shade and a loading indicator on top of its normal
 * text. Releasing a touch calls startLoading, which saves the current text and starts a repeating
 * one-second animation. Each animation frame updates three alpha values and invalidates the view,
 * so onDraw repaints using firstDotAlpha while the loading flag is set. stopLoading, which also
 * runs when a non-null background is set, clears the flag and the animation and restores the saved
 * text.
 */
package com.cynovia.common.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.util.AnimationAdapter;

public class PhoenixTextViewTab extends MGTextView {

    /**
     * Text captured by startLoading and put back by stopLoading.
     */
    private String originalText;
    private Paint paint;
    /**
     * Opacity fractions that the animation moves between 0.2 and 0.5; onDraw reads firstDotAlpha.
     */
    private float firstDotAlpha;
    private float secondDotAlpha;
    private float thirdDotAlpha;
    private boolean loading;
    private boolean pressed;

    public PhoenixTextViewTab(Context context) {
        super(context);
        paint = new Paint();
        firstDotAlpha = 0.2f;
        secondDotAlpha = 0.2f;
        thirdDotAlpha = 0.2f;
        loading = false;
        pressed = false;
        initView(context, null, 0);
    }

    public PhoenixTextViewTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        firstDotAlpha = 0.2f;
        secondDotAlpha = 0.2f;
        thirdDotAlpha = 0.2f;
        loading = false;
        pressed = false;
        initView(context, attrs, 0);
    }

    public PhoenixTextViewTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        firstDotAlpha = 0.2f;
        secondDotAlpha = 0.2f;
        thirdDotAlpha = 0.2f;
        loading = false;
        pressed = false;
        initView(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        super.initView(context, attrs, defStyle);
    }

    @Override
    public void setTextColorResource(int id) {
        setTextColor(getResources().getColor(id));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                pressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
            case MotionEvent.ACTION_UP:
                // Releasing a touch starts loading. Every listed action except a touch-down leaves
                // pressed false.
                startLoading();
                pressed = false;
                break;
            default:
                break;
        }
        invalidate();
        // Invalidating on every event redraws the press shade as soon as pressed changes.
        return super.onTouchEvent(event);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        if (background != null) {
            // Any non-null background ends loading; a null background leaves loading as it is.
            stopLoading();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            paint.setColor(Color.BLACK);
            int x = getWidth() / 2;
            int y = getHeight() / 2;
            // Scales the fraction to an alpha byte in the top 24 bits with zero RGB, replacing the
            // black set above: 0.5 gives (int) 127.5 = 127, a half-transparent black, and 0.2
            // gives 51.
            paint.setColor(((int) (firstDotAlpha * 0xFF)) << 24);
            canvas.drawRect(getLeft(), getBottom() + 10, getRight(), getBottom(), paint);
        }
        if (pressed) {
            // Alpha 0x08 is about 3% black, a slight darkening while a finger is down.
            canvas.drawARGB(0x08, 0x00, 0x00, 0x00);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void startLoading() {
        // Clearing first keeps an earlier loading animation from running alongside the new one.
        clearAnimation();
        setLoading(true);
        originalText = getText().toString();
        // Pulses the three dot alphas one after another
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each 0.2 slice of a cycle is scaled by 5 to an amount from 0 to 1. At 0.3 the
                // amount is 0.5, so firstDotAlpha = 0.5 + 0.5 × (0.2 − 0.5) = 0.35 and
                // secondDotAlpha is also 0.35. The last slice, from 0.8 to 1.0, changes nothing.
                if (interpolatedTime < 0.2f) {
                    firstDotAlpha = interpolate(0.2f, 0.5f, (interpolatedTime - 0.0f) * 5);
                } else if (interpolatedTime < 0.4f) {
                    firstDotAlpha = interpolate(0.5f, 0.2f, (interpolatedTime - 0.2f) * 5);
                    secondDotAlpha = interpolate(0.2f, 0.5f, (interpolatedTime - 0.2f) * 5);
                } else if (interpolatedTime < 0.6f) {
                    secondDotAlpha = interpolate(0.5f, 0.2f, (interpolatedTime - 0.4f) * 5);
                    thirdDotAlpha = interpolate(0.2f, 0.5f, (interpolatedTime - 0.4f) * 5);
                } else if (interpolatedTime < 0.8f) {
                    thirdDotAlpha = interpolate(0.5f, 0.2f, (interpolatedTime - 0.6f) * 5);
                }
                invalidate();
            }

            private float interpolate(float src, float dst, float amount) {
                return src + amount * (dst - src);
            }
        };
        anim.setDuration(1000);
        anim.setRepeatCount(100000000);
        startAnimation(anim);
        // When the animation ends, loading stops and the saved text returns.
        anim.setAnimationListener(new AnimationAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                stopLoading();
            }
        });
    }
    public void stopLoading() {
        // The guard makes stopLoading a no-op when not loading, so originalText is only written
        // back after startLoading has captured it.
        if (loading) {
            setLoading(false);
            clearAnimation();
            setText(originalText);
        }
    }
}
