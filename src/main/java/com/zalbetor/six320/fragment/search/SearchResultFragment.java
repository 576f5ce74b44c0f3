/*
 * Lists paged product search results in a two-span grid, with four sort tabs, a store and price
 * filter popup, pull-to-refresh, and a footer that loads the next page on scroll. search() sets
 * the query and resets to page zero. loadPage() increments pageIndex and sends the current
 * keyword, sort, filters and extra parameters to ApiClient; its subscriber applies the answer only
 * while pageIndex still equals the page it asked for. An answer either opens a redirect link and
 * closes the activity, or replaces the list on page one and swaps the footer for new items on
 * later pages.
 */
package com.zalbetor.six320.fragment.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbetor.six320.R;
import com.zalbetor.six320.adapter.SearchResultAdapter;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.bean.SearchResultAdapterBean;
import com.zalbetor.six320.bean.SearchResultBean;
import com.zalbetor.six320.listener.LoadMoreScrollListener;
import com.zalbetor.six320.util.UiUtil;
import com.stats.event.EventAgent;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import rx.Subscriber;

public class SearchResultFragment extends SupportFragment {


  @BindView(R.id.fragment_search_result_recycler)
  RecyclerView recyclerView;
  @BindView(R.id.fragment_search_result_filter)
  LinearLayout filterLayout;
  @BindView(R.id.fragment_swipe_refresh)
  SwipeRefreshLayout mRefresh;
  @BindView(R.id.loadingView)
  ImageView loadingView;
  @BindView(R.id.fragment_search_result_synthesize)
  TextView synth;
  @BindView(R.id.fragment_search_result_sales)
  TextView sales;
  @BindView(R.id.fragment_search_result_price)
  TextView price;
  @BindView(R.id.fragment_search_result_premium_rates)
  TextView rates;

  /**
   * Plain keyword for the request; a search string containing "&" leaves the previous keyword in
   * place.
   */
  private String keyword;
  /**
   * Last page asked for: 0 before any request and 1 for the first page, because loadPage
   * increments before sending. onError steps it back.
   */
  private int pageIndex;
  /**
   * True from the moment the footer schedules a next-page request until that request completes or
   * fails.
   */
  private boolean loadingMore;
  /**
   * Sort key sent with each request. After highlightSort it is "complex", "sales", "price" or
   * "preferential_rate"; highlightSort also receives the server's value on page one.
   */
  private String sortField;
  private int storeType, priceLow, priceHigh; //筛选项：0代表全部店铺、1代表天猫；价格下限与上限，上限为0表示不限价格
  /**
   * Whole query string, used when the search text contains "&"; otherwise null.
   */
  private String extraParams;
  private PopupWindow filterPopup;
  /**
   * This is the same list the adapter displays, so every change here must be followed by a notify
   * call on the adapter.
   */
  private List<SearchResultAdapterBean> resultList;
  ObjectAnimator loadingAnimator;
  private SearchResultAdapter adapter;


  /**
   * Last answer applied. onLoadMore reads its next-page marker and buildItems reads its memo.
   */
  private SearchResultBean searchResult;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_search_result, null);
    ButterKnife.bind(this, view);
    // Created here so it exists when onViewCreated hands it to the adapter.
    resultList = new ArrayList<>();
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh restarts at page one with all stores and no price limit, keeping keyword,
        // sortField and extraParams.
        pageIndex = 0;
        searchResult = null;
        storeType = 0;
        priceHigh = 0;
        priceLow = 0;
        loadPage();
      }
    });
    adapter = new SearchResultAdapter(getContext(), resultList, recyclerView,
        new GridLayoutManager(getContext(), 2));
    recyclerView.setAdapter(adapter);
    synth.setTextColor(getResources().getColor(R.color.colorF5));
    recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
      @Override
      public void onLoadMore() {
        UiUtil.post(new Runnable() {
          @Override
          public void run() {
            // loadingMore stops a second footer and request while one page is in flight; it is
            // reset in onCompleted or onError.
            if (!loadingMore) {
              // end starts true. When searchResult is null, as right after a refresh, or its data
              // is missing, the caught exception leaves end true, so the footer reads "end" and no
              // request is made.
              boolean end = true;
              try {
                end = TextUtils.isEmpty(searchResult.getData().getNextPage());
              } catch (Exception e) {

              }
              // The footer is the list's last item: "more" while a next page exists, "end"
              // otherwise. handleResult removes it on pages after the first.
              SearchResultAdapterBean item = new SearchResultAdapterBean();
              item.nextPage = end;
              item.type = end ? "end" : "more";
              resultList.add(item);
              adapter.notifyItemInserted(resultList.size() - 1);
              // Only a "more" footer sets loadingMore and starts the request, after a 500 ms
              // delay.
              if (!end) {
                loadingMore = true;
                UiUtil.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    loadPage();
                  }
                }, 500L);
              }
            }
          }
        });
      }
    });
  }

  public void search(String keywordOrExtra) {
    // Example: "shoes" sets keyword and clears extraParams, while "q=shoes&sf=sales" is kept whole
    // in extraParams and keyword keeps its last value.
    if (keywordOrExtra.contains("&")) {
      // 带 & 的参数串直接作为查询参数
      extraParams = keywordOrExtra;
    } else {
      extraParams = null;
      keyword = keywordOrExtra;
    }
    pageIndex = 0;
    // adapter is null until onViewCreated, so before then the list and tabs are left alone.
    // Otherwise the old results are cleared and the tabs reset to "complex".
    if (adapter != null) {
      resultList.clear();
      adapter.notifyDataSetChanged();
      highlightSort("");
    }
    showLoading(true);
    loadPage();
  }


  private void loadPage() {
    pageIndex++;
    // Captured per request for the staleness check. Example: page 2 is in flight when a sort
    // resets pageIndex to 0 and asks for page 1. The late page-2 answer sees 2 != 1 and is
    // ignored, and its onError would leave pageIndex alone.
    final int requestedPage = pageIndex;
    ApiClient.getInstance().search(new Subscriber() {
      @Override
      public void onNext(Object resp) {
        // A late answer to a page that a new search, sort or refresh has since replaced is dropped.
        if (requestedPage == pageIndex) {
          handleResult((SearchResultBean) resp);
        }
      }

      @Override
      public void onCompleted() {
        // Clears the flag after every successful request, including ignored ones, and stops the
        // refresh spinner if it is running.
        loadingMore = false;
        if (mRefresh != null && mRefresh.isRefreshing()) {
          mRefresh.setRefreshing(false);
        }
      }

      @Override
      public void onError(Throwable e) {
        if (mRefresh != null && mRefresh.isRefreshing()) {
          mRefresh.setRefreshing(false);
        }
        showLoading(false);
        // Unless a new search, sort or refresh has since replaced this request: drops the footer
        // and steps the page back so the next scroll asks for the failed page again.
        if (requestedPage == pageIndex) {
          if (loadingMore && resultList.size() != 0) {
            resultList.remove(resultList.size() - 1);
            // After the removal, size() equals the footer's old index, so that is the position
            // reported as removed.
            adapter.notifyItemRemoved(resultList.size());
          }
          loadingMore = false;
          pageIndex--;
        }
      }

      public void handleResult(SearchResultBean resp) {
        // Stored before building items, because buildItems reads the memo from searchResult and
        // onLoadMore later reads its next page.
        searchResult = resp;
        // An empty or missing next-page value marks this as the last page; the flag is copied into
        // each product item.
        boolean end = TextUtils.isEmpty(resp.getData().getNextPage());
        switch (resp.getCode()) {
          case "SearchRedirectOkay":
            EventAgent.onEvent(getContext(), "searchResult_other");
            // Opens the returned scheme as a VIEW intent and finishes the host activity. With no
            // scheme, nothing opens and the list stays as it was.
            if (resp.getData().getScheme() != null) {
              startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resp.getData().getScheme())));
              getActivity().finish();
            }
            break;
          case "RecommendProductOkay": {//显示推荐
            EventAgent.onEvent(getContext(), "searchResult_other");
            // Page one replaces the whole list and adopts the server's sort when one is given.
            // highlightSort maps any value other than "price", "sales" or "preferential_rate" to
            // "complex".
            if (pageIndex == 1) {
              resultList.clear();
              String serverSort = resp.getData().getSortField();
              if (serverSort != null) {
                sortField = serverSort;
              }
              highlightSort(sortField);
            } else {
              // Later pages drop the last item, the footer onLoadMore added, before appending.
              resultList.remove(resultList.size() - 1);
            }
            // Recommendations are prefixed with a "top" item carrying the server memo.
            resultList.addAll(buildItems(resp.getData().getContent(), end, true));
            adapter.notifyDataSetChanged();
            break;
          }
          case "SearchProductOkay": {
            if (pageIndex == 1) {
              resultList.clear();
              String serverSort = resp.getData().getSortField();
              if (serverSort != null) {
                sortField = serverSort;
              }
              highlightSort(sortField);
            } else {
              resultList.remove(resultList.size() - 1);
            }
            resultList.addAll(buildItems(resp.getData().getContent(), end, false));
            adapter.notifyDataSetChanged();
            if (pageIndex == 1) {
              recyclerView.scrollToPosition(1);
            }
            break;
          }
          // Other codes leave the list unchanged but still hide the loading animation below.
          default:
            break;
        }
        showLoading(false);
      }
    }, keyword, sortField, storeType, priceLow, priceHigh, pageIndex, extraParams);
  }

  private List<SearchResultAdapterBean> buildItems(List<SearchResultBean.DataBean.ContentBean> items, boolean end, boolean showReplacedTitle) {
    // Example: three content entries with showReplacedTitle give four items, with the "top" header
    // first. Topic entries keep only image and scheme; product entries copy the product details
    // and the end flag.
    List<SearchResultAdapterBean> result = new ArrayList<>();
    if (showReplacedTitle) {
      SearchResultAdapterBean header = new SearchResultAdapterBean();
      header.type = "top";
      header.title = searchResult.getData().getMemo();
      result.add(header);
    }
    for (SearchResultBean.DataBean.ContentBean contentBean : items) {
      SearchResultBean.DataBean.ContentBean.DetailBean detailBean = contentBean.getDetail();
      SearchResultAdapterBean item = new SearchResultAdapterBean();
      item.type = "content";
      item.isTopic = "topic".equals(contentBean.getType());
      item.image = detailBean.getImage();
      if (item.isTopic) {
        item.scheme = detailBean.getScheme();
      } else {
        item.taobaoProductId = detailBean.getTaobaoProductId();
        item.dataokeProductId = detailBean.getTaobaoProductId();
        item.title = detailBean.getTitle();
        item.sales = detailBean.getSales();
        item.productPrice = detailBean.getProductPrice();
        item.productOriginalPrice = detailBean.getProductOriginalPrice();
        item.introduce = detailBean.getIntroduce();
        item.video = detailBean.isIsVideo();
        item.videoUrl = detailBean.getVideoUrl();
        item.isTmall = detailBean.isIsTmall();
        item.isMiaosha = detailBean.isIsMiaosha();
        item.isPinpai = detailBean.isIsPinpai();
        item.isTrans = detailBean.isIsTrans();
        item.isHaitao = detailBean.isIsHaitao();
        item.couponPrice = detailBean.getCouponPrice();
        item.couponLink = detailBean.getCouponLink();
        item.tips = detailBean.getTips();
        item.nextPage = end;
      }
      result.add(item);
    }
    return result;
  }

  /**
   * Each tab maps to the sort key sent to the server: synth to "complex", sales to "sales", price
   * to "price", and rates to "preferential_rate".
   */
  @OnClick(R.id.fragment_search_result_synthesize)
  void searchAccordingSynth() {
    sortBy("complex");
  }

  @OnClick(R.id.fragment_search_result_sales)
  void searchAccordingSales() {
    sortBy("sales");
  }

  @OnClick(R.id.fragment_search_result_price)
  void searchAccordingPrice() {
    sortBy("price");
  }

  @OnClick(R.id.fragment_search_result_premium_rates)
  void searchAccordingRates() {
    sortBy("preferential_rate");
  }


  /**
   * highlightSort sets sortField before the request reads it. The list is not cleared here;
   * resetting pageIndex to 0 makes the next answer page one, which replaces the list.
   */
  private void sortBy(String sortBy) {
    highlightSort(sortBy);
    if (extraParams != null && extraParams.contains("sf=")) {
      extraParams = extraParams.replace("sf=", "") + "&sf=" + sortField;
    }
    pageIndex = 0;
    loadPage();
  }

  private void highlightSort(String sortBy) {
    // All four tabs turn colorTvGray, then one turns colorF5. Any unknown or empty key selects
    // synth and "complex".
    synth.setTextColor(getResources().getColor(R.color.colorTvGray));
    sales.setTextColor(getResources().getColor(R.color.colorTvGray));
    price.setTextColor(getResources().getColor(R.color.colorTvGray));
    rates.setTextColor(getResources().getColor(R.color.colorTvGray));
    if ("price".equals(sortBy)) {
      price.setTextColor(getResources().getColor(R.color.colorF5));
      sortField = "price";
    } else if ("sales".equals(sortBy)) {
      sales.setTextColor(getResources().getColor(R.color.colorF5));
      sortField = "sales";
    } else if ("preferential_rate".equals(sortBy)) {
      sortField = "preferential_rate";
      rates.setTextColor(getResources().getColor(R.color.colorF5));
    } else {
      synth.setTextColor(getResources().getColor(R.color.colorF5));
      sortField = "complex";
    }
  }


  @OnClick(R.id.fragment_search_result_filter)
  void filter() {
    // A new popup with fresh listeners is built each time it opens; a tap while it is showing does
    // nothing.
    if (filterPopup == null || !filterPopup.isShowing()) {
      View content = View.inflate(getContext(), R.layout.dialog_filter, null);
      filterPopup = new PopupWindow();
      filterPopup.setOutsideTouchable(false);
      filterPopup.setFocusable(true);
      filterPopup.setBackgroundDrawable(new ColorDrawable());
      filterPopup.setContentView(content);
      filterPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
      filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      filterPopup.showAsDropDown(filterLayout);
      RadioGroup storeTypeGroup = content.findViewById(R.id.filter_store);
      RadioGroup priceGroup = content.findViewById(R.id.filter_price);
      // Choices are written to the fields at once, not on commit, so a popup closed without commit
      // still changes the next request's filters.
      storeTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
          switch (checkedId) {
            case R.id.filter_all:
              storeType = 0;
              break;
            case R.id.filter_tmall:
              storeType = 1;
              break;
          }
        }
      });

      // Example: filter_10_to_20 sends priceLow 10 and priceHigh 20, and filter_than_100 sends 100
      // and 10000.
      priceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
          switch (checkedId) {
            case R.id.filter_less_10:
              priceLow = 0;
              priceHigh = 10;
              break;
            case R.id.filter_10_to_20:
              priceLow = 10;
              priceHigh = 20;
              break;
            case R.id.filter_20_to_50:
              priceLow = 20;
              priceHigh = 50;
              break;
            case R.id.filter_than_100:
              priceLow = 100;
              priceHigh = 10000;
              break;
          }
        }
      });
      content.findViewById(R.id.filter_commit).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          filterPopup.dismiss();
          // Commit always reloads, so going back to "all stores" drops an earlier store filter.
          pageIndex = 0;
          loadPage();
        }
      });
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismissed here so the popup window does not outlive the fragment.
    if (filterPopup != null) {
      filterPopup.dismiss();
    }
  }

  private void showLoading(boolean show) {
    if (show) {
      // Alpha and both scales rise from 0 to 1 and fall back in steps of 0.2 over 1200 ms. The
      // listener hides loadingView when the cycle ends.
      PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0.0f);
      PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0.0f);
      PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0.0f);
      loadingAnimator = ObjectAnimator.ofPropertyValuesHolder(loadingView, alpha, scaleX, scaleY);
      loadingAnimator.setDuration(1200L);
      loadingAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          loadingAnimator.resume();
          loadingView.setVisibility(View.GONE);
        }
      });
      loadingAnimator.start();
    } else {
      // loadingView is null until the view is bound, so hiding is skipped then.
      if (loadingView != null) {
        loadingAnimator.resume();
        loadingView.setVisibility(View.GONE);
      }
    }
  }


}
