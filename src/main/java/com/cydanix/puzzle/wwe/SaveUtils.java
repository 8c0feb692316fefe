/*
 * Static helpers for saving images, sharing and store links. The two save methods encode a bitmap
 * as full-quality JPEG into a puzzle_gw folder, named after the package, on external storage. They
 * return the absolute path, or null when storage is not mounted or writing fails. shareImage uses
 * saveImage to attach a picture to a share chooser. openAppStore and getStoreUrl choose Samsung,
 * Amazon or Google Play links from the same GameConfig checks, and every store and share intent is
 * started from AppConfig's context.
 */
package com.cydanix.puzzle.wwe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.synelor.util.AssetUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class SaveUtils {
    // Writes the cover image as JPEG under puzzle_gw/<package>/ on external storage
    public static String saveCoverImage(Context context) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                R.raw.cover);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole image is held in memory as JPEG bytes at quality 100 before any file is
        // touched.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] datas = baos.toByteArray();
        // The name comes from the raw resource's entry name, so every call writes to the same file
        // and replaces the last copy.
        String name = context.getResources().getResourceEntryName(R.raw.cover) + ".jpg";
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            return null;
        File filesdir = Environment.getExternalStorageDirectory();
        // The path ends in a separator; for package a.b it is <external root>/puzzle_gw/a.b/.
        final File dirs = new File(filesdir.getAbsolutePath() + File.separator + "puzzle_gw" + File.separator + context.getPackageName() + File.separator);
        try {
            if (!dirs.exists()) {
                // If the folder cannot be made, opening the stream below throws, and the method
                // logs the error and returns null.
                dirs.mkdirs();
            }
            final File filename = new File(dirs.getAbsolutePath() + File.separator + name);
            if (!filename.exists()) {
                try {
                    // This step is optional: FileOutputStream creates or truncates the file
                    // anyway, so an IOException here is only logged.
                    filename.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            try {
                FileOutputStream fos = new FileOutputStream(filename
                        .getAbsoluteFile());
                // The stream is closed whether or not the write succeeds. Any exception is logged
                // and the method falls through to null.
                try {
                    fos.write(datas, 0, datas.length);
                } finally {
                    fos.close();
                }

                return filename.getAbsoluteFile().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            // Covers failures while making the folder or building the file path.
            e1.printStackTrace();
        }

        return null;
    }

    // Writes the given asset image as JPEG under a random file name in puzzle_gw/<package>/
    public static String saveImage(String key, Context context) {
        Bitmap bmp = AssetUtils.loadBitmap(context, key);
        // The extension is taken from the key's last dot, so "levels/3.png" gives ".png". A key
        // with no dot makes lastIndexOf return -1, and substring then throws.
        String extName = key.substring(key.lastIndexOf("."));
        // A random UUID name means each call writes a new file instead of replacing an earlier
        // one.
        UUID str = UUID.randomUUID();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] datas = baos.toByteArray();
        String name = str + extName;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            return null;
        File filesdir = Environment.getExternalStorageDirectory();
        final File dirs = new File(filesdir.getAbsolutePath() + File.separator + "puzzle_gw" + File.separator + context.getPackageName() + File.separator);
        try {
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            final File filename = new File(dirs.getAbsolutePath() + File.separator + name);
            if (!filename.exists()) {
                try {
                    filename.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            try {
                FileOutputStream fos = new FileOutputStream(filename
                        .getAbsoluteFile());
                try {
                    fos.write(datas, 0, datas.length);
                } finally {
                    fos.close();
                }

                return filename.getAbsoluteFile().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return null;
    }

    /**
     * Opens this package's page in the store that matches the build: a samsungapps detail link, an
     * Amazon web link or a market details link. Launch failures, such as no app handling the link,
     * are caught and logged under the tag "Utility", so callers never see them.
     */
    public static void openAppStore() {
        String pkgName = AppConfig.getContext().getPackageName();
        if (GameConfig.isSamsung()) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("samsungapps://ProductDetail/"
                        + pkgName));
                // Only the Samsung branch sets these flags; the other two branches start their
                // intents without any.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                AppConfig.getContext().startActivity(intent);
            } catch (Exception e) {
                Log.e("Utility", e.toString());
            }
        } else if (GameConfig.isAmazon()) {
            try {
                Uri uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                AppConfig.getContext().startActivity(intent);
            } catch (Exception e) {
                Log.e("Utility", e.toString());
            }
        } else {
            try {
                Uri uri = Uri.parse("market://details?id=" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                AppConfig.getContext().startActivity(intent);
            } catch (Exception e) {
                Log.e("Utility", e.toString());
            }
        }
    }

    public static void scanMediaFile(Context context, String filePath) {
        Uri data = Uri.parse("file://" + filePath);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                data);
        context.sendBroadcast(intent);
    }


    /**
     * Builds a JPEG send intent whose subject and text come from string resources with {app_name}
     * replaced, and whose text ends with the store link. The intent is shown in a chooser titled
     * with the app name.
     */
    public static void shareImage(String imageKey) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        String title = AppConfig
                .getContext()
                .getResources()
                .getString(R.string.sharetitle)
                .replace("{app_name}",
                        AppConfig.getContext().getResources()
                                .getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        String sharecontent = AppConfig
                .getContext()
                .getResources()
                .getString(R.string.sharecontent)
                .replace("{app_name}",
                        AppConfig.getContext().getResources()
                                .getString(R.string.app_name));
        sharecontent += ".Download:" + getStoreUrl();
        intent.putExtra(Intent.EXTRA_TEXT, sharecontent);

        // The picture is attached only when it could be saved; otherwise the text is shared alone.
        String path = saveImage(imageKey, AppConfig.getContext());
        if (path != null)
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
        AppConfig.getContext().startActivity(
                Intent.createChooser(intent, AppConfig.getContext()
                        .getString(R.string.app_name)));
    }


    public static String getStoreUrl() {
        String url = null;
        if (GameConfig.isSamsung()) {
            url = "samsungapps://ProductDetail/" + AppConfig.getContext().getPackageName();
        } else if (GameConfig.isAmazon()) {
            url = "http://www.amazon.com/gp/mas/dl/android?p=" + AppConfig.getContext().getPackageName();
        } else {
            url = "https://market.android.com/details?id=" + AppConfig.getContext().getPackageName();
        }

        return url;
    }
}
