/*
 * Lower-cases with a fixed German locale, first mapping null to the given empty default.
 */
package de.pelrenor.debitel.cloud.android.utils.maps;

import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.util.Locale;

public class SimpleToLowerCaseStringUnifier implements StringUnifier {

    @Override
    public String unify(String s) {
        return Utils.nvl(s, "").toLowerCase(Locale.GERMAN);
    }
}
