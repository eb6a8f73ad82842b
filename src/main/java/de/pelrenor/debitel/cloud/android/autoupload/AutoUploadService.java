/*
 * Intent service that hands each queued upload intent to the injected handler on its worker
 * thread. startAutoUpload is how the pre-N receiver enqueues work for it.
 */
package de.pelrenor.debitel.cloud.android.autoupload;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import de.elnonix.dagger2.app.DaggerIntentService;
import de.pelrenor.debitel.cloud.android.dagger.components.AutoUploadServiceComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.DaggerAutoUploadServiceComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.AutoUploadServiceModule;

import javax.inject.Inject;

public class AutoUploadService extends DaggerIntentService<AutoUploadServiceComponent, CloudApplicationComponent> {

    @Inject
    AutoUploadHandler autoUploadHandler;

    public AutoUploadService() {
        super(AutoUploadService.class.getSimpleName());
        // If the process dies while an intent is being handled, the system restarts the service
        // and delivers that intent again.
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this off the main thread and handles one intent at a time, so the
        // handler may block.
        autoUploadHandler.handle(intent);
    }

    @Override
    protected void onInject(AutoUploadServiceComponent component) {
        component.inject(this);
    }

    @Override
    protected AutoUploadServiceComponent setupComponent(CloudApplicationComponent applicationComponent) {
        return DaggerAutoUploadServiceComponent.builder()
                .cloudApplicationComponent(applicationComponent)
                .autoUploadServiceModule(new AutoUploadServiceModule())
                .build();
    }

    /**
     * Only the action and data are copied; extras and flags of the incoming intent are dropped.
     * The explicit component routes the copy to this service.
     */
    public static void startAutoUpload(Context context, Intent intent) {
        Intent newIntent = new Intent(context, AutoUploadService.class);
        newIntent.setAction(intent.getAction());
        newIntent.setData(intent.getData());
        context.startService(newIntent);
    }

    public static void dismissPermissionNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 300 must match the id under which the notification was posted, or nothing is
        // cancelled.
        mNotificationManager.cancel(300);
    }
}
