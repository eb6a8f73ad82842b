package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Runs a test under Robolectric with the stand-in cloud server beside it. The package stubserver stays
 * outside Robolectric's sandbox, so one server serves every test of the JVM, on the port the build
 * reserved: the app reaches it through cloud.api.host and cloud.oauth.host (see pom.xml).
 */
public class CloudTestRunner extends RobolectricTestRunner {

    public static final CloudStubServer SERVER = startServer();

    public CloudTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static CloudStubServer startServer() {
        CloudStubServer server = new CloudStubServer();
        try {
            server.start(Integer.getInteger("stub.port", 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return server;
    }

    /** The device's disk, which the app sizes its caches from: Robolectric reports no space until told. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(ShadowStatFs.class)
                .getMethod("registerStats", String.class, int.class, int.class, int.class)
                .invoke(null, "/", 1 << 20, 1 << 19, 1 << 19);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * Each test is a new process to the app: ORMLite's helper manager, a static the app never releases,
     * would otherwise keep the last test's database open.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // A query that the test's screens started on AsyncTask's pool ends before the database
            // closes, so its result cannot reach the next test's main looper.
            ThreadPoolExecutor pool = (ThreadPoolExecutor) bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass("android.os.AsyncTask").getField("THREAD_POOL_EXECUTOR").get(null);
            for (long end = System.currentTimeMillis() + 5000; (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
            }
            Class<?> manager = bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass("com.j256.ormlite.android.apptools.OpenHelperManager");
            Field helper = manager.getDeclaredField("helper");
            Field count = manager.getDeclaredField("instanceCount");
            helper.setAccessible(true);
            count.setAccessible(true);
            Object open = helper.get(null);
            if (open != null) {
                open.getClass().getMethod("close").invoke(open);
            }
            helper.set(null, null);
            count.setInt(null, 0);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                .build();
    }
}
