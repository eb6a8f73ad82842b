package de.elnonix.twig;

/**
 * A destination of log events, attached with {@link Twig#attach(Leaf)}.
 */
public interface Leaf {

    /**
     * Receives one log event. Through Twig, message and params are never null; tr may be.
     *
     * @param priority how important the event is
     * @param tr       the throwable that caused it, or null
     * @param message  the text, with {} placeholders for params
     * @param params   the values of the placeholders
     */
    void rustle(Twig.LeafPriority priority, Throwable tr, String message, Object... params);
}
