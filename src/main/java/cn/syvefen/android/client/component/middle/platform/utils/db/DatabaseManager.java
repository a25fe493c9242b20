/*
 * Hands out one shared writable SQLite database that is counted by reference, and provides helpers
 * that turn a Serializable object into bytes and back. getInstance creates the manager and binds
 * it to the SQLiteHelp singleton. After that, every openDatabase call must be paired with one
 * closeDatabase call. The first open gets the handle from the helper, and the close that brings
 * the count to zero closes it. The two serialization helpers return null instead of throwing when
 * they fail.
 */
package cn.syvefen.android.client.component.middle.platform.utils.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.concurrent.atomic.AtomicInteger;
import logging.Logger2;


public class DatabaseManager {

    private static DatabaseManager instance;

    /**
     * Assigned together with instance in getInstance, so it is set whenever a manager exists.
     */
    private static SQLiteOpenHelper mDatabaseHelper;

    /**
     * Handle shared by all openers between the first open and the last close; after the last close
     * it still refers to the closed database.
     */
    private SQLiteDatabase sqLiteDatabase;

    // Number of callers that currently hold the database open
    private AtomicInteger mOpenCounter = new AtomicInteger();

    private DatabaseManager() {

    }

    /**
     * Synchronized so that concurrent first calls cannot create two managers.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
            mDatabaseHelper = SQLiteHelp.getInstance();
        }
        return instance;
    }

    /**
     * Uses standard Java serialization; returns null if writing throws, for example a
     * NotSerializableException from a field of obj, since that is an IOException.
     */
    public static byte[] objToStream(Serializable obj) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] bytes = null;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            bytes = baos.toByteArray();
            Logger2.print("objToStream() called with: size = [" + baos.size() + "]");
            baos.close();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Reverses objToStream; returns null when the bytes are corrupt or name a class that cannot be
     * loaded, and the caller must cast the result.
     */
    public static Object streamToObject(byte[] bytes) {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = null;
        Object obj = null;
        try {
            ois = new ObjectInputStream(bais);
            obj = ois.readObject();
            Logger2.print("streamToObject() called with: size = [" + ois.available() + "]");
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Only the call that brings the count from 1 to 0 closes the handle; for example, after opens
     * by A and B, A's close leaves the count at 1 and the database open, and B's close then closes
     * it.
     */
    public synchronized void closeDatabase() {
        if (mOpenCounter.decrementAndGet() == 0) {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            Logger2.log("closeDatabase() called ");
        }
    }

    /**
     * Only the caller that moves the count from 0 to 1 asks the helper for a database; later
     * callers get the same handle back without reopening.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            try {
                // If this throws, the count is still incremented and null is returned; the
                // matching closeDatabase call still balances the count.
                sqLiteDatabase = mDatabaseHelper.getWritableDatabase();
            } catch (Exception e) {
                sqLiteDatabase = null;
                e.printStackTrace();
            }
            Logger2.log("openDatabase() called returned: " + sqLiteDatabase);
        }
        return sqLiteDatabase;
    }

}
