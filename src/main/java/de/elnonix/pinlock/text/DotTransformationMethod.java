package de.elnonix.pinlock.text;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows each character of the PIN as a dot at once, without the short glimpse of the last typed
 * digit that PasswordTransformationMethod gives.
 */
public class DotTransformationMethod extends PasswordTransformationMethod {

    private static final char DOT = '\u2022';

    @Override
    public CharSequence getTransformation(final CharSequence source, final View view) {
        return new Dots(source);
    }

    /**
     * A view of the source text as dots; it follows the source as the user types.
     */
    private static class Dots implements CharSequence {
        private final CharSequence source;

        Dots(final CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(final int index) {
            return DOT;
        }

        @Override
        public CharSequence subSequence(final int start, final int end) {
            return new Dots(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            final char[] dots = new char[length()];
            java.util.Arrays.fill(dots, DOT);
            return new String(dots);
        }
    }
}
