/*
 * Hosts the order-creation fragment for one trip offer. newIntent packs the id, title, passenger
 * cap, date and area into extras, and initEventAndData reads them back into fields. createFragment
 * hands those fields to the fragment, so they hold real values only if initEventAndData has
 * already run; otherwise they are null and 0.
 */
package com.torrarex.www.xiangbc.ui.discount.jyh;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.model.params.AreaParams;

import org.joda.time.LocalDate;

public class JYHCreateOrderActivity extends BaseFragmentActivity {

    private JYHCreateOrderFragment fragment;

    private String id;
    private String title;
    private int people_num;
    private AreaParams areaParams;

    private LocalDate localDate;

    /**
     * The date and area travel as Serializable extras, so the reads in initEventAndData must cast
     * them back to the same types.
     */
    public static Intent newIntent(Context context, String id, String title, int people_num, LocalDate localDate, AreaParams params) {
        Intent intent = new Intent(context, JYHCreateOrderActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("localDate", localDate);
        intent.putExtra("title", title);
        intent.putExtra("people_num", people_num);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        // A missing cap reads as 0, and the fragment then uses 0 as its passenger limit.
        people_num = intent.getIntExtra("people_num", 0);
        areaParams = (AreaParams) intent.getSerializableExtra("params");
        localDate = (LocalDate) intent.getSerializableExtra("localDate");
    }

    @Override
    protected Fragment createFragment() {
        // The title is not passed on; it is used only for the toolbar.
        fragment = JYHCreateOrderFragment.newInstance(id, people_num, localDate, areaParams);
        return fragment;
    }

    @Override
    protected String getToolbarTitleStr() {
        // A null or empty title shows as an empty toolbar title.
        return TextUtils.isEmpty(title) ? "" : title;
    }

}
