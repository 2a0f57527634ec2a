/*
 * Declares the Retrofit endpoints this client calls for demands, quotes, orders, payments,
 * invoices, contacts, emails and messages. Retrofit builds the implementation from the
 * annotations: each method sends a form-encoded POST to its relative path and returns an RxJava
 * Observable of the parsed reply, wrapped in BasicBean or BasicListBean. Paths are either String
 * constants or literals written straight into the annotation. Interface fields are implicitly
 * static final compile-time constants, so they are legal in @POST. No state is kept here, and
 * nothing is sent until a caller subscribes to the returned Observable. Several paths are shared
 * by more than one method, each sending a different set of fields.
 */
package com.torrarex.www.xiangbc.http.service;

import com.torrarex.www.xiangbc.http.parse.IncludeCountListEntity;
import com.torrarex.www.xiangbc.model.bean.BasicBean;
import com.torrarex.www.xiangbc.model.bean.BasicListBean;
import com.torrarex.www.xiangbc.model.entity.AccountItemEntity;
import com.torrarex.www.xiangbc.model.entity.AssessDetailEntity;
import com.torrarex.www.xiangbc.model.entity.AssessResultEntity;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteChildEntity;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteEntity;
import com.torrarex.www.xiangbc.model.entity.AutoQuoteItemEntity;
import com.torrarex.www.xiangbc.model.entity.BeforeCancelInfoEntity;
import com.torrarex.www.xiangbc.model.entity.ContactInvoiceItemEntity;
import com.torrarex.www.xiangbc.model.entity.CustomerServiceItemEntity;
import com.torrarex.www.xiangbc.model.entity.DemandAddResultEntity;
import com.torrarex.www.xiangbc.model.entity.DemandDetailEntity;
import com.torrarex.www.xiangbc.model.entity.DemandItemEntity;
import com.torrarex.www.xiangbc.model.entity.DemandPublishResultEntity;
import com.torrarex.www.xiangbc.model.entity.DemandsCountEntity;
import com.torrarex.www.xiangbc.model.entity.DisPatcherPhoneBean;
import com.torrarex.www.xiangbc.model.entity.InsuranceInfoEntity;
import com.torrarex.www.xiangbc.model.entity.InvoiceDetailEntity;
import com.torrarex.www.xiangbc.model.entity.MsgItemEntity;
import com.torrarex.www.xiangbc.model.entity.NetHailingQuoteEntity;
import com.torrarex.www.xiangbc.model.entity.OrderCancelDetailEntity;
import com.torrarex.www.xiangbc.model.entity.OrderDetailEntity;
import com.torrarex.www.xiangbc.model.entity.OrderGenerateEntity;
import com.torrarex.www.xiangbc.model.entity.OrderTracerDetailEntity;
import com.torrarex.www.xiangbc.model.entity.PayDemandInfoEntity;
import com.torrarex.www.xiangbc.model.entity.PrepaySignEntity;
import com.torrarex.www.xiangbc.model.entity.QuoteItemEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketItemEntity;
import com.torrarex.www.xiangbc.model.entity.RedPacketStatusEntity;
import com.torrarex.www.xiangbc.model.entity.ToseeFeeChangeDetail;
import com.torrarex.www.xiangbc.model.entity.VehicleCarsStatusEntity;
import com.torrarex.www.xiangbc.model.entity.VehicleDriverItemEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单相关
 */

public interface OrderService {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * resolving it from the host root.
     */
    String DEMANDS_COUNT = "demand/countMutipleStatus";
    String CHANGE_TO_NET_HAILING_DEMAND = "Vehicle_cars_quotation_custody/goDemandOpenCar";
    /**
     * Sends only users_gid. If usersGid is null, Retrofit leaves the field out of the form body
     * instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST(DEMANDS_COUNT)
    Observable<BasicBean<DemandsCountEntity>> demandsCount(
            @Field("users_gid") String usersGid
    );

    String DEMAND_ADD = "Demand/submitDemand";
    @FormUrlEncoded
    @POST(DEMAND_ADD)
    Observable<BasicBean<DemandAddResultEntity>> demandAdd(
            @FieldMap Map<String, String> map
    );

    /**
     * Paged list call. Ints are sent as their decimal text, so page 2 and pageSize 10 post
     * page=2&list_rows=10, along with the category and status filters.
     */
    String DEMANDS_LIST = "Demand/getList";
    @FormUrlEncoded
    @POST(DEMANDS_LIST)
    Observable<BasicListBean<DemandItemEntity>> demandsList(
            @Field("users_gid") String usersGid,
            @Field("requset_category")int requestCategory,
            @Field("status") int status,
            @Field("page") int page,
            @Field("list_rows") int pageSize
    );

    /**
     * Reads one demand by demand_gid for the given user. The reply is a single entity inside
     * BasicBean, not a list wrapper.
     */
    String DEMAND_DETAIL = "Demand/info";
    @FormUrlEncoded
    @POST(DEMAND_DETAIL)
    Observable<BasicBean<DemandDetailEntity>> demandDetail(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid
    );

    /**
     * This path is shared by the two methods below. Both send out_type, but otherwise they post
     * different fields to it.
     */
    String DEMAND_DAY_VEHICLE_CARS_STATUS = "Vehicle_Cars_Quotation_Custody/getQuotoStatus";
    @FormUrlEncoded
    @POST(DEMAND_DAY_VEHICLE_CARS_STATUS)
    Observable<BasicBean<VehicleCarsStatusEntity>> demandDayVehicleCarsStatus(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid,
            @Field("out_type") int demandType
    );

    /**
     * Unlike the method above, this one sends no demand_gid. It sends a time window, a head count
     * under the key pepole_num and a start city id, all as strings. Here out_type is the first
     * parameter, while above it is the third, so argument order differs between the two calls.
     */
    @FormUrlEncoded
    @POST(DEMAND_DAY_VEHICLE_CARS_STATUS)
    Observable<BasicBean<VehicleCarsStatusEntity>> demandHomeDayVehicleCarsStatus(
            @Field("out_type") int demandType,
            @Field("users_gid") String usersGid,
            @Field("begin_time") String business_time,
            @Field("end_time") String end_business_time,
            @Field("pepole_num") String person_num,
            @Field("start_city_id") String business_city_id
    );

    String DEMAND_PUBLISH = "demand/sumitAudit";
    /**
     * Posts the demand map to a literal auto-quotation path and parses the reply as
     * DemandPublishResultEntity.
     */
    @FormUrlEncoded
    @POST("Vehicle_Cars_Quotation_Custody/autoQuotationCars")
    Observable<BasicBean<DemandPublishResultEntity>> demandPublishNew(
            @FieldMap Map<String, String> map
    );

    /**
     * Sends the same map-driven request as demandPublishNew, but to the path ending in 2. Its
     * reply is parsed as AutoQuoteChildEntity, so callers choose the method by the reply type they
     * need.
     */
    @FormUrlEncoded
    @POST("Vehicle_Cars_Quotation_Custody/autoQuotationCars2")
    Observable<BasicBean<AutoQuoteChildEntity>> demandPublishNew2(
            @FieldMap Map<String, String> map
    );

    /**
     * Keyed by order_gid, unlike most calls here, which key on demand_gid.
     */
    String ORDER_DETAIL = "Order/getInfo";
    @FormUrlEncoded
    @POST(ORDER_DETAIL)
    Observable<BasicBean<OrderDetailEntity>> orderDetail(
            @Field("users_gid") String usersGid,
            @Field("order_gid") String order_gid
    );

    /**
     * The payload type is Object, so no specific reply shape is declared and only the BasicBean
     * wrapper is typed.
     */
    String DEMAND_MODIFY = "Demand/modify";
    @FormUrlEncoded
    @POST(DEMAND_MODIFY)
    Observable<BasicBean<Object>> demandModify(
            @FieldMap Map<String, String> map
    );

    String DEMAND_DEL = "demand/DelDemand";
    @FormUrlEncoded
    @POST(DEMAND_DEL)
    Observable<BasicBean<Object>> demandDel(
            @Field("users_gid") String userGid,
            @Field("demand_gid") String demandGid
    );

    /**
     * Takes the same map and returns the same DemandAddResultEntity as demandAdd, but posts to the
     * Demand_tmp path. The info and modify calls for drafts appear further down, along with
     * publishing through Demand/submitTmp.
     */
    String DEMAND_TMP_ADD = "Demand_tmp/submit";
    @FormUrlEncoded
    @POST(DEMAND_TMP_ADD)
    Observable<BasicBean<DemandAddResultEntity>> demandTmpAdd(
            @FieldMap Map<String, String> map
    );

    /**
     * ORDER_GENERATE is declared below this method. Java allows the forward reference because the
     * constant is read in an annotation, not in a field initializer. Sends the demand id with the
     * chosen quotation_gid.
     */
    @FormUrlEncoded
    @POST(ORDER_GENERATE)
    Observable<BasicBean<OrderGenerateEntity>> orderGenerate(
            @Field("users_gid")String usersGid,
            @Field("demand_gid")String demandGid,
            @Field("quotation_gid")String quotationGid
    );

    /**
     * orderGenerateAuto does not use this constant. It posts to order/submitOther and sends its
     * quotationGid argument under the key quotation_other_gid.
     */
    String ORDER_GENERATE = "Order/submit";
    @FormUrlEncoded
    @POST("order/submitOther")
    Observable<BasicBean<OrderGenerateEntity>> orderGenerateAuto(
            @Field("users_gid")String usersGid,
            @Field("demand_gid")String demandGid,
            @Field("quotation_other_gid")String quotationGid
    );

    /**
     * Takes the same two ids as demandDetail but posts to the Order path, and the reply is parsed
     * as OrderTracerDetailEntity.
     */
    String ORDER_TRACER_DETAIL = "Order/demandInfo";
    @FormUrlEncoded
    @POST(ORDER_TRACER_DETAIL)
    Observable<BasicBean<OrderTracerDetailEntity>> orderTracerDetail(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid);

    /**
     * Paged quote list for one demand, filtered by status. page and list_rows are sent as in
     * demandsList.
     */
    String QUOTES_LIST = "Quotation/getQuotationedList2";
    @FormUrlEncoded
    @POST(QUOTES_LIST)
    Observable<BasicListBean<QuoteItemEntity>> quotesList(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid,
            @Field("status") int status,
            @Field("page") int page,
            @Field("list_rows") int pageSize);

    String ASSESS_DETAIL = "Assess/getInfo";
    @FormUrlEncoded
    @POST(ASSESS_DETAIL)
    Observable<BasicBean<AssessDetailEntity>> assessDetail(
            @Field("users_gid") String usersGid,
            @Field("assess_gid") String assessGid);

    String ASSESS_ADD = "Assess/submit";
    @FormUrlEncoded
    @POST(ASSESS_ADD)
    Observable<BasicBean<AssessResultEntity>> assessAdd(
            @FieldMap Map<String, String> map
    );

    /**
     * Insurance info is read by demand. The delete call below keys on a bare gid field instead.
     */
    String FREE_INSURANCE_INFO = "free_insurance/info";
    @FormUrlEncoded
    @POST(FREE_INSURANCE_INFO)
    Observable<BasicBean<InsuranceInfoEntity>> freeInsuranceInfo(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid);

    /**
     * Sends users_gid and gid only; demand_gid is not part of this request.
     */
    String FREE_INSURANCE_DEL = "free_insurance/del_free_insurance";
    @FormUrlEncoded
    @POST(FREE_INSURANCE_DEL)
    Observable<BasicBean<Object>> freeInsuranceDel(
            @Field("users_gid") String usersGid,
            @Field("gid") String gid);

    /**
     * All three values are sent as separate form fields in one request.
     */
    String FREE_INSURANCE_SET_EMAIL = "free_insurance/set_email";
    @FormUrlEncoded
    @POST(FREE_INSURANCE_SET_EMAIL)
    Observable<BasicBean<Object>> freeInsuranceEmail(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid,
            @Field("email") String email);

    String FREE_INSURANCE_SUBMIT = "free_insurance/submit";
    @FormUrlEncoded
    @POST(FREE_INSURANCE_SUBMIT)
    Observable<BasicBean<Object>> freeInsuranceSubmit(
            @FieldMap Map<String, String> map
    );

    /**
     * Filters and paging come entirely from the map, so the request carries exactly the keys the
     * caller puts in it.
     */
    String CONTACT_INVOICES_LIST = "Contacts/contactsList";
    @FormUrlEncoded
    @POST(CONTACT_INVOICES_LIST)
    Observable<BasicListBean<ContactInvoiceItemEntity>> contactInvoicesList(
            @FieldMap Map<String, String> map
    );

    String CONTACT_INVOICE_ADD = "Contacts/addContacts";
    @FormUrlEncoded
    @POST(CONTACT_INVOICE_ADD)
    Observable<BasicBean<Object>> contactInvoiceAdd(
            @FieldMap Map<String, String> map
    );

    String CONTACT_INVOICE_MODIFY = "Contacts/editConstacts";
    @FormUrlEncoded
    @POST(CONTACT_INVOICE_MODIFY)
    Observable<BasicBean<Object>> contactInvoiceModify(
            @FieldMap Map<String, String> map
    );

    /**
     * contactDel and contactInvoicesDel both post a map to Contacts/delM, so the same map produces
     * the same request from either method.
     */
    String CONTACT_INVOICE_DEL = "Contacts/delM";
    @FormUrlEncoded
    @POST(CONTACT_INVOICE_DEL)
    Observable<BasicBean<Object>> contactDel(
            @FieldMap Map<String, String> map
    );

    /**
     * Holds the same path string as CONTACT_INVOICE_DEL. Changing only one of the two constants
     * would move just one of the delete methods.
     */
    String CONTACT_INVOICES_DEL = "Contacts/delM";
    @FormUrlEncoded
    @POST(CONTACT_INVOICES_DEL)
    Observable<BasicBean<Object>> contactInvoicesDel(
            @FieldMap Map<String, String> map
    );

    /**
     * Keyed by manage_gid, while the variant below keys by demand_gid. Both parse a list of
     * CustomerServiceItemEntity.
     */
    String CONSULT_CUSTOMER_SERVICES_LIST = "admin_user_phone/getzixunkefu";
    @FormUrlEncoded
    @POST(CONSULT_CUSTOMER_SERVICES_LIST)
    Observable<BasicListBean<CustomerServiceItemEntity>> consultCustomerServicesList(
            @Field("users_gid") String usersGid,
            @Field("manage_gid") String manage_gid
    );

    String ORDER_CUSTOMER_SERVICES_LIST = "admin_user_phone/getDemandkefu";
    @FormUrlEncoded
    @POST(ORDER_CUSTOMER_SERVICES_LIST)
    Observable<BasicListBean<CustomerServiceItemEntity>> orderCustomerServicesList(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demand_gid
    );

    String FEEDBACK_ADD = "Feedback/submit";
    @FormUrlEncoded
    @POST(FEEDBACK_ADD)
    Observable<BasicBean<Object>> feedbackAdd(
            @FieldMap Map<String, String> map
    );

    /**
     * Edits a shareholder_cards record from map fields. Adding and listing these records use the
     * submit and getlist paths below.
     */
    String GATHER_ACCOUNT_MODIFY = "shareholder_cards/editCards";
    @FormUrlEncoded
    @POST(GATHER_ACCOUNT_MODIFY)
    Observable<BasicBean<Object>> gatherAccountModify(
            @FieldMap Map<String, String> map
    );

    /**
     * Takes explicit page and list_rows ints rather than a map, returning AccountItemEntity items.
     */
    String GATHER_ACCOUNTS_LIST = "shareholder_cards/getlist";
    @FormUrlEncoded
    @POST(GATHER_ACCOUNTS_LIST)
    Observable<BasicListBean<AccountItemEntity>> gatherAccountsList(
            @Field("users_gid") String usersGid,
            @Field("page") int page,
            @Field("list_rows") int pageSize
    );

    String GATHER_ACCOUNT_ADD = "shareholder_cards/submit";
    @FormUrlEncoded
    @POST(GATHER_ACCOUNT_ADD)
    Observable<BasicBean<Object>> gatherAccountAdd(
            @FieldMap Map<String, String> map
    );

    /**
     * Looked up by demand_gid rather than an invoice id. Add and edit below post maps to the same
     * Invoice_express_Delivery prefix.
     */
    String INVOICE_DETAIL = "Invoice_express_Delivery/info";
    @FormUrlEncoded
    @POST(INVOICE_DETAIL)
    Observable<BasicBean<InvoiceDetailEntity>> invoiceDetail(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid);

    String INVOICE_ADD = "Invoice_express_Delivery/submit";
    @FormUrlEncoded
    @POST(INVOICE_ADD)
    Observable<BasicBean<Object>> invoiceAdd(
            @FieldMap Map<String, String> map
    );


    String INVOICE_MODIFY = "Invoice_express_Delivery/edit";
    @FormUrlEncoded
    @POST(INVOICE_MODIFY)
    Observable<BasicBean<Object>> invoiceModify(
            @FieldMap Map<String, String> map
    );

    /**
     * Reads cancellation details by demand. The cancel itself is posted by orderCancel to the same
     * demand_cancel prefix.
     */
    String ORDER_CANCEL_DETAIL = "demand_cancel/info";
    @FormUrlEncoded
    @POST(ORDER_CANCEL_DETAIL)
    Observable<BasicBean<OrderCancelDetailEntity>> orderCancelDetail(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid
    );


    /**
     * Marks a single pushed message read by its push_detail_gid.
     */
    String MSG_MARK_READ = "Push_detail/setRead";
    @FormUrlEncoded
    @POST(MSG_MARK_READ)
    Observable<BasicBean<Object>> msgMarkRead(
            @Field("users_gid") String usersGid,
            @Field("push_detail_gid") String pushDetailGid
    );

    String MSGS_MARK_READ = "Push_detail/SetAllRead";

    /**
     * Filters and paging for the message list come from the map.
     */
    String MSGS_LIST = "Push_detail/getListPro";
    @FormUrlEncoded
    @POST(MSGS_LIST)
    Observable<BasicListBean<MsgItemEntity>> msgsList(
            @FieldMap Map<String, String> map
    );

    /**
     * The payload is a plain Integer. usertype is sent as the int's decimal text next to the user
     * id.
     */
    String MSGS_UNREAD_COUNT = "Push_detail/countUnreadPro";
    @FormUrlEncoded
    @POST(MSGS_UNREAD_COUNT)
    Observable<BasicBean<Integer>> msgsUnReadCount(
            @Field("users_gid") String usersGid,
            @Field("usertype") int usertype
    );


    /**
     * Posts to users_cards/add. usersCardsSubmit below posts to users_cards/submit instead.
     */
    String REFUND_ACCOUNT_ADD = "users_cards/add";
    @FormUrlEncoded
    @POST(REFUND_ACCOUNT_ADD)
    Observable<BasicBean<Object>> refundAccountAdd(
            @FieldMap Map<String, String> map
    );

    /**
     * prepayPromotionSign below returns the same PrepaySignEntity type from demand_pay/preparePay,
     * so one handler can read either reply.
     */
    String PREPAY_SIGN = "Prepare_Pay/submitOneStep";
    @FormUrlEncoded
    @POST(PREPAY_SIGN)
    Observable<BasicBean<PrepaySignEntity>> prepaySign(
            @FieldMap Map<String, String> map
    );

    @FormUrlEncoded
    @POST("demand_pay/preparePay")
    Observable<BasicBean<PrepaySignEntity>> prepayPromotionSign(
            @FieldMap Map<String, String> map
    );

    /**
     * Sends only demand_gid, with no users_gid field.
     */
    @FormUrlEncoded
    @POST("demand_pay/getDemandInfo")
    Observable<BasicBean<PayDemandInfoEntity>> payDemandInfo(
            @Field("demand_gid") String demandGid
    );

    String ORDER_CANCEL = "demand_cancel/comSubmit";
    @FormUrlEncoded
    @POST(ORDER_CANCEL)
    Observable<BasicBean<Object>> orderCancel(
            @FieldMap Map<String, String> map
    );

    /**
     * A read on the demand_cancel prefix, separate from the orderCancel submission above it.
     */
    String PASSENGER_BEFORE_CANCEL_INFO = "demand_cancel/passengerBeforeCancelInfo";
    @FormUrlEncoded
    @POST(PASSENGER_BEFORE_CANCEL_INFO)
    Observable<BasicBean<BeforeCancelInfoEntity>> passengerBeforeCancelInfo(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid
    );


    /**
     * Posts the user and demand ids to demand/QueryDemandPay. The payload is Object, so only the
     * BasicBean wrapper is typed.
     */
    String WECHAT_PAID_NOTIFY = "demand/QueryDemandPay";
    @FormUrlEncoded
    @POST(WECHAT_PAID_NOTIFY)
    Observable<BasicBean<Object>> wechatPaidNotify(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid
    );

    String USERS_CARDS_SUBMIT = "users_cards/submit";
    @FormUrlEncoded
    @POST(USERS_CARDS_SUBMIT)
    Observable<BasicBean<Object>> usersCardsSubmit(
            @FieldMap Map<String, String> map
    );


    /**
     * The reply payload is parsed as an Integer.
     */
    String DEMAND_SYNC = "Users_Message/submit";
    @FormUrlEncoded
    @POST(DEMAND_SYNC)
    Observable<BasicBean<Integer>> demandSync(
            @FieldMap  Map<String, String> map
    );

    /**
     * This map has Object values. Retrofit turns each value into a string with the configured
     * string converter, falling back to toString, so a nested object is sent as one text field.
     */
    String DEMAND_SEND_TO_TRACER = "demand/synDemand";
    @FormUrlEncoded
    @POST(DEMAND_SEND_TO_TRACER)
    Observable<BasicBean<Object>> demandSendToTracer(
            @FieldMap Map<String ,Object> map
    );

    /**
     * The remark text goes out as one form-encoded value, with special characters percent-encoded.
     */
    String DEMAND_ADD_SERVICE_REMARK = "demand/addserviceremark";
    @FormUrlEncoded
    @POST(DEMAND_ADD_SERVICE_REMARK)
    Observable<BasicBean<Object>> addServiceRemark(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid,
            @Field("remark") String remark
    );

    /**
     * The reply is a BasicBean holding a List, not a BasicListBean. Map values are turned into
     * strings as in demandSendToTracer.
     */
    String DIS_PATCHER_PHONE_GET_LIST = "Dispatcher_Phone/getlist";
    @FormUrlEncoded
    @POST(DIS_PATCHER_PHONE_GET_LIST)
    Observable<BasicBean<List<DisPatcherPhoneBean>>> disPatcherPhoneGetList(
            @FieldMap Map<String, Object> map
    );

    /**
     * The payload is parsed as a Boolean.
     */
    String DEMAND_TO_REAL_PRICE = "Vehicle_Cars_Quotation_Custody/goDemandCheck";
    @FormUrlEncoded
    @POST(DEMAND_TO_REAL_PRICE)
    Observable<BasicBean<Boolean>> demandToRealPrice(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demand_gid
    );

    /**
     * Sends only the draft id, with no users_gid field. The reply uses the same DemandDetailEntity
     * as demandDetail.
     */
    String DEMAND_TMP_DETAIL = "Demand_tmp/info";
    @FormUrlEncoded
    @POST(DEMAND_TMP_DETAIL)
    Observable<BasicBean<DemandDetailEntity>> demandTmpDetail(
            @Field("demand_tmp_gid") String demand_tmp_gid
    );

    String DEMAND_TMP_MODIFY = "Demand_tmp/modify";
    @FormUrlEncoded
    @POST(DEMAND_TMP_MODIFY)
    Observable<BasicBean<Object>> demandTmpModify(
            @FieldMap Map<String ,String> map
    );

    /**
     * Publishes through the Demand path, not Demand_tmp. The reply type is the same
     * DemandPublishResultEntity as demandPublishNew.
     */
    String DEMAND_TMP_PUBLISH = "Demand/submitTmp";
    @FormUrlEncoded
    @POST(DEMAND_TMP_PUBLISH)
    Observable<BasicBean<DemandPublishResultEntity>> demandTmpPublish(
            @FieldMap Map<String ,String> map
    );

    /**
     * Email records are parsed as ContactInvoiceItemEntity, the same item type as
     * contactInvoicesList.
     */
    String EMAILS_LIST = "Emails/emailsList";
    @FormUrlEncoded
    @POST(EMAILS_LIST)
    Observable<BasicListBean<ContactInvoiceItemEntity>> emailList(
            @FieldMap Map<String ,String> map
    );

    String EMAILS_ADD = "Emails/addEmails";
    @FormUrlEncoded
    @POST(EMAILS_ADD)
    Observable<BasicBean<Object>> emailAdd(
            @FieldMap Map<String ,String> map
    );

    String EMAILS_EDIT = "Emails/editEmails";
    @FormUrlEncoded
    @POST(EMAILS_EDIT)
    Observable<BasicBean<Object>> emailEdit(
            @FieldMap Map<String ,String> map
    );

    /**
     * Ids come from the map, the same way as the Contacts/delM calls above.
     */
    String EMAILS_DEL = "Emails/delM";
    @FormUrlEncoded
    @POST(EMAILS_DEL)
    Observable<BasicBean<Object>> emailDel(
            @FieldMap Map<String ,String> map
    );

    /**
     * Filters and paging for the driver list come from the map.
     */
    String QUOTED_VEHICLE_DRIVERS_LIST = "Quotation_Cars/getDriverList";
    @FormUrlEncoded
    @POST(QUOTED_VEHICLE_DRIVERS_LIST)
    Observable<BasicListBean<VehicleDriverItemEntity>> quotedVehicleDriversList(
            @FieldMap Map<String ,String> map
    );



    String RED_PACKETS_LIST = "Redpacket/getList";
    @FormUrlEncoded
    @POST(RED_PACKETS_LIST)
    Observable<BasicListBean<RedPacketItemEntity>> redPacketsList(
            @FieldMap Map<String ,String> map
    );

    /**
     * Reads red-packet status for one demand from a literal path.
     */
    @FormUrlEncoded
    @POST("demand/getRedStatus")
    Observable<BasicBean<RedPacketStatusEntity>> redPacketsStatus(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid
    );

    /**
     * Takes the quotation id first and the user id second, the reverse of most calls here.
     */
    String QUOTE_LOCK_ADD = "quotation/LockQuotation";
    @FormUrlEncoded
    @POST(QUOTE_LOCK_ADD)
    Observable<BasicBean<Object>> quoteLockAdd(
            @Field("quotation_gid") String quotationGid,
            @Field("users_gid") String users_gid
    );

    /**
     * Clears by user and demand. Unlike quoteLockAdd, it sends no quotation_gid.
     */
    String QUOTE_LOCK_REMOVE = "quotation/ClearLock";
    @FormUrlEncoded
    @POST(QUOTE_LOCK_REMOVE)
    Observable<BasicBean<Object>> quoteLockRemove(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demand_gid
    );

    /**
     * adjuestment_status is sent as the int's decimal text, together with the adjustment's gid.
     */
    String TRIP_FEE_CHANGE_HANDLE = "Quotation_Adjuestment/agree";
    @FormUrlEncoded
    @POST(TRIP_FEE_CHANGE_HANDLE)
    Observable<BasicBean<Object>> tripFeeChangeHandle(
            @Field("users_gid") String usersGid,
            @Field("quotation_adjuestment_gid") String quotation_adjuestment_gid,
            @Field("adjuestment_status") int adjuestment_status
    );

    String ASSESSES_LIST = "assess/getAssessList";

    //行程修改费用对比
    @FormUrlEncoded
    @POST("Quotation_Adjuestment/getInfo")
    Observable<BasicBean<ToseeFeeChangeDetail>> tripFeeChangeDetail(
            @FieldMap Map<String, String> map
    );

    /**
     * Posts to the same path as getAutoQuoteCarList. This method sends only the two ids and parses
     * AutoQuoteEntity. The next one adds sort, page and list_rows and parses an
     * IncludeCountListEntity.
     */
    @FormUrlEncoded
    @POST("Vehicle_Cars_Quotation_Custody/getAutoQuotationCarsList")
    Observable<BasicBean<AutoQuoteEntity>> getAutoEntity(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid
    );

    /**
     * sort is sent as given. If sort is null, Retrofit omits it, so the request carries only the
     * ids and paging.
     */
    @FormUrlEncoded
    @POST("Vehicle_Cars_Quotation_Custody/getAutoQuotationCarsList")
    Observable<BasicBean<IncludeCountListEntity<AutoQuoteItemEntity>>> getAutoQuoteCarList(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid,
            @Field("sort") String sort,
            @Field("page") int page,
            @Field("list_rows") int listRows
    );

    /**
     * The custody lock and unlock take the same two fields in the same order. Unlike
     * quoteLockRemove, unlocking here names the custody quote, not the demand.
     */
    @FormUrlEncoded
    @POST("Quotation_Custody/lock")
    Observable<BasicBean<Object>> quoteLockAddAuto(
            @Field("quotation_custody_gid") String quotationCustodyGid,
            @Field("users_gid") String usersGid
    );
    /**
     * Mirrors quoteLockAddAuto, posting to the unLock path with the same two fields.
     */
    @FormUrlEncoded
    @POST("Quotation_Custody/unLock")
    Observable<BasicBean<Object>> quoteLockRemoveAuto(
            @Field("quotation_custody_gid") String quotationCustodyGid,
            @Field("users_gid") String usersGid
    );

    /**
     * Sends the same map form and returns the same reply type as newDemandAdd, under the
     * Vehicle_Cars_Quotation_Custody prefix.
     */
    @FormUrlEncoded
    @POST("Vehicle_Cars_Quotation_Custody/modifyDemand")
    Observable<BasicBean<DemandAddResultEntity>> newDemandModfy(
            @FieldMap Map<String, String> map
    );

    /**
     * The reply is the same DemandAddResultEntity as demandAdd, so callers can read either result
     * the same way.
     */
    @FormUrlEncoded
    @POST("Vehicle_Cars_Quotation_Custody/submitDemand")
    Observable<BasicBean<DemandAddResultEntity>> newDemandAdd(
            @FieldMap Map<String, String> map
    );

    //网约车定制
    @FormUrlEncoded
    @POST("Vehicle_cars_quotation_custody/getOpenCarList")
    Observable<BasicBean<NetHailingQuoteEntity>> getNetHailingEntity(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demandGid
    );

    /**
     * The CHANGE_TO_NET_HAILING_DEMAND path is written with lower-case Vehicle_cars, while most
     * custody calls use Vehicle_Cars. The string is sent exactly as written.
     */
    @FormUrlEncoded
    @POST(CHANGE_TO_NET_HAILING_DEMAND)
    Observable<BasicBean<Object>> changeToNetHailingDemand(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demand_gid
    );

    /**
     * Sends the same two ids as changeToNetHailingDemand, but to goDemandDeal. Only the BasicBean
     * wrapper is typed.
     */
    @FormUrlEncoded
    @POST("Vehicle_Cars_Quotation_Custody/goDemandDeal")
    Observable<BasicBean<Object>> dealDemandQuote(
            @Field("users_gid") String usersGid,
            @Field("demand_gid") String demand_gid
    );

    /**
     * Builds the request from map fields. Items are parsed as CustomerServiceItemEntity, the same
     * type as the two admin_user_phone lists above.
     */
    String ADMIN_USER_PHONE_KEFU = "admin_user_phone/getKefu";
    @FormUrlEncoded
    @POST(ADMIN_USER_PHONE_KEFU)
    Observable<BasicListBean<CustomerServiceItemEntity>> adminUserPhoneGetKeFu(
            @FieldMap Map<String,String> map
    );

}
