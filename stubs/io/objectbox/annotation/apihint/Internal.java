package io.objectbox.annotation.apihint;

/** Stand-in for ObjectBox's @Internal (io.objectbox:objectbox-java): marks generated internals. */
public @interface Internal {
}
