/*
 * Robolectric tests that drive Act_Main through its tab buttons and read what each screen's list
 * shows. A local HttpServer from ApiServer, set as the HTTP proxy, answers the app's web requests
 * from a folder of empty files. Folders made on external storage feed the download and status
 * screens, and await idles the main looper until a condition holds.
 */
import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import evnoria.joshfunny.snackvideo.Act.*;
import evnoria.joshfunny.snackvideo.Fragment.*;
import evnoria.joshfunny.snackvideo.R;
import java.io.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The tall h900dp screen matters because rows reads only laid-out child views, so rows past the
 * bottom edge would be missed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class AppTest {
    Act_Main activity;

    static File files(String folder, String... names) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        for (String name : names) new File(dir, name).createNewFile();
        return dir;
    }

    /**
     * Checks up to 500 times with a 20 ms sleep after each failure, about 10 seconds in all,
     * idling the main looper first so that posted results are handled.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /**
     * Port 0 lets the system pick a free port. As proxy, the server receives every plain HTTP
     * request, and because it builds its URLs from the Host header, those URLs keep the host the
     * app asked for.
     */
    static HttpServer server(File videos) throws Exception {
        HttpServer server = ApiServer.start(videos, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        return server;
    }

    /**
     * AsyncTask work runs on the calling thread from here on, so loads finish before await starts
     * polling.
     */
    void open() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Act_Main.class).setup().get();
        await(() -> activity.findViewById(R.id.next_loading).getVisibility() == View.GONE);
    }

    // Shows screen 0 to 3 by its button; gives the rows that its list shows.
    List<String> rows(int tab) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
        await(() -> tab > 0 || activity.findViewById(R.id.next_loading).getVisibility() == View.GONE);
        return rows(activity.findViewById(tab > 0 ? R.id.rl_downloaded_video_list : R.id.recycle_view_popular_fragment));
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.tv_title);
            // An ad row is a bare TextView with no tv_title inside, so its own text is taken.
            rows.add(((TextView) (title == null ? list.getChildAt(i) : title)).getText().toString());
        }
        return rows;
    }

    /**
     * position is a child index, which equals the adapter position only while the list is scrolled
     * to the top.
     */
    Intent tap(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    // The app's start too (README). Without -Dvideos, the missing folders leave three screens empty.
    @Test
    public void start() throws Exception {
        String videos = System.getProperty("videos");
        // -Dvideos names a real folder of .mp4 files; without it, a folder holding one empty
        // clip.mp4 is served.
        server(videos == null ? files("api", "clip.mp4") : new File(videos));
        open();
        Class<?>[] screens = {Frag_LoveVideo.class, Frag_DownloadVideo.class, Frag_PhotoStatus.class, Frag_VideoStatus.class};
        for (int tab : new int[] {1, 2, 3, 0}) {
            List<String> rows = rows(tab);
            System.out.println(screens[tab].getSimpleName() + ": " + rows);
            assertEquals(View.GONE, activity.findViewById(tab > 0 ? R.id.progressbar : R.id.next_loading).getVisibility());
            assertEquals(screens[tab], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            if (videos == null) assertEquals(tab == 0 ? asList("clip") : asList(), rows);
        }
    }

    @Test
    public void onlineVideosDropFiveTitlesAndPutAnAdAfterEveryThirdOnLoadAndRefresh() throws Exception {
        // Arrays.sort compares File paths, so the upper-case A puts Aye Watan Aye Watan first; yet
        // the expected rows hold only a, b, c and d.
        HttpServer server = server(files("api", "b.mp4", "c.mp4", "Aye Watan Aye Watan.mp4", "a.mp4", "d.mp4"));
        open();
        RecyclerView list = activity.findViewById(R.id.recycle_view_popular_fragment);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refreshl_popular_fragment);
        // A load, a refresh, then a refresh that fails and keeps the list.
        for (int refresh = 0; refresh < 3; refresh++) {
            // The third pass stops the server so that the refresh fails, and the same rows must
            // remain.
            if (refresh == 2) server.stop(0);
            if (refresh > 0) activity.findViewById(R.id.button_try_again).performClick();
            await(() -> !swipe.isRefreshing());
            assertEquals(asList("a", "b", "c", "Ad", "d"), rows(list));
            // 4 videos plus 4/3 = 1 ad row at interval 3.
            assertEquals(5, list.getAdapter().getItemCount());
        }
        // Child 4 is d, after the ad row; the wrapper maps 4 to item 4 - 4/4 = 3, so the tap must
        // use the bound item and not the raw position.
        Intent play = tap(list, 4);
        assertEquals(Act_FullScreen.class.getName() + " d http://videos.example/d.mp4", play.getComponent().getClassName() + " " + play.getStringExtra("title") + " " + play.getStringExtra("video"));
    }

    @Test
    public void onlineVideosHaveNoAdRowsWhenOffline() throws Exception {
        server(files("api", "a.mp4", "b.mp4", "c.mp4"));
        // With no active network the expected rows have no ad, whereas a wrapper at interval 3
        // would give 3 + 3/3 = 4 rows.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open();
        assertEquals(asList("a", "b", "c"), rows(0));
    }

    @Test
    public void downloadsListTheFolderAndPlayTheTappedOne() throws Exception {
        File folder = files("MojVideos", "one.mp4", "two.mp4");
        open();
        List<Runnable> scan = new ArrayList<>();
        // From here on, AsyncTask work is collected instead of run, so that the scan can be
        // started by hand.
        ShadowPausedAsyncTask.overrideExecutor(scan::add);
        rows(1);
        RecyclerView list = activity.findViewById(R.id.rl_downloaded_video_list);
        scan.get(0).run();
        // The scan has run, but its result is posted to the main looper, so the list stays empty
        // until await idles it.
        assertEquals(0, list.getAdapter().getItemCount());
        await(() -> list.getChildCount() > 0);
        List<String> shown = rows(list);
        // Compared as a set because the folder's listing order is not fixed; the titles come
        // without .mp4.
        assertEquals("[one, two]", new TreeSet<>(shown).toString());
        Intent play = tap(list, 1);
        String expected = shown.get(1) + " " + new File(folder, shown.get(1) + ".mp4");
        assertEquals(expected, play.getStringExtra("title") + " " + play.getStringExtra("video"));
        Act_FullScreen player = Robolectric.buildActivity(Act_FullScreen.class, play).setup().get();
        assertEquals(expected, player.getTitle() + " " + shadowOf((VideoView) player.findViewById(R.id.vv_video)).getVideoPath());
    }

    @Test
    public void statusScreensShowTheirOwnKind() throws Exception {
        // d.txt must show on neither screen, and status titles keep their extension.
        files("WhatsApp/Media/.Statuses", "a.jpg", "b.jpg", "c.mp4", "d.txt");
        open();
        assertEquals("[a.jpg, b.jpg]", new TreeSet<>(rows(2)).toString());
        assertEquals(asList("c.mp4"), rows(3));
    }
}
