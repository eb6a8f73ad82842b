/*
 * Common JSON body for creating a share of a file. It holds the file id, a type string fixed by
 * the subclass builder, and an optional message and recipient list. Subclass builders fill the
 * abstract Builder and pass it to the package-private constructor.
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

public class BaseCreateShare {

    @JsonProperty("file_id")
    public final long fileId;

    @JsonProperty("message")
    public final Optional<String> messageToRecipients;

    @JsonProperty("type")
    public final String type;

    @JsonProperty("share_with")
    public final Optional<String[]> shareEmailRecipients;

    /**
     * Builder fields that were never set are null and become absent Optionals here, so omitting a
     * message or recipients never leaves a null field.
     */
    BaseCreateShare(final Builder builder) {
        fileId = builder.fileId;
        type = builder.type;
        messageToRecipients = Optional.fromNullable(builder.messageToRecipients);
        shareEmailRecipients = Optional.fromNullable(builder.shareEmailRecipients);
    }

    abstract static class Builder<T> {
        final long fileId;
        final String type;
        String messageToRecipients;
        String[] shareEmailRecipients;

        Builder(final long fileId, final String type) {
            this.fileId = fileId;
            this.type = type;
        }

        Builder messageToRecipients(final String messageToRecipients) {
            this.messageToRecipients = messageToRecipients;
            return this;
        }

        Builder shareEmailRecipients(final String... shareEmailRecipients) {
            this.shareEmailRecipients = shareEmailRecipients;
            return this;
        }
    }
}
