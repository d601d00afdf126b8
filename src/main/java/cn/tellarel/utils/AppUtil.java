/*
 * Keeps an ordered list of favored apps and a cache of app icons as PNG files, both reached
 * through Cloudbox.getInstance(). The list lives in the favor_info preferences under app_names as
 * newline-separated package names, where a line's position is its slot. addFavoredApps writes a
 * slot, removeFavoredApps blanks one, and getAllAppNames reports each package's slot. Icons go to
 * the private appicons directory as <package>.png and are written only when no such file exists,
 * so an icon that later changes is not refreshed.
 */
package cn.tellarel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.tellarel.cloudbox.Cloudbox;
import cn.tellarel.play.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class AppUtil {
	public static String[] appname_packagename = null;

	/**
	 * Writes a PNG for every installed package, or with isFavor only for favored ones, skipping
	 * any already cached. A failed write is only printed and the loop goes on, so the result is
	 * true in every case.
	 */
	public static boolean saveAppIcons(boolean isFavor) {

		String appPath = Cloudbox.getInstance().getDir("appicons", Context.MODE_PRIVATE).getAbsolutePath();
		PackageManager pManager =  Cloudbox.getInstance().getPackageManager();

		List<PackageInfo> paklist = pManager.getInstalledPackages(0);
		int paklistsize = paklist.size();

		List<String> favors = null;

		if(isFavor){
			String[] appnames = getFavoredApps();
			favors = Arrays.asList(appnames);
		}

		for (int i = 0; i < paklistsize; i++) {
			PackageInfo pak = paklist.get(i);

			Drawable icon = pManager.getApplicationIcon(pak.applicationInfo);
			String pkgName = pak.packageName;

			if(isFavor){
				if(!favors.contains(pkgName)){
					continue;
				}
			}
			try {
				File file = new File(appPath, pkgName + ".png");
				if (file.exists()){
					continue;
				}
				// Drawn only for an icon that is written, since drawing a non-bitmap icon is costly.
				Bitmap bitmap = FormatTools.getInstance().Drawable2Bitmap(icon);
				FileOutputStream outStream = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG,  100 , outStream);
				outStream.flush();
				outStream.close();
				Log.d("mylog", "saveAppIcons--" + appPath + "/" + pkgName  + ".png" );
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Splitting drops trailing empty strings but keeps inner ones, so "a\n\nc\n" gives [a, "", c]
	 * with slots intact. When nothing is stored, the result is one empty string, not an empty
	 * array.
	 */
	public static String[] getFavoredApps(){
		SharedPreferences favor = Cloudbox.getInstance().getSharedPreferences("favor_info", Context.MODE_PRIVATE);
		String val = favor.getString("app_names", "");
		Log.d("mylog", "getFavoredApps - " + val.replace("\n", "<br>"));
		return val.split("\n");
	}

	/**
	 * Replaces the whole stored list; the value must use the newline-separated form the other
	 * methods read.
	 */
	public static void saveFavoredApps(String val){

		SharedPreferences favor = Cloudbox.getInstance().getSharedPreferences("favor_info", Context.MODE_PRIVATE);
		Log.d("mylog", "saveFavoredApps - " + val.replace("\n", "<br>"));
		favor.edit().putString("app_names", val).commit();
	}

	public static void removeFavoredApps(String val) {

		String names = Cloudbox.getInstance().getSharedPreferences("favor_info", Context.MODE_PRIVATE).getString("app_names", "");
		Log.d("mylog", "removeFavoredApps 0 - val:" + val);
		// Replacing whole lines with a bare newline keeps later entries in their slots: removing
		// "b" from "a\nb\nc\n" gives "a\n\nc\n", and "ab\n" stays.
		String newnames = names.replaceAll("(?m)^" + Pattern.quote(val) + "\n", "\n");
		Log.d("mylog", "addFavoredApps 1 - val:" + val);
		saveFavoredApps(newnames);

		// The cached icon for val is deleted whether or not val was in the list.
		String appPath = Cloudbox.getInstance().getDir("appicons", Context.MODE_PRIVATE).getAbsolutePath();
		File file = new File(appPath, val + ".png");
		if(file.exists()){
			file.delete();
		}
	}

	/**
	 * Sets slot index to val, overwriting what was there rather than shifting entries, and pads
	 * with empty lines when index lies past the end. With stored "a\nb\n", index 1 gives
	 * "a\nval\n" and index 3 gives "a\nb\n\nval\n". A negative index matches no slot and only
	 * rewrites the list.
	 */
	public static void addFavoredApps(String val,int index){

		SharedPreferences favor = Cloudbox.getInstance().getSharedPreferences("favor_info", Context.MODE_PRIVATE);
		String names = favor.getString("app_names", "");
		Log.d("mylog", "addFavoredApps - val:" + val + ";index:"+ index+ "; names: " + names.replace("\n", "<br>"));
		String[] apps = names.split("\n");
		String newnames = "";
		int len = apps.length;
		if(index >= len ){
			len = index+1;
		}
		for(int k=0;k<len;k++){
			if(k == index){
				newnames += (val + "\n" );
			}else{
				if((apps.length-1) < k){
					newnames += "\n";
				}else{
					newnames += (apps[k] + "\n" );
				}
			}
		}
		Log.d("mylog", "addFavoredApps - val:" + val + ";index:"+ index+ "; newnames: " + newnames.replace("\n", "<br>"));

		favor.edit().putString("app_names", newnames).commit();
	}


	/**
	 * Lists launcher activities, skipping this app and any entry whose label equals its package
	 * name. isFavor picks the shape. 4 gives only the package name. 3 gives label and package for
	 * system apps, while non-system apps fall through to the full form. 1 or 2 keep only favored
	 * or only non-favored packages, and any other value keeps all. The full form is label,
	 * package, favored slot (-1 when not favored) and icon path, one per line, and the icon is
	 * cached on the way.
	 */
	public static String[] getAllAppNames(int isFavor,int willSaveIcon) throws IOException {
		PackageManager pManager =  Cloudbox.getInstance().getPackageManager();
		String appPath = Cloudbox.getInstance().getDir("appicons", Context.MODE_PRIVATE).getAbsolutePath();
		String appPkgName=Cloudbox.getInstance().getPackageName();//自身安装包
		Intent vIntent = new Intent(Intent.ACTION_MAIN, null);
		vIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> rpaklist = pManager.queryIntentActivities(vIntent, 0);
		int paklistsize = rpaklist.size();
		ArrayList<String> mStringList = new ArrayList<String>();

		List<String>   favors = Arrays.asList(getFavoredApps());

		for (int i = 0; i < paklistsize; i++) {
			ResolveInfo pak = rpaklist.get(i);
			// The label must be one line because newlines separate the fields of each result
			// entry.
			String appName = pak.loadLabel(pManager).toString();
			// 去掉应用名中的换行符
			appName = appName.replace("\n", " ");
			appName = appName.replace("\r", " ");
			String pkgName = pak.activityInfo.packageName;

			if(pkgName.equalsIgnoreCase(appName)||pkgName.equalsIgnoreCase(appPkgName))
				continue;

			if(isFavor == 4) {
				mStringList.add(pkgName +"\n");
			} else if(isFavor==3 && (pak.activityInfo.applicationInfo.flags & pak.activityInfo.applicationInfo.FLAG_SYSTEM) != 0){//系统应用
				mStringList.add(appName + "\n" + pkgName + "\n");
			}else {
				// ==1,收藏;=2,非收藏
				if(isFavor==1){
					if(favors != null && !favors.contains(pkgName)){
						continue;
					}
				}else if(isFavor ==2 ){
					if(favors != null) {
						if(favors.contains(pkgName)){
							continue;
						}
					}
				}
				File file = new File(appPath, pkgName + ".png");
				if (!file.exists()){
					try {
						Drawable icon = pak.loadIcon(pManager);
						Bitmap bitmap = FormatTools.getInstance().Drawable2Bitmap(icon);
						FileOutputStream outStream = new FileOutputStream(file);
						bitmap.compress(Bitmap.CompressFormat.PNG,  100 , outStream);
						outStream.flush();
						outStream.close();
						Log.d("mylog", "saveAppIcons--" + appPath + "/" + pkgName  + ".png" );
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// indexOf gives the slot because removal leaves empty lines in place. With
				// favorites "a\n\nc\n", c reports 2.
				int favorIndex = favors.indexOf(pkgName);
				mStringList.add(appName + "\n" + pkgName + "\n" + favorIndex + "\n" + appPath + "/" + pkgName + ".png");
				if(isFavor==1) {
					Log.d("tlog", "getAllAppNames -- " + appName + "**" + pkgName + "**" + favorIndex + "**" + appPath + "/" + pkgName + ".png");
				}
			}
		}

		String[] appnames = new String[mStringList.size()];
		return mStringList.toArray(appnames);
	}


	/**
	 * Only two keys are recognized. is_system_app gives "1" or "0" from FLAG_SYSTEM, and
	 * display_name gives the label. Any other key, or a package that is not installed, gives an
	 * empty string.
	 */
	public static String  getAppInfoByName(String pkgname,String key){
		String retval = "";
		try {
			PackageManager pManager =  Cloudbox.getInstance().getPackageManager();
			PackageInfo info = pManager.getPackageInfo(pkgname, 0);
			if(info == null){
				retval = "";
			}else{
				if(key.equalsIgnoreCase("is_system_app"))
				{
					retval = "0";
					if((info.applicationInfo.flags & info.applicationInfo.FLAG_SYSTEM) != 0){
						retval = "1";
					}
				}
				if (key.equalsIgnoreCase("display_name")) {
					retval = info.applicationInfo.loadLabel(pManager).toString();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return retval;
	}

	/**
	 * Matches the package ignoring case but names the file with the caller's spelling. Returns the
	 * cached path when present and otherwise writes the PNG first. Gives an empty string when no
	 * package matches or the write fails.
	 */
	public static String getAppIconPath(String pkgName){

		String appPath = Cloudbox.getInstance().getDir("appicons", Context.MODE_PRIVATE).getAbsolutePath();

		PackageManager pManager =  Cloudbox.getInstance().getPackageManager();
		List<PackageInfo> paklist = pManager.getInstalledPackages(0);
		int paklistsize = paklist.size();
		for (int i = 0; i < paklistsize; i++) {
			PackageInfo pak = paklist.get(i);
			if ( !pkgName.equalsIgnoreCase(pak.packageName) ){
				continue;
			}

			Drawable icon = pManager.getApplicationIcon(pak.applicationInfo);

			try {
				File file = new File(appPath, pkgName + ".png");
				if (file.exists()){
					return  appPath + "/" + pkgName  + ".png";
				}
				Bitmap bitmap = FormatTools.getInstance().Drawable2Bitmap(icon);
				FileOutputStream outStream = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG,  100 , outStream);
				outStream.flush();
				outStream.close();
				Log.d("mylog", "getAppIconPath--" + appPath + "/" + pkgName  + ".png" );
				return  appPath + "/" + pkgName  + ".png";
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return "";
		}
		return "";
	}

	/**
	 * Encodes the icon afresh on every call without touching the file cache, and gives null when
	 * no installed package matches ignoring case.
	 */
	public static byte[] getAppIcon(String pkgName){
		PackageManager pManager =  Cloudbox.getInstance().getPackageManager();
		List<PackageInfo> paklist = pManager.getInstalledPackages(0);
		int paklistsize = paklist.size();
		for (int i = 0; i < paklistsize; i++) {
			PackageInfo pak = paklist.get(i);
			if ( !pkgName.equalsIgnoreCase(pak.packageName) ){
				continue;
			}
			Drawable icon = pManager.getApplicationIcon(pak.applicationInfo);
			Log.d("mylog", "getAppIcon--" + pkgName  + ".png" );
			return FormatTools.getInstance().Drawable2Bytes(icon);
		}

		return null;
	}
}
