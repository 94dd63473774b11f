/*
 * Stand-in for the SIP stack's base of services (org.fenvavia.ngn).
 */
package org.fenvavia.ngn.services.impl;

import org.fenvavia.ngn.services.INgnBaseService;

public abstract class NgnBaseService implements INgnBaseService {
}
