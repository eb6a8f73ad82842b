/*
 * Binds the pager and tab views of a SharesHostFragment from a given root view and clears them
 * again on unbind. It allows only one unbind for each binding.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.widget.ViewPager;

public class SharesHostFragment_ViewBinding implements Unbinder {
    private SharesHostFragment target;

    public SharesHostFragment_ViewBinding(final SharesHostFragment target, final View source) {
        this.target = target;

        // Throws if the view with the given id is missing or has another type; the text names the
        // field in that error.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        final SharesHostFragment target = this.target;
        // A second unbind finds target already null and throws instead of failing without notice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else{
            this.target = null;
            target.pager = null;
            target.tabLayout = null;
        }
    }
}
