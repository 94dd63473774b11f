/*
 * Stand-in for the SIP stack's predicate (org.fenvavia.ngn).
 */
package org.fenvavia.ngn.utils;

public interface NgnPredicate<T> {
	boolean apply(T t);
}
