/*
 * Stand-in for the IM SDK's native library libYvImSdk.so (not available): AppActivity loads it,
 * and it holds nothing but the two natives of com.robot.voice.lib.RecFormc, whose speech recording
 * and recognition server are not here, so both do nothing.
 */
void Java_com_robot_voice_lib_RecFormc_StartRobotRecord(void *env, void *cls, void *filePath) {
}

void Java_com_robot_voice_lib_RecFormc_StopRobotRecord(void *env, void *cls) {
}
