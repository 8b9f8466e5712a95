/*
 * Converts between Base64 text and bytes with the Bouncy Castle encoder and moves bytes to and
 * from files. decodeToFile chains decode into byteArrayToFile, and fileToByte is the reading side.
 * Both file methods stream in CACHE_SIZE chunks and close their streams in finally blocks. Every
 * method declares Exception, so I/O errors reach the caller.
 */
package com.mivaro.proprietary.common.utils.secret;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.bouncycastle.util.encoders.Base64;

/**
 * BASE64安全编码组件
 * 
 */
public class Base64Utils {
	
	private static final int CACHE_SIZE = 1024;

	private Base64Utils(){
	}
	/**
	 * BASE64解密
	 * 
	 * @param key 
	 * @return byte[] 
	 * @throws Exception
	 */
	public static byte[] decode(String key) throws Exception {
		// getBytes uses the platform default charset, which covers the ASCII Base64 alphabet; a
		// null key throws NullPointerException.
		return Base64.decode(key.getBytes());
	}

	/**
	 * BASE64加密
	 * 
	 * @param key
	 * @return String
	 * @throws Exception
	 */
	public static String encode(byte[] key) throws Exception {
		return new String(Base64.encode(key));
	}
	
	/**
	 * Base64解密到文件
	 * @param filePath 文件路径
	 * @param data Base64数据
	 */
	public static void decodeToFile(String filePath,String data) throws Exception{
		byteArrayToFile(decode(data),filePath);
	}
	
	/**
	 * 文件转byte 
	 * @param filePath 文件路径
	 * @return 文件内容，文件不存在时为空数组
	 */
	public static byte[] fileToByte(String filePath) throws Exception{
		// A missing file yields this empty array instead of an exception.
		byte[] data = new byte[0];
		File file = new File(filePath);
		if (file.exists()) {
			FileInputStream in = null;
			ByteArrayOutputStream out = null;
			try {
				in = new FileInputStream(file);
				// The output buffer grows past its initial 2048 bytes as needed.
				out = new ByteArrayOutputStream(2048);
				byte[] cache = new byte[CACHE_SIZE];
				int nRead = 0;
				while ((nRead = in.read(cache)) != -1) {
					out.write(cache, 0, nRead);
					out.flush();
				}
				data = out.toByteArray();
			}  finally {
				if(in!=null){
					in.close();
				}
				if(out!=null){
					out.close();
				}
			}
		}
		return data;
	}
	/**
	 * 字节数组转换为文件
	 * @param data   字节数组
	 * @param filePath  文件路径（例如：E:/test.xml）
	 */
	public static void byteArrayToFile(byte[] data, String filePath) throws Exception {
		InputStream in = null;
		OutputStream out = null;
		try {
		   in = new ByteArrayInputStream(data);
		   File file = new File(filePath);
		   // Missing parent directories are created before the file; if the file already exists,
		   // the FileOutputStream truncates it.
		   if(!file.getParentFile().exists()){
			   file.getParentFile().mkdirs();
		   }
		   file.createNewFile();
		   out = new FileOutputStream(file);
		   byte[] cache = new byte[CACHE_SIZE];
		   int nRead = 0;
		   // Copies in chunks of up to CACHE_SIZE bytes; an empty array produces an empty file.
		   while ((nRead = in.read(cache)) != -1) {
		    out.write(cache, 0, nRead);
		    out.flush();
		   }
		  }  finally {
			  if(out!=null){
				  out.close();
			  }
			  if(in!=null){
				  in.close();
			  }
		  }
	}
}
