package de.elnonix.twig;

import java.util.ArrayList;
import java.util.List;

/**
 * Logging
 */
public class Twig {

    private static final List<Leaf> TREE_LEAVES = new ArrayList<>();

    // Used for internal logging, not public!
    private static Leaf INTERNAL_LEAF = new Leaf() {
        @Override
        public void rustle(LeafPriority priority, Throwable tr, String message, Object... params) {
            // A call with neither a throwable nor any text is dropped before any leaf sees it.
            if (tr == null && (message == null || message.length() == 0)) { return; }
            // Leaves always receive a non-null message and params array, so they need no null
            // checks of their own.
            if (message == null) { message = ""; }
            if (params == null) { params = new Object[0]; }
            Leaf[] leaves;
            synchronized (TREE_LEAVES) {
                leaves = TREE_LEAVES.toArray(new Leaf[0]);
            }
            for (Leaf leaf : leaves) {
                leaf.rustle(priority, tr, message, params);
            }
        }
    };

    /**
     * Object describing the priority of a {@link Leaf} event.
     */
    public enum LeafPriority {
        /** Priority for VERBOSE events */
        VERBOSE,
        /** Priority for DEBUG events */
        DEBUG,
        /** Priority for INFO events */
        INFO,
        /** Priority for WARN events */
        WARN,
        /** Priority for ERROR events */
        ERROR,
        /** Priority for WTF events (what a terrible failure) */
        WTF
    }

    /**
     * Attach a new {@link Leaf}, where all logs should go to.
     * @param leaf Not allowed to be null!
     */
    public static void attach(Leaf leaf) {
        if (leaf == null) {
            throw new IllegalArgumentException("Leaf can not be null!");
        }
        // Adding is locked so that concurrent attach calls do not corrupt the ArrayList.
        synchronized (TREE_LEAVES) {
            TREE_LEAVES.add(leaf);
        }
    }

    /*
     * PUBLIC LOGGING METHODS
     */

    public static void info(String message, Object... params) {
        // Logged with no throwable, so a null or empty message makes this call do nothing.
        INTERNAL_LEAF.rustle(LeafPriority.INFO, null, message, params);
    }


}
