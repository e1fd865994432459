/*
 * Builds a small zip in memory and checks that ZipUtils.readZipText returns the text of its
 * entries with the line breaks removed. A directory entry and an empty file add nothing to the
 * result.
 */
package com.jallerex.plan.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {

    /**
     * Writes an uncompressed entry; a STORED entry needs its size and CRC-32 set before
     * putNextEntry, or ZipOutputStream rejects it.
     */
    private static void stored(ZipOutputStream zip, String name, String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ZipEntry entry = new ZipEntry(name);
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(data.length);
        CRC32 crc = new CRC32();
        crc.update(data);
        entry.setCrc(crc.getValue());
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    /** The bank list that TrueNameIdentify downloads is read back as the text of its files, lines joined. */
    @Test
    public void readZipTextJoinsTheLinesOfEveryFileAndSkipsEmptyOnes() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            stored(zip, "banks/", "");
            stored(zip, "banks/a.json", "[{\"name\":\"工商银行\"},\n{\"name\":\"建设银行\"}]");
            stored(zip, "banks/empty.txt", "");
        }
        String text = ZipUtils.readZipText(new ByteArrayInputStream(bytes.toByteArray()));
        // The newline between the two objects is gone, and neither the directory nor the empty
        // file adds any text.
        assertEquals("[{\"name\":\"工商银行\"},{\"name\":\"建设银行\"}]", text);
    }
}
