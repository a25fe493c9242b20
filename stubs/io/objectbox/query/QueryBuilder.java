// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder (objectbox-java 3.8.0), whose queries run in
// the native store; this one gathers the conditions (all must hold) and the order for a Query over the
// in-memory rows (see io.objectbox.internal.EntityTable).
package io.objectbox.query;

import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.EntityTable;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    /**
     * Only CASE_INSENSITIVE exists in this stub, while ObjectBox also has CASE_SENSITIVE; add
     * treats any other order, null included, as case sensitive.
     */
    public enum StringOrder {
        CASE_INSENSITIVE
    }

    private final EntityTable<T> table;
    private final List<Condition> conditions = new ArrayList<>();
    /** Order properties, first is most significant; flags as OrderFlags (1 descending, 2 case sensitive). */
    private final List<Property<T>> orderProperties = new ArrayList<>();
    private final List<Integer> orderFlags = new ArrayList<>();

    @Internal
    public QueryBuilder(EntityTable<T> table) {
        this.table = table;
    }

    public Query<T> build() {
        List<Condition> copies = new ArrayList<>();
        for (Condition condition : conditions) {
            copies.add(condition.copy());
        }
        return new Query<>(table, copies, new ArrayList<>(orderProperties), new ArrayList<>(orderFlags));
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, 1);
    }

    /**
     * Only flags 1 (descending) and 2 (case sensitive) take effect in this stub, since Query's
     * comparator reads no other bit; ObjectBox's OrderFlags also defines unsigned, nulls-last and
     * nulls-zero flags, which its native query applies.
     */
    public QueryBuilder<T> order(Property<T> property, int flags) {
        orderProperties.add(property);
        orderFlags.add(flags);
        return this;
    }

    public QueryBuilder<T> isNull(Property<T> property) {
        return add(property, Condition.Kind.IS_NULL, null, null);
    }

    public QueryBuilder<T> notNull(Property<T> property) {
        return add(property, Condition.Kind.NOT_NULL, null, null);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(property, Condition.Kind.EQUAL, value, null);
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return add(property, Condition.Kind.NOT_EQUAL, value, null);
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return add(property, Condition.Kind.LESS, value, null);
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, long value) {
        return add(property, Condition.Kind.LESS_OR_EQUAL, value, null);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(property, Condition.Kind.GREATER, value, null);
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, long value) {
        return add(property, Condition.Kind.GREATER_OR_EQUAL, value, null);
    }

    public QueryBuilder<T> in(Property<T> property, int[] values) {
        return add(property, Condition.Kind.IN, values, null);
    }

    /** A bool is stored as 1 or 0. */
    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return add(property, Condition.Kind.EQUAL, value ? 1L : 0L, null);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(property, Condition.Kind.EQUAL, value, order);
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return add(property, Condition.Kind.NOT_EQUAL, value, order);
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return add(property, Condition.Kind.CONTAINS, value, order);
    }

    public QueryBuilder<T> in(Property<T> property, String[] values, StringOrder order) {
        return add(property, Condition.Kind.IN, values, order);
    }

    private QueryBuilder<T> add(Property<T> property, Condition.Kind kind, Object value, StringOrder order) {
        conditions.add(new Condition(property, kind, value, order == StringOrder.CASE_INSENSITIVE));
        return this;
    }
}
