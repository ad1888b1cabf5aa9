/*
 * Started service that downloads an APK through the system `DownloadManager` into the public
 * Downloads folder. When it receives the download-complete broadcast, it launches an install
 * intent and stops itself. `fileName` comes from the start extras and is shared by the download
 * destination and the receiver that rebuilds the file path. The receiver is registered before the
 * download is enqueued and unregistered in `onDestroy`. `downloadManager` and `downloadId` are set
 * in `startDownload` and later read by `buildInstallIntent`.
 */
package com.alvatec.farmuser.application.update;

import com.alvatec.farmuser.R;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class NBIDownloadApkService extends Service {
    private DownloadManager downloadManager;
    private BroadcastReceiver receiver;
    private long downloadId;
    private String fileName = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed delivers a null intent.
        Bundle bundle = intent == null ? null : intent.getExtras();
        // Without extras the service returns `START_NOT_STICKY`, so the system does not restart
        // it. With extras it returns `START_STICKY`.
        if (bundle != null) {
            fileName = bundle.getString("fileName");
            String versionName = bundle.getString("versionName");
            String downUrl = bundle.getString("downloadUrl");

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    {
                        // Rebuilds the same Downloads path that `startDownload` passed to
                        // `setDestinationInExternalPublicDir`, using the stored `fileName`.
                        File file = new File(Environment
                                .getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS),
                                fileName);
                        Intent i = buildInstallIntent(file);
                        context.startActivity(i);
                        // `stopSelf` leads to `onDestroy`, which unregisters this receiver.
                        stopSelf();
                    }
                }
            };
            // Registering before `startDownload` means a completion broadcast cannot arrive before
            // the receiver exists.
            registerReceiver(receiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            startDownload(downUrl);
            return START_STICKY;
        } else {
            return START_NOT_STICKY;
        }

    }

    private void startDownload(String downUrl) {
        // Stored in a field because `buildInstallIntent` calls `getUriForDownloadedFile` on it
        // with the id returned by `enqueue`.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, fileName);
        // The system notification stays visible while downloading and after the download
        // completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(getApplicationContext().getString(R.string.download_title,fileName));
        downloadId = downloadManager.enqueue(request);
    }

    public Intent buildInstallIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        String mineType;

        if (file == null){
            return null;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 a plain file URI with a fixed APK MIME type is used. From API 23 on, the
        // MIME type comes from the file extension and the URI from `DownloadManager`. From API 24
        // on, that URI is replaced by a `FileProvider` URI, so on API 24 the `DownloadManager` URI
        // is discarded.
        if(sdkInt < 23){
            uri = Uri.fromFile(file);
            mineType = "application/vnd.android.package-archive";
        } else {
            mineType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file));
            uri = downloadManager.getUriForDownloadedFile(downloadId);
        }

        if (sdkInt >= 24) {
            // `setFlags` replaces any earlier flags, so `FLAG_ACTIVITY_NEW_TASK` has to be added
            // afterwards with `addFlags`. The authority string must match the provider declared
            // for the app.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(Utils.getApp(),
                    "com.alvatec.farmuser.fileProvider", file);
        }

        intent.setDataAndType(uri, mineType);
        // Needed because the intent is started from a receiver context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
