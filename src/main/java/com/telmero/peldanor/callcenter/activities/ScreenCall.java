package com.telmero.peldanor.callcenter.activities;

/**
 * Call screen for the number in the "id" extra. Only an intent to it is built (CallService's
 * activity variant, which starts ScreenAV instead); nothing starts it.
 */
public class ScreenCall extends BaseScreen {
}
