/*
 * Stand-in for Firebase's DataSnapshot (see FirebaseDatabase). Values come back as the real client gives
 * them: String, Long, Double, Boolean, HashMap, or an ArrayList (nulls in the gaps) when every key is a
 * non-negative integer and the largest is below twice their count. getValue(Class) fills a bean
 * through its setters, converting numbers as Firebase does.
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps one node of the tree that Query builds: getValue turns nested maps into lists or maps
 * through toValue, and getValue(Class) either converts a leaf through convert or calls each public
 * one-argument setter whose name matches a key. Unlike Firebase, which also fills public fields
 * and throws DatabaseException, this stub never sets fields and throws plain RuntimeException when
 * a conversion or a bean constructor fails.
 */
public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return toValue(node);
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (!(node instanceof Map)) return node == null ? null : type.cast(convert(node, type));
        try {
            T bean = type.getConstructor().newInstance();
            for (Map.Entry<String, Object> property : ((Map<String, Object>) node).entrySet()) {
                for (Method method : type.getMethods()) {
                    if (method.getParameterTypes().length == 1 && method.getName().equalsIgnoreCase("set" + property.getKey())) {
                        method.invoke(bean, convert(toValue(property.getValue()), method.getParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize " + type.getName() + ": " + e.getCause(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                if (number.doubleValue() < Integer.MIN_VALUE || number.doubleValue() > Integer.MAX_VALUE) {
                    throw new RuntimeException("Numeric value out of 32-bit integer range: " + number);
                }
                return number.intValue();
            }
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == float.class || type == Float.class) return number.floatValue();
        }
        if (type == boolean.class && value instanceof Boolean) return value;
        if (!type.isInstance(value)) {
            throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getSimpleName());
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Object toValue(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> children = (Map<String, Object>) node;
        int max = -1;
        for (String key : children.keySet()) {
            Integer index = Query.asInt(key);
            max = index == null || index < 0 ? Integer.MAX_VALUE : Math.max(max, index);
            if (max == Integer.MAX_VALUE) break;
        }
        if (max < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toValue(children.get(String.valueOf(i))));
            return list;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> child : children.entrySet()) map.put(child.getKey(), toValue(child.getValue()));
        return map;
    }
}
