/*
 * Uses reflection to put a folder first among the native library directories of the app's class
 * loader, so System.loadLibrary looks there before the APK's own libraries. updateEnvironment
 * first copies the folder's top-level .so files into the private "libs" directory;
 * updateEnvironmentWithOutCopy uses the folder as it is. Both end in installNativeLibraryPath,
 * which branches on SDK level because the internal layout of pathList differs between releases.
 * Any reflective failure is caught and reported as false.
 */
package com.quarolor.hook;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes downloaded native libraries loadable with System.loadLibrary: their directory is put first
 * in the native library search path of the app's class loader (the so-hook of the camera and
 * render libraries).
 */
public class SoFileUtils {

    /**
     * Copies the .so files of soDirPath into the app's private "libs" directory and adds that
     * directory to the search path. Returns false when nothing could be copied or hooked.
     */
    public static boolean updateEnvironment(Context context, String soDirPath) {
        // listFiles returns null for a missing path or one that is not a directory, so both cases
        // give false; subdirectories are not searched.
        File[] files = soDirPath == null ? null : new File(soDirPath).listFiles();
        if (files == null) return false;
        // getDir creates the directory if it does not exist yet.
        File libDir = context.getDir("libs", Context.MODE_PRIVATE);
        try {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".so")) {
                    // A file with the same name is overwritten; the first IOException stops the
                    // copy, and the search path is left untouched.
                    copy(file, new File(libDir, file.getName()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return installNativeLibraryPath(context.getClassLoader(), libDir);
    }

    /**
     * Adds soDirPath itself to the search path.
     */
    public static boolean updateEnvironmentWithOutCopy(Context context, String soDirPath) {
        if (soDirPath == null || !new File(soDirPath).isDirectory()) return false;
        return installNativeLibraryPath(context.getClassLoader(), new File(soDirPath));
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean installNativeLibraryPath(ClassLoader classLoader, File folder) {
        try {
            // pathList is looked up on the loader's class and its superclasses.
            Object pathList = findField(classLoader.getClass(), "pathList").get(classLoader);
            Field dirsField = findField(pathList.getClass(), "nativeLibraryDirectories");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Before Android 6 the directories are a File[] read directly when loading.
                File[] dirs = (File[]) dirsField.get(pathList);
                List<File> newDirs = new ArrayList<>();
                newDirs.add(folder);
                // The folder is moved to the front rather than duplicated, so [app, X] becomes [X,
                // app] and repeated calls leave a single entry.
                for (File dir : dirs) {
                    if (!folder.equals(dir)) newDirs.add(dir);
                }
                dirsField.set(pathList, newDirs.toArray(new File[0]));
                return true;
            }
            // From Android 6 on, the list is changed in place, and nativeLibraryPathElements is
            // then rebuilt, because that is what gets searched.
            List<File> dirs = (List<File>) dirsField.get(pathList);
            dirs.remove(folder);
            dirs.add(0, folder);
            List<File> allDirs = new ArrayList<>(dirs);
            // System directories come after the app's own, so they are searched last.
            List<File> systemDirs = (List<File>) findField(pathList.getClass(), "systemNativeLibraryDirectories").get(pathList);
            if (systemDirs != null) allDirs.addAll(systemDirs);
            Object elements;
            // makePathElements takes a single List from Android 8 on; before that it takes (List,
            // File, List), here with no optimized directory and a list that collects IOExceptions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Method make = findMethod(pathList.getClass(), "makePathElements", List.class);
                elements = make.invoke(pathList, allDirs);
            } else {
                Method make = findMethod(pathList.getClass(), "makePathElements", List.class, File.class, List.class);
                elements = make.invoke(pathList, allDirs, null, new ArrayList<IOException>());
            }
            // Only after this assignment do later loadLibrary calls see the new order.
            findField(pathList.getClass(), "nativeLibraryPathElements").set(pathList, elements);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    private static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        // The walk climbs the superclass chain, because getDeclaredField sees only fields declared
        // on that exact class.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Method findMethod(Class<?> clazz, String name, Class<?>... types) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name);
    }
}
