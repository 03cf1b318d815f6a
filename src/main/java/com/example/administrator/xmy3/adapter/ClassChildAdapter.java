/*
 * Fills each row of an article list from a NewslistBean and runs the share and reward actions
 * started from that row. getView reuses rows through a ViewHolder stored in the view tag, and
 * binds listeners that capture the row position. The share listener passes the position to the
 * hosting ClassChildActivity. The reward listener either opens a detail page or starts a chain:
 * showDialog checks the balance, showPayDialog checks the pay password, and affirmPay sends the
 * reward and updates the row. The psd field carries the entered password between the dialog
 * callbacks, and the amount field from the first dialog is passed along so each step reads the
 * same typed amount.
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

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.ClassChildActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.activity.ShowWebActivity;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.NewslistBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class ClassChildAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so affirmPay's changes to an item show up after notifyDataSetChanged, and
     * callers who change this list must notify the adapter too.
     */
    private List<NewslistBean> list;

    public ClassChildAdapter(Context context, List<NewslistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            // A row is inflated once and then recycled: its holder is stored as the view tag and
            // read back for reused rows, so every field below has to be set on each call or a
            // recycled row keeps the previous item's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.classchild_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MyTools.loadImg(context, list.get(position).getImg(), holder.ivClasschildItemPic);
            holder.tvClasschildItemTitle.setText(list.get(position).getName());
            holder.tvClassChildItemTime.setText(list.get(position).getTime());
            // Each bind creates a new listener that captures this position and replaces the one a
            // recycled row carried.
            holder.tvClasschildItemShare.setOnClickListener(new ShareClick(position));
            holder.tvNewsBrowseNum.setText("浏览" + list.get(position).getBrowsing() + "次");
            //判断是否收费
            if (list.get(position).getIsfx() == 2) {
                // Items with Isfx 2 show the wing icon in the ask colour with a price figure; the
                // same value also blocks sharing and can route the tap to the detail page.
                holder.llClassChildItemPraise.setVisibility(View.VISIBLE);
                holder.vipTv.setVisibility(View.GONE);
                holder.ivShang.setImageResource(R.mipmap.wing);
                holder.tvShangNum.setTextColor(context.getResources().getColor(R.color.ask));
                if (list.get(position).getPrice() < 1) {
                    holder.tvShangNum.setText("20");
                } else {
                    BigDecimal b = new BigDecimal(list.get(position).getPrice());
                    holder.tvShangNum.setText(b.setScale(0, BigDecimal.ROUND_HALF_UP) + "");
                }
                holder.tvShangNum.setText(list.get(position).getPrice() + "");
            } else {
                holder.llClassChildItemPraise.setVisibility(View.VISIBLE);
                holder.vipTv.setVisibility(View.GONE);
                // Other items show the reward total Je, greyed with the not-exceptional icon while
                // IsFf is 0; affirmPay sets IsFf to 1 after a successful reward, which switches
                // the row to the shang icon in the ask colour.
                if (list.get(position).getIsFf() == 0) {
                    //赞赏图片
                    holder.ivShang.setImageResource(R.mipmap.not_exceptional);
                    //赞赏个数
                    holder.tvShangNum.setTextColor(context.getResources().getColor(R.color.color_666));
                } else {
                    holder.ivShang.setImageResource(R.mipmap.shang);
                    holder.tvShangNum.setTextColor(context.getResources().getColor(R.color.ask));
                }
                holder.tvShangNum.setText(list.get(position).getJe() + "");
            }
            // Set after both branches so every kind of item reacts to a tap; PraiseVideoListener
            // decides what the tap does.
            holder.llClassChildItemPraise.setOnClickListener(new PraiseVideoListener(position));
        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_classchild_item_pic)
        ImageView ivClasschildItemPic;
        @InjectView(R.id.tv_classchild_item_title)
        TextView tvClasschildItemTitle;
        @InjectView(R.id.tv_class_child_item_time)
        TextView tvClassChildItemTime;
        @InjectView(R.id.tv_news_browse_num)
        TextView tvNewsBrowseNum;
        @InjectView(R.id.tv_classchild_item_share)
        TextView tvClasschildItemShare;
        @InjectView(R.id.iv_shang)
        ImageView ivShang;
        @InjectView(R.id.tv_shang_num)
        TextView tvShangNum;
        @InjectView(R.id.ll_class_child_item_praise)
        LinearLayout llClassChildItemPraise;
        @InjectView(R.id.vipTv)
        TextView vipTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    //分享
    private class ShareClick implements View.OnClickListener {

        private int position;

        public ShareClick(int position) {
            this.position = position;
        }

        /**
         * Sharing needs a logged-in user; a logged-out user gets a toast and is sent to
         * LoginActivity. Items with Isfx 2 are refused. Otherwise the context is cast to
         * ClassChildActivity, so the adapter must be built with that activity, and share receives
         * the list position rather than the item.
         */
        @Override
        public void onClick(View view) {
            try {
                if (MyApplication.getLoginState()) {
                    NewslistBean newslistBean = list.get(position);
                    if (newslistBean.getIsfx() == 2) {
                        MyTools.showToast(context, "该文章不允许分享！");
                        return;
                    }
                    ((ClassChildActivity) context).share(position);
                } else {
                    MyTools.showToast(context, "请先登录");
                    MyTools.goToActivity(context, LoginActivity.class);
                }
            } catch (Exception e) {

            }
        }
    }

    class PraiseVideoListener implements View.OnClickListener {
        private int position;

        public PraiseVideoListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only items with Isfx 2 and IsXs 1 open ShowWebActivity, passing the item id, IsFf,
            // the price as Total and isFX true. Every other case, for example Isfx 2 with IsXs 0,
            // opens the reward dialog.
            if (list.get(position).getIsfx() == 2 && list.get(position).getIsXs() == 1) {
                Intent intent = new Intent(context, ShowWebActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("newsId", list.get(position).getId());
                intent.putExtra("IsFf", list.get(position).getIsFf());
                intent.putExtra("Total", list.get(position).getPrice());
                intent.putExtra("isFX", true);
                context.startActivity(intent);
            } else {
                showDialog(position);
            }
        }
    }

    /**
     * Holds the pay password collected by PayPwdEditText and is shared by showPayDialog's
     * listeners. It is reset to empty when the dialog opens and after each server reply, so an
     * empty value means nothing has been entered yet.
     */
    private String psd = "";

    /**
     * @param position item位置
     * @describe 打赏
     */
    private void showDialog(final int position) {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            // show() runs before the window is configured so that the window exists; the custom
            // layout then replaces the dialog's default content.
            dialog.show();
            Window window = dialog.getWindow();
            //设置弹框内容
            window.setContentView(R.layout.post_dialog_pay);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the amount field
            // inside this AlertDialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            final Button ok = (Button) window.findViewById(R.id.post_dialog_btn);
            TextView tv = (TextView) window.findViewById(R.id.tv_dialog_category);
            tv.setText("打赏");
            final EditText editText = (EditText) window.findViewById(R.id.post_dialog_money);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Rejects a leading zero: any text that starts with 0, such as 0 or 05,
                    // empties the field. The setText call runs this watcher again with empty text,
                    // which does not start with 0, so it stops there.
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
                public void onClick(View v) {
                    // An empty amount stops here, before any request is made.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        MyTools.showToast(context, "请输入打赏元宝数量");
                        return;
                    }
                    // Fetches the member record to read the current balance and pay-password
                    // state. Nothing happens on a network error, and the amount dialog stays open.
                    String url = "http://app.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                // Reads the first entry of the returned list as the member, so a
                                // code of 0 is expected to come with at least one MemberBean.
                                double totalPrice = ((MemberBean) response.getData().getList().get(0)).getPrice();
                                // Compares the balance with the typed amount. With a balance of 10
                                // and 15 typed, 10 < 15, so the charge dialog opens; with 5 typed
                                // the flow goes on. In both cases the amount dialog is cancelled
                                // first.
                                if (totalPrice < Double.parseDouble(editText.getText().toString())) {
                                    dialog.cancel();
                                    showChargeDialog(position);
                                } else {
                                    dialog.cancel();
                                    // A PayPsd of "0" sends the user to SetPsdActivity with
                                    // isFirst true instead of asking for a password.
                                    if ("0".equals(((MemberBean) response.getData().getList().get(0)).getPayPsd())) {
                                        Intent intent = new Intent(context, SetPsdActivity.class);
                                        intent.putExtra("isFirst", true);
                                        context.startActivity(intent);
                                    } else {
                                        // The first dialog's EditText is handed on, so affirmPay
                                        // later reads the amount typed there even though that
                                        // dialog has been cancelled.
                                        showPayDialog(editText, position);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * @param editText 元宝数量
     * @param position 所选item
     * @discribe 支付密码弹出框
     */
    private void showPayDialog(final EditText editText, final int position) {
        try {
            // Clears any password left from an earlier attempt, so the OK check starts with
            // nothing entered.
            psd = "";
            final Dialog dialog = new Dialog(context);
            dialog.show();
            // Not cancellable: the back key and outside taps leave it open, so it closes only
            // through the close icon or a correct password.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.pay_psd_dialog);

            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.pay_psd_dialog);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
            payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
            // psd is set only when PayPwdEditText reports that input is finished; a partly typed
            // password leaves psd empty, and OK then asks for the password.
            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String str) {
                    psd = str;
                }
            });
            ImageView iv_close = (ImageView) window.findViewById(R.id.iv_pay_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView tv_ok = (TextView) window.findViewById(R.id.tv_pay_withdraw);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("".equals(psd)) {
                        MyTools.showToast(context, "请输入支付密码");
                    } else {
                        String url = "https://app.example/MobileAccount/PwdIsOK";
                        Map<String, String> params = new HashMap<>();
                        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                        params.put("paypwd", psd);
                        // Posts the member id and password for checking. Code 0 closes this dialog
                        // and moves on to affirmPay; any other code clears the input and psd so
                        // the next attempt starts fresh.
                        OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(RootBean response) {
                                if (response.getCode() == 0) {
                                    psd = "";
                                    dialog.dismiss();
                                    affirmPay(editText, position);
                                } else {
                                    MyTools.showToast(context, "支付密码不正确");
                                    payPwdEditText.clearText();
                                    psd = "";
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * @describe 余额不足时提示充值
     */
    private void showChargeDialog(final int position) {
        try {
            // Uses the framework AlertDialog rather than the support one; it is cancellable, so
            // back or an outside tap simply closes it.
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).create();
            dialog.show();
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setContentView(R.layout.complain_dialog);
            TextView dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
            dialog_title.setText("余额不足，请先充值");
            View cancel = window.findViewById(R.id.tv_complain_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            View confirm = window.findViewById(R.id.tv_complain_ok);
            // Confirm closes the prompt and opens AccountChargeActivity to top up the balance.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, AccountChargeActivity.class);
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * @param position item位置
     * @describe 确定打赏
     */
    private void affirmPay(final EditText editText, final int position) {
        try {
            // Sends the reward as a GET with the member id, the item id, Type 2 and the amount
            // exactly as typed in the first dialog.
            String url = "http://app.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId() + "&Tid=" + list.get(position).getId() + "&Type=2&Price=" + editText.getText().toString();
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    MyTools.showToast(context, "服务器连接失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    // On success the item is marked as rewarded (IsFf 1) and the amount is added
                    // to Je, so a Je of 30 plus 5 typed gives 35. notifyDataSetChanged then
                    // redraws the row with the shang icon and the new total.
                    if (response.getCode() == 0) {
                        MyTools.showToast(context, "打赏成功");
                        list.get(position).setIsFf(1);
                        list.get(position).setJe(list.get(position).getJe() + Integer.parseInt(editText.getText().toString().trim()));
                        notifyDataSetChanged();
                    } else {
                        // On failure the server's message is shown, and code 1 also opens
                        // AccountChargeActivity.
                        MyTools.showToast(context, response.getMessage());
                        if (response.getCode() == 1) {
                            Intent intent = new Intent(context, AccountChargeActivity.class);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
