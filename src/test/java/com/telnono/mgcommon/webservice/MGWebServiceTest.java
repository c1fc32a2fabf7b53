/*
 * Drives MGWebService subclasses end to end under Robolectric. Each call goes through the Volley
 * request handler to a loopback HTTP server, which counts requests and echoes the path it received
 * as JSON. setUp starts that server and points MGRequestHandler's host property at it, then
 * initialises the common, network and Volley utilities. tearDown stops the server and restores the
 * property. Each test passes a Result listener to the service, waits in await until onFinish runs,
 * then checks the answers, the fromCache flags, the failure and the server's call count.
 */
package com.telnono.mgcommon.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.j256.ormlite.support.ConnectionSource;
import com.sun.net.httpserver.HttpServer;
import com.telnono.mgcommon.MGCommonUtil;
import com.telnono.mgcommon.database.MGDatabaseHelper;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.annotation.Cache;
import com.telnono.mgcommon.webservice.annotation.Method;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;
import com.telnono.mgcommon.webservice.request.volley.MGVolley;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Calls through MGWebService and the Volley request handler to a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MGWebServiceTest {

    /**
     * Parsed from the server's JSON reply; path holds the request path the server saw.
     */
    public static class Echo {
        String path;
    }

    @Method(HttpMethod.POST)
    public static class EchoWebService extends MGWebService<String, Echo, Object> {
        @Override
        public String url(String path) {
            return "https://api.example" + path;
        }
    }

    @Cache(60)
    public static class CachedWebService extends MGWebService<String, Echo, Object> {
        @Override
        public String url(String path) {
            return "https://api.example" + path;
        }
    }

    private HttpServer server;
    /**
     * Counts requests that reach the server, so a test can tell a cached or refused call from one
     * that went out.
     */
    private final AtomicInteger calls = new AtomicInteger();
    private String savedHost;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the host property is
        // set below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            calls.incrementAndGet();
            String json = "{\"path\":\"" + exchange.getRequestURI().getPath() + "\"}";
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        // A system property is process-wide, so the old value is kept in savedHost for tearDown to
        // put back.
        savedHost = System.getProperty(MGRequestHandler.HOST_PROPERTY);
        System.setProperty(MGRequestHandler.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        Context context = RuntimeEnvironment.getApplication();
        MGCommonUtil.init(context);
        MGNetworkUtil.init(context);
        MGVolley.init(context);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // System.setProperty throws on a null value, so a property that was unset before the test
        // is cleared instead.
        if (savedHost == null) {
            System.clearProperty(MGRequestHandler.HOST_PROPERTY);
        } else {
            System.setProperty(MGRequestHandler.HOST_PROPERTY, savedHost);
        }
    }

    /** Collects what a call gave its listener. */
    static class Result<T> extends MGServiceSyncListener<T> {
        final List<T> answers = new ArrayList<>();
        final List<Boolean> cached = new ArrayList<>();
        MGFailure failure;
        boolean finished;

        /**
         * Records the fromCache flag, which onSuccessUi never receives, then lets
         * MGServiceSyncListener handle the response as usual.
         */
        @Override
        public void onResponse(T object, Boolean fromCache) {
            cached.add(fromCache);
            super.onResponse(object, fromCache);
        }

        @Override
        public void onSuccessUi(T object) {
            answers.add(object);
        }

        @Override
        public void onFailure(MGFailure error) {
            failure = error;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    /**
     * Idles the paused main looper so posted callbacks such as onFinish run, and sleeps between
     * rounds so the request threads can progress; if onFinish has not run after 10 seconds, the
     * assertion fails.
     */
    private static void await(Result<?> result) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!result.finished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the call finished", result.finished);
    }

    @Test
    public void cachedServiceAnswersTheSecondCallFromTheDatabase() throws Exception {
        MGDatabaseHelper helper = new MGDatabaseHelper(RuntimeEnvironment.getApplication(), "cache.db", 1) {
            @Override
            public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
                createDB(db, cs, new ArrayList<Class<?>>());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
            }
        };
        // Opening the writable database runs onCreate on first use, so the database exists before
        // the first call.
        helper.getWritableDatabase();

        Result<Echo> first = new Result<>();
        new CachedWebService().execute("/config", first);
        await(first);
        Result<Echo> second = new Result<>();
        new CachedWebService().execute("/config", second);
        await(second);
        Result<Echo> forced = new Result<>();
        new CachedWebService().executeNoCache("/config", forced);
        await(forced);

        assertEquals(Boolean.FALSE, first.cached.get(0));
        assertEquals(Boolean.TRUE, second.cached.get(0));
        assertEquals("/api.example/config", second.answers.get(0).path);
        assertEquals(Boolean.FALSE, forced.cached.get(0));
        assertEquals(2, calls.get());
        helper.close();
    }

    @Test
    public void withoutNetworkTheCallFailsAsOffline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the call is expected to fail as offline before any request is
        // sent, so calls stays 0.
        shadowOf(manager).setActiveNetworkInfo(null);

        Result<Echo> result = new Result<>();
        new EchoWebService().execute("/items/1", result);
        await(result);

        assertTrue(result.failure.isNoNetworkAvailable());
        assertEquals(0, calls.get());
    }
}
