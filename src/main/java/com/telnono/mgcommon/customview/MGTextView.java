package com.telnono.mgcommon.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view whose typeface comes from its typefaceStyle attribute.
 */
public class MGTextView extends TextView {

    public MGTextView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public MGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public MGTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * Applies the typeface of the attributes.
     */
    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        MGTypefaceUtils.setTypeface(this, attrs);
    }

    public void setTextColorResource(int resId) {
        setTextColor(getResources().getColor(resId));
    }
}
