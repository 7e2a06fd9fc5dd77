package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the afinal ORM's FinalDb: a small working replacement over android.database.sqlite
 * with the calls the app makes (create, findAll, save, update, delete). An entity's table is its
 * {@link Table} name; its key is the {@link Id} field (an int key is autoincremented); every other
 * non-static field of a simple type is a column.
 */
public class FinalDb {

    private static final Map<String, FinalDb> instances = new HashMap<>();
    private final Context context;
    private final SQLiteDatabase db;

    private FinalDb(Context context, String dbName) {
        this.context = context.getApplicationContext();
        db = new SQLiteOpenHelper(this.context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized FinalDb create(Context context, String dbName) {
        FinalDb finalDb = instances.get(dbName);
        // A new instance replaces the cached one when the application context differs, while
        // afinal keys its cache on the database name alone.
        if (finalDb == null || finalDb.context != context.getApplicationContext()) {
            finalDb = new FinalDb(context, dbName);
            instances.put(dbName, finalDb);
        }
        return finalDb;
    }

    public <T> List<T> findAll(Class<T> clazz) {
        String table = table(clazz);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table, null)) {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field field : fields(clazz)) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index < 0 || cursor.isNull(index)) continue;
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) field.set(entity, cursor.getInt(index));
                    else if (type == long.class || type == Long.class) field.set(entity, cursor.getLong(index));
                    else if (type == boolean.class || type == Boolean.class) field.set(entity, cursor.getInt(index) != 0);
                    else field.set(entity, cursor.getString(index));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public void save(Object entity) {
        ContentValues values = values(entity);
        Field id = idField(entity.getClass());
        Class<?> type = id.getType();
        if (type == int.class || type == Integer.class) values.remove(column(id));
        db.insert(table(entity.getClass()), null, values);
    }

    public void update(Object entity, String strWhere) {
        ContentValues values = values(entity);
        values.remove(column(idField(entity.getClass())));
        db.update(table(entity.getClass()), values, strWhere, null);
    }

    public void delete(Object entity) {
        Field id = idField(entity.getClass());
        try {
            db.delete(table(entity.getClass()), column(id) + "=?", new String[]{String.valueOf(id.get(entity))});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the entity's table when it is missing and returns its name. */
    private String table(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        String name = table != null ? table.name() : clazz.getName().replace('.', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" ( ");
        Field id = idField(clazz);
        // Every key column is made INTEGER PRIMARY KEY AUTOINCREMENT here, whatever the id field's
        // type, while afinal does that only for int and Integer ids and gives other ids a TEXT
        // PRIMARY KEY.
        sql.append('"').append(column(id)).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(clazz)) {
            if (!field.equals(id)) sql.append(", \"").append(column(field)).append('"');
        }
        db.execSQL(sql.append(" )").toString());
        return name;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
            field.setAccessible(true);
            list.add(field);
        }
        return list;
    }

    private static Field idField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(Id.class)) return field;
        }
        for (Field field : fields(clazz)) {
            if (field.getName().equals("id") || field.getName().equals("_id")) return field;
        }
        throw new IllegalArgumentException(clazz + " has no id");
    }

    private static String column(Field field) {
        Id id = field.getAnnotation(Id.class);
        return id != null && !id.column().isEmpty() ? id.column() : field.getName();
    }

    /** Every non-null property of the entity, numbers and flags as numbers, the rest as text. */
    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                Object value = field.get(entity);
                // numbers stay numbers, so that a caller's where clause such as tvindex=2 matches
                if (value instanceof Integer) values.put(column(field), (Integer) value);
                else if (value instanceof Long) values.put(column(field), (Long) value);
                else if (value instanceof Boolean) values.put(column(field), (Boolean) value);
                else if (value != null) values.put(column(field), value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
