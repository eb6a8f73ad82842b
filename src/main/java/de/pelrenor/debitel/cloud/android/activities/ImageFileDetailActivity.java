/*
 * Shows, in a single ImageView, the image whose URI arrives as the launching intent's data.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;

public class ImageFileDetailActivity extends PinEnabledCloudActivity {

  @BindView(R.id.imageView) ImageView imageView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_detail);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    // The URI goes straight to the view, which decodes it on the main thread.
    Uri data = intent.getData();

    imageView.setImageURI(data);
  }

  /**
   * Injects through the activity component that the base class passes in.
   */
  @Override protected void onInject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  // task errors are ignored here
  @Override
  public void onTaskException(int taskId, Task task) {
  }
}
