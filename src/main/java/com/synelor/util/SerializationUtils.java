/*
 * Saves and loads a single object graph with Java serialization. Both methods swallow failures:
 * readFromFile returns null, and writeToFile returns without signalling anything.
 */
package com.synelor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class SerializationUtils {

	private static String tag = "FileObjectUtility";

	public static Object readFromFile(File file) {
		Object result = null;
		// A missing file yields null without opening anything.
		if (file.exists()) {
			FileInputStream fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(file);
				ObjectInputStream objectInputStream = new ObjectInputStream(
						fileInputStream);
				// The caller must cast the result; a ClassNotFoundException or a changed
				// serialVersionUID also ends in null through the catch.
				result = objectInputStream.readObject();
				objectInputStream.close();
				fileInputStream.close();
			} catch (Exception e) {
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (IOException closeFailure) {
					}
				}
			}
		}
		return result;
	}

	public static void writeToFile(Object source, File targetFile) {
		FileOutputStream fileOutputStream = null;
		try {
			if (!targetFile.exists()) {
				targetFile.createNewFile();
			}
			// Opening a FileOutputStream truncates an existing file, so the new object replaces
			// the old contents.
			fileOutputStream = new FileOutputStream(targetFile);
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					fileOutputStream);
			objectOutputStream.writeObject(source);
			objectOutputStream.flush();
			objectOutputStream.close();
			fileOutputStream.close();
		} catch (IOException e) {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException closeFailure) {
				}
			}
		}
	}
}
