/*
 * Reuses ModelFriendFunctionInput unchanged under its own class name, adding no members.
 */
package com.telmero.afinoslib.socket.object.chat;

import com.telmero.afinoslib.socket.object.ModelFriendFunctionInput;

public class ChatClearPrivateHistory extends ModelFriendFunctionInput {

}
