/*
 * Carries the texts and options for a confirmation dialog. It is Serializable so it can be put
 * into a fragment's argument bundle, where ConfirmDialogFragment reads it back. Any text left null
 * drops that part of the dialog. Defaults are a text size of 16 and cancelable true, and the
 * five-argument constructor sets everything except the text size.
 */
package com.cynovia.common.ui.common;

import java.io.Serializable;

public class GenericDialogParam implements Serializable {

    /**
     * Fixed value so that serialized copies in saved state still match this class after
     * recompiling; change it only when the fields change incompatibly.
     */
    private static final long serialVersionUID = 3107571060293607698L;
    private String dialogTitle;
	private String dialogText;
	private String dialogPositiveButtonText 	= null;
	private String dialogNegativeButtonText = null;
	/**
	 * ConfirmDialogFragment uses this as the text size of the message view; it stays 16 unless
	 * setDialogTextSize is called.
	 */
	private float dialogTextSize = 16.0f;
	private Boolean isCancelable = true;
	
	@Override
	public String toString() {
		return "GenericDialogParam [dialogTitle=" + dialogTitle + ", dialogText=" + dialogText + ", dialogPositiveButtonText="
				+ dialogPositiveButtonText + ", dialogNegativeButtonText=" + dialogNegativeButtonText + ", dialogTextSize=" + dialogTextSize + ", isCancelable=" + isCancelable + "]";
	}

	public GenericDialogParam() {}

	public GenericDialogParam(String dialogTitle, String dialogText, String dialogPositiveButtonText, String dialogNegativeButtonText, Boolean isCancelable) {
		this.dialogTitle = dialogTitle;
		this.dialogText = dialogText;
		this.dialogPositiveButtonText = dialogPositiveButtonText;
		this.dialogNegativeButtonText = dialogNegativeButtonText;
		this.isCancelable = isCancelable;
	}

	public void setDialogTextSize(float dialogTextSize) {
		this.dialogTextSize = dialogTextSize;
	}

	public float getDialogTextSize() {
		return dialogTextSize;
	}

	public String getDialogTitle() {
		return dialogTitle;
	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	public String getDialogText() {
		return dialogText;
	}

	public void setDialogText(String dialogText) {
		this.dialogText = dialogText;
	}

	public String getDialogPositiveButtonText() {
		return dialogPositiveButtonText;
	}

	public void setDialogPositiveButtonText(String dialogPositiveButtonText) {
		this.dialogPositiveButtonText = dialogPositiveButtonText;
	}

	public String getDialogNegativeButtonText() {
		return dialogNegativeButtonText;
	}

	public void setDialogNegativeButtonText(String dialogNegativeButtonText) {
		this.dialogNegativeButtonText = dialogNegativeButtonText;
	}
	
	public Boolean IsCancelable() {
		return isCancelable;
	}

	public void setCancelable(Boolean isCancelable) {
		this.isCancelable = isCancelable;
	}
}
