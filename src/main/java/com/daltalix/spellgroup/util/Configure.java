/*
 * Holds app-wide storage paths and error-recording flags, and init passes them to Applibrary as
 * one ApplibraryConfig.
 */
package com.daltalix.spellgroup.util;

import android.content.Context;

/**
 * 全局变量配置类
 */
public class Configure {

	/**
	 * Computed once when the class loads; IMAGE_CACHE_DIR is built from it at that moment, so
	 * reassigning APP_DIR later does not move the cache dir.
	 */
	public static String APP_DIR = SDCardUtil.getExternalStoragePath()
			+ "/hally";
	public static String IMAGE_CACHE_DIR = APP_DIR + "/image_cache";
	/**
	 * 是否开启错误记录到文件
	 */
	public static final boolean RECORD_NORMAL_EX = false;
	public static final boolean RECORD_TRASH_EX = true;


	public static void init(Context context) {
		// 图片功能
		ApplibraryConfig firebackConfig = null;
		// Any exception from building the config or from init is printed and swallowed, so startup
		// continues without the library configured.
		try {
			firebackConfig = new ApplibraryConfig(APP_DIR, IMAGE_CACHE_DIR,
					RECORD_NORMAL_EX, RECORD_TRASH_EX);
			Applibrary.init(context, firebackConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
