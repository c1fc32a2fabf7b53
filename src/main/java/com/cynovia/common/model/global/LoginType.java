/*
 * Describes one login option stored as a child row of LocalConfig, with its name, display text,
 * icon, colour, URL and stored client credentials. The two credential getters build a key from
 * fixed text plus the Base64 of the lowercased name, and pass that key and the stored value to
 * StringCipher.transform. Both return null when nothing is stored.
 */
package com.cynovia.common.model.global;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.util.StringCipher;

import java.util.Locale;

@DatabaseTable
public class LoginType {

	/**
	 * Taken from the data rather than generated, so two entries with the same id map to one row.
	 */
	@DatabaseField(id = true)
	private String id;

	public String getId() {
		return id;
	}

	/**
	 * Back-reference that ORMLite uses to fill LocalConfig's availableLoginTypes collection.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private LocalConfig config;

	@DatabaseField
	private String name;

	/**
	 * Lowercases with the default locale, whereas the credential getters use Locale.US; it throws
	 * if name is null.
	 */
	public String getActualName() {
		return name.toLowerCase();
	}

	@SerializedName("localized_name")
	@DatabaseField
	private String localizedName;

	@SerializedName("icon_url")
	@DatabaseField
	private String iconUrl;
	@DatabaseField
	private String color;

	@DatabaseField
	private String url;

	@SerializedName("client_id")
	@DatabaseField
	private String clientId;

	@SerializedName("client_secret")
	@DatabaseField
	private String clientSecret;

	/**
	 * Falls back to name when localizedName is null or empty.
	 */
	public String getName() {
		return TextUtils.isEmpty(localizedName) ? name : localizedName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getColor() {
		return color;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getClientId() {
		String secret = "CLIENT_ID_KEY_PREFIX";
		secret += Base64.encodeToString(name.toLowerCase(Locale.US).getBytes(), Base64.DEFAULT);
		secret = secret.trim();

		return clientId != null && !clientId.isEmpty() ? StringCipher.transform(secret, clientId) : null;
	}

	public String getClientSecret() {
		String secret = "CLIENT_SECRET_KEY_PREFIX";
		// The Base64 text is trimmed before the suffix is appended, which removes the trailing
		// newline Base64.DEFAULT adds; otherwise that newline would sit inside the key.
		secret += Base64.encodeToString(name.toLowerCase(Locale.US).getBytes(), Base64.DEFAULT).trim();
		secret += "CLIENT_SECRET_KEY_SUFFIX";
		secret = secret.trim();

		return clientSecret != null && !clientSecret.isEmpty() ? StringCipher.transform(secret, clientSecret) : null;
	}

}
