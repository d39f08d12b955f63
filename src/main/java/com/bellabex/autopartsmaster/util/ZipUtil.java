/*
 * Extracts zip archives to disk in two ways. Unzip appends each entry name straight onto the
 * destination string, while UnZipFolder joins them with a separator, skips .DS_Store entries and
 * creates folders for directory entries. Both check each target with isInsideDir against the
 * destination's canonical path and skip entries that resolve outside it. I/O errors are printed,
 * not thrown.
 */
package com.bellabex.autopartsmaster.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    public static void Unzip(String sourcePath, String desPath) {
        try {
            FileInputStream fileInputStream = new FileInputStream(sourcePath);
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
            // directory into which desPath + entry name resolves
            File baseDir = new File(desPath + "x").getAbsoluteFile().getParentFile();
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // The catch inside the loop skips only the failing entry, and the loop goes on to
                // the next one.
                try {
                    Log.i("Unzip: ", "=" + zipEntry);
                    int b, buffer = 4096;
                    byte[] data = new byte[buffer];
                    String fileName = zipEntry.getName();

                    File file = new File(desPath + fileName);
                    if (!isInsideDir(baseDir, file)) {
                        Log.w("Unzip: ", "skip entry outside destination: " + fileName);
                        // The skipped entry's bytes are not read; getNextEntry discards whatever
                        // remains of it.
                        continue;
                    }
                    File parent = new File(file.getParent());
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, buffer);
                    while ((b = zipInputStream.read(data, 0, buffer)) != -1) {
                        bufferedOutputStream.write(data, 0, b);
                    }

                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            zipInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void UnZipFolder(String zipbasePath, String descPath) {
        try {

            ZipInputStream Zin = new ZipInputStream(new FileInputStream(zipbasePath));
            // File drops a trailing separator, so baseDir is descPath itself, the root that every
            // entry must stay within.
            File baseDir = new File(descPath + File.separator);

            FileOutputStream Fout;

            ZipEntry entry;
            while ((entry = Zin.getNextEntry()) != null) {
                String fileName = entry.getName();
                if (fileName.endsWith(".DS_Store")) {
                    continue;
                } else if (entry.isDirectory()) {
                    // strip the trailing separator of the directory entry
                    fileName = fileName.substring(0, fileName.length() - 1);
                    // For example "img/" becomes "img", giving descPath/img; a folder that would
                    // land outside the destination is just not created.
                    File folder = new File(descPath + File.separator + fileName);
                    if (isInsideDir(baseDir, folder)) {
                        folder.mkdirs();
                    }
                    continue;
                }
                File desFile = new File(descPath + File.separator + fileName);
                if (!isInsideDir(baseDir, desFile)) {
                    continue;
                }
                File fileParentDir = new File(desFile.getParent());
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs();
                }

                Fout = new FileOutputStream(desFile);

                int num;
                byte[] buf = new byte[1024];

                // Zin.read returns -1 at the end of the current entry, not of the whole archive,
                // so the outer loop goes on to the next entry.
                while ((num = Zin.read(buf)) != -1) {
                    Fout.write(buf, 0, num);
                    Fout.flush();
                }
                Fout.close();
            }

            // An IOException on any entry ends the whole extraction, unlike Unzip, which moves on.
            Zin.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. The prefix
     * that ends in a separator keeps /data/out2 from passing as inside /data/out, and the base
     * itself counts as inside.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }


}
