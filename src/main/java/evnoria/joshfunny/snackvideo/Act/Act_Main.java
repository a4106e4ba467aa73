/*
 * Builds the main screen from act_main by adding one equal-width button per TABS entry to the tabs
 * row; each button replaces whatever fragment sits in the container with its own screen.
 */
package evnoria.joshfunny.snackvideo.Act;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import evnoria.joshfunny.snackvideo.Fragment.*;
import evnoria.joshfunny.snackvideo.R;

/**
 * Start activity: a button per screen over the one screen shown.
 */
public class Act_Main extends FragmentActivity {
    /**
     * This order fixes both the button order and the index passed to show: 0 love, 1 download, 2
     * photo, 3 video.
     */
    private static final int[] TABS = {R.string.tab_love, R.string.tab_download, R.string.tab_photo, R.string.tab_video};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        for (int i = 0; i < TABS.length; i++) {
            final int tab = i;
            // Each button is added with width 0, height -2 (wrap content) and weight 1, so the
            // four share the row evenly.
            Button button = new Button(this);
            button.setText(TABS[i]);
            button.setOnClickListener(v -> show(tab));
            ((LinearLayout) findViewById(R.id.tabs)).addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        }
        // Only on a fresh launch: after recreation the fragment manager restores the screen that
        // was shown, and calling show here would reset it to screen 0.
        if (savedInstanceState == null) show(0);
    }

    private void show(int tab) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, tab == 0 ? new Frag_LoveVideo()
                : tab == 1 ? new Frag_DownloadVideo() : tab == 2 ? new Frag_PhotoStatus() : new Frag_VideoStatus()).commit();
    }
}
