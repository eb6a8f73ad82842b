/*
 * Writes a ShareLifetime as a number of days, with 0 standing for INFINITE.
 */
package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import de.elnonix.mailapi.entities.ShareLifetime;

import java.io.IOException;

public class ShareLifetimeSerializer extends JsonSerializer<ShareLifetime> {
    @Override
    public void serialize(final ShareLifetime value,
                          final JsonGenerator generator,
                          final SerializerProvider serializerProvider) throws IOException {
        // For example TWO_WEEKS writes 14 and ONE_MONTH writes 30; no mapping back from days
        // exists in these codecs.
        switch (value) {
            case ONE_WEEK:
                generator.writeNumber(7);
                break;
            case TWO_WEEKS:
                generator.writeNumber(14);
                break;
            case ONE_MONTH:
                generator.writeNumber(30);
                break;
            case INFINITE:
                generator.writeNumber(0);
                break;
        }
    }
}
