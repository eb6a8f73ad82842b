/*
 * JSON body that carries a list of file ids under file_ids.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Longs;

import java.util.List;

public class FileIds {
    @JsonProperty("file_ids")
    public final List<Long> fileIds;

    /**
     * The leading id parameter guarantees at least one element. new FileIds(5, 7, 9) yields the
     * immutable list [5, 7, 9], in argument order.
     */
    public FileIds(final long id, final long... ids) {
        this(createList(id, ids));
    }

    public FileIds(final List<Long> fileIds) {
        super();
        this.fileIds = fileIds;
    }

    private static List<Long> createList(final long id, final long... ids) {
        return ImmutableList.<Long>builder()
                .add(id)
                .addAll(Longs.asList(ids))
                .build();
    }
}
