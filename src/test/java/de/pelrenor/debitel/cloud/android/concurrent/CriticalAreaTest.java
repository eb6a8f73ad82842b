/*
 * Tests the per-id exclusion of CriticalArea. The JUnit thread and a single worker thread compete
 * for the same id, with and without waiting, to check that a held id is refused and is admitted
 * again once released. The release callback given on entry is asked to give the area up when
 * another thread waits for it. One that refuses keeps the area, and one that agrees lets the
 * waiter in after it leaves. Every successful attempt from the worker leaves at once, so the
 * helper never leaves a hold behind.
 */
package de.pelrenor.debitel.cloud.android.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubserver.CloudTestRunner;

/**
 * A second thread is kept out while the area of a file is held, and gets in once it is released.
 */
@RunWith(CloudTestRunner.class)
public class CriticalAreaTest {

    /**
     * A single thread, so every submitted task runs on the same thread, separate from the test
     * thread; the asserts below rely on holds belonging to the thread that took them.
     */
    private final ExecutorService other = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // shutdownNow interrupts a task still blocked in enter or await, so a failed test does not
        // leave the worker busy for the next one.
        other.shutdownNow();
    }

    /**
     * Returns whether the worker got in; the 20 second bound on get turns a hang into a
     * TimeoutException instead of a stuck test.
     */
    private boolean enterFromOtherThread(long id, boolean wait) throws Exception {
        return other.submit(() -> {
            boolean entered = CriticalArea.enter(id, wait);
            if (entered) {
                CriticalArea.leave(id);
            }
            return entered;
        }).get(20, TimeUnit.SECONDS);
    }

    @Test
    public void keepsASecondHolderOut() throws Exception {
        // Counts how often the holder is asked to let go.
        final AtomicInteger releaseRequests = new AtomicInteger();
        final IReleaseCallback refusing = new IReleaseCallback() {
            @Override
            public boolean requestRelease() {
                releaseRequests.incrementAndGet();
                return false;
            }

            @Override
            public boolean isWaiting() {
                return false;
            }
        };

        assertTrue(CriticalArea.enter(42L, refusing, false));
        assertTrue(CriticalArea.hasEnteredAlready(42L));
        // the holder may enter again without blocking itself
        assertTrue(CriticalArea.enter(42L, false));
        // The failed attempts below show that this leave undoes only the second enter, and the
        // first hold still stands.
        CriticalArea.leave(42L);

        assertFalse(enterFromOtherThread(42L, false));
        // A waiting attempt asks the holder to release; the refusing callback says no, so the
        // attempt returns false instead of blocking, and the count of exactly one shows the
        // non-waiting attempt above never asked.
        assertFalse(enterFromOtherThread(42L, true));
        assertEquals(1, releaseRequests.get());
        // another file is free
        assertTrue(enterFromOtherThread(43L, false));
        // leave from a thread that does not hold it changes nothing
        other.submit(() -> CriticalArea.leave(42L)).get();
        assertFalse(enterFromOtherThread(42L, false));

        // The test thread's own leave releases its remaining hold, after which the worker gets in.
        CriticalArea.leave(42L);
        assertFalse(CriticalArea.hasEnteredAlready(42L));
        assertTrue(enterFromOtherThread(42L, false));
    }

    @Test
    public void waitsForAHolderThatAgreesToLeave() throws Exception {
        // entered tells the test thread that the worker holds id 7; released is counted down by
        // the callback, and the worker leaves only after that.
        final CountDownLatch entered = new CountDownLatch(1);
        final CountDownLatch released = new CountDownLatch(1);
        final IReleaseCallback agreeing = new IReleaseCallback() {
            @Override
            public boolean requestRelease() {
                released.countDown();
                return true;
            }

            @Override
            public boolean isWaiting() {
                return false;
            }
        };
        Future<?> holder = other.submit(() -> {
            CriticalArea.enter(7L, agreeing, false);
            entered.countDown();
            try {
                released.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            CriticalArea.leave(7L);
            return null;
        });
        assertTrue(entered.await(20, TimeUnit.SECONDS));

        // This waiting enter is expected to call requestRelease, which lets the worker leave, and
        // then to succeed.
        assertTrue(CriticalArea.enter(7L, true));
        CriticalArea.leave(7L);
        // get rethrows anything the worker threw and makes sure it has finished before the test
        // ends.
        holder.get(20, TimeUnit.SECONDS);
    }
}
