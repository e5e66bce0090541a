/*
 * Mutable pair of an integer id and a string. The empty constructor leaves id at 0 and idInfo
 * null.
 */
package com.robot.voice.lib.model;

public class Info {
    private int id;
    private String idInfo;

    public Info(){}

    public Info(int id, String idInfo){
        this.id = id;
        this.idInfo = idInfo;
    }

    public int getId() {
        return id;
    }

    public String getIdInfo() {
        return idInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdInfo(String idInfo) {
        this.idInfo = idInfo;
    }
}
