/*
 * One-way conversion from a source type to a destination type, implemented by each converter in
 * this package.
 */
package de.pelrenor.debitel.cloud.android.content.converters;

public interface EntityConverter<SRC, DST> {
    public abstract DST convert(SRC obj);
}
