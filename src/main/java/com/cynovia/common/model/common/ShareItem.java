/*
 * Plain holder for the content of one share action: subject, email bodies, social-network text and
 * link, picture link and optional bitmap or file attachments. Each field is set and read
 * independently and stays null until its setter is called; the class does no validation or
 * formatting.
 */
package com.cynovia.common.model.common;

import android.graphics.Bitmap;

import java.io.File;

public class ShareItem {
    /* Subject Line */
    private String mSubject;

    /* Text Body for Email */
    private String mTextBody;

    /* Html Body for Email */
    private String mHtmlBody;

    /* Text Body for Share */
    private String mTwitterBody;

    /* Url Link for Share */
    private String mLink;

    /* Content For Share */
    private String mFacebookContent;

    /* Image Link for Share */
    private String mPictureLink;

    /* Image Attachment for Email */
    private Bitmap mImageAttachment;

    /* File Attachment for Email */
    private File mFileAttachment;

    /* Title for facebook share */
    private String mFacebookTitle;

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public String getTextbody() {
        return mTextBody;
    }

    public void setTextbody(String textbody) {
        mTextBody = textbody;
    }

    public String getHtmlbody() {
        return mHtmlBody;
    }

    public void setHtmlbody(String htmlbody) {
        mHtmlBody = htmlbody;
    }

    public String getTwitterBody() {
        return mTwitterBody;
    }

    public void setTwitterBody(String twitterBody) {
        mTwitterBody = twitterBody;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    /**
     * Returns the picture link field; the getter and setter names say "FacebookPicture" but both
     * use mPictureLink.
     */
    public String getFacebookPicture() {
        return mPictureLink;
    }

    public void setFacebookPicture(String facebookPicture) {
        mPictureLink = facebookPicture;
    }

    /**
     * Returns the bitmap as stored; null when no image attachment was set.
     */
    public Bitmap getImageAttachement() {
        return mImageAttachment;
    }

    public void setImageAttachement(Bitmap imageAttachement) {
        mImageAttachment = imageAttachement;
    }

    /**
     * Returns the file as stored; null when no file attachment was set.
     */
    public File getFileAttachement() {
        return mFileAttachment;
    }

    public void setFileAttachement(File fileAttachement) {
        mFileAttachment = fileAttachement;
    }

    /**
     * Only this title field and mFacebookContent are Facebook-specific; the link and picture
     * fields are shared with other targets.
     */
    public void setFacebookTitle(String facebookTitle) {
        mFacebookTitle = facebookTitle;
    }

    public String getFacebookTitle() {
        return mFacebookTitle;
    }

    public String getFacebookContent() {
        return mFacebookContent;
    }

    public void setFacebookContent(String facebookContent) {
        mFacebookContent = facebookContent;
    }
}
