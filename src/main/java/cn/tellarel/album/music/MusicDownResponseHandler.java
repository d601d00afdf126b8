/*
 * Handles the reply to the music list request. When the reply passes CustomJsonHandler's check,
 * Gson parses its "message" array into Music records. Each record is stored, then a new thread
 * running MusicDownloadThread fetches their files. Failure callbacks only log before the base
 * handler runs.
 */
package cn.tellarel.album.music;

import android.content.Context;

import cn.tellarel.album.data.Music;
import com.loopj.android.http.JsonHttpResponseHandler;
import cn.tellarel.album.http.impl.CustomJsonHandler;
import cn.tellarel.album.utils.LogUtils;
import cn.tellarel.play.utils.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicDownResponseHandler extends JsonHttpResponseHandler {

  private static final String TAG = "MusicDownResponseHandler";

  /**
   * Passed on to the download thread, which uses it to find the music directory.
   */
  private Context mContext;

  public MusicDownResponseHandler(Context context) {
    mContext = context;
  }

  @Override
  public void onSuccess(JSONObject response) {
    LogUtils.d(TAG, "onSuccess(JSONObject response) 1");
    try {
      if (CustomJsonHandler.responseSuccess(response)) {
        // KEY_DATA names the "message" field, which must hold an array here; any other value
        // raises JSONException, and nothing is stored.
        JSONArray mainArray = response.getJSONArray(CustomJsonHandler.KEY_DATA);
        Gson gson = new Gson();
        List<Music> musicList = gson.fromJson(mainArray.toString(), new TypeToken<List<Music>>() {
        }.getType());
        for (Music music : musicList) {
          // Records are stored before the download starts, so the thread can later update them
          // with their status and path.
          music.store();
        }
        Music[] musics = new Music[musicList.size()];
        musicList.toArray(musics);
        Thread t = new Thread(new MusicDownloadThread(mContext, musics));
        t.start();
      } 
    } catch (JSONException e) {
      e.printStackTrace();
      Log.d(TAG, "download music catch error.");
    }
    super.onSuccess(response);
  }

  @Override
  public void onFailure(Throwable e, JSONObject errorResponse) {
    LogUtils.d(TAG, "onFailure(Throwable e, JSONObject errorResponse)");
    super.onFailure(e, errorResponse);
  }

  @Override
  public void onFailure(Throwable e, JSONArray errorResponse) {
    LogUtils.d(TAG, "onFailure(Throwable e, JSONArray errorResponse)");
    super.onFailure(e, errorResponse);
  }
}
