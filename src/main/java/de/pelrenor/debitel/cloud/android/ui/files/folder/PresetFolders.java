/*
 * Defines ten fixed folders, each pairing a German display text with a folder icon drawable.
 * texts() exposes the display texts in declaration order.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder;

import com.google.common.collect.Iterables;

import de.pelrenor.debitel.cloud.android.R;

import java.util.Arrays;

public enum PresetFolders {
    CAR("Auto", R.drawable.ic_folder_auto),
    PROFESSION("Beruf", R.drawable.ic_folder_beruf),
    FAMILY("Familie", R.drawable.ic_folder_familie),
    FINANCE("Finanzen", R.drawable.ic_folder_finanzen),
    HEALTH("Gesundheit", R.drawable.ic_folder_gesundheit),
    PRIVATE("Privat", R.drawable.ic_folder_privat),
    TRAVEL("Reisen", R.drawable.ic_folder_reisen),
    SPORT("Sport", R.drawable.ic_folder_sport),
    CONTRACTS("Verträge", R.drawable.ic_folder_vertraege),
    ACCOMMODATION("Wohnen", R.drawable.ic_folder_wohnen);

    public final String text;
    public final int drawableResourceId;

    PresetFolders(String text, int drawableResourceId) {
        this.text = text;
        this.drawableResourceId = drawableResourceId;
    }

    /**
     * Returns a lazy Guava view over a fresh values() array, so each iteration reads the text
     * fields instead of a stored list.
     */
    public static Iterable<String> texts() {
        return Iterables.transform(Arrays.asList(values()), f -> f.text);
    }
}
