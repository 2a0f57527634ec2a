/*
 * Screen for editing the text of one day of a trip, given a DayTripParams through the intent.
 * initEventAndData reads the item, and onViewCreated prefills the date and detail from it. The
 * submit button checks that the detail is filled in, stores it back into the same object and posts
 * that object on the default EventBus before closing. The starter of this screen gets the edited
 * item only through that event, not through an activity result.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseActivity;
import com.torrarex.www.xiangbc.model.params.DayTripParams;

import org.greenrobot.eventbus.EventBus;

public class DayTripActivity extends BaseActivity {
    private static final String EXTRA_DAY_TRIP_ITEM = "extra_day_trip_item";
    @BindView(R.id.tv_day_trip_date)
    TextView mTvDayTripDate;
    @BindView(R.id.et_day_trip_detail)
    EditText mEtDayTripDetail;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private DayTripParams mItem;

    public static Intent newIntent(Context context, DayTripParams item) {
        Intent intent = new Intent(context, DayTripActivity.class);
        intent.putExtra(EXTRA_DAY_TRIP_ITEM, item);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Null when the intent had no such extra; the views then stay unfilled and submit only
        // runs the empty-detail check.
        this.mItem = ((DayTripParams) getIntent().getSerializableExtra(EXTRA_DAY_TRIP_ITEM));
    }

    @Override
    protected String getToolbarTitleStr() {
        return getString(R.string.day_trip_detail);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        this.mBtnSubmit.setText(R.string.save);
        if (this.mItem != null) {
            // Null or empty values are skipped, so the layout's own text stays in place.
            if (!TextUtils.isEmpty(this.mItem.getDateStr())) {
                this.mTvDayTripDate.setText(this.mItem.getDateStr());
            }
            if (!TextUtils.isEmpty(this.mItem.getDetail())) {
                this.mEtDayTripDetail.setText(this.mItem.getDetail());
            }
        }
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitData();
                return;
        }
    }

    private void submitData() {
        if (!isDataValid()) {
            return;
        }
        if (this.mItem != null) {
            // Only the detail is copied back; the date is never read from its view.
            this.mItem.setDetail(this.mEtDayTripDetail.getText().toString());
            EventBus.getDefault().post(this.mItem);
            // When mItem is null, nothing is posted and the screen stays open.
            finish();
        }
    }

    private boolean isDataValid() {
        if (TextUtils.isEmpty(this.mEtDayTripDetail.getText())) {
            showToast("请输入当日用车详情");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_trip;
    }
}
