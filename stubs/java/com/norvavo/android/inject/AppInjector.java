/*
 * Stand-in for the norvavo bug-report SDK's injector (a shaded Guice injector in the SDK): a small
 * reflection injector. It fills the fields marked with ext.com.google.inject.Inject and hands out
 * one instance per type (conditions excepted: they gather their data when made, so each request
 * makes a new one). Classes are made with their (Context) constructor, else their no-argument one.
 */
package com.norvavo.android.inject;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;

import com.norvavo.android.conditions.Condition;
import com.norvavo.android.conditions.ManifestProvider;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.protocol.ApiAdapter;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.NetworkInterface;
import com.norvavo.android.util.Network;

import ext.com.google.inject.Inject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives out the SDK's objects and fills injected fields.
 */
public final class AppInjector {

    private static Context context;
    private static Configuration configuration;
    private static final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    private AppInjector() {
    }

    /**
     * Starts a fresh set of instances for the given application and configuration.
     */
    public static synchronized void init(Context appContext, Configuration conf) {
        context = appContext;
        configuration = conf;
        instances.clear();
    }

    /**
     * @return the instance for the type.
     * @throws IllegalStateException before {@link #init}.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    public static <T> T getInstance(Class<T> type) {
        final Context ctx;
        synchronized (AppInjector.class) {
            if (context == null) {
                throw new IllegalStateException("The bug-report session is not started");
            }
            ctx = context;
            if (type == Configuration.class) {
                return (T) configuration;
            }
            if (type == Context.class) {
                return (T) ctx;
            }
        }
        if (type == ConnectivityManager.class) {
            return (T) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (type == BluetoothAdapter.class) {
            return (T) BluetoothAdapter.getDefaultAdapter();
        }
        if (Condition.class.isAssignableFrom(type)) {
            return create(type);
        }
        synchronized (AppInjector.class) {
            Object instance = instances.get(type);
            if (instance == null) {
                if (type == ApiInterface.class) {
                    // Without the INTERNET permission no request can be made.
                    instance = getInstance(ManifestProvider.class).hasPermission(Manifest.permission.INTERNET)
                            ? create(ApiAdapter.class) : ApiInterface.NO_INTERNET_INTERFACE;
                } else if (type == NetworkInterface.class) {
                    instance = create(Network.class);
                } else {
                    instance = create(type);
                }
                instances.put(type, instance);
            }
            return (T) instance;
        }
    }

    /**
     * Fills every field marked with Inject, in the object's class and its superclasses.
     */
    public static void injectMembers(Object target) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = getInstance(field.getType());
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + field, e);
                }
            }
        }
    }

    /**
     * Makes a new instance with its (Context) or no-argument constructor and fills its fields.
     */
    private static <T> T create(Class<T> type) {
        try {
            T instance;
            Constructor<T> constructor;
            try {
                constructor = type.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                instance = constructor.newInstance(getInstance(Context.class));
            } catch (NoSuchMethodException e) {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            }
            injectMembers(instance);
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
