/*
 * A text view that reparses the text it has after construction, such as text set in XML, as HTML
 * so tags are shown as styled text.
 */
package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 将初始文字按HTML解析显示的textview类
 *
 */
public class HtmlTextView extends TextView {

	public HtmlTextView(Context context) {
		super(context);
		init();
	}

	public HtmlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		if(getText() != null) {
			// Only the initial text is converted; later setText calls show their argument as
			// given. toString() drops any spans already present before parsing.
			setText(Html.fromHtml(getText().toString()));
		}
	}
}
