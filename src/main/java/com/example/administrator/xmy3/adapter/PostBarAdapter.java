/*
 * Feeds a ListView with a list of PostBarBean posts, one row per bean. getView reuses rows through
 * a ViewHolder kept in the row's tag, fills it from the bean at that position, and attaches click
 * listeners that carry the position. A like or dislike click checks the login state, writes the
 * shared lx and sts fields, and calls praise. praise sends a GET request, and on a reply with code
 * 0 it adjusts the bean's flag and count, then calls notifyDataSetChanged so getView redraws the
 * row. The type field selects list variant 0 or 1, which decides the price text and which fragment
 * class the listeners cast fragment to.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.DetailsActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.UsersSpaceActivity;
import com.example.administrator.xmy3.bean.PostBarBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.fragment.CommonFragment;
import com.example.administrator.xmy3.fragment.DaShangFragment;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.List;

import static com.example.administrator.xmy3.utils.MyTools.goToActivity;
import static com.example.administrator.xmy3.utils.MyTools.showToast;

public class PostBarAdapter extends BaseAdapter {
    /**
     * Shared by every row: the click listeners set lx and sts just before calling praise, which
     * copies them for its request, so a second click before the first reply arrives does not
     * change how the first reply is applied.
     */
    private int lx = 0;              //     lx=1为点, lx=0为取消
    private int sts = 0;             //     sts=0为赞   sts=1为噜
    private boolean canToUserSpace = true;
    private Context context;
    private List<PostBarBean> postBarBeen;
    /**
     * Only 0 and 1 are handled. With 0, fragment is treated as a CommonFragment, and with 1 as a
     * DaShangFragment.
     */
    private int type;
    /**
     * Must be a CommonFragment when type is 0 and a DaShangFragment when type is 1, because the
     * listeners cast it by that rule.
     */
    Fragment fragment;

    /**
     * The list is kept by reference, so the adapter reads and modifies the caller's list. Changes
     * made to it by either side show once notifyDataSetChanged runs.
     */
    public PostBarAdapter(Context context, int type, List<PostBarBean> postBarBeen,Fragment fragment) {
        this.context = context;
        this.type = type;
        this.postBarBeen = postBarBeen;
        this.fragment=fragment;
    }

    @Override
    public int getCount() {
        return postBarBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return postBarBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the ID, so IDs are not stable when the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        try {
            // A null view means there is no row to recycle. The layout is inflated and bound once,
            // and its holder is stored in the tag. A recycled row brings its holder back through
            // getTag, so the fields below must all be reset for the new bean.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.post_bar_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();

            }

            // Glide replaces any earlier load on this recycled ImageView, so the previous row's
            // portrait is not shown over the new one.
            Glide.with(context).load(postBarBeen.get(i).getMimg()).into(viewHolder.ivPostBarItemPortrait);
            viewHolder.tvPostBarItemName.setText(postBarBeen.get(i).getMname());
            viewHolder.tvPostBarItemTime.setText(postBarBeen.get(i).getTime());
            // An isTop of 0 shows the pin icon. INVISIBLE, rather than GONE, keeps the icon's
            // space in the layout.
            if (postBarBeen.get(i).getIsTop() == 0) {
                viewHolder.ivPostBarItemDing.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivPostBarItemDing.setVisibility(View.INVISIBLE);
            }

            viewHolder.tvPostBarItemCategory.setText(postBarBeen.get(i).getIcon());
            viewHolder.tvPostBarItemTitle.setText(postBarBeen.get(i).getName());

            if (postBarBeen.get(i).getType() == 0) {
                viewHolder.tvPostBarItemPraise.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvPostBarItemPraise.setVisibility(View.VISIBLE);
            }
            // Type 0 shows the reward amount and type 1 shows the payer count and price. For
            // example, pay 12 and lookPrice 5 give "12人付费  5". Any other type leaves the text from
            // the recycled row.
            if (type == 0) {
                viewHolder.tvPostBarItemPraise.setText("被赏" + postBarBeen.get(i).getDsje());
            } else if (type == 1) {
                viewHolder.tvPostBarItemPraise.setText(postBarBeen.get(i).getPay() + "人付费  " + postBarBeen.get(i).getLookPrice());
            }

            if (postBarBeen.get(i).getIsHaveImg() == 0) {
                viewHolder.post_bar_item_isPicture.setVisibility(View.VISIBLE);
            } else {
                viewHolder.post_bar_item_isPicture.setVisibility(View.INVISIBLE);
            }
            viewHolder.tvPostBarItemContent.setText(postBarBeen.get(i).getContent());
            // The star view is rebuilt for every bind. Without removeAllViews, a recycled row
            // would keep adding star views on top of its earlier ones.
            viewHolder.llPostBarItemStar.removeAllViews();
            viewHolder.llPostBarItemStar.addView(MyTools.getStart(postBarBeen.get(i).getMgrade(), context));
            if (postBarBeen.get(i).getIsBs() == 0) {
                viewHolder.ivPostBarItemDispraise.setSelected(false);
            } else {
                viewHolder.ivPostBarItemDispraise.setSelected(true);
            }
            // A count of zero shows the word label instead of a number. The same rule applies to
            // the comment and like counts below.
            if (postBarBeen.get(i).getBCount() == 0) {
                viewHolder.tvPostBarItemDispraiseNum.setText("鄙视");
            } else {
                viewHolder.tvPostBarItemDispraiseNum.setText(postBarBeen.get(i).getBCount() + "");
            }
            // New listeners are made on every bind so they capture the current position. The
            // setter replaces the listener a recycled row had for its previous item.
            viewHolder.rlPostBarItemDispraise.setOnClickListener(new DisPraiseClickListener(i));
            viewHolder.rlPostBarItemComment.setOnClickListener(new CommentListener(i));

            if (postBarBeen.get(i).getPCount() == 0) {
                viewHolder.tvPostBarItemReplyNum.setText("评论");
            } else {
                viewHolder.tvPostBarItemReplyNum.setText(postBarBeen.get(i).getPCount() + "");
            }
            if (postBarBeen.get(i).getZCount() == 0) {
                viewHolder.tvPostBarItemPraiseNum.setText("赞");
            } else {
                viewHolder.tvPostBarItemPraiseNum.setText(postBarBeen.get(i).getZCount() + "");
            }
            if (postBarBeen.get(i).getIsZan() == 0) {
                viewHolder.ivPostBarItemPraise.setSelected(false);
            } else {
                viewHolder.ivPostBarItemPraise.setSelected(true);
            }
            viewHolder.rlPostBarItemPraise.setOnClickListener(new PraiseClickListener(i));

            // The portrait, the name and the time all open the same user-space handler.
            viewHolder.ivPostBarItemPortrait.setOnClickListener(new ToUserSpace(i));
            viewHolder.tvPostBarItemName.setOnClickListener(new ToUserSpace(i));
            viewHolder.tvPostBarItemTime.setOnClickListener(new ToUserSpace(i));
            viewHolder.tvbrowsenum.setText("浏览" + postBarBeen.get(i).getBrowsing() + "次");
        } catch (Exception e) {

        }
        return view;
    }

    public void disCanToUserSpace() {
        canToUserSpace = false;
    }

    /**
     * Sends one like or dislike toggle for item i. sts picks the kind (0 like, 1 dislike) and lx
     * the direction (1 set, 0 clear). Both are copied when the request is sent and read from that
     * copy when the reply arrives. Network errors are ignored, and the local state is left unchanged.
     */
    private void praise(final int i) {
        final int lx = this.lx, sts = this.sts;
        // For user 5 liking post 9 (lx 1, sts 0), the query ends with
        // Mid=5&PId=9&Type=1&lx=1&sts=0. This line needs a logged-in user, because it reads the
        // user's ID, and the listeners only call praise after checking the login state.
        String address = "http://api.example/XmyGg/Ds?Mid=" + MyApplication.getMyUserInfo().getId() + "&PId=" + postBarBeen.get(i).getId() + "&Type=1&" + "lx=" + lx + "&sts=" + sts;
        OkHttpClientManager.getAsyn(address, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                // A code of 0 means the server accepted the toggle. The copied sts picks which
                // flag and count change, and the copied lx picks the direction. For example, with
                // ZCount 3 and lx 1, isZan becomes 1 and ZCount becomes 4.
                if (response.getCode() == 0) {
                    if (sts == 1) {
                        if (lx == 1) {//噜了
                            postBarBeen.get(i).setIsBs(1);
                            postBarBeen.get(i).setBCount(postBarBeen.get(i).getBCount() + 1);
                            showToast(context, "已鄙视");
                        } else {
                            postBarBeen.get(i).setIsBs(0);
                            postBarBeen.get(i).setBCount(postBarBeen.get(i).getBCount() - 1);
                            showToast(context, "已取消鄙视");
                        }
                    } else {
                        if (lx == 1) {
                            postBarBeen.get(i).setIsZan(1);
                            postBarBeen.get(i).setZCount(postBarBeen.get(i).getZCount() + 1);
                            showToast(context, "已点赞");
                        } else {
                            postBarBeen.get(i).setIsZan(0);
                            postBarBeen.get(i).setZCount(postBarBeen.get(i).getZCount() - 1);
                            showToast(context, "已取消点赞");
                        }
                    }
                    // The row is redrawn from the updated bean, so the icon's selected state and
                    // the count follow the new values.
                    notifyDataSetChanged();
                } else {
                    // Any other code leaves the bean unchanged and shows the server's message.
                    showToast(context, response.getMessage());
                }
            }
        });
    }

    /**
     * One holder is created per inflated row and kept in its tag. The constructor fills every
     * field through ButterKnife.inject, so the field types must match the widgets in
     * post_bar_item.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_post_bar_item_portrait)
        ImageView ivPostBarItemPortrait;
        @InjectView(R.id.tv_post_bar_item_time)
        TextView tvPostBarItemTime;
        @InjectView(R.id.iv_post_bar_item_ding)
        ImageView ivPostBarItemDing;
        @InjectView(R.id.tv_post_bar_item_name)
        TextView tvPostBarItemName;
        @InjectView(R.id.ll_post_bar_item_star)
        LinearLayout llPostBarItemStar;
        @InjectView(R.id.tv_post_bar_item_category)
        TextView tvPostBarItemCategory;
        @InjectView(R.id.tv_post_bar_item_title)
        TextView tvPostBarItemTitle;
        @InjectView(R.id.tv_post_bar_item_praise)
        TextView tvPostBarItemPraise;
        @InjectView(R.id.tv_post_bar_item_content)
        TextView tvPostBarItemContent;
        @InjectView(R.id.iv_post_bar_item_dispraise)
        ImageView ivPostBarItemDispraise;
        @InjectView(R.id.tv_post_bar_item_dispraise_num)
        TextView tvPostBarItemDispraiseNum;
        @InjectView(R.id.rl_post_bar_item_dispraise)
        RelativeLayout rlPostBarItemDispraise;
        @InjectView(R.id.iv_post_bar_item_reply)
        ImageView ivPostBarItemReply;
        @InjectView(R.id.tv_post_bar_item_reply_num)
        TextView tvPostBarItemReplyNum;
        @InjectView(R.id.rl_post_bar_item_comment)
        RelativeLayout rlPostBarItemComment;
        @InjectView(R.id.iv_post_bar_item_praise)
        ImageView ivPostBarItemPraise;
        @InjectView(R.id.tv_post_bar_item_praise_num)
        TextView tvPostBarItemPraiseNum;
        @InjectView(R.id.rl_post_bar_item_praise)
        RelativeLayout rlPostBarItemPraise;
        @InjectView(R.id.post_bar_item_isPicture)
        RelativeLayout post_bar_item_isPicture;
        @InjectView(R.id.tv_browse_num)
        TextView tvbrowsenum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 评论点击监听
     */
    class CommentListener implements View.OnClickListener {
        private int position;

        public CommentListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Log.e("qewfraas", "onClick: ???");
            // The common list (type 0) opens the detail screen as its row tap does; the paid list
            // opens it only for posts whose isXs is 1 and otherwise offers the purchase.
            if (MyApplication.getLoginState()) {
                // The else branch below is reached only when type is not 0 and isXs is not 1, so
                // the DaShangFragment cast there matches the type-1 rule.
                if (type == 0 || postBarBeen.get(position).getIsXs() == 1) {
                    // The owning fragment's send flag is set before the screen is left.
                    if(type==0){
                        ((CommonFragment)fragment).send=true;
                    }else if(type==1){
                        ((DaShangFragment)fragment).send=true;
                    }
                    //可以评论
                    Intent intent = new Intent(context, DetailsActivity.class);
                    // DetailsActivity receives type 3, the post ID, and fromMsg set to true.
                    intent.putExtra("type", 3);
                    intent.putExtra("id", postBarBeen.get(position).getId());
                    intent.putExtra("fromMsg",true);
                    context.startActivity(intent);
                } else {
                    ((DaShangFragment)fragment).showBuyDialog(position);
                }
            } else {
                // Without a login, the click only opens the login screen.
                goToActivity(context, LoginActivity.class);
            }
        }
    }

    /**
     * 赞点击监听
     */
    class PraiseClickListener implements View.OnClickListener {
        private int position;

        public PraiseClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (MyApplication.getLoginState()) {
                // A disliked post cannot be liked. Otherwise sts is set to 0, and lx takes the
                // opposite of the current isZan: 0 gives 1 (set) and 1 gives 0 (clear). Both
                // fields must be set before praise, which copies them.
                if (postBarBeen.get(position).getIsBs() == 1) {
                    showToast(context, "鄙视后不能赞");
                } else {
                    sts = 0;
                    if (postBarBeen.get(position).getIsZan() == 0) {
                        lx = 1;
                    } else {
                        lx = 0;
                    }
                    praise(position);
                }
            } else {
                showToast(context, "请先登录");
                goToActivity(context, LoginActivity.class);
            }

        }
    }

    /**
     * 噜点击监听
     */
    class DisPraiseClickListener implements View.OnClickListener {
        private int position;

        public DisPraiseClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (MyApplication.getLoginState()) {
                // This mirrors the like handler. A liked post cannot be disliked, sts is set to 1,
                // and lx takes the opposite of the current isBs.
                if (postBarBeen.get(position).getIsZan() == 1) {
                    showToast(context, "赞后不能鄙视");

                } else {
                    sts = 1;
                    if (postBarBeen.get(position).getIsBs() == 0) {
                        lx = 1;
                    } else {
                        lx = 0;
                    }
                    praise(position);
                }
            } else {
                showToast(context, "请先登录");
                goToActivity(context, LoginActivity.class);
            }
        }

    }


    /**
     * Opens DetailsActivity with no extras. The stored i and position are not read by onClick.
     */
    class MyClickListener implements View.OnClickListener {
        private int i;
        private int position;

        public MyClickListener(int i, int position) {
            this.i = i;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, DetailsActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the signed-in user's own screen when the post's author ID equals the user's ID, and
     * otherwise opens the author's space with mId. Users who are not logged in are sent to the
     * login screen.
     */
    private class ToUserSpace implements View.OnClickListener {
        private int position;

        public ToUserSpace(int i) {
            this.position = i;
        }

        @Override
        public void onClick(View view) {
            if (MyApplication.getLoginState()) {
                // The fragment's send flag is set here too, before either screen is started.
                if(type==0){
                    ((CommonFragment)fragment).send=true;
                }else if(type==1){
                    ((DaShangFragment)fragment).send=true;
                }
                if (postBarBeen.get(position).getMid() == (MyApplication.getMyUserInfo().getId())) {

                    Intent intent=new Intent(context, MeActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UsersSpaceActivity.class);
                    intent.putExtra("mId", postBarBeen.get(position).getMid());
                    context.startActivity(intent);
                }

            } else {
                goToActivity(context, LoginActivity.class);
            }
        }
    }
}
