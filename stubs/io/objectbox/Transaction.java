package io.objectbox;

/** Stand-in for ObjectBox's Transaction (io.objectbox:objectbox-java): the store a cursor writes to. */
public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
