package com.zalbetor.six320.api;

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

import rx.c_2;

/**
 * Retrofit interface; every call returns a c_2 stream whose threading is set by
 * ApiClient.subscribe.
 */
public interface ApiService {

     @GET("v1/dataoke-product/top")
     c_2<HotBean> getTopProducts();

     @GET("v1/dataoke-product/detail/{id}")
     c_2<SubScribeBean> getProductDetail(@Path("id") String goodsId);

     /**
      * The full URL is supplied by the caller, and the query parameters are appended to it, after
      * any query the URL already carries.
      */
     @GET
     c_2<SearchResultBean> search(@Url String url,@Query("q") String q,
                                  @Query("qt") String qt,
                                  @Query("tianmao") int tianmao,
                                  @Query("pf") int pf,
                                  @Query("pt") int pt,
                                  @Query("page") int page);

     @GET
     c_2<HomeTrade2Bean> getHomepage(@Url String url);

     @GET
     c_2<CategoryActBean> getCategoryProducts(@Url String url);

     @GET
     c_2<SearchBean> searchCategory(@Url String url,@Query("page") int page, @Query("px") String px);

     /**
      * The id is substituted into the path; page is sent as a query parameter.
      */
     @GET("v1.2/series/{id}")
     c_2<SeriesBean> getSeries(@Path("id") String id, @Query("page") int page);

     @GET
     c_2<Trade99Bean> getTrade99(@Url String url);

     @GET
     c_2<TopCountBean> getTopProductList(@Url String url, @Query("page") int page);

     @GET
     c_2<TopCountBean> getRecommendProductList(@Url String url, @Query("page") int page);

     @GET("v1/exchange/goods")
     c_2<ExchangeBean> getExchangeGoods();

     @GET("v1/exchange/my/goods")
     c_2<ExchangeRecordBean> getExchangeRecords();

     @GET("v1/mypoint")
     c_2<DeskBean> getPoints();

     @GET("v1/sign")
     c_2<DoDesk> getSign();

     @GET
     c_2<SearchNoticeBean> getSearchNotice(@Url String url);

     @GET
     c_2<CategoryFistBean> getCategories(@Url String url);

     @GET
     c_2<CategorySecondBean> getSubCategories(@Url String url);

     @GET
     c_2<TopicBean> getTopics(@Url String url);

     @GET
     c_2<TopicDetailBean> getTopicDetail(@Url String url);

     @GET
     c_2<PromotionsBean> getPromotions(@Url String url);

     @GET
     c_2<DetailProBean> getProductInfo(@Url String url);

     @POST
     c_2<ResultBean> addFavourite(@Url String url);

     /**
      * Delete calls return the raw body, since no JSON model is read from them.
      */
     @DELETE
     c_2<ResponseBody> removeFavourite(@Url String url);

     @GET
     c_2<OriCollectBean> getFavourites(@Url String url);

     @GET
     c_2<OriCollectBean> getHistory(@Url String url);

     @DELETE
     c_2<ResponseBody> removeHistory(@Url String url);

     @GET
     c_2<ResponseBody> getShare(@Url String url);

     /**
      * The JSON content type header matches the request body built in ApiClient.
      */
     @Headers("Content-type:application/json;charset=UTF-8")
     @POST
     c_2<ShareInfo> postShare(@Url String url,@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST
     c_2<LoginPlatFormBean> postUserUpdate(@Url String url,@Body RequestBody json);

     /**
      * Relative paths resolve against the base URL set in ApiClient.
      */
     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("api/comment")
     c_2<DoDesk> postComment(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/i/want/to/exchange")
     c_2<RequestExchangeBean> exchangeGoods(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/exchange/binding")
     c_2<RequestExchangeBean> bindExchangeAccount(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/user/fetch/verify-code")
     c_2<CommonBean> fetchVerifyCode(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/user/login")
     c_2<CommonBean> login(@Body RequestBody json);

     @Headers("Content-type:application/json;charset=UTF-8")
     @POST("v1/user/bind/taobao")
     c_2<ResponseBody> bindTaobao(@Body RequestBody json);
}
