/*
 * Base RxJava observer for single-object responses that turns each BasicBean or stream error into
 * one outcome for the subclass. A null body or errCode -1 goes to onFailed, with a fixed text for
 * a null body and the server's resMsg otherwise. Any other code reaches onGot with resData, which
 * may itself be null. Stream errors are classified by exception type into ExceptionReasonType
 * descriptions. onFinished runs before onGot on success and inside onFailed on failure, so an
 * override of onFailed must call super to keep it.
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
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class EntityObserver<T> implements Observer<BasicBean<T>>,Serializable {

    private static final String TAG = EntityObserver.class.getSimpleName();

    Class<T> clazz;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BasicBean<T> body) {
        try {
            if (body == null) {
                onFailed("BasicBean 解析为空");
            } else {
                if (body.errCode != -1) {
                    onFinished();
                    onGot(body.resData, body.resMsg, body.errCode);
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
                // Only parse failures are also reported remotely, tagged with the resolved entity
                // class name. A failure to resolve that name, as with a raw subclass, is printed
                // and swallowed, and onFailed has already run by then.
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
     * Resolves T from the first type argument of the direct superclass. This works only for a
     * subclass that fixes T, such as an anonymous new EntityObserver<Foo>(){}. A raw subclass, or
     * a T such as List<Foo>, makes a cast throw.
     */
    Class<T> doGetClass() {
        Type superClass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        this.clazz = (Class<T>) type;
        return clazz;
    }

    /**
     * Writes the stack trace to stderr, then captures it into a string through a PrintStream over
     * a byte buffer for the Dog.e log, and finally passes the exception to UMUtils.reportError.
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
