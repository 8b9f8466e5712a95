package com.valvavex.net.cn.okhttp3;

import java.net.Socket;

import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Route;

/**
 * Read-only view of an established connection. It offers no way to open, reuse or close it.
 */
public interface Connection {
    /** Returns the route used by this connection. */
    Route route();

    /**
     * Returns the socket that this connection uses.
     */
    Socket socket();

    /**
     * Returns the TLS handshake used to establish this connection.
     */
    Handshake handshake();

    /**
     * Returns the protocol negotiated by this connection.
     */
    Protocol protocol();

}
