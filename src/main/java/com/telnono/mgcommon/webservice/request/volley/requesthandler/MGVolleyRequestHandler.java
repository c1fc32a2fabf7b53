/*
 * Builds a Volley request from an MGWebService and routes it through cache, network or offline
 * handling. execute resolves each setting from an annotation on the service class or its
 * superclasses, and falls back to the service's own method once the climb reaches Object.
 * handleRequest then calls the listener's onStart. Unless the call is forced, it looks for a
 * cached response: a hit goes to MGCacheHandler, while a miss or a forced call goes to
 * MGLiveHandler. Volley callbacks reach MGVolleyResponseHandler through listeners bound to the
 * call that created them.
 */
package com.telnono.mgcommon.webservice.request.volley.requesthandler;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.telnono.mgcommon.database.requestcache.MGRequestCache;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.service.MGBaseServiceListener;
import com.telnono.mgcommon.util.MGReflectionUtil;
import com.telnono.mgcommon.util.PerformanceUtil;
import com.telnono.mgcommon.webservice.HttpBodyContentType;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.BodyContentType;
import com.telnono.mgcommon.webservice.annotation.Cache;
import com.telnono.mgcommon.webservice.annotation.Cancelable;
import com.telnono.mgcommon.webservice.annotation.DataType;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.telnono.mgcommon.webservice.annotation.Offline;
import com.telnono.mgcommon.webservice.annotation.Url;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;
import com.telnono.mgcommon.webservice.request.volley.request.MGRequestBuilder;
import com.telnono.mgcommon.webservice.request.volley.request.MGVolleyRequest;
import com.telnono.mgcommon.webservice.request.volley.responsehandler.MGVolleyResponseHandler;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Request handler for the volley library.
 */
public class MGVolleyRequestHandler<P, L, E> extends MGRequestHandler<P, L, E> {

    /**
     * The success and error listeners hold a reference owned by the execute call that built them,
     * so callbacks from an earlier call keep seeing that call's request.
     */
    private final MGVolleyResponseHandler<L> responseHandler = new MGVolleyResponseHandler<>();
    /**
     * Handles a cache hit; only its MGRequestCache overload is reached from here.
     */
    MGHandler<Void, L> cacheHandler = new MGCacheHandler<>();
    /**
     * Handles a cache miss or a forced call; its P overload checks the network before sending.
     */
    MGHandler<P, L> liveHandler = new MGLiveHandler<>();
    /**
     * Holds the last request built by execute and is overwritten on every call; handleRequest
     * works on the local request instead.
     */
    private MGVolleyRequest<L> request;
    /**
     * Each execute replaces this with a new reference rather than resetting the old one's
     * contents.
     */
    private AtomicReference<MGVolleyRequest<L>> currentRequestRef = new AtomicReference<>();

    @Override
    public void execute(MGWebService<P, L, E> mgWebService, P params, MGBaseServiceListener<L> listener, final Boolean force) {

        // Listeners are built before the request exists, which is why they go through a reference
        // that is filled in once the request is built.
        final AtomicReference<MGVolleyRequest<L>> requestRef = new AtomicReference<>();
        // This must run before the builder arguments are evaluated, because getFromErrorListener
        // and getFromListener copy this field when they are called. Swapping it later would tie
        // the new listeners to the previous call's reference.
        currentRequestRef = requestRef;
        // The URL returned by getUrl passes through hostUrl before it reaches the builder.
        MGRequestBuilder<L> mgRequestBuilder = new MGRequestBuilder<>(
                getMethod(mgWebService, mgWebService.getClass()),
                hostUrl(getUrl(mgWebService, mgWebService.getClass(), params)),
                getFromErrorListener(listener),
                getBodyContentType(mgWebService, mgWebService.getClass()),
                getFile(mgWebService, params));

        // Unchecked cast; getFromListener returns a wildcard type but always builds a Response.Listener<L>.
        mgRequestBuilder = mgRequestBuilder.successListener((Response.Listener<L>) getFromListener(listener))
                .body(mgWebService.body(params))
                .bodyBytes(mgWebService.bodyBytes(params))
                .params(mgWebService.params(params))
                .headers(mgWebService.headers(params))
                .webService(mgWebService);

        // Each add step climbs the class hierarchy on its own, so different settings can come from
        // annotations on different classes.
        mgRequestBuilder = addDataType(mgWebService, mgWebService.getClass(), mgRequestBuilder);
        mgRequestBuilder = addCacheSecs(mgWebService, mgWebService.getClass(), mgRequestBuilder);
        mgRequestBuilder = addCancelable(mgWebService, mgWebService.getClass(), mgRequestBuilder);
        mgRequestBuilder = addOfflineJson(mgWebService, mgWebService.getClass(), params, mgRequestBuilder);
        request = mgRequestBuilder.build();
        // requestRef is filled before handleRequest runs, so the request is in place before either
        // handler can send it and trigger a listener.
        requestRef.set(request);
        handleRequest(mgWebService, listener, force, request, params);

    }


    /**
     * Checks the given class for a Url annotation and otherwise recurses into its superclass; at
     * Object, the service's url(params) is used. For example, if B extends A and no Url annotation
     * is found on either, the climb goes B, A, Object and ends in mgWebService.url(params).
     */
    private String getUrl(MGWebService<P, L, E> mgWebService, Class<?> webServiceClass, P neededInformation) {
        Annotation annotation =
                MGReflectionUtil.findAnnotation(webServiceClass, Url.class);
        return annotation != null ? ((Url) annotation).value() :
                webServiceClass.equals(Object.class) ? mgWebService.url(neededInformation) : getUrl(mgWebService, webServiceClass.getSuperclass(), neededInformation);
    }

    /**
     * Uses the same climb as getUrl, but for the Method annotation, ending in
     * mgWebService.method().
     */
    private HttpMethod getMethod(MGWebService<P, L, E> mgWebService, Class<?> webServiceClass) {
        Annotation annotation =
                MGReflectionUtil.findAnnotation(webServiceClass, Method.class);
        return annotation != null ? ((Method) annotation).value() :
                webServiceClass.equals(Object.class) ? mgWebService.method() : getMethod(mgWebService, webServiceClass.getSuperclass());
    }

    /**
     * Uses the same climb for BodyContentType, ending in mgWebService.bodyContent().
     */
    private HttpBodyContentType getBodyContentType(MGWebService<P, L, E> mgWebService, Class<?> webServiceClass) {
        Annotation annotation =
                MGReflectionUtil.findAnnotation(webServiceClass, BodyContentType.class);
        return annotation != null ? ((BodyContentType) annotation).value() :
                webServiceClass.equals(Object.class) ? mgWebService.bodyContent() : getBodyContentType(mgWebService, webServiceClass.getSuperclass());
    }

    private File getFile(MGWebService<P, L, E> mgWebService, P neededInformation) {
        File file = mgWebService.file(neededInformation);
        return file;
    }

    /**
     * Unlike the getters, each add method sets the value on the builder itself, at whichever level
     * the climb stops, and returns the builder it was handed.
     */
    private MGRequestBuilder<L> addDataType(MGWebService<P, L, E> mgWebService, Class<?> webServiceClass, MGRequestBuilder<L> mgRequestBuilder) {
        Annotation annotation =
                MGReflectionUtil.findAnnotation(webServiceClass, DataType.class);
        if (annotation != null) {
            mgRequestBuilder.dataType(((DataType) annotation).value());
        } else {
            if (webServiceClass.equals(Object.class)) {
                mgRequestBuilder.dataType(mgWebService.dataType());
            } else {
                mgRequestBuilder = addDataType(mgWebService, webServiceClass.getSuperclass(), mgRequestBuilder);
            }
        }
        return mgRequestBuilder;
    }

    /**
     * Cache seconds follow the same climb, with mgWebService.cacheSecs() as the fallback at
     * Object.
     */
    private MGRequestBuilder<L> addCacheSecs(MGWebService<P, L, E> mgWebService, Class<?> webServiceClass, MGRequestBuilder<L> mgRequestBuilder) {
        Annotation annotation =
                MGReflectionUtil.findAnnotation(webServiceClass, Cache.class);
        if (annotation != null) {
            mgRequestBuilder.cacheSecs(((Cache) annotation).value());
        } else {
            if (webServiceClass.equals(Object.class)) {
                mgRequestBuilder.cacheSecs(mgWebService.cacheSecs());
            } else {
                mgRequestBuilder = addCacheSecs(mgWebService, webServiceClass.getSuperclass(), mgRequestBuilder);
            }
        }
        return mgRequestBuilder;
    }

    private MGRequestBuilder<L> addCancelable(MGWebService<P, L, E> mgWebService, Class<?> webServiceClass, MGRequestBuilder<L> mgRequestBuilder) {
        Annotation annotation =
                MGReflectionUtil.findAnnotation(webServiceClass, Cancelable.class);
        // Only the presence of Cancelable is checked, so a found annotation always makes the
        // request cancelable. isCancelable() is consulted only when no annotation turns up all the
        // way to Object.
        if (annotation != null) {
            mgRequestBuilder.cancelable(true);
        } else {
            if (webServiceClass.equals(Object.class)) {
                mgRequestBuilder.cancelable(mgWebService.isCancelable());
            } else {
                mgRequestBuilder = addCancelable(mgWebService, webServiceClass.getSuperclass(), mgRequestBuilder);
            }
        }
        return mgRequestBuilder;
    }

    private MGRequestBuilder<L> addOfflineJson(MGWebService<P, L, E> mgWebService, Class<?> webServiceClass, P neededInformation, MGRequestBuilder<L> mgRequestBuilder) {
        Annotation annotation =
                MGReflectionUtil.findAnnotation(webServiceClass, Offline.class);
        // A found Offline value is used as is. Otherwise offlineJson(params) decides at Object,
        // and a null from it later makes MGOfflineHandler report a no-network failure.
        if (annotation != null) {
            mgRequestBuilder.offlineJson(((Offline) annotation).value());
        } else {
            if (webServiceClass.equals(Object.class)) {
                mgRequestBuilder.offlineJson(mgWebService.offlineJson(neededInformation));
            } else {
                mgRequestBuilder = addOfflineJson(mgWebService,
                        webServiceClass.getSuperclass(),
                        neededInformation,
                        mgRequestBuilder);
            }
        }
        return mgRequestBuilder;
    }

    private void handleRequest(final MGWebService<P, L, E> mgWebService,
                               final MGBaseServiceListener<L> listener,
                               final Boolean force,
                               final MGVolleyRequest<L> request, final P neededInformation) {
        // A null request does nothing at all: there is no onStart and no listener callback.
        if (request != null) {
            if (request.isCancelable()) {
                // The tag is the service's canonical class name, which every request of that
                // service class shares. cancelAll below matches on this tag.
                request.setTag(mgWebService.getClass().getCanonicalName());
            }
            if (listener != null) {
                // onStart is sent before any cancel, cache lookup or network check, on forced and
                // normal calls alike.
                listener.onStart();
            }
            // force is unboxed here, so it must be non-null. A normal call first cancels queued
            // requests tagged with this service's class name and then asks for a cached response.
            if (!force) {
                if (request.isCancelable()) {
                    MGVolley.getRequestQueue().cancelAll(mgWebService.getClass().getCanonicalName());
                }
                request.getCacheResponse(new MGBusinessDatabaseListener<MGRequestCache>(null,null) {
                    @Override
                    public String toString() {
                        // Builds a short label from the URL hash, shown in hex and cut to at most
                        // four characters. A hash of -1 gives "ffffffff" and the label
                        // "getCacheResponse:ffff". A hash of 10 gives "a", which Math.min keeps
                        // from overrunning. String.valueOf turns a null URL into the text "null".
                        String urlHash = Integer.toHexString(String.valueOf(request.getUrl()).hashCode());
                        return "getCacheResponse:"+urlHash.substring(0,Math.min(4,urlHash.length()));
                    }

                    @Override
                    public void onStart() {
                       //nothing to do here
                    }

                    @Override
                    public void onFailure(MGFailure mgFailure) {
                        // A failed cache lookup ends the call, and no network attempt follows.
                        if (listener != null) {
                            listener.callOnFailureAndFinish(request,null,mgFailure);
                        }
                    }

                    @Override
                    public void onDatabaseSuccess(MGRequestCache data) {
                        if (request.getUrl() != null) {
                            // The suffix records whether the cache answered this call.
                            PerformanceUtil.log(mgWebService.method() + " " + request.getUrl() + (data != null ? " CACHED" : " NORMAL"));
                        }
                        // A stored entry is served without any network call; only a null result
                        // sends the request on to the live handler.
                        if (data != null) {
                            cacheHandler.execute(listener, request, data);
                        } else {
                            liveHandler.execute(listener, request, neededInformation);
                        }
                    }

                    @Override
                    public void onFinish() {
                        //nothing to do here right now
                    }
                });
            } else {
                // A forced call skips both cancelAll and the cache lookup. The live handler still
                // falls back to offline handling when there is no network.
                if (request.getUrl() != null) {
                    PerformanceUtil.log(mgWebService.method() + " " + request.getUrl() + " FORCED");
                }
                liveHandler.execute(listener, request, neededInformation);

            }
        }
    }

    /**
     * Routes Volley's success callback to the response handler with the request of the execute
     * call that built the listener.
     */
    private Response.Listener<?> getFromListener(final MGBaseServiceListener<L> listener) {
        // The reference is copied when the listener is created, so later execute calls that
        // replace currentRequestRef don't affect it. ref.get() returns the request that was set
        // after build.
        final AtomicReference<MGVolleyRequest<L>> ref = currentRequestRef;
        return new Response.Listener<L>() {
            @Override
            public void onResponse(L response) {
                responseHandler.onSuccess(listener, ref.get(), response);
            }
        };
    }

    /**
     * Routes Volley errors the same way, using the request of the execute call that built it.
     */
    private Response.ErrorListener getFromErrorListener(final MGBaseServiceListener<L> listener) {
        // Captures the reference the same way as getFromListener, so both listeners of one call
        // share a single reference.
        final AtomicReference<MGVolleyRequest<L>> ref = currentRequestRef;
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseHandler.onError(listener, ref.get(), error);
            }
        };
    }
}
