// Stand-in for Firebase Realtime Database's DataSnapshot: one node of the stand-in JSON tree.
// Values come out as the real client gives them (String, Long, Double, Boolean, Map, List), and
// getValue(Class) also fills a bean through its no-argument constructor and setters or fields.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    /** A JSONObject, JSONArray, String, Number or Boolean from the tree, or null when missing. */
    private final Object node;

    public DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node == JSONObject.NULL ? null : node;
    }

    public String getKey() {
        return key;
    }

    /** The value as plain Java objects, or null when the node does not exist. */
    public Object getValue() {
        return plain(node);
    }

    /** The value converted to the class; null when the node does not exist. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(node, valueType));
    }

    /** The child nodes, ordered by key as the real client orders them. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys, KEY_ORDER);
            for (String childKey : keys) {
                children.add(new DataSnapshot(childKey, object.opt(childKey)));
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    children.add(new DataSnapshot(String.valueOf(i), array.opt(i)));
                }
            }
        }
        return children;
    }

    /** Keys that are 32-bit integers come first in numeric order, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a), ib = asInt(b);
            if (ia != null && ib != null) return ia.compareTo(ib);
            if (ia != null) return -1;
            if (ib != null) return 1;
            return a.compareTo(b);
        }

        private Integer asInt(String s) {
            if (!s.matches("-?\\d{1,10}")) return null;
            long value = Long.parseLong(s);
            return value == (int) value ? (int) value : null;
        }
    };

    static Object plain(Object node) {
        if (node == null || node == JSONObject.NULL) {
            return null;
        }
        if (node instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) node;
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String childKey = it.next();
                map.put(childKey, plain(object.opt(childKey)));
            }
            return map;
        }
        if (node instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        if (node instanceof Integer || node instanceof Short || node instanceof Byte) {
            return ((Number) node).longValue();
        }
        if (node instanceof Float) {
            return ((Number) node).doubleValue();
        }
        return node;
    }

    static Object convert(Object node, Class<?> type) {
        Object value = plain(node);
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class || type == int.class) return number.intValue();
            if (type == Long.class || type == long.class) return number.longValue();
            if (type == Double.class || type == double.class) return number.doubleValue();
            if (type == Float.class || type == float.class) return number.floatValue();
        }
        if (value instanceof Boolean && type == boolean.class) {
            return value;
        }
        if (node instanceof JSONObject && !type.isPrimitive() && !type.isInterface()
                && type != String.class && !Number.class.isAssignableFrom(type)) {
            return toBean((JSONObject) node, type);
        }
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                + " to " + type.getName());
    }

    /** Fills a new instance from the object's keys: setter "setKey" first, else a public field. */
    static Object toBean(JSONObject object, Class<?> type) {
        Object bean;
        try {
            bean = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName()
                    + " does not define a usable no-argument constructor", e);
        }
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String property = it.next();
            Object child = object.opt(property);
            try {
                Method setter = findSetter(type, property);
                if (setter != null) {
                    setter.invoke(bean, convert(child, setter.getParameterTypes()[0]));
                    continue;
                }
                Field field = type.getField(property);
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.set(bean, convert(child, field.getType()));
                }
            } catch (NoSuchFieldException e) {
                // The real client only warns about a property the class does not have.
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Cannot set property " + property + " on "
                        + type.getName(), e);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> type, String property) {
        String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }
}
