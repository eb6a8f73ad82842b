package de.elnonix.twig;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Shared helper for Leaf implementations; each subclass still supplies rustle itself.
 */
public abstract class BaseLeaf implements Leaf {

    /**
     * Method to convert a {@link Throwable} to String. Will return
     * the full StackTrace.
     * @param t Exception
     * @return String
     */
    protected String getStackTraceString(Throwable t) {
        // A null throwable gives "" rather than null, so the result can always be concatenated.
        if (t != null) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }
        return "";
    }

}
