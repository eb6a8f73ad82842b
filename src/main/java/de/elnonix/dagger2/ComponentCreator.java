package de.elnonix.dagger2;

/**
 * Builds a component C from the component P of its parent (the application component for an
 * activity, the activity component for a fragment). Injection itself is left to each base class's
 * onInject, which is protected and so cannot be declared here.
 */
public interface ComponentCreator<C, P> {

    C setupComponent(P parentComponent);
}
