/*
 * Callbacks that report, by task id, a Bolts task that either completed or failed.
 */
package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import bolts.Task;

public interface TaskFragmentCallback {
    void onTaskComplete(int taskId, Task result);

    void onTaskException(int taskId, Task result);
}
