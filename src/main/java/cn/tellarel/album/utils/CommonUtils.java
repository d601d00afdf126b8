package cn.tellarel.album.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

	/**
	 * The part after the last '/', or the whole path without one.
	 */
	public static String getNameFromPath(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * The items of a that b holds too, in a's order.
	 */
	public static List<String> intersect(List<String> a, List<String> b) {
		List<String> result = new ArrayList<String>(a);
		result.retainAll(b);
		return result;
	}

	/**
	 * The items of a that b does not hold, in a's order.
	 */
	public static List<String> diff(List<String> a, List<String> b) {
		List<String> result = new ArrayList<String>(a);
		result.removeAll(b);
		return result;
	}

	public static String getListString(List<String> list) {
		return String.join(", ", list);
	}

	/**
	 * Copies the body of a 2xx reply into the stream and closes it. False when the request fails.
	 */
	public static boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
		HttpURLConnection connection = null;
		try (OutputStream out = outputStream) {
			connection = (HttpURLConnection) new URL(urlString).openConnection();
			if (connection.getResponseCode() / 100 != 2) {
				return false;
			}
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[8 * 1024];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * The decoded image, or null for no bytes or bytes that are no image.
	 */
	public static Bitmap bytes2Bimap(byte[] b) {
		if (b == null || b.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}
}
