/*
 * Keeps a storage quota (used, deposit and voucher, in bytes, plus a text) and saves it to and
 * loads it from SharedPreferences, under keys prefixed by the class's canonical name. It derives
 * the free space, the total space and the used percentage from those three numbers.
 */
package de.pelrenor.debitel.cloud.android.content.entities;

import android.content.SharedPreferences;

import de.pelrenor.debitel.cloud.android.utils.Utils;

public class Quota {

    public static final String PREFERENCE_KEY_QUOTA_USED = Quota.class.getCanonicalName() + ".used";

    public static final String PREFERENCE_KEY_QUOTA_DEPOSIT = Quota.class.getCanonicalName() + ".deposit";

    public static final String PREFERENCE_KEY_QUOTA_VOUCHER = Quota.class.getCanonicalName() + ".voucher";

    public static final String PREFERENCE_KEY_ALTERNATIVE_TEXT = Quota.class.getCanonicalName() + ".alternative_text";

    public long used;

    public long deposit;

    public long voucher;

    public String alternativeText;

    public Quota() {
        alternativeText = "";
    }

    /**
     * Missing keys read as 0 and as the supplied default text, so before any marshal call the
     * deposit is 0 and isValid() is false.
     */
    private Quota(SharedPreferences preferences, String defaultAlternativeText) {
        used = preferences.getLong(PREFERENCE_KEY_QUOTA_USED, 0L);
        deposit = preferences.getLong(PREFERENCE_KEY_QUOTA_DEPOSIT, 0L);
        voucher = preferences.getLong(PREFERENCE_KEY_QUOTA_VOUCHER, 0L);
        alternativeText = preferences.getString(PREFERENCE_KEY_ALTERNATIVE_TEXT, defaultAlternativeText);
    }

    /**
     * Only the deposit counts; a quota with a voucher but no deposit is not valid.
     */
    public boolean isValid() {
        return deposit > 0L;
    }

    public long getFree() {
        // Can go negative: with a deposit of 100, a voucher of 20 and 150 used, the result is -30.
        return deposit + voucher - used;
    }

    public long getUsed() {
        return used;
    }

    /**
     * Gets the total storage space, deposit plus voucher.
     *
     * @return Storage space in bytes.
     */
    public long getStorageSpace() {
        return deposit + voucher;
    }

    public int getUsedPercentage() {
        // Float division. For example, 30 used of 120 gives 25. When the total is 0, a positive
        // used value gives Infinity, which Math.round turns into Integer.MAX_VALUE and the clamp
        // turns into 100, and 0 of 0 gives NaN, which rounds to 0.
        int percentage = Math.round(((float) used) / (deposit + voucher) * 100);
        percentage = (percentage < 0) ? 0 : percentage;
        percentage = (percentage > 100) ? 100 : percentage;
        return percentage;
    }

    public boolean marshal(SharedPreferences.Editor editor) {
        editor.putLong(PREFERENCE_KEY_QUOTA_USED, used);
        editor.putLong(PREFERENCE_KEY_QUOTA_DEPOSIT, deposit);
        editor.putLong(PREFERENCE_KEY_QUOTA_VOUCHER, voucher);
        editor.putString(PREFERENCE_KEY_ALTERNATIVE_TEXT, alternativeText);
        // commit writes synchronously and reports whether the values were saved.
        return editor.commit();
    }

    public static Quota unmarshal(SharedPreferences preferences, String defaultAlternativeText) {
        return new Quota(preferences, defaultAlternativeText);
    }

    public static class QuotaExceededException extends Exception {
        /**
         * The message shows the free space at the moment of construction, which getFree may report
         * as a negative size.
         */
        public QuotaExceededException(Quota quota, long fileSize) {
            super(String.format("trying to upload a file of size %s while the remaining quota was %s",
                    Utils.prettyDataSize(fileSize, false),
                    Utils.prettyDataSize(quota.getFree(), false)));
        }
    }
}
