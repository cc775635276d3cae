/*
 * Robolectric runner that switches on content-provider installation in the sandbox's test
 * environment before each test, so the manifest's providers, such as StartupProvider subclasses,
 * get onCreate when the app starts.
 */
package com.weltazo.omanjob;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/** Robolectric as the host, with the manifest's content providers started with the process as on a device. */
public class ProvidersRunner extends RobolectricTestRunner {
    public ProvidersRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // Called by name through reflection on whatever class getTestEnvironment returns; if the
        // method is absent, getMethod throws NoSuchMethodException and the test fails.
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        // The flag is set before super.beforeTest, which sets up the application, so the providers
        // are installed along with it.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
