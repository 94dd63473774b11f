/*
 * A named subtype of ModelFriendFunctionInput that declares no fields or methods of its own.
 */
package com.telmero.afinoslib.socket.object.profile;

import com.telmero.afinoslib.socket.object.ModelFriendFunctionInput;

public class ProfileAcceptFriendInputData extends ModelFriendFunctionInput {

    public ProfileAcceptFriendInputData() {
        super();
    }

}
