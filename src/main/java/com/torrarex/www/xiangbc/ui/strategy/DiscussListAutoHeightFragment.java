/*
 * Shows the discussion entries for the item whose id it gets from newInstance. Rows load six at a
 * time, only when the user taps a see-more row and never on scroll. onViewCreated sets up an
 * auto-measured RecyclerView with DiscussListFragment's DiscussListAdapter and then loads page 1
 * through onRefresh. Each later tap calls getData with mNextPage. A reply updates the rows, the
 * see-more and end rows, the total count text and the optional DiscussCountListener. Submitting a
 * new entry reloads page 1, and an UpDateUserInfoEvent on the default EventBus reloads the avatar.
 */
package com.torrarex.www.xiangbc.ui.strategy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseFragment;
import com.torrarex.www.xiangbc.eventbus.model.UpDateUserInfoEvent;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.ImageLoader;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.DiscussSubmitResultEntity;
import com.torrarex.www.xiangbc.model.entity.TravelDiscussListEntity;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.NumUtils;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscussListAutoHeightFragment extends BaseFragment {
    /**
     * These view fields are assigned by DiscussListAutoHeightFragment_ViewBinding and set back to
     * null by its unbind, so the methods below only work while the binding is live.
     */
    RecyclerView recyclerViewPart;
    CircleImageView civAvatar;
    TextView tvDiscussEdit;
    LinearLayout llDiscussSeeMore;
    LinearLayout llLoadLore;
    TextView tvDiscussAllCount;
    View llLoadMoreEnd;
    private String id;

    /**
     * This is the page that the next see-more tap asks for. getData sets it before each request,
     * and a reply that is shown moves it to the replied page plus one.
     */
    private int mNextPage = 1;
    /**
     * This is the number of rows per request. It is also the threshold in seeMore and loadEnd: a
     * reply with at least this many rows counts as a full page.
     */
    private int mLimit = 6;

    private DiscussListFragment.DiscussListAdapter adapter;
    private View partViewEmpty;
    /**
     * The listener may be null; setAllCount checks for that before calling it.
     */
    public DiscussCountListener discussCountListener;

    public interface DiscussCountListener {
        void callback(int allCount);
    }

    /**
     * newInstance stores the id under the key "id", where initEventAndData reads it back.
     */
    public static DiscussListAutoHeightFragment newInstance(String id) {
        DiscussListAutoHeightFragment discussListFragment = new DiscussListAutoHeightFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        discussListFragment.setArguments(bundle);
        return discussListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discuss_list_auto_height;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // The fragment must be created through newInstance. Without arguments, getArguments()
        // returns null and this line throws.
        id = getArguments().getString("id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when this fragment isn't already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call builds a new adapter and keeps it in the adapter field, which every load and reply
     * method uses. onViewCreated calls it before the first onRefresh.
     */
    protected BaseAdapter getListAdapter() {
        adapter = new DiscussListFragment.DiscussListAdapter(new ArrayList<>());
        return adapter;
    }
    /**
     * A refresh always asks for page 1, which getData treats as "replace all rows".
     */
    public void onRefresh() {
        getData(1, mLimit);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Auto-measure lets the RecyclerView take the height of its rows instead of a fixed size.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerViewPart.setVisibility(View.VISIBLE);
        recyclerViewPart.setLayoutManager(linearLayoutManager);
        recyclerViewPart.setAdapter(getListAdapter());

        partViewEmpty = View.inflate(getContext(), R.layout.view_discuss_empty, null);
        // The adapter shows this view in place of rows while its data list is empty, for example
        // after page 1 comes back null.
        adapter.setEmptyView(partViewEmpty);

        tvDiscussEdit.setOnClickListener(v -> showDiscussEditDialog());
        civAvatar.setOnClickListener(v -> showUserInfoEditDialog());
        ImageLoader.loadAvatar(getContext(), UserManager.getUserAvatar(), civAvatar);

        llDiscussSeeMore.setVisibility(View.VISIBLE);
        llDiscussSeeMore.setOnClickListener(v -> {
            getData(mNextPage, mLimit);
        });

        // Scroll-triggered load-more stays off, so paging happens only through the see-more tap.
        adapter.setEnableLoadMore(false);
        onRefresh();
    }

    public void getData(int nextPage, int limit) {
        // While a request is in flight, the loading row and see-more row show and the end row
        // hides. The reply then sets the final state of each.
        llLoadLore.setVisibility(View.VISIBLE);
        llDiscussSeeMore.setVisibility(View.VISIBLE);
        llLoadMoreEnd.setVisibility(View.GONE);

        // This is stored before the request so that onGot can drop the reply to a page that is no
        // longer the next one.
        mNextPage = nextPage;
        // The reply reaches onGot on success, onFailed or onError on failure, and onComplete when
        // it is done.
        XbcClient.getDiscussList(id, UserManager.getUserPhone(), mNextPage, limit, new EntityObserver<TravelDiscussListEntity>() {

            @Override
            protected void onGot(TravelDiscussListEntity entity, String msg, int code) {
                // Page 1 replaces the data. A null entity or list becomes an empty list, which
                // makes the empty view show.
                // A response for a page that is no longer the next one (a repeated tap, or a page
                // that a newer first-page load has replaced) is dropped.
                if (nextPage != 1 && nextPage != mNextPage) {
                    return;
                }
                if (nextPage == 1) {
                    if (entity != null && entity.list != null) {
                        adapter.setNewData(entity.list);
                    } else {
                        adapter.setNewData(new ArrayList<>());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (entity != null && entity.list != null) {
                        adapter.addData(entity.list);
                        adapter.notifyItemRangeChanged(adapter.getData().size() - entity.list.size(), entity.list.size());
                    }
                }
                // The page is used up once its reply is shown, so a second reply for it is dropped.
                // For example, with a limit of 6, if page 2 returns 6 rows the next tap asks for
                // page 3. If it returns 4 rows, "see more" is hidden.
                mNextPage = nextPage + 1;
                // seeMore and loadEnd both compare the reply's row count with mLimit. loadEnd also
                // checks the adapter's total, so it must run after the rows are updated.
                seeMore(entity);
                setAllCount(entity);

                loadEnd(entity);
            }

            @Override
            protected void onFailed(String msg) {
                // A reply can arrive after the fragment has left its activity, and getString would
                // then throw, so the UI is only touched while an activity is attached.
                if (getActivity() != null) {
                    showToast(getString(R.string.load_more_failed_click_retry));
                    llLoadLore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (getActivity() != null) {
                    showToast(getString(R.string.load_more_failed_click_retry));
                    llLoadLore.setVisibility(View.GONE);
                }
            }

            // Success also ends here, so this is where the loading row is hidden after a good
            // reply.
            @Override
            public void onComplete() {
                super.onComplete();
                if (getActivity() != null) {
                    llLoadLore.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With a limit of 6, a reply of 6 rows keeps see-more visible, while 5 rows, a null list or a
     * null entity hides it.
     */
    private void seeMore(TravelDiscussListEntity entity) {
        if (entity != null && entity.list != null && entity.list.size() >= mLimit) {
            llDiscussSeeMore.setVisibility(View.VISIBLE);
        } else {
            llDiscussSeeMore.setVisibility(View.GONE);
        }
    }

    /**
     * A null entity leaves both the count text and the listener untouched.
     */
    private void setAllCount(TravelDiscussListEntity entity) {
        if (entity != null) {
            tvDiscussAllCount.setText(NumUtils.getCountDisplayStr(entity.allcount));
            if (discussCountListener != null) {
                discussCountListener.callback(entity.allcount);
            }
        }
    }

    /**
     * The end row stays hidden when the list is empty, since the empty view shows then, or when
     * the last reply was a full page. For example, with 8 rows shown and a last reply of 2, it
     * becomes visible.
     */
    private void loadEnd(TravelDiscussListEntity entity) {
        if (adapter.getData().size() == 0 || (entity != null && entity.list != null && entity.list.size() >= mLimit)) {
            llLoadMoreEnd.setVisibility(View.GONE);
        } else {
            llLoadMoreEnd.setVisibility(View.VISIBLE);
        }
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
     * Success reloads page 1, which replaces all rows and resets paging. Failure shows the
     * server's message as a toast.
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
        if (event != null) {
            ImageLoader.load(this, UserManager.getUserAvatar(), civAvatar);
        }
    }

    public void setDiscussCountListener(DiscussCountListener discussCountListener) {
        this.discussCountListener = discussCountListener;
    }
}
