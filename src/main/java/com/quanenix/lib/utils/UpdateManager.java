package com.quanenix.lib.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorvoto.txhui.R;

/**
 * Checks the server's latest version against the installed one and, on request, offers it: a
 * dialog with what the new version brings, then the system download manager fetches the apk and,
 * once it is complete, the package installer is opened on it.
 */
public class UpdateManager<T extends UpdateManager.Version> {

	/** The server's answer about its latest version. */
	public static class Version implements Parcelable {
		/** Compared with the installed app's versionCode. */
		public int versionCode;
		public String versionName;
		/** Where the apk is downloaded from. */
		public String downloadUrl;
		/** What the new version brings, shown in the update dialog. */
		public String description;

		public Version() {
		}

		protected Version(Parcel in) {
			versionCode = in.readInt();
			versionName = in.readString();
			downloadUrl = in.readString();
			description = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(versionCode);
			dest.writeString(versionName);
			dest.writeString(downloadUrl);
			dest.writeString(description);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<Version> CREATOR = new Creator<Version>() {
			@Override
			public Version createFromParcel(Parcel in) {
				return new Version(in);
			}

			@Override
			public Version[] newArray(int size) {
				return new Version[size];
			}
		};
	}

	private static final String APK_TYPE = "application/vnd.android.package-archive";

	private final Context context;
	private final T version;

	/** The context shows the dialog, so it is an activity. */
	public UpdateManager(Context context, T version) {
		this.context = context;
		this.version = version;
	}

	/** True when the server's version code is above the installed app's. */
	public boolean hasNewVersion() {
		return version != null && version.versionCode > AppInfoUtils.getVersionCode(context);
	}

	/** Asks whether to update now; yes downloads the apk and opens the installer on it. */
	public void startUpdate() {
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.update_title,
						version.versionName == null ? String.valueOf(version.versionCode) : version.versionName))
				.setMessage(version.description)
				.setNegativeButton(R.string.update_later, null)
				.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download();
					}
				})
				.show();
	}

	private void download() {
		if (TextUtils.isEmpty(version.downloadUrl)) {
			ToastUtils.show(context, R.string.update_failed);
			return;
		}
		final Context app = context.getApplicationContext();
		final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.downloadUrl))
				.setTitle(app.getApplicationInfo().loadLabel(app.getPackageManager()))
				.setMimeType(APK_TYPE)
				.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
				.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS,
						"update-" + version.versionCode + ".apk");
		final long downloadId = manager.enqueue(request);
		ToastUtils.show(app, R.string.update_downloading);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
					return;
				}
				app.unregisterReceiver(this);
				Uri apk = manager.getUriForDownloadedFile(downloadId);
				if (apk == null) {
					ToastUtils.show(app, R.string.update_failed);
					return;
				}
				Intent install = new Intent(Intent.ACTION_VIEW)
						.setDataAndType(apk, APK_TYPE)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				app.startActivity(install);
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
}
