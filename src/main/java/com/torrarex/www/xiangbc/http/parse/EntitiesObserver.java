/*
 * Base RxJava observer for responses that carry a list, turning each BasicListBean or stream error
 * into a single outcome for the subclass. onNext treats a null body or errCode -1 as failure and
 * passes any other result to onGot with the list, message and code. onError maps the exception
 * type to an ExceptionReasonType description and calls onFailed. onFinished runs before onGot on
 * success and inside the default onFailed on failure. Exceptions thrown by subclass hooks are
 * logged and reported through dealErr instead of leaving the observer.
 */
package com.torrarex.www.xiangbc.http.parse;

import com.google.gson.JsonParseException;
import com.torrarex.www.xiangbc.model.bean.BasicListBean;
import com.torrarex.www.xiangbc.model.type.ExceptionReasonType;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.UMUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.InterruptedIOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class EntitiesObserver<T> implements Observer<BasicListBean<T>>,Serializable {

    private static final String TAG = EntitiesObserver.class.getSimpleName();

    /**
     * Set by doGetClass to the resolved type argument; it stays null until a parse error first
     * resolves it.
     */
    Class<T> clazz;


    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BasicListBean<T> body) {
        try {
            if (body == null) {
                onFailed(ExceptionReasonType.PARSE_ERROR.getDes());
            } else {
                // Only -1 counts as a server failure, so any other code, such as 0 or 200, reaches
                // onGot. onFinished runs first, so a subclass that clears a loading state does so
                // before it handles the data.
                if (body.errCode != -1) {
                    onFinished();
                    onGot(body.resData, body.resMsg, body.errCode);
                } else {
                    onFailed(body.resMsg);
                }
            }
        } catch (Exception e) {
            // Catches exceptions from onGot, onFinished or an overridden onFailed, so they are
            // logged and reported instead of propagating out of onNext.
            dealErr(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        onException(e);
    }

    @Override
    public void onComplete() {
    }

    private void onException(Throwable e) {
        Dog.e(TAG, "onError: " + e.getMessage());
        try {
            // The checks run in order and the first matching type wins. SocketTimeoutException is
            // a subclass of InterruptedIOException, so it lands in the timeout branch.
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

    protected abstract void onGot(List<T> obj, String resmsg, int errorCode);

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

    Class<T> doGetClass() {
        Type superClass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        this.clazz = (Class<T>) type;
        return clazz;
    }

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
