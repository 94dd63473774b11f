/*
 * Subclasses ModelAccessKeyInput unchanged, adding only a constructor that calls the parent's.
 */
package com.telmero.afinoslib.socket.object.profile;

import com.telmero.afinoslib.socket.object.ModelAccessKeyInput;

public class ProfileActiveInputData extends ModelAccessKeyInput {

    public ProfileActiveInputData() {
        super();
    }

}
