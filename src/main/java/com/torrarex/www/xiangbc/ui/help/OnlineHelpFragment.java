/*
 * Shows a paged list of common help questions under a header row of category tags, fetched from
 * the server by tag id and keyword. initUI puts the header into resultAdapter and wires tag
 * clicks. A tag click stores the tag id in tabId and calls onRefresh, which restarts at page 1 and
 * reports to mNewEntitiesObserver; onLoadMore fetches later pages into
 * mNewEntitiesLoadMoreObserver. A refresh response fills the list, preselects and scrolls to the
 * question named by itemId once, and rebuilds the tag row with a leading "全部" tag. tabId, keyword
 * and itemId are read by every request, and resultAdapter must already exist from getListAdapter
 * before initUI adds the header.
 */
package com.torrarex.www.xiangbc.ui.help;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.base.BaseListFragment;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.model.Event;
import com.torrarex.www.xiangbc.model.entity.FQAHelpEntity;
import com.torrarex.www.xiangbc.widget.FlowLayoutManager;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线帮助-常见问题
 */

public class OnlineHelpFragment extends BaseListFragment<FQAHelpEntity.BodyList> {
    private View headView;
    private OnlineHelpCategoryAdapter categoryAdapter;
    private OnlineHelpAdapter resultAdapter;
    /**
     * Selected tag id as text; the empty string means no tag filter, which is also what the "全部"
     * tag (id 0) maps to.
     */
    private String tabId="";
    /**
     * gid of a question to mark and scroll to; setOnRefreshNewData clears it after the first
     * refresh that returns questions, so later refreshes keep the user's position.
     */
    private String itemId;
    /**
     * Search text, sent unchanged with every page request.
     */
    private String keyword;

    public OnlineHelpFragment() {
        // Required empty public constructor
    }

    /**
     * Both values travel in the arguments bundle, so they survive fragment recreation and are read
     * back in initEventAndData.
     */
    public static Fragment newInstance(String keyword, String itemId) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("itemId", itemId);
        OnlineHelpFragment fragment = new OnlineHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        super.initEventAndData(savedInstanceState);
        // Expects the arguments set by newInstance; they are read without a null check.
        keyword = getArguments().getString("keyword");
        itemId = getArguments().getString("itemId");
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Inflated with no parent and added as the result list's header, so the tag row scrolls
        // together with the questions.
        headView = View.inflate(getContext(), R.layout.fragment_online_help_head_view, null);
        resultAdapter.addHeaderView(headView);
        RecyclerView rvcategory = headView.findViewById(R.id.rv_category);
        // The tag adapter starts empty; setTabNewData fills it from the first refresh response
        // that carries tag_list.
        List<FQAHelpEntity.TagList> list = new ArrayList<>();
        categoryAdapter = new OnlineHelpCategoryAdapter(list);
        rvcategory.setLayoutManager(new FlowLayoutManager());
        rvcategory.setAdapter(categoryAdapter);
        initCategoryItemListener();
    }

    private void initCategoryItemListener() {
        // "0" is the id of the synthetic "全部" tag made in setTabNewData; turning it into an empty
        // tabId drops the filter before the list reloads from page 1.
        categoryAdapter.setOnItemTabOnClickListener((FQAHelpEntity.TagList item) -> {
            tabId = String.valueOf(item.id);
            if(tabId.equals("0")){ // 处理全部标签
                tabId = "";
            }
            onRefresh();
        });
    }
    @Override
    public void onRefresh() {
        // Restart at page 1 and turn off load-more while the first page is pending, so no later
        // page is requested alongside it.
        setOffset(1);
        resultAdapter.setEnableLoadMore(false);
        XbcClient.getOnlineHelpFAQ(tabId, keyword, getOffset(), getLimits(), mNewEntitiesObserver);
    }

    @Override
    protected void onLoadMore() {
        // Sends the offset as left by the base call; on error the load-more observer steps it back
        // by one.
        super.onLoadMore();
        XbcClient.getOnlineHelpFAQ(tabId, keyword, getOffset(), getLimits(), mNewEntitiesLoadMoreObserver);
    }

    @Override
    protected void onEventGot(Event.EventType type) {

    }

    protected EntityObserver<FQAHelpEntity> mNewEntitiesObserver = new EntityObserver<FQAHelpEntity>() {

        @Override
        public void onFailed(String msg) {
            super.onFailed(msg);
            stopRefresh();
            showErrorView(msg);
        }

        @Override
        public void onGot(FQAHelpEntity entity, String message, int requestID) {
            // Stop the refresh indicator before branching, so every outcome below ends it.
            stopRefresh();
            // A null response clears the questions and returns before the tag row, which keeps its
            // previous tags.
            if(entity==null){
                resultAdapter.setNewData(new ArrayList<>());
                resultAdapter.notifyDataSetChanged();
                return;
            }
            // Questions go through setOnRefreshNewData for preselection; an empty list clears what
            // was shown, while the tag row below is still rebuilt.
            if (entity!=null && entity.body_list.size() !=0) {
                // 显示常见问题列表
                setOnRefreshNewData(entity.body_list);
            } else {
                resultAdapter.setNewData(new ArrayList<>());
                resultAdapter.notifyDataSetChanged();
            }

            // The tag row is only replaced when the server sends tag_list; otherwise the old tags
            // stay.
            if(entity.tag_list!=null){
                // 显示顶部常见问题分类列表
                setTabNewData(entity.tag_list);
            }
        }
    };

    /**
     * Load-more results: onFailed ends paging, onError steps the offset back and marks the load as
     * failed so the next attempt asks for the same page again.
     */
    protected EntityObserver<FQAHelpEntity> mNewEntitiesLoadMoreObserver = new EntityObserver<FQAHelpEntity>() {

        @Override
        public void onFailed(String msg) {
            super.onFailed(msg);
            resultAdapter.loadMoreEnd();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            setOffset(getOffset() - 1);
            resultAdapter.loadMoreFail();
        }

        @Override
        protected void onGot(FQAHelpEntity entity, String message, int requestID) {
            // A null or empty page ends paging; a non-empty one is appended after the rows already
            // shown.
            if(entity==null){
                resultAdapter.loadMoreEnd();
                return;
            }
            if (entity.body_list != null && entity.body_list.size() != 0) {
                addListByData(entity.body_list);
            } else {
                resultAdapter.loadMoreEnd();
            }
        }
    };

    /**
     * Marks the first question whose gid equals itemId, records its index as the adapter's
     * oldSelect, shows the list, then scrolls there. Example: itemId "g7" matching the third item
     * gives i = 2, so position = 2 and the list scrolls to index 2 after 2000 ms.
     */
    private void setOnRefreshNewData(List<FQAHelpEntity.BodyList> enlist) {
        // 首次刷新数据
        int position = -1;
        if(!TextUtils.isEmpty(itemId)) {
            int i = -1;
            for( FQAHelpEntity.BodyList b : enlist){
                i ++;
                if(itemId.equals(b.gid)){
                    b.isSelect = true;
                    resultAdapter.oldSelect = i;
                    position = i;
                    break;
                }
            }
            // Cleared whether or not a match was found, so the preselection runs once.
            itemId = "";
        }
        refreshListByData(enlist);
        /**
         * 跳转到具体位置
         */
        if(position>0){
            // A match at index 0, or no match (-1), skips the scroll; the copy is needed because
            // position is reassigned and the Runnable can only capture an effectively final local.
            int finalIndex = position;
            // The Handler is created on the calling thread, and the scroll runs 2000 ms later,
            // after refreshListByData's new rows are in place.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLayoutManager.scrollToPositionWithOffset(finalIndex, 0);
                }
            }, 2000);
        }
    }

    /**
     * Mutates the given list: marks the tag whose id equals tabId, then inserts a "全部" tag with id
     * 0 at the front, selected only when there is no filter. Example: tabId "5" selects the tag
     * with id 5 and leaves "全部" unselected; tabId "" selects "全部".
     */
    private void setTabNewData(List<FQAHelpEntity.TagList> list){
        // 刷新顶部tab列表
        if(!TextUtils.isEmpty(tabId)){
            // Only the first tag with a matching id is marked.
            for(FQAHelpEntity.TagList t : list){
                if(tabId.equals(String.valueOf(t.id))){
                    t.isSelect = true;
                    break;
                }
            }
            FQAHelpEntity.TagList tag = new FQAHelpEntity.TagList();
            tag.name = "全部";
            tag.id = 0L;
            tag.isSelect = false;
            list.add(0, tag);
        }else {
            FQAHelpEntity.TagList tag = new FQAHelpEntity.TagList();
            tag.name = "全部";
            tag.id = 0L;
            tag.isSelect = true;
            list.add(0, tag);
        }

        categoryAdapter.setNewData(list);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected BaseAdapter<FQAHelpEntity.BodyList, BaseViewHolder> getListAdapter() {
        // The only place resultAdapter is assigned; it starts with an empty list.
        ArrayList<FQAHelpEntity.BodyList> list = new ArrayList<>();
        resultAdapter = new OnlineHelpAdapter(list);
        return resultAdapter;
    }
}
