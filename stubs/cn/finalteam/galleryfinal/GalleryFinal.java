/*
 * Stand-in for the GalleryFinal picker, which no registry serves. There is no gallery or camera
 * screen: a pick hands back the image files given beforehand through setPickedFiles (those that
 * exist, at most as many as asked for; the camera takes one), through the callback on the main
 * thread. With none it reports the failure "no picture".
 */
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {
    private static volatile CoreConfig coreConfig;
    private static volatile List<String> pickedFiles = new ArrayList<>();

    private GalleryFinal() {
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Sets the image files the next picks hand back, in this order; null or empty means none. */
    public static void setPickedFiles(List<String> paths) {
        pickedFiles = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        pick(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        pick(requestCode, maxSize, callback);
    }

    private static void pick(final int requestCode, int maxSize, final OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        final List<PhotoInfo> result = new ArrayList<>();
        for (String path : pickedFiles) {
            if (result.size() >= maxSize) {
                break;
            }
            if (path != null && new File(path).isFile()) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(path);
                result.add(photo);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isEmpty()) {
                    callback.onHanlderFailure(requestCode, "no picture");
                } else {
                    callback.onHanlderSuccess(requestCode, result);
                }
            }
        });
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
