/*
 * Builds a fragment nested in another fragment inside an activity, then asks ComponentFinder for
 * the nearest component from the child, from a context wrapper and from the application context.
 * The activity holder starts with a null component, so the lookup first falls through to the
 * application. Once the field is set, the activity's value wins for every lookup except the one
 * from the application context.
 */
package de.elnonix.dagger2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import stubserver.CloudTestRunner;
import org.robolectric.annotation.Config;

/** A child finds the nearest component above it: its activity's if built, else the application's. */
@RunWith(CloudTestRunner.class)
@Config(application = ComponentFinderTest.HolderApplication.class)
public class ComponentFinderTest {

    public static class HolderApplication extends Application implements ComponentHolder<String> {
        @Override
        public String getComponent() {
            return "application component";
        }
    }

    public static class HolderActivity extends FragmentActivity implements ComponentHolder<String> {
        /**
         * Null until the test sets it, which stands for an activity whose component is not built
         * yet.
         */
        String component;

        @Override
        public String getComponent() {
            return component;
        }
    }

    @Test
    public void walksUpToTheHolderThatHasAComponent() {
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();
        Fragment parent = new Fragment();
        // commitNow attaches the parent at once, so the child can be added to its child manager
        // and the whole chain up to the activity exists before the lookup.
        activity.getSupportFragmentManager().beginTransaction().add(parent, "parent").commitNow();
        Fragment child = new Fragment();
        parent.getChildFragmentManager().beginTransaction().add(child, "child").commitNow();

        // The activity returns null, so the search goes past it to the application.
        assertEquals("application component", ComponentFinder.findComponent(child));

        activity.component = "activity component";
        assertEquals("activity component", ComponentFinder.findComponent(child));
        // A ContextWrapper around the activity still reaches the activity holder.
        assertEquals("activity component", ComponentFinder.findComponent(new ContextWrapper(activity)));
        // The application context has no activity above it, so only the application's component
        // can be found.
        assertEquals("application component", ComponentFinder.findComponent(activity.getApplicationContext()));
    }
}
