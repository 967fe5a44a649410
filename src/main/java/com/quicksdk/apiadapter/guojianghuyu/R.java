package com.quicksdk.apiadapter.guojianghuyu;

public final class R {
	private R() {
	}
}
