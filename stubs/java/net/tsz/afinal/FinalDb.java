/*
 * Stand-in for afinal's FinalDb (net.tsz.afinal): maps plain entity classes to tables of an
 * Android SQLite database (table and column names from @Table/@Id/@Property, else from the class
 * and field names) and runs raw queries into DbModel rows.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.DbModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    /** One instance per database file: the first opener's version and listener hold. */
    private static final Map<String, FinalDb> OPEN = new HashMap<String, FinalDb>();

    private final SQLiteDatabase db;
    private final boolean debug;
    private final Set<String> tables = new HashSet<String>();

    private FinalDb(Context context, String name, boolean debug, int version, final DbUpdateListener listener) {
        this.debug = debug;
        db = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        }.getWritableDatabase();
    }

    public static FinalDb create(Context context, String dbName, boolean isDebug) {
        return create(context, dbName, isDebug, 1, null);
    }

    public static synchronized FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
            DbUpdateListener listener) {
        String path = context.getDatabasePath(dbName).getAbsolutePath();
        FinalDb finalDb = OPEN.get(path);
        if (finalDb == null || !finalDb.db.isOpen()) {
            finalDb = new FinalDb(context, dbName, isDebug, dbVersion, listener);
            OPEN.put(path, finalDb);
        }
        return finalDb;
    }

    public void save(Object entity) {
        Mapping mapping = mapping(entity.getClass());
        ContentValues values = mapping.values(entity);
        // Here save writes the new row id back into a numeric id field that holds 0, which
        // afinal's save does not do; in afinal only saveBindId binds the generated key to the
        // entity.
        if (mapping.autoId() && ((Number) mapping.get(mapping.id, entity)).longValue() == 0) {
            values.remove(mapping.idColumn);
            long rowId = db.insert(mapping.table, null, values);
            mapping.set(mapping.id, entity, rowId);
        } else {
            db.insert(mapping.table, null, values);
        }
        debug("insert into " + mapping.table + " " + values);
    }

    public void update(Object entity) {
        Mapping mapping = mapping(entity.getClass());
        ContentValues values = mapping.values(entity);
        values.remove(mapping.idColumn);
        // A null id becomes the string "null" as the key, so no row matches and nothing changes,
        // whereas afinal throws a DbException when the entity's id value is null.
        db.update(mapping.table, values, mapping.idColumn + "=?", new String[] {idOf(mapping, entity)});
        debug("update " + mapping.table + " " + values);
    }

    public void update(Object entity, String strWhere) {
        Mapping mapping = mapping(entity.getClass());
        ContentValues values = mapping.values(entity);
        values.remove(mapping.idColumn);
        db.update(mapping.table, values, strWhere, null);
        debug("update " + mapping.table + " " + values + " where " + strWhere);
    }

    public void delete(Object entity) {
        Mapping mapping = mapping(entity.getClass());
        // As in update, a null id silently deletes nothing here, where afinal throws a
        // DbException.
        db.delete(mapping.table, mapping.idColumn + "=?", new String[] {idOf(mapping, entity)});
        debug("delete from " + mapping.table + " id " + idOf(mapping, entity));
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        exec("DELETE FROM " + mapping(clazz).table + (strWhere == null ? "" : " WHERE " + strWhere));
    }

    public void deleteAll(Class<?> clazz) {
        deleteByWhere(clazz, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return findAllByWhere(clazz, strWhere, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        Mapping mapping = mapping(clazz);
        String sql = "SELECT * FROM " + mapping.table + (strWhere == null ? "" : " WHERE " + strWhere)
                + (orderBy == null ? "" : " ORDER BY " + orderBy);
        debug(sql);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                list.add(mapping.entity(clazz, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public DbModel findDbModelBySQL(String sql) {
        List<DbModel> models = findDbModelListBySQL(sql);
        return models.isEmpty() ? null : models.get(0);
    }

    public List<DbModel> findDbModelListBySQL(String sql) {
        debug(sql);
        List<DbModel> models = new ArrayList<DbModel>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                DbModel model = new DbModel();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    model.set(cursor.getColumnName(i), value(cursor, i));
                }
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    private void exec(String sql) {
        debug(sql);
        db.execSQL(sql);
    }

    private void debug(String sql) {
        if (debug) {
            Log.d("FinalDb", sql);
        }
    }

    private static String idOf(Mapping mapping, Object entity) {
        return String.valueOf(mapping.get(mapping.id, entity));
    }

    private static Object value(Cursor cursor, int i) {
        switch (cursor.getType(i)) {
            case Cursor.FIELD_TYPE_NULL:
                return null;
            case Cursor.FIELD_TYPE_INTEGER:
                return cursor.getLong(i);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(i);
            default:
                return cursor.getString(i);
        }
    }

    /** The entity's table, created on first use when the database lacks it. */
    private Mapping mapping(Class<?> clazz) {
        Mapping mapping = new Mapping(clazz);
        if (tables.add(mapping.table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + mapping.table + " (");
            // Any id type other than String, double and boolean included, gets INTEGER PRIMARY KEY
            // AUTOINCREMENT here; afinal does that only for int, Integer, long and Long ids and
            // makes every other key TEXT.
            sql.append(mapping.idColumn).append(mapping.autoId() ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
            for (Map.Entry<String, Field> column : mapping.columns.entrySet()) {
                if (column.getValue() != mapping.id) {
                    sql.append(", ").append(column.getKey()).append(' ').append(Mapping.sqlType(column.getValue().getType()));
                }
            }
            exec(sql.append(")").toString());
        }
        return mapping;
    }

    /** Table, key and columns of an entity class. */
    private static class Mapping {
        final String table;
        final Field id;
        final String idColumn;
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();

        Mapping(Class<?> clazz) {
            Table annotation = clazz.getAnnotation(Table.class);
            table = annotation != null ? annotation.name() : clazz.getName().replace('.', '_');
            Field key = null;
            for (Field field : clazz.getDeclaredFields()) {
                // Date fields are skipped here though afinal stores them as columns, and fields
                // are left out by Java's transient modifier rather than by afinal's own @Transient
                // annotation.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                        || !stored(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                String column = field.getName();
                Property property = field.getAnnotation(Property.class);
                Id idAnnotation = field.getAnnotation(Id.class);
                if (idAnnotation != null) {
                    key = field;
                    column = idAnnotation.column().isEmpty() ? column : idAnnotation.column();
                } else if (property != null && !property.column().isEmpty()) {
                    column = property.column();
                }
                if (key == null && (column.equals("id") || column.equals("_id"))) {
                    key = field;
                }
                columns.put(column, field);
            }
            if (key == null) {
                throw new IllegalArgumentException(clazz + " has no id field");
            }
            id = key;
            String keyColumn = null;
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                if (column.getValue() == key) {
                    keyColumn = column.getKey();
                }
            }
            idColumn = keyColumn;
        }

        static String sqlType(Class<?> type) {
            if (type == String.class) {
                return "TEXT";
            }
            return type == double.class || type == Double.class || type == float.class || type == Float.class
                    ? "REAL" : "INTEGER";
        }

        static boolean stored(Class<?> type) {
            return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                    || type == Boolean.class;
        }

        boolean autoId() {
            return id.getType() != String.class;
        }

        Object get(Field field, Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field field, Object entity, Object value) {
            Class<?> type = field.getType();
            String text = value == null ? null : String.valueOf(value);
            try {
                if (type == String.class) {
                    field.set(entity, text);
                } else if (text == null) {
                    return;
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(text));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(text));
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, Double.parseDouble(text));
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, Float.parseFloat(text));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(entity, "1".equals(text) || "true".equalsIgnoreCase(text));
                } else if (type == short.class || type == Short.class) {
                    field.set(entity, (short) Double.parseDouble(text));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        ContentValues values(Object entity) {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                Object value = get(column.getValue(), entity);
                if (value == null) {
                    values.putNull(column.getKey());
                } else if (value instanceof Boolean) {
                    values.put(column.getKey(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(column.getKey(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column.getKey(), ((Number) value).longValue());
                } else {
                    values.put(column.getKey(), String.valueOf(value));
                }
            }
            return values;
        }

        <T> T entity(Class<T> clazz, Cursor cursor) {
            try {
                java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                T entity = constructor.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field field = columns.get(cursor.getColumnName(i));
                    if (field != null) {
                        set(field, entity, value(cursor, i));
                    }
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
