/*
 * Request body for a public share. The builder fixes the type to "public" and adds an optional
 * lifetime that is written under valid_to. The chained setters return this Builder, so a call
 * chain can end in build().
 */
package de.elnonix.mailapi.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Optional;

public class CreatePublicShare extends BaseCreateShare {

    @JsonProperty("valid_to")
    public final Optional<ShareLifetime> shareLifetime;

    CreatePublicShare(final Builder builder) {
        super(builder);
        shareLifetime = builder.lifetime;
    }

    public static class Builder extends BaseCreateShare.Builder<CreatePublicShare> {
        /**
         * Starts absent, so a builder that never sets a lifetime still hands the share a non-null
         * Optional.
         */
        Optional<ShareLifetime> lifetime = Optional.absent();

        public Builder(final long fileId) {
            super(fileId, "public");
        }

        @Override
        public Builder messageToRecipients(final String messageToRecipients) {
            super.messageToRecipients(messageToRecipients);
            return this;
        }

        @Override
        public Builder shareEmailRecipients(final String... shareEmailRecipients) {
            super.shareEmailRecipients(shareEmailRecipients);
            return this;
        }

        /**
         * Passing null resets the lifetime to absent instead of storing null.
         */
        public Builder shareLifetime(final ShareLifetime lifetime) {
            this.lifetime = Optional.fromNullable(lifetime);
            return this;
        }

        /**
         * Build a POJO class from this builder
         *
         * @return a new share built from this builder
         */
        public CreatePublicShare build() {
            return new CreatePublicShare(this);
        }
    }
}
