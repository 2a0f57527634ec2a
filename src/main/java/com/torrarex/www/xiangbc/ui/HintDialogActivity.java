/*
 * Shows the dialog_hint layout as a full-width activity that closes when its btn_neutral button is
 * tapped. newIntent builds the launch intent. onCreate sets the content view, widens the window,
 * and then finds the button and wires its listener.
 */
package com.torrarex.www.xiangbc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;

public class HintDialogActivity extends AppCompatActivity {

    private Button mBtnKnow;
    private TextView mTvTitle, mTvMsg;

    public static Intent newIntent(Context context) {
        return new Intent(context, HintDialogActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window's layout width is set to the display width, so the window spans the whole
        // screen.
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);
        // findView must run before initLinstener, which dereferences mBtnKnow.
        findView();
        initLinstener();
    }

    private void initLinstener() {
        mBtnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void findView() {
        mBtnKnow = findViewById(R.id.btn_neutral);
    }
}
