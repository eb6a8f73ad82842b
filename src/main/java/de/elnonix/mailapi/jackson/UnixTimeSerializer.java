/*
 * Writes a Date as seconds since the Unix epoch, the inverse of UnixTimeDeserializer.
 */
package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import de.elnonix.mailapi.utils.UnixTimeConverter;

import java.io.IOException;
import java.util.Date;

public class UnixTimeSerializer extends JsonSerializer<Date> {
    @Override
    public void serialize(final Date value,
                          final JsonGenerator generator,
                          final SerializerProvider serializerProvider) throws IOException {
        // Written as a plain JSON number, the numeric token UnixTimeDeserializer's getLongValue
        // needs to read it back.
        generator.writeNumber(UnixTimeConverter.toSecondsSince01Jan1970(value));
    }
}
