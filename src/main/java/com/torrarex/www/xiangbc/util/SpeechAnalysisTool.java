/*
 * Wraps the speech SDK's RecognizerDialog for Mandarin voice input and hands the recognized text
 * back through SpeakCallback. Each call to initSpeech builds, configures and shows a new dialog.
 * Each recognition result is parsed from JSON into a Voice object by parseVoice, which joins the
 * first candidate word of every segment into one string. Errors are only logged and never reach
 * the callback.
 */
package com.torrarex.www.xiangbc.util;

import android.content.Context;

import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.torrarex.www.xiangbc.model.entity.Voice;

/**
 * 语音解析工具类
 */
public class SpeechAnalysisTool {
    /**
     * Context that every dialog is created with; it is held for as long as this tool lives.
     */
    private Context mContext;
    private static final String TAG = "SpeechAnalysisTool";
    private static final String TODO = "todo/";

    public SpeechAnalysisTool(Context context) {
        this.mContext = context;
    }

    public void initSpeech(final SpeakCallback speakCallback) {
        //1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(mContext, code -> {
            Dog.e(TAG, "SpeechRecognizer init() code = " + code);
            // A failed init is only logged; the dialog is still configured and shown below.
            if (code != ErrorCode.SUCCESS) {
                Dog.e(TAG, "SpeechRecognizer init() 初始化失败，请点击网址 https://www.xfyun.cn/document/error-code 查询解决方案");
            }
        });
        //2.设置accent、language等参数
        mDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mDialog.setParameter(SpeechConstant.ACCENT, "mandarin");//mandarin（普通话）
        // 设置音频格式
        mDialog.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        //3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                Dog.e(TAG, "onResult: " + recognizerResult.getResultString() + ", isLast = " + isLast);
                String text = parseVoice(recognizerResult.getResultString());
                Dog.e(TAG, "result: " + text);
                // onResult can fire several times in one session, and the callback receives every
                // parsed chunk, not only the one where isLast is true.
                speakCallback.onSpeakEnd(text);
            }

            @Override
            public void onError(SpeechError speechError) {
                Dog.e(TAG, "onError: " + speechError.getErrorDescription());
            }
        });
        //4.显示dialog，接收语音输入
        mDialog.show();

    }


    /**
     * 解析语音json
     */
    private String parseVoice(String resultString) {
        Dog.e(TAG, "parseVoice: " + resultString);
        Gson gson = new Gson();
        Voice voiceBean = gson.fromJson(resultString, Voice.class);
        StringBuffer sb = new StringBuffer();
        // Each ws entry is one segment, and only its first cw candidate is used, so segments whose
        // first words are "a" and "b" give "ab".
        for (Voice.WSBean wsBean : voiceBean.ws) {
            String word = wsBean.cw.get(0).w;//拼接识别出的词
            sb.append(word);
        }
        return sb.toString();
    }


    public interface SpeakCallback {
        void onSpeakEnd(String result);
    }
}
