/*
 * Decides whether a server JSON reply reports success: it must carry both a "code" and a "message"
 * field, and the code must be the integer 1.
 */
package cn.tellarel.album.http.impl;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomJsonHandler {

  public static final String KEY_CODE = "code";
  public static final String KEY_DATA = "message";

  public static boolean responseSuccess(JSONObject response) {
    boolean success = true;
    if (!response.has(KEY_CODE) || !response.has(KEY_DATA)) {
      success = false;
    } else {
      try {
        // A code that is not an integer makes getInt throw, which counts as failure.
        int code = response.getInt(KEY_CODE);
        if (code != 1) {
          success = false;
        }
      } catch (JSONException e) {
        e.printStackTrace();
        success = false;
      }
    }
    return success;
  }
}
