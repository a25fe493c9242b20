// Stand-in for ObjectBox's io.objectbox.exception.FileCorruptException (objectbox-java 3.8.0). The
// stand-in of ObjectBox's native store keeps its data in memory, so no file of it can be corrupt and
// nothing throws this; callers catch it around BoxStoreBuilder.build().
package io.objectbox.exception;

public class FileCorruptException extends RuntimeException {
    public FileCorruptException(String message) {
        super(message);
    }
}
