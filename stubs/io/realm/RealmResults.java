// Stand-in for Realm's RealmResults: the stored objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /**
     * Nothing in this class refreshes these rows when the store changes, unlike Realm, whose
     * results update live.
     */
    final List<E> rows = new ArrayList<>();

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Removes these objects from the store (inside a transaction). */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (rows.isEmpty()) return false;
        List<Object> table = realm.table(clazz);
        for (E row : rows) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == row) table.remove(i--);
            }
        }
        rows.clear();
        return true;
    }
}
