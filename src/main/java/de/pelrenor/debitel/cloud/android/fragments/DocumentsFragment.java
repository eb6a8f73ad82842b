/*
 * Shows the documents file list, newest first, with a guided tour and a screen-view event for
 * tracking. The device's rear camera is checked once on attach. Only when one exists does the
 * empty state offer a link that starts the document scanner at the root folder. That link first
 * asks for the camera permission, and the permission callback starts the scanner if access was
 * granted, or else shows a message.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.documents.ScanDocumentActivity;
import de.pelrenor.debitel.cloud.android.activities.tour.DocumentTourActivity;
import de.pelrenor.debitel.cloud.android.utils.CameraUtil;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.IntentUtils;
import de.pelrenor.debitel.cloud.android.utils.PermissionsHelper;
import de.pelrenor.debitel.cloud.android.utils.Utils;

public class DocumentsFragment extends FileTypeFragment {

  /**
   * This request code connects the permission prompt started from the empty-state link with its
   * result in onRequestPermissionsResult.
   */
  private static final int PERMISSIONS_REQUEST_CAMERA_SCANNER = 113;

  private boolean mHasRearCamera;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The result is cached here so that setupEmptyStateView can decide whether to offer the
    // scanner link.
    mHasRearCamera = CameraUtil.hasRearFacingCamera();
  }

  @Override
  public void onResume() {
    super.onResume();
    tracker.trackScreenView(getActivity(), R.string.track_page_docs);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    IntentUtils.startTourForFragment(this, DocumentTourActivity.class);
  }

  @Override
  public void showEmptyStateView() {
    // intentionally does nothing
  }

  @Override
  public void setupEmptyStateView() {
    mEmptyStateBackgroundImage.setImageResource(R.drawable.bg_empty_documents);
    mEmptyStateTitle.setText(R.string.documents_is_empty_title);
    mEmptyStateDescription.setText(R.string.documents_is_empty_desc);
    mEmptyStateDescription.setVisibility(View.VISIBLE);
    mEmptyStateHeaderUp.setVisibility(View.GONE);

    if (mHasRearCamera) {
      mEmptyStateMoreInformation.setVisibility(View.VISIBLE);
      mEmptyStateMoreInformation.setText(R.string.documents_is_empty_more_info);
      mEmptyStateMoreInformation.setGravity(Gravity.CENTER_HORIZONTAL);
      mEmptyStateMoreInformation.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          tracker.trackClick(R.array.track_xx_empty_state_doc);
          // If the permission is already granted the scanner starts at once. Otherwise a prompt is
          // shown and the scanner is started later from onRequestPermissionsResult.
          boolean canStart = PermissionsHelper.checkAndRequestPermission(
                  DocumentsFragment.this,
                  Manifest.permission.CAMERA,
                  PERMISSIONS_REQUEST_CAMERA_SCANNER
          );
          if (canStart) {
              startActivity(ScanDocumentActivity.getLaunchIntent(
                      getActivity(),
                      FileContext.getRootContext(getContext())));
          }
        }
      });
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if(requestCode == PERMISSIONS_REQUEST_CAMERA_SCANNER) {
      // An empty result array, which happens when the prompt is interrupted, counts as a denial.
      // Any value other than PERMISSION_DENIED in the first slot counts as granted.
      if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
        startActivity(
                ScanDocumentActivity.getLaunchIntent(
                        getActivity(),
                        FileContext.getRootContext(getContext())
                ));
      } else {
        // The message is shown only while the fragment is still attached to its activity.
        if (isAdded()) {
          Utils.showMessage(getActivity(), R.string.error_scanner_no_camera_permission);
        }
      }
    }
  }

  @Override
  @NonNull
  public String getDbQuerySortOrder() {
    // Sorting by last_modified descending puts the most recently changed documents first.
    return "last_modified DESC";
  }

}
