/*
 * Fetches the account's storage quota and stores it in preferences, blocking until the quota
 * stream ends. QuotaObserver writes each quota it receives; on a stream error it records the error
 * and sets a fallback text. doStep then takes that error and rethrows it, so the catch block
 * counts it as an auth or IO failure and raises a PlanException that stops the plan. The fallback
 * text is written only while the stored quota is invalid, so a valid quota already in preferences
 * is kept. cancelStep disposes the one observer the instance owns.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import android.content.Context;
import android.content.SyncStats;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.QuotaInfo;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.Quota;

import io.reactivex.observers.DisposableObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuotaStep implements PlanStep {

	private static final Logger LOG = LoggerFactory.getLogger("sync_step_quota");

	private final MailApi mailApi;

	private final CloudPreferences preferences;

	private final ErrorResolver errorResolver;

	/**
	 * Built once: the first string resource is the format pattern and the second is its argument.
	 */
	private final String quotaFetchErrorText;

	/**
	 * Kept in a field so that cancelStep can dispose the subscription that doStep is blocking on.
	 */
	private final DisposableObserver<QuotaInfo> observer;

	public QuotaStep(Context context, MailApi mailApi, CloudPreferences preferences,
			ErrorResolver errorResolver) {
		this.mailApi = mailApi;
		this.preferences = preferences;

		this.quotaFetchErrorText = String.format(
				context.getString(R.string.could_not_be_fetched),
				context.getString(R.string.preferences_storage));

		this.observer = new QuotaObserver(preferences, quotaFetchErrorText);

		this.errorResolver = errorResolver;

	}

	@Override
	public void doStep(SyncStats stats) throws PlanException {
		try {
			// blockingSubscribe runs the callbacks on this thread and returns once the stream
			// completes, fails or is disposed.
			mailApi.getQuota().blockingSubscribe(observer);
			// takeError clears the field, so each error is reported once.
			final Throwable error = ((QuotaObserver) observer).takeError();
			if (error != null) {
				// Throwables that are not Exceptions, such as Errors, are wrapped so that the
				// single catch below handles them too.
				throw error instanceof Exception ? (Exception) error : new RuntimeException(error);
			}

			++stats.numEntries;
		}
		catch (Exception e) {
			LOG.error(e.getClass().getSimpleName(), e);

			// Invalid credentials count as an auth exception; every other failure, including
			// wrapped errors, counts as an IO exception.
			if (errorResolver.createError(e).areCredentialsInvalid()) {
				++stats.numAuthExceptions;
			}
			else {
				++stats.numIoExceptions;
			}
			// Repeated here so that failures raised outside the observer, for example by getQuota
			// itself, also leave the fallback text.
			setQuotaErrorText(preferences, quotaFetchErrorText);
			throw new PlanException(e, false, false);
		}
	}

	@Override
	public void cancelStep() {
		if (!observer.isDisposed()) {
			observer.dispose();
		}
	}

	private static void setQuotaErrorText(CloudPreferences preferences, String alternativeText) {

		final Quota quota = preferences.getQuota();
		// A valid stored quota is left as it is, so the text replaces only a quota that is missing
		// or invalid.
		if (!quota.isValid()) {
			quota.alternativeText = alternativeText;
			preferences.setQuota(quota);
		}
	}

	private static class QuotaObserver extends DisposableObserver<QuotaInfo> {

		private final CloudPreferences preferences;

		private final String quotaFetchErrorText;

		/**
		 * With blockingSubscribe, onError runs on the doStep thread, so doStep reads this field
		 * without synchronisation.
		 */
		private Throwable error;

		public QuotaObserver(CloudPreferences preferences, String quotaFetchErrorText) {
			this.preferences = preferences;
			this.quotaFetchErrorText = quotaFetchErrorText;
		}

		@Override
		public void onNext(QuotaInfo quotaInfo) {
			// A fresh Quota is built from the files part of the response, with bytesTotal stored
			// as deposit.
			final Quota quota = new Quota();
			quota.used = quotaInfo.filesQuota.bytesUsed;
			quota.deposit = quotaInfo.filesQuota.bytesTotal;
			preferences.setQuota(quota);
		}

		@Override
		public void onError(Throwable e) {
			LOG.error(e.getClass().getSimpleName(), e);
			// With blockingSubscribe, a stream error arrives here instead of being thrown.
			// It is kept so doStep can count it and raise a PlanException.
			error = e;
			setQuotaErrorText(preferences, quotaFetchErrorText);
		}

		private Throwable takeError() {
			final Throwable e = error;
			error = null;
			return e;
		}

		@Override
		public void onComplete() {
			// Nothing needs doing
		}
	}
}
