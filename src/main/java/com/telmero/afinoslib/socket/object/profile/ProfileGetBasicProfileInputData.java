/*
 * Subtypes ModelUserIdAccessKeyInput with no members of its own beyond a constructor.
 */
package com.telmero.afinoslib.socket.object.profile;

import com.telmero.afinoslib.socket.object.ModelUserIdAccessKeyInput;

public class ProfileGetBasicProfileInputData extends ModelUserIdAccessKeyInput {

    public ProfileGetBasicProfileInputData() {
        super();
    }

}
