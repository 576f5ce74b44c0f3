/*
 * Builds one OkHttp client and Retrofit service at construction and exposes one method per backend
 * call; each method turns its arguments into a URL or a JSON body, gets an Observable from
 * ApiService and passes it to subscribe for threading. Application interceptors run in the order
 * they were added: the base-URL rewrite, then the header interceptor that copies AppConfig fields
 * into headers, then the cache interceptor that forces the disk cache while offline and retries
 * unsuccessful answers. Most methods pass absolute URLs, so the Retrofit base URL applies only to
 * the relative paths declared in ApiService. getInstance lazily creates a shared instance.
 */
package com.zalbetor.six320.api;

import android.util.Log;

import com.google.gson.Gson;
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
import com.zalbetor.six320.listener.CacheConfig;
import com.zalbetor.six320.util.AppUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ApiClient {

    /**
     * Serializes the string maps that the POST helpers build into JSON request bodies; assigned in
     * initClient.
     */
    private Gson gson;
    private ApiService apiService;
    /**
     * volatile so the first, unlocked read in getInstance cannot see a partly constructed client
     * published by another thread.
     */
    private static volatile ApiClient instance = null;


    /**
     * Double-checked locking: the outer check keeps later calls lock-free, and the inner check
     * stops two threads that both saw null from each building a client.
     */
    public static ApiClient getInstance( ) {
        if(instance==null){
            synchronized (ApiClient.class){
                if(instance==null){
                    instance=new ApiClient();
                }
            }
        }
        return instance;
    }

    public ApiClient() {
        // Instance field initializers run before this constructor body, so the interceptor fields
        // are already assigned when initClient registers them.
        initClient();
    }

    /**
     * Logs each request and response at BODY level, headers and bodies included, under the tag
     * http at error priority.
     */
    Interceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Log.e("http","http-message-->>"+message);
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Each non-null AppConfig field becomes one header, read at request time, so a token
            // stored after login is sent from the next call on; fields left null add nothing.
            Request request = chain.request();
            if(AppConfig.userId!=null)
            {
                // newBuilder and build make a new immutable Request at each step; addHeader
                // appends, so a header the request already carries gets a second value instead of
                // being replaced.
                request=request.newBuilder().addHeader("userId",AppConfig.userId).build();
            }
            if(AppConfig.token!=null)
            {
                request=request.newBuilder().addHeader("token",AppConfig.token).build();
            }
            if(AppConfig.sex!=null)
            {
                request=request.newBuilder().addHeader("sex",AppConfig.sex).build();
            }
            if(AppConfig.pushVersion!=null)
            {
                request=request.newBuilder().addHeader("pushVersion",AppConfig.pushVersion).build();
            }
            if(AppConfig.appVersion!=null)
            {
                // appVersion goes out under the header name version.
                request=request.newBuilder().addHeader("version",AppConfig.appVersion).build();
            }
            if(AppConfig.channel!=null)
            {
                request=request.newBuilder().addHeader("channel",AppConfig.channel).build();
            }
            if(AppConfig.deviceType!=null)
            {
                request=request.newBuilder().addHeader("deviceType",AppConfig.deviceType).build();
            }
            if(AppConfig.deviceToken!=null)
            {
                request=request.newBuilder().addHeader("deviceToken",AppConfig.deviceToken).build();
            }
            return chain.proceed(request);
        }
    };

    /**
     * When the system property six320.api.base is set (e.g. to the stub server's base URL), sends each
     * request to that scheme/host/port, keeping path and query; without it requests pass unchanged.
     */
    Interceptor baseInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The property is read on every request, so setting it at runtime affects the next
            // call; an empty or malformed value parses to null and leaves the URL alone.
            HttpUrl base = HttpUrl.parse(System.getProperty("six320.api.base", ""));
            if (base != null) {
                // Only scheme, host and port are swapped, so the path and query survive; if the
                // base names no port, HttpUrl reports the scheme's default, 80 for http.
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
            }
            return chain.proceed(request);
        }
    };

    // request and response 缓存
    Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // FORCE_CACHE makes OkHttp answer only from its disk cache; with nothing stored it
            // returns a 504 without touching the network, and the loop below then repeats that
            // same cache-only attempt.
            if (!AppUtil.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            // An IOException thrown by proceed leaves this method at once and is not retried; the
            // loop only sees answers that arrived, and isSuccessful counts codes 200 to 299 as
            // success.
            Response response = chain.proceed(request);
            int tryCount = 0;
            // Retries an unsuccessful response up to 3 more times, so one request can reach the
            // server 4 times. Only the application interceptor (no connection) retries: OkHttp lets
            // a network interceptor call proceed once.
            while (!response.isSuccessful() && tryCount < 3 && chain.connection() == null) {
                tryCount++;
                // retry the request, closing the earlier answer's body first
                response.close();
                // The same Request object is sent again, so the added headers and any FORCE_CACHE
                // choice carry over to every attempt.
                response = chain.proceed(request);
            }
            // Network state is checked again after the attempts, so it can differ from the check
            // made before the first one.
            if (AppUtil.isNetworkAvailable()) {
                // 60 * 10 = 600 seconds for the max-age directive.
                int maxAge = 60 * 10;
                response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 60 * 60 * 24 = 86,400 seconds, one day, for the max-stale directive.
                int maxStale = 60 * 60 * 24;
                response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }

            return response;
        }
    };

    private void initClient(){
        gson = new Gson();
        File httpCacheDirectory = new File(CacheConfig.Paths.netCacheDir);

        // Disk cache under CacheConfig.Paths.netCacheDir capped at 50 * 1024 * 1024 = 52,428,800
        // bytes; past that size OkHttp evicts the least recently used entries.
        Cache cache = new Cache(httpCacheDirectory, 50 * 1024 * 1024);
        // The same cache interceptor is registered both as an application and a network
        // interceptor, so it runs once per call and again for each network attempt; only the
        // application run retries.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(baseInterceptor)
                .addInterceptor(headerInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(cacheInterceptor)
                .cache(cache)
                .build();

        // The base URL ends in a slash, so a relative ApiService path such as v1/sign is appended
        // to it, while a full URL passed through @Url replaces it. Gson converts response bodies
        // to the bean types, and the RxJava adapter turns each call into an Observable.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.store.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

        // Retrofit builds the ApiService proxy once here; every public method below calls through
        // it.
        apiService = builder.build().create(ApiService.class);
    }

    /**
     * Request and processing run on the Schedulers.io() scheduler; results reach the subscriber on
     * AndroidSchedulers.mainThread().
     */
    private <T> void subscribe(Observable<T> observable, rx.Subscriber<T> subscriber ){
        // Each subscription runs the HTTP call once, because Retrofit's Observables start work on
        // subscribe; unsubscribeOn(io) keeps cancelling, which can close the call, off the main
        // thread.
        observable.subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public void fetchHot(rx.Subscriber<HotBean> subscriber){
        Observable<HotBean> hotSubscribe=apiService.getTopProducts();
        subscribe(hotSubscribe,subscriber);
    }

    public void fetchProductDetail(rx.Subscriber<SubScribeBean> subscriber, String goodsId){
        Observable<SubScribeBean> productDetailSubscribe=apiService.getProductDetail(goodsId);
        subscribe(productDetailSubscribe,subscriber);
    }

    /**
     * With next set, it becomes the URL's query string and Retrofit appends q, qt, tianmao, pf, pt
     * and page after it: next cursor=7 gives …/v1.4/search?cursor=7&q=…. A null q or qt is left
     * out of the query.
     */
    public void search(rx.Subscriber<SearchResultBean> subscriber,String q,String qt,int tianmao,int pf,int pt,int page,String next){
        String url="https://api.store.example/v1.4/search";
        if(next!=null){
            url+="?"+next;
        }
        Observable<SearchResultBean> searchSubscribe=apiService.search(url,q,qt,tianmao,pf,pt,page);
        subscribe(searchSubscribe,subscriber);
    }

    /**
     * The page number is concatenated into the URL itself, so page 2 requests
     * …/v1.4/homepage?page=2.
     */
    public void fetchHomepage(rx.Subscriber<HomeTrade2Bean> subscriber,int page){
        String url="https://api.store.example/v1.4/homepage?page="+page;
        Observable<HomeTrade2Bean> homepageSubscribe=apiService.getHomepage(url);
        subscribe(homepageSubscribe,subscriber);
    }

    public void fetchSeries(rx.Subscriber<SeriesBean> subscriber,String seriesId,int page){
        Observable<SeriesBean> seriesSubscribe=apiService.getSeries(seriesId,page);
        subscribe(seriesSubscribe,subscriber);
    }

    public void fetchSearchNotice(rx.Subscriber<SearchNoticeBean> subscriber){
        String url="https://api.store.example/v1.4/gadget/search_bar_slogan";
        Observable<SearchNoticeBean> searchNoticeSubscribe=apiService.getSearchNotice(url);
        subscribe(searchNoticeSubscribe,subscriber);
    }

    /**
     * Values enter the query exactly as given, without encoding: page 1, categoryId 12 and pxtyp
     * sale yield …/list?page=1&cid=12&px=sale, so the strings must need no escaping.
     */
    public void fetchCategoryProducts(rx.Subscriber<CategoryActBean> subscriber,String categoryId,String pxtyp,int page){
        String url="https://api.store.example/v1.4/web-category/product/list?page="+page+"&cid="+categoryId+"&px="+pxtyp;
        Observable<CategoryActBean> categorySubscribe=apiService.getCategoryProducts(url);
        subscribe(categorySubscribe,subscriber);
    }

    /**
     * categoryId becomes the last path segment, while Retrofit adds page and px as query
     * parameters.
     */
    public void fetchCategorySearch(rx.Subscriber<SearchBean> subscriber,String categoryId,String pxtyp, int page){
        String url="https://api.store.example/v1.4/homepage/category/"+categoryId;
        Observable<SearchBean> searchSubscribe=apiService.searchCategory(url,page,pxtyp);
        subscribe(searchSubscribe,subscriber);
    }

    public void fetchTrade99(rx.Subscriber<Trade99Bean> subscriber,int page,String pxtyp){
        String url="https://api.store.example/v1.4/baoyou9.9?page="+page+"&px="+pxtyp;
        Observable<Trade99Bean> trade99Subscribe=apiService.getTrade99(url);
        subscribe(trade99Subscribe,subscriber);
    }

    /**
     * Shares ApiService.getTrade99 and Trade99Bean with fetchTrade99; only the path differs.
     */
    public void fetchTrade199(rx.Subscriber<Trade99Bean> subscriber,int page,String pxtyp){
        String url="https://api.store.example/v1.4/baoyou19.9?page="+page+"&px="+pxtyp;
        Observable<Trade99Bean> trade199Subscribe=apiService.getTrade99(url);
        subscribe(trade199Subscribe,subscriber);
    }

    /**
     * page is added by Retrofit as a query parameter rather than written into the string; fetchTop
     * below works the same way.
     */
    public void fetchRecommend(rx.Subscriber<TopCountBean> subscriber,int page){
        String url="https://api.store.example/v1.4/recommend/product/list";
        Observable<TopCountBean> recommendSubscribe=apiService.getRecommendProductList(url,page);
        subscribe(recommendSubscribe,subscriber);
    }

    public void fetchTop(rx.Subscriber<TopCountBean> subscriber,int page){
        String url="https://api.store.example/v1.4/top/product/list";
        Observable<TopCountBean> topSubscribe=apiService.getTopProductList(url,page);
        subscribe(topSubscribe,subscriber);
    }

    public void fetchExchangeGoods(rx.Subscriber<ExchangeBean> subscriber){
        Observable<ExchangeBean> exchangeGoodsSubscribe=apiService.getExchangeGoods();
        subscribe(exchangeGoodsSubscribe,subscriber);
    }

    public void fetchExchangeRecords(rx.Subscriber<ExchangeRecordBean> subscriber){
        Observable<ExchangeRecordBean> exchangeRecordsSubscribe=apiService.getExchangeRecords();
        subscribe(exchangeRecordsSubscribe,subscriber);
    }

    /**
     * The request itself has no parameters; the user is identified by the headers the header
     * interceptor takes from AppConfig.
     */
    public void sign(rx.Subscriber<DoDesk> subscriber, String userId, String token){
        Observable<DoDesk> signSubscribe=apiService.getSign();
        subscribe(signSubscribe,subscriber);
    }

    public void fetchUserPoints(rx.Subscriber<DeskBean> subscriber, String userId){
        Observable<DeskBean> deskBeanSubscribe=apiService.getPoints();
        subscribe(deskBeanSubscribe,subscriber);
    }

    public void fetchCategories(rx.Subscriber<CategoryFistBean> subscriber){
        String url="https://api.store.example/v1.4/category/list";
        Observable<CategoryFistBean> categorySubscribe=apiService.getCategories(url);
        subscribe(categorySubscribe,subscriber);
    }

    /**
     * parentId is appended as the last path segment, so 5 requests …/v1.4/category/list/5.
     */
    public void fetchSubCategories(rx.Subscriber<CategorySecondBean> subscriber, String parentId){
        String url="https://api.store.example/v1.4/category/list/"+parentId;
        Observable<CategorySecondBean> subCategorySubscribe=apiService.getSubCategories(url);
        subscribe(subCategorySubscribe,subscriber);
    }

    public void fetchTopics(rx.Subscriber<TopicBean> subscriber){
        String url="https://api.store.example/v1.4/topic/list";
        Observable<TopicBean> topicSubscribe=apiService.getTopics(url);
        subscribe(topicSubscribe,subscriber);
    }
    public void fetchTopicDetail(rx.Subscriber<TopicDetailBean> subscriber, String topicId){
        String url="https://api.store.example/v1.4/topic/detail/"+topicId;
        Observable<TopicDetailBean> topicDetailSubscribe=apiService.getTopicDetail(url);
        subscribe(topicDetailSubscribe,subscriber);
    }

    public void fetchPromotions(rx.Subscriber<PromotionsBean> subscriber, String webType){
        String url="https://api.store.example/v1.4/homepage/promotion?t=start";
        Observable<PromotionsBean> promotionsSubscribe=apiService.getPromotions(url);
        subscribe(promotionsSubscribe,subscriber);
    }

    public void fetchProductInfo(rx.Subscriber<DetailProBean> subscriber, String goodsId){
        String url="https://api.store.example/v1.4/product/"+goodsId;
        Observable<DetailProBean> productInfoSubscribe=apiService.getProductInfo(url);
        subscribe(productInfoSubscribe,subscriber);
    }

    /**
     * addFavourite POSTs with no body, and removeFavourite DELETEs the same URL; the delete answer
     * arrives as a raw ResponseBody, which the subscriber reads and closes.
     */
    public void addFavourite(rx.Subscriber<ResultBean> subscriber, String goodsId){
        String url="https://api.store.example/v1.4/user/favourite/"+goodsId;
        Observable<ResultBean> addFavouriteSubscribe=apiService.addFavourite(url);
        subscribe(addFavouriteSubscribe,subscriber);
    }

    public void removeFavourite(rx.Subscriber<ResponseBody> subscriber, String goodsId){
        String url="https://api.store.example/v1.4/user/favourite/"+goodsId;
        Observable<ResponseBody> removeFavouriteSubscribe=apiService.removeFavourite(url);
        subscribe(removeFavouriteSubscribe,subscriber);
    }

    public void fetchFavourites(rx.Subscriber<OriCollectBean> subscriber){
        String url="https://api.store.example/v1.4/user/favourite";
        Observable<OriCollectBean> favouriteSubscribe=apiService.getFavourites(url);
        subscribe(favouriteSubscribe,subscriber);
    }
    public void fetchHistory(rx.Subscriber<OriCollectBean> subscriber){
        String url="https://api.store.example/v1.4/user/history";
        Observable<OriCollectBean> historySubscribe=apiService.getHistory(url);
        subscribe(historySubscribe,subscriber);
    }

    public void removeHistory(rx.Subscriber<ResponseBody> subscriber, String goodsId){
        String url="https://api.store.example/v1.4/user/history/"+goodsId;
        Observable<ResponseBody> removeHistorySubscribe=apiService.removeHistory(url);
        subscribe(removeHistorySubscribe,subscriber);
    }

    /**
     * Sends {"channel":…, "type":"product", "data":goodsId}. Key order follows HashMap iteration,
     * and Gson's default settings drop any entry whose value is null.
     */
    public void share(rx.Subscriber<ShareInfo> subscriber, String channel, String goodsId){
        Map<String, String> params = new HashMap<>();
        params.put("channel",channel);
        params.put("type","product");
        params.put("data",goodsId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<ShareInfo> shareSubscribe=apiService.postShare("https://api.store.example/v1.4/share",body);
        subscribe(shareSubscribe,subscriber);
    }

    /**
     * id is concatenated into the query without encoding, and the answer is handed over as an
     * unparsed body.
     */
    public void fetchShareImage(rx.Subscriber<ResponseBody> subscriber, String id){
        String url="https://api.store.example/v1.4/share?id="+id;
        Observable<ResponseBody> shareImageSubscribe=apiService.getShare(url);
        subscribe(shareImageSubscribe,subscriber);
    }

    /**
     * json travels as a string inside data, not as a nested object: {"a":1} goes out as
     * {"data":"{\"a\":1}"}. loginType supplies the last path segment.
     */
    public void updateUser(rx.Subscriber<LoginPlatFormBean> subscriber, String json, String loginType){
        String url="https://api.store.example/v1.4/user/"+loginType;
        Map<String, String> params = new HashMap<>();
        params.put("data",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<LoginPlatFormBean> postUserUpdateSubscribe=apiService.postUserUpdate(url,body);
        subscribe(postUserUpdateSubscribe,subscriber);
    }

    public void postComment(rx.Subscriber<DoDesk> subscriber, String article){
        Map<String, String> params = new HashMap<>();
        params.put("article",article);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<DoDesk> postCommentSubscribe=apiService.postComment(body);
        subscribe(postCommentSubscribe,subscriber);
    }

    public void exchangeGoods(rx.Subscriber<RequestExchangeBean> subscriber, String goodsId){
        Map<String, String> params = new HashMap<>();
        params.put("goodsId",goodsId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<RequestExchangeBean> exchangeGoodsSubscribe=apiService.exchangeGoods(body);
        subscribe(exchangeGoodsSubscribe,subscriber);
    }

    /**
     * All three values go out as JSON strings; a null bindingMessage or recordId is dropped from
     * the body.
     */
    public void bindExchange(rx.Subscriber<RequestExchangeBean> subscriber, String goodsId, String bindingMessage, String recordId){
        Map<String, String> params = new HashMap<>();
        params.put("goodsId",goodsId);
        params.put("bindingMessage",bindingMessage);
        params.put("recordId",recordId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<RequestExchangeBean> bindSubscribe=apiService.bindExchangeAccount(body);
        subscribe(bindSubscribe,subscriber);
    }

    public void fetchVerifyCode(rx.Subscriber<CommonBean> subscriber, String mobile){
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<CommonBean> verifyCodeSubscribe=apiService.fetchVerifyCode(body);
        subscribe(verifyCodeSubscribe,subscriber);
    }

    /**
     * token is read from AppConfig at call time; while it is null Gson drops that key, so the body
     * holds only mobile and verifyCode.
     */
    public void login(rx.Subscriber<CommonBean> subscriber, String mobile, String verifyCode){
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("verifyCode",verifyCode);
        params.put("token",AppConfig.token);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<CommonBean> loginSubscribe=apiService.login(body);
        subscribe(loginSubscribe,subscriber);
    }

    /**
     * The JSON keys differ from the parameter names: openid is sent as openId, nickname as
     * nickName and picUrl as avatar.
     */
    public void bindTaobao(rx.Subscriber<ResponseBody> subscriber, String openid, String nickname, String picUrl){
        Map<String, String> params = new HashMap<>();
        params.put("openId",openid);
        params.put("nickName",nickname);
        params.put("avatar",picUrl);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<ResponseBody> bindSubscribe=apiService.bindTaobao(body);
        subscribe(bindSubscribe,subscriber);
    }

    /**
     * wxData is the WeChat account data exported by ShareSDK, sent as one string.
     */
    public void postBindWechat(rx.Subscriber<BindingResultBean> subscriber, String wxData){
        Map<String, String> params = new HashMap<>();
        // wxData becomes the string value of data, so any JSON inside it is escaped rather than
        // nested.
        params.put("data",wxData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<BindingResultBean> bindWechatSubscribe=apiService.bindWechat(body);
        subscribe(bindWechatSubscribe,subscriber);
    }

    public void sendBindingCode(rx.Subscriber<BindingVerifyCodeBean> subscriber, String mobile){
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<BindingVerifyCodeBean> bindingCodeSubscribe=apiService.sendBindingCode(body);
        subscribe(bindingCodeSubscribe,subscriber);
    }

    /**
     * codeToken is the one sendBindingCode's answer carried for this mobile.
     */
    public void bindMobile(rx.Subscriber<BindingResultBean> subscriber, String mobile, String verifyCode, String codeToken){
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("verifyCode",verifyCode);
        params.put("codeToken",codeToken);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        Observable<BindingResultBean> bindMobileSubscribe=apiService.bindMobile(body);
        subscribe(bindMobileSubscribe,subscriber);
    }

}
