/*
 * Declares the backend calls for Retrofit, which builds their implementation in
 * ApiClient.initClient. A method with a path in its annotation resolves that path against the
 * Retrofit base URL, filling {id} from its @Path argument. A method taking @Url receives a full
 * URL composed by ApiClient, and Retrofit appends any @Query arguments to it. With the RxJava
 * adapter, a bean-typed Observable emits the converted bean for a 2xx answer and an HttpException
 * error for any other status.
 */
package com.zalbetor.six320.api;

import com.zalbetor.six320.bean.BindingResultBean;
import com.zalbetor.six320.bean.BindingVerifyCodeBean;
import com.zalbetor.six320.bean.CategoryActBean;
import com.zalbetor.six320.bean.CategoryFistBean;
import com.zalbetor.six320.bean.CategorySecondBean;
import com.zalbetor.six320.bean.CommonBean;
import com.zalbetor.six320.bean.DeskBean;
import com.zalbetor.six320.bean.DetailProBean;
import com.zalbetor.six320.bean.DoDesk;
import com.zalbetor.six320.bean.ExchangeBean;
import com.zalbetor.six320.bean.ExchangeRecordBean;
import com.zalbetor.six320.bean.HomeTrade2Bean;
import com.zalbetor.six320.bean.HotBean;
import com.zalbetor.six320.bean.LoginPlatFormBean;
import com.zalbetor.six320.bean.OriCollectBean;
import com.zalbetor.six320.bean.PromotionsBean;
import com.zalbetor.six320.bean.RequestExchangeBean;
import com.zalbetor.six320.bean.ResultBean;
import com.zalbetor.six320.bean.SearchBean;
import com.zalbetor.six320.bean.SearchNoticeBean;
import com.zalbetor.six320.bean.SearchResultBean;
import com.zalbetor.six320.bean.SeriesBean;
import com.zalbetor.six320.bean.ShareInfo;
import com.zalbetor.six320.bean.SubScribeBean;
import com.zalbetor.six320.bean.TopCountBean;
import com.zalbetor.six320.bean.TopicBean;
import com.zalbetor.six320.bean.TopicDetailBean;
import com.zalbetor.six320.bean.Trade99Bean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit interface; every call returns an Observable stream whose threading is set by
 * ApiClient.subscribe.
 */
public interface ApiService {

     /**
      * Relative path: resolves to the base URL followed by v1/dataoke-product/top.
      */
     @GET("v1/dataoke-product/top")
     Observable<HotBean> getTopProducts();

     @GET("v1/dataoke-product/detail/{id}")
     Observable<SubScribeBean> getProductDetail(@Path("id") String goodsId);

     @GET
     Observable<SearchResultBean> search(@Url String url,@Query("q") String q,
                                  @Query("qt") String qt,
                                  @Query("tianmao") int tianmao,
                                  @Query("pf") int pf,
                                  @Query("pt") int pt,
                                  @Query("page") int page);

     @GET
     Observable<HomeTrade2Bean> getHomepage(@Url String url);

     @GET
     Observable<CategoryActBean> getCategoryProducts(@Url String url);

     @GET
     Observable<SearchBean> searchCategory(@Url String url,@Query("page") int page, @Query("px") String px);

     /**
      * Under v1.2 while the other relative paths here use v1; id fills the path and page goes in
      * as a query parameter.
      */
     @GET("v1.2/series/{id}")
     Observable<SeriesBean> getSeries(@Path("id") String id, @Query("page") int page);

     @GET
     Observable<Trade99Bean> getTrade99(@Url String url);

     @GET
     Observable<TopCountBean> getTopProductList(@Url String url, @Query("page") int page);

     @GET
     Observable<TopCountBean> getRecommendProductList(@Url String url, @Query("page") int page);

     @GET("v1/exchange/goods")
     Observable<ExchangeBean> getExchangeGoods();

     @GET("v1/exchange/my/goods")
     Observable<ExchangeRecordBean> getExchangeRecords();

     @GET("v1/mypoint")
     Observable<DeskBean> getPoints();

     @GET("v1/sign")
     Observable<DoDesk> getSign();

     @GET
     Observable<SearchNoticeBean> getSearchNotice(@Url String url);

     @GET
     Observable<CategoryFistBean> getCategories(@Url String url);

     @GET
     Observable<CategorySecondBean> getSubCategories(@Url String url);

     @GET
     Observable<TopicBean> getTopics(@Url String url);

     @GET
     Observable<TopicDetailBean> getTopicDetail(@Url String url);

     @GET
     Observable<PromotionsBean> getPromotions(@Url String url);

     @GET
     Observable<DetailProBean> getProductInfo(@Url String url);

     /**
      * POST without a body; the target product is named in the URL.
      */
     @POST
     Observable<ResultBean> addFavourite(@Url String url);

     /**
      * DELETE on the same URL shape; the raw ResponseBody means no converter runs on the answer.
      */
     @DELETE
     Observable<ResponseBody> removeFavourite(@Url String url);

     @GET
     Observable<OriCollectBean> getFavourites(@Url String url);

     @GET
     Observable<OriCollectBean> getHistory(@Url String url);

     @DELETE
     Observable<ResponseBody> removeHistory(@Url String url);

     @GET
     Observable<ResponseBody> getShare(@Url String url);

     /**
      * This fixed Content-type header matches the JSON media type ApiClient gives each RequestBody
      * it posts here.
      */
     @Headers("Content-type:application/json;charset=UTF-8")
     @POST
     Observable<ShareInfo> postShare(@Url String url,@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST
     Observable<LoginPlatFormBean> postUserUpdate(@Url String url,@Body RequestBody json);

     /**
      * Relative path outside the v1 prefix: the base URL followed by api/comment.
      */
     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("api/comment")
     Observable<DoDesk> postComment(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/i/want/to/exchange")
     Observable<RequestExchangeBean> exchangeGoods(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/exchange/binding")
     Observable<RequestExchangeBean> bindExchangeAccount(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/user/fetch/verify-code")
     Observable<CommonBean> fetchVerifyCode(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/user/login")
     Observable<CommonBean> login(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/user/bind/taobao")
     Observable<ResponseBody> bindTaobao(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/bind/wechat")
     Observable<BindingResultBean> bindWechat(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/bind/code")
     Observable<BindingVerifyCodeBean> sendBindingCode(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/bind/mobile")
     Observable<BindingResultBean> bindMobile(@Body RequestBody json);
}
