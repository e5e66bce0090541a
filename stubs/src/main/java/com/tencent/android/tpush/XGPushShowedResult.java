/*
 * Stand-in for the XG push SDK's XGPushShowedResult (the push SDK cannot be had): a notification
 * shown in the status bar. Push messages come from a server that is not here.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
