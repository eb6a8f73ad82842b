/*
 * Maps between layout resources, the tags their root views carry and the binding objects for them.
 * getDataBinder turns a layout id into a binding for an inflated view, and getLayoutId turns a
 * root tag back into that layout id, so the tags checked in both must agree. convertBrIdToString
 * names the two numeric binding ids. Unknown ids or tags give null, 0 or an exception rather than
 * a default binding. The class holds no state, so its methods may be called in any order.
 */
package android.databinding;

/**
 * Written by hand in place of the data-binding compiler's output: DataBindingUtil asks it for the
 * binding of an inflated layout, and ViewDataBinding reads TARGET_MIN_SDK when it loads. Each
 * layout with a binding has one case; a layout with several configurations picks its
 * implementation by the root view's tag.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    /**
     * Ids without a case fall through to null, so a layout that has no binding gives the caller
     * null instead of an exception.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case de.pelrenor.debitel.cloud.android.R.layout.activity_login:
                return de.pelrenor.debitel.cloud.android.databinding.ActivityLoginBinding.bind(view, bindingComponent);
            // Two configurations share this id, so the root's tag picks the class: the tag
            // "layout-xhdpi/activity_login_information_bottom_0" yields the Xhdpi implementation.
            // A missing tag throws RuntimeException and any other tag throws
            // IllegalArgumentException.
            case de.pelrenor.debitel.cloud.android.R.layout.activity_login_information_bottom: {
                final Object tag = view.getTag();
                if (tag == null) throw new java.lang.RuntimeException("view must have a tag");
                if ("layout/activity_login_information_bottom_0".equals(tag)) {
                    return new de.pelrenor.debitel.cloud.android.databinding.ActivityLoginInformationBottomBindingImpl(bindingComponent, view);
                }
                if ("layout-xhdpi/activity_login_information_bottom_0".equals(tag)) {
                    return new de.pelrenor.debitel.cloud.android.databinding.ActivityLoginInformationBottomBindingXhdpiImpl(bindingComponent, view);
                }
                throw new java.lang.IllegalArgumentException("The tag for activity_login_information_bottom is invalid. Received: " + tag);
            }
            case de.pelrenor.debitel.cloud.android.R.layout.layout_drawer_header:
                return new de.pelrenor.debitel.cloud.android.databinding.LayoutDrawerHeaderBinding(bindingComponent, view);
            case de.pelrenor.debitel.cloud.android.R.layout.fragment_personal_data:
                return new de.pelrenor.debitel.cloud.android.databinding.FragmentPersonalDataBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * Returns null for every layout id, so binding a layout from several root views is never
     * answered here.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root tag back to its layout id, giving the same id for both tags of
     * activity_login_information_bottom. A null or unknown tag yields 0, which is no resource id.
     */
    int getLayoutId(String tag) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_login_0":
                return de.pelrenor.debitel.cloud.android.R.layout.activity_login;
            case "layout/activity_login_information_bottom_0":
            case "layout-xhdpi/activity_login_information_bottom_0":
                return de.pelrenor.debitel.cloud.android.R.layout.activity_login_information_bottom;
            case "layout/layout_drawer_header_0":
                return de.pelrenor.debitel.cloud.android.R.layout.layout_drawer_header;
            case "layout/fragment_personal_data_0":
                return de.pelrenor.debitel.cloud.android.R.layout.fragment_personal_data;
        }
        return 0;
    }

    /**
     * The bindings use the ids as numbers (BR is not generated): 0 is "_all", 11 "viewModel".
     */
    String convertBrIdToString(int id) {
        // Any id other than these two yields null.
        switch (id) {
            case 0:
                return "_all";
            case 11:
                return "viewModel";
        }
        return null;
    }
}
