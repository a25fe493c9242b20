// Stand-in for ObjectBox's io.objectbox.query.PropertyQuery (objectbox-java 3.8.0): the values of one
// property over a query's results, read from the in-memory rows (stand-in of ObjectBox's native store).
package io.objectbox.query;

import io.objectbox.Property;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PropertyQuery {
    private final Query<?> query;
    private final Property<?> property;
    private boolean distinct;

    PropertyQuery(Query<?> query, Property<?> property) {
        this.query = query;
        this.property = property;
    }

    /** Each value once; strings compared case-insensitively, as ObjectBox's distinct() does by default. */
    public PropertyQuery distinct() {
        distinct = true;
        return this;
    }

    /** The property's string values of the results, in the query's order; results without a value are skipped. */
    public String[] findStrings() {
        List<String> values = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Map<Integer, Object> row : query.rows()) {
            Object value = row.get(property.id);
            if (value == null) {
                continue;
            }
            String s = value.toString();
            if (!distinct || seen.add(s.toLowerCase())) {
                values.add(s);
            }
        }
        return values.toArray(new String[0]);
    }
}
