/*
 * Writes a ShareStatus as the number ShareStatusDeserializer reads back.
 */
package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import de.elnonix.mailapi.entities.ShareStatus;

import java.io.IOException;

public class ShareStatusSerializer extends JsonSerializer<ShareStatus> {
    @Override
    public void serialize(final ShareStatus shareStatus,
                          final JsonGenerator jsonGenerator,
                          final SerializerProvider serializerProvider) throws IOException {
        final int statusCode;
        switch (shareStatus) {
            case REJECTED:
                statusCode = -1;
                break;
            case PENDING:
                statusCode = 1;
                break;
            case ACCEPTED:
                statusCode = 2;
                break;
            // Any other status, such as UNKNOWN, becomes 0, which reads back as UNKNOWN.
            default:
                statusCode = 0;
        }

        jsonGenerator.writeNumber(statusCode);
    }
}
