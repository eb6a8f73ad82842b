package de.elnonix.dagger2;

/**
 * Keeps components by key, e.g. in a retained fragment, so they outlive a configuration change.
 */
public interface ComponentStore<C> {

    /**
     * @return the component stored under key, or null if there is none
     */
    C getComponent(String key);

    /**
     * Stores component under key; a null component removes the key.
     */
    void setComponent(String key, C component);
}
