/*
 * Works through a child-attach listener: every row view that attaches gets a click handler that
 * calls the callback with that view's adapter position.
 */
package evnoria.joshfunny.snackvideo.Model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a RecyclerView row into onItemClicked with the row's adapter position.
 */
public class ItemClickSupport {
    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Only rows attached after this call get the handler. It replaces any click listener set
        // during binding, because binding runs before attach, and each call adds one more attach
        // listener.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The position counts the rows of the adapter set on the list, ad rows included,
                // and can be -1 if the adapter changed since the last layout.
                view.setOnClickListener(v -> listener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }
}
