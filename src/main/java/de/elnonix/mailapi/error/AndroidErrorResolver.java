/*
 * Turns any Throwable from an API call into an Error that carries a MailApiError code, a technical
 * message and a localized text from Android string resources. createError picks a category by
 * exception type. For an HTTP error it reads the server's X-Error-Code and X-Error-Message
 * headers, and it maps the numeric code back through MailApiError.valueOf. Every path ends in the
 * private createError(MailApiError, String), which looks up the localized string through the
 * stored Context. A null throwable yields the UNKNOWN error rather than throwing.
 */
package de.elnonix.mailapi.error;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.google.common.base.Optional;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Headers;

import retrofit2.HttpException;
import retrofit2.Response;

public class AndroidErrorResolver implements ErrorResolver {

    private final Context context;

    public AndroidErrorResolver(Context context) {
        this.context = context;
    }

    /**
     * Order matters: JsonMappingException, UnknownHostException and ConnectException are all
     * IOException subclasses, so they must be tested before the general IOException branch or they
     * would be reported as CONNECTION errors.
     */
    @Override
    public de.elnonix.mailapi.error.Error createError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return createErrorFromHttpException(HttpException.class.cast(throwable));

        } else if (throwable instanceof JsonMappingException) {
            return createErrorFromJsonMappingException(JsonMappingException.class.cast(throwable));

        } else if (throwable instanceof UnknownHostException) {
            return createErrorFromExceptionIndicatingNoInternetConnection(throwable);

        } else if (throwable instanceof ConnectException) {
            return createErrorFromExceptionIndicatingNoInternetConnection(throwable);

        } else if (throwable instanceof IOException) {
            return createErrorFromIOException(IOException.class.cast(throwable));

        } else if (throwable != null) {
            return createErrorFromThrowable(throwable);

        } else {
            return createUnknownError();
        }
    }

    /**
     * Error takes code, message, then user-friendly text. Normally the localized resource text is
     * the user-friendly part and the given message is the technical part. For UNKNOWN with a
     * non-empty message the two swap, so the server's own text is what the user sees. Example:
     * header code 9999 with message "Quota rule violated" maps to UNKNOWN, and the user sees
     * "Quota rule violated". A null message counts as empty in TextUtils.isEmpty, so it takes the
     * normal branch.
     */
    private Error createError(MailApiError mailApiError, String message) {
        if(MailApiError.UNKNOWN.equals(mailApiError) && !TextUtils.isEmpty(message)) {
            return new Error(mailApiError.code, context.getString(mailApiError.stringResourceId), message);    
        }
        return new Error(mailApiError.code, message, context.getString(mailApiError.stringResourceId));
    }

    /**
     * An HTTP error without a usable X-Error-Code header, or with no response at all, becomes
     * INVALID_RESPONSE.
     */
    private Error createErrorFromHttpException(HttpException e) {
        Response<?> response = e.response();
        if (response != null) {
            Optional<Error> extractedError = tryToExtractFromHeaders(response);
            if (extractedError.isPresent()) {
                return extractedError.get();
            }

            // if no data can be extracted from response we return an "invalid response" error
            return createError(MailApiError.INVALID_RESPONSE, "Data could not be extracted from HttpException.");
        } else {
            // if no data can be extracted from response we return an "invalid response" error
            return createError(MailApiError.INVALID_RESPONSE, "Data could not be extracted from HttpException.");
        }
    }

    private Error createErrorFromJsonMappingException(JsonMappingException e) {
        return createError(MailApiError.JSON_PARSING, e.getMessage());
    }

    private Error createErrorFromExceptionIndicatingNoInternetConnection(Throwable throwable) {
        return createError(MailApiError.OFFLINE, throwable.getMessage());
    }

    private Error createErrorFromIOException(IOException e) {
        return createError(MailApiError.CONNECTION, e.getMessage());
    }

    private Error createErrorFromThrowable(Throwable throwable) {
        return createError(MailApiError.GENERIC_THROWABLE, throwable.getMessage());
    }

    /**
     * Passes an empty message, so the UNKNOWN special case in createError does not apply and the
     * user sees the localized unknown-error text.
     */
    private Error createUnknownError() {
        return createError(MailApiError.UNKNOWN, "");
    }


    private Optional<Error> tryToExtractFromHeaders(Response<?> response) {

        Headers headers = response.headers();

        // A missing header gives null, and Integer.valueOf(null) throws NumberFormatException, so
        // a missing header and a non-numeric value both end as absent.
        Optional<Integer> errorCode = tryParseInt(headers.get("X-Error-Code"));
        String errorMessage = headers.get("X-Error-Message");

        if (errorCode.isPresent()) {
            // Codes not listed in MailApiError resolve to UNKNOWN; errorMessage may be null, and
            // Error stores it as "".
            return Optional.of(createError(MailApiError.valueOf(errorCode.get()), errorMessage));
        } else {
            return Optional.absent();
        }
    }

    private static Optional<Integer> tryParseInt(String value) {
        try {
            return Optional.of(Integer.valueOf(value));
        } catch (NumberFormatException e) {
            return Optional.absent();
        }
    }

}
