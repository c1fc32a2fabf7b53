package com.telnono.lubesphoenix.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.cynovia.common.customview.PhoenixImageView;

/**
 * PhoenixImageView that is always as tall as it is wide, so the community explore grid shows
 * square tiles whatever width its row gives each tile.
 */
public class SquarePhoenixImageView extends PhoenixImageView {

    public SquarePhoenixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The height follows the measured width. For example, a tile given 120 px of width is
     * measured 120 x 120.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
