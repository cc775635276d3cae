/*
 * Wraps a parsed JSON value and reads it in two ways: as a key-ordered list of child snapshots, or
 * by reflection into a new object whose public fields take the matching keys.
 */
package app.cloud.base.db;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/** A node's value as the database sent it: a JSONObject, a string, number or boolean, or null. */
public class DataSnapshot {
    public final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    /** The node's children, in key order. */
    public List<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            // A TreeSet sorts keys as strings, so keys "10" and "2" come out as "10" then "2". Any
            // value that isn't a JSONObject gives an empty list.
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                children.add(new DataSnapshot(((JSONObject) value).opt(key)));
            }
        }
        return children;
    }

    /** The node read into a new T, each public field from the key of its name; null for no object. */
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        try {
            // Needs a public no-argument constructor; any failure here becomes a DbException
            // below.
            T object = type.getConstructor().newInstance();
            for (Field field : type.getFields()) {
                Object fieldValue = ((JSONObject) value).opt(field.getName());
                // Missing keys and JSON null leave the field at its default. A String field takes
                // any value's text, so 5 becomes "5"; other fields take the raw value, and a type
                // mismatch throws IllegalArgumentException.
                if (fieldValue != null && fieldValue != JSONObject.NULL) {
                    field.set(object, field.getType() == String.class ? fieldValue.toString() : fieldValue);
                }
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new DbException("Failed to read the value into " + type.getName() + ": " + e);
        }
    }
}
