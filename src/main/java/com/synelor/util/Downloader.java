package com.synelor.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Downloader {

	// Returns 1 if the file is already there, 0 after a download, -1 on failure
	public static int downloadFile(String url, String localPath, String fileName) {

		// localPath is appended straight to the storage root, so it must start with a slash.
		String completePath = (Environment.getExternalStorageDirectory()
				.getAbsolutePath() + localPath.replace("/", File.separator));
		File completeFile = new File(completePath + File.separator + fileName);

		// Any file that is not empty counts as complete; a failed download leaves no partial file.
		if (completeFile.exists() && completeFile.length() > 0) {
			return 1;
		}

		InputStream stream = null;
		try {
			URL uri = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
			stream = conn.getInputStream();
			// saveStream deletes the partial file and gives null when a read or write fails.
			File folder = saveStream(localPath, fileName, stream);
			if (folder == null) {
				return -1;
			}
		} catch (Exception e) {
			return -1;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception exception) {
					// An exception while closing escapes unchecked from the finally block and
					// replaces the return value.
					Downloader.<RuntimeException>rethrow(exception);
				}
			}
		}
		return 0;
	}

	private static File saveStream(String folderName, String fileName,
			InputStream inputStream) {
		FileOutputStream os = null;
		File destination = null;
		File rootFolder = Environment.getExternalStorageDirectory();
		File folder = new File(rootFolder.getAbsolutePath()
				+ folderName.replace("/", File.separator));
		if (!folder.exists()) {
			folder.mkdirs();
		}
		try {
			destination = new File(folder + File.separator + fileName);
			// An existing file that is not empty is returned as it is, without reading the stream.
			if (destination.exists() && destination.length() != 0) {
				return destination;
			}
			destination.createNewFile();
			os = new FileOutputStream(destination);
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = inputStream.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
			os.flush();
		} catch (IOException e) {
			e.printStackTrace();
			destination.delete();
			return null;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}
		}
		return destination;
	}

	// Passes a checked exception on without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
