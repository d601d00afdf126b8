/*
 * Downloads a fixed array of Music records, one after another, into the disk data directory for
 * music. Each file is named after the last path segment of its URL. After a complete copy, the
 * record is marked downloaded, stamped with the time, given its path and updated; an incomplete
 * file is deleted. An exception that escapes the loop, for example from opening the output file,
 * ends the whole run, so the remaining records stay undownloaded.
 */
package cn.tellarel.album.music;

import android.content.Context;
import android.util.Log;

import cn.tellarel.album.data.Music;
import cn.tellarel.album.utils.Configuration;
import cn.tellarel.album.utils.PlatformUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MusicDownloadThread implements Runnable {

  private static final String TAG = "MusicDownloadThread";
  
  private Music[] mMusics;
  private Context mContext;

  public MusicDownloadThread(Context context, Music[] musics) {
    mMusics = musics;
    mContext = context;
  }

  /**
   * 8192 bytes, the size of both buffers used by downloadUrlToStream.
   */
  private static final int IO_BUFFER_SIZE = 8 * 1024;

  public void run() {
    Log.d(TAG, "Thread start to download.");
    String savePath = PlatformUtils.getDiskDataDir(mContext, Configuration.MUSIC_DIR_SUFFIX).getAbsolutePath();
    try {
      int index = 0;
      for (Music music : mMusics) {
        String name = getNameFromUrl(music.getUrl());
        String filepath = savePath + File.separator + name;

        File receiveFile = new File(filepath);
        Log.d(TAG, "download number " + index++ + " music from url: " + music.getUrl() + " "
            + "[getUniqueFilePath: '" + receiveFile.getAbsolutePath() + "']");
        // The FileOutputStream is opened here, but downloadUrlToStream closes it on every path.
        boolean result = downloadUrlToStream(music.getUrl(), new FileOutputStream(receiveFile));
        if (result) {
          // The downloaded status, the path and the time are saved only after a complete download.
          music.setStatus(Music.STATUS_SUCCESS_DOWNLOAD);
          music.setLastModified(System.currentTimeMillis());
          music.setPath(filepath);
          music.update();
        } else {
          receiveFile.delete();
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
      Log.d(TAG, "download music data to file error.");
    }
  }

  public String getNameFromUrl(String url) {
    int pos = url.lastIndexOf('/');
    if (pos != -1) {
      return url.substring(pos);
    }

    return url;
  }

  /**
   * Copies the URL body into outputStream and always closes it. Returns true only if the whole
   * body was read and written out without an IOException.
   */
  public boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
    HttpURLConnection urlConnection = null;
    BufferedOutputStream out = null;
    BufferedInputStream in = null;
    boolean success = false;
    try {
      out = new BufferedOutputStream(outputStream, IO_BUFFER_SIZE);
      URL url = new URL(urlString);
      urlConnection = (HttpURLConnection) url.openConnection();
      in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);

      int b;
      // Copies one byte at a time; the buffers keep each byte from going straight to the network
      // or the file.
      while ((b = in.read()) != -1) {
        out.write(b);
      }
      out.flush();
      success = true;
      // Returning here still runs the finally block, which disconnects and closes both streams.
      return true;
    } catch (final IOException e) {
      Log.e(TAG, "Error in downloadBitmap - " + e);
    } finally {
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
      try {
        if (out != null) {
          // Closing out also closes the caller's stream that it wraps; close errors are ignored
          // and do not change the result.
          out.close();
        }
        if (in != null) {
          in.close();
        }
      } catch (final IOException e) {
      }
    }
    // Reached only after a caught IOException, so the result is false.
    return success;
  }
}
