package de.pelrenor.debitel.cloud.android.concurrent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One lock per file id, held by a thread. Only the holding thread can leave, so a leave() after a
 * failed enter() does no harm. The holder may enter again (counted); it leaves as often as it
 * entered.
 */
public final class CriticalArea {

    private static final Logger LOG = LoggerFactory.getLogger("critical_area");

    /**
     * How long enter(..., true) waits for the holder to leave.
     */
    static final long MAX_WAIT_MILLIS = TimeUnit.SECONDS.toMillis(10);

    private static final Map<Long, Holder> sHolders = new HashMap<>();

    private static final class Holder {
        final Thread thread;
        final IReleaseCallback releaseCallback;
        int count = 1;

        Holder(Thread thread, IReleaseCallback releaseCallback) {
            this.thread = thread;
            this.releaseCallback = releaseCallback;
        }
    }

    private CriticalArea() {
    }

    public static boolean enter(long id, boolean wait) {
        return enter(id, null, wait);
    }

    /**
     * Enters the area of the file id.
     *
     * @param releaseCallback asked to leave when another thread wants in with wait set; may be null
     * @param wait if another thread holds the area: ask it to leave and wait (at most
     *             MAX_WAIT_MILLIS) instead of giving up at once
     * @return true if the calling thread holds the area now
     */
    public static boolean enter(long id, IReleaseCallback releaseCallback, boolean wait) {
        final Thread current = Thread.currentThread();
        synchronized (sHolders) {
            Holder holder = sHolders.get(id);
            if (holder != null && holder.thread == current) {
                holder.count++;
                return true;
            }

            if (holder != null) {
                if (!wait) {
                    return false;
                }
                IReleaseCallback callback = holder.releaseCallback;
                if (callback != null && (callback.isWaiting() || !callback.requestRelease())) {
                    LOG.info("holder of {} does not release", id);
                    return false;
                }
                final long deadline = System.currentTimeMillis() + MAX_WAIT_MILLIS;
                while (sHolders.containsKey(id)) {
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0) {
                        LOG.info("gave up waiting for {}", id);
                        return false;
                    }
                    try {
                        sHolders.wait(left);
                    } catch (InterruptedException e) {
                        current.interrupt();
                        return false;
                    }
                }
            }

            sHolders.put(id, new Holder(current, releaseCallback));
            return true;
        }
    }

    /**
     * Leaves the area if the calling thread holds it; otherwise does nothing.
     */
    public static void leave(long id) {
        synchronized (sHolders) {
            Holder holder = sHolders.get(id);
            if (holder != null && holder.thread == Thread.currentThread() && --holder.count == 0) {
                sHolders.remove(id);
                sHolders.notifyAll();
            }
        }
    }

    /**
     * True if the calling thread holds the area of the file id.
     */
    public static boolean hasEnteredAlready(long id) {
        synchronized (sHolders) {
            Holder holder = sHolders.get(id);
            return holder != null && holder.thread == Thread.currentThread();
        }
    }
}
