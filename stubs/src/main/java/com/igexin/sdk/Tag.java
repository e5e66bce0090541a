/*
 * Stand-in for the push SDK's tag (the SDK and its server cannot be had).
 */
package com.igexin.sdk;

public class Tag {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
