/*
 * Slides a popup in from, or out to, the bottom edge of its container while dimming the container,
 * and reports progress to the given listener.
 */
package com.cynovia.common.ui.common.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class PopupAnimation extends Animation {

	private LinearLayout popup;
	private View container;

	private Boolean up;

	public PopupAnimation(View container, LinearLayout popup, Long duration,
			Boolean up, AnimationListener animationListener) {		
		this.container = container;
		this.popup = popup;
		this.up = up;

		this.setAnimationListener(animationListener);
		this.setDuration(duration);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Up moves the popup's top from the container height to that height minus the popup height
		// and raises alpha from 0 to 0.5. For example, container 1000, popup 300 and time 0.5 give
		// y 850 and alpha 0.25. Down runs the reverse.
		if (up) {
			popup.setY(container.getHeight() - (popup.getHeight() * interpolatedTime));
			container.setAlpha((float) (interpolatedTime * 0.5));
		} else {
			popup.setY(container.getHeight() - popup.getHeight() + (popup.getHeight() * interpolatedTime));
			container.setAlpha((float) (0.5-(interpolatedTime * 0.5)));
		}
	}

}
