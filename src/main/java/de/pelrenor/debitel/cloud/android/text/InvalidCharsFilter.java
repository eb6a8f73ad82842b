/*
 * Strips every character listed in the constructor's string from text being typed or pasted into a
 * field. It returns null to accept the input unchanged, or the shortened text, carrying spans over
 * when the source has them.
 */
package de.pelrenor.debitel.cloud.android.text;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class InvalidCharsFilter implements InputFilter {

    private final List<Character> blacklist;

    public InvalidCharsFilter(String blacklist) {

        this.blacklist = Arrays.asList(ArrayUtils.toObject(blacklist.toCharArray()));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {

        String inputString = source.toString().substring(start, end);

        for (char character : inputString.toCharArray()) {

            // replace removes all copies of the character at once, so later repeats of it in the
            // loop find nothing left to remove.
            if (blacklist.contains(character)) {

                inputString = inputString.replace(Character.toString(character), "");
            }
        }

        // Only a shorter result means something was removed; otherwise null keeps the original
        // input.
        if (inputString.length() < end - start) {

            if (source instanceof Spanned) {
                SpannableString spannableString = new SpannableString(inputString);
                // Spans from the source range start to start plus the filtered length are copied
                // to offset 0 of the new text.
                TextUtils.copySpansFrom((Spanned) source, start, start + inputString.length(), null,
                        spannableString, 0);
                return spannableString;
            } else {
                return inputString;
            }
        }

        return null;
    }
}
