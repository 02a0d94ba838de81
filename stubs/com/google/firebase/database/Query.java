/*
 * Stand-in for Firebase's Query (see FirebaseDatabase). A query answers from the JSON file as the real
 * database orders and cuts children: keys that are 32-bit integers first, in numeric order, then the
 * other keys in lexicographic order; orderByChild by the child's value (missing, false, true, numbers,
 * strings, objects), ties by key; startAt keeps what sorts at or after its value (and key); the limits
 * cut after that. Each single-value listener is called once, on the main looper.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Loads the tree through toNode into TreeMaps ordered by KEY_ORDER, so children that orderChild
 * does not re-sort are already in key order. run walks the path, sorts by the ordered child, drops
 * children before the start when one is set, and cuts to the first limit and then the last. It
 * hands a LinkedHashMap to DataSnapshot, so that order survives into getChildren. Each builder
 * call returns a new Query. Firebase throws IllegalArgumentException when a limit is zero or
 * negative, when a limit is set twice, or when startAt is called twice. Here a limit of 0 means no
 * limit, limitToFirst and limitToLast each clear the other, and a later startAt replaces the
 * earlier one. Nothing is cached or kept synced.
 */
public class Query {
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    final List<String> path;
    private final String orderChild;
    private final boolean hasStart;
    private final Object startValue;
    private final String startKey;
    private final int first;
    private final int last;

    Query(List<String> path, String orderChild, boolean hasStart, Object startValue,
          String startKey, int first, int last) {
        this.path = path;
        this.orderChild = orderChild;
        this.hasStart = hasStart;
        this.startValue = startValue;
        this.startKey = startKey;
        this.first = first;
        this.last = last;
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]*)")) return null;
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public Query orderByKey() {
        return new Query(path, null, hasStart, startValue, startKey, first, last);
    }

    public Query orderByChild(String child) {
        return new Query(path, child, hasStart, startValue, startKey, first, last);
    }

    public Query startAt(String value) {
        return new Query(path, orderChild, true, value, null, first, last);
    }

    public Query startAt(String value, String key) {
        return new Query(path, orderChild, true, value, key, first, last);
    }

    public Query startAt(double value, String key) {
        return new Query(path, orderChild, true, value, key, first, last);
    }

    public Query limitToFirst(int limit) {
        return new Query(path, orderChild, hasStart, startValue, startKey, limit, 0);
    }

    public Query limitToLast(int limit) {
        return new Query(path, orderChild, hasStart, startValue, startKey, 0, limit);
    }

    /** Nothing is cached locally here: every read goes to the file. */
    public void keepSynced(boolean keepSynced) {
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object root;
            try {
                root = load(System.getProperty("firebase.database.json", ""));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            listener.onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), run(root)));
        });
    }

    @SuppressWarnings("unchecked")
    private Object run(Object node) {
        for (String part : path) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(part) : null;
        }
        if (!(node instanceof Map)) return node;
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (orderChild != null) {
            children.sort((a, b) -> {
                int byValue = compareValues(childOf(a.getValue()), childOf(b.getValue()));
                return byValue != 0 ? byValue : KEY_ORDER.compare(a.getKey(), b.getKey());
            });
        }
        if (hasStart) children.removeIf(child -> !atOrAfterStart(child));
        if (first > 0 && children.size() > first) children = children.subList(0, first);
        if (last > 0 && children.size() > last) children = children.subList(children.size() - last, children.size());
        if (children.isEmpty()) return null;
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) result.put(child.getKey(), child.getValue());
        return result;
    }

    private boolean atOrAfterStart(Map.Entry<String, Object> child) {
        if (orderChild == null) return KEY_ORDER.compare(child.getKey(), String.valueOf(startValue)) >= 0;
        int byValue = compareValues(childOf(child.getValue()), startValue);
        return byValue > 0 || byValue == 0 && (startKey == null || KEY_ORDER.compare(child.getKey(), startKey) >= 0);
    }

    @SuppressWarnings("unchecked")
    private Object childOf(Object node) {
        return node instanceof Map ? ((Map<String, Object>) node).get(orderChild) : null;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    private static int compareValues(Object a, Object b) {
        int byRank = Integer.compare(rank(a), rank(b));
        if (byRank != 0) return byRank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static Object load(String file) throws Exception {
        if (file.isEmpty()) return null;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return toNode(new JsonParser().parse(reader));
        }
    }

    /** Objects and arrays (keyed "0".."n-1", as an import keys them) become maps in key order. */
    private static Object toNode(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        Map<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : json.getAsJsonObject().entrySet()) {
                Object node = toNode(child.getValue());
                if (node != null) children.put(child.getKey(), node);
            }
        } else if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) {
                Object node = toNode(json.getAsJsonArray().get(i));
                if (node != null) children.put(String.valueOf(i), node);
            }
        } else {
            JsonPrimitive leaf = json.getAsJsonPrimitive();
            if (leaf.isBoolean()) return leaf.getAsBoolean();
            if (leaf.isString()) return leaf.getAsString();
            return leaf.getAsString().matches("-?[0-9]+") ? (Object) leaf.getAsLong() : (Object) leaf.getAsDouble();
        }
        return children.isEmpty() ? null : children;
    }
}
