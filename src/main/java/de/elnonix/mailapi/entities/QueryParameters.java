/*
 * A String-to-String map of query parameters made by the nested Builder. The Builder adds "start"
 * and "limit" only for values the caller set within range.
 */
package de.elnonix.mailapi.entities;

import java.util.HashMap;

@SuppressWarnings("WeakerAccess") // for library user
public class QueryParameters extends HashMap<String, String> {

    protected QueryParameters(int capacity) {
        super(capacity);
    }

    @SuppressWarnings("WeakerAccess") // for library user
    public static class Builder {
        /**
         * Both fields start at -1, meaning not set; build() leaves out the key for any field still
         * at this default.
         */
        private int resultOffset = -1;
        private int maxNumberOfResultingFiles = -1;

        public Builder resultOffset(int resultOffset) {
            this.resultOffset = resultOffset;
            return this;
        }

        public Builder maxNumberOfResultingFiles(int maxNumberOfResultingFiles) {
            this.maxNumberOfResultingFiles = maxNumberOfResultingFiles;
            return this;
        }

        public QueryParameters build() {
            QueryParameters queryParameters = new QueryParameters(2);
            // Zero is a valid offset, so resultOffset(0) sends start=0, while any negative offset
            // is left out.
            if (resultOffset >= 0) {
                queryParameters.put("start", String.valueOf(resultOffset));
            }
            // The limit must be positive: maxNumberOfResultingFiles(20) gives limit=20, but 0 or
            // less gives no "limit" key.
            if (maxNumberOfResultingFiles > 0) {
                queryParameters.put("limit", String.valueOf(maxNumberOfResultingFiles));
            }
            return queryParameters;
        }
    }
}
