/*
 * Shows one row per PostBarList post in a user's space and lets the user praise, despise or open a
 * post. getView inflates a row or reuses a recycled one, then fills in the avatar, name, time,
 * star strip, category, title, content, counts and toggle icons. The praise and dispraise
 * listeners stop a post from being both praised and despised. Otherwise they set the shared fields
 * sts and lx and call praise, which sends an asynchronous GET. On success it flips the item's
 * flag, adjusts its count in the caller's list and redraws. The comment listener opens
 * DetailsActivity or asks the hosting UsersSpaceActivity for a buy dialog.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.example.administrator.xmy3.activity.UsersSpaceActivity;
import com.example.administrator.xmy3.bean.PostBarList;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.List;

public class UserSpaceAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's own list, not a copy; praise responses change its items in place.
     */
    List<PostBarList> list;

    /**
     * context must be a UsersSpaceActivity, because CommentListener casts it to that type to show
     * the buy dialog.
     */
    public UserSpaceAdapter(Context context, List<PostBarList> list) {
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
    public long getItemId( int position) {
        // The id is simply the position, so it does not stay stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            if (convertView == null) {
                // The row is inflated without a parent, and the new holder is stored in the tag so
                // that recycled rows skip the view lookups.
                convertView = LayoutInflater.from(context).inflate(R.layout.user_space_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                // Each bind adds a fresh star view. Without this clear, a recycled row would pile
                // up one extra star strip per reuse.
                viewHolder.llUserSpaceItemStar.removeAllViews();
            }
            //头像
            Glide.with(context).load(list.get(position).getMimg()).into(viewHolder.ivUserSpaceItemPortrait);
            //名字
            viewHolder.tvUserSpaceItemName.setText(list.get(position).getMname());
            //时间
            viewHolder.tvPostBarItemTime.setText(list.get(position).getTime() + "");
            //星星
            viewHolder.llUserSpaceItemStar.addView(MyTools.getStart(list.get(position).getMgrade(), context));
            //分类
            viewHolder.tvUserSpaceItemCategory.setText(list.get(position).getIcon() + "");
            //标题
            viewHolder.tvUserSpaceItemTitle.setText(list.get(position).getName());
            //是否有图片
            if (list.get(position).getIsHaveImg() == 0) {
                // An IsHaveImg of 0 shows the picture marker; any other value hides it. INVISIBLE
                // keeps the space, so row heights stay the same.
                viewHolder.userSpaceItemIsPicture.setVisibility(View.VISIBLE);
            } else {
                viewHolder.userSpaceItemIsPicture.setVisibility(View.INVISIBLE);
            }
            //帖子正文内容
            viewHolder.tvUserSpaceItemContent.setText(list.get(position).getContent());
            //踩
            viewHolder.tvUserSpaceItemDispraiseNum.setText(list.get(position).getBCount()+"");
            //是否已踩
            if (list.get(position).getIsBs()==0){
                viewHolder.ivUserSpaceItemDispraise.setImageResource(R.mipmap.despise);
            }else {
                viewHolder.ivUserSpaceItemDispraise.setImageResource(R.mipmap.despise_pre);
            }
            //评论数
            viewHolder.tvUserSpaceItemReplyNum.setText(list.get(position).getPCount()+"");
            //赞
            viewHolder.tvUserSpaceItemPraiseNum.setText(list.get(position).getZCount()+"");
            //是否进行了赞
            if (list.get(position).getIsZan()==0){
                viewHolder.ivUserSpaceItemPraise.setImageResource(R.mipmap.praise);
            }else {
                viewHolder.ivUserSpaceItemPraise.setImageResource(R.mipmap.praise_pre);
            }
            //是否有打赏
            if (list.get(position).getDsje()==0){
                viewHolder.tvUserSpaceItemPraise.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.tvUserSpaceItemPraise.setVisibility(View.VISIBLE);
            }
            // The text is set even while hidden; for example, a Dsje of 5 gives "被赏5".
            viewHolder.tvUserSpaceItemPraise.setText("被赏"+list.get(position).getDsje());
            // New listeners are attached on every bind. A recycled row therefore always acts on
            // its current position, not the one it held before.
            viewHolder.rlUserSpaceItemDispraise.setOnClickListener(new DisPraiseListener(position));
            viewHolder.rlUserSpaceItemPraise.setOnClickListener(new PraiseListener(position));
            //查看评论
            viewHolder.rlPostBarItemComment.setOnClickListener(new CommentListener(position));
        } catch (Exception e) {
        }
        return convertView;
    }

    static
    class ViewHolder {
        @InjectView(R.id.iv_user_space_item_portrait)
        ImageView ivUserSpaceItemPortrait;
        @InjectView(R.id.tv_post_bar_item_time)
        TextView tvPostBarItemTime;
        @InjectView(R.id.tv_user_space_item_name)
        TextView tvUserSpaceItemName;
        @InjectView(R.id.ll_user_space_item_star)
        LinearLayout llUserSpaceItemStar;
        @InjectView(R.id.tv_user_space_item_category)
        TextView tvUserSpaceItemCategory;
        @InjectView(R.id.tv_user_space_item_title)
        TextView tvUserSpaceItemTitle;
        @InjectView(R.id.tv_user_space_item_praise)
        TextView tvUserSpaceItemPraise;
        @InjectView(R.id.user_space_item_isPicture)
        RelativeLayout userSpaceItemIsPicture;
        @InjectView(R.id.tv_user_space_item_content)
        TextView tvUserSpaceItemContent;
        @InjectView(R.id.iv_user_space_item_dispraise)
        ImageView ivUserSpaceItemDispraise;
        @InjectView(R.id.tv_user_space_item_dispraise_num)
        TextView tvUserSpaceItemDispraiseNum;
        @InjectView(R.id.rl_user_space_item_dispraise)
        RelativeLayout rlUserSpaceItemDispraise;
        @InjectView(R.id.iv_user_space_item_reply)
        ImageView ivUserSpaceItemReply;
        @InjectView(R.id.tv_user_space_item_reply_num)
        TextView tvUserSpaceItemReplyNum;
        @InjectView(R.id.rl_post_bar_item_comment)
        RelativeLayout rlPostBarItemComment;
        @InjectView(R.id.iv_user_space_item_praise)
        ImageView ivUserSpaceItemPraise;
        @InjectView(R.id.tv_user_space_item_praise_num)
        TextView tvUserSpaceItemPraiseNum;
        @InjectView(R.id.rl_user_space_item_praise)
        RelativeLayout rlUserSpaceItemPraise;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Sends one praise or dispraise toggle for the row. The outcome is driven by the shared fields
     * lx and sts, copied when the URL is built and read from that copy when the response arrives.
     */
    private void praise(final int position) {
        final int lx = this.lx, sts = this.sts;
        // The query carries the current user id, the post id, Type=1 and the copied lx and sts.
        // For example, user 7 praising post 42 sends Mid=7&PId=42&Type=1&lx=1&sts=0.
        String url = "http://server.example/XmyGg/Ds?Mid=" + MyApplication.getMyUserInfo().getId() + "&PId=" + list.get(position).getId() +
                "&Type=1&lx="+lx+"&sts="+sts;
        // The reply is parsed as a RootBean, and nothing in the list changes if the request fails.
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean respose) {
                // A code of 0 means success. Any other code shows the server's message and leaves
                // the item as it was.
                if (respose.getCode()==0){
                    // sts and lx are the copies taken with the request, so a second click
                    // before the reply comes back does not change which branch runs.
                    if (sts==0){
                        if (lx==1){
                            MyTools.showToast(context,"点赞成功");
                            list.get(position).setIsZan(1);
                            // The count is updated locally rather than refetched; for example, a
                            // ZCount of 3 becomes 4 after a successful praise.
                            list.get(position).setZCount(list.get(position).getZCount()+1);
                        }else {
                            MyTools.showToast(context,"已取消点赞");
                            list.get(position).setIsZan(0);
                            list.get(position).setZCount(list.get(position).getZCount()-1);
                        }
                    }else {
                        if (lx==1){
                            MyTools.showToast(context,"已鄙视");
                            list.get(position).setIsBs(1);
                            list.get(position).setBCount(list.get(position).getBCount()+1);
                        }else {
                            MyTools.showToast(context,"已取消鄙视");
                            list.get(position).setIsBs(0);
                            list.get(position).setBCount(list.get(position).getBCount()-1);
                        }
                    }
                    // This redraws the rows, so getView picks up the new flag icons and counts
                    // from the changed item.
                    notifyDataSetChanged();
                }else {
                    MyTools.showToast(context,respose.getMessage());
                }
            }
        });

    }
    /**
     * Both fields are written by a listener just before it calls praise, and are read only while
     * praise builds its request.
     */
    private int lx = 0;//类型，0为取消，1为赞或踩
    private int sts = 0;//状态，0为赞，1为踩
    //踩的点击事件
    class DisPraiseListener implements View.OnClickListener {

        /**
         * The row index is captured at bind time and looked up in the list when the click happens.
         */
        private int position;

        public DisPraiseListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A praised post cannot be despised. Otherwise sts=1 selects a dispraise, and lx
            // toggles it: a post already despised sends 0 to cancel, any other sends 1.
            if (list.get(position).getIsZan()==1){
                MyTools.showToast(context,"点赞后不能鄙视");
            }else {
                sts = 1;
                if (list.get(position).getIsBs()==1){
                    lx = 0;
                }else {
                    lx = 1;
                }
                praise(position);
            }
        }
    }
    //赞的点击事件
    class PraiseListener implements View.OnClickListener {

        private int position;
        public PraiseListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // This mirrors DisPraiseListener: a despised post cannot be praised. Otherwise sts=0
            // selects a praise, and lx is 0 to cancel an existing praise or 1 to add one.
            if (list.get(position).getIsBs()==1){
                MyTools.showToast(context,"鄙视后不能点赞");
            }else {
                sts = 0;
                if (list.get(position).getIsZan()==1){
                    lx = 0;
                }else {
                    lx = 1;
                }
                praise(position);
            }
        }
    }
    class CommentListener implements View.OnClickListener{
        private int position;

        public CommentListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // An IsXs of 1 opens the post in DetailsActivity with its id and fromMsg set to true.
            // Any other value asks UsersSpaceActivity to offer a purchase for this position.
            if (list.get(position).getIsXs()==1){
                int postId = list.get(position).getId();
                Intent intent=new Intent(context, DetailsActivity.class);
                intent.putExtra("fromMsg",true);
                intent.putExtra("id",postId);
                context.startActivity(intent);
            }else {
                ((UsersSpaceActivity)context).showBuyDialog(position);
            }
        }
    }
}
