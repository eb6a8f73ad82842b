/*
 * Dagger subcomponent that injects dependencies into a PersonalDataFragment.
 */
package de.pelrenor.debitel.cloud.android.ui.data;

import dagger.Subcomponent;

import de.pelrenor.debitel.cloud.android.fragments.PersonalDataFragment;

@Subcomponent
public interface PersonalDataComponent {

    void inject(PersonalDataFragment target);
}
