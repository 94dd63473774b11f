/*
 * Reuses RoomAcceptInputData unchanged, so it sends the same four entries.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomIgnoreInputData extends RoomAcceptInputData {

}
