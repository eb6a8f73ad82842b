/*
 * Jackson module that registers the share codecs: ShareStatus is written and read as a number,
 * ShareLifetime is written as days, and Shares is read from a mixed array by SharesDeserializer.
 * ShareLifetime and Shares are each handled in one direction only here.
 */
package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.util.VersionUtil;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleDeserializers;
import com.fasterxml.jackson.databind.module.SimpleSerializers;

import de.elnonix.mailapi.entities.ShareLifetime;
import de.elnonix.mailapi.entities.ShareStatus;
import de.elnonix.mailapi.entities.Shares;

public class SharesModule extends Module {
    @Override
    public String getModuleName() {
        return SharesModule.class.getSimpleName();
    }

    @Override
    public Version version() {
        return VersionUtil.parseVersion("1.0", "de.elnonix.mailapi", "api");
    }

    @Override
    public void setupModule(final SetupContext context) {

        final SimpleSerializers serializers = new SimpleSerializers();
        serializers.addSerializer(ShareStatus.class, new ShareStatusSerializer());
        serializers.addSerializer(ShareLifetime.class, new ShareLifetimeSerializer());

        final SimpleDeserializers deserializers = new SimpleDeserializers();
        deserializers.addDeserializer(ShareStatus.class, new ShareStatusDeserializer());
        deserializers.addDeserializer(Shares.class, new SharesDeserializer());

        // SharesDeserializer re-reads each share through the parser's codec, so a ShareStatus
        // field inside a share uses ShareStatusDeserializer only when this module is on that
        // mapper.
        context.addSerializers(serializers);
        context.addDeserializers(deserializers);
    }
}
