/*
 * Feeds an adapter view of questions (AskBean) by filling one recycled ask_lv_item row per
 * position with text, avatar, star rating, picture grid, reward info and answer count, and wires
 * the row's taps to other screens. getView recycles rows through ViewHolder, whose fields Butter
 * Knife fills. Taps on the text, reward area, lower area or praise icon go through
 * EnterDetailsListener, which needs a logged-in user and sets the owning fragment's send flag
 * before opening the details screen. A tap on the avatar goes through ClickPortraitListener to the
 * user's own page or another user's space.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AskAnsDetailsActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.PhotoEnlargeActivity;
import com.example.administrator.xmy3.activity.UsersSpaceActivity;
import com.example.administrator.xmy3.bean.AskBean;
import com.example.administrator.xmy3.fragment.AskCommonFragment;
import com.example.administrator.xmy3.fragment.AskDaShangFragment;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.view.MyGridView;

import java.io.Serializable;
import java.util.List;

public class AskAdapter extends BaseAdapter {
    private Context context;
    private List<AskBean> list;
    private Fragment fragment;
    private AskPicItemAdapter askPicItemAdapter;
    //判断哪个Fragment 0-普通 1-打赏
    private int category;

    /**
     * The list is kept by reference, so changes to it show on the next getView. fragment must be
     * an AskCommonFragment when category is 0 and an AskDaShangFragment otherwise, or the cast in
     * EnterDetailsListener throws and the tap is swallowed.
     */
    public AskAdapter(Context context, List<AskBean> list, Fragment fragment,int category) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
        this.category = category;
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
        // The position doubles as the id, so an id follows the slot, not the question, when the
        // list changes.
        return position;
    }

    /**
     * Builds or recycles the row for one question and rebinds every field. Any exception while
     * binding is shown as a toast, and the row is still returned as far as it was filled.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ask_lv_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                // A recycled row still holds the star view and pictures of the question it showed
                // before. The stars are added with addView below, so without this clearing each
                // reuse would stack another rating beside the old one.
                viewHolder = (ViewHolder) convertView.getTag();
                viewHolder.llAskLvItemStars.removeAllViews();
                viewHolder.llAskLvItemPic.removeAllViews();
            }
            viewHolder.tvAskContent.setText(list.get(position).getName());
            MyTools.loadAvatarImg(context,list.get(position).getMimg(),viewHolder.ivAskLvItemProtrait);
            // TextUtils.isEmpty treats null as empty, so a null or empty reply shows the
            // placeholder instead of a blank line.
            if(TextUtils.isEmpty(list.get(position).getProblemReplys())){
                viewHolder.tvAskItemAnswer.setText("暂无回答");
            }else{
                viewHolder.tvAskItemAnswer.setText(list.get(position).getProblemReplys());
            }
            viewHolder.tvAskItemTime.setText(list.get(position).getTime());
            // MyTools.getStart builds the rating view from the member grade; after the clearing
            // above it is the only child of the star container.
            viewHolder.llAskLvItemStars.addView(MyTools.getStart(list.get(position).getMgrade(),context));

            // A new picture adapter is made on every bind, and the field only keeps the last one
            // created, so it cannot be taken to belong to any given row.
            askPicItemAdapter = new AskPicItemAdapter(context,list.get(position).getImgs());
            viewHolder.mgv.setAdapter(askPicItemAdapter);
            // The listener captures this call's position and is set anew on each bind, so a
            // recycled row opens the pictures of the question it now shows; picIndex is the tapped
            // picture's index in that question's image list.
            viewHolder.mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int picIndex, long id) {
                    Intent intent = new Intent(context,PhotoEnlargeActivity.class);
                    intent.putExtra("order",picIndex);
                    // The image list is cast to Serializable to travel in the intent, so the list
                    // returned by getImgs must be serializable at run time.
                    intent.putExtra("list",(Serializable)list.get(position).getImgs());
                    context.startActivity(intent);
                }
            });
            // A touch on the grid that hits no picture counts as a tap on the question and opens
            // the same details screen as EnterDetailsListener, but without its login check or
            // fragment flag; returning true marks the touch as handled.
            viewHolder.mgv.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    Intent intent = new Intent(context, AskAnsDetailsActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("type",4);//提问详情

                    context.startActivity(intent);

                    return true;
                }
            });

            viewHolder.tvAskLvItemCategory.setText(list.get(position).getIcon());
            viewHolder.tvBrowseRight.setText("浏览"+list.get(position).getBrowsing()+"次");
            //打赏
            if( list.get(position).getSts()!=null){
                if(list.get(position).getSts()==0){
                    viewHolder.llAskLvItemShang.setVisibility(View.INVISIBLE);
                }else{
                    viewHolder.llAskLvItemShang.setVisibility(View.VISIBLE);
                    viewHolder.tvBrowseRight.setVisibility(View.VISIBLE);
                    viewHolder.tvAskLvItemMoney.setText(list.get(position).getPrice()+"");
                    viewHolder.tvLvItemPerson.setText("*"+list.get(position).getDsrs()+"人");
                }
            }else{
                viewHolder.llAskLvItemShang.setVisibility(View.INVISIBLE);
            }

            // A count of 0 clears the link text; a count of 3, for example, shows 查看3个回答.
            if (list.get(position).getPCount() == 0) {
                viewHolder.tvAskItemAllAnswer.setText("");
            } else {
                viewHolder.tvAskItemAllAnswer.setText("查看" + list.get(position).getPCount() + "个回答");
            }
            viewHolder.ivAskLvItemProtrait.setOnClickListener(new ClickPortraitListener(position));
            viewHolder.tvAskContent.setOnClickListener(new EnterDetailsListener(position));

            // The praise icon shows only when sts is exactly 1 and dssts is 0. An sts of 2 shows
            // the reward block above but still hides the icon here.
            if(list.get(position).getSts()!=null && list.get(position).getSts()==1){
                //处于打赏状态
                if(list.get(position).getDssts()==0){
                    //我还没有打赏
                    viewHolder.iv_praise.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.iv_praise.setVisibility(View.GONE);
                }

            }else{
                viewHolder.iv_praise.setVisibility(View.GONE);
            }

            // Each bind gives these views fresh listeners holding the current position, so a
            // recycled row never opens the question it showed before.
            viewHolder.llAskShang.setOnClickListener(new EnterDetailsListener(position));
            viewHolder.llAskDown.setOnClickListener(new EnterDetailsListener(position));
            viewHolder.iv_praise.setOnClickListener(new EnterDetailsListener(position));
        } catch (Exception e) {
            MyTools.showToast(context,e.getMessage(),Toast.LENGTH_SHORT);
        }
        return convertView;
    }

    /**
     * Holds one row's views, filled by Butter Knife in the constructor and stored as the row's tag
     * so recycled rows skip the lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.rl_ask)
        RelativeLayout rlAsk;
        @InjectView(R.id.iv_ask_lv_item_protrait)
        ImageView ivAskLvItemProtrait;
        @InjectView(R.id.tv_ask_content)
        TextView tvAskContent;
        @InjectView(R.id.tv_ask_lv_item_money)
        TextView tvAskLvItemMoney;
        @InjectView(R.id.tv_lv_item_person)
        TextView tvLvItemPerson;
        @InjectView(R.id.ll_ask_lv_item_shang)
        LinearLayout llAskLvItemShang;
        @InjectView(R.id.ll_ask_lv_item_stars)
        LinearLayout llAskLvItemStars;
        @InjectView(R.id.ll_ask_shang)
        LinearLayout llAskShang;
        @InjectView(R.id.ll_ask_lv_item_pic)
        LinearLayout llAskLvItemPic;
        @InjectView(R.id.mgv)
        MyGridView mgv;
        @InjectView(R.id.textView)
        TextView textView;
        @InjectView(R.id.rl_ans)
        RelativeLayout rlAns;
        @InjectView(R.id.tv_ask_item_answer)
        TextView tvAskItemAnswer;

        @InjectView(R.id.tv_ask_item_all_answer)
        TextView tvAskItemAllAnswer;
        @InjectView(R.id.tv_ask_item_time)
        TextView tvAskItemTime;
        @InjectView(R.id.tv_browse_right)
        TextView tvBrowseRight;
        @InjectView(R.id.ll_ask_down)
        LinearLayout llAskDown;
        @InjectView(R.id.view)
        View view;
        @InjectView(R.id.iv_ask_lv_item_have_praised)
        ImageView iv_praise;
        @InjectView(R.id.tv_ask_lv_item_category)
        TextView tvAskLvItemCategory;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Opens the tapped author's page: MeActivity when the author id equals the signed-in user's
     * id, or else UsersSpaceActivity with the author id passed as mId. Any exception is dropped
     * and nothing opens.
     */
    class ClickPortraitListener implements View.OnClickListener{
        private  int position;
        public ClickPortraitListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            try{
                if(MyApplication.getMyUserInfo().getId()==list.get(position).getMid()){
                    Intent intent = new Intent(context, MeActivity.class);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, UsersSpaceActivity.class);
                    intent.putExtra("mId",list.get(position).getMid());
                    context.startActivity(intent);
                }
            }catch (Exception e){

            }

        }
    }

    /**
     * Opens the question's details screen for a logged-in user after setting send on the owning
     * fragment, while a logged-out user gets a login toast and the login screen. Exceptions,
     * including a failed fragment cast, are swallowed so the tap does nothing.
     */
    class EnterDetailsListener implements View.OnClickListener {
        private int position;

        public EnterDetailsListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                if (MyApplication.getLoginState()) {
                    if(category==0){
                        //来自普通咨询
                        ((AskCommonFragment)fragment).send=true;
                    }else{
                        //来自打赏
                        ((AskDaShangFragment)fragment).send=true;
                    }

                    Intent intent = new Intent(context, AskAnsDetailsActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("type",4);//提问详情


                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            } catch (Exception e) {

            }
        }
    }
}
