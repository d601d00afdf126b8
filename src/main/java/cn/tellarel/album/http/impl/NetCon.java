/*
 * Sends the album's HTTP requests through one shared asynchronous client. Three GETs go to fixed
 * server paths, and their replies go to handlers the caller supplies. A fourth request downloads
 * an image and saves it as a PNG in private storage. Exceptions thrown while a request is being
 * started are caught and logged, not passed to the caller, so callers see failures only through
 * their handlers.
 */
package cn.tellarel.album.http.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import cn.tellarel.album.utils.CommonUtils;
import cn.tellarel.cloudbox.Cloudbox;
import cn.tellarel.play.utils.Log;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxHelper;

public class NetCon {

  private static final String TAG = "NetCon";

  /**
   * syncWeixin replaces the bracketed placeholders; for example, key "k1" and ctime "100" give
   * SERVER + "album/get/k1/100".
   */
  private static final String URL_SYNC_WEIXIN = Cloudbox.SERVER
      + "album/get/" + "[weixin_bind_key]/[ctime]";

  private static final String URL_DOWN_MUSIC = Cloudbox.SERVER
      + "album/music";

  private static final String URL_DOWN_SYNC_PREINSTALL = Cloudbox.SERVER
          + "album/listImg";

  /**
   * Every method uses this client, so the headers that syncWeixin adds stay on it and are also
   * sent with later requests.
   */
  private static AsyncHttpClient client = new AsyncHttpClient();

  public static void syncWeixin(Context context, String weixin_bind_key,
      String ctime, AsyncHttpResponseHandler responseHandler) {
    try {
      Log.d(TAG, "try to sync weixin photos. bindkey: " + weixin_bind_key + " ctime: " + ctime);
      client.addHeader("X-Version", Cocos2dxHelper.getAppVersion());
      // If no bind token has been saved, the header is sent as "0".
      client.addHeader("weixin-id", Cocos2dxHelper.getStringForKey("weixin_bind_token", "0"));
      Log.d("mylog", "token - [hidden]");
      client.get(context, URL_SYNC_WEIXIN.replace("[weixin_bind_key]", weixin_bind_key).replace("[ctime]", ctime),
          responseHandler);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void getMusics(Context context, AsyncHttpResponseHandler responseHandler) {
    try {
      client.get(context, URL_DOWN_MUSIC, responseHandler);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void syncPreInstallPhotos(Context context, AsyncHttpResponseHandler responseHandler) {
    try {
      Log.d(TAG, "try to sync pre install photos.");
      client.get(context, URL_DOWN_SYNC_PREINSTALL, responseHandler);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void saveWebImage(final Context context, final String url, final String savedKey) {
    try {
      Log.d(TAG, "request url: " + url);
      // The request runs asynchronously; onSuccess gets the raw bytes, decodes them into a bitmap
      // and re-encodes it as PNG at quality 100.
      client.get(url, new BinaryHttpResponseHandler() {
        @Override
        public void onSuccess(byte[] binaryData) {
          Log.d(TAG, "request url: " + url + " success.");
          Bitmap bitmap = CommonUtils.bytes2Bimap(binaryData);

          // Files go into the app's private "img" directory as <savedKey>.png, and the absolute
          // path is stored under savedKey so it can be looked up later.
          String imgPath = context.getDir("img", Context.MODE_PRIVATE).getAbsolutePath();
          imgPath += "/" + savedKey + ".png";
          File file = new File(imgPath);
          try (FileOutputStream outStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            // The path is recorded only after compress and flush have finished without an
            // exception.
            Cocos2dxHelper.setStringForKey(savedKey, imgPath);
            Log.d(TAG, "download image from url: " + url + " success to path: " + imgPath);
          } catch (Exception ex) {
            Log.d(TAG, savedKey + "--EX " + ex.getMessage());
            ex.printStackTrace();
          }
        }

        @Override
        public void onFailure(Throwable error, byte[] binaryData) {
          Log.d(TAG, "request url: " + url + " failure. error: " + error);
          super.onFailure(error, binaryData);
        }
      });
    } catch (Exception e) {
      Log.d(TAG, "Exception: " + e.getMessage());
    }
  }
}
