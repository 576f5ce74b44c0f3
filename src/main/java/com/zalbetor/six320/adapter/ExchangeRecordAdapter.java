/*
 * Lists the user's past exchanges and lets a row bind a phone number to one of them. Each row
 * shows a name, a status text and an image from its record. The bind button appears only when the
 * record carries a binding message, and tapping it opens a phone dialog only when the raw status
 * is "1". The entered number goes to the bind API with the record's goods id and record id. The
 * server's message, or a failure notice, is then shown in a dialog.
 */
package com.zalbetor.six320.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zalbetor.six320.bean.ExchangeRecordBean;
import com.zalbetor.six320.bean.RequestExchangeBean;
import com.zalbetor.six320.common.ImageLoader;

import java.util.List;

import rx.Subscriber;

public class ExchangeRecordAdapter extends RecyclerView.Adapter {
    private Context                context;
    private LayoutInflater inflater;
    /**
     * Used by position without copying, so callers must notify the adapter after changing it.
     */
    private List<ExchangeRecordBean.MyGoodsRecordsBean> records;

    public ExchangeRecordAdapter(Context context, List<ExchangeRecordBean.MyGoodsRecordsBean> records) {
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ItemAdapter createItemHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as the goods list, which must also contain the exchange_bind view
        // or holder creation throws.
        return new ItemAdapter(inflater.inflate(R.layout.item_exchange, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder.
        bindItem((ItemAdapter) holder, position);
    }

    public void bindItem(ItemAdapter holder, int position) {
        holder.bind(records.get(position));
    }

    @Override public int getItemCount() {
        return records.size();
    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.item_exchange_image) ImageView image;
        @BindView(R.id.item_exchange_name) TextView   name;
        @BindView(R.id.exchange_use_condition) TextView   cond;
        @BindView(R.id.exchange_bind) TextView   bindButton;

        public ItemAdapter(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final ExchangeRecordBean.MyGoodsRecordsBean record) {
            name.setText(record.getName());
            // cond shows the record's display status here, not a points condition; the raw status
            // is read separately in the click check.
            cond.setText(record.getStatus());
            ImageLoader.loadImageOrPlaceholder(context, record.getImg(), image);

            String bindingMessage = record.getBindingMessage();
            bindButton.setText(bindingMessage);
            // GONE removes the button from the layout: a null or "" message hides it, and any
            // non-empty text shows it.
            bindButton.setVisibility(TextUtils.isEmpty(bindingMessage) ? View.GONE : View.VISIBLE);
            // The listener is reset on every bind, so a recycled holder never keeps a previous
            // record's action.
            bindButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Any status other than "1" makes the tap do nothing, so the button can be
                    // visible yet inactive.
                    if (record.getRawStatus().equals("1")) {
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
                                        // The text is still in the edit text after dismiss.
                                        // goodsId and recordId come from the record captured at
                                        // bind time.
                                        String tel = dialog.getInputEditText().getText().toString();
                                        bindPhone(record.getGoodsId(), tel, record.getRecordId());
                                    }
                                })
                                .show();
                    }
                }
            });

        }

        /**
         * The result message is shown whatever its code, in a dialog that only a button press can
         * close.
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
                    // Assumes the emitted value is a RequestExchangeBean; any other type fails the
                    // cast.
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
