/*
 * Mutable bean behind each list row: a path or URL, the title shown, and a preview bitmap that may
 * be null, each with a plain getter and setter.
 */
package evnoria.joshfunny.snackvideo.Model;

import android.graphics.Bitmap;

public class VideoDowload {
    private String sVideo;
    private String sVideoTitle;
    private Bitmap bImagePreview;

    public String getsVideo() {
        return sVideo;
    }

    public void setsVideo(String sVideo) {
        this.sVideo = sVideo;
    }

    public String getsVideoTitle() {
        return sVideoTitle;
    }

    public void setsVideoTitle(String sVideoTitle) {
        this.sVideoTitle = sVideoTitle;
    }

    public Bitmap getbImagePreview() {
        return bImagePreview;
    }

    public void setbImagePreview(Bitmap bImagePreview) {
        this.bImagePreview = bImagePreview;
    }
}
