// Part of the stand-in for ObjectBox's queries (objectbox-java 3.8.0), which the native store runs; here
// a condition is tested on the in-memory rows (property id -> stored value). As in ObjectBox, a
// property without a value (null) matches only isNull, no value condition; nor does a null string
// given as the value match anything.
package io.objectbox.query;

import io.objectbox.Property;

import java.util.Map;

final class Condition {
    enum Kind { EQUAL, NOT_EQUAL, LESS, LESS_OR_EQUAL, GREATER, GREATER_OR_EQUAL, IN, CONTAINS, IS_NULL, NOT_NULL }

    final Property<?> property;
    final Kind kind;
    /** A Long, a String, an int[] or a String[] (or null for IS_NULL/NOT_NULL); setParameter may change it. */
    Object value;
    final boolean caseInsensitive;

    Condition(Property<?> property, Kind kind, Object value, boolean caseInsensitive) {
        this.property = property;
        this.kind = kind;
        this.value = value;
        this.caseInsensitive = caseInsensitive;
    }

    Condition copy() {
        return new Condition(property, kind, value, caseInsensitive);
    }

    boolean matches(Map<Integer, Object> row) {
        Object stored = row.get(property.id);
        if (kind == Kind.IS_NULL) {
            return stored == null;
        }
        if (kind == Kind.NOT_NULL) {
            return stored != null;
        }
        if (stored == null || value == null) {
            return false;
        }
        if (value instanceof String) {
            String s = stored.toString();
            String v = (String) value;
            switch (kind) {
                case EQUAL:
                    return caseInsensitive ? s.equalsIgnoreCase(v) : s.equals(v);
                case NOT_EQUAL:
                    return !(caseInsensitive ? s.equalsIgnoreCase(v) : s.equals(v));
                case CONTAINS:
                    return caseInsensitive ? s.toLowerCase().contains(v.toLowerCase()) : s.contains(v);
                default:
                    return false;
            }
        }
        if (value instanceof String[]) {
            String s = stored.toString();
            for (String v : (String[]) value) {
                if (caseInsensitive ? s.equalsIgnoreCase(v) : s.equals(v)) {
                    return true;
                }
            }
            return false;
        }
        long n = ((Number) stored).longValue();
        if (value instanceof int[]) {
            for (int v : (int[]) value) {
                if (n == v) {
                    return true;
                }
            }
            return false;
        }
        long v = (Long) value;
        switch (kind) {
            case EQUAL:
                return n == v;
            case NOT_EQUAL:
                return n != v;
            case LESS:
                return n < v;
            case LESS_OR_EQUAL:
                return n <= v;
            case GREATER:
                return n > v;
            case GREATER_OR_EQUAL:
                return n >= v;
            default:
                return false;
        }
    }
}
