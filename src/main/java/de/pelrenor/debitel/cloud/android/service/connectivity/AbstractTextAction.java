/*
 * Base for actions that act on a message: setText resolves a string resource through the stored
 * Context, and the subclass uses that text when doAction runs.
 */
package de.pelrenor.debitel.cloud.android.service.connectivity;

import android.content.Context;

public abstract class AbstractTextAction {

    protected String text;

    protected final Context context;

    public AbstractTextAction(Context context) {
        this.context = context;
    }

    public final void setText(int res) {
        text = context.getString(res);
    }

    public abstract void doAction();
}
