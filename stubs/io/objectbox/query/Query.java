// Stand-in for ObjectBox's io.objectbox.query.Query (objectbox-java 3.8.0), which the native store runs;
// this one runs over the in-memory rows each time it is asked: the rows that meet every condition, in
// the given order (ties and no order: id order), each rebuilt as an entity object.
package io.objectbox.query;

import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.EntityTable;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query<T> implements Closeable {
    private final EntityTable<T> table;
    private final List<Condition> conditions;
    private final List<Property<T>> orderProperties;
    private final List<Integer> orderFlags;

    Query(EntityTable<T> table, List<Condition> conditions, List<Property<T>> orderProperties,
          List<Integer> orderFlags) {
        this.table = table;
        this.conditions = conditions;
        this.orderProperties = orderProperties;
        this.orderFlags = orderFlags;
    }

    /** Holds no native query here, so there is nothing to release. */
    @Override
    public void close() {
    }

    public List<T> find() {
        return find(0, 0);
    }

    /** The results from offset on, at most limit of them (0: no limit). */
    public List<T> find(long offset, long limit) {
        List<Map<Integer, Object>> rows = rows();
        List<T> result = new ArrayList<>();
        for (long i = offset; i < rows.size() && (limit == 0 || i < offset + limit); i++) {
            result.add(table.read(rows.get((int) i)));
        }
        return result;
    }

    public T findFirst() {
        List<T> first = find(0, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    public long count() {
        return rows().size();
    }

    /** Removes the matching objects; returns how many. */
    public long remove() {
        long removed = 0;
        for (Map<Integer, Object> row : rows()) {
            if (table.remove((Long) row.get(table.getInfo().getIdProperty().id))) {
                removed++;
            }
        }
        if (removed > 0) {
            table.changed();
        }
        return removed;
    }

    /** Sets the value of the conditions on the property, for the next runs of this query. */
    public Query<T> setParameter(Property<?> property, String value) {
        return parameter(property, value);
    }

    public Query<T> setParameter(Property<?> property, long value) {
        return parameter(property, value);
    }

    public PropertyQuery property(Property<T> property) {
        return new PropertyQuery(this, property);
    }

    /** Calls the listener after each change of the entity's objects (for ObjectBoxLiveData). */
    @Internal
    public void subscribeChanges(Runnable listener) {
        table.addListener(listener);
    }

    @Internal
    public void unsubscribeChanges(Runnable listener) {
        table.removeListener(listener);
    }

    private Query<T> parameter(Property<?> property, Object value) {
        for (Condition condition : conditions) {
            if (condition.property.id == property.id) {
                condition.value = value;
            }
        }
        return this;
    }

    /** The matching rows, ordered. */
    List<Map<Integer, Object>> rows() {
        List<Map<Integer, Object>> rows = new ArrayList<>();
        for (Map<Integer, Object> row : table.rows()) {
            boolean matches = true;
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                rows.add(row);
            }
        }
        if (!orderProperties.isEmpty()) {
            rows.sort(comparator());
        }
        return rows;
    }

    private Comparator<Map<Integer, Object>> comparator() {
        return (a, b) -> {
            for (int i = 0; i < orderProperties.size(); i++) {
                int id = orderProperties.get(i).id;
                int flags = orderFlags.get(i);
                int c = compare(a.get(id), b.get(id), (flags & 2) != 0);
                if (c != 0) {
                    return (flags & 1) != 0 ? -c : c;
                }
            }
            return 0;
        };
    }

    /** Nulls first; strings case-insensitive unless caseSensitive; numbers by value. */
    private static int compare(Object x, Object y, boolean caseSensitive) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        if (x instanceof String) {
            return caseSensitive ? ((String) x).compareTo(y.toString())
                    : String.CASE_INSENSITIVE_ORDER.compare((String) x, y.toString());
        }
        if (x instanceof Float || x instanceof Double || y instanceof Float || y instanceof Double) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        return Long.compare(((Number) x).longValue(), ((Number) y).longValue());
    }
}
