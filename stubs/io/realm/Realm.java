// Stand-in for the Realm database: an in-memory store per configured file that saves, links and queries model objects by reflection.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    /** One store per file path: the tables of stored (managed) objects by model class. */
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static File filesDir;

    final Map<Class<?>, List<Object>> tables;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Map<Class<?>, List<Object>> tables) {
        this.tables = tables;
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (filesDir == null) {
            throw new IllegalStateException("Call Realm.init(Context) before opening a Realm.");
        }
        String path = new File(filesDir, configuration.name).getAbsolutePath();
        Map<Class<?>, List<Object>> tables = STORES.get(path);
        if (tables == null) {
            tables = new HashMap<>();
            STORES.put(path, tables);
        }
        // Each call makes a new instance over the shared store in this stub, whereas Realm hands
        // back the same cached instance to repeated calls on one thread until all of them are
        // closed.
        return new Realm(tables);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
        return new RealmQuery<>(this, clazz);
    }

    /** Ends this instance; its store stays, as Realm's file does. */
    public void close() {
        closed = true;
    }

    /** Runs the transaction on this thread; an exception in it propagates to the caller. */
    public void executeTransaction(Transaction transaction) {
        synchronized (tables) {
            inTransaction = true;
            // Changes made before an exception stay in the store in this stub, whereas Realm
            // cancels the transaction and discards them.
            try {
                transaction.execute(this);
            } finally {
                inTransaction = false;
            }
        }
    }

    /**
     * Runs the transaction after this method returns, then reports to the callbacks, all on the
     * calling thread's looper (as Realm requires one for async transactions).
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Async transactions need a thread with a Looper.");
        }
        // The transaction runs on the calling thread itself in this stub, whereas Realm runs an
        // async transaction on a background thread and only reports back on the caller's looper.
        new Handler(looper).post(() -> {
            try {
                executeTransaction(transaction);
            } catch (Throwable e) {
                if (onError != null) onError.onError(e);
                return;
            }
            if (onSuccess != null) onSuccess.onSuccess();
        });
    }

    /** Saves the objects and everything they link to; an object whose primary key is stored replaces that row. */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> managed = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            managed.add((E) store(object, done));
        }
        return managed;
    }

    /** Detached deep copies of stored objects. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        synchronized (tables) {
            for (E object : objects) {
                // Any object is copied here, stored or not, whereas Realm throws
                // IllegalArgumentException for an object it does not manage.
                copies.add((E) copy(object, done));
            }
        }
        return copies;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing a Realm is only allowed inside a transaction.");
        }
    }

    private Object store(Object object, IdentityHashMap<Object, Object> done) {
        if (done.containsKey(object)) return done.get(object);
        Class<?> clazz = object.getClass();
        if (!(object instanceof RealmModel)) {
            throw new IllegalArgumentException(clazz.getName() + " is not a Realm model");
        }
        List<Object> table = table(clazz);
        Object row = null;
        Field key = primaryKey(clazz);
        // A class without a primary key just gets a new row in this stub, whereas Realm's
        // copyToRealmOrUpdate throws IllegalArgumentException for such a class.
        if (key != null) {
            Object id = get(key, object);
            for (Object candidate : table) {
                if (Objects.equals(get(key, candidate), id)) {
                    row = candidate;
                    break;
                }
            }
        }
        boolean isNew = row == null;
        if (isNew) row = newInstance(clazz);
        done.put(object, row);
        for (Field field : fields(clazz)) {
            set(field, row, convert(get(field, object), done, true));
        }
        if (isNew) table.add(row);
        return row;
    }

    private Object copy(Object object, IdentityHashMap<Object, Object> done) {
        if (done.containsKey(object)) return done.get(object);
        Object copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            set(field, copy, convert(get(field, object), done, false));
        }
        return copy;
    }

    /** Linked models are stored (or copied) too; a list becomes a new list of them. */
    private Object convert(Object value, IdentityHashMap<Object, Object> done, boolean storing) {
        if (value instanceof RealmModel) {
            return storing ? store(value, done) : copy(value, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(convert(element, done, storing));
            }
            return list;
        }
        return value;
    }

    List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    /** The persisted fields: every instance field of the model class and its own superclasses. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
