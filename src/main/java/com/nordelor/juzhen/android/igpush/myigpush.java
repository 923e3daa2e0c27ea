package com.nordelor.juzhen.android.igpush;

import com.igexin.sdk.PushService;

/**
 * 继承 PushService 实现 个推SDK 功能。
 */

public class myigpush extends PushService {
	/**
	 * Android creates services through a public no-argument constructor, so this one must stay.
	 */
	public myigpush() {
	}

}
