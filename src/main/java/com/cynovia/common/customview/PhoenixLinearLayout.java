/*
 * A LinearLayout that can draw three pulsing dots at its centre while loading, and darkens itself
 * while a finger is down. Touch events set a pressed flag and redraw. onDraw paints the dots when
 * loading and then a translucent black overlay when pressed. The loading flag and dot opacities
 * are shared between the animation and onDraw. disableTouchFor turns the view off for a given
 * time.
 */
package com.cynovia.common.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class PhoenixLinearLayout extends LinearLayout {

	private Paint paint = new Paint();
	private float dot1Alpha = 0.2f;
	private float dot2Alpha = 0.2f;
	private float dot3Alpha = 0.2f;
	private boolean loading = false;
	private boolean touched = false;

	public PhoenixLinearLayout(Context context) {
		super(context);
	}

	public PhoenixLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoenixLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only down sets the flag; up, cancel and hover exit clear it. Other actions such as move
		// leave it unchanged.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touched = true;
				break;
			case MotionEvent.ACTION_UP:
				touched = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				touched = false;
				break;
			case MotionEvent.ACTION_HOVER_EXIT:
				touched = false;
				break;
		}
		invalidate();
		// The event still goes to LinearLayout, so normal click handling is unaffected.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (loading) {
			paint.setColor(Color.BLACK);
			int x = getWidth() / 2;
			int y = getHeight() / 2;
			// Fixed geometry: 10 px dots spaced 40 px apart around the centre, whatever the view
			// size.
			int radius = 10;
			paint.setColor(((int) (dot1Alpha * 0xFF)) << 24);
			canvas.drawCircle(x - 40, y, radius, paint);
			paint.setColor(((int) (dot2Alpha * 0xFF)) << 24);
			canvas.drawCircle(x, y, radius, paint);
			paint.setColor(((int) (dot3Alpha * 0xFF)) << 24);
			canvas.drawCircle(x + 40, y, radius, paint);
		}
		if (touched) {
			// Draws the pressed overlay after the dots, as black at alpha 30 of 255, so it darkens
			// both the dots and the content.
			canvas.drawARGB(30, 0, 0, 0);
		}

	}

	public void setLoading(boolean loading) {
		// Only stores the flag; the dots appear or vanish on the next redraw, which the animation
		// triggers.
		this.loading = loading;
	}

	public void startLoadingAnimation() {
		setLoading(true);
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Same five-slice timing as the other loading views: each of the first four 0.2
				// slices raises or lowers a dot between 0.2 and 0.5, and the last slice is a
				// pause.
				if (interpolatedTime < 0.2f) {
					dot1Alpha = interpolate(.2f, .5f, (interpolatedTime - 0) * 5);
				} else if (interpolatedTime < 0.4f) {
					dot1Alpha = interpolate(.5f, .2f, (interpolatedTime - .2f) * 5);
					dot2Alpha = interpolate(.2f, .5f, (interpolatedTime - .2f) * 5);
				} else if (interpolatedTime < .6f) {
					dot2Alpha = interpolate(.5f, .2f, (interpolatedTime - .4f) * 5);
					dot3Alpha = interpolate(.2f, .5f, (interpolatedTime - .4f) * 5);
				} else if (interpolatedTime < .8f) {
					dot3Alpha = interpolate(.5f, .2f, (interpolatedTime - .6f) * 5);
				}
				invalidate();
			}

			private float interpolate(float start, float end, float interpolatedTime) {
				return ((end - start) * interpolatedTime) + start;
			}
		};
		anim.setDuration(1000);
		// At 1000 ms per repeat, 100000000 repeats last about 1157 days, so the animation runs
		// until stopLoadingAnimation clears it.
		anim.setRepeatCount(100000000);
		clearAnimation();
		startAnimation(anim);

	}

	public void stopLoadingAnimation() {
		if (loading) {
			setLoading(false);
			clearAnimation();
		}
	}

	/**
	 * Re-enables the view after the given milliseconds through a posted Runnable; calling this
	 * again before the delay ends posts a second re-enable, and the earlier one still fires on its
	 * own schedule.
	 */
	public void disableTouchFor(int millis) {
		setEnabled(false);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				setEnabled(true);
			}
		}, millis);
	}

}
