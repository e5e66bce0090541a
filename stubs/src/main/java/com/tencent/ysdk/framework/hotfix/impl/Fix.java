/*
 * Stand-in for YSDK's hotfix marker class (YSDK, a sign-in and billing SDK, cannot be had): the
 * SDK's classes only hold a reference to it.
 */
package com.tencent.ysdk.framework.hotfix.impl;

public class Fix {
}
