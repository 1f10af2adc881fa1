package com.example.why.leadingperson;

import com.example.why.leadingperson.bean.AblumPhotos;
import com.example.why.leadingperson.bean.Characteris;
import com.example.why.leadingperson.bean.DietRecord;
import com.example.why.leadingperson.bean.DynamicDetails;
import com.example.why.leadingperson.bean.Evaluation;
import com.example.why.leadingperson.bean.EnterRequest;
import com.example.why.leadingperson.bean.EvaluationDetails;
import com.example.why.leadingperson.bean.FoodIntakes;
import com.example.why.leadingperson.bean.GroupDynamic;
import com.example.why.leadingperson.bean.Income;
import com.example.why.leadingperson.bean.Notice;
import com.example.why.leadingperson.bean.OtherMonitoring;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit 接口（基础地址见 RetrofitManager），key 为登录后的 token
 */
public interface Api {

    //其他监测记录列表
    @FormUrlEncoded
    @POST("Home/health/other_monitoring_list")
    Observable<OtherMonitoring> getOtherMonitoringList(@Field("key") String key, @Field("page") int page);

    //特色服务详情（含体检项目）
    @FormUrlEncoded
    @POST("Home/sports/characteristic_info")
    Observable<Characteris> getCharacteristicServiceDetails(@Field("key") String key, @Field("course_id") int course_id);

    //身份的评价列表，order_type、score 为空时不筛选
    @FormUrlEncoded
    @POST("Home/health/evaluate_list")
    Observable<Evaluation> getEvaluationList(@Field("key") String key, @Field("id") int id, @Field("page") int page,
                                             @Field("order_type") String order_type, @Field("score") String score);

    //群公告列表
    @FormUrlEncoded
    @POST("Home/sports/notice_list")
    Observable<Notice> getNoticeList(@Field("key") String key, @Field("group_id") int group_id, @Field("page") int page);

    //我的收入
    @FormUrlEncoded
    @POST("Home/health/income_list")
    Observable<Income> getIncomeList(@Field("key") String key);

    //评价详情
    @FormUrlEncoded
    @POST("Home/order/evaluate_detail")
    Observable<EvaluationDetails> getEvaluationDetails(@Field("key") String key, @Field("evaluate_id") int evaluate_id);

    //饮食记录：每日摄入目标
    @FormUrlEncoded
    @POST("Home/health/food_target")
    Observable<DietRecord> getTargetFoodIntake(@Field("key") String key);

    //饮食记录：某天的摄入，time 为 yyyy-MM-dd
    @FormUrlEncoded
    @POST("Home/health/food_intake")
    Observable<FoodIntakes> getFoodIntake(@Field("key") String key, @Field("time") String time);

    //动态详情和回复
    @FormUrlEncoded
    @POST("Home/dynamic/dynamic_detail")
    Observable<DynamicDetails> getDynamicDetails(@Field("key") String key, @Field("dynamic_id") int dynamic_id, @Field("page") int page);

    //群动态列表
    @FormUrlEncoded
    @POST("Home/dynamic/dynamic_list")
    Observable<GroupDynamic> getGroupDynamicList(@Field("key") String key, @Field("group_id") int group_id, @Field("page") int page);

    //专家入驻团队的申请列表（我创建的团队收到的）
    @FormUrlEncoded
    @POST("Home/user/enter_request_list")
    Observable<EnterRequest> getEnterRequestList(@Field("key") String key, @Field("page") int page);

    //相册里的照片
    @FormUrlEncoded
    @POST("Home/sports/album_photo_list")
    Observable<AblumPhotos> getAlbumPhotoList(@Field("key") String key, @Field("alb_id") int alb_id);
}
