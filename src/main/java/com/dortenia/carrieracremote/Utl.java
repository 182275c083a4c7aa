/*
 * Two static asset readers that take their Context from the static getContext methods of two
 * activities. lst lists a folder and returns an empty list on IOException. getJSONObjectFromFile
 * reads a whole file as UTF-8 and parses it as one JSON object, closing the stream even when
 * parsing fails.
 */
package com.dortenia.carrieracremote;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the remotes kept as asset files, through the context of the activity that asks.
 */
public class Utl {

	/** Names of the asset files in the given folder, as MainActivity lists them. */
	public static ArrayList lst(String folder) {
		try {
			return new ArrayList<String>(Arrays.asList(MainActivity.getContext().getAssets().list(folder)));
		} catch (IOException e) {
			e.printStackTrace();
			return new ArrayList<String>();
		}
	}

	/** Parses the asset file folder + name, as Remotes loads its remote. */
	public static JSONObject getJSONObjectFromFile(String name, String folder) throws IOException, JSONException {
		// folder and name are joined with no separator, so folder needs its trailing slash.
		InputStream in = Remotes.getContext().getAssets().open(folder + name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return new JSONObject(out.toString("UTF-8"));
		} finally {
			in.close();
		}
	}
}
