/*
 * Static setters that assign the headers view model and the file-importer view model into the
 * matching FilesFragment fields, one field per method, with no checks.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.ui.files.fileimport.FileImporterViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.headers.HeadersViewModel;

public final class FilesFragment_MembersInjector {
  public static void injectHeadersViewModel(FilesFragment instance,
      HeadersViewModel headersViewModel) {
    instance.headersViewModel = headersViewModel;
  }

  public static void injectFileImporterViewModel(FilesFragment instance,
      FileImporterViewModel fileImporterViewModel) {
    instance.fileImporterViewModel = fileImporterViewModel;
  }
}
