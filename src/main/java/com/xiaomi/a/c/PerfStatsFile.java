/*
 * Keeps per-key pairs of counters in a text file, one "key%%%first#second" line each, where the
 * key joins a c_2 record's e, f, g and a fields with "#". writePerf takes a lock on a sibling
 * ".lock" file and reads every line into a map with readMap. It then adds each new record's b and
 * c onto the stored pair for its key and rewrites the whole file through saveMap. loadRecords
 * takes the same lock, rebuilds a c_2 from each well-formed line with parseKey and parseLongPair,
 * and returns the string from each record's b() method. Both readers skip lines that lack a "%%%"
 * separator or have an empty side.
 */
package com.xiaomi.a.c;

import android.text.TextUtils;

import com.xiaomi.channel.commonutils.logger.b_2;
import com.xiaomi.push.jd;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PerfStatsFile {
   /**
    * Builds the text key that parseKey reads back: e=1, f="x", g=2, a=3 gives "1#x#2#3", so the
    * field order must stay the same in both methods.
    */
   public static String buildKey(com.xiaomi.a.a.c_2 record) {
      return record.e + "#" + record.f + "#" + record.g + "#" + record.a;
   }

   public static List<String> loadRecords(String path) {
      List<String> result = new ArrayList<>();
      if(!TextUtils.isEmpty(path) && (new File(path)).exists()) {
         FileLock lock = null;
         File lockFile = null;
         RandomAccessFile lockAccess = null;
         BufferedReader reader = null;
         try {
            // A sibling ".lock" file guards the data file against concurrent access
            lockFile = new File(path + ".lock");
            jd.b(lockFile);
            lockAccess = new RandomAccessFile(lockFile, "rw");
            // FileChannel.lock blocks until the lock file can be locked, so a read here does not
            // interleave with a read-and-rewrite in writePerf on the same path.
            lock = lockAccess.getChannel().lock();
            reader = new BufferedReader(new FileReader(path));

            while(true) {
               String line = reader.readLine();
               if(line == null) {
                  break;
               }

               // A line without the "%%%" separator splits into one part and is ignored by the
               // length check below.
               String[] parts = line.split("%%%");
               if(parts.length >= 2 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
                  com.xiaomi.a.a.c_2 record = parseKey(parts[0]);
                  long[] values;
                  // If parseKey or parseLongPair returns null, the whole line is dropped rather
                  // than added with partial data.
                  if(record != null && (values = parseLongPair(parts[1])) != null) {
                     record.b = values[0];
                     record.c = values[1];
                  } else {
                     record = null;
                  }

                  if(record != null) {
                     result.add(record.b());
                  }
               }
            }
         } catch (Exception e) {
            b_2.a(e);
         } finally {
            if(lock != null && lock.isValid()) {
               try {
                  lock.release();
               } catch (IOException e) {
                  b_2.a(e);
               }
            }

            jd.a(lockAccess);
            jd.a(reader);
            if(lockFile != null) {
               // The lock file is removed after reading; opening a RandomAccessFile in "rw" mode
               // creates it again on the next call.
               lockFile.delete();
            }
         }
      }

      return result;
   }

   private static void saveMap(String path, HashMap<String, String> map) {
      // A null or empty map leaves the existing file untouched, so a write with nothing to store
      // erases nothing.
      if(!TextUtils.isEmpty(path) && map != null && map.size() != 0) {
         File file = new File(path);
         if(file.exists()) {
            // The file is replaced, not appended to, so the map must already hold every line to
            // keep, which is why writePerf reads it first. Line order then follows HashMap
            // iteration rather than the earlier file order.
            file.delete();
         }

         BufferedWriter writer = null;

         try {
            writer = new BufferedWriter(new FileWriter(file));
            for(String key : map.keySet()) {
               writer.write(key + "%%%" + (String)map.get(key));
               writer.newLine();
            }
         } catch (Exception e) {
            b_2.a(e);
         } finally {
            jd.a(writer);
         }

      }
   }

   public static void writePerf(String path, com.xiaomi.a.a.d_2[] records) {
      if(records.length > 0 && !TextUtils.isEmpty(path)) {
         FileLock lock = null;
         RandomAccessFile lockAccess = null;
         try {
            File lockFile = new File(path + ".lock");
            jd.b(lockFile);
            lockAccess = new RandomAccessFile(lockFile, "rw");
            lock = lockAccess.getChannel().lock();
            // Reading and rewriting happen under one lock so that counts added by another writer
            // between the two steps are not lost.
            HashMap<String, String> map = readMap(path);
            for(com.xiaomi.a.a.d_2 record : records) {
               if(record != null) {
                  String key = buildKey((com.xiaomi.a.a.c_2)record);
                  long first = ((com.xiaomi.a.a.c_2)record).b;
                  long second = ((com.xiaomi.a.a.c_2)record).c;
                  // Records with an empty key, a first value of zero or less, or a negative second
                  // value are skipped and leave the stored line as it was.
                  if(!TextUtils.isEmpty(key) && first > 0L && second >= 0L) {
                     String existing = map.get(key);
                     String value;
                     if(TextUtils.isEmpty(existing)) {
                        value = first + "#" + second;
                     } else {
                        // Accumulate onto the values already stored for this key
                        long[] stored = parseLongPair(existing);
                        // Stored pairs are summed: a stored "3#10" plus a record with b=2 and c=5
                        // becomes "5#15". A stored pair that fails to parse or has a first value
                        // of zero or less is overwritten by the new values alone.
                        if(stored != null && stored[0] > 0L && stored[1] >= 0L) {
                           second += stored[1];
                           value = (first + stored[0]) + "#" + second;
                        } else {
                           value = first + "#" + second;
                        }
                     }
                     map.put(key, value);
                  }
               }
            }
            saveMap(path, map);
         } catch (Throwable e) {
            b_2.c("failed to write perf to file ");
         } finally {
            if(lock != null && lock.isValid()) {
               try {
                  lock.release();
               } catch (IOException e) {
                  b_2.a(e);
               }
            }

            jd.a(lockAccess);
         }
      }
   }

   /**
    * Returns null only when a number fails to parse; a value with no "#" gives {0, 0}, which the
    * stored[0] > 0 check in writePerf treats like a missing entry.
    */
   private static long[] parseLongPair(String value) {
      long[] result = new long[2];

      try {
         String[] parts = value.split("#");
         if(parts.length >= 2) {
            result[0] = Long.parseLong(parts[0].trim());
            result[1] = Long.parseLong(parts[1].trim());
         }
         return result;
      } catch (Exception e) {
         b_2.a(e);
         return null;
      }
   }

   /**
    * Later lines with the same key replace earlier ones, and an error stops reading and returns
    * whatever was collected so far.
    */
   private static HashMap<String, String> readMap(String path) {
      HashMap<String, String> map = new HashMap<>();
      if(!TextUtils.isEmpty(path) && (new File(path)).exists()) {
         BufferedReader reader = null;
         try {
            reader = new BufferedReader(new FileReader(path));
            while(true) {
               String line = reader.readLine();
               if(line == null) {
                  break;
               }

               String[] parts = line.split("%%%");
               if(parts.length >= 2 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
                  map.put(parts[0], parts[1]);
               }
            }
         } catch (Exception e) {
            b_2.a(e);
         } finally {
            jd.a(reader);
         }
      }

      return map;
   }

   /**
    * Needs at least four non-empty "#"-separated parts, mirroring buildKey: the first, third and
    * fourth are read as ints into e, g and a, and the second is kept as the string f. Fewer parts
    * give null.
    */
   private static com.xiaomi.a.a.c_2 parseKey(String value) {
      com.xiaomi.a.a.c_2 record = null;

      try {
         String[] parts;
         if(TextUtils.isEmpty(value)) {
            parts = null;
         } else {
            parts = value.split("#");
         }

         if(parts != null && parts.length >= 4 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])
               && !TextUtils.isEmpty(parts[2]) && !TextUtils.isEmpty(parts[3])) {
            record = new com.xiaomi.a.a.c_2();
            record.e = Integer.parseInt(parts[0]);
            record.f = parts[1];
            record.g = Integer.parseInt(parts[2]);
            record.a = Integer.parseInt(parts[3]);
         }
      } catch (Exception e) {
         b_2.c("parse per key error");
      }

      return record;
   }
}
