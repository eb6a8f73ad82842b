/*
 * Glide module base that injects itself from an app component of type AppC, found through
 * ComponentFinder for the given context, by handing it to the subclass's onInject.
 */
package de.elnonix.mailapi.dagger.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.mailapi.glide.ApiGlideModule;

public abstract class DaggerApiGlideModule<AppC> extends ApiGlideModule {
    private boolean didInject;

    @Override
    protected void setupComponentAndInject(Context context) {
        // The flag is set only after onInject returns. Injection therefore runs once per instance,
        // and a failed lookup is retried on the next call.
        if (!didInject) {
            onInject(ComponentFinder.<AppC>findComponent(context));
            didInject = true;
        }
    }

    protected @SuppressWarnings("unused")
    abstract void onInject(AppC component);

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }
}
