/*
 * Reuses ModelGetRoomInputData unchanged, adding no fields or methods.
 */
package com.telmero.afinoslib.socket.object.room;

import com.telmero.afinoslib.socket.object.ModelGetRoomInputData;

public class RoomGetYourWorldInputData extends ModelGetRoomInputData {

}
