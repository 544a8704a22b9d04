/*
 * Holds three strings for one server entry, url, unm and psw, with a plain getter and setter for
 * each and no checks; VideoCallUserModel keeps a list of these in stun_server.
 */
package com.daltaren.videocall.retromodel;

public class StunServerModel {

      private String url;

      private String unm;

      private String psw;

    public String getPsw() {
        return psw;
    }

    public String getUnm() {
        return unm;
    }

    public String getUrl() {
        return url;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public void setUnm(String unm) {
        this.unm = unm;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
