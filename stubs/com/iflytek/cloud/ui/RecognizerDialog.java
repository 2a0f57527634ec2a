// Stand-in for iFlytek MSC speech: the listening dialog; what is "heard" is the text of a system property.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * There is no microphone here: when the user taps "说完了" the dialog takes the text of the system
 * property {@value #TEXT_PROPERTY} as what was said and hands it to the listener as one final
 * result; without that property it reports ErrorCode.MSP_ERROR_NO_DATA.
 */
public class RecognizerDialog extends Dialog {
    public static final String TEXT_PROPERTY = "iflytek.text";

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        if (initListener != null) initListener.onInit(ErrorCode.SUCCESS);
    }

    /** Language, accent and audio format: the text comes from a property, so they change nothing. */
    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("语音输入");
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        final TextView hint = new TextView(getContext());
        hint.setText("请说话…");
        hint.setTextColor(Color.parseColor("#222222"));
        hint.setTextSize(18);
        root.addView(hint);
        Button done = new Button(getContext());
        done.setText("说完了");
        root.addView(done);
        done.setOnClickListener(v -> {
            String text = System.getProperty(TEXT_PROPERTY);
            if (TextUtils.isEmpty(text)) {
                hint.setText("您好像没有说话哦");
                if (listener != null) listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
                return;
            }
            dismiss();
            if (listener != null) listener.onResult(new RecognizerResult(toJson(text)), true);
        });
        setContentView(root);
    }

    private static String toJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
