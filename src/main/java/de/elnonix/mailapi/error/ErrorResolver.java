/*
 * Converts any failure into the library's Error type.
 */
package de.elnonix.mailapi.error;

public interface ErrorResolver {
    Error createError(Throwable throwable);
}
