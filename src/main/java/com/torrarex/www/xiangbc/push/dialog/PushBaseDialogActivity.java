/*
 * Shows a push message as a dialog-style screen and turns a confirm tap into navigation to the
 * home screen's order list. newIntent puts an AliyunMessgeEntity into the intent. onCreate binds
 * the views with ButterKnife and then calls initData, which stores the message and writes
 * ext.message into tvMsg. Both buttons call onClick. Cancel only closes the screen. Confirm passes
 * the stored message to confirm, which maps push type and order type to a request category, starts
 * HomeActivity and then finishes. onNewIntent runs initData again, so a reused instance shows the
 * newest message.
 */
package com.torrarex.www.xiangbc.push.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.entity.AliyunMessgeEntity;
import com.torrarex.www.xiangbc.model.type.PushOrderType;
import com.torrarex.www.xiangbc.model.type.PushType;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;

/**
 * 此类作为推送弹窗的基类，
 * 确认的为具体的操作按钮
 */

public class PushBaseDialogActivity extends AppCompatActivity {
    private static String TAG = PushBaseDialogActivity.class.getSimpleName();

    TextView tvTitle;
    TextView tvMsg;
    Button btnCancel;
    Button btnConfirm;
    LinearLayout llDialogOperators;
    LinearLayout llRoot;

    /**
     * Key shared by newIntent, which writes the message, and initData, which reads it back.
     */
    public static String EXTRA_PARAMS = "EXTRA_PARAMS";


    public static Intent newIntent(Context context, AliyunMessgeEntity aliyunMessgeEntity) {
        Intent intent = new Intent(context, PushBaseDialogActivity.class);
        intent.putExtra(EXTRA_PARAMS, aliyunMessgeEntity);
        // FLAG_ACTIVITY_NEW_TASK lets a caller holding a context that is not an Activity start
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_dialog);
        // Binding must come before initData, because the binding sets tvMsg and initData writes
        // into it.
        ButterKnife.bind(this);
        initData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed straight in; getIntent() would still return the intent that
        // first created the activity.
        initData(intent);
    }

    /**
     * Last message shown, kept so that a confirm tap acts on the same message that is on screen.
     */
    private AliyunMessgeEntity aliyunMessgeEntity;

    private void initData(Intent intent) {
        aliyunMessgeEntity = (AliyunMessgeEntity) intent.getSerializableExtra(EXTRA_PARAMS);
        // When the extra or its ext is missing, tvMsg keeps the text it already has, and confirm
        // will only close the screen.
        if (aliyunMessgeEntity != null && aliyunMessgeEntity.ext != null) {
            tvMsg.setText(aliyunMessgeEntity.ext.message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Both buttons are routed here by the binding class; views with any other id are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                confirm(aliyunMessgeEntity);
                break;
        }
    }

    public void confirm(AliyunMessgeEntity aliyunMessgeEntity) {
        // The screen finishes in every case: with no message, with no ext, or with a push type
        // other than PUSH_TYPE_1.
        if (aliyunMessgeEntity != null && aliyunMessgeEntity.ext != null) {
            PushType pushType = PushType.getTypeByCode(aliyunMessgeEntity.ext.push_type);
            switch (pushType) {
                case PUSH_TYPE_1:
                    pushType1(aliyunMessgeEntity);
                    break;
            }
        }
        finish();
    }


    /**
     * Reads ext without checking it, relying on confirm having already checked that ext is not
     * null.
     */
    private void pushType1(AliyunMessgeEntity aliyunMessgeEntity) {
        if (aliyunMessgeEntity != null) {
            PushOrderType orderType = PushOrderType.getTypeByCode(aliyunMessgeEntity.ext.order_type);
            // Stays -1 when the order type matches none of the cases below, and HomeActivity is
            // still started with -1.
            int requestConstantType = -1;
            switch (orderType) {
                // Both unbooked order codes lead to the same UNBOOKED category.
                case UNBOOKED_1:
                case UNBOOKED_2:
                    requestConstantType = RequestCategoryType.UNBOOKED.getType();
                    break;
                case BOOKED:
                    requestConstantType = RequestCategoryType.BOOKED.getType();
                    break;
                case DRIVING:
                    requestConstantType = RequestCategoryType.DRIVING.getType();
                    break;
                case COMPLETED:
                    requestConstantType = RequestCategoryType.COMPLETED.getType();
                    break;
            }
            // Started before confirm calls finish, so the order list opens as the dialog closes.
            startActivity(HomeActivity.newOrderIntent(this, requestConstantType));
        }
    }
}
