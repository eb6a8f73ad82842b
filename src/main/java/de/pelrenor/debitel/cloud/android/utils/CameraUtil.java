package de.pelrenor.debitel.cloud.android.utils;

import android.hardware.Camera;

import com.google.common.base.Optional;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The little the document scanner needs of the device camera: finding and opening the rear facing
 * one and picking a preview size for it.
 */
@SuppressWarnings("deprecation")
public final class CameraUtil {

    private static final Logger LOG = LoggerFactory.getLogger("utils_camera");

    private CameraUtil() {
        // not meant to be instantiated
    }

    public static boolean hasRearFacingCamera() {
        return findRearFacingCameraId() >= 0;
    }

    /**
     * @return the id of the first rear facing camera, -1 if there is none
     */
    public static int findRearFacingCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        return -1;
    }

    /**
     * Absent when there is no rear camera or another app holds it.
     */
    public static Optional<Camera> openRearFacingCamera() {
        int id = findRearFacingCameraId();
        if (id < 0) {
            return Optional.absent();
        }
        try {
            return Optional.fromNullable(Camera.open(id));
        } catch (RuntimeException e) {
            LOG.error("camera {} could not be opened", id, e);
            return Optional.absent();
        }
    }

    /**
     * The supported size whose area is closest to the given one; null if the list is empty.
     */
    public static Camera.Size chooseSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        long wanted = (long) width * height;
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs((long) size.width * size.height - wanted) < Math.abs((long) best.width * best.height - wanted)) {
                best = size;
            }
        }
        return best;
    }
}
