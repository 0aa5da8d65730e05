// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the stand-in tree.
// Each value listener gets one onDataChange with the current value (or one onCancelled when the
// tree cannot be read), posted to the main looper as the real client calls listeners there.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> segments = new ArrayList<>();
    /** Registrations still wanted; a posted delivery is dropped when its entry was removed. */
    private final List<ValueEventListener[]> registrations = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
    }

    /** A reference to a child path below this one. */
    public DatabaseReference child(String path) {
        return new DatabaseReference(database, String.join("/", segments) + "/" + path);
    }

    /** The last path segment, or null for the root. */
    public String getKey() {
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final ValueEventListener[] registration = {listener};
        registrations.add(registration);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!registrations.contains(registration)) {
                    return;
                }
                Object node;
                try {
                    node = database.read(Collections.unmodifiableList(segments));
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(DatabaseError.UNAVAILABLE,
                            "Cannot read the database file: " + e.getMessage()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(getKey(), node));
            }
        });
        return listener;
    }

    /** Drops every registration of the listener; deliveries not yet made are not made. */
    public void removeEventListener(ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i)[0] == listener) {
                registrations.remove(i);
            }
        }
    }
}
