/*
 * Keeps one lazily created instance that owns the notification socket and routes its events.
 * connectSocket posts to SERVER_URL on an AsyncTask, reads a list of servers and picks the entry
 * at index serverPort. It then connects socketNotify on a new thread with a NotifyCallback that
 * points back at this instance. Parsed events return through responseMessage to the listener
 * stored under the event name, and connection changes go to the single OnSocketConnection. On
 * error the index moves to the next server. Listeners should be registered before connecting,
 * because events with no listener are dropped.
 */
package com.telmero.afinoslib.socket;

import android.os.AsyncTask;

import com.android.io.socket.SocketIO;
import com.telmero.peldanor.fileconfig.DevelopmentTools;
import com.telmero.afinoslib.apps.MyAppVisible;
import com.telmero.afinoslib.socket.function.JSONConvertor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketConnection extends JSONConvertor implements SocketConnectInterface {

    /**
     * Address polled for the server list; the constructor sets it to the production address.
     */
    private static String SERVER_URL;
    private static final String SERVER_URL_pro = "http://notify-server.example/server.php";
    private static final String SERVER_URL_dev= "http://notify-server.example/server-development.php";

    public static SocketConnection INSTANCE;

    private String NOTIFY_SOCKET_IP;


    /**
     * Keys of listenerSock. They must equal the event names the server sends, because
     * responseMessage looks listeners up by event name.
     */
    private static final String PIVATE_NOTIFICATION = "private-notification";
    private static final String PUBLIC_NOTIFICATION = "public-notification";
    private static final String MEDIA_NOTIFICATION = "media-notification";
    private static final String BROADCAST_NOTICATION = "broadcast-data-notification";
    private static final String HUB_DATA_NOTICATION = "hub-data-notification";

    private OnSocketConnection onSocketConnection;
    public SocketIO socketHandle, socketNotify = new SocketIO();

    /**
     * Holds one listener per event name, and registering again replaces the earlier one. Being a
     * ConcurrentHashMap, it throws NullPointerException for a null listener.
     */
    private Map<String, OnPeldaNorCallbackListener> listenerSock = new ConcurrentHashMap<String,OnPeldaNorCallbackListener>();

    /**
     * Despite its name, this is an index into the fetched server list, not a network port; it
     * starts at 0.
     */
    public static int serverPort;
    public static boolean isKill;
    /**
     * Server list from the last fetch that raised no IOException; switchPort uses its length to
     * wrap the index.
     */
    private JSONArray arrayResponse;


    private SocketConnection() {
        SERVER_URL = SERVER_URL_pro;
    }

    public void connectSocket() {
        new GetSocketUrl().execute();
    }

    /**
     * Chooses the server entry before fetching: with port 1, the second entry of the list is used.
     */
    public void connectSocket(int port) {
        serverPort = port;
        new GetSocketUrl().execute();
    }

    public static SocketConnection getInstance() {
        if (INSTANCE == null) INSTANCE = new SocketConnection();
        return INSTANCE;
    }

    /**
     * Only drops the shared reference. socketNotify is not disconnected, and the next getInstance
     * builds a new instance with an empty listener map.
     */
    public void clear() {
        INSTANCE = null;
    }

    public void disconnectSocket() {
        if (socketNotify != null) {
            socketNotify.disconnect();
        }
    }

    public void reconnectSocket() {
        socketNotify.reconnect();
    }

    /**
     * EventListener Subscribe
     *
     * @param msgListener
     */
    public void getPrivateMsgListener(OnPeldaNorCallbackListener msgListener) {
        listenerSock.put(PIVATE_NOTIFICATION, msgListener);
    }

    public void getPublicMsgListener(OnPeldaNorCallbackListener msgListener) {
        listenerSock.put(PUBLIC_NOTIFICATION, msgListener);
    }

    public void getMediaMsgListener(OnPeldaNorCallbackListener msgListener) {
        listenerSock.put(MEDIA_NOTIFICATION, msgListener);
    }

    public void getBroadCastMsgListener(OnPeldaNorCallbackListener msgListener) {
        listenerSock.put(BROADCAST_NOTICATION, msgListener);
    }

    public void getHubDataMsgListener(OnPeldaNorCallbackListener msgListener) {
        listenerSock.put(HUB_DATA_NOTICATION, msgListener);
    }


    public boolean isSocketConnected(){
        if (socketNotify!= null){
            return socketNotify.isConnected();
        }
        return false;
    }

    public boolean isNotifyConnected() {return socketNotify.isConnected();}

    public void logout() {
        try {
            socketNotify.emit("logout", "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void getServerResponse(OnSocketConnection socketConnection) {
        onSocketConnection = socketConnection;
    }

    public SocketIO getNotifySocket() {
        return socketNotify;
    }

    public Map<String,OnPeldaNorCallbackListener> getListenerSocket() {
        return listenerSock;
    }

    @Override
    public void responseMessage(String type, String event, JSONObject jsonHeader, JSONObject jsonBody, JSONObject jsonData, JSONArray jsonResult, JSONObject jsonMessage) {
        // Only notify messages are routed, and an event with no registered listener is dropped.
        if (type.equals("notify")) {
            if(listenerSock.containsKey(event)) {
                try {
                    // Data code "1" means success. Any other code still counts as success when
                    // Body's Action is non-empty, so code "0" with Action "" reaches isFail. A
                    // missing code or Action throws JSONException, which is printed, and no
                    // listener is called.
                    if (jsonData.getString("code").equals("1")) {
                        listenerSock.get(event).isSuccess(jsonHeader, jsonBody, jsonData, jsonResult, jsonMessage);
                    } else {
                        if (!jsonBody.getString("Action").equals("")) {
                            listenerSock.get(event).isSuccess(jsonHeader, jsonBody, jsonData, jsonResult, jsonMessage);
                        } else {
                            listenerSock.get(event).isFail(jsonMessage);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void isDisconnected() {
        if (onSocketConnection != null) {
            onSocketConnection.isDisconnected();
        }
    }

    @Override
    public void isConnected() {
        if (onSocketConnection != null) {
            onSocketConnection.isConnected();
        }
    }

    @Override
    public void isError() {
        System.out.println("error disconnect "+ MyAppVisible.isActivityVisible());
        // The index moves on before the listener hears of the error, so a connectSocket call made
        // from isError already targets the next server.
        switchPort(arrayResponse);
        if (onSocketConnection != null) {
            onSocketConnection.isError();
        }
    }

    private void switchPort(JSONArray jsonServer){
        // Wraps around the list: with three servers the index goes 0, 1, 2, then back to 0.
        if (serverPort == jsonServer.length() - 1){
            serverPort = 0;
        } else {
            serverPort++;
        }
    }

    /**
     * doInBackground runs the HTTP request off the main thread. onPostExecute then runs on the
     * main thread, stores the list and starts the socket thread.
     */
    private class GetSocketUrl extends AsyncTask<Void, Void, JSONArray> {
        boolean isErrorUrl = false;
        protected JSONArray doInBackground(Void... params) {
            JSONArray socketProduct = null;
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPostRequestHolder:
                {
                }
                HttpPost httpPostRequest = new HttpPost(SERVER_URL);
                HttpResponse httpresponse = httpClient.execute(httpPostRequest);
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpresponse.getEntity().getContent()));
                String input = "";
                // Every response line is parsed as a JSON object whose socket_productions field
                // holds the server array as text. If several lines arrive, the last one wins.
                while((input = reader.readLine()) != null){
                    JSONObject jsonObject = new JSONObject(input);
                    String socket = jsonObject.getString("socket_productions");
                    socketProduct = new JSONArray(socket);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                isErrorUrl = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return socketProduct;
        }

        @Override
        protected void onPostExecute(JSONArray arrayResult) {
            super.onPostExecute(arrayResult);
            if (isErrorUrl == false) {
                try {
                    arrayResponse = arrayResult;
                    JSONObject object = arrayResult.getJSONObject(serverPort);
                    String ip = object.getString("ip");
                    String port = object.getString("port");
                    NOTIFY_SOCKET_IP = "http://"+ip+":"+port+"/";
                    // A non-empty DevelopmentTools.Private_DevIP replaces the fetched address
                    // entirely.
                    if(!DevelopmentTools.Private_DevIP.equals("")) {
                        NOTIFY_SOCKET_IP = DevelopmentTools.Private_DevIP;
                    }
                    System.out.println("Notify: " + NOTIFY_SOCKET_IP);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onSocketConnection != null) {
                        onSocketConnection.isError();
                    }
                    return;
                }
                Thread socketNoti = new Thread(new SocketNotiConnection());
                socketNoti.start();
            } else {
                if (onSocketConnection != null) {
                    onSocketConnection.isError();
                }
            }
        }
    }

    private class SocketNotiConnection implements Runnable {

        @Override
        public void run() {
            try {
                // NotifyCallback gets this instance, so socket events return through
                // responseMessage, isConnected, isDisconnected and isError. A malformed URL is
                // only printed, and no listener hears of it.
                socketNotify.connect(NOTIFY_SOCKET_IP, new NotifyCallback(SocketConnection.this));

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

}
