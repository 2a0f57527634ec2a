/*
 * Shows a paged list of red packets and coupons fetched through XbcClient for one demand gid. Each
 * row is marked as usable or not for the current order. Options arrive as newInstance arguments
 * and are read in initEventAndData. Refresh and load-more both use the base class offset and
 * limit. In select mode, tapping a usable, unused packet passes it through doSelect to the host's
 * OnRedPacketSelectCallback, which RedPacketsListActivity implements.
 */
package com.torrarex.www.xiangbc.ui.redpacket;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.manager.CallbackManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.RedPacketItemEntity;
import com.torrarex.www.xiangbc.model.type.RedPacketType;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

public class RedPacketsListFragment extends BaseListFragment<RedPacketItemEntity> {

  private static final String TAG = RedPacketsListFragment.class.getSimpleName();

  private static final String ARG_IS_FOR_SELECT = "ARG_IS_FOR_SELECT";

  private static final String ARG_ORDER_SUM_MONEY = "ARG_ORDER_SUM_MONEY";

  private static final String ARG_ORDER_CURR_MONEY = "ARG_ORDER_CURR_MONEY";

  private static final String EXTRA_DEMAND_GID = "EXTRA_DEMAND_GID";

  private boolean mIsForSelect;
  private double mOrderSumMoney;
  private double mCurrentPayMoney;
  private String mDemandGid;

  /**
   * All four values go into the arguments Bundle, which initEventAndData later reads back by the
   * same keys.
   */
  public static RedPacketsListFragment newInstance(boolean isForSelect, double orderSumMoney, double currentPayMoney, String grantGid) {
    Bundle args = new Bundle();
    args.putBoolean(ARG_IS_FOR_SELECT, isForSelect);
    args.putDouble(ARG_ORDER_SUM_MONEY, orderSumMoney);
    args.putDouble(ARG_ORDER_CURR_MONEY, currentPayMoney);
    args.putString(EXTRA_DEMAND_GID, grantGid);
    RedPacketsListFragment fragment = new RedPacketsListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onEventGot(Event.EventType eventCode) {

  }

  @Override
  protected void initEventAndData(Bundle savedInstanceState) {
    super.initEventAndData(savedInstanceState);
    // Requires the arguments set by newInstance.
    mIsForSelect = getArguments().getBoolean(ARG_IS_FOR_SELECT);
    mOrderSumMoney = getArguments().getDouble(ARG_ORDER_SUM_MONEY);
    mCurrentPayMoney = getArguments().getDouble(ARG_ORDER_CURR_MONEY);
    mDemandGid = getArguments().getString(EXTRA_DEMAND_GID);
    Dog.e(TAG, "initEventAndData: mOrderSumMoney: " + mOrderSumMoney);
  }

  @Override
  protected Spanned getSpannedErrorHintMsg() {
    return StrUtils.getEmptyRedPacketsHintHtmlDisplay();
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    // Refresh and load-more send the same query and differ only in which base-class observer
    // receives the result.
    XbcClient.redPacketsList(mDemandGid, getOffset(), getLimits(), getEntitiesObserver());
  }

  @Override
  protected void onLoadMore() {
    super.onLoadMore();
    XbcClient.redPacketsList(mDemandGid, getOffset(), getLimits(), getEntitiesLoadMoreObserver());
  }

  @Override
  protected BaseAdapter<RedPacketItemEntity, BaseViewHolder> getListAdapter() {
    return new RedPacketsListAdapter();
  }

  public boolean isForSelect() {
    return mIsForSelect;
  }

  /**
   * Binds rows from list_item_red_packet and handles clicks on the row container registered in
   * convert.
   */
  private class RedPacketsListAdapter extends BaseAdapter<RedPacketItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    RedPacketsListAdapter() {
      super(R.layout.list_item_red_packet);
      setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketItemEntity item) {
      super.convert(helper, item);
      if (item == null) {
        return;
      }

      TextView tvRedPacketType = helper.getView(R.id.tv_red_packet_type);
      TextView tvRedPacketMoneyUnit = helper.getView(R.id.tv_money_unit);
      TextView tvRedPacketAmount = helper.getView(R.id.tv_red_packet_amount);

      // The item's source code selects the type. CUSTOM packets show the server's title; every
      // other type shows its own description.
      RedPacketType redPacketType = RedPacketType.getTypeByCode(item.source);
      //普通红包未优惠券，直接展示后台返回的信息
      if (redPacketType == RedPacketType.CUSTOM) {
        tvRedPacketType.setText(item.title);
      } else {
        tvRedPacketType.setText(redPacketType.getDes());
      }
      tvRedPacketAmount.setText(item.total);


      helper.setText(R.id.tv_red_packet_validity_period, item.getValidityPeriod());
      // red_status 1 replaces the amount-limit remark with a fixed next-order notice; any other
      // status shows the upper-money limit.
      if (item.red_status == 1) {
        helper.setText(R.id.tv_red_packet_remark_amount, "限制下次订单使用");
      } else {
        helper.setText(R.id.tv_red_packet_remark_amount, item.getRedPacketUpperMoneyDisplay());
      }
      helper.setText(R.id.tv_red_packet_remark_period, redPacketType.getRemarkPeriod());

      // The selected state of the three text views marks a row as unusable. Both branches set it
      // explicitly, because a reused holder would otherwise keep the state of the previous row.
      // Example: a packet that passes isRedPacketEnable but has red_status 1 is still marked
      // selected.
      if (isForSelect()) {
        //红包筛选
        boolean isRedPacketEnable = item.isRedPacketEnable(mOrderSumMoney, mCurrentPayMoney);
        if (!isRedPacketEnable || item.red_status != 0) {
          tvRedPacketType.setSelected(true);
          tvRedPacketMoneyUnit.setSelected(true);
          tvRedPacketAmount.setSelected(true);
        } else {
          tvRedPacketType.setSelected(false);
          tvRedPacketMoneyUnit.setSelected(false);
          tvRedPacketAmount.setSelected(false);
        }

      } else {
        //红包查看
        boolean isRedPacketEnable = item.isRedPacketEnable2(mOrderSumMoney);
        if (isRedPacketEnable) {
          tvRedPacketType.setSelected(false);
          tvRedPacketMoneyUnit.setSelected(false);
          tvRedPacketAmount.setSelected(false);
        } else {
          tvRedPacketType.setSelected(true);
          tvRedPacketMoneyUnit.setSelected(true);
          tvRedPacketAmount.setSelected(true);
        }
      }

      // Registers the row container so taps reach onItemChildClick.
      helper.addOnClickListener(R.id.ll_red_packet);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // Uses the same two checks as convert, so in select mode only rows shown unselected can be
      // picked; in view mode a tap does nothing.
      RedPacketItemEntity item = getData().get(position);
      if (item == null) {
        return;
      }
      switch (view.getId()) {
        case R.id.ll_red_packet:
          if (isForSelect()) {
            boolean isRedPacketEnable = item.isRedPacketEnable(mOrderSumMoney, mCurrentPayMoney);
            if (isRedPacketEnable && item.red_status == 0) {
              doSelect(item);
            }
          }
          break;
      }
    }
  }

  /**
   * Finds the host callback through CallbackManager; if none is found, the pick is dropped.
   */
  protected void doSelect(RedPacketItemEntity redPacketItemEntity) {
    OnRedPacketSelectCallback callback = CallbackManager.getCallback(this, OnRedPacketSelectCallback.class);
    if (callback != null) {
      callback.onRedPacketSelect(redPacketItemEntity);
    }
  }

  /**
   * Implemented by the host that needs to receive the chosen packet.
   */
  public interface OnRedPacketSelectCallback {
    void onRedPacketSelect(RedPacketItemEntity redPacketItemEntity);
  }

  @Override
  protected String getEmptyHintMsg() {
    return "目前没有红包/优惠券哦！\n请随时留意最新活动哦";
  }

  @Override
  protected int getEmptyImg() {
    return R.drawable.img_empty_red_packet;
  }

  /**
   * The error state reuses the empty-list image.
   */
  @Override
  protected int getErrorImg() {
    return R.drawable.img_empty_red_packet;
  }
}
