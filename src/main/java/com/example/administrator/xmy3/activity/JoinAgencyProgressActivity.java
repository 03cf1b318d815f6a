/*
 * Shows the current user's progress toward becoming an agent. onCreate binds the three number
 * views, then initData posts the user id to the progress endpoint. On code 0, it fills in the
 * target, the completed count and the difference between them. HTML responses, parse failures and
 * non-zero codes leave the views as the layout defined them.
 */
package com.example.administrator.xmy3.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.home.JoinAgencyProgressBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.UtilBox;
import com.example.administrator.xmy3.view.BaseActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class JoinAgencyProgressActivity extends BaseActivity
{

	@InjectView(R.id.totalNumTv)
	TextView mTotalNumTv;
	@InjectView(R.id.finishNumTv)
	TextView mFinishNumTv;
	@InjectView(R.id.unFinishNumTv)
	TextView mUnFinishNumTv;

	@Override
	public int setBaseView()
	{
		return R.layout.activity_join_agency_progress;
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

		// This must run after inject, because the response callback writes to the bound views.
		initData();
	}

	private void initData()
	{
		// The loading dialog is closed in both callbacks, whether the request fails or returns.
		UtilBox.showDialog(mContext, "加载中");
		HashMap<String, String> params = new HashMap<>();
		params.put("userId", MyApplication.getMyUserInfo().getId() + "");
		OkHttpUtils.post().url("http://api.example/MobilePostBar/GetBuFenDJ").params(params).tag(this).build().execute(new StringCallback()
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
				// A body containing an HTML tag is skipped instead of being parsed as JSON.
				if (!response.contains("<html>"))
				{
					try
					{
						JoinAgencyProgressBean joinAgencyProgressBean = new Gson().fromJson(response, JoinAgencyProgressBean.class);
						if (joinAgencyProgressBean.getCode() == 0)
						{
							mTotalNumTv.setText(joinAgencyProgressBean.getData().getMubiao() + "");
							mFinishNumTv.setText(joinAgencyProgressBean.getData().getCount() + "");
							// Remaining equals Mubiao minus Count; for example, 10 and 3 show 7.
							// The result is not clamped, so a count above the target shows a
							// negative number.
							mUnFinishNumTv.setText((joinAgencyProgressBean.getData().getMubiao() - joinAgencyProgressBean.getData().getCount()) + "");
						}
					} catch (Exception e)
					{
						// Parse errors and null data are only logged, and the numbers stay
						// unchanged.
						Log.e("###,解析出错啦", e.toString());
					}
				}
			}
		});
	}
}
