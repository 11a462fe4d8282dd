package com.bribevel.toh.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Turns a Serializable object into a string that a database column can hold.
 */
public class ObjectSerializeUtil {

	/** The object's Java serialization in Base64, or null when it can't be serialized. */
	public static String getStrFromObj(Object object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		} catch (IOException e) {
			return null;
		}
	}
}
