/*
 * Resource type for share screens; it adds no members to BaseResources.
 */
package de.pelrenor.debitel.cloud.android.ui.shares;

import de.pelrenor.debitel.cloud.android.ui.BaseResources;

public interface ShareResources extends BaseResources {
}
