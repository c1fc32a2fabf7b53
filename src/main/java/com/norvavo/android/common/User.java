/*
 * Holds a user's email, name and avatar URL, and converts users to and from org.json objects and
 * arrays. Parsing never throws: fromString and fromJSONObject fall back to a user with three empty
 * strings when the text is malformed or the object is null. A key missing from the JSON becomes an
 * empty string through optString. fromJsonArray sends each entry through fromJSONObject, so an
 * entry that is not an object becomes such an empty user instead of being skipped. toJSONObject
 * writes back the same three keys that fromJSONObject reads. equals and hashCode both use all
 * three fields, treating null as a value.
 */
package com.norvavo.android.common;

import com.norvavo.android.protocol.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents information about a user.
 */
public class User {
  private static final String TAG = User.class.getSimpleName();
  private String email;
  private String name;
  private String avatar;

  public String getEmail() {
    return email;
  }

  public String getName() {
    return name;
  }

  public String getAvatarUrl() {
    return avatar;
  }

  public User(final String email, final String name, final String avatarUrl) {
    this.email = email;
    this.name = name;
    this.avatar = avatarUrl;
  }

  /**
   * A null array gives an empty list; otherwise the result has exactly one user per array index,
   * in order.
   */
  static public List<User> fromJsonArray(JSONArray jsonArray) {
    List<User> users = new ArrayList<User>();
    if (jsonArray != null) {
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonUser = jsonArray.optJSONObject(i);
        users.add(User.fromJSONObject(jsonUser));
      }
    }
    return users;
  }

  /**
   * Only JSONException is caught, so malformed text such as "{email" yields an empty user instead
   * of propagating.
   */
  final static public User fromString(String jsonStr) {
    User user;
    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      user = fromJSONObject(jsonObject);
    } catch (JSONException e) {
      user = new User("", "", "");
    }
    return user;
  }

  static public User fromJSONObject(JSONObject jsonUser) {
    User user;

    if (jsonUser == null) {
      user = new User("", "", "");
    } else {
      // The keys match those written by toJSONObject, so a user survives a
      // toJSONObject/fromJSONObject round trip.
      String email = jsonUser.optString("email");
      String name = jsonUser.optString("name");
      String avatarUrl = jsonUser.optString("avatar");

      user = new User(email, name, avatarUrl);
    }
    return user;
  }

  public JSONObject toJSONObject() {
    JSONObject jsonObject = new JSONObject();

    JsonUtils.safePut(jsonObject, "email", email);
    JsonUtils.safePut(jsonObject, "name", name);
    JsonUtils.safePut(jsonObject, "avatar", avatar);

    return jsonObject;
  }

  static public JSONArray toJson(List<User> users) {
    final JSONArray jsonArray = new JSONArray();
    if (users != null) {
      for (final User user : users) {
        final JSONObject jsonObject = user.toJSONObject();
        jsonArray.put(jsonObject);
      }
    }
    return jsonArray;
  }

  @Override
  public String toString() {
    return "User{" +
      "email='" + email + '\'' +
      ", name='" + name + '\'' +
      ", avatar='" + avatar + '\'' +
      '}';
  }

  @Override
  public boolean equals(Object o) {
    boolean equal = true;
    if (this == o) {
      // NOP
    } else if (o == null || getClass() != o.getClass()) {
      equal = false;
    } else {
      final User user = (User) o;

      // Each field check treats two nulls as equal and null against non-null as unequal; the first
      // mismatch ends the comparison.
      if (avatar != null ? !avatar.equals(user.avatar) : user.avatar != null) {
        equal = false;
      } else if (email != null ? !email.equals(user.email) : user.email != null) {
        equal = false;
      } else if (name != null ? !name.equals(user.name) : user.name != null) {
        equal = false;
      }
    }
    return equal;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier combination over the same fields equals compares, with null
    // counted as 0, so equal users hash alike; three null fields give 0.
    int result = email != null ? email.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    return result;
  }
}
