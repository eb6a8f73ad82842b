/*
 * JobService base that builds its service component from the application's component and injects
 * itself once, on first need. onCreate forces this early; later getComponent calls return the same
 * instance.
 */
package de.pelrenor.debitel.cloud.android.dagger.app;

import android.annotation.TargetApi;
import android.app.job.JobService;
import android.os.Build;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

@TargetApi(Build.VERSION_CODES.N)
public abstract class DaggerJobService<SC, AppC> extends JobService implements ComponentHolder<SC> {
	private SC serviceComponent;

	@Override
	public void onCreate() {
		super.onCreate();
		getComponent();
	}

	@Override
	public SC getComponent() {
		// Building lazily lets getComponent work whether or not onCreate has run; onInject runs
		// only on the first build.
		if (serviceComponent == null) {
			serviceComponent = setupComponent(ComponentFinder.findComponent(getApplication()));
			onInject(serviceComponent);
		}
		return serviceComponent;
	}

	protected abstract void onInject(SC serviceComponent);

	protected abstract SC setupComponent(AppC appComponent);
}
