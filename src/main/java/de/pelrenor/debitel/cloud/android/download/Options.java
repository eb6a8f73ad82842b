/*
 * Immutable per-load image options built through Builder: whether to center-crop, whether to
 * honour the mobile-data restriction, and an optional result callback. Builder setters return the
 * builder for chaining; a value that is never set stays false, or null for the callback.
 */
package de.pelrenor.debitel.cloud.android.download;

public class Options {

    public final boolean shouldCrop;
    public final boolean respectRestrictMobileDataRestriction;
    public final ImageLoader.Callback callback;

    private Options(Builder builder) {
        this.shouldCrop = builder.shouldCrop;
        this.respectRestrictMobileDataRestriction = builder.respectRestrictMobileDataRestriction;
        this.callback = builder.callback;
    }

    public static class Builder {

        private boolean shouldCrop;
        private boolean respectRestrictMobileDataRestriction;
        private ImageLoader.Callback callback;

        public Builder shouldCrop(boolean shouldCrop) {
            this.shouldCrop = shouldCrop;
            return this;
        }

        public Builder respectRestrictMobileDataRestriction(
                boolean respectRestrictMobileDataRestriction) {
            this.respectRestrictMobileDataRestriction = respectRestrictMobileDataRestriction;
            return this;
        }

        public Builder callback(ImageLoader.Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Copies the builder's current values, so changing or reusing the builder later does not
         * affect Options already built.
         */
        public Options build() {
            return new Options(this);
        }
    }
}
