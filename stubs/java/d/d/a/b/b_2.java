// Stand-in for FirebaseUI's ClassSnapshotParser: turns a snapshot into an object of one class.
package d.d.a.b;

import com.google.firebase.database.DataSnapshot;

public class b_2<T> {
    public final Class<T> modelClass;

    public b_2(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public T parseSnapshot(DataSnapshot snapshot) {
        return snapshot.getValue(modelClass);
    }
}
