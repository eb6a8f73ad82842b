/*
 * Decides from sets of selected, folder and already shared ids whether a selection may be shared:
 * exactly one id, which for folder sharing must also be a folder id, and which must not already be
 * shared.
 */
package de.pelrenor.debitel.cloud.android.utils;

import com.google.common.collect.Sets;

import java.util.Set;

public class ShareHelper {

    private ShareHelper() {
        // Prevents instantiation
    }

    public static boolean canShareFolder(Set<Long> selection, Set<Long> sharedIds, Set<Long> folderIds) {
        return isOnlyOneElement(selection) && isAllFolders(selection, folderIds) && isAllowedToShare(selection, sharedIds);
    }

    public static boolean canShareLink(Set<Long> selection, Set<Long> sharedIds) {
        return isOnlyOneElement(selection) && isAllowedToShare(selection, sharedIds);
    }

    public static boolean isOnlyOneElement(Set<Long> selection) {
        return selection.size() == 1;
    }

    public static boolean isAllFolders(Set<Long> selection, Set<Long> folderIds) {
        return folderIds.containsAll(selection);
    }

    public static boolean isAllowedToShare(Set<Long> selection, Set<Long> sharedIds) {
        // True when no selected id is in sharedIds; an empty selection also passes here, so the
        // callers also require isOnlyOneElement.
        return Sets.intersection(selection, sharedIds).isEmpty();
    }
}
