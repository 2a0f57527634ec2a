/*
 * Runs a listener about once per second on the thread that called initTimeTask, using a Handler
 * that reposts the same Runnable after each run. initTimeTask stores the listener and starts the
 * loop only when none is running. destroyTimeTask removes pending posts and drops the handler,
 * which also stops a run already in progress from rescheduling itself.
 */
package com.torrarex.www.xiangbc.util;

import android.os.Handler;

/**
 * 每秒执行一次回调的定时任务
 */
public class TimeActionUtils {
    private Handler mHandler;

    private OnTimeActionRunnableListener listener;

    /**
     * 销毁定时任务
     */
    public void destroyTimeTask() {
        if (mHandler != null) {
            mHandler.removeCallbacks(action);
            mHandler = null;
        }
    }

    public void initTimeTask(OnTimeActionRunnableListener listener) {
        setListener(listener);
        // A second init while the loop is running only swaps the listener, so runnables never
        // stack. new Handler() binds to the calling thread's Looper, so this must be called on a
        // thread that has one.
        if (mHandler == null) {
            mHandler = new Handler();
            mHandler.post(action);//启动每秒一次
        }
    }


    private void setListener(OnTimeActionRunnableListener listener) {
        this.listener = listener;
    }


    private Runnable action = new Runnable() {
        @Override
        public void run() {
            // The handler is captured before onRun runs. If the listener destroys the task, or
            // destroys and restarts it, this chain then sees a different handler and stops instead
            // of running alongside the new one.
            Handler handler = mHandler;
            if (listener != null) {
                listener.onRun();
            }
            if (handler != null && handler == mHandler) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 定时任务回调
     */
    public interface OnTimeActionRunnableListener {
        void onRun();
    }
}
