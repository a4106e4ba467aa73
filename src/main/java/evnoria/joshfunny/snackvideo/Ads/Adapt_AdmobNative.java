/*
 * Wraps another adapter and inserts an extra row after every interval of its items, mapping each
 * outer position back to an inner one. Ad rows get view type -1 and a bare TextView; all other
 * rows are created and bound by the wrapped adapter.
 */
package evnoria.joshfunny.snackvideo.Ads;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import evnoria.joshfunny.snackvideo.R;

/**
 * Stand-in for native ads (no ad network here): a row saying "Ad" after every interval of the wrapped
 * adapter's items.
 */
public class Adapt_AdmobNative extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;
    /**
     * Must be above 0 before the list asks for its count, because at 0 getItemCount divides by
     * zero.
     */
    private int interval;

    private Adapt_AdmobNative(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public static class Builder {
        private final Adapt_AdmobNative ads;

        private Builder(Adapt_AdmobNative ads) {
            this.ads = ads;
        }

        /**
         * Wraps the adapter. The interval stays 0 until adItemInterval sets it, so call that
         * before build.
         */
        public static Builder with(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            return new Builder(new Adapt_AdmobNative(adapter));
        }

        public Builder adItemInterval(int interval) {
            ads.interval = interval;
            return this;
        }

        public Adapt_AdmobNative build() {
            return ads;
        }
    }

    // -1 for an ad row
    private int item(int position) {
        // With interval 3, every fourth row is an ad. Positions 0, 1 and 2 map to items 0, 1 and
        // 2; position 3 gives (3+1)%4 == 0, an ad; position 4 maps to 4 - 4/4 = 3.
        return (position + 1) % (interval + 1) == 0 ? -1 : position - position / (interval + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapped adapter's view types must be 0 or more, since onCreateViewHolder tells ad
        // rows apart by the sign.
        return item(position) < 0 ? -1 : adapter.getItemViewType(item(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 0) return adapter.onCreateViewHolder(parent, viewType);
        TextView ad = new TextView(parent.getContext());
        ad.setText(R.string.ad);
        return new RecyclerView.ViewHolder(ad) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (item(position) >= 0) adapter.onBindViewHolder(holder, item(position));
    }

    @Override
    public int getItemCount() {
        // One ad per full interval: 4 items at interval 3 give 4 + 1 = 5 rows, and exactly 3 items
        // give 4 rows, ending on an ad.
        return adapter.getItemCount() + adapter.getItemCount() / interval;
    }
}
