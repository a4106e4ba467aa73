/*
 * Gives the status screens one shared view: it inflates fragment_dowload_video, lays the list out
 * in two columns and fills an Adapt_DownloadVideo from getStatuses each time the view is created.
 */
package evnoria.joshfunny.snackvideo.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import evnoria.joshfunny.snackvideo.Adapter.Adapt_DownloadVideo;
import evnoria.joshfunny.snackvideo.Model.Status;
import evnoria.joshfunny.snackvideo.Model.StatusManager;
import evnoria.joshfunny.snackvideo.R;

/**
 * A two-column grid of the statuses that the subclass picks.
 */
public abstract class Frag_BaseStatus extends Fragment {
    /**
     * Called synchronously from onCreateView, so its work runs on the thread creating the view,
     * before the grid shows.
     */
    public abstract List<Status> getStatuses();

    public StatusManager getStatusManager() {
        // Returns a new manager on every call; it holds only its folder path, so no state is
        // shared between calls.
        return new StatusManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dowload_video, container, false);
        RecyclerView list = view.findViewById(R.id.rl_downloaded_video_list);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.setAdapter(new Adapt_DownloadVideo(getStatuses()));
        return view;
    }
}
