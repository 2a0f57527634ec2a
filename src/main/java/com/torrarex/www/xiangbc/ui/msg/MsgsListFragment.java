/*
 * Shows the user's paged messages and turns a tap on a row into a read mark and, when the message
 * allows it, a jump to another screen. Refresh and load-more both call XbcClient.msgsList with the
 * base class's offset and limit, and differ only in which base-class observer receives the result.
 * The inner adapter binds each MsgItemEntity and sends taps on the row or its detail label to one
 * handler, which calls markRead and then gotoJumpPage.
 */
package com.torrarex.www.xiangbc.ui.msg;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.MsgItemEntity;
import com.torrarex.www.xiangbc.model.type.RequestCategoryType;
import com.torrarex.www.xiangbc.ui.home.HomeActivity;
import com.torrarex.www.xiangbc.ui.redpacket.RedPacketsListActivity;
import com.torrarex.www.xiangbc.ui.user.UserActivity;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

public class MsgsListFragment extends BaseListFragment<MsgItemEntity> {
    private static final String TAG = MsgsListFragment.class.getSimpleName();

    public static MsgsListFragment newInstance() {

        Bundle args = new Bundle();

        MsgsListFragment fragment = new MsgsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * super runs first, so any paging state the base class changes is already in place when
     * getOffset() and getLimits() are read for the request.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        XbcClient.msgsList(getOffset(), getLimits(), getEntitiesObserver());
    }

    /**
     * Same request as onRefresh; only the receiving observer differs, here the base class's
     * load-more one.
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        XbcClient.msgsList(getOffset(), getLimits(), getEntitiesLoadMoreObserver());
    }

    /**
     * No event type causes any action in this list.
     */
    @Override
    protected void onEventGot(Event.EventType eventType) {
    }

    @Override
    protected String getEmptyHintMsg() {
        return getString(R.string.no_msg);
    }

    /**
     * getString needs the fragment to be attached, so a detached fragment falls back to a fixed
     * plain literal instead of the bold string resource.
     */
    @Override
    protected Spanned getSpannedErrorHintMsg() {
        return isAdded() ? Html.fromHtml(StrUtils.getBlackBoldStr(getString(R.string.no_msg)))
            : Html.fromHtml("目前没有任何消息哦！");
    }

    @Override
    protected BaseAdapter<MsgItemEntity, BaseViewHolder> getListAdapter() {
        return new MsgsListAdapter();
    }

    /**
     * The constructor registers the adapter as its own child-click listener, so the views passed
     * to addOnClickListener in convert reach onItemChildClick.
     */
    private class MsgsListAdapter extends BaseAdapter<MsgItemEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

        MsgsListAdapter() {
            super(R.layout.list_item_msg);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgItemEntity item) {
            super.convert(helper, item);
            if (item == null) {
                return;
            }
            // Without content, tv_content is cleared so a recycled row keeps no earlier text.
            if (item.content != null) {
                helper.setText(R.id.tv_content, item.content.summary);
            } else {
                helper.setText(R.id.tv_content, "");
            }
            helper.setText(R.id.tv_time, TimeUtils.getYearDateTimeFromLong(item.add_time));

            // Selection and visibility are both set in every case, so a recycled view never keeps
            // the state of the row it showed before.
            TextView tvSeeDetail = helper.getView(R.id.tv_see_detail);
            //消息状态 3：已读
            if (item.push_status == 3) {
                tvSeeDetail.setSelected(true);
            } else {
                tvSeeDetail.setSelected(false);
            }
            if (item.enableJump()) {
                tvSeeDetail.setVisibility(View.VISIBLE);
            } else {
                tvSeeDetail.setVisibility(View.GONE);
            }
            // Registering the whole row as well as the label means a tap anywhere on the row is
            // handled, so rows whose label is GONE still get marked read.
            helper.addOnClickListener(R.id.tv_see_detail);
            helper.addOnClickListener(R.id.ll_root);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            MsgItemEntity entity = getData().get(position);
            if (entity == null) return;
            switch (view.getId()) {
                case R.id.ll_root:
                case R.id.tv_see_detail:
                    // 已读标记 已读了就不能标记了
                    if (entity.push_status != 3 && !TextUtils.isEmpty(entity.push_detail_gid)) {
                        // Only the request is sent; the entity's push_status is not changed here,
                        // so the row keeps its unread look until the list is loaded again.
                        markRead(entity.push_detail_gid);
                    }
                    // 判断是否需要跳转
                    if (entity.enableJump()) {
                        gotoJumpPage(entity.getCode(), entity.getSceneStr());
                    }
                    break;
            }
        }
    }

    @Override
    protected int getEmptyImg() {
        return R.drawable.img_empty_msg;
    }

    @Override
    protected int getErrorImg() {
        return R.drawable.img_empty_msg;
    }

    // =====================================消息已读标记===================================== //
    private void markRead(String gid) {
        // The callbacks add nothing to the base observer: success is ignored, and failure and
        // finish only pass on to super.
        XbcClient.msgMarkRead(gid, new EntityObserver<Object>() {
            @Override
            protected void onGot(Object data, String message, int code) {

            }

            @Override
            protected void onFailed(String error) {
                super.onFailed(error);
            }


            @Override
            protected void onFinished() {
                super.onFinished();
            }
        });
    }

    // =====================================消息跳转===================================== //

    /**
     * 根据消息代码和场景跳转到对应页面
     */
    private void gotoJumpPage(int code, String scene) {
        // Mapping: 101 and 102 open the user page; 104, 106 and 109 open the unbooked, booked and
        // driving order tabs; 108 opens the red packet list when scene equals "GetRed" and the
        // completed tab otherwise; any other code does nothing. TextUtils.equals accepts null, so
        // a null scene takes the completed-tab path.
        Dog.e(TAG, "gotoJumpPage: code = " + code + ", for " + scene);
        switch (code) {
            case 101:
            case 102:
                startActivity(UserActivity.newIntent(getContext()));
                break;
            case 104:
                gotoOrdersSelectIndex(RequestCategoryType.UNBOOKED.getType());
                break;
            case 106:
                gotoOrdersSelectIndex(RequestCategoryType.BOOKED.getType());
                break;
            case 108:
                if (TextUtils.equals(scene, "GetRed")) {
                    startActivity(RedPacketsListActivity.newIntent(getContext()));
                } else {
                    gotoOrdersSelectIndex(RequestCategoryType.COMPLETED.getType());
                }
                break;
            case 109:
                gotoOrdersSelectIndex(RequestCategoryType.DRIVING.getType());
                break;
            default:
                break;
        }
    }

    /**
     * The host activity is finished after HomeActivity starts on the chosen tab, so this message
     * screen is no longer on the back stack.
     */
    private void gotoOrdersSelectIndex(int selectTabIndex) {
        startActivity(HomeActivity.newOrderIntent(getContext(), selectTabIndex));
        getActivity().finish();
    }

    private void gotoOrders() {
        startActivity(HomeActivity.newOrderIntent(getContext(),
            RequestCategoryType.UNBOOKED.getType()));
        getActivity().finish();
    }

}
