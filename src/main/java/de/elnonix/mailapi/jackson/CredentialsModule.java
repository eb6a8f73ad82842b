/*
 * Jackson module that registers a CredentialsSerializer holding the configured ApiWorld, so
 * Credentials written by a mapper with this module carry that world's id.
 */
package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.util.VersionUtil;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleSerializers;

import de.elnonix.mailapi.configuration.ApiWorld;
import de.elnonix.mailapi.entities.Credentials;

public class CredentialsModule extends Module {
    private final ApiWorld apiWorld;

    public CredentialsModule(final ApiWorld apiWorld) {
        this.apiWorld = apiWorld;
    }

    @Override
    public String getModuleName() {
        return CredentialsModule.class.getSimpleName();
    }

    @Override
    public Version version() {
        return VersionUtil.parseVersion("1.0", "de.elnonix.mailapi", "api");
    }

    @Override
    public void setupModule(final SetupContext context) {

        final SimpleSerializers serializers = new SimpleSerializers();
        // One serializer instance, and so one ApiWorld, serves every Credentials this mapper
        // writes.
        serializers.addSerializer(Credentials.class, new CredentialsSerializer(apiWorld));
        context.addSerializers(serializers);
    }
}
