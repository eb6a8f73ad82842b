/*
 * Writes Credentials as their default JSON object with an added "world" field holding the ApiWorld
 * id.
 */
package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.ObjectNode;

import de.elnonix.mailapi.configuration.ApiWorld;
import de.elnonix.mailapi.entities.Credentials;

import java.io.IOException;

public class CredentialsSerializer extends JsonSerializer<Credentials> {
    private final ApiWorld apiWorld;

    public CredentialsSerializer(final ApiWorld apiWorld) {
        this.apiWorld = apiWorld;
    }

    @Override
    public void serialize(final Credentials credentials,
                          final JsonGenerator jsonGenerator,
                          final SerializerProvider serializerProvider) throws IOException {

        // A fresh ObjectMapper has no modules registered, so valueToTree serializes Credentials
        // the default way instead of calling back into this serializer.
        final ObjectMapper objectMapper = new ObjectMapper(jsonGenerator.getCodec().getFactory());
        final ObjectNode root = objectMapper.valueToTree(credentials);
        // put replaces any "world" field the credentials already produced.
        root.put("world", apiWorld.id);
        jsonGenerator.writeObject(root);
    }
}
