package com.ralvovo.gallery.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wrapper over the default shared preferences; writes use apply, so they are asynchronous.
 */
public class Preferenc {
	private SharedPreferences prefs;
	private String defaultValue = "";

	/**
	 * Preference constructor.
	 *
	 * @param context Context to load preferences for.
	 */
	public Preferenc(final Context context) {
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Gets an integer preference by key.
	 *
	 * @param key
	 *            Preference key.
	 * @return Preference value or 0.
	 */
	public final int getInt(final String key) {
		return this.prefs.getInt(key, 0);
	}

	/**
	 * Put an integer preference by key.
	 *
	 * @param key
	 *            Preference key.
	 * @param value
	 *            int value.
	 */
	public final void putInt(final String key, final int value) {
		this.prefs.edit().putInt(key, value).apply();
	}

	/**
	 * Gets a string preference by key.
	 *
	 * @param key
	 *            Preference key.
	 * @return Preference value or an empty string.
	 */
	public final String getString(final String key) {
		// Missing keys give an empty string, not null.
		return this.prefs.getString(key, defaultValue);
	}

	/**
	 * Put a string preference by key.
	 *
	 * @param key
	 *            Preference key.
	 * @param value
	 *            String value.
	 */
	public final void putString(final String key, final String value) {
		this.prefs.edit().putString(key, value).apply();
	}

	/**
	 * Gets a string list preference by key.
	 *
	 * @param key
	 *            Preference key.
	 * @return Preference value split into a list.
	 */

	public final ArrayList<String> getStringList(final String key) {
		// An absent key splits the empty string, so the result follows TextUtils.split on empty
		// input. Items containing the separator sequence would be split apart on reading.
		return new ArrayList<String>(Arrays.asList(TextUtils
				.split(this.prefs.getString(key, defaultValue), "\u201a\u2017\u201a")));
	}

	/**
	 * Put a string list preference by key.
	 *
	 * @param value
	 *            String values.
	 */
	public final void putStringList(final String key, ArrayList<String> value) {
		// Joined with the same three-character separator that getStringList splits on; both must
		// change together.
		this.prefs
				.edit()
				.putString(
						key,
						TextUtils.join("\u201a\u2017\u201a",
								value.toArray(new String[value.size()])))
				.apply();

	}
}
