/*
 * A text button that counts down 60 seconds after start. start ticks once a second on the io
 * scheduler, maps ticks 0 to 60 onto 60 down to 0, and delivers them on the main thread. Each
 * value disables the button and shows text such as "45s", and completion re-enables it and
 * restores the label. The subscription is stored so detaching from the window stops the timer.
 */
package com.torrarex.www.xiangbc.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torrarex.www.xiangbc.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CaptchaButton extends AppCompatTextView {
    private static final int DEFAULT_COUNTDOWN_SECONDS = 60;

    /**
     * Set by doOnSubscribe on each start, so it always holds the most recent countdown.
     */
    private Disposable mDisposable;

    public CaptchaButton(Context context) {
        super(context);
        setupView();
    }

    public CaptchaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public CaptchaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        setText(getContext().getResources().getString(R.string.get_captcha));
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without end.
        setMarqueeRepeatLimit(-1);
    }

    public void start() {
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(DEFAULT_COUNTDOWN_SECONDS + 1)
                .map(v -> DEFAULT_COUNTDOWN_SECONDS - v)
                .doOnSubscribe(disposable -> mDisposable = disposable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        onCountDownProgressUpdate(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        onCountDownFinish();
                    }
                });
    }

    protected void onCountDownProgressUpdate(Long value) {
        setEnabled(false);
        // A value of 45 is shown as "45s".
        setText(String.format(Locale.CHINESE, "%ds", value));
    }

    protected void onCountDownFinish() {
        setEnabled(true);
        setText(getContext().getResources().getString(R.string.get_captcha));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops the ticks, so no text updates reach a detached view. The field is null
        // if start was never called.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
