/*
 * Extends the login dialog with a list of users taken from the identify response, so a login can
 * start with one tap. A tap on a row, or a configured default user found when the dialog is shown,
 * starts a quick login with that user's email and no password. While that login runs, the list is
 * hidden and a progress row shows the chosen user. saveState and restoreState keep the list's
 * scroll position and the in-progress user across layout changes. setIdentifyResponse must run
 * before show, because it builds the adapter the list uses.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.common.User;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.ui.UserListAdapterRow;
import com.norvavo.android.ui.UsersListAdapter;
import com.norvavo.android.ui.util.AsyncImageLoader;

import ext.com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class QuickLoginDialog extends LoginDialog implements AdapterView.OnItemClickListener {

  /**
   * Bundle keys shared by saveState and restoreState.
   */
  public static final String LASTPOSITION = "lastposition";
  public static final String TOP = "top";
  public static final String USER = "user";
  @Inject AsyncImageLoader imageLoader;

  UsersListAdapter adapter;

  ListView usersList;
  LinearLayout progressContainer;
  UserListAdapterRow progressUserView;
  TextView subheaderTextView;
  List<User> users = new ArrayList<User>();
  User progressUser = null;

  public QuickLoginDialog(final Context context) {
    super(context, R.layout.applause_login_quick);
    AppInjector.injectMembers(this);
  }

  @Override public void setIdentifyResponse(final IdentifyResponse identifyResponse) {
    super.setIdentifyResponse(identifyResponse);
    // The adapter and onItemClick use this same list, so a tapped row index maps to the user it
    // displays.
    this.users = identifyResponse.getUsers();
    this.adapter = new UsersListAdapter(getContext(), this.users);
  }

  private User getDefaultUser(final List<User> users) {
    final User result;

    if (users == null) {
      result = null;
    } else {
      User user = null;
      final Configuration conf = AppInjector.getInstance(Configuration.class);

      if (TextUtils.isEmpty(conf.getDefaultUser())) {
        result = null;
      } else {
        for (final User u : users) {
          if (conf.getDefaultUser().compareToIgnoreCase(u.getEmail()) == 0) {
            user = u;
            break;
          }
        }
        result = user;
      }
    }
    return result;
  }

  @Override public void show() {
    super.show();

    this.usersList = (ListView) this.findViewById(R.id.applause_login_users_list);
    // adapter is null here if setIdentifyResponse was never called.
    this.usersList.setAdapter(adapter);
    this.usersList.setOnItemClickListener(this);

    // if there is default user, lets login with him automatically
    final User defaultUser = getDefaultUser(this.users);

    // The automatic login runs right after the list is shown, so the progress view replaces the
    // list straight away.
    if (defaultUser != null) {
      performQuickLogin(defaultUser);
    }
  }

  @Override public void onDismiss() {
    // Pending image loads are cancelled before the base onDismiss starts its anonymous login.
    this.imageLoader.cancel();
    super.onDismiss();
  }

  private void showProgress(final User user) {
    this.progressUser = user;

    // The view is looked up again because this method can also run from restoreState.
    this.usersList = (ListView) this.findViewById(R.id.applause_login_users_list);
    this.usersList.setVisibility(View.GONE);
    this.progressUserView = (UserListAdapterRow) this.findViewById(R.id.applause_login_progress_user);
    this.progressUserView.setUser(user);
    this.progressContainer = (LinearLayout) this.findViewById(R.id.applause_login_progress_container);
    this.progressContainer.setVisibility(View.VISIBLE);
    this.subheaderTextView = (TextView) this.findViewById(R.id.applause_header_quick_subheader);
    this.subheaderTextView.setText(R.string.applause_login_progress);
  }

  @Override void performQuickLogin(final User user) {
    // The view switches to progress before the login request goes to the handler.
    showProgress(user);
    super.performQuickLogin(user);
  }

  @Override public void onItemClick(final AdapterView<?> adapterView, final View view, final int index, final long l) {
    User user = this.users.get(index);
    performQuickLogin(user);
  }

  @Override protected Bundle saveState() {
    final Bundle bundle = super.saveState();
    // Saves the first visible position and that row's top offset. The offset is 0 when no child is
    // laid out.
    bundle.putInt(LASTPOSITION, this.usersList.getFirstVisiblePosition());
    View v = this.usersList.getChildAt(0);

    bundle.putInt(TOP, v == null ? 0 : v.getTop());

    // If we are during processing login, we have user name in fields. Here we save state of this
    // user
    // in case of layout change during login
    if (progressUser != null) {
      // Saved as JSON text and turned back into a user with User.fromString on restore.
      bundle.putString(USER, progressUser.toJSONObject().toString());
    }
    return bundle;
  }

  @Override protected void restoreState(final Bundle bundle) {
    super.restoreState(bundle);

    final int top = bundle.getInt(TOP);
    final int position = bundle.getInt(LASTPOSITION);
    // Bundle.getInt gives 0 for a missing key, so a bundle without these keys scrolls to the top.
    this.usersList.setSelectionFromTop(position, top);

    final String defaultUserAsStr = bundle.getString(USER);
    // The key exists only if a login was in progress when the state was saved.
    if (defaultUserAsStr != null) {
      this.progressUser = User.fromString(defaultUserAsStr);
      showProgress(this.progressUser);
    }
  }
}
