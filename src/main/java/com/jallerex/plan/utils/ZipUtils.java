/*
 * Converts between compressed forms. readZipText joins the text of every non-empty file entry in a
 * zip stream into one string, and compressToPng encodes a Bitmap as PNG bytes. Neither method
 * throws: I/O errors are printed, and whatever was produced so far is returned.
 */
package com.jallerex.plan.utils;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static String readZipText(InputStream inputStream) {
        // The finally block closes this stream and with it inputStream, so callers must not reuse
        // inputStream.
        ZipInputStream zipinputstream = new ZipInputStream(inputStream);
        StringBuffer buffer = new StringBuffer();
        try {
            ZipEntry zipentry;
            while ((zipentry = zipinputstream.getNextEntry()) != null) {
                if (!zipentry.isDirectory()) {
                    System.err.println("file - " + zipentry.getName() + " : "
                            + zipentry.getSize() + " bytes");
                    long size = zipentry.getSize();
                    // getSize() is -1 when the entry header does not record a size, so such
                    // entries are skipped as well as empty ones.
                    if(size > 0)  //只读取文件大小大于0的数据
                    {
                        String line;
                        // A new reader is made for each entry and reads until the current entry
                        // ends; it is never closed, because closing it would close the zip stream
                        // and end the loop.
                        BufferedReader br = new BufferedReader(new InputStreamReader(
                                zipinputstream, "UTF-8"));
                        line = "";
                        while ((line = br.readLine()) != null) {
                            // Line separators are dropped, so "a\nb" becomes "ab".
                            buffer.append(line);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                zipinputstream.closeEntry();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                zipinputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();

    }

    public static byte[] compressToPng(Bitmap bmp, boolean needsRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needsRecycle) {
            // After recycling, bmp must not be used again; its pixels have already been written to
            // output.
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
