package com.mellato.application_for_flood_effect;

// The department's server. Its host is one setting, the system property server.host; the
// addresses of the download and upload services are built from it.
public class Server_Address {

    public static final String HOST = System.getProperty("server.host", "203.0.113.10");
}
