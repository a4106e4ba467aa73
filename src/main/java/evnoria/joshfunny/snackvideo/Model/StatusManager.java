/*
 * Scans one fixed folder under external storage on every call. Each file with the wanted extension
 * becomes a Status holding its absolute path, its file name and a decoded preview bitmap.
 */
package evnoria.joshfunny.snackvideo.Model;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo (.jpg) and video (.mp4) statuses that WhatsApp keeps; none without its folder.
 */
public class StatusManager {
    private final File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    public List<Status> getPhotoStatuses() {
        return scan(".jpg");
    }

    public List<Status> getVideoStatuses() {
        return scan(".mp4");
    }

    private List<Status> scan(String extension) {
        List<Status> statuses = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles gives null for a missing or unreadable folder, which ends the loop with an
        // empty list; the order is whatever listFiles returns.
        for (int i = 0; files != null && i < files.length; i++) {
            String path = files[i].getAbsolutePath();
            // The match is case-sensitive, so a file named A.JPG is skipped.
            if (!path.endsWith(extension)) continue;
            Status status = new Status();
            status.setsVideo(path);
            status.setsVideoTitle(files[i].getName());
            // Photos are decoded at full size on the calling thread; either decoder may give null,
            // which shows as a blank cell.
            status.setbImagePreview(extension.equals(".jpg") ? BitmapFactory.decodeFile(path) : ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND));
            statuses.add(status);
        }
        return statuses;
    }
}
