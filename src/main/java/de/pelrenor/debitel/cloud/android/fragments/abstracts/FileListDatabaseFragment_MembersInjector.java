/*
 * A static helper writes the supplied image loader directly into the fragment's field, without
 * checking it first.
 */
package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.download.ImageLoader;

public final class FileListDatabaseFragment_MembersInjector<FC, ActC> {

    public static <FC, ActC> void injectImageLoader(FileListDatabaseFragment<FC, ActC> instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }
}
