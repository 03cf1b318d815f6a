/*
 * Shows one question with its pictures, author and answers, and handles the screen's taps.
 * onCreate reads the question id and a type from the intent, reports a view through getBrowseNum
 * and registers the activity. onResume then calls getData, which empties the answer list and
 * refills the header, pictures and list from the GetProblemXQ response. The list field is shared
 * with the adapter, so it is filled in place and the adapter only notified. problemXQ stays null
 * until the first response arrives, and the click handlers depend on it.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.AskAnsDetailsAdapter;
import com.example.administrator.xmy3.bean.ImageBean;
import com.example.administrator.xmy3.bean.ListBean;
import com.example.administrator.xmy3.bean.ProblemXQ;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.MyListView;
import com.example.administrator.xmy3.view.MyScrollView;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AskAnsDetailsActivity extends Activity implements MyScrollView.OnScrollListener {
	
	/**
	 * Bottom edge of the no-comment layout, set once the window gains focus.
	 */
	private int height;
	@InjectView(R.id.iv_back) ImageView ivBack;
	@InjectView(R.id.tv_title_name) TextView tvTitleName;
	@InjectView(R.id.iv_msg) ImageView ivMsg;
	@InjectView(R.id.iv_more) ImageView ivMore;
	@InjectView(R.id.ll_top) LinearLayout llTop;
	@InjectView(R.id.iv_ask_ans_details_portrait) ImageView ivAskAnsDetailsPortrait;
	@InjectView(R.id.tv_ask_ans_details_name) TextView tvAskAnsDetailsName;
	@InjectView(R.id.rl_ask) RelativeLayout rlAsk;
	@InjectView(R.id.tv_ask_ans_details_que) TextView tvAskAnsDetailsQue;//问题
	@InjectView(R.id.textView) TextView textView;
	@InjectView(R.id.rl_ans) RelativeLayout rlAns;
	@InjectView(R.id.ll_ask_ans_details_comment_num) LinearLayout llAskAnsDetailsCommentNum;
	@InjectView(R.id.mlv_ask_ans_details) MyListView mlvAskAnsDetails;
	@InjectView(R.id.ll_ask_ans_details_have_comment) LinearLayout llAskAnsDetailsHaveComment;
	@InjectView(R.id.tv_ask_ans_details_send) TextView tvAskAnsDetailsSend;
	@InjectView(R.id.et_ask_ans_details) TextView etAskAnsDetails;//回复
	@InjectView(R.id.msv) MyScrollView msv;
	@InjectView(R.id.ll_ask_ans_details_without_comment) LinearLayout llAskAnsDetailsWithoutComment;
	@InjectView(R.id.ll_comment) LinearLayout llComment;
	@InjectView(R.id.tv_title_right) TextView tvTitleRight;
	@InjectView(R.id.ll_ask_ans_details_star) LinearLayout llAskAnsDetailsStar;
	@InjectView(R.id.ll_ask_ans_details) LinearLayout llAskAnsDetails;
	@InjectView(R.id.tv_ask_ans_details_time) TextView tvAskAnsDetailsTime;//问题时间
	@InjectView(R.id.tv_ask_ans_details_num) TextView tvAskAnsDetailsNum;//回复条数
	@InjectView(R.id.tv_title_cancel) TextView tvTitleCancel;
	@InjectView(R.id.rl_ask_ans_send) RelativeLayout rlAskAnsSend;
	@InjectView(R.id.ll_ask_ans_details_pic) LinearLayout llAskAnsDetailsPic;
	@InjectView(R.id.tv_ask_ans_details_category) TextView tvAskAnsDetailsCategory;
	@InjectView(R.id.tv_ask_details_content) TextView tvAskDetailsContent;
	
	
	
	/**
	 * Question id from the intent's "id" extra, 0 when absent; it is sent as pid to the detail
	 * request and as tid to the browse request.
	 */
	private int pid=0;
	/**
	 * Backing list of answers, handed to the adapter once and then only cleared and refilled, so
	 * replacing the reference would detach it from the list view.
	 */
	private List<ListBean> list =new ArrayList<>();
	private AskAnsDetailsAdapter adapter;
	/**
	 * When true, the next onResume skips reloading and clears the flag; the field is public, so it
	 * can be set from outside this class.
	 */
	public boolean isEnlargePic  = false;
	ProblemXQ problemXQ ;
	
	
	int type = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_ans_details);
		ButterKnife.inject(this);
		pid = getIntent().getIntExtra("id", 0);
		// type defaults to 0 and is only passed on to the browse request.
		type = getIntent().getIntExtra("type", 0);
		tvTitleName.setText("问答详情");
		msv.setOnScrollListener(this);
		// Focus goes to the portrait image, so no other view in the layout takes it when the
		// screen opens.
		ivAskAnsDetailsPortrait.setFocusable(true);
		ivAskAnsDetailsPortrait.setFocusableInTouchMode(true);
		ivAskAnsDetailsPortrait.requestFocus();
		// Any exception while building or sending the browse request is swallowed, so the screen
		// still opens.
		try{
			getBrowseNum();

		}catch(Exception e){

		}
		// Registered in the shared activity list; onDestroy removes it again.
		Lib_StaticClass.activities.add(this);
	}

	private void getBrowseNum(){
		// The request carries the current user's id as mid, the question id as tid and the type;
		// its reply does not change the screen.
		String url = "http://app.example/XmyGg/Addll?mid=" + MyApplication.getMyUserInfo().getId() + "&tid=" +
				pid + "&type=" + type;
		OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(RootBean response) {
				if(response.getCode()==0){

				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With the flag set, this resume skips the reload and clears the flag, so only the
		// following resume reloads.
		if (isEnlargePic) {
			isEnlargePic = !isEnlargePic;
		} else {
			try{
				getData();
			}catch(Exception e){
				
			}
		}

	}
	
	private void getData() {
		// Emptying the list and notifying first keeps the list view from showing old answers while
		// the request runs.
		list.clear();
		if (adapter != null) adapter.notifyDataSetChanged();
		String url = "http://app.example/MobilePostBar/GetProblemXQ" +
				"?pid="+pid;
		OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
			@Override public void onError(Request request, Exception e) {
				MyTools.showToast(AskAnsDetailsActivity.this,"服务器连接失败，请重试");
			}
			@Override public void onResponse(RootBean response) {

				// The star and picture rows are cleared before refilling, so a second load does
				// not append duplicate views.
				llAskAnsDetailsStar.removeAllViews();
				llAskAnsDetailsPic.removeAllViews();
				if (response.getData() != null) {
					// Only the first entry of the problem list is shown; a null or empty list
					// leaves the header unfilled and the answer list empty.
					if(response.getData().getProblemXQ()!=null&&response.getData().getProblemXQ().size()!=0){
						problemXQ = response.getData().getProblemXQ().get(0);
						// A question asked without pictures may have a null image list; only the
						// pictures are skipped then.
						if(problemXQ.getImg()!=null){
							for(int i =0 ; i < problemXQ.getImg().size(); i++){
								ImageView iv = new ImageView(AskAnsDetailsActivity.this);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
										(LinearLayout.LayoutParams.MATCH_PARENT, Lib_StaticClass.screenHeight / 3);
								params.bottomMargin=20;
								iv.setLayoutParams(params);
								iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
								Glide.with(AskAnsDetailsActivity.this).load(problemXQ.getImg().get(i).getImg()).into
										(iv);
								llAskAnsDetailsPic.addView(iv);
								// The listener keeps the loop index, so the viewer opens at the
								// tapped picture.
								iv.setOnClickListener(new PicClickListener(i));
							}
						}
						tvAskAnsDetailsCategory.setText(""+problemXQ.getIcon());
						// The category label is shown only when its text is not empty; otherwise
						// it is removed from the layout.
						if(!TextUtils.isEmpty(tvAskAnsDetailsCategory.getText()
								.toString())){
							tvAskAnsDetailsCategory.setVisibility(View.VISIBLE);
						}else{
							tvAskAnsDetailsCategory.setVisibility(View.GONE);
						}

						tvAskAnsDetailsName.setText(""+problemXQ.getMname());
						tvAskAnsDetailsTime.setText(""+problemXQ.getTime());
						tvAskAnsDetailsQue.setText(problemXQ.getName());
						tvAskDetailsContent.setText(problemXQ.getContent());
						MyTools.loadAvatarImg(AskAnsDetailsActivity.this,  problemXQ.getMimg(),ivAskAnsDetailsPortrait
						);
						// The stars come from MyTools.getStart for the author's grade and go into
						// the star row as one view.
						llAskAnsDetailsStar.addView(MyTools.getStart(problemXQ.getMgrade(),
								AskAnsDetailsActivity.this));
						// Without a comment list, the answer count keeps its earlier text, and the
						// list stays empty from the clear above.
						if (response.getData().getCommentList() != null){
							int num = response.getData()
									.getCommentList().getNum();
							tvAskAnsDetailsNum.setText("\u5171" + num + "\u6761\u56de\u7b54");
							List<ListBean> answers = response.getData()
									.getCommentList().getList();
							if (answers != null) {
								list.addAll(answers);
								// The adapter is built on the first load only, receiving this
								// activity twice plus the question; later loads reuse it and just
								// notify.
								if(adapter==null){
									adapter = new AskAnsDetailsAdapter(AskAnsDetailsActivity.this,list,AskAnsDetailsActivity.this,problemXQ);
									mlvAskAnsDetails.setAdapter(adapter);
								}else{
									adapter.notifyDataSetChanged();
								}
							}
						}
					}
				}
			}
		});
	}

    @OnClick({R.id.rl_ask_ans_send ,
            R.id.iv_back,R.id.iv_ask_ans_details_portrait})
    public void onClick(View v) {
    	// Exceptions are swallowed, so a portrait tap before the first response, while problemXQ
    	// is null, does nothing.
    	try{
    		switch (v.getId()) {
    		case  R.id.iv_ask_ans_details_portrait:
    			// Tapping one's own avatar opens MeActivity; another author's avatar opens
    			// UsersSpaceActivity with that author's id as mId.
    			if(problemXQ.getMid()==MyApplication.getMyUserInfo().getId()){
    				Intent intent = new Intent(AskAnsDetailsActivity.this, MeActivity.class);
    				startActivity(intent);
    			}else{
    				Intent intent = new Intent(AskAnsDetailsActivity.this, UsersSpaceActivity.class);
    				intent.putExtra("mId", problemXQ.getMid());
    				startActivity(intent);
    			}
    			break;
    		case R.id.rl_ask_ans_send:
    			// Commenting needs a login; otherwise a toast is shown and the login screen is
    			// opened on top of this one.
    			if(MyApplication.getLoginState()){
    				Intent intent = new Intent(AskAnsDetailsActivity.this,
    						PublishCommentActivity.class);
    				intent.putExtra("isFromAskDetails", true);
    				intent.putExtra("pId", pid);
    				startActivity(intent);
    			}else{
    				Toast.makeText(AskAnsDetailsActivity.this, "请登录", Toast.LENGTH_SHORT).show();
    				startActivity(new Intent(AskAnsDetailsActivity.this, LoginActivity.class));
    			}
    			break;
    		case R.id.iv_back:
    			finish();
    			break;
    		}
    	}catch(Exception e){
    		
    	}
        
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	// Layout sizes are only final once the window is shown, so the bottom edge is read here
    	// rather than in onCreate.
    	if (hasFocus) {
    		height = llAskAnsDetailsWithoutComment.getBottom();
		}
    }

    @Override
    public void onScroll(int scrollY) {
    }
    
    
    @Override 
    protected void onDestroy() {
            super.onDestroy();
            Lib_StaticClass.activities.remove(this);
            // Deletes the preference keys named after answer positions: with 3 answers, keys "0",
            // "1" and "2" are removed if present.
            for (int i = 0; i < list.size(); i++) {
				if(MyApplication.getSharePreference().contains(""+i)){
					MyApplication.getSharePreference().edit().remove(""+i).commit();
				}
			}
    }
    
    /**
     * Opens the picture viewer at one picture; position is that picture's index in problemXQ's
     * image list.
     */
    class PicClickListener implements View.OnClickListener {

    	private int position;

    	public PicClickListener(int position) {
    		this.position = position;
    	}

    	@Override public void onClick(View v) {
    		if (problemXQ.getImg()!=null) {
    			Intent intent = new Intent(AskAnsDetailsActivity.this, PhotoEnlargeActivity.class);
    			intent.putExtra("order", position);
    			// The whole image list goes along as a Serializable extra, and order gives the
    			// start index.
    			intent.putExtra("list", (Serializable) problemXQ.getImg());
    			startActivity(intent);
    		}
    	}
    }
}
