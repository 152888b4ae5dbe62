/** Replacement for MMKV (its core is native code that cannot load on a desktop JVM): only the members this app calls. */
package com.tencent.mmkv;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Key-value store kept in memory and written to a properties file under the root directory given
 * to initialize, after every change. All access is synchronized on the instance.
 */
public class MMKV {

    private static final String TAG = "MMKV";
    private static String rootDir;
    private static MMKV defaultMMKV;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                Log.e(TAG, "cannot read " + file, e);
            }
        }
    }

    /**
     * Sets the directory the stores are saved in, creating it if needed, and returns it.
     */
    public static synchronized String initialize(String rootDir) {
        new File(rootDir).mkdirs();
        if (!rootDir.equals(MMKV.rootDir)) {
            defaultMMKV = null;
        }
        MMKV.rootDir = rootDir;
        return rootDir;
    }

    /**
     * The process-wide default store. Throws IllegalStateException before initialize.
     */
    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultMMKV == null) {
            defaultMMKV = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultMMKV;
    }

    /**
     * Stores the value; a null value removes the key.
     */
    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        return save();
    }

    public synchronized boolean encode(String key, int value) {
        values.setProperty(key, String.valueOf(value));
        return save();
    }

    public synchronized boolean encode(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
        return save();
    }

    public synchronized boolean encode(String key, long value) {
        values.setProperty(key, String.valueOf(value));
        return save();
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    /**
     * Returns the default when the key is missing or does not hold an int.
     */
    public synchronized int decodeInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(values.getProperty(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    /**
     * Returns the default when the key is missing or does not hold a long.
     */
    public synchronized long decodeLong(String key, long defaultValue) {
        try {
            return Long.parseLong(values.getProperty(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return false;
        }
    }
}
