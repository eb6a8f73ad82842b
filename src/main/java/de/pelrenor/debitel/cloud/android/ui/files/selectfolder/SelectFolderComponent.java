/*
 * Dagger component, extending ActivityComponent, whose own method injects dependencies into
 * SelectFolderActivity.
 */
package de.pelrenor.debitel.cloud.android.ui.files.selectfolder;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.activities.SelectFolderActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;

@Component
public interface SelectFolderComponent extends ActivityComponent {
    void inject(SelectFolderActivity activity);
}
