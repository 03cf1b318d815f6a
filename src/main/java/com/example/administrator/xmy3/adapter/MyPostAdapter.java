/*
 * Backs a ListView of the user's own posts: it binds each PostBarList element into a recycled row
 * and sends delete, praise and dispraise requests through OkHttpClientManager. getView fills the
 * row and attaches listeners per position. The category area opens a bottom dialog whose delete
 * action removes the post on the server and then from the list. The comment area opens
 * DetailsActivity. The praise and dispraise areas set the adapter fields sts and lx and call
 * praise. Successful responses change the list element in place and call notifyDataSetChanged so
 * the rows redraw.
 */
package com.example.administrator.xmy3.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.example.administrator.xmy3.bean.PostBarList;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.List;

/*
  功能:我的帖子界面的LisetView的适配器
 */
public class MyPostAdapter extends BaseAdapter {
    /**
     * Held by reference; the delete and praise callbacks change it directly, so the caller's list
     * changes along with them.
     */
    List<PostBarList> list;
    private Context context;


    public MyPostAdapter(Context context, List<PostBarList> list) {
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
        // Ids are positions, so they shift when an element is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // Only a recycled row has its stars cleared. A fresh row starts with an empty star
            // container, but a reused one still holds the previous element's rating view, which
            // would otherwise stack with the new one.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_post_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                viewHolder.llMyPostItemStar.removeAllViews();
            }
            // Listeners are rebuilt on every bind so each one captures the current position rather
            // than the position the recycled row was first made for.
            viewHolder.llMyPostItemCategory.setOnClickListener(new DialogListener(position));
            Glide.with(context).load(list.get(position).getMimg()).into(viewHolder.ivMyPostItemPortrait);
            viewHolder.tvMyPostItemName.setText(list.get(position).getMname());
            viewHolder.tvMyPostItemTime.setText(list.get(position).getTime() + "");
            // MyTools.getStart builds a view from the member grade. Because it is added after the
            // clearing above, each bind leaves one rating view in the container.
            viewHolder.llMyPostItemStar.addView(MyTools.getStart(list.get(position).getMgrade(), context));
            viewHolder.tvMyPostItemCategory.setText(list.get(position).getIcon() + "");
            viewHolder.tvMyPostItemTitle.setText(list.get(position).getName());
            // An isHaveImg of 0 shows the rlMyPostItemHaveTu container; any other value hides it
            // with INVISIBLE, which still keeps its space in the layout.
            if (list.get(position).getIsHaveImg() == 0) {
                viewHolder.rlMyPostItemHaveTu.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rlMyPostItemHaveTu.setVisibility(View.INVISIBLE);
            }
            viewHolder.tvMyPostItemContent.setText(list.get(position).getContent());
            // The counts are joined to an empty string so that setText receives a String; a bare
            // int would be taken as a string resource id.
            viewHolder.tvMyPostItemDispraiseNum.setText("" + list.get(position).getBCount());

            // The icons follow the flags: 0 shows the plain drawable and any other value shows the
            // _pre drawable. praise changes these flags, so the next bind shows the new state.
            if (list.get(position).getIsBs() == 0) {
                viewHolder.ivPostBarItemDispraise.setImageResource(R.mipmap.despise);
            } else {
                viewHolder.ivPostBarItemDispraise.setImageResource(R.mipmap.despise_pre);
            }
            viewHolder.tvMyPostItemReplyNum.setText("" + list.get(position).getPCount());
            viewHolder.tvMyPostItemPraiseNum.setText("" + list.get(position).getZCount());
            if (list.get(position).getIsZan() == 0) {
                viewHolder.ivMyPostItemPraise.setImageResource(R.mipmap.praise);
            } else {
                viewHolder.ivMyPostItemPraise.setImageResource(R.mipmap.praise_pre);
            }

            // Only states 0, 2 and 3 set the label. Any other value leaves whatever text the
            // recycled row showed before, or the layout's default on a fresh row.
            switch (list.get(position).getState()) {
                case 0:
                    viewHolder.status.setText("\u5df2\u901a\u8fc7\u5ba1\u6838");
                    break;
                case 2:
                    viewHolder.status.setText("\u672a\u5ba1\u6838");
                    break;
                case 3:
                    viewHolder.status.setText("\u5ba1\u6838\u672a\u901a\u8fc7");
                    break;
            }

            // Taps are caught by the RelativeLayout groups, not by the icons inside them.
            viewHolder.rlPostBarItemDispraise.setOnClickListener(new DisPraiseListener(position));
            viewHolder.rlMyPostItemPraise.setOnClickListener(new PraiseListener(position));
            viewHolder.rlMyPostItemComment.setOnClickListener(new CommentListener(position));


        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * Builds the delete dialog for one position. show() is called before the window is configured,
     * so the content view and layout set afterwards are the ones displayed.
     */
    private void showMyDialog(final int position) {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // The dialog fills the screen width, sizes to its content, sits at the bottom and uses
            // the AnimBottom style for its window animations.
            window.setContentView(R.layout.my_post_item_dialog);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); // 设置宽度
            window.setGravity(Gravity.BOTTOM); //这里可以设置dialog显示的位置
            window.setWindowAnimations(R.style.AnimBottom); //添加动画
            //删除---------------------------------------------------------------------------------------
            View tvDelete = window.findViewById(R.id.tv_delete);
            // Delete dismisses the dialog first and then requests deletion of the post id at the
            // bound position. Only a response code of 0 removes the element locally; an error
            // callback or a nonzero code leaves the row in place.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    String url = "http://api.example/XmyGg/delts?id=" + list.get(position).getId();
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                // Removing by index shifts later elements down by one. For
                                // example, after deleting position 2 of 5, the old position 3
                                // becomes 2, and notifyDataSetChanged rebinds the rows so their
                                // listeners capture the new positions.
                                list.remove(position);
                                notifyDataSetChanged();
                                MyTools.showToast(context, "\u5220\u9664\u6210\u529f");
                            } else {
                                MyTools.showToast(context, response.getMessage());
                            }
                        }
                    });
                }
            });

            //取消--------------------------------------------------------------------------------------
            View tvCancel = window.findViewById(R.id.tv_cancel);
            // Cancel only closes the dialog and sends no request.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Filled by ButterKnife from the inflated row in its constructor; the fields are
     * package-visible so the injector can assign them.
     */
    class ViewHolder {


        @InjectView(R.id.iv_my_post_item_portrait)
        ImageView ivMyPostItemPortrait;
        @InjectView(R.id.tv_my_post_item_time)
        TextView tvMyPostItemTime;
        @InjectView(R.id.tv_my_post_item_name)
        TextView tvMyPostItemName;
        @InjectView(R.id.ll_my_post_item_star)
        LinearLayout llMyPostItemStar;
        @InjectView(R.id.tv_my_post_item_category)
        TextView tvMyPostItemCategory;
        @InjectView(R.id.ll_my_post_item_category)
        LinearLayout llMyPostItemCategory;
        @InjectView(R.id.tv_my_post_item_title)
        TextView tvMyPostItemTitle;
        @InjectView(R.id.rl_my_post_item_have_tu)
        RelativeLayout rlMyPostItemHaveTu;
        @InjectView(R.id.tv_my_post_item_content)
        TextView tvMyPostItemContent;
        @InjectView(R.id.iv_post_bar_item_dispraise)
        ImageView ivPostBarItemDispraise;
        @InjectView(R.id.tv_my_post_item_dispraise_num)
        TextView tvMyPostItemDispraiseNum;
        @InjectView(R.id.rl_post_bar_item_dispraise)
        RelativeLayout rlPostBarItemDispraise;
        @InjectView(R.id.iv_my_post_item_reply)
        ImageView ivMyPostItemReply;
        @InjectView(R.id.tv_my_post_item_reply_num)
        TextView tvMyPostItemReplyNum;
        @InjectView(R.id.rl_my_post_item_comment)
        RelativeLayout rlMyPostItemComment;
        @InjectView(R.id.iv_my_post_item_praise)
        ImageView ivMyPostItemPraise;
        @InjectView(R.id.tv_my_post_item_praise_num)
        TextView tvMyPostItemPraiseNum;
        @InjectView(R.id.rl_my_post_item_praise)
        RelativeLayout rlMyPostItemPraise;
        @InjectView(R.id.status)
        TextView status;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Opens the delete dialog for the position captured when the row was bound.
     */
    class DialogListener implements View.OnClickListener {
        private int position;

        public DialogListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            showMyDialog(position);
        }
    }


    /**
     * sts picks the action (0 for praise, 1 for dispraise) and lx picks its direction (1 to set, 0
     * to undo). The click listeners write both fields just before calling praise.
     */
    private int sts = 0;
    private int lx = 0;

    //评论
    class CommentListener implements View.OnClickListener {
        private int position;

        public CommentListener(int position) {
            this.position = position;
        }

        /**
         * Opens DetailsActivity for the post's id, with type 3 and fromMsg set to true.
         */
        @Override
        public void onClick(View v) {
            try {
                int postId = list.get(position).getId();
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("id", postId);
                intent.putExtra("type", 3);
                intent.putExtra("fromMsg", true);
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

        /**
         * A post with isBs of 1 cannot be praised, and the tap only shows a toast. Otherwise lx
         * toggles against isZan: an isZan of 1 sends lx 0 to undo the praise, and anything else
         * sends lx 1.
         */
        @Override
        public void onClick(View v) {
            try {
                if (list.get(position).getIsBs() == 1) {
                    MyTools.showToast(context, "\u9119\u89c6\u540e\u4e0d\u80fd\u70b9\u8d5e");
                } else {
                    sts = 0;
                    if (list.get(position).getIsZan() == 1) {
                        //取消点赞
                        lx = 0;
                    } else {
                        //点赞
                        lx = 1;
                    }
                    praise(position);
                }
            } catch (Exception e) {

            }
        }
    }


    //鄙视
    class DisPraiseListener implements View.OnClickListener {
        private int position;

        public DisPraiseListener(int position) {
            this.position = position;
        }

        /**
         * The mirror of the praise rule: a post with isZan of 1 cannot be dispraised. Otherwise lx
         * toggles against isBs, so an already dispraised post sends lx 0.
         */
        @Override
        public void onClick(View v) {
            try {
                if (list.get(position).getIsZan() == 1) {
                    MyTools.showToast(context, "\u70b9\u8d5e\u540e\u4e0d\u80fd\u9119\u89c6");
                } else {
                    sts = 1;
                    if (list.get(position).getIsBs() == 1) {
                        //取消鄙视
                        lx = 0;
                    } else {
                        //鄙视
                        lx = 1;
                    }
                    praise(position);
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Sends one request for the post at position, carrying the current user's id from
     * MyApplication, Type=1 and the lx and sts values. For example, praising an unpraised post
     * sends lx=1 and sts=0.
     */
    private void praise(final int position) {
        try {
            // These locals shadow the fields, so the response callback uses this call's values
            // even if a later tap rewrites the fields before the response arrives.
            final int sts = this.sts, lx = this.lx;
            String url = "http://api.example/XmyGg/Ds?Mid=" + MyApplication.getMyUserInfo().getId() +
                    "&PId=" + list.get(position).getId() + "&Type=1" + "&lx=" + lx + "&sts=" + sts;

            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(RootBean response) {
                    if (response.getCode() == 0) {
                        // Praise changes are guarded by the current isZan, so a repeated success
                        // does not count twice. For example, isZan 0 with zCount 5 becomes 1 and 6
                        // on lx 1, and only isZan 1 with zCount 6 goes back to 0 and 5 on lx 0.
                        if (sts == 0) {
                            //点赞 点赞可取消
                            if (lx == 1) {
                                //点赞
                                MyTools.showToast(context, "\u70b9\u8d5e\u6210\u529f");
                                if (list.get(position).getIsZan() == 0) {
                                    list.get(position).setIsZan(1);
                                    list.get(position).setZCount(list.get(position).getZCount() + 1);
                                }
                            } else {
                                //取消点赞
                                MyTools.showToast(context, "\u5df2\u53d6\u6d88\u70b9\u8d5e");
                                if (list.get(position).getIsZan() == 1) {
                                    list.get(position).setIsZan(0);
                                    list.get(position).setZCount(list.get(position).getZCount() - 1);
                                }
                            }
                        } else {
                            //鄙视  鄙视可取消
                            if (lx == 1) {
                                //鄙视
                                MyTools.showToast(context, "\u5df2\u9119\u89c6");
                                // Dispraise sets isBs to 1 and adds one to bCount; undoing it sets
                                // isBs to 0 and subtracts one.
                                list.get(position).setIsBs(1);
                                list.get(position).setBCount(list.get(position).getBCount() + 1);
                            } else {
                                //取消鄙视
                                MyTools.showToast(context, "\u5df2\u53d6\u6d88\u9119\u89c6");
                                list.get(position).setIsBs(0);
                                list.get(position).setBCount(list.get(position).getBCount() - 1);
                            }
                        }
                        // One redraw after any successful change lets getView pick the icons and
                        // counts from the updated flags.
                        notifyDataSetChanged();
                    } else {
                        // A nonzero code shows the server's message and leaves the element
                        // unchanged.
                        MyTools.showToast(context, response.getMessage());
                    }
                }
            });
        } catch (Exception e) {

        }
    }


}
