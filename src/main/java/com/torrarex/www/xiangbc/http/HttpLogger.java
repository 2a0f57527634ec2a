/*
 * Gathers the line-by-line output of MyHttpLoggingInterceptor into one buffer and writes it as a
 * single Dog.i entry tagged HttpLog. A POST start line clears the buffer. Lines shaped like a JSON
 * array or object are unicode-decoded and pretty-printed by JsonUtil. The end line flushes the
 * buffer and clears it.
 */
package com.torrarex.www.xiangbc.http;

import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.JsonUtil;

/**
 * OkHttp 打印日志
 */
public class HttpLogger implements MyHttpLoggingInterceptor.Logger {

	private static final String REQUEST_START = "--> POST";
	private static final String REQUEST_END = "<-- END HTTP";
	private static final String BRACE_LEFT = "{";
	private static final String BRACE_RIGHT = "}";
	private static final String BRACKET_LEFT = "[";
	private static final String BRACKET_RIGHT = "]";

	/**
	 * All calls on this instance share this buffer. Because log is synchronized, an append and a
	 * flush never run at the same time, though lines from overlapping requests can still mix.
	 */
	private StringBuilder mBuilder = new StringBuilder();

	@Override
	public synchronized void log(String message) {
		// Only a line that starts with the POST marker resets the buffer; start lines of other
		// methods add to whatever is buffered until the next end line.
		if (message.startsWith(REQUEST_START)) {
			mBuilder.setLength(0);
		}

		// Both the first and the last character must match, so a body line such as {"a":1} is
		// formatted, while a line with braces only in its middle is not.
		if (isBracketFormat(message) || isBraceFormat(message)) {
			message = JsonUtil.formatJson(JsonUtil.decodeUnicode(message));
		}

		mBuilder.append(message.concat("\n"));

		// The buffer is printed once, at the end line, and then cleared.
		if (message.startsWith(REQUEST_END)) {
			Dog.i("HttpLog", mBuilder.toString());
			mBuilder.setLength(0);
		}
	}

	private boolean isBracketFormat(String message) {
		return message.startsWith(BRACKET_LEFT) && message.endsWith(BRACKET_RIGHT);
	}

	private boolean isBraceFormat(String message) {
		return message.startsWith(BRACE_LEFT) && message.endsWith(BRACE_RIGHT);
	}

}
