/*
 * Holds multi-choice state for preset folder names: a names array built once and a parallel
 * checked-flags array of equal length, initially all false.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder.preset;

import de.pelrenor.debitel.cloud.android.ui.files.folder.PresetFolders;

import java.util.ArrayList;

public class SelectPresetFoldersViewModel {

    private final CharSequence[] selectableFolderNames;
    private final boolean[] checkedItems;

    public SelectPresetFoldersViewModel() {
        selectableFolderNames = getPresetFolderNames();
        checkedItems = new boolean[selectableFolderNames.length];
    }

    /**
     * Names follow the declaration order of PresetFolders.values(), taking each constant's text.
     */
    private static CharSequence[] getPresetFolderNames() {
        PresetFolders[] presetFolders = PresetFolders.values();
        CharSequence[] names = new CharSequence[presetFolders.length];
        for(int i = 0; i < names.length; i++) {
            names[i] = presetFolders[i].text;
        }
        return names;
    }

    public CharSequence[] getSelectableFolderNames() {
        return selectableFolderNames;
    }

    /**
     * For example, names [A, B, C] with flags [true, false, true] yield [A, C].
     */
    public ArrayList<String> getSelectedFolderNames() {
        ArrayList<String> selectedFolderNames = new ArrayList<>(selectableFolderNames.length);
        for(int i = 0; i < checkedItems.length; i++) {
            if(checkedItems[i]) {
                selectedFolderNames.add(selectableFolderNames[i].toString());
            }
        }
        return selectedFolderNames;
    }

    public boolean hasCheckedItems() {
        for(boolean selected : checkedItems) {
            if(selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live array, not a copy, so writes through it change the selection directly.
     */
    public boolean[] getCheckedItems() {
        return checkedItems;
    }

    /**
     * An index outside 0 to length minus one throws ArrayIndexOutOfBoundsException.
     */
    public void setCheckedItem(int which, boolean isChecked) {
        checkedItems[which] = isChecked;
    }
}
