package com.cynovia.common.model.global.translations;

import com.google.gson.a.b;

/**
 * Tell Shell entry texts: a title and a button, each with its own subtitle key. Unset fields stay
 * null.
 */
public final class TellShell
  {

    /**
     * Title tell shell.
     */
    @b(a = "title_tell_shell")
    public String titleTellShell;

    /**
     * Tell shell button.
     */
    @b(a = "tell_shell_button")
    public String tellShellButton;


    /**
     * Subtitle tell shell.
     */
    @b(a = "subtitle_tell_shell")
    public String subtitleTellShell;


    /**
     * Subtitle tell shell button.
     */
    @b(a = "subtitle_tell_shell_button")
    public String subtitleTellShellButton;
  }
