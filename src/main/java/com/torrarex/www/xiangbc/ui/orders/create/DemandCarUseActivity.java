/*
 * Collects a car-use request for a range of days and submits it as a new demand. The demand params
 * from the intent are turned into one UseCarEntity per day in mUseList, and two adapters show that
 * same list: one gathers address stops per day, the other gathers free text per day. Picking a
 * template (AUTO, RELA_TIME or NOT_FILL) swaps the visible sections and sets mTemplateType, which
 * then decides what isDataValid checks and what submitData sends. Addresses are stored as
 * AreaParams in TextView tags and read back through getAreaParams. Address pickers return through
 * onActivityResult, which finds the field to update from mDatePosition and mInnerPosstion, set
 * just before each picker is launched.
 */
package com.torrarex.www.xiangbc.ui.orders.create;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torrarex.www.xiangbc.R;
import com.torrarex.www.xiangbc.adapter.TypeItemsListAdapter;
import com.torrarex.www.xiangbc.base.BaseNormalActivity;
import com.torrarex.www.xiangbc.http.XbcClient;
import com.torrarex.www.xiangbc.http.parse.EntityObserver;
import com.torrarex.www.xiangbc.manager.AreaFactory;
import com.torrarex.www.xiangbc.manager.SPHelper;
import com.torrarex.www.xiangbc.manager.UserManager;
import com.torrarex.www.xiangbc.model.entity.DemandAddResultEntity;
import com.torrarex.www.xiangbc.model.entity.FullDayUseCreateOrderType;
import com.torrarex.www.xiangbc.model.entity.FullDayUseCreateOrderTypeItem;
import com.torrarex.www.xiangbc.model.entity.UseCarEntity;
import com.torrarex.www.xiangbc.model.entity.UseCarTemplateType;
import com.torrarex.www.xiangbc.model.params.AreaParams;
import com.torrarex.www.xiangbc.model.params.NewDemandParams;
import com.torrarex.www.xiangbc.model.type.PermissionType;
import com.torrarex.www.xiangbc.tools.VmOrderHelper;
import com.torrarex.www.xiangbc.ui.ArtificialQuotationActivity;
import com.torrarex.www.xiangbc.ui.address.base.SearchPoiActivity;
import com.torrarex.www.xiangbc.ui.home.NewCityNoMotorcadesDialog;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandFailDialogFragment;
import com.torrarex.www.xiangbc.ui.orders.create.autoquotation.DemandPreviewNewActivity;
import com.torrarex.www.xiangbc.util.DensityUtils;
import com.torrarex.www.xiangbc.util.DialogUtils;
import com.torrarex.www.xiangbc.util.Dog;
import com.torrarex.www.xiangbc.util.GsonUtil;
import com.torrarex.www.xiangbc.util.JsonUtil;
import com.torrarex.www.xiangbc.util.PhoneUtil;
import com.torrarex.www.xiangbc.util.SpeechAnalysisTool;
import com.torrarex.www.xiangbc.util.StrUtils;
import com.torrarex.www.xiangbc.util.TimeUtils;
import com.torrarex.www.xiangbc.widget.CustomAlertDialog;
import com.torrarex.www.xiangbc.widget.adapter.BaseAdapter;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * Implements BegDialogFragment.OnLeaveCallback so the back-confirmation dialog opened in
 * onBackPressed can close the screen through onLeave. Back presses alone never call finish.
 */
public class DemandCarUseActivity extends BaseNormalActivity implements BegDialogFragment.OnLeaveCallback {

    //页面传递参数
    public static String EXTRA_DEMAND_PARAMS = "EXTRA_DEMAND_PARAMS";//新建需求参数
    public static String EXTRA_START_AREA = "EXTRA_START_AREA";//出发地
    public static String EXTRA_END_AREA = "EXTRA_END_AREA";//结束地
    public static String EXTRA_REAL_TIME = "EXTRA_REAL_TIME";//是否实时行程
    /**
     * Index in mUseList, and so in mRvTripDate, of the day row whose address picker is open. It is
     * written by the row click listeners, then read by onActivityResult and by getItemLastArea.
     */
    public int mDatePosition;//当前操作行的position
    /**
     * Which field in the day row is being picked: -1 means that row's stay-area field, and any
     * other value is the child index of the stop inside ll_inflate_address.
     */
    public int mInnerPosstion;//当前操作行嵌套的position

    /**
     * Used both when a tip first appears and when the same template is tapped again, which
     * restarts the countdown.
     */
    private static final int DISMISS_TEMPLATE_DELAY_TIME = 3000;//消失模板弹窗时间

    /**
     * One entry per day, shared by reference with both adapters, so a change to an entity's
     * selected flag made by one adapter is seen by validation and submission. Validation and
     * submission read row views with getChildAt(i) using the index in this list, so child i of
     * each RecyclerView must be the view for day i.
     */
    private List<UseCarEntity> mUseList = new ArrayList<>();
    /**
     * Comes from the intent. initFullDayType and fullTypeOtherChangeView dereference it without a
     * null check, and submitData fills its fields before sending it.
     */
    private NewDemandParams mDemandParams;
    /**
     * Its rows hold the per-day stop lists, stay areas and the start and end fields. Tags on those
     * views are the only place the picked addresses are kept until submitData copies them out.
     */
    RecyclerView mRvTripDate;
    NestedScrollView mScvRoot;
    Button mBtnSubmit;
    TextView mTvHint;
    TextView mTvServerHint;
    TextView mTvStartArea;
    TextView mTvEndArea;
    TextView mTvDateTrip;
    /**
     * The three template toggles. After selectTemplateType runs, exactly one of them is checked.
     */
    CheckedTextView mCtvAuto;
    CheckedTextView mCtvRealTime;
    CheckedTextView mCtvNotFill;
    /**
     * Hidden as soon as any template is selected, and also hidden at start in the real-time and
     * multi-day cases.
     */
    RelativeLayout mNotSelectLayout;
    /**
     * Section for the AUTO template.
     */
    LinearLayout mLlTypeMyself;
    /**
     * List of per-day text boxes used by the RELA_TIME template. It uses the same mUseList as
     * mRvTripDate.
     */
    RecyclerView mRvRealTimeStroke;
    /**
     * Section for the NOT_FILL template, which shows the full-day type list.
     */
    LinearLayout mLlTypeOther;
    LinearLayout mLlTemplate;

    RecyclerView mRvType;//全日用车类型
    TextView mTvSelectTemplateType;//模板类型
    TextView mTvSelectTemplateDaysType;//模板类型√：只有一天，×：多天

    /**
     * Anchor view for the template tip popup shown by showTemplateTip.
     */
    LinearLayout mLlRoot;

    private DemandAddCarUseDateAdapter mAdapter;
    private DemandAddCarUseRealTimeDateAdapter mRealTimeAdapter;

    /**
     * Start of the whole trip. It is set from the intent and then replaced by the begin-address
     * picker result. submitData reads the begin fields from this field, not from the mTvStartArea
     * tag.
     */
    public AreaParams startAreaParams;
    /**
     * End of the trip. When it is null, the screen's end field and each row's end field fall back
     * to the start area.
     */
    public AreaParams endAreaParams;
    /**
     * Its first nine characters are drawn in coral by setOrangeColorText in initView.
     */
    TextView mTvTemplateTips;
    private boolean mIsRealTime;//实时行程跳过来的
    /**
     * Stays null until a template is chosen, unless isRealTimeType preselects one. isDataValid
     * rejects submission while it is null.
     */
    private UseCarTemplateType mTemplateType = null;
    /**
     * At most one tip popup is kept. showTemplateTip dismisses and replaces it when a different
     * template is chosen.
     */
    private PopupWindow mTipPopupWindow;
    /**
     * Message code shared by the delayed auto-dismiss and the dismiss sent on scroll. mHandler
     * acts only on this value.
     */
    private static final int DISMISS_TEMPLATE_WHAT = 0x10;
    /**
     * The three picker request codes must stay distinct because onActivityResult switches on them
     * to decide which field receives the result.
     */
    private static final int REQUEST_CODE_BEGIN_ADDRESS = 0x62;
    private static final int REQUEST_CODE_END_ADDRESS = 0x64;
    private static final int REQUEST_CODE_INNER_ADRESS = 0x66;

    /**
     * Its selection drives both the hint texts, through onFullTypeSelect, and the bao_type that
     * submitData sends for templates other than AUTO and RELA_TIME.
     */
    private TypeItemsListAdapter<FullDayUseCreateOrderTypeItem> itemTypeItemsListAdapter;// 用车类型

    /**
     * Sets no real-time extra, so initEventAndData reads the default false and the screen starts
     * with the normal template choice.
     */
    public static Intent newIntent(Context context, NewDemandParams demandParams, AreaParams areaParams, AreaParams endAreaParams) {
        Intent intent = new Intent(context, DemandCarUseActivity.class);
        intent.putExtra(EXTRA_DEMAND_PARAMS, demandParams);
        intent.putExtra(EXTRA_START_AREA, areaParams);
        intent.putExtra(EXTRA_END_AREA, endAreaParams);
        return intent;
    }

    /**
     * Passing isRealTime as true makes isRealTimeType lock the screen to the RELA_TIME template.
     * It also makes the first text row take focus and request the keyboard.
     */
    public static Intent newIntent(Context context, NewDemandParams demandParams, AreaParams areaParams,
                                   AreaParams endAreaParams, boolean isRealTime) {
        Intent intent = new Intent(context, DemandCarUseActivity.class);
        intent.putExtra(EXTRA_DEMAND_PARAMS, demandParams);
        intent.putExtra(EXTRA_START_AREA, areaParams);
        intent.putExtra(EXTRA_END_AREA, endAreaParams);
        intent.putExtra(EXTRA_REAL_TIME, isRealTime);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Reads every extra before the list is built. endAreaParams may be null, and later code
        // treats null as "end equals start".
        mDemandParams = (NewDemandParams) getIntent().getSerializableExtra(EXTRA_DEMAND_PARAMS);
        startAreaParams = (AreaParams) getIntent().getSerializableExtra(EXTRA_START_AREA);
        endAreaParams = (AreaParams)getIntent().getSerializableExtra(EXTRA_END_AREA);
        mIsRealTime = getIntent().getBooleanExtra(EXTRA_REAL_TIME, false);
        // Builds mUseList with one entry for each date string returned by
        // TimeUtils.getBetweenDates for the begin and end timestamps. The title asks the user to
        // mark that day's route. If the params are missing, the list stays empty, and the toolbar
        // title and date label are left unset.
        if (mDemandParams != null) {
            List<String> betweenDays = TimeUtils.getBetweenDates(
                    TimeUtils.getYearDateFromLong(mDemandParams.getBegin_time()),
                    TimeUtils.getYearDateFromLong(mDemandParams.getEnd_time()));
            if (betweenDays.size() > 0) {
                for (int j = 0; j < betweenDays.size(); j++) {
                    UseCarEntity entity = new UseCarEntity();
                    entity.date = betweenDays.get(j);
                    entity.title = "请先标注" + TimeUtils.transtDayMonthFormat(betweenDays.get(j)) + "行程轨迹";
                    mUseList.add(entity);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item routes to onBackPressed. The method returns true for every
        // item, so no item falls through to the superclass handler.
        if(item.getItemId()== android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first so it does not cover the dialog. Leaving the screen then
        // depends on the dialog calling onLeave.
        SoftKeyBoardListener.hideKeyBoard(this,getWindow().getDecorView());
        DialogUtils.showBegDialog(getSupportFragmentManager());
    }

    @Override
    public void onLeave(View view) {
        // Called by BegDialogFragment when the user confirms leaving.
        finish();
    }

    @Override
    protected void onViewCreated() {
        // The order matters. Adapters must exist before initView and isRealTimeType toggle
        // sections. initFullDayType writes the hint texts from mDemandParams. isRealTimeType runs
        // last so its forced RELA_TIME setup wins over any earlier default. All of these read
        // mUseList, so initEventAndData must have filled it first.
        super.onViewCreated();
        initToolBar();
        initRecycleView();
        initView();
        initFullDayType();// 全日用车类型初始化
        isRealTimeType();// 实时用车类型
    }


    /**
     * 实时行程跳过来的手动记录模板
     */
    private void isRealTimeType() {
        // A real-time entry hides the template chooser and preselects RELA_TIME. Submitting then
        // takes the text path in isDataValid and submitData, without the user ever tapping a
        // template.
        if (mIsRealTime) {
            mLlTemplate.setVisibility(View.GONE);
            mTvSelectTemplateType.setVisibility(View.GONE);
            mScvRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.bgColorGrey));
            mCtvAuto.setChecked(false);
            mCtvRealTime.setChecked(true);
            mCtvNotFill.setChecked(false);
            mNotSelectLayout.setVisibility(View.GONE);
            mLlTypeMyself.setVisibility(View.GONE);
            mRvRealTimeStroke.setVisibility(View.VISIBLE);
            mLlTypeOther.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.VISIBLE);
            mTemplateType = UseCarTemplateType.RELA_TIME;
        }else{
            mLlTemplate.setVisibility(View.VISIBLE);
            // A single day offers all three templates and leaves mTemplateType null until one is
            // tapped. With several days the AUTO toggle is hidden and RELA_TIME is preselected, as
            // in the real-time case, but the template row stays visible so NOT_FILL can still be
            // chosen.
            if(mUseList.size() == 1){
                mTvSelectTemplateDaysType.setVisibility(View.GONE);
                mTvSelectTemplateType.setVisibility(View.VISIBLE);
                mCtvAuto.setVisibility(View.VISIBLE);
            }else{
                mTvSelectTemplateType.setVisibility(View.GONE);
                mCtvAuto.setVisibility(View.GONE);
                mTvSelectTemplateDaysType.setVisibility(View.VISIBLE);
                mCtvAuto.setChecked(false);
                mCtvRealTime.setChecked(true);
                mCtvNotFill.setChecked(false);
                mNotSelectLayout.setVisibility(View.GONE);
                mLlTypeMyself.setVisibility(View.GONE);
                mRvRealTimeStroke.setVisibility(View.VISIBLE);
                mLlTypeOther.setVisibility(View.GONE);
                mTemplateType = UseCarTemplateType.RELA_TIME;
                mBtnSubmit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 未使用过全日包车时显示用车指引
     */
    private void isShowGuide() {
        // The guide appears only while the shared-preference flag used_chartered_day is false or
        // absent.
        if (!SPHelper.getInstance().getBoolean("used_chartered_day", false)) {
            DialogUtils.showUseCarGuideDialog(getSupportFragmentManager());
        }
    }

    /**
     * 初始化全日用车类型
     */
    private void initFullDayType() {
        // The list items come from FullDayUseCreateOrderTypeItem.items for the TEN_HOUR type
        // value. A tap maps the item to its type, and a null item becomes null, which
        // onFullTypeSelect ignores.
        itemTypeItemsListAdapter = new TypeItemsListAdapter<>(
                FullDayUseCreateOrderTypeItem.items(FullDayUseCreateOrderType.TEN_HOUR.getType()),
                R.layout.type_item_new_full_day_use,
                (position, item) -> onFullTypeSelect(item == null ? null : item.getType()));
        mRvType.setAdapter(itemTypeItemsListAdapter);
        // Fills the hint texts for TEN_HOUR at once, so they show before any tap.
        onFullTypeSelect(FullDayUseCreateOrderType.TEN_HOUR);
    }

    private void onFullTypeSelect(FullDayUseCreateOrderType type) {
        // Only TEN_HOUR, TWO_HOUR and THREE_HOUR update the hints. Any other type, or null, leaves
        // the current texts in place.
        if (type == null) return;
        switch(type){
            case TEN_HOUR:
            case TWO_HOUR:
            case THREE_HOUR:
                fullTypeOtherChangeView(type);
                break;
            default:
                break;
        }
    }

    /**
     * 全日用车类型编辑
     */
    private void fullTypeOtherChangeView(FullDayUseCreateOrderType type) {
        // For one day, the hint shows the begin date and time, "至" (to), the end time, and then
        // the kilometre text in black. If the span is under 10, the fee line is formatted from it.
        // For example, hour 6 and a kilometre value of 100 give "含6小时100公里/天服务费、油费". Otherwise the
        // type's own service fee text is shown.
        if(mUseList.size() == 1){
            mTvHint.setText(Html.fromHtml(TimeUtils.getChineseMonthDateTimeFromLong(mDemandParams.getBegin_time())
                    + " 至 " + TimeUtils.getHHmmFromLong(mDemandParams.getEnd_time()) + " " + StrUtils.getBlackStr(type.getKilometersValue() + "公里自由行用车")));
            int hour = TimeUtils.getTimesBetween(mDemandParams.getBegin_time(),mDemandParams.getEnd_time());
            if(hour < 10){
                mTvServerHint.setText(String.format(Locale.getDefault(), "含%d小时%d公里/天服务费、油费", hour, type.getKilometersValue()));
            }else{
                mTvServerHint.setText(type.getServiceFee());
            }
        }else{
            // For several days, the hint uses full begin and end dates, a fixed 10-hours-per-day
            // phrase and the kilometre value. The fee line is always the type's service fee.
            mTvHint.setText(Html.fromHtml(TimeUtils.getChineseMonthDateTimeFromLong(mDemandParams.getBegin_time())
                    + " 至 " + TimeUtils.getChineseMonthDateTimeFromLong(mDemandParams.getEnd_time()) + " "
                    + StrUtils.getBlackStr("每天10个小时" + type.getKilometersValue() + "公里自由行用车")));
            mTvServerHint.setText(type.getServiceFee());
        }
    }

    private void initRecycleView() {
        // Both adapters wrap the same mUseList instance, so one data set feeds the stop view and
        // the text view.
        mAdapter = mAdapter = new DemandAddCarUseDateAdapter(mUseList);
        mRealTimeAdapter = new DemandAddCarUseRealTimeDateAdapter(mUseList);
        mRvTripDate.setHasFixedSize(true);
        // Turning off nested scrolling lets the outer NestedScrollView scroll the whole page, trip
        // list included.
        mRvTripDate.setNestedScrollingEnabled(false);
        mRvTripDate.setLayoutManager(new LinearLayoutManager(this));
        mRvTripDate.setAdapter(mAdapter);
        mRvRealTimeStroke.setAdapter(mRealTimeAdapter);
    }

    private void initToolBar() {
        // One day gives "<date>用车行程". Several days give "<first date>至<last date>用车行程". An empty
        // list leaves the base toolbar title untouched.
        if (mUseList.size() == 1) {
            mTvToolbarTitle.setText(TimeUtils.transtDayMonthFormat2(mUseList.get(0).date) + "用车行程");
        } else if (mUseList.size() > 1) {
            mTvToolbarTitle.setText(TimeUtils.transtDayMonthFormat2(mUseList.get(0).date)
                    + "至" + TimeUtils.transtDayMonthFormat2(mUseList.get(mUseList.size() - 1).date) + "用车行程");
        }
    }

    private void initView() {
        // The span covers indexes 0 to 9 exclusive, which is the nine-character "请选择上面一种模板" (pick
        // one of the templates above).
        setOrangeColorText(mTvTemplateTips, "请选择上面一种模板填写需求\n模板不同功能不一样哦！", 0, 9);
        if (mUseList.size() > 0) {
            mTvDateTrip.setText(TimeUtils.transtDayMonthFormat3(mUseList.get(0).date));
        }
        setAreaParams(mTvStartArea, startAreaParams);
        // With no end area the end field is tagged with the start area object. isDataValid then
        // finds an end address, and submitData sends the start as the end.
        if (endAreaParams == null) {
            setAreaParams(mTvEndArea, startAreaParams);
        } else {
            setAreaParams(mTvEndArea, endAreaParams);
        }
        // Once the page has scrolled more than 5 dp, the dismiss message is sent at once, so the
        // template tip does not stay over content that has moved.
        mScvRoot.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > DensityUtils.dpToPx(getResources(), 5)) {
                mHandler.sendEmptyMessage(DISMISS_TEMPLATE_WHAT);
            }
        });
    }

    /**
     * The tag is what getAreaParams reads back, and the text is only what the user sees. Passing
     * null clears both, so the field counts as empty during validation.
     */
    private void setAreaParams(TextView textView, AreaParams areaParams) {
        if (areaParams == null) {
            textView.setTag(null);
            textView.setText(null);
        } else {
            textView.setTag(areaParams);
            textView.setText(areaParams.getAddress());
        }
    }

    /**
     * Returns null for a missing tag or for a tag of any other type, so callers can test for null.
     */
    private AreaParams getAreaParams(TextView textView) {
        if (textView.getTag() instanceof AreaParams) {
            return (AreaParams) textView.getTag();
        } else {
            return null;
        }
    }

    private void requestPermission(PermissionType type) {
        // Uses the PermissionType's type value as the request code, which
        // onRequestPermissionsResult receives back.
        ActivityCompat.requestPermissions(this, new String[]{type.getPermission()}, type.getType());
    }

    /**
     * 获取权限成功后
     */
    protected void onPermissionGranted(PermissionType permissionType) {
        // Only RECORD_AUDIO leads to speech input. The long-click handler in the real-time adapter
        // calls this directly when the permission is already held.
        if (permissionType == PermissionType.RECORD_AUDIO) {
            initSpeech();
        }
    }

    /**
     * Text box that receives recognised speech. The long-click handler sets it before initSpeech,
     * so the result goes into the row that was pressed.
     */
    private EditText mEtStroke;

    private void initSpeech() {
        //开始震动
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Pattern {0, 500} with repeat -1 vibrates for 500 ms with no initial delay, once.
        vibrator.vibrate(new long[]{0, 500}, -1);
        //开始语音识别
        SpeechAnalysisTool speechAnalysisTool = new SpeechAnalysisTool(this);
        // Non-empty recognised text is appended to what is already typed, and the cursor moves to
        // the end. An empty result shows a toast saying the user seems not to have spoken.
        speechAnalysisTool.initSpeech(text -> {
            mEtStroke.requestFocus();
            if (!TextUtils.isEmpty(text)) {
                String resultText = mEtStroke.getText().toString() + text;
                mEtStroke.setText(resultText);
                mEtStroke.setSelection(resultText.length());
            } else {
                showToast("您似乎没有说话哦");
            }
        });
    }

    /**
     * 录音权限获取失败处理
     *
     * @param requestCode  请求权限的code
     * @param permissions  请求的权限列表
     * @param grantResults 权限是否成功获取
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionType.getTypeByCode(requestCode);
        // Only the first grant result is checked. A denial sends the user to the app's permission
        // settings, and a grant is only logged here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Dog.e("TAG", "onRequestPermissionsResult: 权限获取成功");
        } else {
            Dog.e("TAG", "onRequestPermissionsResult: 权限获取失败");
            PhoneUtil.gotoPermissionSettings(this);
        }
    }

    /**
     * Finds a starting address for the picker when the tapped stop is empty. It first finds the
     * child whose tv_address is the tapped view, then walks back towards index 0 and returns the
     * first tagged stop. For example, stops [A, empty, tapped-empty] check index 2, then 1, then 0
     * and return A. If the view is not found, only child 0 is checked. With no tagged stop, or on
     * any exception, it uses getItemLastArea.
     */
    private AreaParams getItemPreArea(LinearLayout linearLayout, TextView view) {
        if (linearLayout == null) {
            return null;
        }
        try {
            int inflatelCount = linearLayout.getChildCount();
            if (inflatelCount > 0) {
                int index = 0;
                for (int i = 0; i < inflatelCount; i++) {
                    View vi = linearLayout.getChildAt(i);
                    if (vi != null && view == vi.findViewById(R.id.tv_address)) {
                        index = i;
                        break;
                    }
                }
                for (int i = index; i >= 0; i--) {
                    View vi = linearLayout.getChildAt(i);
                    if (vi != null) {
                        TextView textView = vi.findViewById(R.id.tv_address);
                        if (textView != null) {
                            AreaParams params = getAreaParams(textView);
                            if(params != null){
                                return params;
                            }
                        }
                    }
                }
            }
            return getItemLastArea();
        } catch (Exception e) {
            e.printStackTrace();
            return getItemLastArea();
        }
    }

    /**
     * Returns the last tagged stop in the layout, scanning from the end. The first index equals
     * the child count, for which ViewGroup.getChildAt returns null and the loop moves on. The
     * stay-area click uses it to suggest the day's final stop, falling back to getItemLastArea.
     */
    private AreaParams getItemPreArea(LinearLayout linearLayout) {
        if (linearLayout == null) {
            return null;
        }
        try {
            int inflatelCount = linearLayout.getChildCount();
            if (inflatelCount > 0) {
                for (int i = inflatelCount; i >= 0; i--) {
                    View vi = linearLayout.getChildAt(i);
                    if (vi != null) {
                        TextView textView = vi.findViewById(R.id.tv_address);
                        if (textView != null) {
                            AreaParams params = getAreaParams(textView);
                            if(params != null){
                                return params;
                            }
                        }
                    }
                }
            }
            return getItemLastArea();
        } catch (Exception e) {
            e.printStackTrace();
            return getItemLastArea();
        }
    }

    /**
     * Looks at earlier days, from mDatePosition - 1 down to 0. In each, the stay area is checked
     * first, then that day's stops from last to first. The first tagged address wins. For example,
     * mDatePosition 2 checks day 1's stay area and stops, then day 0's. If no row has one, or
     * mDatePosition is 0, the start-field tag is returned. A missing row view or an exception
     * returns null.
     */
    private AreaParams getItemLastArea() {
        try {
            AreaParams lastAreaParams = null;
            for (int i = mDatePosition - 1; i >= 0; i--) {
                View item = mRvTripDate.getChildAt(i);
                if (item == null) {
                    return null;
                }
                AreaParams areaParams = getAreaParams(item.findViewById(R.id.tv_stay_area));
                if(areaParams != null){
                    return areaParams;
                }
                View linearLayout = item.findViewById(R.id.ll_inflate_address);
                if (linearLayout instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) linearLayout;
                    int inflatelCount = layout.getChildCount();
                    for (int j = inflatelCount; j >= 0; j--) {
                        View vi = layout.getChildAt(j);
                        if (vi != null) {
                            TextView textView = vi.findViewById(R.id.tv_address);
                            if (textView != null) {
                                AreaParams params = getAreaParams(textView);
                                if(params != null){
                                    lastAreaParams = params;
                                    break;
                                }
                            }
                        }
                    }
                    // Stops scanning earlier days once one day has yielded a stop.
                    if(lastAreaParams != null){
                        break;
                    }
                }
            }
            return lastAreaParams == null ? getAreaParams(mTvStartArea) : lastAreaParams;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers come back without RESULT_OK and change nothing. The logged message in
        // each branch reads "departure pick callback failed".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BEGIN_ADDRESS://出发地选择
                    startAreaParams = SearchPoiActivity.getResultParams(data);
                    if (startAreaParams == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                    } else {
                        // Both the page-level start field and the first row's start field are
                        // updated, since the first row is where the start section is shown.
                        setAreaParams(mTvStartArea, startAreaParams);
                        View item = mRvTripDate.getChildAt(0);
                        if (item != null) {
                            setAreaParams(item.findViewById(R.id.tv_start_area), startAreaParams);
                        }
                    }
                    break;
                case REQUEST_CODE_END_ADDRESS:
                    endAreaParams = SearchPoiActivity.getResultParams(data);
                    if (endAreaParams == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                    } else {
                        // The end also goes to the last day row, whose end section is the only one
                        // made visible.
                        setAreaParams(mTvEndArea, endAreaParams);
                        View item = mRvTripDate.getChildAt(mUseList.size() - 1);
                        if (item != null) {
                            setAreaParams(item.findViewById(R.id.tv_end_area), endAreaParams);
                        }
                    }
                    break;
                case REQUEST_CODE_INNER_ADRESS:
                    AreaParams areaParams = SearchPoiActivity.getResultParams(data);
                    if (areaParams == null) {
                        Dog.e(getClass().getSimpleName(), "onActivityResult: 出发地选择回调失败");
                    } else {
                        // The target row comes from mDatePosition. mInnerPosstion -1 selects the
                        // stay-area field, and any other value selects the stop at that child
                        // index. A row view that is not present is skipped without error.
                        View item = mRvTripDate.getChildAt(mDatePosition);
                        if (mInnerPosstion == -1) {
                            if (item != null) {
                                TextView textView = item.findViewById(R.id.tv_stay_area);
                                setAreaParams(textView, areaParams);
                            }
                        } else {
                            if (item != null) {
                                View vi = ((LinearLayout) item.findViewById(R.id.ll_inflate_address)).getChildAt(mInnerPosstion);
                                if (vi != null) {
                                    TextView view = vi.findViewById(R.id.tv_address);
                                    setAreaParams(view, areaParams);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * indexOfChild gives the stop's current position, so deleting still hits the right child after
     * earlier deletions have shifted the list. The remaining stops are then renumbered.
     */
    private void deleteInfalte(LinearLayout linearLayout, LinearLayout currLl, int position) {
        if (linearLayout.indexOfChild(currLl) < getInflatelCount(linearLayout)) {
            linearLayout.removeViewAt(linearLayout.indexOfChild(currLl));
        }
        refreshTextForPosition(linearLayout, position);
    }

    /**
     * Relabels every remaining stop from 1 in child order, with the label "目的地n：" and the hint
     * "请输入您的目的地n". For example, deleting the second of three stops turns the old third into
     * "目的地2". The counter j always equals i.
     */
    private void refreshTextForPosition(LinearLayout linearLayout, int position) {
        try {
            int count = getInflatelCount(linearLayout);
            int j = 0;
            for (int i = 0; i < count; i++, j++) {
                View vi = ((LinearLayout) linearLayout).getChildAt(i);
                if (vi != null) {
                    TextView passTv = vi.findViewById(R.id.tv_pass_address);
                    if (passTv != null) {
                        passTv.setText(String.format(Locale.getDefault(), "目的地%d：", j + 1));
                    }
                    TextView textView = vi.findViewById(R.id.tv_address);
                    if (textView != null) {
                        textView.setHint(String.format(Locale.getDefault(), "请输入您的目的地%d", j + 1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts every child of the layout, and the stop labels are numbered from this count.
     */
    private int getInflatelCount(LinearLayout linearLayout) {
        return linearLayout.getChildCount();
    }

    /**
     * 选择不同模板，流程、填写字段不一样，通过弹窗指引一下
     *
     * @param templateType
     */
    private void showTemplateTip(UseCarTemplateType templateType) {
        // mTemplateType still holds the previous selection here, because selectTemplateType
        // updates it only after this call. Tapping the template that is already showing a tip just
        // restarts the 3-second timer. A different template dismisses the old popup and builds a
        // new one.
        boolean isMulti = mUseList.size() > 1;
        if (mTipPopupWindow != null && mTipPopupWindow.isShowing()) {
            if (mTemplateType == templateType) {
                mHandler.removeMessages(DISMISS_TEMPLATE_WHAT);
                mHandler.sendEmptyMessageDelayed(DISMISS_TEMPLATE_WHAT, DISMISS_TEMPLATE_DELAY_TIME);
                return;
            } else {
                mTipPopupWindow.dismiss();
            }
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_use_car_template_popup, null, false);
        ImageView imageView = popupView.findViewById(R.id.iv_show_slogan);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Vertical offset from the top of mLlRoot: 37 dp for several days and 72 dp for one day.
        // RELA_TIME on a single day overrides it to 45 dp. The image is aligned left for AUTO,
        // centred for RELA_TIME and right for NOT_FILL.
        int topDistance = DensityUtils.dpToPx(getResources(), isMulti?37:72);
        switch (templateType) {

            case AUTO:
                imageView.setImageResource(R.drawable.bg_tip_automatic_inquiry);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case RELA_TIME:
                if (!isMulti) {
                    topDistance = DensityUtils.dpToPx(getResources(), 45);
                }
                imageView.setImageResource(isMulti ? R.drawable.bg_tip_real_time_quotation_days : R.drawable.bg_tip_real_time_quotation);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case NOT_FILL:
                imageView.setImageResource(isMulti ? R.drawable.bg_tip_not_fill_in_days :R.drawable.bg_tip_not_fill_in);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            default:
                break;
        }
        // Full-width, content-height popup created with focusable set to false.
        mTipPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mTipPopupWindow.setAnimationStyle(R.style.UseCarTemplateTipStyle);
        mTipPopupWindow.showAtLocation(mLlRoot, Gravity.TOP, 0, topDistance);
        // Removing any pending dismiss first stops an older timer from closing this popup before
        // its own 3 seconds are up.
        mHandler.removeMessages(DISMISS_TEMPLATE_WHAT);
        mHandler.sendEmptyMessageDelayed(DISMISS_TEMPLATE_WHAT, DISMISS_TEMPLATE_DELAY_TIME);
    }

    /**
     * Created during construction, so it runs on the looper of the thread that built the activity.
     * Only the dismiss code is acted on, and returning false leaves the message to the Handler's
     * default handling.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == DISMISS_TEMPLATE_WHAT) {
                if (mTipPopupWindow != null && mTipPopupWindow.isShowing()) {
                    mTipPopupWindow.dismiss();
                }
            }
            return false;
        }
    });

    /**
     * 橙色文字
     *
     * @param textView 显示文字的view
     * @param str      需要显示的文字
     * @param start    起始index
     * @param index    截止index
     */
    private void setOrangeColorText(TextView textView, String str, int start, int index) {
        SpannableString ss = new SpannableString(str);
        // The span covers start inclusive to index exclusive. Wrapping it in a SpannedString keeps
        // the styled copy from being changed through the SpannableString.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.coral)), start, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(new SpannedString(ss));
    }

    /**
     * Hides the keyboard and scrolls to the top before the tip popup appears. The
     * template-specific section becomes visible and the other two are hidden. The submit button is
     * shown and mTemplateType is recorded only after the tip logic has compared the old and new
     * templates.
     */
    private void selectTemplateType(UseCarTemplateType templateType) {
        SoftKeyBoardListener.hideSoftKeyboard(this);
        mScvRoot.scrollTo(0, 0);
        mScvRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.bgColorGrey));
        switch (templateType) {
            case AUTO:
                showTemplateTip(templateType);
                mCtvAuto.setChecked(true);
                mCtvRealTime.setChecked(false);
                mCtvNotFill.setChecked(false);
                mNotSelectLayout.setVisibility(View.GONE);
                mLlTypeMyself.setVisibility(View.VISIBLE);
                mRvRealTimeStroke.setVisibility(View.GONE);
                mLlTypeOther.setVisibility(View.GONE);
                break;
            case RELA_TIME:
                showTemplateTip(templateType);
                mCtvAuto.setChecked(false);
                mCtvRealTime.setChecked(true);
                mCtvNotFill.setChecked(false);
                mNotSelectLayout.setVisibility(View.GONE);
                mLlTypeMyself.setVisibility(View.GONE);
                mRvRealTimeStroke.setVisibility(View.VISIBLE);
                mLlTypeOther.setVisibility(View.GONE);
                break;
            case NOT_FILL:
                showTemplateTip(templateType);
                mCtvAuto.setChecked(false);
                mCtvRealTime.setChecked(false);
                mCtvNotFill.setChecked(true);
                mNotSelectLayout.setVisibility(View.GONE);
                mLlTypeMyself.setVisibility(View.GONE);
                mRvRealTimeStroke.setVisibility(View.GONE);
                mLlTypeOther.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        mBtnSubmit.setVisibility(View.VISIBLE);
        mTemplateType = templateType;
    }

    /**
     * Dispatches taps on template toggles, submit and the page-level address rows. Submit
     * validates first. It posts the demand only when AreaFactory reports the start area's city as
     * a feature city, given whether the user is abroad. Otherwise it shows the no-fleet dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_auto:
                selectTemplateType(UseCarTemplateType.AUTO);
                break;
            case R.id.tv_real_time:
                selectTemplateType(UseCarTemplateType.RELA_TIME);
                break;
            case R.id.tv_not_fill:
                selectTemplateType(UseCarTemplateType.NOT_FILL);
                break;
            case R.id.btn_submit:
                if (!isDataValid()) {
                    return;
                }

                AreaParams mStartAreaParams = getAreaParams(mTvStartArea);
                if (AreaFactory.getInstance().isCityFeature(mStartAreaParams, UserManager.isAbroad())) {
                    submitData();
                } else {
                    orderPublishToScheduler(mStartAreaParams, mDemandParams.getPepole_num(), UserManager.getUserPhone());
                }
                break;
            case R.id.ll_start_address:
                // Opens the picker seeded with the currently tagged start address. The result
                // comes back under REQUEST_CODE_BEGIN_ADDRESS.
                startActivityForResult(SearchPoiActivity.newIntent(this, getAreaParams(mTvStartArea), 3),
                        REQUEST_CODE_BEGIN_ADDRESS);
                break;
            case R.id.ll_end_address:
                startActivityForResult(SearchPoiActivity.newIntent(this, getAreaParams(mTvEndArea), 3),
                        REQUEST_CODE_END_ADDRESS);
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // bao_type stays 1 for a null template, AUTO and RELA_TIME, and NOT_FILL takes the
        // selected full-day type value. demand_type_tmp is 3 for null, AUTO and NOT_FILL, and 0
        // for RELA_TIME. For example, NOT_FILL with TWO_HOUR selected sends TWO_HOUR's type value
        // and 3.
        int bao_type = 1;
        if(mTemplateType != null && mTemplateType != UseCarTemplateType.AUTO && mTemplateType != UseCarTemplateType.RELA_TIME){
            bao_type = getFullDayType().getType();
        }
        mDemandParams.setDemand_type_tmp(mTemplateType == null || mTemplateType == UseCarTemplateType.AUTO
                    || mTemplateType == UseCarTemplateType.NOT_FILL ? 3 : 0);
        //全日包车
        mDemandParams.setBaoche_type(bao_type);
        // Builds fresh entities so the adapter's entities are not changed. For each selected day
        // it collects the stops in child order, then the stay area unless it is the last day.
        // Unselected days keep title, date and selected only.
        if (mTemplateType == UseCarTemplateType.AUTO) {
            //多日行程填写
            List<UseCarEntity> mSelectUseCars = new ArrayList<>();
            for (int i = 0; i < mUseList.size(); i++) {
                UseCarEntity useCarEntity = new UseCarEntity();
                useCarEntity.title = mUseList.get(i).title;
                useCarEntity.date = mUseList.get(i).date;
                useCarEntity.selected = mUseList.get(i).selected;
                if (useCarEntity.selected) {
                    //行程数据
                    List<AreaParams> params = new ArrayList<>();
                    View item = mRvTripDate.getChildAt(i);
                    if (item != null) {
                        LinearLayout linearLayout = item.findViewById(R.id.ll_inflate_address);
                        if (getInflatelCount(linearLayout) > 0) {
                            for (int j = 0; j < getInflatelCount(linearLayout); j++) {
                                View vi = linearLayout.getChildAt(j);
                                if (vi != null) {
                                    TextView textView = vi.findViewById(R.id.tv_address);
                                    params.add(getAreaParams(textView));
                                }
                            }
                        }
                        if (i != mUseList.size() - 1) {
                            TextView textView = item.findViewById(R.id.tv_stay_area);
                            params.add(getAreaParams(textView));
                        }
                    }
                    useCarEntity.values = params;
                }
                mSelectUseCars.add(useCarEntity);
            }
            // midway_list is serialised before the start and end are inserted, so it holds only
            // the in-between points. For example, day 0 stops [A] with stay S and day 1 stops [B]
            // give [[A,S],[B]], and trip_list then gets [[Start,A,S],[B,End]].
            mDemandParams.setMidway_list(GsonUtil.toJson(mSelectUseCars));
            if(mSelectUseCars.size() > 0 ) {
                // The start is prepended to the first day's values and the end appended to the
                // last day's values. This uses the same list objects, so trip_list serialised
                // afterwards includes them.
                mSelectUseCars.get(0).values.add(0, getAreaParams(mTvStartArea));
                mSelectUseCars.get(mSelectUseCars.size() - 1).values.add(getAreaParams(mTvEndArea));
            }
            // The start comes from the field, which onActivityResult keeps in step with the
            // mTvStartArea tag. The end comes from the mTvEndArea tag.
            AreaParams mEndAreaParams = getAreaParams(mTvEndArea);
            mDemandParams.setBegin_location(startAreaParams.getLocation());
            mDemandParams.setBegin_address(startAreaParams.getAddress());
            mDemandParams.setStart_city_id(startAreaParams.getCityId());
            mDemandParams.setStart_province_id(startAreaParams.getProvinceId());
            mDemandParams.setStart_area_id(startAreaParams.getCountyId());
            mDemandParams.setTrip_list(GsonUtil.toJson(mSelectUseCars));
            mDemandParams.setEnd_location(mEndAreaParams.getLocation());
            mDemandParams.setEnd_address(mEndAreaParams.getAddress());
            mDemandParams.setEnd_city_id(mEndAreaParams.getCityId());
            mDemandParams.setEnd_province_id(mEndAreaParams.getProvinceId());
            mDemandParams.setEnd_area_id(mEndAreaParams.getCountyId());
        } else if (mTemplateType == UseCarTemplateType.RELA_TIME) {
            //如果是实时行程跳过来，需要把文本内容发给后台
            ArrayMap<String, String> map = new ArrayMap<>();
            for (int i = 0; i < mUseList.size(); i++) {
                if (mUseList.get(i).selected) {
                    View view = mRvRealTimeStroke.getChildAt(i);
                    if (view != null) {
                        EditText et = view.findViewById(R.id.et_stroke);
                        String result = et.getText().toString();
                        String date = mUseList.get(i).getDate();
                        map.put(date, result);
                    }
                }
            }
            String useTripJson = JsonUtil.toJson(map);
            mDemandParams.setUse_trip(useTripJson);
        }
        // For users abroad with no begin location, a location built from "0" and "0" is filled in
        // before sending.
        if (UserManager.isAbroad()) {
            if (TextUtils.isEmpty(mDemandParams.getBegin_location())) {
                mDemandParams.setBegin_location(VmOrderHelper.toLocation("0", "0"));
            }
        }

        // The loading state opened here is closed in onFinished. On success with a result the
        // screen finishes and opens the preview for the returned gid and the same demand_type_tmp.
        // A null result or a failure shows the fail dialog with the server description.
        showLoading();
        XbcClient.newDemandAdd(mDemandParams, new EntityObserver<DemandAddResultEntity>() {
            @Override
            protected void onGot(DemandAddResultEntity resultEntity, String desc, int code) {
                if (resultEntity != null) {
                    finish();
                    startActivity(DemandPreviewNewActivity.newIntent(DemandCarUseActivity.this,
                            resultEntity.gid, mDemandParams.getDemand_type_tmp()));
                } else {
                    showDemandFail(desc);
                }
            }

            @Override
            protected void onFailed(String desc) {
                super.onFailed(desc);
                showDemandFail(desc);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                dismissLoading();
            }
        });
    }

    /**
     * 该城市暂无车
     */
    private void orderPublishToScheduler(AreaParams params, int num, String phone) {
        DialogUtils.showCityNoMotorcadesDialog(getSupportFragmentManager(), new NewCityNoMotorcadesDialog.OnDialogClickListener() {
            @Override
            public void sure() {
                startActivity(ArtificialQuotationActivity.newIntent(DemandCarUseActivity.this));
            }
        });
    }

    /**
     * Plain notice titled "温馨提示" (a friendly reminder) whose single "确定" button has no listener,
     * so tapping it only closes the dialog.
     */
    protected void showHintDialog(String msg) {
        new CustomAlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setNeutralButton("确定", null).create().show();
    }

    /**
     * 显示需求发布失败页面
     *
     * @param msg
     */
    private void showDemandFail(String msg) {
        // Shows the publish-failure dialog fragment with the server message.
        DemandFailDialogFragment.newInstance(msg)
                .show(getSupportFragmentManager(), "DemandFailDialogFragment");
    }

    /**
     * 获取全日类型
     * @return 全日类型
     */
    @Nonnull
    private FullDayUseCreateOrderType getFullDayType() {
        // Falls back to TEN_HOUR when the adapter is not built yet or nothing is selected, so the
        // result is never null.
        if (itemTypeItemsListAdapter == null ||
                itemTypeItemsListAdapter.getSelectedFirstItem() == null) {
            return FullDayUseCreateOrderType.TEN_HOUR;
        } else {
            return itemTypeItemsListAdapter.getSelectedFirstItem().getType();
        }
    }

    /**
     * Stops at the first failed check and shows a toast for it. A null template fails at once.
     * AUTO needs start and end, every stop of each selected day filled, and a stay area on each
     * selected day except the last. RELA_TIME needs start, end and non-empty text for each
     * selected day. NOT_FILL passes once a template is set. Day rows whose view is not present are
     * skipped.
     */
    private boolean isDataValid() {
        boolean isValid = true;
        if (mTemplateType == null) {
            isValid = false;
            showToast("请先选择模板");
        } else if (mTemplateType == UseCarTemplateType.AUTO) {
            if (getAreaParams(mTvStartArea) == null) {
                isValid = false;
                showToast("请先选择出发地");
            } else if (getAreaParams(mTvEndArea) == null) {
                isValid = false;
                showToast("请先选择结束地");
            } else {
                for (int i = 0; i < mUseList.size(); i++) {
                    if (mUseList.get(i).selected) {
                        View view = mRvTripDate.getChildAt(i);
                        if (view != null) {
                            LinearLayout linearLayout = view.findViewById(R.id.ll_inflate_address);
                            if (getInflatelCount(linearLayout) > 0) {
                                for (int j = 0; j < getInflatelCount(linearLayout); j++) {
                                    View vi = linearLayout.getChildAt(j);
                                    if (vi != null) {
                                        TextView textView = vi.findViewById(R.id.tv_address);
                                        if (getAreaParams(textView) == null) {
                                            isValid = false;
                                            showToast("请先填写完整" + mUseList.get(i).getDate() + "行程");
                                            // This break leaves only the stop loop. The false
                                            // isValid then skips the stay-area check and breaks
                                            // the day loop further down.
                                            break;
                                        }
                                    }
                                }
                            }
                            if (isValid && i != mUseList.size() - 1) {
                                TextView textView = view.findViewById(R.id.tv_stay_area);
                                if (getAreaParams(textView) == null) {
                                    isValid = false;
                                    showToast("请先填写完整" + mUseList.get(i).getDate() + "行程");
                                }
                            }
                            if (!isValid) {
                                break;
                            }
                        }
                    }
                }
            }
        } else if (mTemplateType == UseCarTemplateType.RELA_TIME) {
            if (getAreaParams(mTvStartArea) == null) {
                isValid = false;
                showToast("请先选择出发地");
            } else if (getAreaParams(mTvEndArea) == null) {
                isValid = false;
                showToast("请先选择结束地");
            } else {
                for (int i = 0; i < mUseList.size(); i++) {
                    if (mUseList.get(i).selected) {
                        View view = mRvRealTimeStroke.getChildAt(i);
                        if (view != null) {
                            EditText et = view.findViewById(R.id.et_stroke);
                            if (TextUtils.isEmpty(et.getText().toString())) {
                                isValid = false;
                                showToast("请先填写完整" + mUseList.get(i).getDate() + "行程");
                                break;
                            }
                        }
                    }
                }
            }
        }
        return isValid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_caruse;
    }

    /**
     * 多天行程适配器
     */
    public class DemandAddCarUseDateAdapter extends BaseAdapter<UseCarEntity, BaseViewHolder> {

        /**
         * Binds each day to item_new_use_car. As an inner class it reads and writes the activity's
         * area fields, mDatePosition and mInnerPosstion directly.
         */
        public DemandAddCarUseDateAdapter(List<UseCarEntity> datas) {
            super(R.layout.item_new_use_car, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, final UseCarEntity bean) {
            // Each bind refills the start and end fields from the activity fields, shows the date
            // header on every row but the first, and builds the stop rows from the entity's saved
            // values or from defaults.
            helper.setText(R.id.tv_date_trip, TimeUtils.transtDayMonthFormat3(bean.date));

            RelativeLayout mRlTripDate = helper.getView(R.id.rl_trip_date);
            LinearLayout mLlAddresses = helper.getView(R.id.ll_addresses);
            LinearLayout mLlStartAddress = helper.getView(R.id.ll_start_address);
            TextView mTvStartArea = helper.getView(R.id.tv_start_area);
            LinearLayout mLlEndAddress = helper.getView(R.id.ll_end_address);
            LinearLayout mTvEndTipsLayout = helper.getView(R.id.end_tips_layout);
            Button btnIKnow = helper.getView(R.id.btn_iknow);
            TextView mTvEndArea = helper.getView(R.id.tv_end_area);
            CheckedTextView mCtvUseCar = helper.getView(R.id.ct_use_car);
            LinearLayout mLlInflateAddress = helper.getView(R.id.ll_inflate_address);
            LinearLayout mLlStayAddress = helper.getView(R.id.ll_stay_address);
            TextView tvStayArea = helper.getView(R.id.tv_stay_area);
            TextView mIvAddAddress = helper.getView(R.id.iv_add_address);

            // Every row gets the start and end tags, but only the first row shows its start
            // section and only the last row shows its end section.
            setAreaParams(mTvStartArea, startAreaParams);
            if (endAreaParams == null) {
                setAreaParams(mTvEndArea, startAreaParams);
            } else {
                setAreaParams(mTvEndArea, endAreaParams);
            }

            mTvStartArea.setOnClickListener(v -> startActivityForResult(SearchPoiActivity.newIntent(DemandCarUseActivity.this,
                    getAreaParams(mTvStartArea), 3), REQUEST_CODE_BEGIN_ADDRESS));

            mTvEndArea.setOnClickListener(v -> startActivityForResult(SearchPoiActivity.newIntent(DemandCarUseActivity.this,
                    getAreaParams(mTvEndArea), 3), REQUEST_CODE_END_ADDRESS));

            if (helper.getAdapterPosition() == 0) {
                mRlTripDate.setVisibility(View.GONE);
            } else {
                mRlTripDate.setVisibility(View.VISIBLE);
            }
            // Rebuilds saved values: the last value fills the stay area unless this is the last
            // day, and the other values become stops. With several days, only j == 0 gets a delete
            // button, and never on the last day. A single day puts a delete button on every stop
            // except the first.
            if (bean.values != null && bean.values.size() > 0) {
                for (int j = 0; j < bean.values.size(); j++) {
                    if (j == bean.values.size() - 1 && helper.getAdapterPosition() != mData.size() - 1) {
                        setAreaParams(tvStayArea, bean.values.get(j));
                    } else {
                        if (mData.size() != 1) {
                            inflateTripData(mLlInflateAddress, bean.values.get(j), helper.getAdapterPosition(),
                                    helper.getAdapterPosition() == mData.size() - 1 ? false : (j == 0));
                        } else {
                            inflateTripData(mLlInflateAddress, bean.values.get(j), helper.getAdapterPosition(),
                                    j != 0);
                        }
                    }
                }
            } else {
                // Default stops when nothing is saved. With several days, a non-last day gets one
                // removable stop and the last day gets one fixed stop, and a single day gets one
                // fixed stop. Row 0 then adds a second removable stop. For example, three days
                // give row 0 two removable stops, row 1 one removable stop and row 2 one fixed
                // stop.
                if (mData.size() != 1) {
                    inflateTrip(mLlInflateAddress, helper.getAdapterPosition(), helper.getAdapterPosition() == mData.size() - 1 ? false : true);
                } else {
                    inflateTrip(mLlInflateAddress, helper.getAdapterPosition(), false);
                }
                if (helper.getAdapterPosition() == 0) {
                    inflateTrip(mLlInflateAddress, helper.getAdapterPosition(), true);
                }
            }
            // Records this day with inner index -1 so the result lands in the stay area. An empty
            // stay area seeds the picker with the day's last stop, earlier days or the start, and
            // passes isSelfAreaExist as false.
            tvStayArea.setOnClickListener(v -> {
                mDatePosition = helper.getAdapterPosition();
                mInnerPosstion = -1;
                AreaParams areaParams = getAreaParams(tvStayArea);
                boolean isSelfAreaExist = true;
                if (areaParams == null) {
                    areaParams = getItemPreArea(mLlInflateAddress);
                    isSelfAreaExist = false;
                }
                startActivityForResult(SearchPoiActivity.newIntent(DemandCarUseActivity.this,
                        areaParams, 3, isSelfAreaExist), REQUEST_CODE_INNER_ADRESS);
            });
            // The start section shows only on row 0. On the last row the end section and its tip
            // show and the stay area is hidden. A single day's only row is both first and last.
            mLlStartAddress.setVisibility(View.GONE);
            mLlEndAddress.setVisibility(View.GONE);
            mTvEndTipsLayout.setVisibility(View.GONE);
            if (helper.getAdapterPosition() == 0) {
                mLlStartAddress.setVisibility(View.VISIBLE);
            }
            if (helper.getAdapterPosition() == mData.size() - 1) {
                mLlStayAddress.setVisibility(View.GONE);
                mLlEndAddress.setVisibility(View.VISIBLE);
                mTvEndTipsLayout.setVisibility(View.VISIBLE);
            }
            // With several days the use-car toggle appears on every day but the last. With one day
            // its visibility is left as the layout sets it.
            if (mData.size() > 1) {
                if (helper.getAdapterPosition() == mData.size() - 1) {
                    mCtvUseCar.setVisibility(View.GONE);
                } else {
                    mCtvUseCar.setVisibility(View.VISIBLE);
                }
            }
            // Toggling writes the selected flag onto the shared entity, which validation and
            // submission read. Turning a day off shows a notice that the base service fee still
            // applies and hides that day's address inputs.
            mCtvUseCar.setOnClickListener(v -> {
                mCtvUseCar.toggle();
                bean.selected = mCtvUseCar.isChecked();
                if (mCtvUseCar.isChecked()) {
                    mCtvUseCar.setText("当天用车");
                    mLlAddresses.setVisibility(View.VISIBLE);
                } else {
                    showHintDialog("当天不用车也会产生基础服费用哦！非长途包车建议拆分成两个订单下单，费用更节省！");
                    mCtvUseCar.setText("当天不用车");
                    mLlAddresses.setVisibility(View.GONE);
                }
            });
            mIvAddAddress.setOnClickListener(v -> inflateTrip(mLlInflateAddress, helper.getAdapterPosition(), true));
            btnIKnow.setOnClickListener(v -> mTvEndTipsLayout.setVisibility(View.GONE));
        }

        /**
         * @param linearLayout 父view
         * @param flag         是否有删除按钮
         */
        private void inflateTrip(LinearLayout linearLayout, int position, boolean flag) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.inflate_use_car, linearLayout, false);
            LinearLayout currLl = v.findViewById(R.id.ll_root);
            TextView textView = v.findViewById(R.id.tv_address);
            ImageView ivRemove = v.findViewById(R.id.iv_remove_adress);
            TextView tvPassAddress = v.findViewById(R.id.tv_pass_address);
            tvPassAddress.setText("目的地" + (getInflatelCount(linearLayout) + 1) + "：");
            textView.setHint("请输入您的目的地" + (getInflatelCount(linearLayout) + 1));
            if (flag) {
                ivRemove.setVisibility(View.VISIBLE);
                ivRemove.setOnClickListener(v1 ->
                        //删除自己
                        deleteInfalte(linearLayout, currLl, position));
            } else {
                ivRemove.setVisibility(View.GONE);
            }
            textView.setOnClickListener(v1 -> {
                // The index is read at tap time, so it stays correct after earlier stops have been
                // deleted.
                mInnerPosstion = linearLayout.indexOfChild(currLl);
                mDatePosition = position;
                AreaParams areaParams = getAreaParams(textView);
                boolean isSelfAreaExist = true;
                if (areaParams == null) {
                    areaParams = getItemPreArea(linearLayout, (TextView) v1);
                    isSelfAreaExist = false;
                }
                startActivityForResult(SearchPoiActivity.newIntent(DemandCarUseActivity.this,
                        areaParams, 3, isSelfAreaExist), REQUEST_CODE_INNER_ADRESS);
            });
            // Adds the ll_root view found inside the inflated layout, not the inflated root
            // itself.
            linearLayout.addView(currLl);
        }

        /**
         * @param linearLayout 父view
         * @param flag         是否有删除按钮
         */
        private void inflateTripData(LinearLayout linearLayout, AreaParams areaParams,
                                     int position, boolean flag) {
            if (areaParams == null) {
                return;
            }
            View v = LayoutInflater.from(mContext).inflate(R.layout.inflate_use_car, linearLayout, false);
            LinearLayout currLl = v.findViewById(R.id.ll_root);
            TextView textView = v.findViewById(R.id.tv_address);
            TextView tvPassAddress = v.findViewById(R.id.tv_pass_address);
            tvPassAddress.setText("目的地" + (getInflatelCount(linearLayout) + 1) + "：");
            textView.setHint("请输入您的目的地" + (getInflatelCount(linearLayout) + 1));
            setAreaParams(textView, areaParams);
            ImageView ivRemove = v.findViewById(R.id.iv_remove_adress);
            if (flag) {
                ivRemove.setVisibility(View.VISIBLE);
                ivRemove.setOnClickListener(v1 ->
                        //删除自己
                        deleteInfalte(linearLayout, currLl, position));
            } else {
                ivRemove.setVisibility(View.GONE);
            }
            textView.setOnClickListener(v1 -> {
                mInnerPosstion = linearLayout.indexOfChild(currLl);
                mDatePosition = position;
                startActivityForResult(SearchPoiActivity.newIntent(DemandCarUseActivity.this,
                        getAreaParams(textView), 3), REQUEST_CODE_INNER_ADRESS);
            });
            linearLayout.addView(currLl);
        }
    }

    /**
     * 实时行程填写适配器
     */
    public class DemandAddCarUseRealTimeDateAdapter extends BaseAdapter<UseCarEntity, BaseViewHolder> {

        /**
         * Binds each day to item_real_time_use_car, which holds a text box and a hold-to-talk
         * button.
         */
        public DemandAddCarUseRealTimeDateAdapter(List<UseCarEntity> datas) {
            super(R.layout.item_real_time_use_car, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, final UseCarEntity bean) {
            helper.setText(R.id.tv_date_trip, TimeUtils.transtDayMonthFormat3(bean.date));
            EditText et = helper.getView(R.id.et_stroke);
            // Only the first row of a real-time trip takes focus. The keyboard is requested 300 ms
            // later on the UI thread.
            if (mIsRealTime && helper.getAdapterPosition() == 0) {
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                et.findFocus();
                et.postDelayed(() -> SoftKeyBoardListener.showSoftKeyboard(DemandCarUseActivity.this, et), 300);
            }
            ImageButton mIbRecord = helper.getView(R.id.ib_record);
            // Only afterTextChanged acts: empty text shows the talk icon and non-empty text shows
            // the continue-talking icon.
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mIbRecord.setImageResource(TextUtils.isEmpty(s.toString())?R.drawable.btn_bg_pressed_talk:R.drawable.btn_bg_carry_on_talk);
                }
            });
            // The saved text is set after the watcher is attached, so the icon matches the
            // restored text.
            et.setText(bean.getUse_trip());
            // Remembers this row's text box as the speech target. On API 23 and above without the
            // record permission, a consent dialog opens first. Agreeing either sends the user to
            // settings, when the system says to show a rationale, or asks for the permission. If
            // the permission is already held, speech starts at once. Returning false leaves the
            // long click unconsumed.
            mIbRecord.setOnLongClickListener(v -> {
                mEtStroke = et;
                PermissionType permissionType = PermissionType.RECORD_AUDIO;
                int isPermissionMethod = ContextCompat.
                        checkSelfPermission(DemandCarUseActivity.this, permissionType.getPermission());
                if (Build.VERSION.SDK_INT >= 23 && isPermissionMethod != PackageManager.PERMISSION_GRANTED) {
                    //没有授权
                    DialogUtils.showTitleDialog(DemandCarUseActivity.this, "提示",
                            String.format(Locale.getDefault(),"享包车需要获取%s权限，用于录制音频，是否同意？",permissionType.getDes()), "同意", confirmView -> {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(DemandCarUseActivity.this,permissionType.getPermission())) {
                                    DialogUtils.showTitleDialog(DemandCarUseActivity.this, "权限申请",
                                            String.format(Locale.getDefault(), "享包车需要获取%s权限", permissionType.getDes()), "去开启",
                                            settingsView -> {
                                                PhoneUtil.gotoPermissionSettings(DemandCarUseActivity.this);
                                            });
                                } else {
                                    requestPermission(permissionType);
                                }
                            });
                } else {
                    //授权成功
                    onPermissionGranted(permissionType);
                }
                return false;
            });

        }
    }

}
