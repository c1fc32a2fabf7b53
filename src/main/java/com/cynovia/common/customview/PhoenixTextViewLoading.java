/*
 * An MGTextView, typically used as a button, that can swap its text for three pulsing dots while
 * work is in progress. startLoadingAnimation saves the current text in pendingText, blanks the
 * view, blocks clicks and starts the dot animation. stopLoadingAnimation reverses this and shows
 * the saved text. setTextWhileLoading routes text into pendingText while loading and straight to
 * the view otherwise. A non-null background also stops loading, and a light overlay marks presses
 * when touch feedback is on.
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

public class PhoenixTextViewLoading extends MGTextView {
	// Member
	private String pendingText;
	private Paint paint = new Paint();
	private float dot1Alpha = 0.2f;
	private float dot2Alpha = 0.2f;
	private float dot3Alpha = 0.2f;
	private boolean loading = false;
	private boolean touched = false;
	private boolean touchable = true;

	public PhoenixTextViewLoading(Context context) {
		super(context);
		initView(context, null, 0);
	}

	public PhoenixTextViewLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}

	public PhoenixTextViewLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	@Override
	protected void initView(Context context, AttributeSet attrs, int defStyle) {
		super.initView(context, attrs, defStyle);
	}

	@Override
	public void setTextColorResource(int resId) {
		setTextColor(getResources().getColor(resId));
	}

	/**
	 * Turns only the pressed overlay on or off; touches still reach the base class either way.
	 */
	public void setTouchEnabled(boolean touchEnabled) {
		touchable = touchEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When touch feedback is off, the touched flag is not updated or redrawn here, so it keeps
		// its last value.
		if (touchable) {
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
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setBackground(Drawable background) {
		super.setBackground(background);
		// A non-null background ends the loading state and restores the text; a null background
		// leaves loading as it is.
		if (background != null)
			stopLoadingAnimation();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (loading) {
			paint.setColor(Color.BLACK);
			int x = getWidth() / 2;
			int y = getHeight() / 2;
			int radius = 10;
			paint.setColor(((int) (dot1Alpha * 0xFF)) << 24);
			canvas.drawCircle(x - 40, y, radius, paint);
			paint.setColor(((int) (dot2Alpha * 0xFF)) << 24);
			canvas.drawCircle(x, y, radius, paint);
			paint.setColor(((int) (dot3Alpha * 0xFF)) << 24);
			canvas.drawCircle(x + 40, y, radius, paint);
		}
		if (touched) {
			// Pressed overlay: black at alpha 8 of 255, lighter than the layout's overlay at 30.
			canvas.drawARGB(8, 0, 0, 0);
		}

	}

	public void setTextWhileLoading(String text) {
		if (loading) {
			// An empty string never overwrites pendingText, so the last non-empty text is kept.
			// E.g. start loading with "Send", then set "Sent": pendingText becomes "Sent" and stop
			// shows "Sent".
			if (text.length() > 0) {
				pendingText = text;
			}
			super.setText("");
		} else {
			super.setText(text);
		}
	}

	public void startLoadingAnimation() {
		// The flag must be set before the next call so the current text moves into pendingText
		// instead of being set again.
		loading = true;
		setTextWhileLoading(getText().toString());
		// Clicks are blocked while loading and allowed again in stopLoadingAnimation.
		setClickable(false);
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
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
		// Same effectively endless repeat as the layout's animation: about 1157 days at 1000 ms
		// per cycle.
		anim.setRepeatCount(100000000);
		clearAnimation();
		startAnimation(anim);

	}

	public void stopLoadingAnimation() {
		if (loading) {
			setClickable(true);
			// The flag is cleared before the text is restored, so setTextWhileLoading shows
			// pendingText instead of storing it again.
			loading = false;
			clearAnimation();
			setTextWhileLoading(pendingText);
		}
	}

}
