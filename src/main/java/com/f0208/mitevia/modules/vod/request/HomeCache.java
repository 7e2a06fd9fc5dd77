/*
 * Stores and reloads reply text as files in a MiteVia/home folder on external storage, keyed by
 * file name. readFile returns a file's text, or null on a miss or any error. writeFile replaces
 * the whole content of a file, so a later read sees only the last write. Errors in both methods
 * are printed and swallowed, never thrown.
 */
package com.f0208.mitevia.modules.vod.request;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class HomeCache {
    private static final String homeDir = Environment.getExternalStorageDirectory().getPath() + "/MiteVia/home/";
    private static String cache = null;

    public static String readFile(String filename) {

        try {
            File dir = new File(homeDir);
            File file = new File(dir, filename);
            // A missing file is a normal cache miss and yields null rather than an error.
            if (!file.exists()) {
                return null;
            }
            BufferedReader buffreader = new BufferedReader(new FileReader(file));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = buffreader.readLine()) != null) {
                // Each line gets a newline appended, so text that had no newline at its end comes
                // back with one, and CRLF endings come back as LF.
                builder.append(line + "\n");
            }
            buffreader.close();
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeFile(String filename, String cache) {
        File dir = new File(homeDir);
        File file = new File(dir, filename);
        if (!dir.exists()) {
            dir.mkdirs();//创建文件夹
        }
        FileWriter filerWriter = null;
        try {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            filerWriter = new FileWriter(file);
            filerWriter.write(cache);
            filerWriter.flush();
            filerWriter.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
