/*
 * Screen for writing a comment with text and up to five pictures, then sending it in two network
 * steps. urlList holds the chosen photo paths followed by one trailing entry, the upload icon's
 * resource id as a string, which the grid shows as the add button; every picture handler removes
 * and re-appends that tail so it stays last. Pressing the right title button checks the text,
 * shows a progress dialog and calls UpFiles. If the upload succeeds, UpFiles stores the returned
 * URL in imgs and calls publish, which picks one of two reply endpoints by isFromAskDetails. The
 * progress dialog is closed in each error and response path of either request, and a successful
 * reply finishes the screen.
 */
package com.example.administrator.xmy3.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.NewPostPicAdapter;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.MyGridView;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PublishCommentActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.tv_title_cancel)
	TextView tvTitleCancel;
	@InjectView(R.id.tv_title_name)
	TextView tvTitleName;
	@InjectView(R.id.iv_msg)
	ImageView ivMsg;
	@InjectView(R.id.iv_more)
	ImageView ivMore;
	@InjectView(R.id.tv_title_right)
	TextView tvTitleRight;
	@InjectView(R.id.et_publish_com)
	EditText etPublishCom;
	@InjectView(R.id.mgv_publish_commemt)
	MyGridView mgvPublishCommemt;



	/**
	 * Cap on chosen photos: leftNum elsewhere is MAXPIC minus (urlList.size() - 1), so with 3
	 * photos plus the icon entry 5 - 3 = 2 more may be picked.
	 */
	public static final int MAXPIC = 5;

	/**
	 * Id of the item being replied to, read from the intent and sent as pid; it stays 0 when the
	 * extra is absent.
	 */
	private int pId = 0;
	private List<String> urlList;
	private NewPostPicAdapter adapter;
	protected InputMethodManager inputManager;
	ProgressDialog progressDialog;
	/**
	 * Image URL text returned by the upload step; publish appends it as the imgs query value.
	 */
	private String imgs = "";
	private boolean isFromAskDetails= false;	//是否由问答详情页面发起

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_comment);
		ButterKnife.inject(this);
		try {
			tvTitleName.setText("发评论");
			ivBack.setVisibility(View.GONE);
			tvTitleCancel.setVisibility(View.VISIBLE);
			tvTitleRight.setVisibility(View.VISIBLE);
			pId = getIntent().getIntExtra("pId", pId);

			//区分是从问答详情评论还是从帖子详情回复
			isFromAskDetails = getIntent().getBooleanExtra("isFromAskDetails",false);

			urlList = new ArrayList<>();
			// Seeds the list with only the add-button entry, so the grid starts with one cell at
			// position 0, which is also the last position.
			urlList .add(String.valueOf(R.mipmap.upload));
			adapter = new NewPostPicAdapter(this, urlList);
			mgvPublishCommemt.setAdapter(adapter);

			mgvPublishCommemt.setOnItemClickListener(this);
			mgvPublishCommemt.setOnItemLongClickListener(this);


			Lib_StaticClass.activities.add(this);
			inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		} catch (Exception e) {

		}

	}

	/**
	 * Reached from the listeners set by the injector. Cancel asks for confirmation through
	 * outDialog. Empty text only shows a toast and sends nothing; otherwise the keyboard is hidden
	 * before the progress dialog and the upload begin.
	 */
	@OnClick({R.id.tv_title_cancel, R.id.tv_title_right})
	public void onClick(View view) {
		try {
			switch (view.getId()) {
				case R.id.tv_title_cancel:
					outDialog();

					break;
				case R.id.tv_title_right:
					String content = etPublishCom.getText().toString();
					if (TextUtils.isEmpty(content)) {
						MyTools.showToast(this,"请填写内容");
					} else {
						hintSoftWindow();
						showProgressDialog();
						UpFiles(content);

					}

					break;

			}
		} catch (Exception e) {

		}

	}



	/**
	 * 发布评论
	 * @param content
	 */
	private void publish(String content){
		String url = "";
		try {
			// Both endpoints take the same query (user id from MyApplication, pid, URL-encoded
			// content and imgs); only the path depends on isFromAskDetails.
			if (isFromAskDetails){
				url = "http://app.example/XmyGg/Pro_Reply?"+"miD="+MyApplication.getMyUserInfo().getId() +"&pid="+ pId+"&content="+ URLEncoder.encode(content,"UTF-8")+"&imgs="+ imgs;
			}else {
				url = "http://app.example/XmyGg/Pos_Reply?" +"miD="+MyApplication.getMyUserInfo().getId() +"&pid="+ pId+"&content="+ URLEncoder.encode(content,"UTF-8")+"&imgs="+ imgs;
			}


		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Both callbacks close the progress dialog opened in onClick. Code 0 means success and
		// finishes the screen; any other code shows the server's message and leaves the text in
		// place for another try.
		OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
			@Override
			public void onError(Request request, Exception e) {
				disProgressDialog();
				MyTools.showToast(PublishCommentActivity.this,"网络异常");
			}

			@Override
			public void onResponse(RootBean response) {
				disProgressDialog();
				if (response.getCode() == 0) {
					MyTools.showToast(PublishCommentActivity.this, "评论成功");
					PublishCommentActivity.this.finish();

				} else {
					MyTools.showToast(PublishCommentActivity.this, response.getMessage());
				}
			}
		});

	}

	/*
	 * 图片处理
     */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Only the last cell, the add icon, opens the picture source dialog; taps on photos do
		// nothing.
		if (position == urlList.size() - 1) {
			showPicDialog();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// A long press on any photo, but not on the trailing icon, offers deletion; returning
		// false reports the event as not consumed.
		if (position != urlList.size() - 1) {
			deleteDialog(position);
		}
		return false;
	}

	private void showPicDialog() {
		// Choice 0 takes a photo and choice 1 opens the multi-select gallery; the dialog is
		// dismissed after either choice.
		String[] picSources = new String[]{"拍照", "相册"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(picSources, 0, new DialogInterface.OnClickListener() { // 点击后关闭dialog
			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (which == 0) {
					// Without camera permission this only requests it with code 1, and the camera
					// is then opened from onRequestPermissionsResult instead of here.
					if (ContextCompat.checkSelfPermission(PublishCommentActivity.this,
							Manifest.permission.CAMERA)
							!= PackageManager.PERMISSION_GRANTED) {

						ActivityCompat.requestPermissions(PublishCommentActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
					}else {
						// The photos already chosen number urlList.size() - 1, because the
						// trailing icon entry is not a photo.
						int leftNum = MAXPIC - (urlList.size() - 1);
						if (leftNum > 0) {
							GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
								@Override
								public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
									// Removes the icon, appends the new paths and re-adds the
									// icon, so it stays last and every size-minus-one count stays
									// right.
									urlList.remove(urlList.size() - 1);
									for (int i = 0; i < resultList.size(); i++) {
										urlList.add(resultList.get(i).getPhotoPath());
									}
									urlList.add(String.valueOf(R.mipmap.upload));
									adapter.notifyDataSetChanged();
								}

								@Override
								public void onHanlderFailure(int requestCode, String errorMsg) {

								}
							});
						} else {
							Toast.makeText(PublishCommentActivity.this, "最多上传5张图片", Toast.LENGTH_SHORT).show();
						}
					}

				} else if (which == 1) {
					int leftNum = MAXPIC - (urlList.size() - 1);
					if (leftNum > 0) {
						// leftNum caps how many the gallery lets the user pick; for example, one
						// photo already chosen gives 4.
						GalleryFinal.openGalleryMuti(1, leftNum, new GalleryFinal.OnHanlderResultCallback() {
							@Override
							public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
								urlList.remove(urlList.size() - 1);
								for (int i = 0; i < resultList.size(); i++) {
									urlList.add(resultList.get(i).getPhotoPath());
								}
								urlList.add(String.valueOf(R.mipmap.upload));
								adapter.notifyDataSetChanged();
							}

							@Override
							public void onHanlderFailure(int requestCode, String errorMsg) {

							}
						});
					} else {
						Toast.makeText(PublishCommentActivity.this, "最多上传5张图片", Toast.LENGTH_SHORT).show();
					}

				}
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * 删除图片的对话框
	 */
	private void deleteDialog(final int position) {
		// The custom layout is set on the window after show(), because the dialog builds its own
		// content when first shown and would replace a layout set earlier.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setContentView(R.layout.pic_delete_dialog);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.findViewById(R.id.tv_pic_delete_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		window.findViewById(R.id.tv_pic_delete_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// position was captured at the long press; removing it shifts later photos down by
				// one while the icon stays last.
				urlList.remove(position);
				adapter.notifyDataSetChanged();
			}
		});


	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			// Code 1 is the camera request from showPicDialog. When granted, the camera opens with
			// the same limit and list update as there; a denied or cancelled request does nothing.
			case 1:{
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					int leftNum = MAXPIC - (urlList.size() - 1);
					if (leftNum > 0) {
						GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
							@Override
							public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
								urlList.remove(urlList.size() - 1);
								for (int i = 0; i < resultList.size(); i++) {
									urlList.add(resultList.get(i).getPhotoPath());
								}
								urlList.add(String.valueOf(R.mipmap.upload));
								adapter.notifyDataSetChanged();
							}

							@Override
							public void onHanlderFailure(int requestCode, String errorMsg) {

							}
						});
					} else {
						Toast.makeText(PublishCommentActivity.this, "最多上传5张图片", Toast.LENGTH_SHORT).show();
					}


				}

				return;
			}
		}
	}

	/**
	 * Confirms leaving without sending. The ok button hides the keyboard and finishes the screen,
	 * and cancel only closes the dialog.
	 */
	private void outDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.sure_out_dialog);
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setGravity(Gravity.CENTER);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
				hideKeyboard();
				PublishCommentActivity.this.finish();
			}
		});


	}

	protected void hideKeyboard() {
		// Skipped when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN, or when no
		// view has focus, since the window token comes from the focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key shows the leave confirmation instead of finishing at once; returning true
		// consumes the press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			outDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private synchronized void UpFiles(final String content) {
		// Builds one File per photo path, leaving out the trailing icon entry, with part names
		// pic0, pic1 and so on. With no photos both arrays are empty and the upload request is
		// still sent.
		File f[] = new File[urlList.size() - 1];
		String[] picName = new String[urlList.size() - 1];
		for (int i = 0; i < urlList.size() - 1; i++) {
			f[i] = new File(urlList.get(i));
			picName[i] = "pic" + i;
		}
		try {
			OkHttpClientManager.postAsyn("http://app.example/Sites/uploadImages", new OkHttpClientManager.ResultCallback<RootBean>() {

				@Override
				public void onError(Request request, Exception e) {
					disProgressDialog();
					MyTools.showToast(PublishCommentActivity.this,"图片上传失败");

				}

				@Override
				public void onResponse(RootBean response) {
					// Only code 0 moves on to publish, and the progress dialog stays open through
					// that second request; any other code closes it here.
					if (response.getCode() == 0) {
						imgs = response.getData().getUrl();
						publish(content);
					} else {
						disProgressDialog();
						MyTools.showToast(PublishCommentActivity.this, response.getMessage());
					}
				}

			}, f, picName, new OkHttpClientManager.Param("", ""));

		} catch (IOException e) {
			e.printStackTrace();
			disProgressDialog();
			MyTools.showToast(PublishCommentActivity.this,"图片上传失败");
		}

	}

	private void hintSoftWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard using the focused view's window token, before the progress dialog
		// appears.
		imm.hideSoftInputFromWindow(PublishCommentActivity.this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}


	/**
	 * 显示进度条
	 */
	private void showProgressDialog() {
		// A new dialog replaces the field each time. It is set not cancelable by back or outside
		// touch, so it stays until a request callback calls disProgressDialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.show();
		progressDialog.setCancelable(false);
		progressDialog.setMessage("请稍后...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		Window window = progressDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// An alpha of 0.6 makes the dialog window partly transparent.
		params.alpha = 0.6f;
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
	}

	/**
	 * 销毁进度条
	 */
	private void disProgressDialog() {
		// The null check, together with clearing the field, lets this be called again without
		// effect after the dialog is already gone.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
