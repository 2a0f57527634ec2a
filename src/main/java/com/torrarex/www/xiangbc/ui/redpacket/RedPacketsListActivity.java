/*
 * Hosts RedPacketsListFragment under a toolbar and passes it launch options taken from the
 * starting intent. newIntent writes the extras, initEventAndData reads them into fields, and
 * createFragment builds the fragment from those fields. In select mode, a packet picked in the
 * fragment is posted on EventBus and the activity closes.
 */
package com.torrarex.www.xiangbc.ui.redpacket;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragmentActivity;
import com.torrarex.www.xiangbc.model.entity.RedPacketItemEntity;
import com.torrarex.www.xiangbc.util.NumUtils;

import org.greenrobot.eventbus.EventBus;

public class RedPacketsListActivity extends BaseFragmentActivity implements RedPacketsListFragment.OnRedPacketSelectCallback {
  private static final String EXTRA_IS_FOR_SELECT = "EXTRA_IS_FOR_SELECT";

  private static final String EXTRA_ORDER_SUM_MONEY = "EXTRA_ORDER_SUM_MONEY";

  private static final String EXTRA_ORDER_CURR_MONEY = "EXTRA_ORDER_CURR_MONEY";

  private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";


  private boolean mIsForSelect;
  private double mOrderSumMoney;
  private double mCurrentPayMoney;
  private String mDemandGid;

  /**
   * Viewing-only launch: select mode is off and the order sum is the NumUtils default.
   */
  public static Intent newIntent(Context context) {
    return newIntent(context, false, NumUtils.DEFAULT_VALUE_DOUBLE);
  }

  /**
   * Leaves out current pay money and demand gid, so they read back as
   * NumUtils.DEFAULT_VALUE_DOUBLE and null.
   */
  public static Intent newIntent(Context context, boolean isForSelect, double orderSumMoney) {
    Intent intent = new Intent(context, RedPacketsListActivity.class);
    intent.putExtra(EXTRA_IS_FOR_SELECT, isForSelect);
    intent.putExtra(EXTRA_ORDER_SUM_MONEY, orderSumMoney);
    return intent;
  }

  public static Intent newIntent(Context context, boolean isForSelect, double orderSumMoney, double currentPayMoney, String grantGid) {
    Intent intent = new Intent(context, RedPacketsListActivity.class);
    intent.putExtra(EXTRA_IS_FOR_SELECT, isForSelect);
    intent.putExtra(EXTRA_ORDER_SUM_MONEY, orderSumMoney);
    intent.putExtra(EXTRA_ORDER_CURR_MONEY, currentPayMoney);
    intent.putExtra(EXTRA_DEMAND_GID, grantGid);
    return intent;
  }

  @Override
  protected void initEventAndData() {
    super.initEventAndData();
    // Missing extras fall back to false, NumUtils.DEFAULT_VALUE_DOUBLE and null, so every
    // newIntent overload still yields a full set of values.
    mIsForSelect = getIntent().getBooleanExtra(EXTRA_IS_FOR_SELECT, false);
    mOrderSumMoney = getIntent().getDoubleExtra(EXTRA_ORDER_SUM_MONEY, NumUtils.DEFAULT_VALUE_DOUBLE);
    mCurrentPayMoney = getIntent().getDoubleExtra(EXTRA_ORDER_CURR_MONEY, NumUtils.DEFAULT_VALUE_DOUBLE);
    mDemandGid = getIntent().getStringExtra(EXTRA_DEMAND_GID);
  }

  @Override
  protected String getToolbarTitleStr() {
    return getString(R.string.my_red_packets);
  }

  @Override
  protected Fragment createFragment() {
    return RedPacketsListFragment.newInstance(mIsForSelect, mOrderSumMoney, mCurrentPayMoney, mDemandGid);
  }

  /**
   * Called from the fragment's doSelect. Outside select mode the pick is ignored. The entity
   * itself is posted, so subscribers receive it by its type.
   */
  @Override
  public void onRedPacketSelect(RedPacketItemEntity redPacketItemEntity) {
    if (mIsForSelect) {
      EventBus.getDefault().post(redPacketItemEntity);
      finish();
    }
  }
}
