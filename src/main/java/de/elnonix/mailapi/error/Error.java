/*
 * Holds the outcome of error resolution as a numeric code, a technical message and a message for
 * the user. Static code groups collect related MailApiError codes, and query methods test
 * membership by binary search.
 */
package de.elnonix.mailapi.error;

import java.util.Arrays;

public class Error {

    /**
     * Each group must stay sorted ascending, because Arrays.binarySearch gives undefined results
     * on unsorted arrays.
     */
    private static final int[] ERROR_CODE_INVALID_SESSION = {
            MailApiError.AUTHENTICATION_SID_MISSING.code,
            MailApiError.AUTHENTICATION_SID_INVALID.code };

    private static final int[] ERROR_CODE_INVALID_CREDENTIALS = {
            MailApiError.PASSWORD_MISMATCH.code,
            MailApiError.PASSWORD_MISMATCH_TWICE.code };

    private static final int[] ERROR_CODE_PERMANENTLY_LOCKED = {
            MailApiError.PERMANENTLY_LOCKED.code,
            MailApiError.PERMANENTLY_LOCKED_AND_WILL_BE_DELETED.code };

    private static final int[] ERROR_CODE_TEMPORARY_LOCKED = {
            MailApiError.TIME_LOCKED.code,
            MailApiError.TIME_LOCK_ACTIVE.code };


    private final int code;
    private final String message;
    private final String userFriendlyMessage;

    Error(int code, String message, String userFriendlyMessage) {
        this.code = code;
        // Null messages are stored as "", so the getters never return null.
        this.message = message == null ? "" : message;
        this.userFriendlyMessage = userFriendlyMessage == null ? "" : userFriendlyMessage;
    }

    public String getUserFriendlyMessage() {
        return userFriendlyMessage;
    }

    /**
     * Example: code 40328 is found at index 1 and returns true; code 3001 gives a negative
     * insertion point and returns false.
     */
    public boolean areCredentialsInvalid() {
        return Arrays.binarySearch(ERROR_CODE_INVALID_CREDENTIALS, code) >= 0;
    }

}
