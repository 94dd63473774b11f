/*
 * Empty class with no fields or methods.
 */
package com.telmero.peldanor.callcenter.activities;

public class BaseUI {
}
