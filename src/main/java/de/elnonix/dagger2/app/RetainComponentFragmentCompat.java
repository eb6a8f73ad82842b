/*
 * Support fragment that works as a key-to-component store surviving activity recreation.
 * DaggerDelegate adds one per activity and reads or writes entries by key.
 */
package de.elnonix.dagger2.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.elnonix.dagger2.ComponentStore;

import java.util.HashMap;
import java.util.Map;

public class RetainComponentFragmentCompat<C> extends Fragment implements ComponentStore<C> {

    private final Map<String, C> components = new HashMap<String, C>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the map alive across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public C getComponent(final String key) {
        return components.get(key);
    }

    @Override
    public void setComponent(final String key, final C component) {
        // Storing null deletes the entry, which is how DaggerDelegate drops a component.
        if (component == null) {
            components.remove(key);
        } else {
            components.put(key, component);
        }
    }

    @Override public void onDestroy() {
        // Runs only when the store itself is finally destroyed, emptying all entries at once.
        components.clear();
        super.onDestroy();
    }
}
