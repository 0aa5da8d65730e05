// Stand-in for FirebaseUI's FirebaseRecyclerAdapter: a RecyclerView adapter over the child
// snapshots of a database reference. Rows are rebuilt each time the reference delivers data while
// listening; subclasses bind each row's model in onBindViewHolder(holder, position, model).
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements FirebaseArray.ChangeListener {
    public final FirebaseArray<T> snapshots;

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.snapshots = options.snapshots;
    }

    /** Binds the model of one row to its holder. */
    public abstract void onBindViewHolder(VH holder, int position, T model);

    public void startListening() {
        snapshots.startListening(this);
    }

    public void stopListening() {
        snapshots.stopListening();
        mObservable.notifyChanged();
    }

    public T getItem(int position) {
        return snapshots.get(position);
    }

    @Override
    public void onDataChanged() {
        mObservable.notifyChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }
}
