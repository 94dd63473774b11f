/*
 * Reuses ModelAccessKeyInput unchanged under its own class name, adding no members.
 */
package com.telmero.afinoslib.socket.object.chat;

import com.telmero.afinoslib.socket.object.ModelAccessKeyInput;

public class ChatGetNotificationInputData extends ModelAccessKeyInput {

}
