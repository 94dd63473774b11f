/*
 * Forwards the user's own presence string to a single registered listener, through one
 * process-wide instance. setSelfChangePresence must run before triggerListener, because
 * triggerListener calls the listener without a null check.
 */
package com.telmero.peldanor.adapter;

import com.telmero.peldanor.interfaces.OnSelfChangePresenceListener;

public class SelfChangePresenceAdapter {

    private static SelfChangePresenceAdapter INSTANT ;
    private OnSelfChangePresenceListener selfChangePresence  ;

    private  SelfChangePresenceAdapter () {}

    public static SelfChangePresenceAdapter getInStant () {
        if (INSTANT == null) {
            INSTANT = new SelfChangePresenceAdapter ();
        }
        return INSTANT ;
    }

    /**
     * After clearing, the next getInStant call creates a fresh instance whose listener is unset.
     */
    public static void clear () {
        INSTANT = null ;
    }

    public void setSelfChangePresence (OnSelfChangePresenceListener selfChangePresence) {
        this.selfChangePresence = selfChangePresence ;
    }

    public void triggerListener (String presence) {
        selfChangePresence.onSelfPresenceChange(presence);
    }
    
}
