package com.torrarex.www.xiangbc.push.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.entity.AliyunMessgeEntity;

/**
 * Hint dialog for a push message: it shows the message text and one button that closes it.
 * Subclasses choose another layout and write their own text in initData.
 */
public class PushBaseHintDialogActivity extends AppCompatActivity {

    public static final String EXTRA_PARAMS = "EXTRA_PARAMS";

    TextView tvMsg;
    Button btnCancel;

    protected AliyunMessgeEntity aliyunMessgeEntity;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the push service, which is not an Activity, start it.
     */
    public static Intent newIntent(Context context, AliyunMessgeEntity aliyunMessgeEntity) {
        Intent intent = new Intent(context, PushBaseHintDialogActivity.class);
        intent.putExtra(EXTRA_PARAMS, aliyunMessgeEntity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initData writes tvMsg, which the binding sets.
        ButterKnife.bind(this);
        initData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later push replaces the message shown.
        initData(intent);
    }

    public int getLayoutId() {
        return R.layout.activity_push_hint;
    }

    /**
     * Reads the message from the intent and shows its text (and its title, in this class's layout).
     */
    public void initData(Intent intent) {
        aliyunMessgeEntity = (AliyunMessgeEntity) intent.getSerializableExtra(EXTRA_PARAMS);
        if (aliyunMessgeEntity != null && aliyunMessgeEntity.ext != null) {
            tvMsg.setText(aliyunMessgeEntity.ext.message);
            // the push's own title, where the layout has a heading for it
            TextView tvTitle = findViewById(R.id.tv_title);
            if (tvTitle != null) tvTitle.setText(aliyunMessgeEntity.ext.title);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            finish();
        }
    }
}
