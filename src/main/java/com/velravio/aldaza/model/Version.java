package com.velravio.aldaza.model;

/** The game server's version. */
public class Version {
    private String version;

    public String getVersion() {
        return version;
    }
}
