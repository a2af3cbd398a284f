package com.vellaza.core.ping;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class Network {

    private static final int TIMEOUT_MS = 5000;

    /**
     * Round trip of a TCP connect to the address ("host", "host:port" or a URL; port 80 unless
     * given, 443 for https), in milliseconds as a decimal string. A raw ICMP ping needs rights an
     * app does not have.
     */
    public static String ping(String address) throws IOException {
        URI uri = URI.create(address.contains("://") ? address : "tcp://" + address);
        String host = uri.getHost();
        if (host == null) {
            throw new IOException("No host in " + address);
        }
        int port = uri.getPort();
        // -1 means the address named no port.
        if (port == -1) {
            port = "https".equals(uri.getScheme()) ? 443 : 80;
        }
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            // An unreachable host throws SocketTimeoutException, an IOException, after 5 s.
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
        }
        // Example: 12,345,678 ns gives "12.345678".
        return String.valueOf((System.nanoTime() - start) / 1_000_000.0);
    }
}
