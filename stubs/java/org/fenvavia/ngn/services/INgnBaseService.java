/*
 * Stand-in for the SIP stack's service contract (org.fenvavia.ngn).
 */
package org.fenvavia.ngn.services;

public interface INgnBaseService {
	boolean start();

	boolean stop();
}
