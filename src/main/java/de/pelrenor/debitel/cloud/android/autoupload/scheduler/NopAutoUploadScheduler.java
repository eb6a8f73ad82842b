/*
 * Implements every scheduler method as a no-op, for devices below API 24, where content-triggered
 * jobs are not scheduled.
 */
package de.pelrenor.debitel.cloud.android.autoupload.scheduler;

public class NopAutoUploadScheduler implements AutoUploadScheduler {
    @Override
    public void schedulePhotoJob() {
    }

    @Override
    public void cancelPhotoJob() {
    }

    @Override
    public void scheduleVideoJob() {
    }

    @Override
    public void cancelVideoJob() {
    }

    @Override
    public void rescheduleJobs() {
    }
}
