/*
 * Reuses RoomLeaveInputData unchanged, sending the same AccessKey and RoomID entries.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomQuitInputData extends RoomLeaveInputData {

}
