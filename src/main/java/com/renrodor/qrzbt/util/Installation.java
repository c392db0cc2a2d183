/*
 * Returns a per-install id string. The first call in a process reads it from the INSTALLATION file
 * in the app files directory, first writing a random UUID there if the file is absent. The result
 * is cached in sID for later calls.
 */
package com.renrodor.qrzbt.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 本次安装的唯一id：首次调用时生成UUID并保存在 files/INSTALLATION 中
 */
public class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID;

    /**
     * Synchronized so concurrent first calls cannot both create the file or race on sID.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File file = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
                    byte[] bytes = new byte[(int) f.length()];
                    f.readFully(bytes);
                    sID = new String(bytes, StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                // Any read or write failure is rethrown unchecked, so callers get an exception
                // instead of a null id.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
