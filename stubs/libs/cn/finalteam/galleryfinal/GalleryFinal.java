/*
 * Stand-in for the cn.finalteam GalleryFinal image-picker library, which no registry serves: only the
 * members this app calls. There is no picker screen here: the picker "chooses" the
 * pictures (.png, .jpg, .jpeg, by file name) of the folder named by the system property
 * galleryfinal.folder and hands them to the callback at once, on the calling thread: all of them up
 * to the max size for the multi picker, the first for the single picker. With the property unset,
 * the folder missing or holding no picture, the failure callback gets a message.
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GalleryFinal {
    public static final String FOLDER_PROPERTY = "galleryfinal.folder";

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        pick(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        pick(requestCode, config.getMaxSize(), callback);
    }

    private static void pick(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        String folder = System.getProperty(FOLDER_PROPERTY);
        if (folder == null || folder.isEmpty()) {
            callback.onHanlderFailure(requestCode, "No picture folder (" + FOLDER_PROPERTY + " is not set)");
            return;
        }
        File[] files = new File(folder).listFiles();
        List<File> images = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return a.getName().compareTo(b.getName());
                }
            });
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                    images.add(file);
                }
            }
        }
        if (images.isEmpty()) {
            callback.onHanlderFailure(requestCode, "No picture in " + folder);
            return;
        }
        List<PhotoInfo> result = new ArrayList<>();
        for (int i = 0; i < images.size() && i < maxSize; i++) {
            result.add(new PhotoInfo(images.get(i).getAbsolutePath()));
        }
        callback.onHanlderSuccess(requestCode, result);
    }
}
