/*
 * Forwards selected errors from the Twig logging tree to a remote error log through MailApi.
 * rustle first filters the throwable. It then builds one Logging payload from the fixed app info,
 * a component chosen once in the constructor, the current account's username, a numeric code taken
 * from the HTTP response headers, and a message. That message is the formatted text followed by
 * either the HTTP details or a stack trace. The payload is built on the calling thread, and only
 * the send is subscribed on the io scheduler.
 */
package de.elnonix.mailapi.twig;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.google.common.base.Optional;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.configuration.ApiClient;
import de.elnonix.mailapi.configuration.Configuration;
import de.elnonix.mailapi.entities.Logging;
import de.elnonix.mailapi.properties.ApplicationInfo;
import de.elnonix.mailapi.security.AccountAccessor;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.elnonix.twig.BaseLeaf;
import de.elnonix.twig.Twig;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import okhttp3.Headers;

import retrofit2.HttpException;
import retrofit2.Response;

public class GraylogLeaf extends BaseLeaf {
    private final MailApi mailApi;
    private final ApplicationInfo applicationInfo;
    private final Logging.Component component;
    private final AccountAccessorProvider accountAccessorProvider;

    public GraylogLeaf(MailApi mailApi, ApplicationInfo applicationInfo, Configuration config, AccountAccessorProvider accountAccessorProvider) {
        this.mailApi = mailApi;
        this.applicationInfo = applicationInfo;
        // The component is CLOUD for either of the two cloud API clients checked here and MAIL for
        // every other client, and it stays fixed for the life of this leaf.
        this.component = config.apiClient == ApiClient.FREENET_CLOUD || config.apiClient == ApiClient.PELRENOR_CLOUD ? Logging.Component.CLOUD : Logging.Component.MAIL;
        this.accountAccessorProvider = accountAccessorProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rustle(Twig.LeafPriority priority, Throwable throwable, String message, Object... args) {
        // Priority is never consulted; only the throwable's type and status decide, so a message
        // logged without a throwable is never sent.
        if (shouldErrorBeSentToGraylog(throwable)) {
            // Both subscriber callbacks are empty, so neither a successful nor a failed send
            // produces any further output through this leaf.
            mailApi
                    .sendErrorLog(createLoggingPayload(throwable, message, args))
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    private boolean shouldErrorBeSentToGraylog(Throwable throwable) {
        // errors sent to graylog:
        // - http 405 and above
        // - http 403
        // - JsonMappingException

        if (throwable instanceof HttpException) {
            HttpException httpException = HttpException.class.cast(throwable);
            int status = httpException.code();
            // Status 403 and every status from 405 up, e.g. 500, are sent; 404 and anything below
            // 403, such as 400 or 401, are not.
            return status >= 405 || status == 403;
        } else if (throwable instanceof JsonMappingException) {
            return true;
        } else {
            return false;
        }
    }

    private Logging createLoggingPayload(Throwable t, String formatter, Object[] args) {
        String account = getAccount();
        int code = getCodeFromThrowable(t);
        return new Logging(applicationInfo, component, account, code, buildLogMessage(t, formatter, args));
    }

    private String getAccount() {
        // blockingFirst holds the thread that called rustle until the provider emits its first
        // value; with no account present the username is an empty string.
        Optional<AccountAccessor> maybeAccountAccessor = accountAccessorProvider.getCurrentAccount().blockingFirst();
        return maybeAccountAccessor.isPresent() ? maybeAccountAccessor.get().getUsername() : "";
    }

    private int getCodeFromThrowable(Throwable throwable) {
        // -1 is kept for non-HTTP throwables, for HTTP errors without a response, and for header
        // values that do not parse.
        int retVal = -1;

        if (throwable instanceof HttpException) {
            Response<?> response = HttpException.class.cast(throwable).response();
            if (response != null) {
                retVal = tryToExtractFromHeaders(response);
            }
        }

        return retVal;
    }

    private int tryToExtractFromHeaders(Response<?> response) {
        Headers headers = response.headers();
        try {
            // A missing header makes get return null, and Integer.valueOf(null) throws
            // NumberFormatException, so both absence and a value like "abc" yield -1, while "42"
            // yields 42.
            return Integer.valueOf(headers.get("X-Error-Code"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String buildLogMessage(Throwable t, String formatter, Object[] args) {
        StringBuilder message = new StringBuilder();
        // Locale.ENGLISH keeps number formatting independent of the device language, so "%.1f"
        // with 1.5 gives "1.5" rather than "1,5".
        message.append(String.format(Locale.ENGLISH, formatter, args));

        if (t instanceof HttpException) {
            HttpException httpException = HttpException.class.cast(t);
            appendHttpResponseData(message, httpException);
        } else {
            appendStackTrace(message, t);
        }

        return message.toString();
    }

    private void appendHttpResponseData(StringBuilder message, HttpException httpException) {
        message.append("\nStatus code: ");
        message.append(httpException.code());
        Response<?> response = httpException.response();
        // HTTP errors carry the status code and body instead of a stack trace; if reading the body
        // throws, the message simply ends after the "Response:" line.
        if (response == null || response.errorBody() == null) {
            message.append("\nNo response body available.");
        } else {
            message.append("\nResponse:\n");
            try {
                message.append(response.errorBody().string());
            } catch (Exception ignored) {
            }
        }
    }

    private void appendStackTrace(StringBuilder message, Throwable t) {
        message.append("\n\n");
        message.append(getStackTraceString(t));
    }
}
