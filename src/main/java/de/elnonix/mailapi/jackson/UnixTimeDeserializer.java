/*
 * Reads a JSON number of seconds since the Unix epoch into a Date through UnixTimeConverter.
 */
package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import de.elnonix.mailapi.utils.UnixTimeConverter;

import java.io.IOException;
import java.util.Date;

public class UnixTimeDeserializer extends JsonDeserializer<Date> {
    @Override
    public Date deserialize(final JsonParser jsonParser,
                            final DeserializationContext context) throws IOException {
        // getLongValue needs a numeric token; a string such as "1000" is not converted and fails.
        return UnixTimeConverter.fromSecondsSince01Jan1970(jsonParser.getLongValue());
    }
}
