/*
 * Draws a SeekBar that runs from 0 to 10 in steps of 1 and starts at 5, with red labels "0", "5"
 * and "10" painted above its left edge, centre and right edge. onMeasure stores the width that the
 * right label is aligned to. onDraw paints the labels over the bar, into the strip left free by
 * the extra top padding.
 */
package com.cynovia.common.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.cynovia.common.ResourceIds.ColorIds;
import com.cynovia.common.ResourceIds.DimenIds;

public class CustomRateBar extends SeekBar {
	private Paint paint = new Paint();
	private Rect textBounds = new Rect();
	private String[] labels;
	private int measuredWidth;
	private Context context;

	public CustomRateBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initRateBar();
	}

	public CustomRateBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initRateBar();
	}

	public CustomRateBar(Context context) {
		super(context);
		this.context = context;
		initRateBar();
	}

	private void initRateBar() {
		labels = new String[3];
		labels[0] = "0";
		labels[1] = String.valueOf(5);
		labels[2] = String.valueOf(10);
		setMax(10);
		incrementProgressBy(1);
		setProgress(5);
		paint.setColor(getResources().getColor(ColorIds.red));
		paint.setTextSize(context.getResources().getDimension(DimenIds.standard30sp));
		paint.getTextBounds(labels[0], 0, labels[0].length(), textBounds);
		// Moves the bar down by the label height plus 3 px so the labels fit above it; e.g. with
		// 40 px labels and 8 px of top padding, the top padding becomes 51.
		setPadding(getPaddingLeft(), getPaddingTop() + textBounds.height() + 3,
				getPaddingRight(), getPaddingBottom());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredWidth = this.getMeasuredWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// The baseline is whatever height textBounds holds before this draw measures anything: the
		// "0" bounds from setup on the first draw, and the "10" bounds left by the previous draw
		// after that.
		int y = textBounds.height();
		paint.getTextBounds(labels[0], 0, labels[0].length(), textBounds);
		canvas.drawText(labels[0], getPaddingLeft(), y, paint);
		paint.getTextBounds(labels[1], 0, labels[1].length(), textBounds);
		// Centres the middle label on the full view width: with a 300 px view and a 10 px wide
		// "5", the text starts at x = 145.
		canvas.drawText(labels[1], getWidth() / 2 - textBounds.width() / 2, y, paint);
		paint.getTextBounds(labels[2], 0, labels[2].length(), textBounds);
		canvas.drawText(labels[2], measuredWidth - getPaddingRight() - textBounds.width(), y, paint);
		canvas.restore();
	}
}
