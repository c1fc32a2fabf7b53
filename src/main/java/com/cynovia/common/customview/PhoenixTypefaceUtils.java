/*
 * Resolves the font style named in a layout attribute and applies the matching typeface to a
 * TextView. init registers a loader with MGTypefaceUtils that reads the attribute and calls
 * applyFont. applyFont saves the chosen style in the view's tag, so applyStoredFont can apply it
 * again later. Depending on useComicSans, the global universal-font setting and the app variant,
 * the typeface comes from an asset font or is the platform default with a bold or italic style.
 * Asset fonts are cached by path in a static map.
 */
package com.cynovia.common.customview;

import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telnono.mgcommon.MGCommonUtil;
import com.telnono.mgcommon.customview.MGTypefaceUtils;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ResourceIds;

import java.util.HashMap;
import java.util.Map;

public class PhoenixTypefaceUtils {
    /**
     * When true, applyFont gives every view the same asset font whatever style it asks for.
     */
    public static boolean useComicSans = false;
    /**
     * Keyed by asset path; a path that failed to load maps to null.
     */
    private static Map<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public enum PhoenixFont {
        Bold,
        Book,
        Heavy,
        Light,
        Medium,
        Italic,
        Native,
        Pennzoil,
        Lightpennzoil,
        PennzoilBook;


        public static PhoenixFont fromAttributeSet(AttributeSet attrs) {
            // Reads typefaceStyle from the res-auto namespace. With null attrs or no attribute the
            // result is null, and applyFont treats null as resetting the typeface.
            return (attrs == null) ? null : fromName(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "typefaceStyle"));
        }

        private static PhoenixFont fromName(String str) {
            if (str != null) {
                // The match ignores case: "default" maps to Native, and "heavy" matches Heavy. Any
                // other unknown name is printed to stderr, and the method returns null.
                if (str.equalsIgnoreCase("default")) {
                    return Native;
                } else {
                    for (PhoenixFont font : PhoenixFont.values()) {
                        if (font.name().equalsIgnoreCase(str)) {
                            return font;
                        }
                    }
                }
                System.err.println("Failed to find " + str);
            }
            return null;
        }

    }

    private static Typeface typefaceFor(PhoenixFont font) {
        Typeface typefaceObj = null;
        switch (font) {
            case Bold:
                typefaceObj = loadTypeface("fonts/FuturaStd-Bold.otf");
                break;
            case Book:
                typefaceObj = loadTypeface("fonts/FuturaStd-Book.otf");
                break;
            case Heavy:
                typefaceObj = loadTypeface("fonts/FuturaStd-Heavy.otf");
                break;
            case Italic:
                typefaceObj =  loadTypeface("fonts/FuturaStd-BookOblique.otf");
                break;
            case Light:
                typefaceObj = loadTypeface("fonts/FuturaStd-Light.otf");
                break;
            case Medium:
                typefaceObj =  loadTypeface("fonts/FuturaStd-Medium.otf");
                break;
            case PennzoilBook:
                // The last three styles load the shared condensed asset only for the app variant
                // compared here; in other variants they use the Futura weight named second.
                typefaceObj =  (AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL) ? loadTypeface("fonts/ChaletComprimeCologneSixty.otf") : loadTypeface("fonts/FuturaStd-Book.otf");
                break;
            case Pennzoil:
                typefaceObj =  (AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL) ? loadTypeface("fonts/ChaletComprimeCologneSixty.otf") : loadTypeface("fonts/FuturaStd-Bold.otf");
                break;
            case Lightpennzoil:
                typefaceObj = (AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL) ? loadTypeface("fonts/ChaletComprimeCologneSixty.otf") : loadTypeface("fonts/FuturaStd-Light.otf");
                break;
            default:
                typefaceObj = loadTypeface("fonts/FuturaStd-Book.otf");
                break;
        }
        return typefaceObj;
    }

    public static void applyStoredFont(TextView textView) {
        PhoenixFont font = (PhoenixFont) textView.getTag(ResourceIds.IdResources.typefaceStyle);
        applyFont(textView, font);
    }

    public static void applyFont(TextView textView, PhoenixFont font) {
        // The style is tagged before any typeface is chosen, even while useComicSans is on, so
        // turning the flag off and calling applyStoredFont brings back the requested style.
        textView.setTag(ResourceIds.IdResources.typefaceStyle, font);
        if (useComicSans) {
            textView.setTypeface(loadTypeface("fonts/LDFComicSans.ttf"));
        } else {
            if (font == null) {
                textView.setTypeface(null);
            } else {
                // Uses the platform default typeface and keeps only bold or italic. Bold, Heavy
                // and Pennzoil become bold, Italic becomes italic, and the others become plain.
                // PennzoilBook matches no case, so the view keeps its current typeface.
                if(isUniversalFont() || font == PhoenixFont.Native){
                    switch (font) {
                        case Bold:
                        case Heavy:
                        case Pennzoil:
                            textView.setTypeface(null, Typeface.BOLD);
                            break;
                        case Book:
                        case Light:
                        case Medium:
                        case Lightpennzoil:
                        case Native:
                            textView.setTypeface(null);
                            break;
                        case Italic:
                            textView.setTypeface(null, Typeface.ITALIC);
                            break;
                        default:
                            break;
                    }
                } else {
                    textView.setTypeface(typefaceFor(font));
                }
            }
        }
    }


    private static Typeface loadTypeface(String path) {
        // Checking containsKey rather than a null value means a cached failure is not retried on
        // later calls.
        if (!fontCache.containsKey(path)) {
            try {
                fontCache.put(path, Typeface.createFromAsset(MGCommonUtil.getContext().getAssets(), path));
            } catch (Exception e) {
                MGLog.e("Typeface", "Failed to load " + path, e);
                fontCache.put(path, null);
            }
        }
        return fontCache.get(path);
    }


    private static boolean isUniversalFont(){
        boolean universalFont = false;
        try {
            // A null anywhere along the config chain raises NullPointerException, which is caught
            // here, so the setting counts as false.
            universalFont = ConfigManager.getGlobalConfig().getConfig().getUniversalFont();
        } catch (NullPointerException npe){

        }
        return universalFont;
    }

    /** Init typeface utils **/
    public static void init(){
        // The loader tags and applies the style on every call, including when no attribute is
        // present and the style is null.
        MGTypefaceUtils.init(new MGTypefaceUtils.FontLoader() {
            @Override
            public void setFont(TextView textView, AttributeSet attrs) {
                PhoenixTypefaceUtils.PhoenixFont font = PhoenixTypefaceUtils.PhoenixFont.fromAttributeSet(attrs);
                PhoenixTypefaceUtils.applyFont(textView, font);
            }
        });
    }
}
