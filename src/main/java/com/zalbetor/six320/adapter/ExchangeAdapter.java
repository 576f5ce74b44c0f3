/*
 * Lists exchangeable goods in a RecyclerView and runs the redeem flow when a row is tapped. Each
 * row shows a name, the points needed and an image. A tap calls the exchange API with the goods
 * id. On a "success" code the user may enter a phone number, which goes with the returned record
 * id to the bind API. Every API result or failure is shown in a MaterialDialog built on the
 * adapter's context, so that context must be able to host dialogs.
 */
package com.zalbetor.six320.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.six320.R;
import com.zalbetor.six320.api.ApiClient;
import com.zalbetor.six320.bean.ExchangeBean;
import com.zalbetor.six320.bean.RequestExchangeBean;
import com.zalbetor.six320.common.ImageLoader;

import java.util.List;

import rx.Subscriber;

public class ExchangeAdapter extends RecyclerView.Adapter {
    private Context                context;
    private LayoutInflater         inflater;
    /**
     * The same list passed to the constructor, not a copy; positions index straight into it, so
     * callers must notify the adapter after changing it.
     */
    private List<ExchangeBean.ExchangeGoodsListBean> goods;

    public ExchangeAdapter(Context context, List<ExchangeBean.ExchangeGoodsListBean> goods) {
        this.context = context;
        this.goods = goods;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * There is only one view type, so viewType is ignored and every holder comes from
     * createItemHolder.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ItemAdapter createItemHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the parent's layout params apply while RecyclerView
        // attaches the row itself.
        return new ItemAdapter(inflater.inflate(R.layout.item_exchange, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders in this adapter.
        bindItem((ItemAdapter) holder, position);
    }

    public void bindItem(ItemAdapter holder, int position) {
        // RecyclerView only asks for positions from 0 to getItemCount()-1, so the index stays
        // inside the list.
        holder.bind(goods.get(position));
    }

    @Override public int getItemCount() {
        return goods.size();
    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        /**
         * Kept so bind can put the click listener on the whole row rather than on a single child
         * view.
         */
        View rootView;
        @BindView(R.id.item_exchange_image) ImageView image;
        @BindView(R.id.item_exchange_name) TextView   name;
        @BindView(R.id.exchange_use_condition) TextView   cond;

        public ItemAdapter(View view) {
            super(view);
            this.rootView = view;
            // Fills the three annotated fields from the row layout; they stay null until this
            // runs.
            ButterKnife.bind(this, view);
        }

        /**
         * Holders are recycled, so each bind replaces the texts, the image and the listener, and
         * no value from an earlier row stays. The listener captures this bean, so a tap redeems
         * the goods shown at bind time.
         */
        public void bind(final ExchangeBean.ExchangeGoodsListBean bean) {
            name.setText(bean.getName());
            // Joins the label prefix with the points value; for example, 500 points shows the
            // prefix followed by 500.
            cond.setText("需要积分:" + bean.getPointNeeded());
            ImageLoader.loadImageOrPlaceholder(context, bean.getImg(), image);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    requestExchange(bean.getId());
                }
            });
        }

        /**
         * Sends the exchange request for goodsId, and the subscriber's onNext or onError decides
         * which dialog appears. goodsId is final so the later bind step inside the nested
         * callbacks can reuse it.
         */
        private void requestExchange(final String goodsId) {
            ApiClient.getInstance().exchangeGoods(new Subscriber() {
                @Override public void onCompleted() {
                }

                // A failed request shows a failure message with a single confirm button.
                @Override public void onError(Throwable e) {
                    new MaterialDialog.Builder(context)
                            .content("兑换失败,请稍后再试")
                            .positiveText(R.string.sure)
                            .show();
                }

                @Override public void onNext(Object o) {
                    // Assumes the API emits a RequestExchangeBean; any other type fails this cast.
                    handleResult((RequestExchangeBean) o);
                }
                public void handleResult(final RequestExchangeBean bean) {
                    // Comparing against the constant first means a null code falls to the else
                    // branch instead of throwing.
                    if ("success".equals(bean.getCode())) {
                        // This dialog cannot be cancelled by back or an outside touch, so the user
                        // must choose between binding now and the negative option, which only
                        // closes it.
                        new MaterialDialog.Builder(context)
                                .content(bean.getMessage())
                                .cancelable(false)
                                .positiveText(R.string.sure_bind)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The first dialog closes before the phone dialog opens,
                                        // so only one is on screen at a time.
                                        dialog.dismiss();
                                        // Ask for a phone number to bind the exchange to
                                        new MaterialDialog.Builder(context)
                                                .title(R.string.hint)
                                                .content(R.string.please_input_tel)
                                                .inputRangeRes(5, 11, R.color.colorAccent)
                                                .input(null, null, new MaterialDialog.InputCallback() {
                                                    @Override
                                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                                    }
                                                })
                                                .positiveText(R.string.submit)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog,
                                                                        @NonNull DialogAction which) {
                                                        dialog.dismiss();
                                                        // The edit text still holds its content after
                                                        // dismiss, so the number is read here and sent with
                                                        // the record id taken from the exchange response.
                                                        String tel = dialog.getInputEditText().getText().toString();
                                                        bindPhone(goodsId, tel, bean.getRecordId());
                                                    }
                                                })
                                                .show();
                                    }
                                })
                                .negativeText(R.string.wati_little)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {
                        // Any other code, including null, shows the server message with a single
                        // confirm button that only closes the dialog.
                        new MaterialDialog.Builder(context)
                                .content(bean.getMessage())
                                .cancelable(false)
                                .positiveText(R.string.sure)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }

            }, goodsId);
        }

        /**
         * Binds tel to the exchange identified by goodsId and recordId. Whatever the server
         * returns, its message is shown, because this handler never checks the code.
         */
        private void bindPhone(String goodsId, String tel, String recordId) {
            ApiClient.getInstance().bindExchange(new Subscriber() {
                @Override public void onCompleted() {
                }

                // A failed bind shows a failure message with a single confirm button.
                @Override public void onError(Throwable e) {
                    new MaterialDialog.Builder(context)
                            .content("绑定失败,请稍后再试")
                            .positiveText(R.string.sure)
                            .show();
                }

                @Override public void onNext(Object o) {
                    // Relies on the same emitted type as the exchange request; anything else fails
                    // the cast.
                    handleResult((RequestExchangeBean) o);
                }
                public void handleResult(final RequestExchangeBean bean) {
                    new MaterialDialog.Builder(context)
                            .content(bean.getMessage())
                            .cancelable(false)
                            .positiveText(R.string.sure)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }, goodsId, tel, recordId);
        }
    }
}
