/*
 * Holds a recording start method keyed by a uuid, whose body does nothing.
 */
package com.robot.voice.lib;

public class RobotRecord {

    public void startAudioRecord(String uuid){
    }
}
