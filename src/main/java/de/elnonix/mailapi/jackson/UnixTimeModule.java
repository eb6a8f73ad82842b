/*
 * Jackson module that maps Date values to and from seconds since the Unix epoch by registering
 * UnixTimeSerializer and UnixTimeDeserializer.
 */
package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.util.VersionUtil;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleDeserializers;
import com.fasterxml.jackson.databind.module.SimpleSerializers;

import java.util.Date;

public class UnixTimeModule extends Module {

    @Override
    public String getModuleName() {
        return UnixTimeModule.class.getSimpleName();
    }

    @Override
    public Version version() {
        return VersionUtil.parseVersion("1.0", "de.elnonix.mailapi", "api");
    }

    @Override
    public void setupModule(final SetupContext context) {

        final SimpleSerializers serializers = new SimpleSerializers();
        // Seconds rather than the milliseconds Jackson writes for Date by default, so both sides
        // of an exchange must use this module.
        serializers.addSerializer(Date.class, new UnixTimeSerializer());

        final SimpleDeserializers deserializers = new SimpleDeserializers();
        deserializers.addDeserializer(Date.class, new UnixTimeDeserializer());

        context.addSerializers(serializers);
        context.addDeserializers(deserializers);
    }
}
