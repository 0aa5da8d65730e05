// Stand-in for FirebaseUI's FirebaseRecyclerAdapter: a RecyclerView adapter over the child
// snapshots of a database reference. Rows are rebuilt each time the reference delivers data while
// listening; subclasses bind each row's model in w(holder, position, model).
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import d.d.a.b.c_2;
import d.d.a.b.d_2;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.a0>
        extends RecyclerView.Adapter<VH> implements c_2.ChangeListener {
    public final c_2<T> snapshots;

    public FirebaseRecyclerAdapter(d_2<T> options) {
        this.snapshots = options.snapshots;
    }

    /** Binds the model of one row to its holder. */
    public abstract void w(VH holder, int position, T model);

    public void startListening() {
        snapshots.startListening(this);
    }

    public void stopListening() {
        snapshots.stopListening();
        c.b();
    }

    public T getItem(int position) {
        return snapshots.get(position);
    }

    @Override
    public void onDataChanged() {
        c.b();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        w(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }
}
