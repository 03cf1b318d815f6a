/*
 * Binds the reply rows of a question detail screen: author, avatar, grade stars, time, text, an
 * image grid, a nested comment list, like and despise counts, and reward state. Every bind gives
 * each row new click listeners that hold its position. The listeners change the ListBean at that
 * position and call notifyDataSetChanged, so the next getView pass redraws the row. Like and
 * despise clicks write the shared fields sts and lx and then call praise. A reward click goes to a
 * fixed-amount flow (showDialog, showPayDialog) while problemXQ.getDssts() is above zero, and to a
 * custom-amount flow (showMyDialog, showMyPayDialog, affirmPay) otherwise. Both flows check the
 * balance first, and both verify the pay password before sending the reward.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.example.administrator.xmy3.activity.AskAnsDetailsActivity;
import com.example.administrator.xmy3.activity.DetailsCommentActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.PhotoEnlargeActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.activity.UsersSpaceActivity;
import com.example.administrator.xmy3.bean.ListBean;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.ProblemXQ;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.MyGridView;
import com.example.administrator.xmy3.view.MyListView;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

//问答详情回复列表用的adapter
public class AskAnsDetailsAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, start activities and show toasts; hideKeyboard casts it to
     * AskAnsDetailsActivity, and if that cast fails the exception is swallowed.
     */
    private Context context;
    /**
     * The rows on screen; the listeners change these entries in place (isBs, isZan, counts, sts,
     * the expanded flag) before each rebind.
     */
    private List<ListBean> list;
    /**
     * Replaced on every getView call, so it only ever refers to the comment adapter of the row
     * bound last.
     */
    private DetailsReplyAdapter adapter;
    /**
     * Like adapter, this is rebuilt for each bound row and holds the image-grid adapter of the
     * last one.
     */
    private AskCommentAdapter askCommentAdapter;
    /**
     * EnLargePicListener sets its isEnlargePic flag just before it opens the photo viewer.
     */
    private AskAnsDetailsActivity activity;
    protected InputMethodManager inputManager;
    /**
     * DespiseListener and PraiseListener write this and lx right before calling praise, which
     * copies both into finals so its callback acts on the values of that click.
     */
    private int sts = 0;                           //0表示点赞，1表示鄙视
    private int lx = 0;                            //0表示取消，1表示增加
    /**
     * Ids of expanded rows, each followed by ";"; with rows 12 and 7 expanded it reads "12;7;".
     * Membership is tested with contains(id + ";").
     */
    private String expandedIds = "";
    /**
     * Its getMid decides who sees the reward button, getDssts picks the reward flow, and getPrice
     * is the fixed reward amount.
     */
    private ProblemXQ problemXQ;
    /**
     * Pay password delivered by the PayPwdEditText finish callback; each password dialog resets it
     * to "" when it opens and again after every check result.
     */
    private String psd = "";

    /**
     * The input method service is fetched once here for hideKeyboard.
     */
    public AskAnsDetailsAdapter(Context context, List<ListBean> list, AskAnsDetailsActivity activity,ProblemXQ problemXQ) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.problemXQ = problemXQ;
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The whole bind runs inside a try; on an exception the view is returned with only the
        // steps done before the failure applied.
        try {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated with no parent, so the row takes no layout params from the list.
                convertView = LayoutInflater.from(context).inflate(R.layout.ask_ans_details_lv_item, null);
                holder = new ViewHolder(convertView);
                try {
                    convertView.setTag(holder);
                } catch (Exception e) {
                    // If tagging fails the new view is returned unbound, because a later reuse
                    // could not get a holder back from it.
                    return convertView;
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // New listeners are set on every bind, replacing those left by the previous row when a
            // recycled view is reused.
            holder.tvAskAnsDetailsLvItemPraise.setOnClickListener(new PraiseCaiNaListener(position));
            //鄙视按钮
            holder.tvAskAnsDetailsDespise.setOnClickListener(new DespiseListener(position));
            //点赞按钮
            holder.tvAskAnsDetailsItemPraise.setOnClickListener(new PraiseListener(position));
            //评论按钮
            holder.tvAskAnsDetailsComment.setOnClickListener(new CommentListener(position));
            // The comment button shows the number of nested comments, for example "3" when
            // getCom() has three entries.
            holder.tvAskAnsDetailsComment.setText("" + list.get(position).getCom().size());
            // A row whose id is in expandedIds is forced expanded here, so the state follows the
            // id and not only the ListBean flag.
            if (expandedIds.contains(list.get(position).getId() + ";")) {
                list.get(position).setAll(true);
            }
            //评论回复列表的实现
            adapter = new DetailsReplyAdapter(context, list.get(position).getCom(), list.get(position).getId(), 1);
            holder.mlvDetailsItem.setAdapter(adapter);
            // A flag of 0 clears the selected state and any other value sets it; the two counts
            // are drawn right after this.
            if (list.get(position).getIsBs() == 0) {
                holder.tvAskAnsDetailsDespise.setSelected(false);
            } else {
                holder.tvAskAnsDetailsDespise.setSelected(true);
            }
            if (list.get(position).getIsZan() == 0) {
                holder.tvAskAnsDetailsItemPraise.setSelected(false);
            } else {
                holder.tvAskAnsDetailsItemPraise.setSelected(true);
            }
            holder.tvAskAnsDetailsDespise.setText("" + list.get(position).getBCount());
            holder.tvAskAnsDetailsItemPraise.setText("" + list.get(position).getZCount());
            // The toggle gets the row's nested list and label view, and its click flips the row's
            // expanded flag.
            holder.ivAskAnsDetailsChange.setOnClickListener(new ChangeSingleLineListener(position, holder.mlvDetailsItem, holder.ivAskAnsDetailsChange));
            // Names longer than five characters are cut to the first five plus "...", so "ABCDEFG"
            // is shown as "ABCDE...".
            if (list.get(position).getMname().length() > 5) {
                String name = list.get(position).getMname().substring(0, 5);
                holder.tvAskAnsDetailsName.setText(name + "...");
            } else {
                holder.tvAskAnsDetailsName.setText("" + list.get(position).getMname());
            }
            MyTools.loadAvatarImg(context, list.get(position).getMimg(), holder.ivAskAnsDetailsPortrait);
            //头像点击事件，点击进入用户空间
            holder.ivAskAnsDetailsPortrait.setOnClickListener(new EnterUserSpaceListener(position));
            // The old star view is removed first; a recycled row would otherwise keep adding star
            // views.
            holder.llAnsAnsDetailsLvItemStar.removeAllViews();
            holder.llAnsAnsDetailsLvItemStar.addView(MyTools.getStart(list.get(position).getMgrade(), context));
            holder.tvAskAnsDetailsTime.setText(list.get(position).getTime());
            // This local shadows the sts field. An unrewarded row hides llShang and shows the
            // reward button only to the question's author (problemXQ mid equal to the current user
            // id). A rewarded row shows llShang and hides the button.
            int sts = list.get(position).getSts();//0未打赏,1已打赏
            if (sts == 0) {
                holder.llShang.setVisibility(View.GONE);
                if (problemXQ.getMid() == MyApplication.getMyUserInfo().getId()) {
                    holder.tvAskAnsDetailsLvItemPraise.setVisibility(View.VISIBLE);
                } else {
                    holder.tvAskAnsDetailsLvItemPraise.setVisibility(View.GONE);
                }
            } else {
                holder.llShang.setVisibility(View.VISIBLE);
                holder.tvAskAnsDetailsLvItemPraise.setVisibility(View.GONE);
            }
            // getMdisplay of 0 hides this image view, and any other value shows it.
            if (list.get(position).getMdisplay() == 0) {
                holder.tvAskAnsDetailsNameJubao.setVisibility(View.GONE);
            } else {
                holder.tvAskAnsDetailsNameJubao.setVisibility(View.VISIBLE);
            }
            holder.tvAskAnsDetailsContent.setText(list.get(position).getContent());
            askCommentAdapter = new AskCommentAdapter(context, list.get(position).getImg());
            holder.mgvDetails.setAdapter(askCommentAdapter);
            // The grid listener keeps the row position, because onItemClick only receives the
            // index of the tapped image.
            holder.mgvDetails.setOnItemClickListener(new EnLargePicListener(position));
            // Expanded rows show the nested list with a collapse label such as "收起(4)" and record
            // their id. Collapsed rows hide the list and show an expand label such as "展开(4)".
            if (list.get(position).isAll()) {
                holder.mlvDetailsItem.setVisibility(View.VISIBLE);
                holder.ivAskAnsDetailsChange.setText("收起(" + list.get(position).getCom().size() + ")");
                if (!expandedIds.contains(list.get(position).getId() + ";")) {
                    expandedIds = expandedIds + list.get(position).getId() + ";";
                }
            } else {
                holder.mlvDetailsItem.setVisibility(View.GONE);
                holder.ivAskAnsDetailsChange.setText("展开(" + list.get(position).getCom().size() + ")");
                expandedIds.replace(list.get(position).getId() + ";", "");
            }
            // With no comments the toggle becomes INVISIBLE rather than GONE, so the row keeps its
            // layout space.
            if (list.get(position).getCom().size() == 0) {
                holder.ivAskAnsDetailsChange.setVisibility(View.INVISIBLE);
            } else {
                holder.ivAskAnsDetailsChange.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Acts only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and some view
        // has focus; the keyboard is hidden using that view's window token.
        try {
            if (((AskAnsDetailsActivity) context).getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (((AskAnsDetailsActivity) context).getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(((AskAnsDetailsActivity) context).
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 打赏按钮
     */
    class PraiseCaiNaListener implements View.OnClickListener {
        /**
         * Row position captured at bind time.
         */
        private int position;

        public PraiseCaiNaListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // While the question still has fixed rewards left (getDssts above 0), rewarding the
            // current user's own reply only shows a toast, and any other reply opens the
            // fixed-amount dialog. At 0 or below, the custom-amount dialog opens.
            try {
                if (problemXQ.getDssts() > 0) {
                    if (list.get(position).getMid() != MyApplication.getMyUserInfo().getId()) {
                        showDialog(position);
                    } else {
                        MyTools.showToast(context, "不能给自己打赏");
                    }
                } else {
                    showMyDialog(position);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 点赞、鄙视及取消
     */
    private synchronized void praise(final int position) {
        // Sends one like or despise change for the row; the request fires asynchronously, so the
        // lock only covers building it.
        try {
            // Copies the fields at call time. For example, a like tap on a row with isZan 0 gives
            // sts 0 and lx 1; on success isZan becomes 1 and ZCount goes up by one.
            final int sts = this.sts, lx = this.lx;
            // The query carries the user id, the reply id, lx and sts; no request is sent without
            // a logged-in user, because getMyUserInfo is read here.
            String url = "http://app.example/XmyGg/Ds?Mid=" + MyApplication.getMyUserInfo().getId() +
                    "&PId=" + list.get(position).getId() + "&Type=6&lx=" + lx + "&sts=" + sts;
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                // On a network error nothing changes locally and no message is shown.
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(RootBean response) {
                    // Only code 0 changes local state: sts picks which flag and count change, and
                    // lx picks whether the count goes up or down by one.
                    if (response.getCode() == 0) {
                        if (sts == 1) {
                            if (lx == 1) {
                                MyTools.showToast(context, "已鄙视");
                                list.get(position).setIsBs(1);
                                list.get(position).setBCount(list.get(position).getBCount() + 1);
                            } else {
                                MyTools.showToast(context, "已取消鄙视");
                                list.get(position).setIsBs(0);
                                list.get(position).setBCount(list.get(position).getBCount() - 1);
                            }
                        } else if (sts == 0) {
                            if (lx == 1) {
                                MyTools.showToast(context, "点赞成功");
                                list.get(position).setIsZan(1);
                                list.get(position).setZCount(list.get(position).getZCount() + 1);
                            } else {
                                MyTools.showToast(context, "已取消点赞");
                                list.get(position).setIsZan(0);
                                list.get(position).setZCount(list.get(position).getZCount() - 1);
                            }
                        }
                        // The rebind redraws the selected states and counts from the updated
                        // entry.
                        AskAnsDetailsAdapter.this.notifyDataSetChanged();
                    } else {
                        // Any other code shows the server's message and leaves the row unchanged.
                        MyTools.showToast(context, response.getMessage());
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 自定义金额打赏弹窗
     */
    private void showMyDialog(final int position) {
        // Custom-amount reward: asks for an amount, fetches the balance, and then opens the charge
        // prompt, the password setup screen or the password dialog.
        try {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            Window window = dialog.getWindow();
            // The custom layout is set after show(), so it replaces the content the AlertDialog
            // puts in place when shown.
            window.setContentView(R.layout.post_dialog_pay);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            //清除弹窗对弹出键盘的限制，使输入框可以弹出键盘
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            Button ok = (Button) window.findViewById(R.id.post_dialog_btn);
            TextView tv_category = (TextView) window.findViewById(R.id.tv_dialog_category);
            tv_category.setText("打赏");
            final EditText editText = (EditText) window.findViewById(R.id.post_dialog_money);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any amount that starts with "0" is cleared at once, so "0" or "05" cannot be
                    // entered. Clearing fires this listener again with empty text, which does not
                    // start with "0", so it stops there.
                    if (editText.getText().toString().startsWith("0")) {
                        editText.setText("");
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty amount only shows a toast, and the dialog stays open.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        MyTools.showToast(context, "请输入打赏元宝数量");
                    } else {
                        //获取当前余额
                        String url = "http://app.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                        // The balance is fetched before anything is charged.
                        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(RootBean response) {
                                // A non-zero code, or a network error, leaves the amount dialog
                                // open without a message.
                                if (response.getCode() == 0) {
                                    hideKeyboard();
                                    // The balance is the price of the first MemberBean in the
                                    // response list. With a balance of 10 and an entry of "15", 10
                                    // < 15, so the dialog closes and the charge prompt opens.
                                    double totalPrice = ((MemberBean) response.getData().getList().get(0)).getPrice();
                                    if (totalPrice < Double.parseDouble(editText.getText().toString())) {
                                        dialog.cancel();
                                        showChargeDialog(position);
                                    } else {
                                        dialog.cancel();
                                        // A pay-password field equal to "0" opens SetPsdActivity
                                        // with isFirst set instead of the password dialog.
                                        if ("0".equals(((MemberBean) response.getData().getList().get(0)).getPayPsd())) {
                                            Intent intent = new Intent(context, SetPsdActivity.class);
                                            intent.putExtra("isFirst", true);
                                            context.startActivity(intent);
                                        } else {
                                            // The EditText itself is passed on, so affirmPay reads
                                            // the amount from its text when it sends the reward.
                                            showMyPayDialog(editText, position);
                                        }
                                    }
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
     * Password dialog for the custom amount. The password is checked with a POST first, and
     * affirmPay runs only when the check returns code 0.
     */
    private void showMyPayDialog(final EditText editText, final int position) {
        try {
            // Cleared so a password from an earlier dialog cannot be sent.
            psd = "";
            final Dialog dialog = new Dialog(context);
            dialog.show();
            // Not cancelable, so it closes only through the close icon or a successful check.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.pay_psd_dialog);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.pay_psd_dialog);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
            payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
            // psd holds whatever the last finish callback delivered; until then it stays "".
            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String password) {
                    psd = password;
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
                    // Nothing is sent while no password has been delivered.
                    if (psd.equals("")) {
                        MyTools.showToast(context, "请输入支付密码");
                    } else {
                        //验证密码
                        String url = "https://app.example/MobileAccount/PwdIsOK";
                        Map<String, String> params = new HashMap<>();
                        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                        params.put("paypwd", psd);
                        OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(RootBean response) {
                                // On code 0 psd is cleared before the reward is sent. On any other
                                // code the input is wiped and psd reset, so the user can type
                                // again in the same dialog.
                                if (response.getCode() == 0) {
                                    //密码正确
                                    psd = "";
                                    dialog.dismiss();
                                    affirmPay(editText, position);
                                } else {
                                    MyTools.showToast(context, "支付密码不正确");
                                    //清空输入框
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
     * Sends the reward for the row, using the amount text from the custom-amount dialog.
     */
    private void affirmPay(EditText editText, final int position) {
        try {
            // The reward request carries the user id, the reply id, Type=3 and the entered amount
            // as the price.
            String url = "http://app.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId() + "&Tid=" + list.get(position).getId() +
                    "&Type=3&Price=" + editText.getText().toString();
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    MyTools.showToast(context, "服务器连接失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    // Code 0 marks the row rewarded (sts 1), so the rebind shows llShang and hides
                    // the reward button. Code 2 shows a low-balance toast and opens the charge
                    // screen. Any other code shows the server's message.
                    if (response.getCode() == 0) {
                        MyTools.showToast(context, "打赏成功");
                        list.get(position).setSts(1);
                        hideKeyboard();
                        notifyDataSetChanged();
                    } else if (response.getCode() == 2) {
                        MyTools.showToast(context, "余额不足，请充值");
                        Intent intent = new Intent(context, AccountChargeActivity.class);
                        context.startActivity(intent);
                    } else {
                        MyTools.showToast(context, response.getMessage());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Low-balance prompt for the custom-amount flow; it can be cancelled, and confirming opens
     * AccountChargeActivity.
     */
    private void showChargeDialog(final int position) {
        try {
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).create();
            dialog.show();
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);//dialog背景透明
            window.setContentView(R.layout.complain_dialog);
            //在setContentView后面找对dialog的控件
            View tv_cancel = window.findViewById(R.id.tv_complain_cancel);
            View tv_ok = window.findViewById(R.id.tv_complain_ok);
            TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
            tv_dialog_title.setText("余额不足，请先充值");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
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
     * 按提问悬赏金额打赏的弹窗
     */
    private void showDialog(final int position) {
        // Fixed-amount reward dialog. The method has no try of its own, so an exception while
        // building it reaches PraiseCaiNaListener, which swallows it.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.video_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        TextView videoDailog_tv_amount = (TextView) window.findViewById(R.id.videoDialog_tv_amount);
        // Shows the question's fixed reward amount, which is the price used by showPayDialog.
        videoDailog_tv_amount.setText("" + problemXQ.getPrice());
        TextView category = (TextView) window.findViewById(R.id.tv_dialog_category);
        category.setText("提问打赏");
        Button ok = (Button) window.findViewById(R.id.videoDialog_btn);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = "http://app.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                    // The balance is fetched on each confirm; a non-zero code or a network error
                    // does nothing.
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                double totalPrice = ((MemberBean) response.getData().getList().get(0)).getPrice();
                                // The check passes on equality: a balance of 5 against a price of
                                // 5 goes on to payment. A lower balance opens toChargeDialog, and
                                // this dialog stays open behind it.
                                if (totalPrice >= problemXQ.getPrice()) {
                                    dialog.cancel();
                                    // As in the custom flow, a pay-password field of "0" opens
                                    // password setup instead of payment.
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
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 输入支付密码页面
     * 按提问悬赏金额打赏
     */
    private void showPayDialog(final int position) {
        // Password dialog for the fixed amount. A code 0 from the password check chains straight
        // into the reward request.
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
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String password) {
                psd = password;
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
        // The password is POSTed with the user id; the reward is sent only from inside the success
        // branch.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = "https://app.example/MobileAccount/PwdIsOK";
                    Map<String, String> params = new HashMap<>();
                    params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                    params.put("paypwd", psd);
                    OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                dialog.dismiss();
                                // The reward uses problemXQ.getPrice() as the amount, not any user
                                // input.
                                String url = "http://app.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId() + "&Tid=" + list.get(position).getId() +
                                        "&Type=3&Price=" + problemXQ.getPrice();
                                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        MyTools.showToast(context, "服务器连接失败，请重试");
                                    }

                                    @Override
                                    public void onResponse(RootBean response) {
                                        if (response.getCode() == 0) {
                                            dialog.dismiss();
                                            hideKeyboard();
                                            MyTools.showToast(context, "打赏成功");
                                            // Each success lowers the question's fixed-reward
                                            // count by one. When it drops from 1 to 0, later
                                            // reward clicks open the custom-amount dialog.
                                            problemXQ.setDssts(problemXQ.getDssts() - 1);
                                            // Marks the row rewarded, so the rebind hides its
                                            // reward button and shows llShang.
                                            list.get(position).setSts(1);
                                            notifyDataSetChanged();
                                        } else {
                                            MyTools.showToast(context, response.getMessage());
                                        }
                                    }
                                });
                            } else {
                                // A wrong password clears the input and psd, and the dialog stays
                                // open for another try.
                                MyTools.showToast(context, "支付密码不正确");
                                //清空输入框
                                payPwdEditText.clearText();
                                psd = "";
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }
    /**
     * Low-balance prompt for the fixed-amount flow. It cannot be cancelled, so it closes only
     * through one of its two buttons, and confirming opens AccountChargeActivity.
     */
    private void toChargeDialog() {
        try {
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).create();
            dialog.show();
            dialog.setCancelable(false);
            // The layout is set after show(), and the views are looked up in the window after
            // that.
            dialog.setContentView(R.layout.sure_out_dialog);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv_title = (TextView) window.findViewById(R.id.tv_out_dialog_title);
            tv_title.setText("余额不足，请先充值");
            window.findViewById(R.id.tv_pic_out_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            window.findViewById(R.id.tv_pic_out_ok).setOnClickListener(new View.OnClickListener() {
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
     * Opens the photo viewer on the tapped image of one row's grid.
     */
    class EnLargePicListener implements AdapterView.OnItemClickListener {
        /**
         * Row position; onItemClick's own position parameter is the index of the tapped image.
         */
        private int position;

        public EnLargePicListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Set before the try, so the flag is raised even if starting the viewer fails.
            activity.isEnlargePic = true;
            try {
                Intent intent = new Intent(context, PhotoEnlargeActivity.class);
                // "order" is the tapped image index, and "list" is the row's image list, which
                // must be Serializable or the cast throws and the click is ignored.
                intent.putExtra("order", position);
                intent.putExtra("list", (Serializable) list.get(this.position).getImg());
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    //伸缩按钮点击事件监听

    class ChangeSingleLineListener implements View.OnClickListener {
        private int position;
        private MyListView listView;
        private TextView textView;

        public ChangeSingleLineListener(int position, MyListView listView, TextView textView) {
            this.position = position;
            this.listView = listView;
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            try {
                // The id is removed from expandedIds first; otherwise getView would force the row
                // expanded again and collapsing would have no effect. If the row ends up expanded,
                // getView records the id again. For a row with id 7 and expandedIds "7;", the
                // click empties the string and the row redraws collapsed.
                if (expandedIds.contains(list.get(position).getId() + ";")) {
                    expandedIds = expandedIds.replace(list.get(position).getId() + ";", "");
                }
                list.get(position).setAll(!list.get(position).isAll());
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    //鄙视按钮
    class DespiseListener implements View.OnClickListener {
        /**
         * Row position captured at bind time.
         */
        private int position;

        public DespiseListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            //赞和鄙视只能选其一
            try {
                // Despise needs a login and is refused while the row is liked. lx follows the
                // current flag: isBs 0 gives lx 1 (add), and isBs 1 gives lx 0 (cancel, BCount
                // minus one).
                if (MyApplication.getLoginState()) {
                    if (list.get(position).getIsZan() == 1) {
                        MyTools.showToast(context, "点赞后不能鄙视");
                    } else {
                        sts = 1;
                        if (list.get(position).getIsBs() == 0) {
                            lx = 1;
                        } else {
                            lx = 0;
                        }
                        praise(position);
                    }
                } else {
                    MyTools.showToast(context, "请先登录");
                    MyTools.goToActivity(context, LoginActivity.class);
                }
            } catch (Exception e) {
            }

        }
    }

    //评论按钮
    class CommentListener implements View.OnClickListener {
        private int position;

        public CommentListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Opens the comment screen with type 1, the reply id as rId and the reply author's id
            // as bMid.
            try {
                Intent intent = new Intent(context, DetailsCommentActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("rId", list.get(position).getId());
                intent.putExtra("bMid", list.get(position).getMid());
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    //点赞
    class PraiseListener implements View.OnClickListener {
        private int position;

        public PraiseListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                // Mirror of DespiseListener: like needs a login, is refused while the row is
                // despised, and isZan 0 gives lx 1 while isZan 1 gives lx 0.
                if (MyApplication.getLoginState()) {
                    if (list.get(position).getIsBs() == 1) {
                        MyTools.showToast(context, "鄙视后不能点赞");
                    } else {
                        sts = 0;
                        if (list.get(position).getIsZan() == 0) {
                            lx = 1;
                        } else {
                            lx = 0;
                        }
                        praise(position);
                    }
                } else {
                    MyTools.showToast(context, "请先登录");
                    MyTools.goToActivity(context, LoginActivity.class);
                }
            } catch (Exception e) {
            }
        }
    }

    //头像点击事件

    class EnterUserSpaceListener implements View.OnClickListener {
        private int position;

        public EnterUserSpaceListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Tapping one's own avatar opens MeActivity with no extras; any other avatar opens
            // UsersSpaceActivity with that author's id as mId.
            try {
                if (MyApplication.getMyUserInfo().getId() == list.get(position).getMid()) {
                    Intent intent = new Intent(context, MeActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UsersSpaceActivity.class);
                    intent.putExtra("mId", list.get(position).getMid());
                    context.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Row view references kept in the row's tag; every field is filled by ButterKnife.inject from
     * the row view.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_ask_ans_details_portrait)
        ImageView ivAskAnsDetailsPortrait;
        @InjectView(R.id.tv_ask_ans_details_name)
        TextView tvAskAnsDetailsName;
        @InjectView(R.id.tv_ask_ans_details_name_jubao)
        ImageView tvAskAnsDetailsNameJubao;
        @InjectView(R.id.ll_ans_ans_details_lv_item_star)
        LinearLayout llAnsAnsDetailsLvItemStar;
        @InjectView(R.id.ll_ans_ans_details_lv_item_name)
        LinearLayout llAnsAnsDetailsLvItemName;
        @InjectView(R.id.tv_ask_ans_details_time)
        TextView tvAskAnsDetailsTime;
        @InjectView(R.id.tv_ask_ans_details_despise)
        TextView tvAskAnsDetailsDespise;
        @InjectView(R.id.tv_ask_ans_details_comment)
        TextView tvAskAnsDetailsComment;
        @InjectView(R.id.tv_ask_ans_details_item_praise)
        TextView tvAskAnsDetailsItemPraise;
        @InjectView(R.id.tv_ask_ans_details_content)
        TextView tvAskAnsDetailsContent;
        @InjectView(R.id.iv_ask_ans_details_change)
        TextView ivAskAnsDetailsChange;
        @InjectView(R.id.mgv_details)
        MyGridView mgvDetails;
        @InjectView(R.id.mlv_details_item)
        MyListView mlvDetailsItem;
        @InjectView(R.id.tv_ask_ans_details_state_sure)
        TextView tvAskAnsDetailsStateSure;
        @InjectView(R.id.ll_shang)
        LinearLayout llShang;
        @InjectView(R.id.tv_ask_ans_details_lv_item_praise)
        TextView tvAskAnsDetailsLvItemPraise;

        ViewHolder(View view) {
            // The injector throws if any annotated id is missing from the inflated row.
            ButterKnife.inject(this, view);
        }
    }
}
