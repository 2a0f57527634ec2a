/*
 * A comment-input dialog anchored to the bottom of the screen that opens with the soft keyboard.
 * The send button passes trimmed, non-empty text to the OnTextSendListener together with the reply
 * flag set by setHintText, so setOnTextSendListener has to be called before the user can send. The
 * dialog closes when the user taps the outer or input layout, or when a layout change shows the
 * keyboard has been hidden.
 */
package com.torrarex.www.xiangbc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class InputTextMsgDialog extends Dialog {

	private static final String TAG = InputTextMsgDialog.class.getSimpleName();
	private OnTextSendListener mOnTextSendListener;
	private TextView confirmBtn;
	private ClearEditText messageTextView;
	private InputMethodManager imm;
	private Context mContext;
	/**
	 * Set by setHintText and passed back unchanged with each sent message.
	 */
	private boolean isRepleyUser = false;
	private RelativeLayout rlDlg;

	public InputTextMsgDialog(Context context) {
		super(context, R.style.InputDialog);
		this.mContext = context;
		int screenW = ScreenUtil.getScreenWidth(context);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenW, ViewGroup.LayoutParams.MATCH_PARENT);
		View scrollView = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_text_msg, null);
		setContentView(scrollView, params);

		final Window window = getWindow();
		if (window != null) {
			// ADJUST_RESIZE makes the window shrink and grow with the keyboard, which shifts
			// ll_input's bottom edge that the layout-change listener watches.
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		window.setWindowAnimations(R.style.InputShowHideAnimStyle);
		window.setGravity(Gravity.BOTTOM);
		LinearLayout llEdit = (LinearLayout) findViewById(R.id.ll_input);
		rlDlg = (RelativeLayout) findViewById(R.id.rl_input);
		messageTextView = (ClearEditText) findViewById(R.id.cet_comm_edit);
		confirmBtn = (TextView) findViewById(R.id.tv_btn_send);

		imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		confirmBtn.setOnClickListener(v -> {
			if (messageTextView != null && imm != null) {
				// Text is trimmed first, so input made only of spaces shows the toast instead of
				// being sent.
				String content = messageTextView.getText().toString().trim();
				if (!TextUtils.isEmpty(content)) {
					mOnTextSendListener.onTextSend(content, isRepleyUser);
					imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
					imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
					messageTextView.setText("");
				} else {
					ToastUtils.showShort("请输入发送内容");
				}
				// The field is cleared after both sends and rejected input.
				messageTextView.setText(null);
			}
		});
		messageTextView.setOnKeyListener((v, keyCode, event) -> {
			Dog.d("My test", "onKey " + event.getCharacters());
			return false;
		});
		rlDlg.setOnClickListener(v -> {
			if (v.getId() != R.id.ll_input) {
				imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
			}
			dismiss();
		});
		llEdit.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
			// A bottom-edge change larger than a quarter of the root height counts as the keyboard
			// moving. For example, with a root 2000 tall the limit is 500, so a bottom moving from
			// 1100 to 1900 (+800) dismisses the dialog. Zero bottoms are skipped so the first
			// layout is ignored.
			int keyHeight = getWindow().getDecorView().getRootView().getHeight() / 4;
			if (0 != oldBottom && 0 != bottom && (oldBottom - bottom) > keyHeight) {
				// 软键盘弹起
			} else if (0 != oldBottom && 0 != bottom && (bottom - oldBottom) > keyHeight) {
				// 软键盘收起
				dismiss();
			}
		});
		llEdit.setOnClickListener(v -> {
			imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
			dismiss();
		});

		imm.showSoftInput(messageTextView, 0); // 自动弹出键盘
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (messageTextView != null) {
			// Focus is requested first because the input method shows the keyboard for a focused
			// view.
			messageTextView.requestFocus();
			imm.showSoftInput(messageTextView, 0);
		}
	}

	public void setHintText(String content, boolean isRepley) {
		isRepleyUser = isRepley;
		if(messageTextView != null) {
			messageTextView.setHint(content);
		}
	}

	public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
		this.mOnTextSendListener = onTextSendListener;
	}

	public interface OnTextSendListener {
		void onTextSend(String msg, boolean isRepleyUser);
	}

	@Override
	public void dismiss() {
		// The keyboard is hidden through the edit text's window token after dismissal.
		super.dismiss();
		if (imm != null) {
			imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
		}
	}

	@Override
	public void show() {
		super.show();
	}
}
