package de.elnonix.dagger2;

/**
 * Anything that owns a Dagger component: the application, an activity, a fragment, a service.
 * ComponentFinder asks holders for their component while it walks up from a child.
 */
public interface ComponentHolder<C> {

    /**
     * May return null while the holder has not built its component yet; ComponentFinder then
     * goes on to the holder's parent.
     */
    C getComponent();
}
