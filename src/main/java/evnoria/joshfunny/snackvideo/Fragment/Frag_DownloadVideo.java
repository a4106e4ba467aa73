/*
 * Shows the videos found in a folder on external storage as a two-column grid, and opens a
 * full-screen activity for the tapped one. onCreateView first builds the views and the empty list
 * through init, then starts the background scan and attaches the adapter built on that same list.
 * The scan collects items into its own list off the main thread. onPostExecute then runs on the
 * main thread, copies them into the shared list and notifies the adapter. Clicks read the shared
 * list by position, so it must stay in step with what the adapter shows.
 */
package evnoria.joshfunny.snackvideo.Fragment;

import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import evnoria.joshfunny.snackvideo.Act.Act_FullScreen;
import evnoria.joshfunny.snackvideo.Adapter.Adapt_DownloadVideo;
import evnoria.joshfunny.snackvideo.Model.ItemClickSupport;
import evnoria.joshfunny.snackvideo.Model.VideoDowload;
import evnoria.joshfunny.snackvideo.R;

public class Frag_DownloadVideo extends Fragment {
    RecyclerView rl_downloaded_video_list;
    List<VideoDowload> list;
    Adapt_DownloadVideo adapter;
    /**
     * Reused across the scan; each loop pass assigns a new instance before adding it.
     */
    VideoDowload video;
    RelativeLayout progressbar;
    VideoView vv_video;
    ImageView iv_path;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dowload_video, container, false);

        init(view);


        // onPostExecute hands the scanned items to the list that the adapter below is built on.
        new LoginAsync().execute();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        adapter = new Adapt_DownloadVideo(list);
        rl_downloaded_video_list.setAdapter(adapter);
        rl_downloaded_video_list.setLayoutManager(gridLayoutManager);

        return view;
    }

    private void init(View view) {
        progressbar = view.findViewById(R.id.progressbar);
        // Must exist before the adapter is created and before the scan starts, since both use
        // this instance.
        list = new ArrayList<>();
        rl_downloaded_video_list = view.findViewById(R.id.rl_downloaded_video_list);
        // Position indexes list, the list given to the adapter; its path and title go to
        // Act_FullScreen as the extras "video" and "title".
        ItemClickSupport.addTo(rl_downloaded_video_list).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent intent = new Intent(getActivity(), Act_FullScreen.class);
                intent.putExtra("title", list.get(position).getsVideoTitle());
                intent.putExtra("video", list.get(position).getsVideo());

                startActivity(intent);
            }
        });
    }

    // Scans the MojVideos folder on external storage for downloaded videos
    public class LoginAsync extends AsyncTask<String, Integer, String> {
        /**
         * Filled off the main thread and merged into list only in onPostExecute, so the background
         * thread never touches the list the adapter reads.
         */
        List<VideoDowload> found = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... strings) {
            File imagePath = new File(Environment.getExternalStorageDirectory(), "MojVideos");
            if (imagePath.isDirectory()) {
                File files[] = imagePath.listFiles();
                for (int i = 0; i < files.length; i++) {
                    video = new VideoDowload();
                    video.setsVideo(files[i].getAbsolutePath());
                    // Title is the file name after the last slash with ".mp4" removed, e.g.
                    // /storage/MojVideos/clip.mp4 gives clip.
                    video.setsVideoTitle(files[i].getAbsolutePath().substring(files[i].getAbsolutePath().lastIndexOf("/") + 1).replace(".mp4", ""));
                    // The thumbnail bitmap is built here, off the main thread, at MINI_KIND size.
                    video.setbImagePreview(ThumbnailUtils.createVideoThumbnail(files[i].getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND));
                    found.add(video);
                }
            }
            // No result is returned, so onPostExecute gets null and logs the text "null".
            return null;
        }

        @Override
        public void onPostExecute(final String response) {
            super.onPostExecute(response);
            Log.e("Response", "" + response);
            progressbar.setVisibility(View.GONE);
            // Appends rather than replaces, so any items already in list stay.
            list.addAll(found);
            adapter.notifyDataSetChanged();
        }
    }
}
