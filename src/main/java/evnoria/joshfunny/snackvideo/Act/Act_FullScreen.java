/*
 * Plays one video full screen: the starting intent's "title" extra becomes the window title, and
 * its "video" extra, a file path or a URL, goes to the VideoView, which starts at once.
 */
package evnoria.joshfunny.snackvideo.Act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import evnoria.joshfunny.snackvideo.R;

public class Act_FullScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_full_screen);
        setTitle(getIntent().getStringExtra("title"));
        VideoView vv_video = findViewById(R.id.vv_video);
        vv_video.setVideoPath(getIntent().getStringExtra("video"));
        vv_video.start();
    }
}
