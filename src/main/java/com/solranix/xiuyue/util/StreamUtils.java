/*
 * Reads an InputStream to its end and returns the bytes as a String.
 */
package com.solranix.xiuyue.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流的工具类
 */
public class StreamUtils {

	/**
	 * 将输入流转换成str
	 * 
	 * @param input
	 */
	public static String convertStream2Str(InputStream input) {
		String result = null;
		// 缓冲区
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Up to 512 bytes are copied per read until read returns -1.
		byte[] buffer = new byte[512];
		int len = -1;
		try {
			while ((len = input.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			// Decoded with the platform default charset.
			result = new String(baos.toByteArray());
			return result;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an IOException, so a failed read yields null.
		return null;

	}
}
