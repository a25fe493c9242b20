// Part of the stand-in for ObjectBox's native store (objectbox-java 3.8.0 / objectbox-linux, whose JNI
// library is not served for every machine this app is tested on): the in-memory table of one entity in
// one store. A row maps property ids to the values the generated cursor collected; entities are rebuilt
// from a row through the fields that the EntityInfo's properties name, with their converters applied.
package io.objectbox.internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Internal
public final class EntityTable<T> {
    private final EntityInfo<T> info;
    /** Rows by id, in id order; a stored row map is never changed, a put replaces it. */
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    /** Last id handed out; ids are not reused after a remove, as in ObjectBox. */
    private long lastId;
    private final Map<String, Field> fields = new HashMap<>();
    private final Map<String, PropertyConverter<Object, Object>> converters = new HashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public EntityTable(EntityInfo<T> info) {
        this.info = info;
    }

    public EntityInfo<T> getInfo() {
        return info;
    }

    /** Stores a row under the given id, or under the next id when it is 0; returns the id. */
    public synchronized long store(long id, Map<Integer, Object> values) {
        if (id == 0) {
            id = ++lastId;
        } else if (id > lastId) {
            lastId = id;
        }
        values.put(info.getIdProperty().id, id);
        rows.put(id, values);
        return id;
    }

    /** The rows as they are now, in id order. */
    public synchronized List<Map<Integer, Object>> rows() {
        return new ArrayList<>(rows.values());
    }

    public synchronized boolean remove(long id) {
        return rows.remove(id) != null;
    }

    public synchronized long removeAll() {
        long count = rows.size();
        rows.clear();
        return count;
    }

    public synchronized long count() {
        return rows.size();
    }

    /** Builds the entity object of a row. */
    public T read(Map<Integer, Object> row) {
        try {
            Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = row.get(property.id);
                Field field = field(property);
                if (property.converterClass != null) {
                    field.set(entity, converter(property).convertToEntityProperty(value));
                } else if (value != null) {
                    field.set(entity, toFieldType(field.getType(), value));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + info.getEntityName() + " from its stored row", e);
        }
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners (live queries) that the table's rows have changed. */
    public void changed() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private synchronized Field field(Property<T> property) throws NoSuchFieldException {
        Field field = fields.get(property.name);
        if (field == null) {
            for (Class<?> c = info.getEntityClass(); c != null && field == null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(property.name);
                } catch (NoSuchFieldException ignored) {
                    // declared further up
                }
            }
            if (field == null) {
                throw new NoSuchFieldException(info.getEntityClass().getName() + "." + property.name);
            }
            field.setAccessible(true);
            fields.put(property.name, field);
        }
        return field;
    }

    @SuppressWarnings("unchecked")
    private synchronized PropertyConverter<Object, Object> converter(Property<T> property)
            throws ReflectiveOperationException {
        PropertyConverter<Object, Object> converter = converters.get(property.name);
        if (converter == null) {
            Constructor<? extends PropertyConverter> constructor = property.converterClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            converter = constructor.newInstance();
            converters.put(property.name, converter);
        }
        return converter;
    }

    /** Stored scalars come as Long/Integer/Float/Double (a bool as 1/0), whatever the field's type. */
    private static Object toFieldType(Class<?> type, Object value) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        if (type == boolean.class || type == Boolean.class) {
            return n.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return n.intValue();
        } else if (type == long.class || type == Long.class) {
            return n.longValue();
        } else if (type == short.class || type == Short.class) {
            return n.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        } else if (type == char.class || type == Character.class) {
            return (char) n.intValue();
        } else if (type == float.class || type == Float.class) {
            return n.floatValue();
        } else if (type == double.class || type == Double.class) {
            return n.doubleValue();
        }
        return value;
    }
}
