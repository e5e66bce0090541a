/*
 * Native entry points that start recording into a file path and stop it.
 */
package com.robot.voice.lib;

public class RecFormc {
    public static native void StartRobotRecord(String filePath);
    public static native void  StopRobotRecord();
}
