/*
 * Binds any list of VideoDowload or its subclasses, such as Status, to item_video cells. Holder is
 * public and static so that Adapt_Category reuses the same layout and view lookups.
 */
package evnoria.joshfunny.snackvideo.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import evnoria.joshfunny.snackvideo.Model.VideoDowload;
import evnoria.joshfunny.snackvideo.R;

/**
 * One cell per item, in list order: the preview (blank where there is none) and the title.
 */
public class Adapt_DownloadVideo extends RecyclerView.Adapter<Adapt_DownloadVideo.Holder> {
    /**
     * The wildcard lets a List<Status> be passed as it is; the constructor keeps that reference.
     */
    private final List<? extends VideoDowload> list;

    public Adapt_DownloadVideo(List<? extends VideoDowload> list) {
        this.list = list;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView iv_thumb;
        final TextView tv_title;

        Holder(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is still passed so that the layout's params apply.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tv_title.setText(list.get(position).getsVideoTitle());
        // Set on every bind, even when null, so that a recycled cell never keeps an earlier row's
        // image.
        holder.iv_thumb.setImageBitmap(list.get(position).getbImagePreview());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
