package de.pelrenor.debitel.cloud.android.utils.maps;

import java.util.HashMap;

public class StringKeyUnifiedHashMap<V> extends HashMap<String, V> {

    private final StringUnifier keyUnifier;

    public StringKeyUnifiedHashMap(StringUnifier keyUnifier) {
        this.keyUnifier = keyUnifier;
    }

    private String getUnifiedKey(Object key) {
        // A null key stays null and never reaches the unifier.
        return (key == null) ? null : keyUnifier.unify(key.toString());
    }

    @Override
    public V get(Object key) {
        return super.get(getUnifiedKey(key));
    }

    @Override
    public V put(String key, V value) {
        return super.put(getUnifiedKey(key), value);
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(getUnifiedKey(key));
    }
}
