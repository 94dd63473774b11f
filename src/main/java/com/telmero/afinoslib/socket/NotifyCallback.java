/*
 * Receives notification socket callbacks and hands them to a SocketConnectInterface. Connect,
 * disconnect and error are passed straight on. Named events are unpacked into header, body, data,
 * a result array and a message before responseMessage is called with type "notify". Plain
 * onMessage callbacks are ignored.
 */
package com.telmero.afinoslib.socket;

import com.android.io.socket.IOAcknowledge;
import com.android.io.socket.IOCallback;
import com.android.io.socket.SocketIOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyCallback implements IOCallback {

    private SocketConnectInterface notiSocket;
    public NotifyCallback(SocketConnectInterface notiSocket) {
        this.notiSocket = notiSocket;
    }

    @Override
    public void onMessage(JSONObject json, IOAcknowledge ack) {
    }

    @Override
    public void onMessage(String data, IOAcknowledge ack) {
    }

    @Override
    public void onError(SocketIOException socketIOException) {
        System.out.println("an Error occured (Notification)");
        socketIOException.printStackTrace();
        notiSocket.isError();
    }

    @Override
    public void onDisconnect() {
        System.out.println("Connection terminated (Notification)");
        notiSocket.isDisconnected();
    }

    @Override
    public void onConnect() {
        System.out.println("Connection established (Notification)");
        notiSocket.isConnected();
    }

    @Override
    public void on(String event, IOAcknowledge ack, Object... objects) {
        // Only the first argument is read. It must be JSON text whose Header and Body fields,
        // Body's Data field and Data's message field are themselves JSON text, so each level is
        // parsed again.
        System.out.println("Events: " + event + " Objects: " + (objects.length > 0 ? objects[0] : null));
        JSONObject jsonObject;
        JSONObject jsonHeader = null;
        JSONObject jsonBody = null;
        JSONObject jsonData = null;
        JSONArray jsonResult = null;
        String result = null;
        JSONObject jsonMessage = null;
        // A logout-result event is dropped without parsing or forwarding.
        if(event.equals("logout-result")) {} else {
            try {
                jsonObject = new JSONObject(objects[0].toString());
                jsonHeader = new JSONObject(jsonObject.getString("Header"));
                jsonBody = new JSONObject(jsonObject.getString("Body"));
                jsonData = new JSONObject(jsonBody.getString("Data"));
                jsonMessage = new JSONObject(jsonData.getString("message"));

                // If a step throws, the parts reached so far keep their values and the rest stay
                // null, so a failure at message still forwards jsonData with a null message.
                result = jsonData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A payload that could not be read up to its data object reaches no listener.
            if (jsonData == null) {
                return;
            }
            try {
                jsonResult = new JSONArray(jsonData.getString("data"));
            } catch (JSONException e) {
                // When data is a single object rather than an array, it is wrapped into a
                // one-element array, so the text {"id":5} becomes [{"id":5}].
                String arrayData = "[" +result+"]";
                try {
                    jsonResult = new JSONArray(arrayData);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            notiSocket.responseMessage("notify",event, jsonHeader, jsonBody, jsonData, jsonResult, jsonMessage);
        }
    }
}
