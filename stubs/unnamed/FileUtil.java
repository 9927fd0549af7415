package unnamed;

import java.io.File;

/** Stand-in for the dashboard library's file helper: the sizes and the emptying of a folder. */
public final class FileUtil {

    /** Bytes of the files under dir, sub-folders included. */
    public static long getDirectorySize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) return 0;
        for (File file : files) size += file.isDirectory() ? getDirectorySize(file) : file.length();
        return size;
    }

    /** Deletes what dir holds; dir itself stays. */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) clearDirectory(file);
            file.delete();
        }
    }
}
