// Stand-in for Realm's RealmObject: the base class of the app's stored models (see Realm).
package io.realm;

public abstract class RealmObject implements RealmModel {
}
