/*
 * Lets callers turn the photo and video upload jobs on, off, or back on as a set.
 */
package de.pelrenor.debitel.cloud.android.autoupload.scheduler;

public interface AutoUploadScheduler {
    void schedulePhotoJob();
    void cancelPhotoJob();
    void scheduleVideoJob();
    void cancelVideoJob();
    void rescheduleJobs();
}
