/*
 * Base RxJava observer for BasicBean responses whose payload is a ListEntity subclass, so T is the
 * list wrapper and E its element type. A null body or errCode -1 goes to onFailed. Any other code
 * runs onFinished and then onGot. Stream errors are mapped by type to ExceptionReasonType texts.
 * An exception from onGot is logged and reported inside the success branch itself, with the same
 * output dealErr produces, and onFailed is not called for it. onFinished is the shared completion
 * hook for both outcomes.
 */
package com.torrarex.www.xiangbc.http.parse;

import com.google.gson.JsonParseException;
import com.torrarex.www.xiangbc.model.bean.BasicBean;
import com.torrarex.www.xiangbc.model.type.ExceptionReasonType;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.UMUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.InterruptedIOException;
import java.io.PrintStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ListEntityObserver<E, T extends ListEntity<E>> implements Observer<BasicBean<T>> {

    private static final String TAG = ListEntityObserver.class.getSimpleName();

    /**
     * Filled by doGetClass with the wrapper type T, not the element type E.
     */
    Class<T> clazz;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BasicBean<T> body) {
        try {
            if (body == null) {
                onFailed(ExceptionReasonType.PARSE_ERROR.getDes());
            } else {
                if (body.errCode != -1) {
                    onFinished();
                    // A failure in the subclass handler is caught here after onFinished has run,
                    // so the completion state is already settled when the error is logged.
                    try {
                        onGot(body.resData, body.resMsg, body.errCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Dog.e("错误：", "" + getClass().getSimpleName());
                        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                        PrintStream stream = new PrintStream(arrayOutputStream);
                        e.printStackTrace(stream);
                        Dog.e("错误详细信息", arrayOutputStream.toString());
                        UMUtils.reportError(e);
                    }
                } else {
                    onFailed(body.resMsg);
                }
            }
        } catch (Exception e) {
            dealErr(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Dog.e(TAG, "onError --> " + e.getMessage());
        onException(e);
    }

    @Override
    public void onComplete() {
    }

    private void onException(Throwable e) {
        Dog.e(TAG, "onError: " + e.getMessage());
        try {
            if (e instanceof HttpException) {
                onFailed(ExceptionReasonType.BAD_NETWORK.getDes());
            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {
                onFailed(ExceptionReasonType.CONNECT_ERROR.getDes());
            } else if (e instanceof InterruptedIOException) {
                onFailed(ExceptionReasonType.CONNECT_TIMEOUT.getDes());
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                // The parse branch reports the wrapper class name, not E. The inner catch keeps a
                // resolution failure from being reported a second time through dealErr.
                onFailed(ExceptionReasonType.PARSE_ERROR.getDes());
                try {
                    if (doGetClass() != null) {
                        UMUtils.reportError(doGetClass().getName() + "," + e.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                onFailed(ExceptionReasonType.UNKNOWN_ERROR.getDes());
            }
        } catch (Exception ex) {
            dealErr(ex);
        }

    }

    protected abstract void onGot(T obj, String resmsg, int errorCode);

    /**
     * The default failure handler only logs and runs onFinished. An override that shows msg should
     * call super or do its own cleanup, since nothing else calls onFinished on failure.
     */
    protected void onFailed(String msg) {
        Dog.e(TAG, "onFailed: " + msg);
        try {
            onFinished();
        } catch (Exception e) {
            dealErr(e);
        }
    }

    protected void onFinished() {
    }

    /**
     * Reads the second type argument of the direct superclass. A subclass that is raw or still
     * generic makes a cast throw ClassCastException. The caller catches this.
     */
    Class<T> doGetClass() {
        Type superClass = getClass().getGenericSuperclass();
        // Index 1 selects T because E comes first. For a subclass of ListEntityObserver<Car,
        // CarList>, this yields CarList.
        Type type = ((ParameterizedType) superClass).getActualTypeArguments()[1];
        this.clazz = (Class<T>) type;
        return clazz;
    }

    /**
     * Shared by onNext and onException for exceptions thrown by subclass hooks. It writes the
     * trace twice, once to stderr and once as a string through Dog.e, then reports the exception.
     */
    private void dealErr(Exception throwable) {
        throwable.printStackTrace();
        Dog.e("错误：", "" + getClass().getSimpleName());
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        PrintStream stream = new PrintStream(arrayOutputStream);
        throwable.printStackTrace(stream);
        Dog.e("错误详细信息", arrayOutputStream.toString());
        UMUtils.reportError(throwable);
    }
}
