package com.oblevik.storage.db.helper;

import android.database.Cursor;

import com.oblevik.db.orm.sqlite.mapping.annotation.Column;
import com.oblevik.db.orm.sqlite.mapping.annotation.Id;
import com.oblevik.db.orm.sqlite.mapping.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores model objects in the database of DbFactory, one table per class.
 * <ul>
 * <li>Table: the name of @Table, else the class's full name with '.' and '$' turned into '_'.</li>
 * <li>Columns: every non-static, non-transient field of the class and its superclasses whose type
 * is String, int, long, boolean, float or double (or their boxes), so plain models need no
 * annotations; @Column only gives another column name. Fields of other types are not stored.</li>
 * <li>The @Id field is the primary key, so save replaces the row with the same key and refuses a
 * row without one (SQLite would otherwise keep every null key); a class without @Id gets a new row
 * on every save.</li>
 * <li>The table is created on first use; dropTable removes it with all its rows.</li>
 * </ul>
 * Rows are read back by reflection into new objects made with the no-argument constructor.
 */
public class DbHelper {

    /**
     * Removes the table and all its rows. The next save or findAll recreates it empty from the
     * current fields.
     */
    public <T> void dropTable(Class<T> clazz) {
        DbFactory.getDb().execSQL("DROP TABLE IF EXISTS " + quote(tableName(clazz)));
    }

    public void save(Object obj) throws IllegalAccessException {
        Class<?> clazz = obj.getClass();
        // A table that already exists is left as it is, so its columns must still match the
        // class's fields.
        createTable(clazz);
        List<Field> fields = fields(clazz);
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        // args[i] is bound to the i-th column, so values are bound and never spliced into the SQL
        // text.
        Object[] args = new Object[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                columns.append(", ");
                marks.append(", ");
            }
            columns.append(quote(columnName(fields.get(i))));
            marks.append("?");
            args[i] = fields.get(i).get(obj);
        }
        DbFactory.getDb().execSQL("INSERT OR REPLACE INTO " + quote(tableName(clazz)) + " (" + columns + ") VALUES ("
                + marks + ")", args);
    }

    /**
     * Returns an empty list for a new or empty table. The class needs a no-argument constructor,
     * which may be private.
     */
    public <T> List<T> findAll(Class<T> clazz) throws ReflectiveOperationException {
        createTable(clazz);
        List<Field> fields = fields(clazz);
        Constructor<T> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        List<T> list = new ArrayList<T>();
        Cursor cursor = DbFactory.getDb().rawQuery("SELECT * FROM " + quote(tableName(clazz)), null);
        try {
            while (cursor.moveToNext()) {
                T obj = constructor.newInstance();
                for (Field field : fields) {
                    // A column the table lacks, or a NULL, leaves the field at the value the
                    // constructor gave it.
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(obj, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(obj, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(obj, cursor.getLong(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        // Booleans are stored as 0 or 1, and any nonzero value reads back as true.
                        field.set(obj, cursor.getInt(index) != 0);
                    } else if (type == float.class || type == Float.class) {
                        field.set(obj, cursor.getFloat(index));
                    } else {
                        // Only double and Double can reach here, since fields keeps no other
                        // types.
                        field.set(obj, cursor.getDouble(index));
                    }
                }
                list.add(obj);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * TEXT for String, REAL for float and double, INTEGER for everything else, boolean included.
     */
    private void createTable(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sql.append(quote(tableName(clazz))).append(" (");
        List<Field> fields = fields(clazz);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            Class<?> type = field.getType();
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(columnName(field)));
            if (type == String.class) {
                sql.append(" TEXT");
            } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                sql.append(" REAL");
            } else {
                sql.append(" INTEGER");
            }
            if (field.isAnnotationPresent(Id.class)) {
                // SQLite would otherwise allow null in a non-integer primary key. With NOT NULL,
                // every null key is rejected.
                sql.append(" PRIMARY KEY NOT NULL");
            }
        }
        sql.append(")");
        DbFactory.getDb().execSQL(sql.toString());
    }

    private static String tableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        if (table != null) {
            return table.name();
        }
        // For example a.b.Outer$Inner becomes the table a_b_Outer_Inner.
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        // An empty @Column name falls back to the field name.
        if (column != null && column.name().length() > 0) {
            return column.name();
        }
        return field.getName();
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        // The class's own fields come first, then each superclass's in turn. A field name repeated
        // up the chain gives a duplicate column, and CREATE TABLE fails.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Synthetic fields are skipped, such as an inner class's reference to its outer
                // instance.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || !isStored(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static boolean isStored(Class<?> type) {
        return type == String.class || type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == boolean.class || type == Boolean.class || type == float.class
                || type == Float.class || type == double.class || type == Double.class;
    }

    private static String quote(String name) {
        // Quoting lets reserved words serve as table or column names.
        return "\"" + name + "\"";
    }
}
