/*
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): a query on a path with no ordering,
 * range or limit.
 */
package com.google.firebase.database;

import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path, null, false, null, null, 0, 0);
    }
}
