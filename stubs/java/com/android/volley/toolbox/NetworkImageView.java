/*
 * Stand-in for NetworkImageView as the project-patched Volley library that the app bundled has it
 * (it replaces the class of the served Volley): the URL is kept in the protected mUrl,
 * loadingNewImage() is called when a new image starts loading, and customOnLayout() lays the view
 * out without loading.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;

public class NetworkImageView extends ImageView {

    protected String mUrl;
    private int mDefaultImageId;
    private int mErrorImageId;
    private ImageLoader mImageLoader;
    private ImageLoader.ImageContainer mImageContainer;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        mUrl = url;
        mImageLoader = imageLoader;
        loadImageIfNecessary();
    }

    public void setDefaultImageResId(int defaultImage) {
        mDefaultImageId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        mErrorImageId = errorImage;
    }

    /**
     * Called when the view starts loading another image; shows the default image.
     */
    public void loadingNewImage() {
        if (mDefaultImageId != 0) {
            setImageResource(mDefaultImageId);
        } else {
            setImageBitmap(null);
        }
    }

    private void loadImageIfNecessary() {
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }
        if (mUrl == null || mUrl.isEmpty()) {
            cancel();
            loadingNewImage();
            return;
        }
        if (mImageContainer != null && mUrl.equals(mImageContainer.getRequestUrl())) {
            return;
        }
        cancel();
        loadingNewImage();
        final String url = mUrl;
        mImageContainer = mImageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (url.equals(mUrl)) {
                    handleErrorResponse(error);
                }
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null && url.equals(mUrl)) {
                    setImageBitmap(response.getBitmap());
                }
            }
        });
    }

    /**
     * Called when the current URL fails to load; shows the error image.
     */
    protected void handleErrorResponse(VolleyError error) {
        if (mErrorImageId != 0) {
            setImageResource(mErrorImageId);
        }
    }

    private void cancel() {
        if (mImageContainer != null) {
            mImageContainer.cancelRequest();
            mImageContainer = null;
        }
    }

    /**
     * Lays the view out as a plain image view, without loading its URL.
     */
    protected void customOnLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mImageLoader != null) {
            loadImageIfNecessary();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
