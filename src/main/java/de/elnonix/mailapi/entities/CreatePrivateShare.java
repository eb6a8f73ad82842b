/*
 * Request body for a private share. Its builder fixes the type to "private" and otherwise carries
 * only the message and recipients of BaseCreateShare.
 */
package de.elnonix.mailapi.entities;

public class CreatePrivateShare extends BaseCreateShare {

    CreatePrivateShare(Builder builder) {
        super(builder);
    }

    public static class Builder extends BaseCreateShare.Builder<CreatePrivateShare> {

        public Builder(final long fileId) {
            super(fileId, "private");
        }

        /**
         * Overridden only to narrow the return type, so a chained call still yields this Builder
         * and can end in build().
         */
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
         * Build a POJO class from this builder
         *
         * @return a new share built from this builder
         */
        public CreatePrivateShare build() {
            return new CreatePrivateShare(this);
        }
    }
}
