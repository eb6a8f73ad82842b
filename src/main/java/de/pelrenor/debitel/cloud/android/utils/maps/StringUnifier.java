/*
 * Normalizes a string into the form used for map keys and sorting.
 */
package de.pelrenor.debitel.cloud.android.utils.maps;

public interface StringUnifier {

    String unify(String original);
}
