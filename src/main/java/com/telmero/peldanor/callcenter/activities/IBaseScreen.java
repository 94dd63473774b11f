package com.telmero.peldanor.callcenter.activities;

/**
 * A screen the screen service can look up by id in the main activity's registry.
 */
public interface IBaseScreen {
}
