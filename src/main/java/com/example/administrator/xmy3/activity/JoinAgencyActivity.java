/*
 * Lets the user choose one of two agency purchase options and pay for it through WeChat Pay.
 * onCreate binds the views and sets up WXPay and the WeChat API. It then registers a receiver for
 * two success actions and loads the prices and the target count, which fill both rows and
 * preselect option 1. Tapping a row moves the selection. The commit button posts the chosen type
 * to the pay endpoint and, when all six signing fields return non-empty, records the type and
 * calls pay.pay. The receiver then closes the screen, opening JoinAgencyProgressActivity first for
 * the join action.
 */
package com.example.administrator.xmy3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.InfossBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.bean.home.JoinAgencyIntroduceBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.utils.PublicStaticDataUtil;
import com.example.administrator.xmy3.utils.UtilBox;
import com.example.administrator.xmy3.view.BaseActivity;
import com.example.administrator.xmy3.wxapi.WXPay;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 成为代理
 */
public class JoinAgencyActivity extends BaseActivity
{

	@InjectView(R.id.join_agency_tv1)
	TextView mJoinAgencyTv1;
	@InjectView(R.id.joinAgencyContent1)
	TextView mJoinAgencyContent1;
	@InjectView(R.id.buyAgencyIv1)
	ImageView mBuyAgencyIv1;
	@InjectView(R.id.join_agency_ll1)
	LinearLayout mJoinAgencyLl1;
	@InjectView(R.id.join_agency_tv2)
	TextView mJoinAgencyTv2;
	@InjectView(R.id.joinAgencyTvContent2)
	TextView mJoinAgencyTvContent2;
	@InjectView(R.id.buyAgencyIv2)
	ImageView mBuyAgencyIv2;
	@InjectView(R.id.join_agency_ll2)
	LinearLayout mJoinAgencyLl2;
	@InjectView(R.id.buyAgencyCommitTv)
	TextView mBuyAgencyCommitTv;
	/**
	 * The same id is used to register the WeChat API and as the first argument to pay.pay.
	 */
	private static final String APP_ID = "YOUR_WX_APP_ID";
	private IWXAPI api;
	private WXPay pay;
	/**
	 * On the buy action the screen only closes; on the join action it opens the progress screen
	 * and then closes.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals("com.buy.agency.success"))
			{
				finish();
			} else if (intent.getAction().equals("com.join.agency.success"))
			{
				startActivity(new Intent(mContext, JoinAgencyProgressActivity.class));
				finish();
			}
		}
	};

	@Override
	public int setBaseView()
	{
		return R.layout.activity_join_agency;
	}

	@Override
	public boolean showTitle()
	{
		return true;
	}

	@Override
	public String setTitleText()
	{
		return "成为代理";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		try
		{
			// Both marks start unselected, so the commit button sends nothing until the load
			// succeeds or a row is tapped.
			mBuyAgencyIv1.setSelected(false);
			mBuyAgencyIv2.setSelected(false);
			pay = new WXPay(this);
			api = WXAPIFactory.createWXAPI(this, APP_ID, true);
			api.registerApp(APP_ID);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.buy.agency.success");
			filter.addAction("com.join.agency.success");
			// Paired with unregisterReceiver in onDestroy.
			registerReceiver(mReceiver, filter);
			initData();
		} catch (Exception e)
		{
		}
	}

	private void initData()
	{
		// The dialog is dismissed in both the error and the response callbacks, so it never stays
		// open after the request ends.
		UtilBox.showDialog(mContext, "加载中");
		HashMap<String, String> params = new HashMap<>();
		params.put("", "");
		OkHttpUtils.post().url("http://api.example/MobilePostBar/GetGoDL").params(params).tag(this).build().execute(new StringCallback()
		{
			@Override
			public void onError(Request request, Exception e)
			{
				UtilBox.dismissDialog();
			}

			@Override
			public void onResponse(String response)
			{
				UtilBox.dismissDialog();
				// A response containing an HTML tag is treated as not JSON and ignored, leaving
				// the rows with their layout text.
				if (!response.contains("<html>"))
				{
					try
					{
						Log.e("成为代理介绍", "onResponse: " + response);
						JoinAgencyIntroduceBean joinAgencyIntroduceBean = new Gson().fromJson(response, JoinAgencyIntroduceBean.class);
						if (joinAgencyIntroduceBean.getCode() == 0)
						{
							// Row 1 shows the Djmoney price; row 2 combines the Bufendjmoney price
							// with the Mubiao count, all formatted through ddf.
							mJoinAgencyTv1.setText("¥" + PublicStaticDataUtil.ddf.format(joinAgencyIntroduceBean.getData().getDjmoney()));
							mJoinAgencyTv2.setText("¥" + PublicStaticDataUtil.ddf.format(joinAgencyIntroduceBean.getData().getBufendjmoney()) + " + " + joinAgencyIntroduceBean.getData().getMubiao() + "个下线推客");
							mJoinAgencyContent1.setText("支付" + PublicStaticDataUtil.ddf.format(joinAgencyIntroduceBean.getData().getDjmoney()) + getResources().getString(R.string.join_agency1));
							mJoinAgencyTvContent2.setText("支付" + PublicStaticDataUtil.ddf.format(joinAgencyIntroduceBean.getData().getBufendjmoney()) + getResources().getString(R.string.join_agency2) + joinAgencyIntroduceBean.getData().getMubiao() + getResources().getString(R.string.join_agency3));
							// After a successful load, option 1 is preselected, giving the same
							// state as tapping row 1.
							mBuyAgencyIv1.setSelected(true);
							mBuyAgencyIv2.setSelected(false);
							mBuyAgencyIv2.setVisibility(View.INVISIBLE);
							mBuyAgencyIv1.setVisibility(View.VISIBLE);
						}
					} catch (Exception e)
					{
						Log.e("###,解析出错啦", e.toString());
					}
				}
			}
		});
	}

	@OnClick({R.id.join_agency_ll1, R.id.join_agency_ll2, R.id.buyAgencyCommitTv})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// Selection and visibility change together, so after any row tap exactly one mark is
			// both visible and selected.
			case R.id.join_agency_ll1:
				mBuyAgencyIv1.setSelected(true);
				mBuyAgencyIv2.setSelected(false);
				mBuyAgencyIv2.setVisibility(View.INVISIBLE);
				mBuyAgencyIv1.setVisibility(View.VISIBLE);
				break;
			case R.id.join_agency_ll2:
				mBuyAgencyIv1.setSelected(false);
				mBuyAgencyIv2.setSelected(true);
				mBuyAgencyIv2.setVisibility(View.VISIBLE);
				mBuyAgencyIv1.setVisibility(View.INVISIBLE);
				break;
			case R.id.buyAgencyCommitTv:
				// Option 1 is checked first; if neither mark is selected, the tap does nothing.
				if (mBuyAgencyIv1.isSelected())
				{
					joinAgencyPay("1");
				} else if (mBuyAgencyIv2.isSelected())
				{
					joinAgencyPay("2");
				}
				break;
		}
	}

	private void joinAgencyPay(final String type)
	{
		Map<String, String> params = new HashMap<>();
		params.put("mId", MyApplication.getMyUserInfo().getId() + "");
		// type is "1" or "2", depending on the row selected when commit was tapped.
		params.put("type", type);
		OkHttpClientManager.postAsyn("http://api.example/XmyGg/WeiXin_APPPay", params, new OkHttpClientManager.ResultCallback<RootBean>()
		{

			@Override
			public void onError(Request request, Exception e)
			{
				MyTools.showToast(getApplicationContext(), e.getMessage());
			}

			@Override
			public void onResponse(RootBean response)
			{
				if (response.getCode() == 0)
				{
					try
					{
						InfossBean data = response.getData().getInfoss();
						// Payment starts only when all six signing fields are non-empty; otherwise
						// the response is dropped without any message.
						if (!TextUtils.isEmpty(data.getAppid()) && !TextUtils.isEmpty(data.getPartnerid())
								&& !TextUtils.isEmpty(data.getPrepayid()) && !TextUtils.isEmpty(data.getNoncestr())
								&& !TextUtils.isEmpty(data.getTimestamp()) && !TextUtils.isEmpty(data.getSign()))
						{
							// The flag is set before pay.pay: 1 for type "1" and 2 for any other
							// type.
							if (type.equals("1"))
							{
								PublicStaticDataUtil.FROM_BECOMEAGENCY = 1;
							} else
							{
								PublicStaticDataUtil.FROM_BECOMEAGENCY = 2;
							}
							// APP_ID is passed here rather than data.getAppid(); the other five
							// values come straight from the response.
							pay.pay(APP_ID, data.getPartnerid(), data.getPrepayid(), data.getNoncestr(), data.getTimestamp(), data.getSign());
						}
					} catch (Exception e)
					{
						// Any exception while reading the response data, such as a null data
						// object, ends up in this failure toast.
						MyTools.showToast(getApplicationContext(), "充值失败");
					}
				} else
				{
					// A non-zero code shows the server's own message.
					MyTools.showToast(mContext, response.getMessage());
				}
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}
}
