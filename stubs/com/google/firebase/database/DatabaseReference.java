// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory database.
package com.google.firebase.database;

import java.util.UUID;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** A child under a new unique key. */
    public DatabaseReference push() {
        // Random UUIDs, unlike real push keys, which sort by creation time.
        return child(UUID.randomUUID().toString());
    }

    public void setValue(Object value) {
        database.values.put(path, value);
    }
}
