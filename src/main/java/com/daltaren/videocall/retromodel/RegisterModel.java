package com.daltaren.videocall.retromodel;

/**
 * The server's answer to register: the id it gives this user.
 */
public class RegisterModel {

    private String id;

    public String getId() {
        return id;
    }
}
