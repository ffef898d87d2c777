/*
 * Builds failure maps for the Listener, each a new HashMap holding the numeric code as a decimal
 * string under "code" and a message under "msg".
 */
package com.s.plugin.platform.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 失败回调带给游戏的结果: "code" 与 "msg"
 */
public class ResultCodes {
	public static final int INIT_FAILED = 1;
	public static final int LOGIN_FAILED = 2;
	public static final int PAY_FAILED = 3;

	public static Map<String, String> initFailed(String msg) {
		return result(INIT_FAILED, msg);
	}

	/**
	 * For example, loginFailed() gives code "2" with the fixed login-failure message.
	 */
	public static Map<String, String> loginFailed() {
		return result(LOGIN_FAILED, "登录失败");
	}

	public static Map<String, String> payFailed() {
		return result(PAY_FAILED, "支付失败");
	}

	private static Map<String, String> result(int code, String msg) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("code", String.valueOf(code));
		result.put("msg", msg);
		return result;
	}
}
