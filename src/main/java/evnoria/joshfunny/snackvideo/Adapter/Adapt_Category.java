/*
 * Shows DataItemMaster rows in the item_video cell that Adapt_DownloadVideo's Holder inflates.
 * Each thumbnail loads through the app-wide Volley queue, and a tap starts Act_FullScreen with the
 * row's name and video URL.
 */
package evnoria.joshfunny.snackvideo.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;

import evnoria.joshfunny.snackvideo.Act.Act_FullScreen;
import evnoria.joshfunny.snackvideo.ApplicationClass;
import evnoria.joshfunny.snackvideo.Model.DataItemMaster;

/**
 * Online videos: thumbnail and title; a tap plays that row's video full screen.
 */
public class Adapt_Category extends RecyclerView.Adapter<Adapt_DownloadVideo.Holder> {
    /**
     * The caller's list itself is kept, so changes to it appear once the adapter is notified.
     */
    private final ArrayList<DataItemMaster> list;
    private final Activity activity;

    public Adapt_Category(ArrayList<DataItemMaster> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public Adapt_DownloadVideo.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Adapt_DownloadVideo.Holder(parent);
    }

    @Override
    public void onBindViewHolder(Adapt_DownloadVideo.Holder holder, int position) {
        final DataItemMaster data = list.get(position);
        holder.tv_title.setText(data.name);
        // Cleared first, so that a recycled cell does not show the previous row's thumbnail while
        // the new request is pending.
        holder.iv_thumb.setImageBitmap(null);
        // A max width and height of 0 ask Volley for no downscaling, and RGB_565 uses 2 bytes per
        // pixel; with no error listener, a failed load leaves the cell blank.
        ApplicationClass.getInstance().addToRequestQueue(new ImageRequest(data.imgurl, holder.iv_thumb::setImageBitmap, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
        // The item bound here, not getAdapterPosition(), which counts ad rows once wrapped.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, Act_FullScreen.class).putExtra("title", data.name).putExtra("video", data.videourl)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
