package com.telnono.lubesphoenix;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import standin.StandInServer;

/**
 * Runs the app in Robolectric against the stand-in server: the server starts before the first
 * application is created and forgets what it kept before each test; the tests and the server share
 * one copy of its classes.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StandInServer.startFromHostSetting();
    }

    /**
     * Each test gets its own class loader (a configuration of its own), so it starts with the app's
     * static state fresh, as a new process does.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .doNotAcquireClass(method.getDeclaringClass().getName() + "#" + method.getName())
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        StandInServer.startFromHostSetting().reset();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
