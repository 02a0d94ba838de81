/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which no
 * registry here serves. The database is the JSON tree in the file named by the system property
 * firebase.database.json (an empty tree when unset), read each time a query runs.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Nothing is cached locally here, so there is nothing to persist. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Query.split(path));
    }
}
