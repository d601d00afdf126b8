package cn.tellarel.service;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The project's form of NanoHTTPD: the served server bound to a host and port, made with the
 * Context it serves for, whose Response is a whole HTML page.
 */
public abstract class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {
	protected final Context mContext;

	public NanoHTTPD(Context context, String host, int port) {
		super(host, port);
		mContext = context;
	}

	public static class Response extends fi.iki.elonen.NanoHTTPD.Response {
		public Response(String html) {
			this(html.getBytes(StandardCharsets.UTF_8));
		}

		private Response(byte[] body) {
			super(Status.OK, MIME_HTML + "; charset=utf-8", new ByteArrayInputStream(body), body.length);
		}
	}
}
