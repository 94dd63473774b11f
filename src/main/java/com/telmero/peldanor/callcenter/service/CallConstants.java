/*
 * Integer codes for the "action" extra that CallService.handleAction switches on; ACTION_NONE,
 * value 0, is also the default when the extra is absent.
 */
package com.telmero.peldanor.callcenter.service;

public class CallConstants {
    public static final int ACTION_NONE = 0;
    public static final int ACTION_RESTORE_LAST_STATE = 1;

    public static final int ACTION_SHOW_AVSCREEN = 2;
    public static final int ACTION_SHOW_CONTSHARE_SCREEN = 3;
    public static final int ACTION_SHOW_SMS = 4;
    public static final int ACTION_SHOW_CHAT_SCREEN = 5;


    public static final int RC_SPLASH = 0;
}
