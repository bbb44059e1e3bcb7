// Stand-in for Firebase Realtime Database, whose servers can't be had: keeps each value written
// in memory, under its path.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** What was written, by path ("HuntData/<key>"), in the order it was written. */
    public final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Needs no initialized FirebaseApp, unlike Firebase, which throws.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
