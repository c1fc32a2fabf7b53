/*
 * Stand-in for the norvavo bug-report SDK's LoginDialogInterface.
 */
package com.norvavo.android.dialog;

/**
 * A dialog that logs a tester in.
 */
public interface LoginDialogInterface {

    void login(CharSequence username, CharSequence password);
}
