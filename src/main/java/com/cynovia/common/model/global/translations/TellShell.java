package com.cynovia.common.model.global.translations;

import com.google.gson.annotations.SerializedName;

/**
 * Tell Shell entry texts: a title and a button, each with its own subtitle key. Unset fields stay
 * null.
 */
public final class TellShell
  {

    /**
     * Title tell shell.
     */
    @SerializedName("title_tell_shell")
    public String titleTellShell;

    /**
     * Tell shell button.
     */
    @SerializedName("tell_shell_button")
    public String tellShellButton;


    /**
     * Subtitle tell shell.
     */
    @SerializedName("subtitle_tell_shell")
    public String subtitleTellShell;


    /**
     * Subtitle tell shell button.
     */
    @SerializedName("subtitle_tell_shell_button")
    public String subtitleTellShellButton;
  }
