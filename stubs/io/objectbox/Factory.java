// Stand-in for ObjectBox's io.objectbox.Factory (objectbox-java 3.8.0), whose native store cannot load
// on every JVM this app is tested on; the stores are kept in memory (see BoxStore).
package io.objectbox;

/** Provides new instances on request. */
public interface Factory<T> {
    T provide() throws Exception;
}
