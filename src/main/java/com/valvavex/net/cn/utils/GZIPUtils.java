/*
 * Turns a byte array into text, first inflating it when the first two bytes are the gzip header
 * 0x1f 0x8b. Lines are joined without their line terminators. Any exception is printed, and
 * whatever text was read up to that point is returned.
 */
package com.valvavex.net.cn.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class GZIPUtils {
    private static int getShort(byte[] data) {
        // The first byte goes high and the second is masked so it is not sign-extended. For
        // example, 0x1f and 0x8b give 0x1f00 | 0x8b = 0x1f8b.
        return ((data[0] << 8) | data[1] & 0xff);
    }
    public static String getRealString(byte[] data){
        byte[] xData = new byte[2];
        boolean flag = false;
        // With fewer than two bytes, xData stays zero, so head is 0 and the data is read as plain
        // text.
        if (data.length >= 2) {
            xData[0] = data[0];
            xData[1] = data[1];
        }
        int head = getShort(xData);
        if (head == 0x1f8b) {//0x1f8b gzip格式
            flag = true;
        }
        StringBuilder sb = new StringBuilder();
        try {
            InputStream input = new ByteArrayInputStream(data);
            if (flag) {
                input = new GZIPInputStream(input);
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(input), 1000);
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops terminators, so "a\nb" comes back as "ab".
                sb.append(line);
            }
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
