/*
 * Reuses RoomRequestOpenInputData unchanged, sending its AccessKey and RoomID entries.
 */
package com.telmero.afinoslib.socket.object.room;

public class RoomMarkFavoriteInputData extends RoomRequestOpenInputData {

}
