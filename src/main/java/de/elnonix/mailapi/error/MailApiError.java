/*
 * Lists the error categories the mail API client can report, each with a numeric code and the
 * Android string resource id for its localized message. Positive codes match values the server
 * sends in the X-Error-Code header, including HTTP-like values such as 403 and 404. Negative codes
 * are client-side categories assigned by AndroidErrorResolver from the exception type. Several
 * constants share one string resource, so distinct codes can show the same text to the user.
 * valueOf(int) converts a server code back into a constant and falls back to UNKNOWN.
 */
package de.elnonix.mailapi.error;

import de.elnonix.mailapi.R;

public enum MailApiError {

    BAD_REQUEST(1001, R.string.mailapi_error_unknown),

    AUTHENTICATION_SID_MISSING(3001, R.string.mailapi_error_session_invalid),
    AUTHENTICATION_SID_INVALID(3002, R.string.mailapi_error_session_invalid),

    FILE_NOT_FOUND(5004, R.string.mailapi_error_file_not_found),
    FILE_NOT_FOUND_2(404, R.string.mailapi_error_file_not_found),
    FILE_NOT_FOUND_IN_DATABASE(5007, R.string.mailapi_error_file_not_found),
    FOLDER_CREATE(5009, R.string.mailapi_error_folder_create),
    FOLDER_EXISTS(5010, R.string.mailapi_error_folder_exists),
    FOLDER_INVALID_NAME(5011, R.string.mailapi_error_folder_invalid_name),
    FOLDER_NAME_TO_LONG(5012, R.string.mailapi_error_folder_invalid_path_length),
    STORAGE_EXHAUSTED(5013, R.string.mailapi_error_storage_exhausted),
    FILE_ILLEGAL_OPERATION(5047, R.string.mailapi_error_illegal_operation),
    SHARE_INSUFFICIENT_STORAGE(6009, R.string.mailapi_error_share_insufficient_storage),
    SHARE_IN_SHARE_IS_NOT_ALLOWED(6010, R.string.mailapi_error_share_is_share_is_not_allowed),
    SHARE_IN_SHARE_IS_NOT_ALLOWED_2(115, R.string.mailapi_error_share_is_share_is_not_allowed),
    SHARE_ILLEGAL_OPERATION(6012, R.string.mailapi_error_illegal_operation),
    SHARE_CAN_NOT_SHARE_WITH_SELF(6015, R.string.mailapi_error_share_can_not_share_with_self),

    LOGIN_FAILED(403, R.string.mailapi_error_credentials_mismatch),

    PASSWORD_MISMATCH(40326, R.string.mailapi_error_credentials_mismatch),
    PASSWORD_MISMATCH_TWICE(40328, R.string.mailapi_error_credentials_mismatch),

    TIME_LOCKED(40330, R.string.mailapi_error_time_locked),
    TIME_LOCK_ACTIVE(40334, R.string.mailapi_error_time_locked),

    PERMANENTLY_LOCKED(40322, R.string.mailapi_error_permanently_locked),
    PERMANENTLY_LOCKED_AND_WILL_BE_DELETED(40336, R.string.mailapi_error_permanently_locked),

    /**
     * The client-side categories: no network, JSON parsing failure, other I/O failure, unusable
     * HTTP error response, any other throwable, and no throwable at all.
     */
    OFFLINE(-1000, R.string.mailapi_error_offline),
    JSON_PARSING(-1001, R.string.mailapi_error_resource),
    CONNECTION(-1002, R.string.mailapi_error_connection),
    INVALID_RESPONSE(-1003, R.string.mailapi_error_resource),
    GENERIC_THROWABLE(-1004, R.string.mailapi_error_unknown),
    UNKNOWN(-1005, R.string.mailapi_error_unknown);

    public final int code;
    public final int stringResourceId;

    MailApiError(int code, int stringResourceId) {
        this.code = code;
        this.stringResourceId = stringResourceId;
    }

    /**
     * Overloads the enum's built-in valueOf(String). A linear scan in declaration order returns
     * the first constant with the code; all codes are currently distinct, so the order does not
     * matter. Example: 40330 gives TIME_LOCKED, while 12345 gives UNKNOWN rather than null or an
     * exception.
     */
    public static MailApiError valueOf(int code) {
        for (MailApiError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return UNKNOWN;
    }

}
