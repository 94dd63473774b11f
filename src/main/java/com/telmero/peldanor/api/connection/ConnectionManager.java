/*
 * Wraps the socket connection obtained from SocketConnection.getInstance(), forwarding connect,
 * disconnect, reconnect and logout calls to it. It also relays the socket's error, connected and
 * disconnected callbacks to a ConnectionListener.
 */
package com.telmero.peldanor.api.connection;

import com.telmero.peldanor.api.interfaces.ConnectionListener;
import com.telmero.afinoslib.socket.OnSocketConnection;
import com.telmero.afinoslib.socket.SocketConnection;

public class ConnectionManager {
    /**
     * Captured once in the constructor, so every instance method acts on the connection returned
     * at construction time.
     */
    private SocketConnection socketConnection;

    public ConnectionManager() {
        socketConnection = SocketConnection.getInstance();
    }

    public void logout() {
        socketConnection.logout();
    }

    /**
     * Connect Socket
     */
    public void connect() {
        System.out.println("Connect");
        socketConnection.connectSocket();
    }

    /**
     * Disconnect Socket
     */
    public void disconnect() {
        socketConnection.disconnectSocket();
    }

    /**
     * ReConnect Socket
     */
    public void reconnect() {
        System.out.println("Reconnect");
        socketConnection.reconnectSocket();
    }

    /**
     * Check Connection
     */
    public boolean isConnected() {
        return socketConnection.isSocketConnected();
    }

    /**
     * Get connection socket
     *
     * @return connection
     */
    public static SocketConnection getConnection() {
        // Static, so callers can reach the socket without creating a manager; it calls
        // getInstance() again rather than reading the instance field.
        return SocketConnection.getInstance();
    }

    /**
     * Handle Connection
     * Listener connect, disconnect and error
     */
    public void handleConnection(final ConnectionListener connectionListener) {
        // Each socket event is forwarded unchanged to the given listener, so that listener must be
        // non-null by the time any event fires, or the callback throws NullPointerException.
        socketConnection.getServerResponse(new OnSocketConnection() {
            @Override
            public void isError() {
                connectionListener.isError();
            }

            @Override
            public void isConnected() {
                connectionListener.isConnected();
            }

            @Override
            public void isDisconnected() {
                connectionListener.isDisconnected();
            }
        });
    }
}
