/*
 * Reads a numeric share status into ShareStatus: -1 rejected, 1 pending, 2 accepted, anything else
 * UNKNOWN.
 */
package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import de.elnonix.mailapi.entities.ShareStatus;

import java.io.IOException;

public class ShareStatusDeserializer extends JsonDeserializer<ShareStatus> {
    @Override
    public ShareStatus deserialize(final JsonParser parser, final DeserializationContext context) throws IOException {
        // getValueAsInt gives 0 for a token it cannot convert, so such input also ends up UNKNOWN.
        final int statusCode = parser.getValueAsInt();
        switch (statusCode) {
            case -1:
                return ShareStatus.REJECTED;
            case 1:
                return ShareStatus.PENDING;
            case 2:
                return ShareStatus.ACCEPTED;
            default:
                return ShareStatus.UNKNOWN;
        }
    }
}
