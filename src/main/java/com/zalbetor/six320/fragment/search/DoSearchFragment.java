/*
 * Shows the search suggestion screen: a row of hot keywords from AppConfig.keywords and a row of
 * recent searches read from preferences under the key "rsearch". Tapping any label passes its text
 * to the host SearchActivity's performSearch, so the fragment must sit inside a SearchActivity or
 * the cast throws ClassCastException. The recent row is rebuilt when the view is created and each
 * time the fragment becomes visible again. clearRecent() empties both the stored string and the
 * row once the user confirms.
 */
package com.zalbetor.six320.fragment.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.R;
import com.zalbetor.six320.act.SearchActivity;
import com.zalbetor.six320.api.AppConfig;
import com.zalbetor.six320.util.PrefsUtil;
import com.zalbetor.six320.view.YwFlowLayout;

import me.yokeyword.fragmentation.SupportFragment;

public class DoSearchFragment extends SupportFragment {


  @BindView(R.id.search_recent)
  YwFlowLayout mRecentLayout;
  @BindView(R.id.search_hot)
  YwFlowLayout mHotLayout;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflated without a parent; ButterKnife.bind fills mRecentLayout and mHotLayout before
    // onViewCreated uses them.
    View view = inflater.inflate(R.layout.fragment_do_search, null);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Hot keywords are added once per view creation, and a null or empty list leaves the hot row
    // empty. Label padding is in pixels, and text size is 18 sp.
    if (AppConfig.keywords != null && AppConfig.keywords.size() > 0) {
      for (int i = 0; i < AppConfig.keywords.size(); i++) {
        final TextView label = new TextView(getContext());
        label.setText(AppConfig.keywords.get(i));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        label.setGravity(Gravity.CENTER);
        label.setPadding(10, 5, 10, 5);
        label.setBackgroundResource(R.drawable.label_bg);
        mHotLayout.addView(label);
        label.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ((SearchActivity) (getActivity())).performSearch(label.getText().toString());
          }
        });
      }
    }
    showRecent();

  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @OnClick(R.id.search_clear_recent)
  public void clearRecent() {
    new MaterialDialog.Builder(getContext()).content(R.string.clear_all_hint).cancelable(false).positiveText(R.string.sure)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // Storing the empty string makes showRecent skip the list, so the row stays empty
            // until new searches are stored.
            PrefsUtil.putString(getContext(), "rsearch", "");
            mRecentLayout.removeAllViews();
            dialog.dismiss();
          }
        }).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
      }
    }).show();

  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Runs when the fragment is shown again, so searches stored in the meantime appear.
    if (!hidden) {
      showRecent();
    }
  }

  private void showRecent() {
    // Clearing first keeps repeated calls from adding duplicate labels. Entries are split on "_"
    // and empty pieces are skipped, so "shoes__bag_" gives two labels, "shoes" and "bag".
    mRecentLayout.removeAllViews();
    String stored = PrefsUtil.getString(getContext(), "rsearch");
    if (!TextUtils.isEmpty(stored)) {
      String[] recent = stored.split("_");
      for (int i = 0; i < recent.length; i++) {
        if (!TextUtils.isEmpty(recent[i])) {
          final TextView label = new TextView(getContext());
          label.setText(recent[i]);
          label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
          label.setGravity(Gravity.CENTER);
          label.setPadding(10, 5, 10, 5);
          label.setBackgroundResource(R.drawable.label_bg);
          mRecentLayout.addView(label);
          label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ((SearchActivity) (getActivity())).performSearch(label.getText().toString());
            }
          });
        }
      }
    }
  }


}
