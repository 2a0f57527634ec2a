package com.torrarex.www.xiangbc.ui.orders.cancel;

import com.torrarex.www.xiangbc.model.params.CancelParams;

/**
 * 取消订单
 */

public interface OnCancelSubmitCallback {
    /**
     * 提交取消订单请求至服务器
     */
    void onSubmit(CancelParams params);
}
