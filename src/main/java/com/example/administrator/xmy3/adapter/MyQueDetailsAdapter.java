/*
 * Lists the answers (ListBean) to one question (ProblemXQ) and lets the asker adopt an answer by
 * paying the question's reward. The adopt tap runs a chain: PraiseListener checks the remaining
 * reward count, showDialog shows the amount, and confirming it fetches the user's balance. That
 * leads to SetPsdActivity, to toChargeDialog, or to showPayDialog. There the password is checked
 * with PwdIsOK and the Reward request is sent. On success the shared problemXQ and the answer in
 * list are changed and the list redraws, so the row's labels follow the new state. The psd field
 * carries the entered password from the input widget's callback to the confirm click.
 */
package com.example.administrator.xmy3.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.activity.UsersSpaceActivity;
import com.example.administrator.xmy3.bean.ListBean;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.ProblemXQ;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class MyQueDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<ListBean> list;
    /**
     * The question whose answers are shown: getSts decides whether adopt labels appear, getDssts
     * counts rewards still allowed, getPrice is the amount paid; a successful reward decrements
     * the dssts value in place.
     */
    ProblemXQ problemXQ;

    public MyQueDetailsAdapter(Context context, List<ListBean> list, ProblemXQ problemXQ) {
        this.context=context;
        this.list=list;
        this.problemXQ=problemXQ;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            if (convertView==null){
                convertView= LayoutInflater.from(context).inflate(R.layout.my_question_details_item,null);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder) convertView.getTag();
                // A recycled row may still hold children in the star container from an earlier
                // bind; clearing it here keeps old content from showing under a new answer.
                viewHolder.llMyQuestionDetailsItemStar.removeAllViews();
            }
            Glide.with(context).load(list.get(position).getMimg()).into(viewHolder.ivMyQuestionDetailsItemPortrait);
            viewHolder.tvMyQuestionDetailsItemName.setText(list.get(position).getMname());
            viewHolder.tvMyQuestionDetailsItemTime.setText(list.get(position).getTime());
            viewHolder.tvMyQuestionDetailsItemContent.setText(list.get(position).getContent());
            // A new listener is made on each bind so the click uses the position this row
            // currently shows, not the one it was first inflated for.
            viewHolder.ivMyQuestionDetailsItemPortrait.setOnClickListener(new goToUserSpace(position));
            // Both labels are set on every path because rows are reused. If the question's sts is
            // 1 and this answer's sts is 0, the adopt action shows. If the answer's sts is
            // anything else, the adopted label shows instead. For any other question sts, both are
            // hidden.
            if (problemXQ.getSts()==1){
                if (list.get(position).getSts()==0){
                    viewHolder.tvMyQuestionDetailsItemToSure.setVisibility(View.VISIBLE);
                    viewHolder.tvMyQuestionDetailsItemSure.setVisibility(View.GONE);
                }else {
                    viewHolder.tvMyQuestionDetailsItemToSure.setVisibility(View.GONE);
                    viewHolder.tvMyQuestionDetailsItemSure.setVisibility(View.VISIBLE);
                }
            }else {
                viewHolder.tvMyQuestionDetailsItemToSure.setVisibility(View.GONE);
                viewHolder.tvMyQuestionDetailsItemSure.setVisibility(View.GONE);
            }
            // The listener is attached even when the label is GONE; a gone view receives no taps,
            // so only the visible adopt label can start the reward flow.
            viewHolder.tvMyQuestionDetailsItemToSure.setOnClickListener(new PraiseListener(position));
        }catch (Exception E){

        }
        return convertView;
    }
    class PraiseListener implements View.OnClickListener{
        private int position;
        public PraiseListener(int position){
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            // Adoption is allowed only while the remaining reward count is above zero; otherwise a
            // toast says the reward ingots are used up and the answer cannot be adopted.
            if (problemXQ.getDssts()>0) {
                showDialog(position);
            }else {
                MyTools.showToast(context,"打赏元宝已用尽，不可采纳");
            }
        }
    }
    /**
     * Shows a bottom dialog with the question's price and the label "提问打赏", "question reward".
     * show() comes before setContentView so the alert's own content is already in place and this
     * layout replaces it.
     */
    private void showDialog(final int position) {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.video_dialog);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.AnimBottom);//设置窗口弹出动画
            window.setGravity(Gravity.BOTTOM);
            TextView videoDialog_tv_amount = (TextView) window.findViewById(R.id.videoDialog_tv_amount);
            videoDialog_tv_amount.setText(problemXQ.getPrice() + "");
            TextView tv_dialog_category = (TextView) window.findViewById(R.id.tv_dialog_category);
            tv_dialog_category.setText("提问打赏");
            Button ok = (Button) window.findViewById(R.id.videoDialog_btn);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm tap fetches the current user's member record so the balance and
                    // pay-password state are read fresh, not from cached data.
                    String url1 = "http://api.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                    OkHttpClientManager.getAsyn(url1, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                // The balance is read from the first list entry cast to
                                // MemberBean. For example, a balance of 10 against a price of 5
                                // goes on to the password step; a balance of 3 opens the top-up
                                // dialog.
                                double totalPrice = ((MemberBean) response.getData().getList().get(0)).getPrice();
                                if (totalPrice >= problemXQ.getPrice()) {
                                    // The amount dialog closes only when the balance suffices; in
                                    // the top-up case it stays open under the new dialog.
                                    dialog.cancel();
                                    // A pay password of "0" is treated as none set. The user is
                                    // sent to SetPsdActivity with isFirst true, and the reward
                                    // does not continue from here.
                                    if ("0".equals(((MemberBean) response.getData().getList().get(0)).getPayPsd())) {
                                        Intent intent = new Intent(context, SetPsdActivity.class);
                                        intent.putExtra("isFirst", true);
                                        context.startActivity(intent);
                                    } else {
                                        showPayDialog(position);
                                    }
                                } else {
                                    toChargeDialog();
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
     * Shows a non-cancellable "insufficient balance, please top up first" dialog. Cancel only
     * closes it; OK closes it and opens AccountChargeActivity.
     */
    private void toChargeDialog() {
        try {
            final android.app.AlertDialog dialog = new android.app.AlertDialog
                    .Builder(context).create();
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.sure_out_dialog);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            TextView tv = (TextView) window.findViewById(R.id.tv_out_dialog_title);
            tv.setText("余额不足，请先充值");
            View tv_out_cancel = window.findViewById(R.id.tv_pic_out_cancel);
            tv_out_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            View tv_out_ok = window.findViewById(R.id.tv_pic_out_ok);
            tv_out_ok.setOnClickListener(new View.OnClickListener() {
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
     * Holds the pay password typed in showPayDialog. It is written only when the input widget
     * reports the entry finished, and cleared when the dialog opens and after a wrong password, so
     * confirming early sends an empty value.
     */
    private String psd = "";

    private void showPayDialog(final int position) {
        try {
            psd = "";
            final Dialog dialog = new Dialog(context);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.pay_psd_dialog);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.pay_psd_dialog);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
            payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
            // The finish callback stores the whole entered string; tv_ok reads it when clicked.
            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String str) {
                    psd = str;
                }
            });
            ImageView iv_close = (ImageView) window.findViewById(R.id.iv_pay_close);
            // Closing the dialog drops the entry; psd keeps its value until the next showPayDialog
            // resets it.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView tv_ok = (TextView) window.findViewById(R.id.tv_pay_withdraw);
            // Verifies the password by posting mId and paypwd; only a response code of 0 moves on
            // to the reward request.
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String url1 = "https://api.example/MobileAccount/PwdIsOK";
                    Map<String, String> params = new HashMap<>();
                    params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                    params.put("paypwd", psd);
                    OkHttpClientManager.postAsyn(url1, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                dialog.dismiss();
                                // Tid is the answer's id and Type is fixed at 3. For example, user
                                // 12 adopting answer 40 sends Mid=12&Tid=40&Type=3&Price= followed
                                // by the question's price.
                                String url = "http://api.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId() + "&Tid=" + list.get(position).getId() + "&Type=" + 3 + "&Price=" + problemXQ.getPrice();
                                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        MyTools.showToast(context,"服务器连接失败，请重试");
                                    }

                                    @Override
                                    public void onResponse(RootBean response) {
                                        if (response.getCode() == 0) {
                                            dialog.dismiss();
                                            MyTools.showToast(context,"打赏成功");
                                            // Local state is updated to match the server: one
                                            // fewer reward left, so PraiseListener blocks at zero;
                                            // the answer's sts becomes 1, so getView shows the
                                            // adopted label; notifyDataSetChanged rebinds the
                                            // rows.
                                            problemXQ.setDssts(problemXQ.getDssts()-1);
                                           list.get(position).setSts(1);
                                            notifyDataSetChanged();
                                        } else {
                                            MyTools.showToast(context,response.getMessage());
                                        }
                                    }
                                });
                            } else {
                                // On a wrong password both the widget and psd are cleared, so the
                                // next confirm cannot resend the rejected value.
                                MyTools.showToast(context,"支付密码不正确");
                                payPwdEditText.clearText();
                                psd = "";
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {

        }
    }
    /**
     * Holds one row's views, filled by ButterKnife.inject from the inflated row in the
     * constructor.
     */
    static class ViewHolder{
        @InjectView(R.id.iv_my_question_details_item_portrait)
        ImageView ivMyQuestionDetailsItemPortrait;
        @InjectView(R.id.tv_my_question_details_item_name)
        TextView tvMyQuestionDetailsItemName;
        @InjectView(R.id.ll_my_question_details_item_star)
        LinearLayout llMyQuestionDetailsItemStar;
        @InjectView(R.id.ll_my_question_details_item_name)
        LinearLayout llMyQuestionDetailsItemName;
        @InjectView(R.id.tv_my_question_details_item_time)
        TextView tvMyQuestionDetailsItemTime;
        @InjectView(R.id.tv_my_question_details_item_content)
        TextView tvMyQuestionDetailsItemContent;
        @InjectView(R.id.tv_my_question_details_item_sure)
        TextView tvMyQuestionDetailsItemSure;
        @InjectView(R.id.tv_my_question_details_item_to_sure)
        TextView tvMyQuestionDetailsItemToSure;
        ViewHolder(View view){ButterKnife.inject(this,view);}
    }
    /**
     * Opens UsersSpaceActivity for the author of the tapped answer, passing that answer's getMid
     * value under the key "mId".
     */
    private class goToUserSpace implements View.OnClickListener{
        private int position;
        public goToUserSpace(int position){
            this.position=position;
        }
        @Override
        public void onClick(View view) {
            Bundle bundle=new Bundle();
            bundle.putInt("mId",list.get(position).getMid());
            MyTools.goToActivity(context, UsersSpaceActivity.class,bundle);
        }
    }
}
