// Stand-in for FirebaseUI's FirebaseArray: the child snapshots of one reference, kept in key
// order while listening, with the parsed model of each and one change callback.
package com.firebase.ui.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class FirebaseArray<T> implements ValueEventListener {
    /** Told when the list of snapshots has been replaced. */
    public interface ChangeListener {
        void onDataChanged();
    }

    public final DatabaseReference query;
    public final ClassSnapshotParser<T> parser;
    public final List<DataSnapshot> snapshots = new ArrayList<>();
    public ChangeListener changeListener;
    public boolean listening;

    public FirebaseArray(DatabaseReference query, ClassSnapshotParser<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    public void startListening(ChangeListener listener) {
        changeListener = listener;
        if (!listening) {
            listening = true;
            query.addValueEventListener(this);
        }
    }

    public void stopListening() {
        listening = false;
        changeListener = null;
        query.removeEventListener(this);
        snapshots.clear();
    }

    public int size() {
        return snapshots.size();
    }

    public T get(int index) {
        return parser.parseSnapshot(snapshots.get(index));
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Replaces the whole list on each value event, whereas FirebaseUI's array follows child
        // events and reports each change by index.
        snapshots.clear();
        for (DataSnapshot child : snapshot.getChildren()) {
            snapshots.add(child);
        }
        if (changeListener != null) {
            changeListener.onDataChanged();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Only logs here; FirebaseUI passes the error to its listeners' onError.
        android.util.Log.w("FirebaseArray", "listen cancelled: " + error.getMessage());
    }
}
