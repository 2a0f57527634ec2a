/*
 * Shows the full discussion list for an item as a scrolling list built on BaseListFragment, twenty
 * rows per request, with a bar for writing a new entry. onRefresh sets the offset to 1 and sends
 * the first page to mEntitiesObserver. onLoadMore asks for the current offset and sends the reply
 * to mEntitiesLoadMoreObserver, which appends rows or ends or fails the adapter's load-more. The
 * nested DiscussListAdapter, also used by DiscussListAutoHeightFragment, binds each entry and
 * handles taps on its like and avatar views. Submitting an entry reloads page 1, and user-info
 * events refresh the avatar.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.eventbus.model.UpDateUserInfoEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.DiscussSubmitResultEntity;
import com.torrarex.www.xiangbc.model.entity.TravelDiscussListEntity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.util.ToastUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscussListFragment extends BaseListFragment<TravelDiscussListEntity.TravelDiscussEntity> {
    CircleImageView civAvatar;
    TextView tvDiscussEdit;

    /**
     * initEventAndData passes this value to setLimits, and every request then sends it through
     * getLimits.
     */
    private final int LIMITS_DEFAULT = 20;

    private String id;
    private DiscussListAdapter adapter;

    /**
     * Only the first-page observer calls this listener. Load-more replies never report a count.
     */
    public DiscussCountListener discussCountListener;

    public interface DiscussCountListener {
        void callback(int allCount);
    }

    public static DiscussListFragment newInstance(String id) {
        DiscussListFragment discussListFragment = new DiscussListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        discussListFragment.setArguments(bundle);
        return discussListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discuss_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        id = getArguments().getString("id");
        setLimits(LIMITS_DEFAULT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onEventGot(Event.EventType eventType) {
    }

    /**
     * This observer handles the reply for page 1. It reports the total first, as 0 for a null
     * entity, and then either shows the no-data view or replaces all rows.
     */
    protected EntityObserver<TravelDiscussListEntity> mEntitiesObserver = new EntityObserver<TravelDiscussListEntity>() {

        @Override
        public void onFailed(String msg) {
            super.onFailed(msg);
            showErrorView(msg);
        }

        @Override
        public void onGot(TravelDiscussListEntity entity, String msg, int code) {
            if (discussCountListener != null) {
                if (entity == null) {
                    discussCountListener.callback(0);
                } else {
                    discussCountListener.callback(entity.allcount);
                }
            }
            if (entity == null || entity.list.size() == 0) {
                showNoDataView();
                return;
            }
            refreshListByData(entity.list);
        }
    };

    /**
     * This observer handles the replies for later pages. A null or empty reply ends load-more, and
     * rows from a non-empty reply are appended.
     */
    protected EntityObserver<TravelDiscussListEntity> mEntitiesLoadMoreObserver = new EntityObserver<TravelDiscussListEntity>() {

        @Override
        protected void onGot(TravelDiscussListEntity entity, String msg, int code) {
            if (entity == null || entity.list.size() == 0) {
                adapter.loadMoreEnd();
                return;
            }
            addListByData(entity.list);
        }

        @Override
        protected void onFailed(String msg) {
            super.onFailed(msg);
            // The offset moves back by one before the adapter is marked as failed.
            setOffset(getOffset() - 1);
            adapter.loadMoreFail();
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            adapter.loadMoreFail();
        }
    };

    @Override
    protected BaseAdapter getListAdapter() {
        // The observers and the child-click handling reach the rows through this field, so it
        // holds the adapter that the base class received.
        adapter = new DiscussListAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    protected void initUI() {
        super.initUI();
        tvDiscussEdit.setOnClickListener(v -> showDiscussEditDialog());
        civAvatar.setOnClickListener(v -> showUserInfoEditDialog());
        ImageLoader.load(this, UserManager.getUserAvatar(), civAvatar);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh resets the offset to 1 and turns load-more off while page 1 is requested.
        setOffset(1);
        adapter.setEnableLoadMore(false);
        XbcClient.getDiscussList(
                id,
                UserManager.getUserPhone(),
                getOffset(),
                getLimits(),
                mEntitiesObserver);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // This request uses the offset as it stands after super.onLoadMore().
        XbcClient.getDiscussList(
                id,
                UserManager.getUserPhone(),
                getOffset(),
                getLimits(),
                mEntitiesLoadMoreObserver);
    }

    private void showDiscussEditDialog() {
        // Only non-empty input is submitted, and the flag argument is ignored.
        DialogUtils.showInputTextMsg(getActivity(), getString(R.string.discuss_edit_hint), false, (input, flag) -> {
            if (!TextUtils.isEmpty(input)) {
                submitDiscuss(input);
            }
        });
    }

    private void showUserInfoEditDialog() {
        DialogUtils.showEditUserInfoDialog(getFragmentManager());
    }

    /**
     * Success reloads page 1 through onRefresh. Failure shows the server's message as a toast.
     */
    private void submitDiscuss(String content) {
        XbcClient.submitDiscuss(id, UserManager.getUserPhone(), UserManager.getUserName(), content, new EntityObserver<DiscussSubmitResultEntity>() {
            @Override
            protected void onGot(DiscussSubmitResultEntity entity, String msg, int code) {
                onRefresh();
            }

            @Override
            protected void onFailed(String msg) {
                super.onFailed(msg);
                showToast(msg);
            }
        });
    }

    @Subscribe
    public void onUpDateUserInfoEvent(UpDateUserInfoEvent event) {
        // Only the null check reads the event. The avatar is reloaded from UserManager.
        if (event != null) {
            ImageLoader.load(this, UserManager.getUserAvatar(), civAvatar);
        }
    }

    public void setDiscussCountListener(DiscussCountListener discussCountListener) {
        this.discussCountListener = discussCountListener;
    }

    /**
     * The adapter registers itself as the child-click listener, so taps on the views that convert
     * registers reach onItemChildClick.
     */
    public static class DiscussListAdapter extends BaseAdapter<TravelDiscussListEntity.TravelDiscussEntity, ItemDiscussViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

        public DiscussListAdapter(List<TravelDiscussListEntity.TravelDiscussEntity> data) {
            super(R.layout.item_travel_discuss, data);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(ItemDiscussViewHolder holder, TravelDiscussListEntity.TravelDiscussEntity item) {

            // For an empty avatar, clear cancels any Glide load still pending on this recycled
            // view. Without it, an earlier row's image could replace the default afterwards.
            if (!TextUtils.isEmpty(item.avatar)) {
                ImageLoader.load(mContext, item.avatar, holder.civ_avatar);
            } else {
                Glide.with(mContext).clear(holder.civ_avatar);
                holder.civ_avatar.setImageResource(R.drawable.img_avatar_default);
            }
            holder.tv_content.setText(item.content);
            holder.tv_user_name.setText(item.nickname);

            // Every "/" in the formatted time becomes "-".
            holder.tv_create_time.setText(TimeUtils.getMonthDateFromLong(item.add_time).replace("/", "-"));
            holder.tv_like.setText(String.valueOf(item.dianzan_num));
            // The like view is selected when is_dianzan is anything other than 0.
            holder.tv_like.setSelected(item.is_dianzan == 0 ? false : true);
            // Without these calls, taps on the like and avatar views would never reach
            // onItemChildClick.
            holder.addOnClickListener(holder.tv_like.getId());
            holder.addOnClickListener(holder.civ_avatar.getId());
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // A position of -1 or one at or past the end of the data is ignored.
            if (position < 0 || getData().size() <= position) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_like:
                    changeLike(getData().get(position), position, view);
                    break;
                case R.id.civ_avatar:
                    jumpToOtherUser(getData().get(position));
                    break;
            }
        }

        /**
         * The view stays disabled until onFinished, so repeated taps can't send overlapping
         * requests. Every tap sends "1", and the local state flips only when the server answers 1.
         * For example, is_dianzan 0 with dianzan_num 4 becomes 1 and 5.
         */
        private void changeLike(TravelDiscussListEntity.TravelDiscussEntity item, final int position, View view) {
            view.setEnabled(false);
            XbcClient.like(item.id, UserManager.getUserPhone(), String.valueOf(1), new EntityObserver<Integer>() {
                @Override
                protected void onGot(Integer entity, String msg, int code) {
                    if (entity == 1) {
                        if (item.is_dianzan == 0) {
                            item.is_dianzan = 1;
                            item.dianzan_num++;
                        } else {
                            item.is_dianzan = 0;
                            item.dianzan_num--;
                        }
                        // The count never goes below zero. For example, an entry with is_dianzan 1
                        // and dianzan_num 0 flips to 0, and its count becomes -1 and is clamped
                        // back to 0.
                        if (item.dianzan_num <= 0) {
                            item.dianzan_num = 0;
                        }
                        // The row is found again by identity because the list may have changed
                        // while the request was pending. If the entry is gone, indexOf gives -1
                        // and nothing is redrawn.
                        int index = getData().indexOf(item);
                        if (index >= 0) {
                            notifyItemChanged(index);
                        }
                    }
                }

                @Override
                protected void onFailed(String msg) {
                    super.onFailed(msg);
                    ToastUtils.showShort(msg);
                }

                @Override
                protected void onFinished() {
                    super.onFinished();
                    // Re-enabling here lets the view be tapped again once the request has
                    // finished.
                    view.setEnabled(true);
                }
            });
        }

        private void jumpToOtherUser(TravelDiscussListEntity.TravelDiscussEntity discussEntity) {
        }
    }

    /**
     * Each holder looks up its five views once, when its row view is created, so convert can reuse
     * them.
     */
    public static class ItemDiscussViewHolder extends BaseViewHolder {

        CircleImageView civ_avatar;
        TextView tv_user_name;
        TextView tv_create_time;
        TextView tv_like;
        TextView tv_content;

        public ItemDiscussViewHolder(View view) {
            super(view);

            civ_avatar = view.findViewById(R.id.civ_avatar);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_create_time = view.findViewById(R.id.tv_create_time);
            tv_like = view.findViewById(R.id.tv_like);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
