/*
 * Dagger component interface with one method that injects a LoginActivity's members.
 */
package de.pelrenor.debitel.cloud.android.ui.login;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.activities.LoginActivity;

@Component
public interface LoginComponent {

    void inject(LoginActivity loginActivity);

}
