/* Stand-in for Firebase's DatabaseError (see FirebaseDatabase): a read that could not be answered. */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
