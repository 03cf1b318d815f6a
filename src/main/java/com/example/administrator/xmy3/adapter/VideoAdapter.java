/*
 * Feeds a ListView of Videolist items and runs the reward payment flow that starts from a row.
 * getView binds each item's image, counts and flags to a recycled ViewHolder and attaches three
 * click listeners that capture the row position. The like and share listeners pass the work to the
 * hosting VideoActivity. The reward listener chains dialogs: amount entry, a balance check against
 * the server, then a top-up prompt, the password-setup screen, or a payment-password dialog whose
 * success calls affirmPay. The password typed in that last dialog is kept in the psd field between
 * its input and confirm callbacks.
 */
package com.example.administrator.xmy3.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.activity.VideoActivity;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.bean.Videolist;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class VideoAdapter extends BaseAdapter {
    /**
     * Backing list, held by reference and not copied. affirmPay changes items in it in place, and
     * getCount, getItem and every listener index into it by position.
     */
    private List<Videolist> list;
    private double totalPrice;
    private Context context;
    /**
     * Payment password reported by PayPwdEditText. showPayDialog resets it to empty, and the
     * confirm button sends whatever it holds.
     */
    private String psd = "";

    public VideoAdapter(Context context, List<Videolist> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids stay stable only while the list is not
        // reordered.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        ViewHolder holder;
        try {
            // A new row is inflated only when there is no view to recycle. The holder is stored as
            // the tag, so a recycled row skips the id lookups.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.video_item, null);
                holder = new ViewHolder(view);
                try {
                    view.setTag(holder);
                } catch (Exception e) {
                    return view;
                }
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // The thumbnail spans the full width and is one third of the screen height tall; for a
            // screen height of 1920 that is 640 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Lib_StaticClass.screenHeight / 3);
            holder.videoItemIv.setLayoutParams(params);
            // Glide shows the video_bg image while the load runs and also when it fails.
            Glide.with(context)
                    .load(list.get(i).getImg())
                    .placeholder(R.mipmap.video_bg)
                    .error(R.mipmap.video_bg)
                    .crossFade()
                    .into(holder.videoItemIv);
            holder.videoItemTvTitle.setText(list.get(i).getName());
            holder.videoItemTvDate.setText(list.get(i).getTime());
            holder.videoItemTvCount.setText(list.get(i).getZCount() + "");
            // Both selected states are set explicitly because a recycled row keeps whatever the
            // previous item left.
            if (list.get(i).getIsZan() == 0) {
                holder.videoItemTvCount.setSelected(false);
            } else {
                holder.videoItemTvCount.setSelected(true);
            }
            holder.videoItemTvCount.setOnClickListener(new PraiseClick(i));
            holder.tvVideoBrowseNum.setText(list.get(i).getBrowsing() + "");
            holder.tvVideoPayNum.setText(list.get(i).getPay() + "");
            // When getIsSf() is 2, the VIP label and pay count are shown and the reward area and
            // browse count are hidden. Any other value shows the reward area and browse count
            // instead.
            if (list.get(i).getIsSf() == 2) {
                holder.vipTv.setVisibility(View.VISIBLE);
                holder.llVideoNotPraise.setVisibility(View.GONE);
                holder.videoItemTvAmountCount.setVisibility(View.GONE);
                holder.videoItemTvAmountCount.setText(list.get(i).getPrice() + "");
                holder.tvVideoPayNum.setVisibility(View.VISIBLE);
                holder.tvVideoBrowseNum.setVisibility(View.GONE);
            } else {
                holder.vipTv.setVisibility(View.GONE);
                holder.llVideoNotPraise.setVisibility(View.VISIBLE);
                holder.videoItemTvAmountCount.setVisibility(View.GONE);
                // The reward total is capped for display: a total of 123456 shows as 99999+, while
                // 500 shows as 500.
                if (list.get(i).getTotal() > 99999) {
                    holder.videoItemTvFree.setText("99999+");
                } else {
                    holder.videoItemTvFree.setText(list.get(i).getTotal() + "");
                }
                holder.tvVideoPayNum.setVisibility(View.GONE);
                holder.tvVideoBrowseNum.setVisibility(View.VISIBLE);
            }
            // A getIsFf() of 0 gives the grey not_exceptional look. Any other value, including the
            // 1 that affirmPay sets after a successful reward, gives the shang icon and the ask
            // color.
            if (list.get(i).getIsFf() == 0) {
                holder.ivVideoNotPraise.setImageResource(R.mipmap.not_exceptional);
                holder.videoItemTvFree.setTextColor(context.getResources().getColor(R.color.color_999));
            } else {
                holder.ivVideoNotPraise.setImageResource(R.mipmap.shang);
                holder.videoItemTvFree.setTextColor(context.getResources().getColor(R.color.ask));
            }
            holder.ivVideoShare.setOnClickListener(new ShareListener(i));
            holder.llVideoNotPraise.setOnClickListener(new PraiseVideoListener(i));
        } catch (Exception e) {
        }
        // Any exception while binding is dropped, and the view is returned bound only up to the
        // step that failed.
        return view;
    }

    /**
     * Holds the row's widgets; the constructor fills every annotated field through
     * ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.video_item_iv)
        ImageView videoItemIv;
        @InjectView(R.id.video_item_tv_title)
        TextView videoItemTvTitle;

        @InjectView(R.id.video_item_tv_date)
        TextView videoItemTvDate;
        @InjectView(R.id.iv_video_share)
        ImageView ivVideoShare;

        @InjectView(R.id.tv_video_browse_num)
        TextView tvVideoBrowseNum;
        @InjectView(R.id.tv_video_pay_num)
        TextView tvVideoPayNum;

        @InjectView(R.id.video_item_tv_amountCount)
        TextView videoItemTvAmountCount;

        @InjectView(R.id.iv_video_not_praise)
        ImageView ivVideoNotPraise;
        @InjectView(R.id.video_item_tv_free)
        TextView videoItemTvFree;
        @InjectView(R.id.ll_video_not_praise)
        LinearLayout llVideoNotPraise;

        @InjectView(R.id.video_item_tv_count)
        TextView videoItemTvCount;
        @InjectView(R.id.vipTv)
        TextView vipTv;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Toggles the like state. With getIsZan() at 0 it asks VideoActivity.prise for 1, otherwise
     * for 0, passing the item id and the row position. The context must be a VideoActivity, or the
     * cast throws ClassCastException.
     */
    private class PraiseClick implements View.OnClickListener {
        private int position;

        public PraiseClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (list.get(position).getIsZan() == 0) {
                ((VideoActivity) context).prise(list.get(position).getId(), 1, position);
            } else {
                ((VideoActivity) context).prise(list.get(position).getId(), 0, position);
            }
        }
    }

    /**
     * Sharing is handed to VideoActivity.share only when getIsSf() is not 2; when it is 2, a toast
     * refuses the share.
     */
    class ShareListener implements View.OnClickListener {
        private int position;

        public ShareListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (list.get(position).getIsSf() != 2) {
                ((VideoActivity) context).share(position);
            } else {
                MyTools.showToast(context, "该文章或视频不允许分享");
            }
        }
    }


    /**
     * Every tap opens showDialog with the same label, whatever the item's reward state.
     */
    class PraiseVideoListener implements View.OnClickListener {
        private int position;

        public PraiseVideoListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            showDialog(position, "打赏");
        }
    }

    /**
     * Builds the bottom sheet for entering an amount, with type as the label shown in
     * tv_dialog_category. Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this AlertDialog
     * window bring up the soft keyboard.
     */
    private void showDialog(final int position, String type) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.post_dialog_pay);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button ok = (Button) window.findViewById(R.id.post_dialog_btn);
        TextView textView = (TextView) window.findViewById(R.id.tv_dialog_category);
        textView.setText(type);
        final EditText editText = (EditText) window.findViewById(R.id.post_dialog_money);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text starting with 0 is wiped, so the amount never has a leading zero:
                // typing 0 first, or text such as 05, empties the field. The setText call fires
                // this callback again with empty text, and it stops there.
                if (editText.getText().toString().startsWith("0")) {
                    editText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                //是否输入了内容
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    MyTools.showToast(context, "请输入打赏元宝数量");
                } else {

                    // Fetches the current member's record to read the balance. A failed request is
                    // ignored, and the dialog stays open.
                    String url = "http://videoapp.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                // The balance is the price of the first member in the response
                                // list. For example, a balance of 10 with 25 entered goes to the
                                // top-up prompt, while a balance of 30 goes on.
                                double totalPrice = response.getData().getList().get(0).getPrice();
                                //判断余额是否充足
                                if (totalPrice < Double.parseDouble(editText.getText().toString())) {
                                    dialog.cancel();
                                    showChargeDialog(position);
                                } else {
                                    dialog.cancel();
                                    // A getPayPsd() of "0" opens SetPsdActivity with isFirst set
                                    // to true instead of asking for the password.
                                    if ("0".equals(response.getData().getList().get(0).getPayPsd())) {
                                        Intent intent = new Intent(context, SetPsdActivity.class);
                                        intent.putExtra("isFirst", true);
                                        context.startActivity(intent);
                                    } else {
                                        // The amount EditText is passed on even though its dialog
                                        // was cancelled, because affirmPay reads the amount from
                                        // it later.
                                        showPayDialog(editText, position);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    //输入支付密码
    private void showPayDialog(final EditText editText, final int position) {
        // Cleared first so a password from an earlier dialog is not sent again. Until onFinish
        // fires, confirm sends an empty string.
        psd = "";
        final Dialog dialog = new Dialog(context);
        dialog.show();
        // The dialog is not cancelable, so it closes only through the close icon or an accepted
        // password.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pay_psd_dialog);
        final Window window2 = dialog.getWindow();
        window2.setBackgroundDrawableResource(android.R.color.transparent);
        window2.setGravity(Gravity.CENTER);
        window2.setContentView(R.layout.pay_psd_dialog);
        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PayPwdEditText payPwdEditText = (PayPwdEditText) window2.findViewById(R.id.pay_edit);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);

        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                psd = str;
            }
        });

        ImageView iv_close = (ImageView) window2.findViewById(R.id.iv_pay_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tv_ok = (TextView) window2.findViewById(R.id.tv_pay_withdraw);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://videoapp.example/MobileAccount/PwdIsOK";
                Map<String, String> params = new HashMap<>();
                params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                params.put("paypwd", psd);
                OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(RootBean response) {
                        // Only a server code of 0 accepts the password and moves on to the
                        // payment. Any other code keeps the dialog open with a toast, and a
                        // request error does nothing.
                        if (response.getCode() == 0) {
                            dialog.dismiss();
                            affirmPay(editText, position);
                        } else {
                            MyTools.showToast(context, "支付密码不正确");
                        }
                    }
                });
            }
        });
    }

    //余额不足
    private void showChargeDialog(final int position) {
        // Tells the user the balance is too low. Cancel just closes the dialog; OK closes it and
        // opens AccountChargeActivity.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.complain_dialog);
        TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);
        title.setText("余额不足，请先充值");
        window.findViewById(R.id.tv_complain_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }
        );
        window.findViewById(R.id.tv_complain_ok).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, AccountChargeActivity.class);
                        context.startActivity(intent);
                    }
                }
        );
    }

    private void affirmPay(EditText editText, final int position) {
        // The reward request carries the member id, the row item's id, Type 4 and the amount text
        // exactly as typed.
        String url = "http://videoapp.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId() + "&Tid=" + list.get(position).getId() + "&Type=4&Price=" + editText.getText().toString();

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(context, "服务器连接失败，请重试");
            }

            @Override
            public void onResponse(RootBean response) {

                if (response.getCode() == 0) {

                    MyTools.showToast(context, "打赏成功");
                    // Marking the item rewarded and calling notifyDataSetChanged makes getView
                    // redraw the row with the shang icon.
                    list.get(position).setIsFf(1);

                    VideoAdapter.this.notifyDataSetChanged();
                } else {
                    MyTools.showToast(context, response.getMessage());
                    // Code 1 also opens AccountChargeActivity after the server message is shown.
                    if (response.getCode() == 1) {
                        Intent intent = new Intent(context, AccountChargeActivity.class);
                        context.startActivity(intent);
                    }
                }

            }
        });
    }

}
