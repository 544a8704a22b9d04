/*
 * Holds per-user call data as plain fields: ids, a room id, a video link, counters, a block
 * message, a server list and a status flag. Every field has a matching getter and setter with no
 * checks. Strings and the list stay null and numbers stay 0 or false until set.
 */
package com.daltaren.videocall.retromodel;

import java.util.ArrayList;

public class VideoCallUserModel {


    private String id;

    private String user_id;

    private String room_id;

    private String demo_video;

    private int video_count;

    private int video_status;

    private String block_message;

    private ArrayList<StunServerModel> stun_server;

    private boolean status;

    public String getBlock_message() {
        return block_message;
    }

    public String getId() {
        return id;
    }

    public String getRoom_id() {
        return room_id;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this model.
     */
    public ArrayList<StunServerModel> getStun_server() {
        return stun_server;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getVideo_count() {
        return video_count;
    }

    /**
     * Video_link accessors read and write the field demo_video, so anything that maps fields by
     * their own names sees demo_video rather than video_link.
     */
    public String getVideo_link() {
        return demo_video;
    }

    public int getVideo_status() {
        return video_status;
    }

    public boolean isStatus() {
        return status;
    }

    public void setBlock_message(String block_message) {
        this.block_message = block_message;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStun_server(ArrayList<StunServerModel> stun_server) {
        this.stun_server = stun_server;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public void setVideo_link(String video_link) {
        this.demo_video = video_link;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }
}
