/*
 * Sets up app-wide state at startup: onCreate configures the Universal Image Loader singleton with
 * an unlimited disk cache in the app cache directory, LIFO task order and debug logs, then starts
 * logging and calls the subclass hook setupApp. It also keeps a stack of activities that callers
 * add with pushActivity and drop with removeActivity, and findActivity searches it by exact class.
 * getRootPath builds a storage path on first call and caches it.
 */
package com.quanenix.lib.app;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.quanenix.lib.utils.LogUtils;
import com.quanenix.lib.utils.SdCardUtils;

import java.io.File;
import java.util.Stack;

/**
 * Application的基类
 */
public abstract class BaseApplication extends Application {

	/**
	 * Iteration runs from the bottom, so findActivity returns the earliest pushed match.
	 */
	private Stack<Activity> activityStack = new Stack<Activity>();
	private String rootPath;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(getApplicationContext())))
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// The loader is ready before setupApp runs, so subclass setup may load images.
		ImageLoader.getInstance().init(config);
		init();
		setupApp();
	}

	public final String getRootPath() {
		// Cached after the first call, so a later change in card state is not seen.
		if (rootPath != null) {
			return rootPath;
		}
		StringBuffer path = new StringBuffer();
		// With a card the path is the external storage directory plus the package name; without
		// one it is the fixed path /sdcard followed by the package name.
		if (SdCardUtils.isAvailable()) {
			path.append(Environment.getExternalStorageDirectory().getPath());
			path.append(File.separator);
			path.append(getPackageName());
		} else {
			path.append(File.separator);
			path.append("sdcard");
			path.append(File.separator);
			path.append(getPackageName());
		}
		this.rootPath = path.toString();
		return rootPath;
	}

	public boolean isCacheEnabled() {
		return true;
	}

	public final void pushActivity(Activity activity) {
		activityStack.push(activity);
	}

	public final Activity findActivity(Class<?> cls) {
		if (activityStack != null) {
			for (Activity a : activityStack) {
				// The class must match exactly, so a subclass of cls is not found.
				if (a.getClass().equals(cls)) {
					return a;
				}
			}
		}
		return null;
	}

	public final void removeActivity(Activity a) {
		// Only the first occurrence is removed if the same activity was pushed twice.
		int index = activityStack.indexOf(a);
		if (index != -1) {
			activityStack.remove(index);
		}
	}

	private void init() {
		// isDebugMode is the subclass's answer and is read once, during onCreate.
		LogUtils.init(isDebugMode(), "Vendor");
	}

	protected abstract boolean isDebugMode();

	protected abstract void setupApp();

}
