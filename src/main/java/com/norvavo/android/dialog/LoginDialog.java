/*
 * Shows a login form, passes the entered credentials to an injected QaLoginHandler, and closes
 * itself when the handler reports OK. Shake detection is disabled while the dialog is shown and
 * enabled again on dismiss. A back press, and the popup dismiss callback, both start an anonymous
 * login under a fixed address with a null password. dismiss hands the splash message from the
 * identify response to the welcome dialog, so setIdentifyResponse must be called before the dialog
 * is dismissed.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.User;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginResponse;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.session.QaLoginHandler;
import com.norvavo.android.session.Session;
import com.norvavo.android.util.ShakeDetector;

import ext.com.google.inject.Inject;

/**
 * LoginDialog is a form dialog which pops up on request and allows user to manually type the login and password.
 */
@SuppressLint("ViewConstructor")
public class LoginDialog extends ApplauseDialog implements PopupWindow.OnDismissListener, LoginDialogInterface,
  QaLoginHandler.OnLoginFinishedListener {

  @Inject Session activeSession;
  @Inject ShakeDetector shakeDetector;
  @Inject QaLoginHandler loginHandler;
  @Inject WelcomeDialog welcomeDialog;

  CharSequence username;
  CharSequence password;
  /**
   * This initializer runs before the constructor's injectMembers call, so it reads AppInfo from
   * the injector directly.
   */
  Version appVersion = AppInjector.getInstance(AppInfo.class).getVersion();
  TextView txvAppVersion;
  private IdentifyResponse identifyResponse;

  public LoginDialog(final Context context, final int layoutResourceId) {
    super(context, layoutResourceId);
    AppInjector.injectMembers(this);
  }

  public void setIdentifyResponse(final IdentifyResponse identifyResponse) {
    this.identifyResponse = identifyResponse;
  }

  @Override public void show() {
    super.show();
    setOnDismissListener(this);
    // The version view is looked up after super.show, once the layout is on screen.
    txvAppVersion = (TextView) this.findViewById(R.id.applause_login_app_version);
    final String appVersionString = getContext().getString(R.string.applause_login_app_version,
                                                           this.appVersion.getName(),
                                                           this.appVersion.getNumber());
    txvAppVersion.setText(appVersionString);
    this.shakeDetector.disable();
  }

  @Override public void onBackPressed() {
    // The anonymous login starts before the dialog closes.
    performAnonymousLogin();
    dismiss();
  }

  void performAnonymousLogin() {
    // A null password reaches String.valueOf as an Object, so the handler receives the text null.
    login("anonymous@sdk.example", null);
  }

  void performQuickLogin(final User user) {
    login(user.getEmail(), null);
  }

  @Override public void login(final CharSequence username, final CharSequence password) {
    this.username = username;
    this.password = password;
    // The listener is registered again before every login, so each login's result comes back to
    // this dialog.
    this.loginHandler.setOnLoginFinishedListener(this);
    this.loginHandler.login(activeSession, String.valueOf(username), String.valueOf(password));
  }

  @Override public void dismiss() {
    this.shakeDetector.enable();
    super.dismiss();
    this.welcomeDialog.setMessage(this.identifyResponse.getSplashMessage());
  }

  @Override public void onLoginFinished(final LoginResponse.Status res) {
    // Any status other than OK leaves the dialog open for another attempt.
    if (res == LoginResponse.Status.OK) {
      dismiss();
    }
  }

  @Override public void onDismiss() {
    performAnonymousLogin();
  }
}
