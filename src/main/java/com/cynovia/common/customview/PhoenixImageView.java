/*
 * Extends MGImageView to show three pulsing dots, drawn over the image, while an image loads
 * through Volley. loadingNewImage clears the image and starts the animation. Every path that sets
 * a real image (a non-null bitmap, a resource or a drawable) or reports an error stops it. The
 * loading flag gates the dots in onDraw and is reported to an optional listener. An optional
 * placeholder resource is shown while loading.
 */
package com.cynovia.common.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.android.volley.VolleyError;
import com.telnono.mgcommon.customview.MGImageView;
import com.telnono.mgcommon.util.PerformanceUtil;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;

public class PhoenixImageView extends MGImageView {
	private boolean showLoadingAnimation = true;
	private Integer loadingResource = null;
	private Paint paint = new Paint();
	/**
	 * Dot opacities range from 0.2 to 0.5; the animation writes them and onDraw reads them.
	 */
	private float dot1Alpha = 0.2f;
	private float dot2Alpha = 0.2f;
	private float dot3Alpha = 0.2f;
	private boolean loading = false;
	private LoadingListener loadingListener;

	public interface LoadingListener {
		void onLoadingChanged(boolean loading);
	}

	public PhoenixImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhoenixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhoenixImageView(Context context) {
		super(context);
	}

	public void setLoadingListener(LoadingListener loadingListener) {
		this.loadingListener = loadingListener;
	}

	@Override
	public void loadingNewImage() {
		// A null bitmap does not stop the animation (see setImageBitmap), so the view is cleared
		// first and the animation then starts.
		setImageBitmap(null);
		startLoadingAnimation();
	}

	public void loadImage(int resourceIdWhileloading, String url) {
		setLoadingResource(resourceIdWhileloading);
		setImageUrl(url, MGVolley.getImageLoader());
	}

	@Override
	public void setImageUrl(String url) {
		setImageUrl(url, MGVolley.getImageLoader());
	}

	@Override
	protected void handleErrorResponse(VolleyError error) {
		// Stops the dots after a failed request as well, so a failed load does not show them
		// forever.
		super.handleErrorResponse(error);
		stopLoadingAnimation();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Only bitmaps with data are logged, with their URL, byte count, density and config.
		if (bm != null && bm.getByteCount() > 0) {
			PerformanceUtil.log(
					"setImageBitmap " + mUrl + " " + bm.getByteCount() + " " + bm.getDensity() + " "
							+ bm.getConfig());
		}
		if (bm != null)
			stopLoadingAnimation();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		stopLoadingAnimation();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		stopLoadingAnimation();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (loading && showLoadingAnimation) {
			paint.setColor(Color.BLACK);
			int x = getWidth() / 2;
			int y = getHeight() / 2;
			// Dot radius is a tenth of half the width, capped at 30; e.g. a 400 px wide view gives
			// x = 200 and radius 20, so the dots sit at 120, 200 and 280.
			int radius = x / 10 > 30 ? 30 : x / 10;
			// Converts the opacity into the alpha byte of an otherwise zero color: 0.5 gives 127,
			// shifted into the top 8 bits, which is black at about half opacity.
			paint.setColor(((int) (dot1Alpha * 0xFF)) << 24);
			canvas.drawCircle(x - radius * 4, y, radius, paint);
			paint.setColor(((int) (dot2Alpha * 0xFF)) << 24);
			canvas.drawCircle(x, y, radius, paint);
			paint.setColor(((int) (dot3Alpha * 0xFF)) << 24);
			canvas.drawCircle(x + radius * 4, y, radius, paint);
		}
	}

	@Override
	public void setShowLoadingAnimation(boolean showLoadingAnimation) {
		this.showLoadingAnimation = showLoadingAnimation;
	}

	@Override
	public void setLoading(boolean loading) {
		// The listener is notified on every call, even when the value does not change.
		this.loading = loading;
		if (loadingListener != null) {
			loadingListener.onLoadingChanged(loading);
		}
	}

	@Override
	public void startLoadingAnimation() {
		// The loading resource is set before loading starts, because setting an image stops it.
		if (loadingResource != null) {
			setImageResource(loadingResource);
		}
		setLoading(true);
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Each 1000 ms cycle has five 0.2 slices: dot 1 rises, then dot 1 falls while dot
				// 2 rises, then dot 2 falls while dot 3 rises, then dot 3 falls, then a pause. The
				// offset times 5 maps each slice to 0..1; at 0.3 it gives 0.5, so dots 1 and 2 are
				// both at 0.35.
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
		anim.setRepeatCount(Integer.MAX_VALUE);
		// Clears any running animation first, so a second start replaces the first animation
		// instead of running alongside it.
		clearAnimation();
		startAnimation(anim);
	}

	@Override
	public void stopLoadingAnimation() {
		// Guarded by the flag, so the image setters can call this freely when nothing is loading.
		if (loading) {
			setLoading(false);
			clearAnimation();
		}
	}

	@Override
	public void setLoadingResource(int loadingResource) {
		this.loadingResource = loadingResource;
	}
}
