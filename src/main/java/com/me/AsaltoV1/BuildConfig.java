package com.me.AsaltoV1;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
