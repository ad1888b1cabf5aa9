/*
 * Keeps one shared instance over a SharedPreferences file that is opened on the first getInstance
 * call, and reads int values from that file.
 */
package com.alvatec.farmuser.toolkit;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.prefs.Preferences;

public class PreferenceHelper {
	private static Context context;
	private static SharedPreferences preferences;
	private final static String packageName = Preferences.class.getPackage().getName();
	private static PreferenceHelper instance = null;
	
	public PreferenceHelper(){
		new Gson();
	}
	
	/**
	 * Each call replaces the stored context, but the preferences are opened only once, with the
	 * first caller's context. getInt depends on getInstance having run first.
	 */
	public static PreferenceHelper getInstance(Context context){
		
		if(instance == null)
			instance = new PreferenceHelper();
		
		PreferenceHelper.context = context;
		if(preferences ==null )
		preferences = context.getSharedPreferences(packageName, context.MODE_PRIVATE);
		
		return instance;
	}
	
	public int getInt(String key, int defaultValue){
		
		return preferences.getInt(key, defaultValue);	
	}
}
