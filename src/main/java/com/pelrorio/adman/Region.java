/*
 * Gives each region a server address that can be changed. Enum constants are singletons, so
 * setServer changes the address for every request of that region across the app.
 */
package com.pelrorio.adman;

/**
 * The ad server region of a request. Each region's server address is a setting: the app's start
 * points it at the server it is configured with; a region without an address fails its requests.
 */
public enum Region {
    GLOBAL, EUROPE, AMERICA, ASIA;

    private String server;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
