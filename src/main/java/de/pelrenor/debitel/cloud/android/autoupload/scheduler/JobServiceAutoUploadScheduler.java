/*
 * Registers JobScheduler jobs that run AutoUploadJobService when MediaStore's external image or
 * video collection, or any item beneath it, changes. Each media type has its own job id, so
 * scheduling and cancelling act on the photo and video jobs independently. rescheduleJobs
 * registers again only the types whose upload preference is on.
 */
package de.pelrenor.debitel.cloud.android.autoupload.scheduler;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadJobService;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;

/**
 * Content-URI triggers need API 24, which is why the factory returns this class only from that
 * level.
 */
@TargetApi(Build.VERSION_CODES.N)
public class JobServiceAutoUploadScheduler implements AutoUploadScheduler {
    private final Context applicationContext;

    public JobServiceAutoUploadScheduler(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public void schedulePhotoJob() {
        scheduleJob(JobType.PHOTO);
    }

    @Override
    public void cancelPhotoJob() {
        cancelJob(JobType.PHOTO);
    }

    @Override
    public void scheduleVideoJob() {
        scheduleJob(JobType.VIDEO);
    }

    @Override
    public void cancelVideoJob() {
        cancelJob(JobType.VIDEO);
    }

    /**
     * Only schedules jobs: a type whose preference is off is not cancelled here, so any job
     * already registered for it remains.
     */
    @Override
    public void rescheduleJobs() {
        DefaultPreferences defaultPreferences = DefaultPreferences.getInstance(applicationContext);

        if (defaultPreferences.isPhotoUploadActive(applicationContext)) {
            schedulePhotoJob();
        }

        if (defaultPreferences.isVideoUploadActive(applicationContext)) {
            scheduleVideoJob();
        }
    }

    private void scheduleJob(JobType jobType) {
        JobScheduler scheduler = (JobScheduler) applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // Scheduling with an id that is already registered replaces that job, so repeated calls
        // keep one job per type.
        JobInfo jobInfo = new JobInfo
                .Builder(jobType.id,
                new ComponentName(applicationContext, AutoUploadJobService.class))
                .addTriggerContentUri(new JobInfo.TriggerContentUri(jobType.contentUri, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS))
                .build();

        scheduler.schedule(jobInfo);
    }

    private void cancelJob(JobType jobType) {
        JobScheduler scheduler = (JobScheduler) applicationContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(jobType.id);
    }

    /**
     * Ids 1 and 2 must differ, because the scheduler identifies each job by its id.
     */
    private enum JobType {
        PHOTO(1, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
        VIDEO(2, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        public final int id;
        public final Uri contentUri;

        JobType(int id, Uri contentUri) {
            this.id = id;
            this.contentUri = contentUri;
        }
    }
}
