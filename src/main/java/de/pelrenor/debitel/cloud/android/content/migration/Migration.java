/*
 * Converts an object read with an old schema into its current entity.
 */
package de.pelrenor.debitel.cloud.android.content.migration;

public interface Migration<T> {
	T migrate();
}
