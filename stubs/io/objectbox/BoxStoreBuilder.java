// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder (objectbox-java 3.8.0), whose store is native;
// the stand-in's BoxStore keeps its data in memory. The store's directory is worked out as ObjectBox
// does (with an Android context: files/objectbox/<name>; without: <name>), and one store's data is
// kept per directory.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    /** The model (see ModelBuilder.build()); the in-memory store reads its entities from entityInfoList. */
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    private String name;
    private Object context;
    /** Options of the native store's file; kept, but they change nothing for data held in memory. */
    long maxSizeInKByte;
    short validateOnOpenModePages;
    long validateOnOpenPageLimit;
    boolean usePreviousCommit;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        this.context = context;
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStoreBuilder maxSizeInKByte(long maxSizeInKByte) {
        this.maxSizeInKByte = maxSizeInKByte;
        return this;
    }

    public BoxStoreBuilder validateOnOpen(short validateOnOpenModePages) {
        this.validateOnOpenModePages = validateOnOpenModePages;
        return this;
    }

    public BoxStoreBuilder validateOnOpenPageLimit(long validateOnOpenPageLimit) {
        this.validateOnOpenPageLimit = validateOnOpenPageLimit;
        return this;
    }

    public BoxStoreBuilder usePreviousCommit() {
        this.usePreviousCommit = true;
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }

    File directory() {
        String dbName = name != null ? name : "objectbox";
        if (context instanceof Context) {
            return new File(new File(((Context) context).getFilesDir(), "objectbox"), dbName);
        }
        return new File(dbName);
    }
}
