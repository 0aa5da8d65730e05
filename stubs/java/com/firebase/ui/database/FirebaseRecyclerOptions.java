// Stand-in for FirebaseUI's FirebaseRecyclerOptions: the snapshot list an adapter shows. The
// lifecycle owner and the third value are kept but not used (the app passes null for both).
package com.firebase.ui.database;

public class FirebaseRecyclerOptions<T> {
    public final FirebaseArray<T> snapshots;
    public final Object owner;
    public final Object extra;

    public FirebaseRecyclerOptions(FirebaseArray<T> snapshots, Object owner, Object extra) {
        this.snapshots = snapshots;
        this.owner = owner;
        this.extra = extra;
    }
}
