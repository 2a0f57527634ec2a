/*
 * Shows a bottom-placed dialog with one text field, prefilled with content and hint, and returns
 * the edited text on submit. newInstance keeps content, hint and the listener in fields, not in
 * the arguments Bundle. onViewCreated copies content and hint into etText once
 * EditFragmentDialog_ViewBinding has bound it. Each onResume moves the dialog to the bottom and
 * schedules a synthetic tap on the field that leaves the cursor at the end. Submit passes the
 * current text to the listener and then dismisses.
 */
package com.torrarex.www.xiangbc.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseDialogFragment;
import com.torrarex.www.xiangbc.widget.cusbase.EditText;

/**
 * 编辑文本对话框
 */
public class EditFragmentDialog extends BaseDialogFragment {

    public static final String TAG = EditFragmentDialog.class.getSimpleName();
    EditText etText;
    TextView btnSubmit;
    public OnDialogClickListener onDialogClickListener;
    /**
     * These are read in onViewCreated. Only newInstance sets them, so a dialog built any other way
     * shows an empty field with no hint.
     */
    public String content, hint;

    /***
     *
     * @param content 内容
     * @param hint    提示文字
     * @param listener 点击监听事件
     */
    public static EditFragmentDialog newInstance(String content, String hint, OnDialogClickListener listener) {

        Bundle args = new Bundle();
        EditFragmentDialog fragment = new EditFragmentDialog();
        fragment.setArguments(args);
        fragment.content = content;
        fragment.hint = hint;
        fragment.setOnDialogClickListener(listener);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle extras) {
        super.initEventAndData(extras);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etText.setText(content);
        etText.setHint(hint);
    }

    /***
     * 模拟点击 EditText，并设置光标到末尾
     * @param view
     */
    private void simulateClick(final View view) {
        // new Handler() uses the calling thread's Looper. onResume runs on the main thread, so the
        // runnable runs there 100 ms after posting.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // The down and up events use the view's window coordinates as x and y, share one
            // timestamp and carry no meta state.
            int[] location = new int[2];
            view.getLocationInWindow(location);
            final float x = location[0];
            final float y = location[1];
            final long downTime = SystemClock.uptimeMillis();
            final long eventTime = downTime;
            final MotionEvent downEvent = MotionEvent.obtain(downTime, eventTime,
                    MotionEvent.ACTION_DOWN, x, y, 0);

            final MotionEvent upEvent = MotionEvent.obtain(downTime, eventTime,
                    MotionEvent.ACTION_UP, x, y, 0);
            view.onTouchEvent(downEvent);
            view.onTouchEvent(upEvent);
            // MotionEvent.obtain takes events from a pool, so both are recycled once they have
            // been dispatched.
            downEvent.recycle();
            upEvent.recycle();
            // Puts the cursor after the last character, for example at index 5 when the prefilled
            // text has five characters.
            etText.setSelection(etText.getText().length());
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogInBottomParent();
        // The try covers only scheduling the tap. The delayed runnable runs later, outside this
        // block.
        try {
            simulateClick(etText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                finish();
                break;
        }
    }

    /**
     * Sends etText's text as a String, which is empty when nothing was typed, then dismisses.
     * Without a listener it only dismisses.
     */
    private void finish() {
        if (onDialogClickListener != null) {
            onDialogClickListener.sure(etText.getText().toString());
        }
        dismiss();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected boolean enableCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit;
    }

    /***
     * 弹窗一些点击事件
     */
    public interface OnDialogClickListener {
        /***
         * 确定
         *
         * @param text 输入的文本
         */
        void sure(String text);
    }
}
