/*
 * Gives an account-authenticator activity a Dagger component of type ActC through DaggerDelegate,
 * which keeps it across recreation. onCreate creates the delegate, lets the platform set up, then
 * passes the component to onInject.
 */
package de.elnonix.dagger2.app;

import android.accounts.AccountAuthenticatorActivity;
import android.os.Bundle;

import de.elnonix.dagger2.ComponentCreator;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerAccountAuthenticatorActivity<ActC, AppC> extends AccountAuthenticatorActivity
        implements ComponentCreator<ActC, AppC>, ComponentHolder<ActC> {

    private DaggerDelegate<ActC> daggerDelegate;

    @Override @SuppressWarnings("unchecked")
    protected void onCreate(final Bundle savedInstanceState) {
        // The delegate is assigned before super.onCreate so getComponent works during it, but the
        // component is fetched only afterward, once retained fragments are restored.
        daggerDelegate = new DaggerDelegate<ActC>(this, getComponentKeySuffix());
        super.onCreate(savedInstanceState);
        onInject(daggerDelegate.getComponent());
    }

    @Override public ActC getComponent() {
        return daggerDelegate.getComponent();
    }

    protected String getComponentKeySuffix() {
        return "";
    }

    protected abstract void onInject(ActC component);

}
