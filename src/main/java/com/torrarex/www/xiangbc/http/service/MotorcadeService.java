/*
 * Retrofit declaration of one form-encoded POST that sends every map entry as a field and leaves
 * the payload untyped as BasicBean<Object>.
 */
package com.torrarex.www.xiangbc.http.service;

import com.torrarex.www.xiangbc.model.bean.BasicBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MotorcadeService {
    /**
     *  车队入驻的业务接口
     */

    String MOTORCADE_ENGAGE_SUBMIT  = "Carteam_settled/submit";

    // 车队入驻的提交
    @FormUrlEncoded
    @POST(MOTORCADE_ENGAGE_SUBMIT)
    Observable<BasicBean<Object>> motorcadeEngageSubmit(@FieldMap Map<String, String> map);

}
