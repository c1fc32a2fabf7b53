package com.telnono.mgcommon.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;

/**
 * Custom NetworkImageView
 * 
 */
public abstract class MGImageView extends NetworkImageView
{
    /**
     * The local bitmap.
     */
    private Bitmap mLocalBitmap;
    /**
     * Flag that indicates whether use the local image or the network image.
     */
    private boolean mShowLocal;
    
    /**
     * Flag that indicates whether the image is loading.
     */
    protected boolean mLoading=false;
    
    /**
     * The listener implementation.
     */
    public interface ImageLoaderListener
    {
    	/**
		 * Image loading state change.
		 * @param loading - The loading flag.
		 */
		public void imageLoadingChange( final boolean loading );
    }
    
    /**
     * The imageloader listener.
     */
    protected ImageLoaderListener listener;

	public MGImageView( Context context )
	{
		super( context );
	}

	public MGImageView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public MGImageView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}
	
	/**
	 * Sets the listener to know the loading state.
	 * @param listener - Listener.
	 */
	public void setListener( ImageLoaderListener listener )
	{
		this.listener = listener;
	}
	
	/**
     * The new custom loadingNewImage method.
     */
	@Override
    public void loadingNewImage()
    {
    	// Clear first, then start the animation. ImageView can route setImageBitmap through
    	// setImageDrawable, which stops the animation, so the reverse order would end it at once.
    	setImageBitmap( null );
    	startLoadingAnimation();
    }
	
	public void setImageUrl( final String url )
    {
		// Cleared so the next layout pass takes the NetworkImageView path and loads this URL
		// instead of keeping a local image.
		mShowLocal = false;
		setImageUrl( url, MGVolley.getImageLoader() );
    }

	@Override
	public void setImageBitmap( final Bitmap bm )
	{
		super.setImageBitmap( bm );
		// A null bitmap does not count as local content. loadingNewImage relies on this to keep
		// the network path and the running animation.
		if( bm != null )
		{
			mShowLocal = true;
			stopLoadingAnimation();
		}
	}

	@Override
	public void setImageURI( final Uri uri )
	{
		super.setImageURI( uri );
		if( uri != null )
		{
			mShowLocal = true;
			stopLoadingAnimation();
		}
	}
	
	@Override
	public void setImageResource( final int resId )
	{
		mShowLocal = true;
		// The resource is also stored as NetworkImageView's default image resource.
		setDefaultImageResId( resId );
		super.setImageResource( resId );
		stopLoadingAnimation();
	}
	
	@Override
	public void setImageDrawable( final Drawable drawable )
	{
		super.setImageDrawable( drawable );
		// Stops the animation for any drawable, null included, but leaves mShowLocal unchanged.
		stopLoadingAnimation();
	}
	
	/**
	 * Sets the error image resource id and default resource id.
	 * @param errorImage - Error image.
	 * @param defaultImage - Default image.
	 */
	public void setErrorImageResIdAndDefault( final int errorImage, final int defaultImage )
	{
		super.setErrorImageResId( errorImage );
		super.setDefaultImageResId( defaultImage );
	}
	
	/**
	 * Gets the url.
	 * @return The url.
	 */
	public String getUrl()
	{
		return mUrl;
	}
	
	/**
	 * Sets the loading resource.
	 * @param loadingImageResource - The loading image resource.
	 */
	protected abstract void setLoadingResource( final int loadingImageResource );
	
	/**
	 * Sets the loading flag.
	 * @param loading - Loading.
	 */
	protected abstract void setLoading( final boolean loading );
	
	/**
	 * Sets whether show or not the loading animation.
	 * @param show - Show loading animation.
	 */
	protected abstract void setShowLoadingAnimation( final boolean show );
	
	/**
	 * Starts the loading animation.
	 */
	protected abstract void startLoadingAnimation();

	/**
	 * Stops the loading animation. 
	 */
	protected abstract void stopLoadingAnimation();

	@Override
	protected void onLayout( final boolean changed, final int left, final int top, final int right, final int bottom )
	{
		// While local content is shown, the layout pass skips the URL load so it cannot replace
		// the local image. Otherwise NetworkImageView loads its URL as usual.
		if( mShowLocal )
		{
            if( mLocalBitmap != null )
            {
            	setImageBitmap( mLocalBitmap );
            }
            // bypass the network loading done in NetworkImageView.onLayout
            super.customOnLayout( changed, left, top, right, bottom );
		}
		else super.onLayout( changed, left, top, right, bottom );
	}
}
