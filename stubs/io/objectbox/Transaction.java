// Stand-in for ObjectBox's io.objectbox.Transaction (objectbox-java 3.8.0): part of the in-memory
// stand-in of ObjectBox's native store. Writes are applied under the entity table's lock (see Box), so
// a transaction here only ties a cursor to its store.
package io.objectbox;

public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
