// Stand-in for Realm's RealmModel: the marker of classes the in-memory store (Realm) can save.
package io.realm;

public interface RealmModel {
}
