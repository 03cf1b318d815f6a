/*
 * Shows a list of ListBean answers, one row each: avatar, name, star rating, time, text, an image
 * grid, despise, comment and praise counters, and a nested reply list that can be collapsed.
 * getView rebinds every row from its bean and attaches listeners that capture the row position.
 * Clicks either start another activity or change bean state and call notifyDataSetChanged, which
 * makes getView redraw the rows. The despise and praise listeners share the sts and lx fields and
 * then call praise. praise sends the request and, on a zero response code, updates the bean's flag
 * and count. Whether a row is expanded is kept both in the bean's all flag and in the expandedIds
 * string.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.DetailsActivity;
import com.example.administrator.xmy3.activity.DetailsCommentActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.PhotoEnlargeActivity;
import com.example.administrator.xmy3.activity.UsersSpaceActivity;
import com.example.administrator.xmy3.bean.ListBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.MyGridView;
import com.example.administrator.xmy3.view.MyListView;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.List;

public class DetailsLvAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied. Beans changed by the listeners are the caller's own objects,
     * and the caller's later changes show up here on the next redraw.
     */
    private List<ListBean> list;
    private Context context;
    /**
     * Both adapter fields are replaced on every getView call, so each one only refers to the
     * adapter of the row bound most recently.
     */
    private AskCommentAdapter askCommentAdapter;
    private DetailsReplyAdapter adapter;

    /**
     * Shared request state for praise(): sts picks the action (1 = despise, 0 = praise) and lx the
     * direction (1 = set, 0 = undo). praise() copies both for its request, so a second click
     * before the reply arrives does not change how the first reply is applied.
     */
    private int sts = 0;
    private int lx = 0;
    /**
     * Ids of expanded rows, each followed by ';', for example "12;30;". Lookups use contains on
     * "<id>;".
     */
    private String expandedIds = "";

    public DetailsLvAdapter(Context context, List<ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null. These methods have no try block, so a null list throws.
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
            if (convertView == null) {
                // With a null parent, the layout params of the row's root are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.detais_item, null);
                viewHolder = new ViewHolder(convertView);
                try {
                    convertView.setTag(viewHolder);
                } catch (Exception e) {
                    // If the tag cannot be set, the freshly inflated row is returned with no data
                    // bound.
                    return convertView;
                }
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Recycled rows still hold the previous row's stars, so they are cleared before the
            // new rating is added.
            viewHolder.llLvItemStar.removeAllViews();
            viewHolder.llLvItemStar.addView(MyTools.getStart(list.get(position).getMgrade(), context));

            MyTools.loadImg(context, list.get(position).getMimg(), viewHolder.ivLvItemPic);
            viewHolder.ivLvItemPic.setOnClickListener(new ClickPortraitListener(position));

            viewHolder.tvLvItemName.setText(list.get(position).getMname());
            viewHolder.tvLvItemTime.setText(list.get(position).getTime());
            viewHolder.tvLvItemContent.setText(list.get(position).getContent());
            // The listener receives this row's reply list and its toggle label, together with the
            // position.
            viewHolder.ivDetailsChange.setOnClickListener(
                    new ChangeSingleLineListener(position, viewHolder.mlvDetailsItem, viewHolder.ivDetailsChange));
            askCommentAdapter = new AskCommentAdapter(context, list.get(position).getImg());
            viewHolder.mgvDetails.setAdapter(askCommentAdapter);
            viewHolder.mgvDetails.setOnItemClickListener(new EnLargePicListener(position));

            // Adding "" turns the int count into text. setText with a bare int would look it up as
            // a string resource id.
            viewHolder.tv_ask_ans_details_despise.setText(list.get(position).getBCount() + "");
            viewHolder.tv_ask_ans_details_praise.setText(list.get(position).getZCount() + "");

            viewHolder.tv_ask_ans_details_despise.setOnClickListener(
                    new DespiseListener(position));
            viewHolder.tv_ask_ans_details_comment.setOnClickListener(
                    new CommentListener(position));
            viewHolder.tv_ask_ans_details_praise.setOnClickListener(
                    new PraiseListener(position));

            // Any non-zero flag counts as already done and shows the view as selected.
            if (list.get(position).getIsBs() == 0) { //该用户是否已经鄙视过咨询
                viewHolder.tv_ask_ans_details_despise.setSelected(false);
            } else
                viewHolder.tv_ask_ans_details_despise.setSelected(true);

            if (list.get(position).getIsZan() == 0) { //该用户是否已经点赞过咨询
                viewHolder.tv_ask_ans_details_praise.setSelected(false);
            } else
                viewHolder.tv_ask_ans_details_praise.setSelected(true);

            // An id recorded in expandedIds forces the row expanded, even if the bean's flag was reset
            // by reloaded data.
            if (expandedIds.contains(list.get(position).getId() + ";")) {
                list.get(position).setAll(true);
            }

            // Type 0 and this answer's id go to the reply adapter, which forwards them when a
            // reply row is clicked.
            adapter = new DetailsReplyAdapter(context, list.get(position).getCom(), list.get(position).getId(), 0);
            viewHolder.mlvDetailsItem.setAdapter(adapter);
            // Example: an expanded bean with id 7 and 3 comments shows its reply list, gets the
            // label 收起(3), and adds "7;" to expandedIds.
            if (list.get(position).isAll()) {
                viewHolder.mlvDetailsItem.setVisibility(View.VISIBLE);
                viewHolder.ivDetailsChange.setText("收起(" + list.get(position).getCom().size() + ")");
                // The check prevents the same id from being appended again on every redraw.
                if (!expandedIds.contains(list.get(position).getId() + ";")) {
                    expandedIds += list.get(position).getId() + ";";
                }
            } else {
                // The collapsed label still shows the comment count, for example 展开(3).
                viewHolder.mlvDetailsItem.setVisibility(View.GONE);
                viewHolder.ivDetailsChange.setText("展开(" + list.get(position).getCom().size() + ")");
                // String.replace returns a new string and the result is not assigned here, so
                // expandedIds keeps the id. Only the click listener removes ids.
                expandedIds.replace(list.get(position).getId() + ";", "");
            }

            if (list.get(position).getCom().size() != 0) {
                viewHolder.tv_ask_ans_details_comment.setText(list.get(position).getCom().size() + "");
            }
            if (list.get(position).getCom().size() == 0) {
                // INVISIBLE hides the toggle for rows without comments but keeps its space in the
                // row layout.
                viewHolder.ivDetailsChange.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ivDetailsChange.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

        }

        return convertView;
    }

    /**
     * Stored as the row's tag, so a recycled row skips looking up its views again.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_lv_item_pic)
        ImageView ivLvItemPic;
        @InjectView(R.id.tv_lv_item_name)
        TextView tvLvItemName;
        @InjectView(R.id.ll_lv_item_star)
        LinearLayout llLvItemStar;
        @InjectView(R.id.tv_lv_item_time)
        TextView tvLvItemTime;
        @InjectView(R.id.tv_lv_item_content)
        TextView tvLvItemContent;
        @InjectView(R.id.iv_details_change)
        TextView ivDetailsChange;
        @InjectView(R.id.mgv_details)
        MyGridView mgvDetails;
        @InjectView(R.id.tv_ask_ans_details_despise)
        TextView tv_ask_ans_details_despise;
        @InjectView(R.id.tv_ask_ans_details_comment)
        TextView tv_ask_ans_details_comment;
        @InjectView(R.id.tv_ask_ans_details_praise)
        TextView tv_ask_ans_details_praise;
        @InjectView(R.id.mlv_details_item)
        MyListView mlvDetailsItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 变更评论单行显示
     */
    class ChangeSingleLineListener implements View.OnClickListener {

        private MyListView listView;
        private TextView textView;
        private int position;

        public ChangeSingleLineListener(int position, MyListView listView, TextView textView) {
            this.position = position;
            this.listView = listView;
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            try {
                // The id has to be removed first. Otherwise the redraw after notifyDataSetChanged
                // would see it and set the row back to expanded. Trace: expandedIds "7;", row
                // expanded; a click leaves "", all becomes false, and getView draws it collapsed.
                // Clicking again sets all true, and getView adds "7;" back.
                if (expandedIds.contains(list.get(position).getId() + ";")) {
                    expandedIds = expandedIds.replace(list.get(position).getId() + ";", "");
                }
                if (list.get(position).isAll()) {
                    list.get(position).setAll(false);
                } else {
                    list.get(position).setAll(true);
                }
                // Redraws every visible row, so the new expansion state and label appear.
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    class CommentListener implements View.OnClickListener {
        private int position;

        public CommentListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                // The answer's own id and its author's id go to the comment screen with type 0,
                // the same type the reply adapter is given for this answer.
                Intent intent = new Intent(context, DetailsCommentActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("rId", list.get(position).getId());
                intent.putExtra("bMid", list.get(position).getMid());
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 鄙视
     */
    class DespiseListener implements View.OnClickListener {

        private int position;

        public DespiseListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                // Users who are not logged in get a toast and are sent to the login screen. No
                // request is made for them.
                if (MyApplication.getLoginState()) {
                    // Despise and praise exclude each other: a praised answer must be un-praised
                    // before it can be despised.
                    if (list.get(position).getIsZan() == 1) {
                        MyTools.showToast(context, "点赞后不能鄙视");
                    } else {
                        sts = 1;
                        // Not yet despised → lx 1, which sets it. Already despised → lx 0, which
                        // undoes it. For example, isBs 1 sends sts=1&lx=0.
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

    /**
     * 点赞
     */
    class PraiseListener implements View.OnClickListener {

        private int position;

        public PraiseListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            try {
                if (MyApplication.getLoginState()) {
                    // The mirror of the despise rule: a despised answer cannot be praised until
                    // that is undone.
                    if (list.get(position).getIsBs() == 1) {
                        MyTools.showToast(context, "鄙视后不能点赞");
                    } else {
                        sts = 0;
                        // Not yet praised → lx 1, which sets it. Already praised → lx 0, which
                        // undoes it.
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

    /**
     * 点赞以及鄙视
     */
    private void praise(final int position) {
        try {
            final int sts = this.sts, lx = this.lx;
            // The query carries the current user's id, this answer's id as PId, the fixed Type=5,
            // and the copied lx and sts.
            String url = "http://api.example/XmyGg/Ds?Mid=" + MyApplication.getMyUserInfo().getId() + "&PId=" +
                    list.get(position).getId() + "&Type=5&lx=" + lx + "&sts=" + sts;
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(RootBean response) {
                    // Only code 0 changes local state. The counts are adjusted by one here instead
                    // of being reloaded. Example: ZCount 4 with sts 0 and lx 1 becomes 5, and
                    // isZan becomes 1.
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
                        // Redraws the rows, so the counters and selected states show the updated
                        // bean.
                        notifyDataSetChanged();
                    } else {
                        // For any non-zero code the server's message is shown, and nothing
                        // changes.
                        MyTools.showToast(context, response.getMessage());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到放大图片的点击事件
     */
    class EnLargePicListener implements AdapterView.OnItemClickListener {

        private int position;

        public EnLargePicListener(int position) {
            this.position = position;
        }

        /**
         * This has no try block: the context must be a DetailsActivity, or the cast throws.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
            ((DetailsActivity) context).isEnlargePic = true;
            Intent intent = new Intent(context, PhotoEnlargeActivity.class);
            // i is the index of the tapped image within this row's grid. It is passed so the
            // enlarged view can start at that image.
            intent.putExtra("order", i);
            // The cast requires the bean's image list to be Serializable, or putExtra cannot
            // accept it.
            intent.putExtra("list", (Serializable) list.get(position).getImg());
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到个人专页的点击事件
     */
    class ClickPortraitListener implements View.OnClickListener {
        private int position;

        public ClickPortraitListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                // Tapping your own avatar opens MeActivity. Any other author's avatar opens
                // UsersSpaceActivity with that author's id.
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

}
