/*
 * Static helpers that create and show the app's dialogs, grouped in one place so screens need only
 * a FragmentManager or a Context. Most methods build a DialogFragment through its newInstance
 * factory and pass it to showDialog, which adds it in a fragment transaction that tolerates a host
 * whose state is already saved. The other methods build Dialog-based widgets (CustomAlertDialog,
 * SimpleDialog, InputTextMsgDialog, AlertDialog) straight on a Context, show them at once, and
 * return quietly when that Context is null. selectOperation passes a list of IType items through
 * selectType into a single-choice list and reports the picked index and item through
 * OnTypeClickListener.
 */
package com.torrarex.www.xiangbc.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.model.IType;
import com.torrarex.www.xiangbc.model.entity.InsuranceInfoEntity;
import com.torrarex.www.xiangbc.model.entity.InsuranceListInfoEntity;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.type.BtnType;
import com.torrarex.www.xiangbc.ui.WarmHintDialogFragment;
import com.torrarex.www.xiangbc.ui.address.base.SelectCountryFragment;
import com.torrarex.www.xiangbc.ui.common.TestUserDialogFragment;
import com.torrarex.www.xiangbc.ui.common.dialog.WarmDialogFragment;
import com.torrarex.www.xiangbc.ui.common.invoice.DelInvoicesDialogFragment;
import com.torrarex.www.xiangbc.ui.customer.CustomerServicesDialog;
import com.torrarex.www.xiangbc.ui.discount.jyh.JYHActionDateDialog;
import com.torrarex.www.xiangbc.ui.discount.jyh.JYHActionIntroDialog;
import com.torrarex.www.xiangbc.ui.discount.jyh.JYHSearchFailDialog;
import com.torrarex.www.xiangbc.ui.home.ArtificialQuotationDialogFragment;
import com.torrarex.www.xiangbc.ui.home.CharterProcessGuideDialogFragment;
import com.torrarex.www.xiangbc.ui.home.CityNoMotorcadesDialog;
import com.torrarex.www.xiangbc.ui.home.EditFragmentDialog;
import com.torrarex.www.xiangbc.ui.home.NewCityNoMotorcadesDialog;
import com.torrarex.www.xiangbc.ui.home.SchedulerManagerDialogFragment;
import com.torrarex.www.xiangbc.ui.insurance.FillInInsuranceInfoDialogFragment;
import com.torrarex.www.xiangbc.ui.insurance.ShareWechatDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.ProductKnowledgeDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.RealKnowledgeDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.RealTimeFunUseDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.RealTimeFunUseDialogFragment2;
import com.torrarex.www.xiangbc.ui.orders.RealTimeNightDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.ArtQuoteADialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.BegDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.CreditValueLowDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.DemandCarStatusDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.DemandUseCarStatusADialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.DemandUseCarStatusDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.DomandUseCarGuideFragment;
import com.torrarex.www.xiangbc.ui.orders.create.FleetQuoteAnalysisDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.unbooked.SendToSchedulerDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.unbooked.SendToTracerSucceedDialogFragment;
import com.torrarex.www.xiangbc.ui.user.UserChangeInfoDialog;
import com.torrarex.www.xiangbc.widget.CustomAlertDialog;
import com.torrarex.www.xiangbc.widget.InputTextMsgDialog;
import com.torrarex.www.xiangbc.widget.LoadingDialog;
import com.torrarex.www.xiangbc.widget.SimpleDialog;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框工具类
 */

public final class DialogUtils {
    /**
     * Used as the log tag when selectType rejects an empty list.
     */
    private static final String TAG = DialogUtils.class.getSimpleName();

    /**
     * Turns the dialog's window into a full-width panel pinned to the bottom of the screen, with a
     * transparent background and the input show/hide animation; a null dialog is ignored.
     */
    public static void setDialogBottom(Context context, Dialog dialog) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Color 0 is fully transparent ARGB, so clearing both the window background and the
            // decor view background leaves only the dialog's own layout visible, with no default
            // frame or padding color.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setBackgroundColor(0);

            // The window attributes are edited in place and then written back with setAttributes,
            // which is what makes the width, height, gravity and animation take effect.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            layoutParams.windowAnimations = R.style.InputShowHideAnimStyle;
            dialog.getWindow().setAttributes(layoutParams);

            if (window != null) {
                // Sets an explicit pixel width equal to the screen width reported by ScreenUtil,
                // on top of the MATCH_PARENT set above, and keeps the height wrapping the content.
                window.setLayout(ScreenUtil.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * 发送给调度员
     *
     * @param orderType     租车类型
     */
    public static void showSendToSchedulerDialog(String orderType, Fragment targetFragmnt, FragmentManager fm) {

        DialogFragment sendToSchedulerDialog = SendToSchedulerDialogFragment.newInstance(orderType);
        // Makes targetFragmnt reachable from the dialog through getTargetFragment(), and 100 is
        // the request code the dialog sees through getTargetRequestCode().
        sendToSchedulerDialog.setTargetFragment(targetFragmnt, 100);
        showDialog(sendToSchedulerDialog, fm, SendToSchedulerDialogFragment.TAG);
    }

    /**
     * 发送给调度员申请提交成功，请等待
     */
    public static void showSendToTracerSucceedDialog(FragmentManager fm) {
        DialogFragment dialog = SendToTracerSucceedDialogFragment.newInstance();
        showDialog(dialog, fm, SendToTracerSucceedDialogFragment.TAG);
    }

    public static void showBegDialog(FragmentManager fm) {
        DialogFragment dialog = BegDialogFragment.newInstance();
        showDialog(dialog, fm, BegDialogFragment.TAG);
    }

    /**
     * 显示温馨提示框
     *
     * @param message 提示信息
     */
    public static void showWarmHintDialog(FragmentManager fm, String message) {
        // The FragmentManager overload goes through WarmHintDialogFragment. The Context overloads
        // below build a CustomAlertDialog instead.
        DialogFragment dialog = WarmHintDialogFragment.newInstance(message);
        showDialog(dialog, fm, WarmHintDialogFragment.TAG);
    }

    /**
     * 显示温馨提示框
     *
     * @param message 提示信息
     */
    public static void showWarmHintDialog(Context context, String message) {
        // Uses the warm_hint string resource as the title. Like the other Context overloads, it
        // ends in the five-argument version.
        showWarmHintDialog(context, context.getString(R.string.warm_hint), message);
    }

    /**
     * 显示温馨提示框
     *
     * @param message 提示信息
     * @param gravity 消息文字对齐方式
     */
    public static void showWarmHintDialog(Context context, String message, int gravity) {
        // Passes a null listener, so the button only closes the dialog unless CustomAlertDialog
        // does more.
        showWarmHintDialog(context, context.getString(R.string.warm_hint), message, gravity, null);
    }

    /**
     * 显示温馨提示框
     *
     * @param title   提示框的标题
     * @param message 提示信息
     */
    public static void showWarmHintDialog(Context context, String title, String message) {
        showWarmHintDialog(context, title, message, null);
    }

    /**
     * 显示温馨提示框
     *
     * @param title    提示框的标题
     * @param message  提示信息
     * @param listener 按钮被点击后的回调
     */
    public static void showWarmHintDialog(Context context, String title, String message, View.OnClickListener listener) {
        // Gravity.TOP is the default message alignment for every overload that does not take a
        // gravity.
        showWarmHintDialog(context, title, message, Gravity.TOP, listener);
    }

    /**
     * 显示温馨提示框
     *
     * @param title    提示框的标题
     * @param message  提示信息
     * @param gravity  消息文字对齐方式
     * @param listener 按钮被点击后的回调
     */
    public static void showWarmHintDialog(Context context, String title, String message, int gravity, View.OnClickListener listener) {
        // With no Context the dialog cannot be built, so nothing is shown and the caller gets no
        // signal.
        if (context == null) {
            return;
        }
        // The dialog is created and shown in one chain, with a single neutral "我知道了" button that
        // forwards to listener.
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setMessageGravity(gravity)
                .setNeutralButton("我知道了", listener)
                .create()
                .show();
    }

    /**
     * 显示一个带歉意表情的对话框
     *
     * @param message 提示信息
     */
    public static void showNoHappyWarmDialog(Context context, String message) {
        // Chooses the not-happy background and the sorry image. showHappyWarmDialog uses the same
        // path with the happy pair.
        showWarmDialog(context, message, R.drawable.bg_not_happy, R.drawable.img_sorry);
    }

    /**
     * 显示一个带开心表情的提示对话框
     */
    public static void showHappyWarmDialog(Context context, String message) {
        showWarmDialog(context, message, R.drawable.empty_img_high, R.drawable.ic_tips);
    }

    /**
     * 显示一个带表情的提示对话框
     */
    public static void showWarmDialog(Context context, String message, int backgroundResource, int bigResource) {
        // This fragment is built from a Context and shown through its own show(), not through a
        // FragmentManager transaction like the other DialogFragments here.
        WarmDialogFragment.newInstance(context, message, backgroundResource, bigResource).show();
    }

    public static void showEditDialog(FragmentManager fragmentManager, String title, String writtenName, EditFragmentDialog.OnDialogClickListener listener) {
        DialogFragment dialog = EditFragmentDialog.newInstance(title, writtenName, listener);
        // Registered under SchedulerManagerDialogFragment.TAG, the same tag
        // showSchedulerManagersDialog uses, so findFragmentByTag with that tag can return either
        // dialog.
        showDialog(dialog, fragmentManager, SchedulerManagerDialogFragment.TAG);
    }

    public static void showSchedulerManagersDialog(FragmentManager fragmentManager) {
        DialogFragment dialog = SchedulerManagerDialogFragment.newInstance();
        showDialog(dialog, fragmentManager, SchedulerManagerDialogFragment.TAG);
    }

    /**
     * 信用额度过低时显示的提示对话框
     */
    public static void showLowCreditValueDialog(FragmentManager fragmentManager) {
        DialogFragment dialog = CreditValueLowDialogFragment.newInstance();
        showDialog(dialog, fragmentManager, CreditValueLowDialogFragment.TAG);
    }

    /**
     * 显示 Dialogfragment
     *
     * @param dialog          Dialogfragment 的实例
     * @param tag             Dialogfragment标识
     */
    public static void showDialog(DialogFragment dialog, FragmentManager fragmentManager, String tag) {
        // Unlike DialogFragment.show, commitAllowingStateLoss does not throw IllegalStateException
        // when called after the host's onSaveInstanceState, but the added dialog can be lost if
        // that state is later restored. The commit is asynchronous, so the dialog attaches when
        // the transaction runs, and add does not check the tag, so two calls with the same tag
        // show two dialogs.
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }


    /**
     * 显示加载进度对话框
     * 注：需自己调用对话框的show()函数进行显示
     *
     * @param activity     当前活动
     * @param loading_text 正在加载文字描述
     * @param success_text 加载成功文字描述
     * @param fail_text    加载失败文字描述
     */


    public static LoadingDialog showLoadingDialog(final Activity activity, String loading_text, String success_text, String fail_text) {
        // Returns null for a missing activity, so callers must null-check before calling show().
        if (activity == null) {
            return null;
        }

        LoadingDialog.Builder builder = new LoadingDialog.Builder(activity);
        builder.setLoading_text(loading_text)
                .setSuccess_text(success_text)
                .setFail_text(fail_text);
        // create() only builds the dialog with the three status texts, despite the method name,
        // which is why the caller has to show it.
        return builder.create();
    }


    /**
     * 显示带回复功能的对话框，对话框例如QQ回复消息一样的类型，直接点击发送，就触发接口操作
     *
     * @param context  上下文对象
     * @param hint     编辑框提示用户输入内容
     * @param listener 发送按钮的点击事件
     */
    public static void showInputTextMsg(Context context, String hint, boolean inputTypePass, InputTextMsgDialog.OnTextSendListener listener) {
        if (context == null) {
            return;
        }
        // Built and shown immediately. inputTypePass goes to setHintText together with the hint,
        // and the two cancel flags let a tap outside or the back key close the dialog.
        InputTextMsgDialog dialog = new InputTextMsgDialog(context);
        dialog.setHintText(hint, inputTypePass);
        dialog.setOnTextSendListener(listener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 选择确认操作
     *
     * @param types    确认类型的数组
     * @param listener 选择某项后的回调
     */
    public static void selectOperation(Context context, List<BtnType> types, OnTypeClickListener<BtnType> listener) {
        if (context == null) {
            return;
        }
        // Narrows the generic selectType to BtnType lists. The context check above makes the one
        // inside selectType redundant for this path.
        selectType(context, types, listener);
    }

    /**
     * 选择操作
     *
     * @param types    确认类型的数组
     * @param listener 选择某项后的回调
     */
    private static <T extends IType> void selectType(Context context, List<T> types, OnTypeClickListener<T> listener) {
        if (context == null) {
            return;
        }
        // A null or empty list has no rows to offer, so the problem is logged and no dialog
        // appears.
        if (types == null || types.size() == 0) {
            Dog.e(TAG, "selectType: types 为空");
            return;
        }
        // 把穿过来的列表转换成 内容为列表类型的数组
        List<String> items = new ArrayList<>();
        for (T type : types) {
            items.add(type.getDes());
        }
        // The three-argument ArrayAdapter constructor expects list_item_single_choice to be a
        // layout whose root is a TextView, and it fills that view from each description.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                R.layout.list_item_single_choice, items);
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(adapter, -1, (dialog, which) -> {
                    // 调用列表点击接口
                    listener.onClick(which, types.get(which));
                    dialog.dismiss();
                })
                .create()
                .show();
    }


    /**
     * 点击列表类型的监听
     *
     * @param <T> 确认类型
     */
    public interface OnTypeClickListener<T extends IType> {
        /**
         * location is the tapped row's position, and t is the element of the original list at that
         * position.
         */
        void onClick(int location, T t);
    }


    /**
     * 显示一个中间的提示框
     * 这个提示框只有确定键和取消键 其中两个键点击后的事件由外部给过来
     *
     * @param context 上下文对象
     * @param message 提示消息的内容
     */
    public static void showSimpleDialog(Context context, String message, View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        // The "取消" button has no listener, and "确定" calls listener; whether either closes the
        // dialog depends on SimpleDialog.
        new SimpleDialog(context)
                .builder()
                .setMsg(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * 显示一个中间的提示框返回按键不可用
     *
     * @param context 上下文对象
     * @param message 提示消息的内容
     */
    public static void showHintDialog(Context context, int message, View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        // message is a string resource id resolved here. The cancel button is hidden and the
        // dialog is made non-cancelable, so only the positive button is left.
        new SimpleDialog(context)
                .builder()
                .setMsg(context.getString(message))
                .setShowCancel(false)
                .setPositiveButton(listener)
                .setCancelable(false)
                .show();
    }

    /**
     * 显示一个中间的提示框
     *
     * @param context 上下文对象
     * @param mTitle  提示消息的title
     */
    public static void showTitleDialog(Context context, int mTitle, int message, View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        // Same as showHintDialog but with a title, which is also given as a resource id.
        new SimpleDialog(context)
                .builder()
                .setMsg(context.getString(message))
                .setShowCancel(false)
                .setTitle(mTitle)
                .setPositiveButton(listener)
                .setCancelable(false)
                .show();
    }

    /**
     * 显示一个中间的提示框
     *
     * @param context 上下文对象
     * @param title   提示消息的title
     * @param msg     提示的内容
     * @param label   确定键的文字
     */
    public static void showTitleDialog(Context context, String title, String msg, String label, View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        // Declared final before the builder chain because the negative button's lambda captures it
        // to dismiss this same dialog.
        final SimpleDialog simpleDialog;
        simpleDialog = new SimpleDialog(context);
        simpleDialog.builder()
                .setMsg(msg)
                .setShowCancel(true)
                .setTitle(title)
                .setNegativeButton(view -> simpleDialog.dismiss())
                .setPositiveButton(label, listener)
                .setCancelable(false)
                .show();
    }

    /**
     * 显示一个修改用户信息
     */
    public static void showEditUserInfoDialog(FragmentManager fm) {
        DialogFragment dialog = UserChangeInfoDialog.newInstance();
        showDialog(dialog, fm, UserChangeInfoDialog.TAG);
    }

    /**
     * 显示降压活简介
     *
     * @param areaID    请求参数
     * @param actionURL 请求参数
     */
    public static void showJYHActionIntroDialog(FragmentManager fm, AreaParams areaID, String actionURL) {
        DialogFragment dialog = JYHActionIntroDialog.newInstance(areaID, actionURL);
        showDialog(dialog, fm, JYHActionIntroDialog.TAG);
    }

    /**
     * 显示降压活日历
     *
     * @param areaID    请求参数
     * @param actionURL 请求参数
     */
    public static void showJYHActionCalendarDialog(FragmentManager fm, AreaParams areaID, String actionURL, JYHActionDateDialog.OnSelectListener listener) {
        // Shown through DialogFragment.show(fm, tag), which uses a plain commit and so throws
        // IllegalStateException if called after the host has saved its state, unlike showDialog.
        JYHActionDateDialog.newInstance(areaID, actionURL, listener).show(fm, JYHActionDateDialog.TAG);
    }

    /**
     * 显示降压活查询失败弹出框
     *
     * @param areaID 请求参数
     */
    public static void showJYHSearchFailDialog(FragmentManager fm, AreaParams areaID, AreaParams areaParams, JYHSearchFailDialog.OnDialogClickListener listener) {
        // areaID and areaParams are passed to the factory in this order.
        DialogFragment dialog = JYHSearchFailDialog.newInstance(areaID, areaParams, listener);
        showDialog(dialog, fm, JYHSearchFailDialog.TAG);
    }

    public static void showCityNoMotorcadesDialog(FragmentManager fm, NewCityNoMotorcadesDialog.OnDialogClickListener listener) {
        DialogFragment dialogFragment = NewCityNoMotorcadesDialog.newInstance(listener);
        // The fragment is a NewCityNoMotorcadesDialog but is tagged with
        // CityNoMotorcadesDialog.TAG, so any lookup by tag has to use that tag.
        showDialog(dialogFragment, fm, CityNoMotorcadesDialog.TAG);
    }

    /**
     * 显示删除抬头的对话框
     */
    public static void showDelInvoicesDialog(FragmentManager fm, String invoiceTitle, DelInvoicesDialogFragment.OnSureConfirm listener) {
        DialogFragment dialog = DelInvoicesDialogFragment.newInstance(invoiceTitle, listener);
        showDialog(dialog, fm, DelInvoicesDialogFragment.TAG);
    }

    // 使用租车引导页
    public static void showUseCarGuideDialog(FragmentManager fragmentManager) {
        DialogFragment dialog = DomandUseCarGuideFragment.newInstance();
        showDialog(dialog, fragmentManager, DomandUseCarGuideFragment.TAG);
    }

    // 意见反馈对话框
    public static void showCustomerServicesDialog(FragmentManager fragmentManager, String order_id) {
        DialogFragment dialogFragment = CustomerServicesDialog.newInstance(order_id);
        showDialog(dialogFragment, fragmentManager, CustomerServicesDialog.TAG);
    }

    /**
     * 分享到微信
     */
    public static void showShareWechatDialog(FragmentManager fm, InsuranceInfoEntity data) {
        DialogFragment dialog = ShareWechatDialogFragment.newInstance(data);
        showDialog(dialog, fm, ShareWechatDialogFragment.TAG);
    }

    /**
     * 填写保险信息
     */
    public static void showFillInInsuranceInfoDialog(FragmentManager fm, String orderId,
                                                     InsuranceListInfoEntity data, FillInInsuranceInfoDialogFragment.OnFillInfoSuccessCallback callback) {
        // orderId, the insurance data and the success callback all go through the factory.
        DialogFragment dialog = FillInInsuranceInfoDialogFragment.newInstance(orderId, data, callback);
        showDialog(dialog, fm, FillInInsuranceInfoDialogFragment.TAG);
    }

    // 使用租车需求状态
    public static void showDemandCarStatusDialog(FragmentManager manager, DemandCarStatusDialogFragment.OnDemandCarStatusSelectListener selectListener) {
        DialogFragment dialog = DemandCarStatusDialogFragment.newInstance(selectListener);
        showDialog(dialog, manager, DemandCarStatusDialogFragment.TAG);
    }

    // 包车租车需求状态
    public static void showDemandUseCarStatusDialog(FragmentManager manager, DemandUseCarStatusDialogFragment.OnDemandCarStatusSelectListener selectListener) {
        DialogFragment dialog = DemandUseCarStatusDialogFragment.newInstance(selectListener);
        showDialog(dialog, manager, DemandUseCarStatusDialogFragment.TAG);
    }

    // 包车租车需求状态
    public static void showDemandUseCarStatusADialog(FragmentManager manager, DemandUseCarStatusADialogFragment.OnDemandCarStatusSelectListener selectListener) {
        DialogFragment dialog = DemandUseCarStatusADialogFragment.newInstance(selectListener);
        showDialog(dialog, manager, DemandUseCarStatusADialogFragment.TAG);
    }

    // 租车报价状态
    public static void showArtQuoteADialog(FragmentManager manager, ArtQuoteADialogFragment.IKnowListener listener) {
        DialogFragment dialog = ArtQuoteADialogFragment.newInstance(listener);
        showDialog(dialog, manager, ArtQuoteADialogFragment.TAG);
    }

    // 机构报价分析
    public static void showQuoteAnalysisDialog(FragmentManager manager, int defaultPage) {
        // defaultPage goes to the factory, which picks the page the dialog opens on.
        DialogFragment dialog = FleetQuoteAnalysisDialogFragment.newInstance(defaultPage);
        showDialog(dialog, manager, FleetQuoteAnalysisDialogFragment.TAG);
    }

    // 包车流程指引
    public static void showCharterProcessGuideDialog(FragmentManager manager) {
        DialogFragment dialog = CharterProcessGuideDialogFragment.newInstance();
        showDialog(dialog, manager, CharterProcessGuideDialogFragment.TAG);
    }

    // 纯销售使用知识广播
    public static void showRealTimeFunctionUseDialog(FragmentManager manager) {
        DialogFragment dialog = RealTimeFunUseDialogFragment.newInstance();
        showDialog(dialog, manager, RealTimeFunUseDialogFragment.TAG);
    }

    // 纯销售使用知识广播2
    public static void showRealTimeFunctionUseDialog2(FragmentManager manager) {
        DialogFragment dialog = RealTimeFunUseDialogFragment2.newInstance();
        showDialog(dialog, manager, RealTimeFunUseDialogFragment2.TAG);
    }

    //夜间运营公告
    public static void showRealTimeNightDialog(FragmentManager manager,long endTime) {
        // endTime goes to the factory unchanged as a long.
        DialogFragment dialog = RealTimeNightDialogFragment.newInstance(endTime);
        showDialog(dialog, manager, RealTimeNightDialogFragment.TAG);
    }

    /**
     * 产品知识 实时报价点击 或 三方产品报价点击 弹出框（产品知识）
     *
     * @param projectType 项目型号类型 1 产品知识 2 三方产品知识
     */

    public static void showAutoQuotationProductKnowledgeDialog(FragmentManager manager, int projectType) {
        DialogFragment dialog = ProductKnowledgeDialogFragment.newInstance(projectType);
        showDialog(dialog, manager, ProductKnowledgeDialogFragment.TAG);
    }

    // 实时报价两种类别讲解
    public static void showRealQuotationTwoModelTypeDialog(FragmentManager manager) {
        DialogFragment dialog = RealKnowledgeDialogFragment.newInstance();
        showDialog(dialog, manager, RealKnowledgeDialogFragment.TAG);
    }

    // 假用户提示对话框
    public static void showTestUserDialog(FragmentManager manager) {
        DialogFragment dialog = TestUserDialogFragment.newInstance();
        showDialog(dialog, manager, TestUserDialogFragment.TAG);
    }

    // 首页加号点击
    public static  void showArtificialQuotationDialog(FragmentManager manager) {
        DialogFragment dialog = ArtificialQuotationDialogFragment.newInstance();
        showDialog(dialog, manager, ArtificialQuotationDialogFragment.TAG);
    }

    /**
     * 选择国家对话框
     */
    public static void showSelectCountryDialog(FragmentManager manager, AreaParams areaParams,
                                               SelectCountryFragment.CountryListener countryListener) {
        SelectCountryFragment dialog = SelectCountryFragment.newInstance(areaParams);
        // The listener is set through a setter after construction and before showDialog queues the
        // transaction, so it is in place when the fragment attaches.
        dialog.setCountryListener(countryListener);
        showDialog(dialog, manager, SelectCountryFragment.TAG);
    }

}
