/*
 * Job run on Android N and later when watched media content changes. If an account exists, it
 * turns each triggered content URI into a new-picture or new-video intent. Intents whose upload
 * preference is on go to the injected handler, and then the scheduler is asked to schedule the
 * jobs again. Without an account, it cancels both the photo and the video job. All work happens
 * synchronously inside onStartJob.
 */
package de.pelrenor.debitel.cloud.android.autoupload;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.dagger.app.DaggerJobService;
import de.pelrenor.debitel.cloud.android.dagger.components.AutoUploadJobServiceComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.DaggerAutoUploadJobServiceComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.AutoUploadJobServiceModule;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.N)
public class AutoUploadJobService extends DaggerJobService<AutoUploadJobServiceComponent, CloudApplicationComponent> {

   @Inject
    AutoUploadScheduler autoUploadScheduler;

    @Inject
    AccountAccessor accountAccessor;

    @Inject
    DefaultPreferences defaultPreferences;

    @Inject
    AutoUploadHandler autoUploadHandler;

    @Override
    public boolean onStartJob(JobParameters params) {

        // Without an account nothing is uploaded, and the jobs are cancelled instead of
        // rescheduled, so they stop firing until something schedules them again.
        if (accountAccessor.hasAccount()) {
            handleTriggeredContentUris(params.getTriggeredContentUris());
            // Content-trigger jobs fire once per scheduling, so rescheduling after each run keeps
            // later media changes being reported.
            autoUploadScheduler.rescheduleJobs();
        }
        else {
            cancelAllAutoUploadJobs();
        }

        // Because the handler calls above have already returned, there is nothing left running
        // that would need jobFinished.
        return false; // Answers the question: "Has there still work to do?" -> No!
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the system not to retry the interrupted job.
        return false;
    }

    private void cancelAllAutoUploadJobs() {
        autoUploadScheduler.cancelPhotoJob();
        autoUploadScheduler.cancelVideoJob();
    }

    private void handleTriggeredContentUris(Uri[] contentUris) {
        // The system can report no URIs; then nothing is handled here, but onStartJob still
        // reschedules.
        if (contentUris == null) {
            return;
        }
        for (Uri contentUri : contentUris) {
            Optional<Intent> autoUploadServiceIntent = tryToCreateAutoUploadServiceIntent(contentUri);

            if (autoUploadServiceIntent.isPresent()) {
                autoUploadHandler.handle(autoUploadServiceIntent.get());
            }
        }
    }

    private Optional<Intent> tryToCreateAutoUploadServiceIntent(Uri contentUri) {
        Intent autoUploadServiceIntent = null;

        for (AutoUploadType autoUploadType : AutoUploadType.values()) {
            if (autoUploadType.isContentUriOfThisType(contentUri)) {
                if (isAutoUploadEnabled(autoUploadType)) {
                    autoUploadServiceIntent = autoUploadType.createAutoUploadServiceIntent(contentUri);
                    break;
                }
            }
        }
        return Optional.fromNullable(autoUploadServiceIntent);
    }

    /**
     * Both enum values are covered by the switch, so the false default only survives when the
     * preference itself is off.
     */
    private boolean isAutoUploadEnabled(AutoUploadType autoUploadType) {
        boolean isAutoUploadActive = false;

        switch (autoUploadType) {
            case PHOTO:
                isAutoUploadActive = defaultPreferences.isPhotoUploadActive(getApplicationContext());
                break;
            case VIDEO:
                isAutoUploadActive = defaultPreferences.isVideoUploadActive(getApplicationContext());
                break;
        }
        return isAutoUploadActive;
    }

    @Override
    protected void onInject(AutoUploadJobServiceComponent component) {
        component.inject(this);
    }

    @Override
    protected AutoUploadJobServiceComponent setupComponent(CloudApplicationComponent applicationComponent) {
        return DaggerAutoUploadJobServiceComponent.builder()
                .cloudApplicationComponent(applicationComponent)
                .autoUploadJobServiceModule(new AutoUploadJobServiceModule())
                .build();
    }

    /**
     * Maps each media kind to the MediaStore collection whose URIs it claims and to the action its
     * upload intent carries. The order of values() decides which type is tested first.
     */
    private enum AutoUploadType {
        PHOTO(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "android.hardware.action.NEW_PICTURE"),
        VIDEO(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "android.hardware.action.NEW_VIDEO");

        private final String contentUriPrefix;
        private final String intentAction;

        AutoUploadType(Uri uri, String intentAction) {
            // The URI is turned into a string once, so each check is a plain string prefix
            // comparison.
            this.contentUriPrefix = uri.toString();
            this.intentAction = intentAction;
        }

        public boolean isContentUriOfThisType(Uri contentUri) {
            return contentUri.toString().startsWith(contentUriPrefix);
        }

        public Intent createAutoUploadServiceIntent(Uri contentUri) {
            return new Intent(intentAction, contentUri);
        }
    }
}
