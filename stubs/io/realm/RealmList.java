// Stand-in for Realm's RealmList: a plain list field of a model; Gson fills it, Realm stores its elements.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
