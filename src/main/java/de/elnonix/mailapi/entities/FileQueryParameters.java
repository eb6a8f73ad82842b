/*
 * String map of query parameters for a file listing. It is built by merging the entries of a
 * QueryParameters.Builder with the folder id and depth settings of this builder.
 */
package de.elnonix.mailapi.entities;

import java.util.HashMap;

public class FileQueryParameters extends HashMap<String, String> {

    protected FileQueryParameters(final int initialCapacity) {
        super(initialCapacity);
    }

    public static class Builder {
        private final QueryParameters.Builder innerBuilder;
        private long folderId = -1;
        private long maxFolderDepth = -1;

        public Builder(final QueryParameters.Builder builder) {
            this.innerBuilder = builder;
        }

        public Builder() {
            this(new QueryParameters.Builder());
        }

        public Builder folderId(final long folderId) {
            this.folderId = folderId;
            return this;
        }

        public Builder maxFolderDepth(final int maxFolderDepth) {
            this.maxFolderDepth = maxFolderDepth;
            return this;
        }

        public FileQueryParameters build() {
            final QueryParameters queryParameters = innerBuilder.build();
            // Capacity covers the inner entries plus the two keys this builder may add.
            final FileQueryParameters fileQueryParameters = new FileQueryParameters(queryParameters.size() + 2);

            // Copied first, so fileId and depth put afterwards override same-named entries from
            // the inner builder.
            fileQueryParameters.putAll(queryParameters);

            // Only positive ids are sent: the default -1 and 0 both leave fileId out, while
            // folderId(42) adds fileId=42.
            if (folderId > 0) {
                fileQueryParameters.put("fileId", String.valueOf(folderId));
            }
            if (maxFolderDepth >= -1) {
                fileQueryParameters.put("depth", String.valueOf(maxFolderDepth));
            }
            return fileQueryParameters;
        }
    }
}
