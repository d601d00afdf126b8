/*
 * Sends this app's HTTP calls through GalHttpRequest and reports each outcome to a DataCallBack.
 * The callback gets start() before the request, then processDataCallBack with the reply text,
 * processDataError for a rejected JSON reply, or processNetError for a failed or empty response.
 * Public methods only build the URL or body and hand off to one of three private senders, which
 * differ in how they post and in what they count as success. The calls cover a cloud-storage
 * device-code sign-in, token exchange and download URL, plus two posts to the app's own server.
 */
package cn.tellarel.utils;

import android.content.Context;
import android.graphics.Bitmap;

import cn.tellarel.cloudbox.Cloudbox;
import cn.tellarel.galhttprequest.DataCallBack;
import cn.tellarel.play.utils.Log;
import cn.tellarel.play.utils.Utils;

import com.galhttprequest.GalHttpRequest;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.json.JSONException;
import org.json.JSONObject;

public class NetCon {
    /**
     * Holds [access_token] and [path] placeholders that getBaiduDownLoadUrl fills by text
     * replacement.
     */
    public static final String URL_GET_BAIDU_DOWNLOAD_URL = "https://d.pcs.baidu.com/rest/2.0/pcs/file?method=download&access_token=[access_token]&path=[path]";
    /**
     * Replaced by every call, so it refers only to the latest request.
     */
    private static GalHttpRequest request;

    public static final String URL_COUNT = "http://api.counter.example/count";
    private static final String URL_BAIDU_DEVICE_LOGIN = "https://openapi.baidu.com/oauth/2.0/device/code";
    private static final String URL_BAIDU_GET_DEVICE_TOKEN = "https://openapi.baidu.com/oauth/2.0/token";
    /**
     * Built from Cloudbox.SERVER once, when NetCon is first loaded.
     */
    private static final String URL_BROKEN = Cloudbox.SERVER+"broken";
    private static final String URL_REMOTEHTML = Cloudbox.SERVER+"setting/remotehtml";

   /**
    * Asks for a device code with the basic and netdisk scopes. client_id is appended without
    * URL-encoding, and the reply text reaches the callback unparsed.
    */
   public static void deviceLogin(Context context, String client_id, DataCallBack callback) {
       String _url = URL_BAIDU_DEVICE_LOGIN + "?client_id=" + client_id + "&response_type=device_code&scope=basic,netdisk";
       asyncGet(context, _url, callback);
   }

   /**
    * Exchanges the device code for a token with a form post. Any reply text that
    * Utils.checkNullText accepts reaches processDataCallBack unchecked, so the caller must tell a
    * token from an error.
    */
   public static void deviceGetToken(Context context,String code, String client_id, String client_secret, DataCallBack callback) {
       ArrayList<BasicNameValuePair> kvs = new ArrayList<BasicNameValuePair>();
       kvs.add(new BasicNameValuePair("grant_type", "device_token"));
       kvs.add(new BasicNameValuePair("code", code));
       kvs.add(new BasicNameValuePair("client_id", client_id));
       kvs.add(new BasicNameValuePair("client_secret", client_secret));
       kvs.add(new BasicNameValuePair("scope", "basic+netdisk"));
       asyncPostKeyValue(context, URL_BAIDU_GET_DEVICE_TOKEN, kvs, callback);
   }

    /**
     * The token and path are spliced in verbatim, so the path must arrive already URL-encoded; the
     * reply is passed on unparsed.
     */
    public static void getBaiduDownLoadUrl(Context context, String token, String path, DataCallBack callback){
        String url = URL_GET_BAIDU_DOWNLOAD_URL.replace("[access_token]", token);
        url = url.replace("[path]", path);
        asyncGet(context, url, callback);
    }

    /**
     * Posts an empty JSON string, which asyncPostJson leaves out of the body when
     * Utils.checkNullText rejects it. The reply must carry code "success" to reach
     * processDataCallBack.
     */
    public static void remotehtml(Context context, DataCallBack callback) {

        asyncPostJson(context,URL_REMOTEHTML,"",callback);
    }

    /**
     * Reports the id, channel, MAC address, model, resolution, OS, the value from Utils.net2gOR3g
     * and the app version. If building the JSON throws, nothing is sent and the callback hears
     * nothing, not even start().
     */
    public static void broken(Context context,String id,String channel, DataCallBack callback) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("meid", id);
            obj.put("channel", channel);
            obj.put("macaddr", Cloudbox.macaddr);
            obj.put("mobiletype", Utils.getModel());
            obj.put("resolution", Cloudbox.resolution);
            obj.put("os", Utils.getSystemVersion());
            obj.put("network", Utils.net2gOR3g(context));
            obj.put("version", Utils.getVersionName(context));
            asyncPostJson(context,URL_BROKEN,obj.toString(),callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Succeeds only when the reply parses as JSON whose code is "success", and then passes the
     * whole text on. Another code gives processDataError with the message field or "". A reply
     * that is not JSON or lacks code gives processDataError with the raw text, and empty text
     * gives processNetError. Caching is left at the library's setting.
     */
    private static void asyncPostJson(Context context, final String url,final  String json,final DataCallBack callback) {

        if(callback != null){
            callback.start();
        }
        request = GalHttpRequest.requestWithURL(context, url);
        if(Utils.checkNullText(json)){
            request.setPostValueForKey("json", json);
        }
        // The listener only reports transport failures; loadFinished is empty because results
        // arrive through the text callback below.
        request.setListener(new GalHttpRequest.GalHttpRequestListener() {
            @Override
            public void loadFinished(InputStream data, boolean isComplete) {

            }

            @Override
            public void loadFailed(HttpResponse response, InputStream errorMsg) {
                if(callback != null){
                    callback.processNetError();
                }
            }
        });
        request.startAsynRequestString(new GalHttpRequest.GalHttpLoadTextCallBack() {
            @Override
            public void textLoaded(String text) {
                if(Utils.checkNullText(text)){
                    try {
                        JSONObject mainobj = new JSONObject(text);
                        String code = mainobj.getString("code");
                        String message =  JsonUtils.getString(mainobj, "message", "");

                        if(callback != null){
                            if("success".equals(code)){
                                callback.processDataCallBack(text);
                            }else{
                                callback.processDataError(message);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(callback != null){
                            callback.processDataError(text);
                        }
                    }
                }else{
                    if(callback != null){
                        callback.processNetError();
                    }
                }
            }
        });
    }

    /**
     * Posts each pair as a form field in list order, with caching off; list must not be null.
     * Unlike asyncPostJson, any text Utils.checkNullText accepts counts as success.
     */
    private static void asyncPostKeyValue(Context context, final String url, ArrayList<BasicNameValuePair> list, final DataCallBack callback) {

        if(callback != null){
            callback.start();
        }
        request = GalHttpRequest.requestWithURL(context, url);
        request.setCacheEnable(false);
        int length = list.size();
        for(int i=0;i<length;i++){
            request.setPostValueForKey(list.get(i).getName(),list.get(i).getValue());
        }
        request.setListener(new GalHttpRequest.GalHttpRequestListener() {
            @Override
            public void loadFinished(InputStream data, boolean isComplete) {

            }

            @Override
            public void loadFailed(HttpResponse response, InputStream errorMsg) {
                if (callback != null) {
                    callback.processNetError();
                }
            }
        });
        request.startAsynRequestString(new GalHttpRequest.GalHttpLoadTextCallBack() {
            @Override
            public void textLoaded(String text) {
                // the response may carry tokens, so only its length is logged
                Log.d("libin", " post response text length---->" + (text == null ? 0 : text.length()));
                    if (Utils.checkNullText(text)) {
                        if (callback != null) {
                            callback.processDataCallBack(text);
                        }
                    } else {
                        if (callback != null) {
                            callback.processNetError();

                        }
                    }
             }

        });
    }

    /**
     * Plain GET with caching turned off; the reply is handled as in asyncPostKeyValue.
     */
    private static void asyncGet(Context context, final String url,final DataCallBack callback) {

        // the query may carry an access token, so it is left out of the log
        Log.e("libin", "get url---->" + (url == null ? null : url.split("\\?")[0]));
        if(callback != null){
            callback.start();
        }
        request = GalHttpRequest.requestWithURL(context, url);
        request.setCacheEnable(false);
        request.setListener(new GalHttpRequest.GalHttpRequestListener() {
            @Override
            public void loadFinished(InputStream data, boolean isComplete) {

            }

            @Override
            public void loadFailed(HttpResponse response, InputStream errorMsg) {
                if(callback != null){
                    callback.processNetError();
                }
            }
        });
        request.startAsynRequestString(new GalHttpRequest.GalHttpLoadTextCallBack() {
            @Override
            public void textLoaded(String text) {
                if (Utils.checkNullText(text)) {
                    if (callback != null) {
                        callback.processDataCallBack(text);
                    }
                } else {
                    if (callback != null) {
                        callback.processNetError();

                    }
                }
            }

        });
    }

    /**
     * Unlike the other calls, callback must not be null and start() is never called. The image is
     * stored as bytes under "baiduyun_qr" in Cocos2dx local storage before the callback gets empty
     * text; a failed download or bytes that are no image give processNetError. A url that
     * Utils.checkNullText rejects does nothing.
     */
    public static void getBaiduQrBitmap(String url, final DataCallBack callback){
        if(Utils.checkNullText(url)){
            // Uses the application context, so the caller needs no Context of its own.
            request = GalHttpRequest.requestWithURL(Cloudbox.getInstance().getApplicationContext(), url);
            request.setListener(new GalHttpRequest.GalHttpRequestListener() {
                @Override
                public void loadFinished(InputStream data, boolean isComplete) {

                }

                @Override
                public void loadFailed(HttpResponse response, InputStream errorMsg) {
                    callback.processNetError();
                }
            });
            request.startAsynRequestBitmap(new GalHttpRequest.GalHttpLoadImageCallBack() {
                @Override
                public void imageLoaded(Bitmap bm) {
                    if (bm == null) {
                        callback.processNetError();
                        return;
                    }
                    // The stored bytes are produced from the decoded bitmap by Utils.Bitmap2Bytes,
                    // not copied from the downloaded data.
                    Cocos2dxLocalStorage.setByteItem("baiduyun_qr", Utils.Bitmap2Bytes(bm));
                    callback.processDataCallBack("");
                }
            });
        }
    }
}
