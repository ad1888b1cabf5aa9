/*
 * Stores string values as files in a per-name cache directory and reads them back, dropping a
 * value whose text starts with an expired time header. getInstance keeps one helper per directory
 * and process id. Each helper owns a DiskCache that names each file by its key's hash code and
 * tracks total bytes, file count and per-file access times. put writes the file, then recordFile
 * evicts the least recently touched files until the count and byte limits hold; getAsString
 * touches, reads and checks the header through CacheExpiry.
 */
package com.alvatec.farmuser.toolkit;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCacheHelper {

    /**
     * Resolved by the first getCacheDirPath call and reused after that, whatever context later
     * calls pass.
     */
    private static String cachePath = null;

    /**
     * Keyed by absolute directory path plus an underscore and the process id, so each process gets
     * its own helper for the same directory.
     */
    private static Map<String, FileCacheHelper> instances = new HashMap();
    private DiskCache diskCache;

    private FileCacheHelper(File cacheDir, long cacheSize, int maxFileCount) {
        // Throws when the directory is missing and cannot be created; mkdirs also creates missing
        // parent directories.
        if (!(cacheDir.exists() || cacheDir.mkdirs())) {
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        this.diskCache = new DiskCache(cacheDir, cacheSize, maxFileCount);
    }

    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static FileCacheHelper getDefault(Context context) {
        return getNamed(context, "Data");
    }

    public static FileCacheHelper getNamed(Context context, String name) {
        File cacheDir = new File(getCacheDirPath(context), name);
        // Every named cache gets a 50,000,000-byte limit and an Integer.MAX_VALUE file limit, so
        // in practice only the byte limit causes eviction.
        return getInstance(cacheDir, 50000000, 2147483647);
    }

    public static FileCacheHelper getInstance(File cacheDir, long cacheSize, int maxFileCount) {
        // The lookup key comes from getAbsoluteFile() and the stored key from getAbsolutePath().
        // Both give the same string, so a later call for the same directory reuses the helper and
        // ignores its size and count arguments.
        FileCacheHelper manager = (FileCacheHelper) instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new FileCacheHelper(cacheDir, cacheSize, maxFileCount);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(),
                    manager);
        }
        return manager;
    }

    public static String getCacheDirPath(Context context) {
        if (StringUtils.isEmpty(cachePath)) {
            try {
                File file;
                // The external cache directory is used only when it exists and external storage is
                // mounted. Otherwise, or on any exception, the internal cache directory is used.
                if (context.getApplicationContext().getExternalCacheDir() != null && isExternalStorageMounted()) {
                    file = context.getApplicationContext().getExternalCacheDir();
                } else {
                    file = context.getApplicationContext().getCacheDir();
                }
                cachePath = file.toString();
            } catch (Exception e) {
                cachePath = context.getApplicationContext().getCacheDir().toString();
            }
        }
        return cachePath;
    }

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public String getAsString(String key) {
        // Touching first refreshes the access time that eviction orders by, so a file that is read
        // moves to the back of the eviction order.
        File file = diskCache.getFileAndTouch(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            // Lines are appended without their line breaks, so a stored value with newlines comes
            // back as a single line.
            String readString = "";
            String currentLine;
            while ((currentLine = in.readLine()) != null) {
                readString += currentLine;
            }
            // Text without a valid header never counts as expired and is returned unchanged; a
            // valid header is stripped before returning.
            if (!CacheExpiry.isExpiredString(readString)) {
                return CacheExpiry.stripPrefix(readString);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // 已过期：删除缓存
        remove(key);
        return null;
    }

    public void put(String key, String value) {
        File file = diskCache.getFileForKey(key);
        // Subtracting the old file's size and count first keeps the totals right on overwrite,
        // because recordFile adds the new file back in.
        if (file.exists()) {
            diskCache.totalSize.addAndGet(-file.length());
            diskCache.fileCount.addAndGet(-1);
        }
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // This runs even if the write failed, so the count and size bookkeeping record the
            // file on every put.
            diskCache.recordFile(file);
        }
    }

    public boolean remove(String key) {
        return diskCache.removeKey(key);
    }

    public class DiskCache {
        private final Map<File, Long> fileTimes;
        private final long maxSize;
        private final int maxCount;
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;
        protected File cacheDir;

        private DiskCache(File cacheDir, long cacheSize, int maxFileCount) {
            this.fileTimes = Collections.synchronizedMap(new HashMap());
            this.cacheDir = cacheDir;
            this.maxSize = cacheSize;
            this.maxCount = maxFileCount;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            initSizes();
        }

        private void initSizes() {
            // The scan runs on a separate thread, so totalSize and fileCount stay zero until it
            // finishes and are then overwritten with the scanned totals.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = DiskCache.this.cacheDir.listFiles();
                    if (files != null) {
                        int totalSize = 0;
                        int totalCount = 0;
                        for (File file : files) {
                            totalSize = (int) (((long) totalSize) + DiskCache.this.getFileSize(file));
                            totalCount++;
                            // Seeds each file's access time from its last-modified time, so files
                            // left from earlier runs take part in eviction.
                            DiskCache.this.fileTimes.put(file, file.lastModified());
                        }
                        DiskCache.this.totalSize.set((long) totalSize);
                        DiskCache.this.fileCount.set(totalCount);
                    }
                }
            }).start();
        }

        private long getFileSize(File file) {
            return file.length();
        }

        private File getFileAndTouch(String key) {
            File file = getFileForKey(key);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            this.fileTimes.put(file, now);
            return file;
        }

        private File getFileForKey(String key) {
            // The file name is the key's decimal hash code, e.g. key "a" maps to file "97"; keys
            // with equal hash codes share one file.
            return new File(cacheDir, "" + key.hashCode());
        }

        private void recordFile(File file) {
            int curCount = this.fileCount.get();
            // The count limit is checked first: the oldest file is evicted and the count
            // decremented until one more file fits.
            while (curCount + 1 > this.maxCount) {
                this.totalSize.addAndGet(evictOldest() * -1);
                curCount = this.fileCount.addAndGet(-1);
            }
            this.fileCount.addAndGet(1);
            long fileSize = getFileSize(file);
            long curSize = this.totalSize.get();
            // The byte limit is checked next. With maxSize 50,000,000, a total of 49,990,000 and a
            // new 20,000-byte file, the oldest files are deleted until the total plus 20,000 is at
            // most 50,000,000.
            while (curSize + fileSize > this.maxSize) {
                curSize = this.totalSize.addAndGet(evictOldest() * -1);
            }
            this.totalSize.addAndGet(fileSize);
            // Stamping the file and its map entry with the current time puts it last in line for
            // eviction.
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            this.fileTimes.put(file, now);
        }

        private boolean removeKey(String key) {
            return getFileAndTouch(key).delete();
        }

        private long evictOldest() {
            // Returns 0 when nothing is tracked, so callers subtract nothing from the total.
            if (this.fileTimes.isEmpty()) {
                return 0;
            }
            Set<Map.Entry<File, Long>> s = this.fileTimes.entrySet();
            File oldestFile = null;
            Long oldestTime = null;
            // The lock on fileTimes is held for the whole scan, so no other thread changes the map
            // while it is iterated.
            synchronized (this.fileTimes) {
                for (Map.Entry<File, Long> entry : s) {
                    if (oldestFile == null) {
                        oldestFile = (File) entry.getKey();
                        oldestTime = (Long) entry.getValue();
                    } else {
                        Long storedTime = (Long) entry.getValue();
                        if (storedTime.longValue() < oldestTime.longValue()) {
                            oldestTime = storedTime;
                            oldestFile = (File) entry.getKey();
                        }
                    }
                }
            }
            // The size is read before deleting and returned even if the delete fails; the map
            // entry is removed only when the delete succeeds.
            long fileSize = getFileSize(oldestFile);
            if (oldestFile.delete()) {
                this.fileTimes.remove(oldestFile);
            }
            return fileSize;
        }
    }

    /**
     * The header is 13 bytes of saved time in milliseconds, then byte 13 equal to 45, then the
     * lifetime in seconds from byte 14 up to the first space, then the value itself.
     */
    private static class CacheExpiry {

        private static String stripPrefix(String string) {
            // When the header is valid, returns everything after the first space; otherwise
            // returns the string unchanged, and null passes through.
            return (string == null || !isValidHeader(string.getBytes())) ? string : string.substring(string.indexOf(32) + 1, string.length());
        }

        private static byte[] copyRange(byte[] source, int start, int end) {
            int length = end - start;
            if (length >= 0) {
                byte[] mapData = new byte[length];
                // Copies at most what the source holds past start; any slots left over stay zero.
                System.arraycopy(source, start, mapData, 0, Math.min(source.length - start, length));
                return mapData;
            }
            throw new IllegalArgumentException(start + " > " + end);
        }

        private static String[] splitHeader(byte[] stringBytes) {
            if (isValidHeader(stringBytes)) {
                // Returns two strings: bytes 0 to 12, and bytes 14 up to the first space.
                return new String[]{new String(copyRange(stringBytes, 0, 13)), new String(copyRange(stringBytes, 14, indexOfChar(stringBytes, ' ')))};
            }
            return null;
        }

        private static boolean isValidHeader(byte[] stringBytes) {
            // A length over 15 and a first space after index 14 guarantee at least one lifetime
            // byte.
            return stringBytes != null && stringBytes.length > 15 && stringBytes[13] == (byte) 45 && indexOfChar(stringBytes, ' ') > 14;
        }

        private static int indexOfChar(byte[] str, char c) {
            for (int i = 0; i < str.length; i++) {
                if (str[i] == c) {
                    return i;
                }
            }
            return -1;
        }

        private static boolean isExpiredString(String str) {
            return isExpiredBytes(str.getBytes());
        }

        private static boolean isExpiredBytes(byte[] stringBytes) {
            String[] split = splitHeader(stringBytes);
            if (split != null && split.length == 2) {
                String time = split[0];
                // Leading zeros are stripped before parsing, e.g. "0000000001000" becomes "1000".
                while (time.startsWith("0")) {
                    time = time.substring(1, time.length());
                }
                // 头部为保存时间（毫秒）与有效期（秒）
                if (System.currentTimeMillis() > Long.valueOf(time).longValue() + Long.valueOf(split[1]).longValue() * 1000) {
                    // Example: a saved time of 1000 with a lifetime of 60 expires once the clock
                    // passes 1000 + 60 * 1000 = 61000 ms.
                    return true;
                }
            }
            return false;
        }
    }
}
