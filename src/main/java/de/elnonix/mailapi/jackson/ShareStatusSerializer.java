package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import de.elnonix.mailapi.entities.ShareStatus;

import java.io.IOException;

/**
 * Mirror of ShareStatusDeserializer: REJECTED -1, PENDING 1, ACCEPTED 2, anything else 0, which
 * reads back as UNKNOWN.
 */
public class ShareStatusSerializer extends JsonSerializer<ShareStatus> {
    @Override
    public void serialize(final ShareStatus shareStatus,
                          final JsonGenerator jsonGenerator,
                          final SerializerProvider serializerProvider) throws IOException {
        final int integer;
        switch (shareStatus) {
            case REJECTED:
                integer = -1;
                break;
            case PENDING:
                integer = 1;
                break;
            case ACCEPTED:
                integer = 2;
                break;
            default:
                integer = 0;
        }

        jsonGenerator.writeNumber(integer);
    }
}
