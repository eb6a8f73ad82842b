/*
 * Module with no bindings, exposed as one shared static Instance.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

@dagger.Module
public class EmptyModule {

    public static final EmptyModule Instance = new EmptyModule();

}
