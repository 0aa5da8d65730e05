// Stand-in for Firebase Realtime Database's FirebaseDatabase: the tree is a JSON file named by
// the system property "stubs.database" (shipped as stubs/data/database.json), read with org.json
// the first time a listener needs it. Nothing is written back.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class FirebaseDatabase {
    /** The system property that names the JSON file holding the tree. */
    public static final String FILE_PROPERTY = "stubs.database";

    private static FirebaseDatabase instance;

    /** The file the cached tree was read from, and that tree (JSONObject, JSONArray or a leaf). */
    private String loadedFile;
    private Object root;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to the node at a slash-separated path from the root. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /**
     * The node at the given path segments, or null when the path leads nowhere. The file is read
     * once; it is read again only when the property names another file.
     */
    synchronized Object read(List<String> segments) throws IOException, JSONException {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            throw new FileNotFoundException("system property " + FILE_PROPERTY + " is not set");
        }
        if (!file.equals(loadedFile)) {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            root = new JSONObject(text);
            loadedFile = file;
        }
        Object node = root;
        for (String segment : segments) {
            if (node instanceof JSONObject) {
                node = ((JSONObject) node).opt(segment);
            } else if (node instanceof JSONArray && segment.matches("\\d+")) {
                node = ((JSONArray) node).opt(Integer.parseInt(segment));
            } else {
                node = null;
            }
        }
        return node == JSONObject.NULL ? null : node;
    }
}
