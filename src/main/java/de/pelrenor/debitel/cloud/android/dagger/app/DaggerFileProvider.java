/*
 * FileProvider base that builds its Dagger component from the application's component on creation,
 * injects itself, then continues normal provider startup; getComponent exposes the built
 * component.
 */
package de.pelrenor.debitel.cloud.android.dagger.app;

import de.elnonix.content.exporter.FileProvider;
import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerFileProvider<C, AppC> extends FileProvider implements ComponentCreator<C, AppC>, ComponentHolder<C> {

	private C component;

	@Override
	public boolean onCreate() {
		// The null check keeps an already built component from being replaced.
		if (component == null) {
			AppC dependenciesComponent = ComponentFinder.findComponent(getContext().getApplicationContext());
			component = ComponentFinder.setupComponent(this, dependenciesComponent);
		}
		// Injection runs before super.onCreate, so injected fields are ready when provider startup
		// continues.
		onInject(component);
		return super.onCreate();
	}

	@Override
	public C getComponent() {
		return component;
	}

	protected abstract void onInject(C component);
}
