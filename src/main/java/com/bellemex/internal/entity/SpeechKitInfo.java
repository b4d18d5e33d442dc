/*
 * Plain mutable holder for a voice ad's speech-service settings, with one getter and setter per
 * field. Nothing is validated or derived: strings stay null, port 0 and ssl false until set.
 */
package com.bellemex.internal.entity;

/** The speech service credentials a voice ad brings. */
public class SpeechKitInfo {
    private String appId;
    private String appKey;
    private String description;
    private String lang;
    private String logicalName;
    private String server;
    /**
     * Stored as given; nothing checks that it lies in 1..65535 or that it fits the ssl flag.
     */
    private int port;
    /**
     * Exposed through isSSL and setSSL rather than the default bean names, so reflection that
     * expects isSsl will not find it.
     */
    private boolean ssl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLogicalName() {
        return logicalName;
    }

    public void setLogicalName(String logicalName) {
        this.logicalName = logicalName;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isSSL() {
        return ssl;
    }

    public void setSSL(boolean ssl) {
        this.ssl = ssl;
    }
}
