/*
 * Writes raw planar YUV frames and plain byte arrays to files, and converts between ByteBuffer and
 * byte arrays. The two plane-writing writeFile overloads lay out the file the same way; the
 * ByteBuffer one first copies each plane through bytebuffer2ByteArray. Each writeFile creates
 * missing parent directories, refuses an existing file, syncs before reporting success and turns
 * any exception into false. writeBytes and writeContent instead append one newline-terminated
 * record per call, as raw bytes or as hex text.
 */
package com.prirara.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AVFrame YUV 数据转换成字节流工具类
 *
 */
public class YUVUtils {

    private static final String TAG = "pxjn";

    /**
     * 写入文件
     *
     * @param ySize y plane stride
     * @param uSize u plane stride
     * @param vSize v plane stride
     */
    public static boolean writeFile(String filePath, int width, int height, ByteBuffer dataY, ByteBuffer dataU,
                                    ByteBuffer dataV, int ySize, int uSize, int vSize) {
        boolean res = false;
        // Each conversion flips the buffer, so it must still be positioned just after its written
        // bytes; the copy consumes it, leaving position at limit.
        byte[] yBytes = bytebuffer2ByteArray(dataY);
        byte[] uBytes = bytebuffer2ByteArray(dataU);
        byte[] vBytes = bytebuffer2ByteArray(dataV);

        FileOutputStream fOut = null;
        try {
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }

            // An existing file is never overwritten: false is returned before anything is written,
            // and the finally block has no stream to close.
            if (file.exists()) {
                return false;
            }
            file.createNewFile();
            fOut = new FileOutputStream(filePath);
            int index = 0;
            //y
            for (int i = 0; i < height; i++) {
                // Reads width bytes at each row start, then jumps by the stride, dropping row
                // padding. Example: width 6, height 4, ySize 8 reads offsets 0, 8, 16, 24 and
                // writes 24 bytes.
                fOut.write(yBytes, index, width);
                index += ySize;
            }
            //u
            index = 0;
            // Chroma planes are half width and half height; integer division truncates, so width 5
            // gives 2 bytes per row. With width 6 and height 4, each chroma plane adds 6 bytes,
            // for 24 + 6 + 6 = 36 in total.
            for (int i = 0; i < height / 2; i++) {
                fOut.write(uBytes, index, width / 2);
                index += uSize;
            }
            //v
            index = 0;
            for (int i = 0; i < height / 2; i++) {
                fOut.write(vBytes, index, width / 2);
                index += vSize;
            }
            // Forces the bytes to the storage device before res is set, so true means the data was
            // synced.
            fOut.getFD().sync();
            res = true;
        } catch (Exception e) {
            // A row reaching past its array, such as a stride times the row count exceeding the
            // plane length, throws IndexOutOfBoundsException and ends here with false, while the
            // created file keeps the rows already written.
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (Exception e) {
                }
            }
        }
        return res;
    }

    /**
     * 写入文件
     *
     * @param ySize y plane stride
     * @param uSize u plane stride
     * @param vSize v plane stride
     */
    public static boolean writeFile(String filePath, int width, int height, byte[] dataY, byte[] dataU,
                                    byte[] dataV, int ySize, int uSize, int vSize) {
        boolean res = false;
        FileOutputStream fOut = null;
        try {
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }

            if (file.exists()) {
                return false;
            }
            file.createNewFile();
            fOut = new FileOutputStream(filePath);
            int index = 0;
            //y
            for (int i = 0; i < height; i++) {
                fOut.write(dataY, index, width);
                index += ySize;
            }
            //u
            index = 0;
            for (int i = 0; i < height / 2; i++) {
                fOut.write(dataU, index, width / 2);
                index += uSize;
            }
            //v
            index = 0;
            for (int i = 0; i < height / 2; i++) {
                fOut.write(dataV, index, width / 2);
                index += vSize;
            }
            fOut.getFD().sync();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (Exception e) {
                }
            }
        }
        return res;
    }

    /*
     * 写入文件
     * @param data 要写入的字节流
     * @param filePath 文件路径*/
    public static boolean writeFile(String filePath, byte[] data) {
        boolean res = false;
        FileOutputStream fOut = null;
        try {
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }

            if (file.exists()) {
                return false;
            }
            file.createNewFile();
            fOut = new FileOutputStream(filePath);
            fOut.write(data);
            fOut.getFD().sync();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (Exception e) {
                }
            }
        }
        return res;
    }

    /**
     * ByteBuffer转换字节流
     * */
    public static byte[] bytebuffer2ByteArray(ByteBuffer buffer) {
        // flip sets limit to the current position and position to zero, so the copied length
        // equals the position on entry; a buffer already flipped for reading, at position 0,
        // yields an empty array.
        buffer.flip();
        int redidual = buffer.limit() - buffer.position();
        byte[] bytes = new byte[redidual];
        for (int i = 0; i < redidual; i++) {
            bytes[i] = buffer.get();
        }

        return bytes;
    }

    public static ByteBuffer byte2Byffer(byte[] b) {
        // 将一组元素顺序传输到此源中（可选操作）。 当前位置根据所读取元素的数量增加。
        ByteBuffer dst = ByteBuffer.allocate(b.length);
        // After put and flip, position is 0 and limit is b.length, ready for reading; passing this
        // buffer straight to bytebuffer2ByteArray would flip it again and copy nothing.
        dst.put(b);
        // 反转此缓冲区。 先放置一个限制设置为该位置，然后将位置设置为零。 如果标记已定义，则将其丢弃。
        dst.flip();
        return dst;
    }

    /**
     * 写入内容到文件中
     *
     * @param args 内容
     * @param file 文件
     */
    public static void writeBytes(byte[] args, String file) {
        FileOutputStream os = null;
        try {
            // Append mode creates the file if absent, but unlike writeFile no parent directories
            // are made, so a missing directory ends in the catch block.
            os = new FileOutputStream(file, true);
            os.write(args);
            os.write('\n');// 写入换行符
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 以十六进制文本写入内容到文件中
     *
     * @param args 内容
     * @param file 文件
     * @return 内容的十六进制字符串
     */
    public static String writeContent(byte[] args, String file) {

        char[] hexDigits = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder temp = new StringBuilder();
        for (byte b : args) {
            // Masking the int-promoted byte before shifting keeps negative bytes in 0–15: for b =
            // -1 both nibbles are 15, giving FF; b = 10 gives 0A.
            temp.append(hexDigits[(b & 0xf0) >> 4]).append(hexDigits[b & 0xf]);
        }

        FileWriter os = null;
        try {
            os = new FileWriter(file, true);
            os.write(temp.toString());
            os.write("\n");// 写入换行符
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The hex text is returned whether or not the file write succeeded.
        return temp.toString();
    }

}
