/*
 * Reads a raw resource fully into memory and decodes it as UTF-8 text.
 */
package cn.tellarel.service;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Utility {

	/**
	 * The raw resource's text as UTF-8, or "" when it cannot be read.
	 */
	public static String openHTMLString(Context context, int rawId) {
		try (InputStream in = context.getResources().openRawResource(rawId)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// Decoding only after all bytes are read keeps a multi-byte character split across two
			// 4096-byte reads intact.
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException | RuntimeException e) {
			// RuntimeException covers Resources.NotFoundException for an unknown id.
			e.printStackTrace();
			return "";
		}
	}
}
