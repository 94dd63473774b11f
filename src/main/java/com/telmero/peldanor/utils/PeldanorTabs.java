/*
 * Declares an empty class with no fields or methods.
 */
package com.telmero.peldanor.utils;

public class PeldanorTabs {
}
