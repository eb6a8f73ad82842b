/*
 * Sets the tracker field of a ScannedDocumentFragment from a Provider, calling get() once per
 * injectMembers call. create wraps the provider, and injectTracker assigns the field on any given
 * instance.
 */
package de.pelrenor.debitel.cloud.android.fragments.documents;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import javax.inject.Provider;

public final class ScannedDocumentFragment_MembersInjector implements MembersInjector<ScannedDocumentFragment> {
  @Override
  public void injectMembers(ScannedDocumentFragment instance) {
    injectTracker(instance, tracker.get());
  }

  public static MembersInjector<ScannedDocumentFragment> create(Provider<Tracker> tracker) {
    return new ScannedDocumentFragment_MembersInjector(tracker);
  }

  public static void injectTracker(ScannedDocumentFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  private final Provider<Tracker> tracker;

  private ScannedDocumentFragment_MembersInjector(Provider<Tracker> tracker) {
    // This check runs only when Java assertions are enabled.
    assert tracker != null;
    this.tracker = tracker;
  }
}
