/*
 * Sends one web service call with the Apache HttpClient library and reports the outcome to a
 * listener from a background thread. A static block builds the shared connection settings and
 * pooled connection managers once. execute then works out the HTTP method, the URL with its query
 * string, the headers and the body from the web service on the caller's thread, and hands the
 * request to a new thread. On the normal paths that thread calls the listener's start, then either
 * failure or response, then finish. createHttpClient adds interceptors to each client that time
 * and log the exchange and buffer the response body so execute can still read it.
 */
package com.telnono.mgcommon.webservice.request.java;

import com.google.gson.JsonSyntaxException;
import com.telnono.mgcommon.json.MGJsonUtil;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGBaseServiceListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGReflectionUtil;
import com.telnono.mgcommon.webservice.HttpMethod;
import com.telnono.mgcommon.webservice.MGWebService;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.error.MGFailureType;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerPNames;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for the web service call when the call is being done using the Apache HttpClient library.
 */
public class MGJavaRequestHandler<P, L, E> extends MGRequestHandler<P, L, E> {

    /**
     * Connection settings shared by every client built here: at most 100 pooled connections in
     * total and per route, no Expect: 100-continue handshake, HTTP/1.1, and 30 second connect and
     * read timeouts. It is public and static and passed to every new client, so a change to it
     * reaches all later clients.
     */
    public static HttpParams params;

    static {
        // Both registries map http to port 80 with plain sockets and https to port 443 with the
        // library's default SSL socket factory.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        params = new BasicHttpParams();
        params.setParameter(ConnManagerPNames.MAX_TOTAL_CONNECTIONS, 100);
        params.setParameter(ConnManagerPNames.MAX_CONNECTIONS_PER_ROUTE, new ConnPerRouteBean(100));
        params.setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
        HttpConnectionParams.setSoTimeout(params, 30 * 1000);
        // The pooled manager that every client from execute uses; it is thread-safe, so the calls
        // running on separate threads can share one pool.
        cm = new ThreadSafeClientConnManager(params, schemeRegistry);
        // A second manager, built the same way from its own registry with the same two schemes and
        // the same params.
        SchemeRegistry cmSSLPeerUnverifiedSchemeRegistry = new SchemeRegistry();
        cmSSLPeerUnverifiedSchemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        cmSSLPeerUnverifiedSchemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        cmSSLPeerUnverified = new ThreadSafeClientConnManager(params, cmSSLPeerUnverifiedSchemeRegistry);
    }

    /**
     * These fields have no initializer, so the managers assigned in the static block above stay in
     * place; static initializers run in textual order, so an initializer added here would
     * overwrite them.
     */
    public static ClientConnectionManager cm;
    public static ClientConnectionManager cmSSLPeerUnverified;

    /**
     * Form-encodes a query value as UTF-8, then turns the encoded dollar sign and comma back into
     * plain characters, e.g. "a b,$" becomes "a+b%2C%24" and then "a+b,$". Every Java runtime must
     * support UTF-8, so the wrapped exception is not expected.
     */
    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("%24", "$").replace("%2C", ",");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Looks for the {@link Method} annotation up the class hierarchy, falling back to the web service's own method.
     */
    private HttpMethod getMethod(MGWebService<P, L, E> webService, Class<?> cls) {
        final Method valueAnnnotation = (Method) MGReflectionUtil.findAnnotation(cls,
                Method.class);
        if (valueAnnnotation != null) {
            return valueAnnnotation.value();
        } else if (cls.equals(Object.class)) {
            return webService.method();
        } else {
            // Climbs one superclass per call: the first class whose findAnnotation result is
            // non-null decides, and reaching Object falls back to webService.method(), which ends
            // the recursion.
            return getMethod(webService, cls.getSuperclass());
        }
    }

    @Override
    public void execute(final MGWebService<P, L, E> webService,final P params, final MGBaseServiceListener<L> webServiceListener,final Boolean forceRefresh) {
        // Each call builds a new client, but over the shared cm pool and params, so connections
        // can be reused across calls.
        final HttpClient httpclient = createHttpClient(cm, MGJavaRequestHandler.params);
        // An anonymous entity-enclosing request lets any HTTP method carry a body; its verb is the
        // String.valueOf of the resolved HttpMethod, so that enum's string form must be the exact
        // verb, and it is resolved again on every getMethod call.
        final HttpEntityEnclosingRequestBase request = new HttpEntityEnclosingRequestBase() {
            @Override
            public String getMethod() {
                return String.valueOf(MGJavaRequestHandler.this.getMethod(webService, webService.getClass()));
            }
        };
        Map<String, String> parameters = webService.params(params);
        // hostUrl rewrites only the scheme and host before the query is appended, so the query
        // string is never part of that rewrite.
        String url = hostUrl(webService.url(params));
        if (parameters != null) {
            StringBuffer buf = new StringBuffer();
            for (String key : parameters.keySet()) {
                if (buf.length() > 0) {
                    buf.append("&");
                }
                buf.append(key + "=" + urlEncode(parameters.get(key)));
            }
            if (buf.length() > 0) {
                url = url + "?" + buf;
            }
        }
        // URI.create throws IllegalArgumentException for a malformed URL, here on the caller's
        // thread and before any listener callback.
        request.setURI(URI.create(url));
        if (Verbose) {
            System.out.println("REQUEST: " + request.getMethod()
                    + " " + url);
        }
        // headers(params) is called up to three times, so it should return the same entries each
        // time it gets the same params.
        if (webService.headers(params) != null && !webService.headers(params).isEmpty()) {
            Iterator<Map.Entry<String, String>> it = webService.headers(params).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> pairs = it.next();
                request.addHeader(pairs.getKey(), pairs.getValue());
                if (Verbose) {
                    // Header values may carry credentials, so only the name is logged
                    System.out.println("- Header[" + pairs.getKey() + "] = ***");
                }
            }
        }
        // A null body sends no entity, though the log still shows "null"; a non-null body is sent
        // as UTF-8 text.
        String body = webService.body(params);
        if (Verbose) {
            System.out.println("- Body: " + body);
        }
        if (body != null) {
            StringEntity stringEntity = new StringEntity(body, "UTF-8");
            request.setEntity(stringEntity);
        }
        // Listener callbacks run on this new thread, not the caller's, so a listener that touches
        // UI or shared state must handle the thread switch itself.
        new Thread() {
            @Override
            public void run() {
                // The start callback comes before the request is sent, so it fires even for calls
                // that then fail.
                MGListenerUtil.callOnStartIfActive(webServiceListener);
                // Get hold of the response
                org.apache.http.HttpResponse response = null;
                try {
                    long start = System.currentTimeMillis();
                    // ClientProtocolException is a subclass of IOException, so it has to be caught
                    // first; both branches report the failure the same way.
                    response = httpclient.execute(request);
                    if (Verbose) {
                        System.out.println(System.currentTimeMillis()
                                - start);
                    }
                } catch (ClientProtocolException e) {
                    // An I/O or protocol failure is reported to the listener, which then finishes.
                    MGFailure failure = new MGFailure();
                    failure.setThrowable(e);
                    MGListenerUtil.callOnFailureIfActive(webServiceListener, failure);
                    MGListenerUtil.callOnFinishIfActive(webServiceListener);
                    return;
                } catch (IOException e) {
                    MGFailure failure = new MGFailure();
                    failure.setThrowable(e);
                    MGListenerUtil.callOnFailureIfActive(webServiceListener, failure);
                    MGListenerUtil.callOnFinishIfActive(webServiceListener);
                    return;
                }
                if (Verbose) {
                    System.out.println("RESPONSE StatusCode: "
                            + response.getStatusLine().getStatusCode());
                }
                // Integer division keeps only the status class: 200 and 204 give 2 and pass, while
                // 301 gives 3 and 404 gives 4, which become an HTTP_ERROR failure carrying the
                // status and no body.
                if (response.getStatusLine().getStatusCode() / 100 != 2) {
                    MGFailure webServiceError = new MGFailure();
                    webServiceError.setHttpStatus(response.getStatusLine().getStatusCode());
                    webServiceError.setType(MGFailureType.HTTP_ERROR);
                    MGListenerUtil.callOnFailureIfActive(webServiceListener, webServiceError);
                    MGListenerUtil.callOnFinishIfActive(webServiceListener);
                    return;
                }
                BufferedReader rd;
                StringBuilder sb = new StringBuilder();
                if (null != response.getEntity()) {
                    try {
                        // The body can still be read here after the response interceptor has read
                        // it, because that interceptor replaced the entity with a buffered copy.
                        // readLine drops line breaks, so "a\nb" arrives as "ab", and the reader
                        // decodes with the platform's default charset.
                        rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()), 8192);
                        String line;
                        while ((line = rd.readLine()) != null) {
                            sb.append(line);
                        }
                        // A read failure is swallowed, and whatever text was gathered so far is
                        // parsed below.
                        rd.close();
                    } catch (IllegalStateException | IOException e) {
                    }
                }
                String str = sb.toString();
                if (Verbose) {
                    // The log tries a JSON object, then a JSON array, each indented by two spaces,
                    // and falls back to the raw text.
                    try {
                        System.out.println(new JSONObject(str).toString(2));
                    } catch (JSONException e) {
                        try {
                            System.out.println(new JSONArray(str).toString(2));
                        } catch (JSONException e2) {
                            System.out.println(str);
                        }
                    }
                }
                // The web service's class must directly extend a generic type whose second
                // argument is a plain class, e.g. arguments <Params, Resp, Err> give Resp;
                // otherwise the casts throw ClassCastException, which nothing here catches, so the
                // thread ends after onStart with no failure or finish call.
                try {
                    // The response type is the second type argument of the web service's superclass
                    Class<?> clazz = (Class<?>) ((ParameterizedType) webService
                            .getClass().getGenericSuperclass())
                            .getActualTypeArguments()[1];
                    Object ret;
                    try {
                        // Any exception from parsing, not only a JSON syntax error, becomes a
                        // failure whose response text names the target class and the raw body.
                        ret = MGJsonUtil.getJsonParser().fromJson(str, clazz);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MGFailure failure = new MGFailure();
                        failure.setResponse(clazz + " failed for " + str);
                        failure.setThrowable(e);
                        MGListenerUtil.callOnFailureIfActive(webServiceListener, failure);
                        MGListenerUtil.callOnFinishIfActive(webServiceListener);
                        return;
                    }
                    // The cast to L is unchecked; onResponse is called directly rather than
                    // through the IfActive helper, with false as its second argument.
                    webServiceListener.onResponse((L) ret, false);
                    MGListenerUtil.callOnFinishIfActive(webServiceListener);
                } catch (JsonSyntaxException e) {
                    throw new RuntimeException(e);
                }
            }
        }.start();

    }

    /**
     * start is taken when the client is built, so logged times run from then; execute builds one
     * client per call, so they cover that call. The one-element array lets the request interceptor
     * pass its summary to the response interceptor, because locals captured by inner classes must
     * be effectively final.
     */
    private HttpClient createHttpClient(ClientConnectionManager cm, HttpParams params) {
        DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);
        final long start = System.currentTimeMillis();
        final String[] info = new String[1];
        httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
            public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
                // A wrapped request is judged by its original; requests from execute are an
                // anonymous subclass that is neither HttpPost nor HttpGet, so they take the last
                // branch and are logged by the wrapper's string form.
                if (request instanceof RequestWrapper) {
                    RequestWrapper r = (RequestWrapper) request;
                    if (r.getOriginal() instanceof HttpPost) {
                        HttpPost post = (HttpPost) r.getOriginal();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        post.getEntity().writeTo(out);
                        info[0] = r.getMethod() + " " +
                                post.getURI() + " " + out.toString("UTF-8");
                    } else if (r.getOriginal() instanceof HttpGet) {
                        HttpGet get = (HttpGet) r.getOriginal();
                        info[0] = r.getMethod() + " " +
                                get.getURI();
                    } else {
                        info[0] = "" + r;
                    }
                } else {
                    info[0] = "" + request;
                }
            }
        });
        httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
            private final boolean IncludeResponse = true;

            public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
                if (response instanceof BasicHttpResponse) {
                    BasicHttpResponse r = (BasicHttpResponse) response;
                    String content = null;
                    if (r.getEntity() != null) {
                        // Buffering lets the entity be read here and again by execute; writing out
                        // an unbuffered stream here would leave execute an empty body. The
                        // buffering happens even when Verbose is off.
                        r.setEntity(new BufferedHttpEntity(r.getEntity()));
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        r.getEntity().writeTo(out);
                        // Only a JSON object is pretty-printed here; any other content, arrays
                        // included, is logged as raw UTF-8 text.
                        try {
                            JSONObject j = new JSONObject(out.toString("UTF-8"));
                            content = j.toString(2);
                        } catch (Exception e) {
                            content = (out.toString("UTF-8"));
                        }
                    }
                    // The same status-class test as in execute: anything outside 200 to 299 is
                    // logged as failed, with its status code and the elapsed milliseconds.
                    if (r.getStatusLine().getStatusCode() / 100 != 2) {
                        if (Verbose) {
                            MGLog.d("HttpClient", info[0] + " failed with status code " + r.getStatusLine().getStatusCode() + " (" + (System.currentTimeMillis() - start) + " ms)" + (content != null ? ":\n" + content : ""));
                        }
                    } else if (Verbose) {
                        MGLog.d("HttpClient", info[0] + " (" + (System.currentTimeMillis() - start) + " ms)" + (content != null ? ":\n" + content : ""));
                    }
                } else {
                    // Responses of any other class are logged by their string form only, without
                    // reading the body.
                    if (Verbose) {
                        MGLog.d("HttpClient", info[0] + ": " + response + " (" + (System.currentTimeMillis() - start) + " ms)");
                    }
                }
            }
        });
        return httpClient;
    }

}
