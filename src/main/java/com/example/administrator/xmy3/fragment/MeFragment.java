/*
 * Runs the profile page. onCreateView binds the views through MeFragment$$ViewInjector and fills
 * the star strip with four star icons. One onClick method, wired to thirteen ids, switches on the
 * tapped view's id: the sign icon records a sign-in and shows a dialog with the points earned,
 * while most rows open their own activity. isSigned is an instance field, so the already-signed
 * toast appears only while this fragment object lives.
 */
package com.example.administrator.xmy3.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.MyCommentActivity;
import com.example.administrator.xmy3.activity.MyFansActivity;
import com.example.administrator.xmy3.activity.MyFocusActivity;
import com.example.administrator.xmy3.activity.MyPostActivity;
import com.example.administrator.xmy3.activity.MyQuestionActivity;
import com.example.administrator.xmy3.activity.MyWalletActivity;
import com.example.administrator.xmy3.activity.PointDetailsActivity;
import com.example.administrator.xmy3.activity.SetActivity;

public class MeFragment extends Fragment {


    /**
     * Bound in onCreateView and nulled in onDestroyView, so these fields may be used only while
     * the view exists.
     */
    @InjectView(R.id.iv_me_sign)
    ImageView ivMeSign;
    @InjectView(R.id.iv_me_msg)
    ImageView ivMeMsg;
    @InjectView(R.id.iv_me_protrait)
    ImageView ivMeProtrait;
    @InjectView(R.id.tv_me_name)
    TextView tvMeName;
    @InjectView(R.id.tv_me_facus_num)
    TextView tvMeFacusNum;
    @InjectView(R.id.rl_me_focus)
    RelativeLayout rlMeFocus;
    @InjectView(R.id.tv_me_fans_num)
    TextView tvMeFansNum;
    @InjectView(R.id.rl_me_fans)
    RelativeLayout rlMeFans;
    @InjectView(R.id.tv_me_praise_num)
    TextView tvMePraiseNum;
    @InjectView(R.id.rl_me_praise)
    RelativeLayout rlMePraise;
    @InjectView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @InjectView(R.id.rl_me_comment)
    RelativeLayout rlMeComment;
    @InjectView(R.id.rl_friends)
    RelativeLayout rlFriends;
    @InjectView(R.id.rl_me_post)
    RelativeLayout rlMePost;
    @InjectView(R.id.rl_me_question)
    RelativeLayout rlMeQuestion;
    @InjectView(R.id.rl_me_wallet)
    RelativeLayout rlMeWallet;
    @InjectView(R.id.rl_me_set)
    RelativeLayout rlMeSet;
    @InjectView(R.id.ll_me_stars)
    LinearLayout llMeStars;
    @InjectView(R.id.rl_my_invited_code)
    RelativeLayout rlMeMoneyCode;


    /**
     * Set to "20" by the sign tap just before showSignDialog reads it.
     */
    private String points;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me, container, false);
        ButterKnife.inject(this, view);


        try {
            // LayoutParams margins are in pixels, so each star gets a 3 px gap on its left.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 3;
            // The layout is inflated fresh on every onCreateView, so the loop adds exactly four
            // stars each time rather than piling onto old ones.
            for (int i = 0; i < 4; i++) {
                ImageView img = new ImageView(getActivity());
                img.setLayoutParams(params);
                img.setImageResource(R.mipmap.star);

                llMeStars.addView(img);
            }
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Starts false; only the first sign tap sets it, after which further sign taps show the toast.
     */
    private boolean isSigned = false;

    @OnClick({R.id.iv_me_sign, R.id.iv_me_msg, R.id.rl_me_focus, R.id.rl_me_fans, R.id.rl_me_praise, R.id.rl_me_comment, R.id.rl_friends, R.id.rl_me_post, R.id.rl_me_question, R.id.rl_me_wallet, R.id.rl_me_set, R.id.ll_me_stars, R.id.rl_my_invited_code})
    public void onClick(View view) {

        // getId returns the resource id, matched against the same R.id values listed in @OnClick.
        switch (view.getId()) {

            case R.id.iv_me_sign:
                points = "20";
                // First tap: the icon switches to the signed image, isSigned becomes true and the
                // dialog shows "20积分"; later taps only show the toast.
                if (!isSigned) {
                    ivMeSign.setImageResource(R.mipmap.signed);
                    isSigned = isSigned ? false : true;
                    showSignDialog(points);
                } else
                    Toast.makeText(getActivity(), "今天已经签到了哦，明天再签吧~", Toast.LENGTH_SHORT).show();

                break;

            case R.id.ll_me_stars:

                // intent is declared in this case, but the switch body is one scope, so later
                // cases assign it without declaring it again.
                Intent intent = new Intent(getActivity(), PointDetailsActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_me_focus:
                //关注
                Intent i = new Intent(getActivity(), MyFocusActivity.class);
                startActivity(i);

                break;


            case R.id.rl_me_fans:
                //粉丝
                intent = new Intent(getActivity(), MyFansActivity.class);
                startActivity(intent);

                break;

            case R.id.rl_me_comment:
                //评论
                intent = new Intent(getActivity(), MyCommentActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_me_post:
                //帖子
                intent = new Intent(getActivity(), MyPostActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_me_question:
                //问答
                intent = new Intent(getActivity(), MyQuestionActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_me_wallet:
                //钱包
                intent = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_my_invited_code:
                Log.e("qwdfasa", "onClick: ???");
                break;

            case R.id.rl_me_set:
                //设置
                intent = new Intent(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showSignDialog(String points) {
        try {
            // The window is configured after show(), once the dialog has set up its own layout, so
            // the content view set below takes its place.
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.show();
            // Cancelable lets the Back key close the dialog as well as the OK button.
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // 设置宽度
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background leaves only the sign_dialog layout's own drawing
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置显示的View
            window.setContentView(R.layout.sign_dialog);
            TextView tvPoint = (TextView) window.findViewById(R.id.tv_sign_points);
            // With points "20" the text reads "20积分".
            tvPoint.setText(points + "积分");
            // 设置点击事件
            window.findViewById(R.id.tv_sign_dialog_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dialog is final so this listener can dismiss the same dialog it sits in.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }
}
