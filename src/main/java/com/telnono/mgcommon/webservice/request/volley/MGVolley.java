package com.telnono.mgcommon.webservice.request.volley;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.custom.MGImageDiskCache;
import com.android.volley.custom.MGImageLoader;
import com.android.volley.custom.MGImageMemoryCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.telnono.mgcommon.MGCommonUtil;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.common.MGValidSSLSocketFactory;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerPNames;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * MGCommon support class to connect with Volley.
 */
public class MGVolley {
    /**
     * Charset of the request.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * Constant for {@link org.apache.http.conn.params.ConnManagerPNames#MAX_TOTAL_CONNECTIONS}.
     */
    private static final int MAX_CONNECTIONS = 30;

    /**
     * Timeout for all connections in milliseconds.
     */
    public static int TIMEOUT = 30 * 1000;

    /**
     * Private constructor.
     */
    private MGVolley() {
    }

    /**
     * Request queue for the connections.
     */
    private static RequestQueue mRequestQueue;

    /**
     * Image loader for downloading images.
     */
    private static MGImageLoader mImageLoader;

    /**
     * Image cache handler.
     */
    private static ImageLoader.ImageCache mImageCache;

    /**
     * File cache handler.
     */
    private static ImageLoader.ImageCache mFileCache;

    /**
     * Init the MGVolley object.
     *
     * @param context The context of the application.
     * @param sslKeyStore The SSL certificates.
     */
    public static void init(Context context, KeyStore... sslKeyStore) {
        // TIMEOUT is read here, so changing it after init does not affect a client that was
        // already built. Calling init again replaces the queue but not an image loader already
        // created.
        HttpParams httpParams = getHttpParams();
        // The keystores go only to the https scheme. Plain http on port 80 ignores them.
        DefaultHttpClient httpClient = getHttpClient(httpParams, sslKeyStore);
        mRequestQueue = Volley.newRequestQueue(context, new HttpClientStack(httpClient));
    }

    /**
     * Retrieve an {@link org.apache.http.impl.client.DefaultHttpClient} with params
     * from {@link HttpParams}.
     *
     * @param params The parameters for the HTTP client.
     * @param sslKeystores The SSL certificates for the HTTP client.
     * @return {@link org.apache.http.impl.client.DefaultHttpClient} instance with params set.
     */
    private static DefaultHttpClient getHttpClient(HttpParams params, KeyStore... sslKeystores) {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", MGValidSSLSocketFactory.createFactory(sslKeystores), 443));
        // The thread-safe manager lets one client serve concurrent requests, within the connection
        // limits set in getHttpParams.
        ClientConnectionManager clientConnectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(clientConnectionManager, params);
    }

    /**
     * @return {@link HttpParams} with default parameters set.
     */
    private static HttpParams getHttpParams() {
        HttpParams params = new BasicHttpParams();
        //set max total connections
        params.setParameter(ConnManagerPNames.MAX_TOTAL_CONNECTIONS, MAX_CONNECTIONS);
        // set per route bean connections
        params.setParameter(ConnManagerPNames.MAX_CONNECTIONS_PER_ROUTE, new ConnPerRouteBean(MAX_CONNECTIONS));
        // disable the expect-continue handshake (code 100)
        params.setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
        // Set the protocol version to HTTP 1.1
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        // Set the charset to UTF-8
        HttpProtocolParams.setContentCharset(params, CHARSET);
        HttpProtocolParams.setHttpElementCharset(params, CHARSET);
        // establish the timeout parameter
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        // Reads use the same 30 * 1000 = 30000 ms as connecting, so a stalled response also fails
        // after 30 seconds.
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        return params;
    }

    /**
     * Obtain an instance of the global request queue. This request queue needs to be
     * initialized with {@link #init(Context, KeyStore...)} prior the call of this method.
     *
     * @return Instance of the global request queue.
     */
    public static RequestQueue getRequestQueue() {
        // Only init assigns the queue, so this throws until init has run.
        if (mRequestQueue == null) {
            throw new IllegalStateException("RequestQueue not initialized");
        }
        return mRequestQueue;
    }

    /**
     * Obtain ImageLoader for downloading images from cache or server.
     *
     * @return The ImageLoader for downloading images from cache or server.
     */
    public static MGImageLoader getImageLoader() {
        // Must run after init. The loader captures mRequestQueue as it is on the first call and
        // keeps it for later calls.
        if(mImageLoader==null){
            mImageLoader = new MGImageLoader(mRequestQueue, getImageCache(), getFileCache());
            mImageLoader.setBatchedResponseDelay(0);
        }
        return mImageLoader;
    }

    /**
     * Obtain the cache handler for images.
     *
     * @return The cache handler.
     */
    public static ImageLoader.ImageCache getImageCache() {
        if(mImageCache==null){
            mImageCache = new MGImageMemoryCache();
        }
        return mImageCache;
    }

    /**
     * Obtain the file cache handler.
     *
     * @return The cache handler.
     */
    public static ImageLoader.ImageCache getFileCache() {
        if(mFileCache==null){
            // Uses MGCommonUtil's context, not the one passed to init.
            mFileCache = new MGImageDiskCache(MGCommonUtil.getContext());
        }
        return mFileCache;
    }

    /**
     * Obtain a Bitmap object from an URL and calling the listener with the result.
     *
     * @param url The URL from where the image is going to be loaded.
     * @param listener The listener which will be called with the bitmap.
     */
    public static void getBitmap(String url, MGServiceSyncListener<Bitmap> listener) {
        // A width and height of 0 are passed through for the no-size variant.
        getBitmap(url, listener, 0, 0);
    }

    /**
     * Obtain a Bitmap object from an URL and calling the listener with the result.
     *
     * @param url The URL from where the image is going to be loaded.
     * @param listener The listener which will be called with the bitmap or an error in runtime.
     * @param width The maximum width for the bitmap.
     * @param height The maximum height for the bitmap.
     */
    public static void getBitmap(String url, final MGServiceSyncListener<Bitmap> listener, int width, int height) {
        if (listener != null) {
            // onStart fires before loading begins, even if the load then throws synchronously.
            listener.onStart();
        }
        try {
            getImageLoader().get(url, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) {
                        // Asynchronous errors pass null for the first two arguments and rely on
                        // this one call to both fail and finish.
                        listener.callOnFailureAndFinish(null, null, error);
                    }
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // A response whose getBitmap() is null calls neither onSuccessUi nor onFinish. The
                    // listener is finished only once a non-null value arrives.
                    if (response.getBitmap() != null && listener != null) {
                        listener.onSuccessUi(response.getBitmap());
                        listener.onFinish();
                    }
                }
            }, width, height);
        } catch (Exception e) {
            // Synchronous exceptions are wrapped in an MGFailure and reported through
            // MGListenerUtil, unlike the asynchronous error path.
            MGFailure failure = new MGFailure();
            failure.setThrowable(e);
            if (listener != null) {
                MGListenerUtil.callOnFailureIfActive(listener, failure);
                MGListenerUtil.callOnFinishIfActive(listener);
            }
        }
    }
}
