package com.telnono.mgcommon.customview;

import android.util.AttributeSet;
import android.widget.TextView;

/**
 * This class allows you to set the typeface from the attrs. It just needs to be initialized with a fontloader.
 */
public class MGTypefaceUtils {

	/**
	 * Tag to be used in the xml.
	 */
	public static final String TAG="typefaceStyle";
	
	/**
	 * You can define your own fontloader to be able to set different fonts to normal, italic, bold and bolditalic.
	 */
	private static FontLoader fontLoader;
	
	/**
	 * Font loader.
	 */
	public static interface FontLoader{
		/**
		 * Have to set the font into the text view.
		 * @param textView - Text view.
		 * @param attrs - Attributes.
		 */
		public void setFont(final TextView textView,final  AttributeSet attrs);
	};
	
	/**
	 * Init the font loader.
	 * @param fontLoader - Font loader.
	 */
	public static void init(final FontLoader fontLoader){
		// A later call replaces the loader. It affects only views constructed afterwards, because
		// views call setTypeface from their constructors.
		MGTypefaceUtils.fontLoader=fontLoader;
	}
	
	/**
	 * Set the typeface to the given view.
	 * @param view - View.
	 * @param attrs - Attributes.
	 * 
	 * @see {@link MGTypefaceUtils}
	 */
	public static void setTypeface(final TextView view,final AttributeSet attrs){
		// init must run first. With no loader set, this call throws NullPointerException.
		fontLoader.setFont(view, attrs);
	}
}
