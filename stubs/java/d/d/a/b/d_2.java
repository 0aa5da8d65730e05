// Stand-in for FirebaseUI's FirebaseRecyclerOptions: the snapshot list an adapter shows. The
// lifecycle owner and the third value are kept but not used (the app passes null for both).
package d.d.a.b;

public class d_2<T> {
    public final c_2<T> snapshots;
    public final Object owner;
    public final Object extra;

    public d_2(c_2<T> snapshots, Object owner, Object extra) {
        this.snapshots = snapshots;
        this.owner = owner;
        this.extra = extra;
    }
}
