/*
 * Sets up the app when the process starts: it marks the platform, records the device's
 * model-and-release string, and opens the preference store and the photo and music databases. The
 * other methods read the stored photo limit and close those databases.
 */
package cn.tellarel.album;

import android.app.Application;

import cn.tellarel.album.data.Device;
import cn.tellarel.album.data.Music;
import cn.tellarel.album.data.Photo;
import cn.tellarel.album.storage.PreferenceHelper;
import cn.tellarel.album.utils.Configuration;
import cn.tellarel.play.utils.Log;

/** 
 * @ClassName: MyApplication 
 * @Description: Application
 *   
 */
public class MyApplication extends Application {
	
    private static final String TAG = "MyApplication";
		
	protected String mSelfName;
	protected String mSelfHost;
	
	public String getmSelfName() {
		return mSelfName;
	}

	public String getmSelfHost() {
		return mSelfHost;
	}
	
	@Override
    public void onCreate() {
        super.onCreate();
        
        // Set before any other setup in this method so that code reading Configuration.PLATFORM
        // during the calls below already sees PLATFORM_BOX.
        Configuration.PLATFORM = Configuration.PLATFORM_BOX;
        
        Device device = Device.getInstance(this);
        // Both values come from getDeviceName(), which joins the model name and the Android
        // release string with a space.
        mSelfName = device.getDeviceName();
        mSelfHost = device.getDeviceName();
        
        PreferenceHelper.init(this);
        Photo.objects.initialize(this);
        Music.objects.initialize(this);
    }
	
	public int maxTransferPhotoLimit(){
		int limit = PreferenceHelper.getInt("prefs_key_maxphotolimit");
		// A stored 0 is replaced by 469; any other stored value, negative included, is returned
		// unchanged.
		if(limit == 0)
			limit = 469;
		
		return limit;
	}
	
	public void releaseStaticResource()
	{
		Log.d(TAG, "releaseStaticResource()");
		// Each manager is closed before its static reference is cleared, since close needs that
		// reference. Afterwards Photo.objects and Music.objects stay null until something assigns
		// them again.
		Photo.objects.close();
		Music.objects.close();
		Photo.objects = null;
		Music.objects = null;
	}
}
