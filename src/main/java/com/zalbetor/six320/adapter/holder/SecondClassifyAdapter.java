/*
 * Lays out second-level classification entries in a grid RecyclerView, choosing each row's layout
 * and span width from its SecondBean type string. The constructor installs a span lookup on the
 * given GridLayoutManager and attaches that manager to the RecyclerView. getItemViewType maps the
 * type to an ItemType ordinal, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Top and content entries open their scheme URI with ACTION_VIEW when
 * tapped.
 */
package com.zalbetor.six320.adapter.holder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.six320.R;
import com.zalbetor.six320.bean.SecondBean;
import com.zalbetor.six320.common.ImageLoader;

import java.util.List;

public class SecondClassifyAdapter extends RecyclerView.Adapter {
  private Context mContext;

  private LayoutInflater inflater;
  private List<SecondBean> items;

  public SecondClassifyAdapter(Context mContext, List<SecondBean> items, RecyclerView recyclerView, GridLayoutManager layoutManager) {
    this.mContext = mContext;
    inflater = LayoutInflater.from(mContext);

    this.items = items;
    // Content entries take one span and every other type takes four. In the four-span grid that
    // SecondTopViewHolder passes, four content cells share a row, while top and flash entries fill
    // a whole row.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        int spanSize;
        switch (items.get(position).type) {
          case "content":
            spanSize = 1;
            break;

          default:
            spanSize = 4;
            break;
        }
        return spanSize;
      }
    });

    recyclerView.setLayoutManager(layoutManager);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // View types are ItemType ordinals, so TOP is 0 and CATEGORY_FLASH is 2. Any other value,
    // including CONTENT's 6, gets the item_second_classify cell.
    if (viewType == ItemType.TOP.ordinal()) {
      return new ClassitfyTopViewHolder(inflater.inflate(R.layout.item_second_top, parent, false));
    } else if (viewType == ItemType.CATEGORY_FLASH.ordinal()) {
      return new FlashViewHolder(inflater.inflate(R.layout.item_second_classity_flash, parent, false));
    } else {
      return new ItemAdapter(inflater.inflate(R.layout.item_second_classify, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SecondBean bean = items.get(position);
    if (holder instanceof FlashViewHolder) {
      ((FlashViewHolder) holder).bindTitle(bean.title);
    }

    if (holder instanceof ItemAdapter) {
      ((ItemAdapter) holder).bind(mContext, bean);
    }

    if (holder instanceof ClassitfyTopViewHolder) {
      ((ClassitfyTopViewHolder) holder).bind(mContext, bean.url);

      // The listener captures the bean of this bind call, so a recycled holder gets a fresh
      // listener for its new position.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Entries without a scheme ignore the tap; if no installed activity handles the scheme,
          // the stack trace is only printed.
          if (bean.scheme != null) {
            try {
              mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.scheme)));
            } catch (ActivityNotFoundException e) {
              e.printStackTrace();
            }
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // A type string that matches no case falls back to the default type 0, which equals TOP's
    // ordinal, so such an entry is built as the top holder.
    switch (this.items.get(position).type) {
      case "top":
        return ItemType.TOP.ordinal();

      case "category_flash":
        return ItemType.CATEGORY_FLASH.ordinal();

      case "content":
        return ItemType.CONTENT.ordinal();
    }

    return super.getItemViewType(position);
  }

  /**
   * The ordinals of these constants serve as view types, so reordering them changes the numbers
   * that onCreateViewHolder compares against.
   */
  public enum ItemType {
    TOP,
    CATEGORY,
    CATEGORY_FLASH,
    SALES,
    SALES_FLASH,
    CONTENT_FLASH,
    CONTENT,
    MORE,
    END
  }

  public class ItemAdapter extends RecyclerView.ViewHolder {
    @BindView(R.id.item_second_classify_image)
    ImageView image;

    @BindView(R.id.item_second_classify_des)
    TextView des;

    public ItemAdapter(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Loads bean.url into the image through ImageLoader and shows the title. Only a tap on the
     * image, not on the whole cell, opens bean.scheme.
     */
    public void bind(final Context context, final SecondBean bean) {
      ImageLoader.loadImageOrPlaceholder(context, bean.url, image);
      des.setText(bean.title);

      image.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (bean.scheme != null) {
            try {
              context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.scheme)));
            } catch (ActivityNotFoundException e) {
              e.printStackTrace();
            }
          }
        }
      });
    }
  }

  public class FlashViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.flash_title)
    TextView flash;

    public FlashViewHolder(View item) {
      super(item);
      ButterKnife.bind(this, item);
    }

    public void bindTitle(String title) {
      flash.setText(title);
    }
  }
}
