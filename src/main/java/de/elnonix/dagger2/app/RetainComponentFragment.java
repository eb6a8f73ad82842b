package de.elnonix.dagger2.app;

import android.app.Fragment;
import android.os.Bundle;

import de.elnonix.dagger2.ComponentStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The framework-fragment twin of RetainComponentFragmentCompat, for activities that are no
 * FragmentActivity.
 */
public class RetainComponentFragment<C> extends Fragment implements ComponentStore<C> {

    private final Map<String, C> components = new HashMap<String, C>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained, so the map survives activity recreation.
        setRetainInstance(true);
    }

    @Override
    public C getComponent(final String key) {
        return components.get(key);
    }

    @Override
    public void setComponent(final String key, final C component) {
        // Null removes the key, which destroyComponent relies on.
        if (component == null) {
            components.remove(key);
        } else {
            components.put(key, component);
        }
    }

    @Override
    public void onDestroy() {
        // Only when the activity finally finishes: all its components go with it.
        components.clear();
        super.onDestroy();
    }
}
