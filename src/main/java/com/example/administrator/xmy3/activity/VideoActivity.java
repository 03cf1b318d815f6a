package com.example.administrator.xmy3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.VideoAdapter;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.bean.Videolist;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.MyUrl;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表: the videos page by page (pull down reloads the first page, pull up adds the next one).
 * VideoAdapter calls prise and share on this screen; a tap on a video opens its player, or its web
 * page when the address is not a video file.
 */
public class VideoActivity extends BaseActivity {

    /**
     * The same id is given to createWXAPI and registerApp, and shares go out under it.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private PullToRefreshListView plvVideo;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private List<Videolist> list = new ArrayList<>();
    private VideoAdapter adapter;
    /**
     * Pages are counted from 1.
     */
    private int indexPage = 1;
    private int pageSize = Lib_StaticClass.pageSize;
    /**
     * 0: the answer replaces the list (pull down); 1: it is added to the list (pull up).
     */
    private int getDataType = 0;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            api = WXAPIFactory.createWXAPI(this, APP_ID, true);
            api.registerApp(APP_ID);
            plvVideo = (PullToRefreshListView) findViewById(R.id.plv_video);
            adapter = new VideoAdapter(this, list);
            plvVideo.setAdapter(adapter);
            plvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    // The list's first row is the refresh header, so the video is at i - 1.
                    int position = i - 1;
                    if (position >= 0 && position < list.size()) {
                        openVideo(position);
                    }
                }
            });
            // BOTH turns on pull down and pull up; the listener below handles each one.
            plvVideo.setMode(PullToRefreshBase.Mode.BOTH);
            plvVideo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {   //下拉
                    getDataType = 0;
                    indexPage = 1;
                    getData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {   //上拉
                    getDataType = 1;
                    // The page moves on before the request is sent. getData moves it back on an
                    // error, a failure code or an empty page, so it names the last page that was
                    // loaded.
                    indexPage++;
                    getData();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page, so likes and tips made on a video's own screen show here too.
        getDataType = 0;
        indexPage = 1;
        // onResume also runs after onCreate, so this call is the first load as well.
        getData();
    }

    @Override
    public int setLayoutView() {
        return R.layout.activity_video;
    }

    @Override
    public String setTitle() {
        return getString(R.string.video_title);
    }

    private void getData() {
        try {
            String url = MyUrl.videoList + "mid=" + MyApplication.getMyUserInfo().getId()
                    + "&rows=" + pageSize + "&page=" + indexPage;
            // getDataType and indexPage are read when the answer arrives, not when the request was
            // made.
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    // The refresh spinner is stopped first in every outcome.
                    plvVideo.onRefreshComplete();
                    if (getDataType == 1) {
                        indexPage--;
                    }
                    MyTools.showToast(VideoActivity.this, getString(R.string.video_load_fail));
                }

                @Override
                public void onResponse(RootBean response) {
                    plvVideo.onRefreshComplete();
                    if (response.getCode() == 0) {
                        // An answer with no data is treated as an empty page.
                        List<Videolist> videos = response.getData() == null ? null : response.getData().getVideolist();
                        if (getDataType == 0) {
                            // A pull down clears the list even when the new first page is empty,
                            // which leaves an empty list.
                            list.clear();
                        } else if (videos == null || videos.isEmpty()) {
                            // Nothing on this page: stay on the last page that had videos.
                            indexPage--;
                            MyTools.showToast(VideoActivity.this, getString(R.string.video_no_more));
                        }
                        if (videos != null) {
                            list.addAll(videos);
                        }
                        // The adapter holds this same list, so telling it is enough after the
                        // in-place change.
                        adapter.notifyDataSetChanged();
                    } else {
                        if (getDataType == 1) {
                            indexPage--;
                        }
                        MyTools.showToast(VideoActivity.this, response.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Stops the spinner when the request could not be built.
            plvVideo.onRefreshComplete();
        }
    }

    /**
     * Opens the video at position: a video file plays in VideoDetailsActivity, any other address
     * opens the video's page (Web/VideoXQIndex) in VideoWebActivity. Both read their data from the
     * Bundle "bundle".
     */
    private void openVideo(int position) {
        Videolist video = list.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", video.getId());
        bundle.putInt("position", position);
        bundle.putString("title", video.getName());
        bundle.putString("date", video.getTime());
        boolean file = isVideoFile(video.getPath());
        // A page address gets the id, e.g. video 42 opens MyUrl.VideoXQIndex + "VideoId=42".
        bundle.putString("path", file ? video.getPath() : MyUrl.VideoXQIndex + "VideoId=" + video.getId());
        bundle.putInt("praise", video.getIsZan());
        bundle.putInt("IsSf", video.getIsSf());
        bundle.putInt("pay", video.getPrice());
        bundle.putInt("Total", video.getTotal());
        bundle.putInt("IsFf", video.getIsFf());
        bundle.putBoolean("isFromBanner", false);
        Class<?> screen = file ? VideoDetailsActivity.class : VideoWebActivity.class;
        Intent intent = new Intent(this, screen);
        intent.putExtra("bundle", bundle);
        // VideoWebActivity reads the id for its like call from the intent itself.
        intent.putExtra("id", video.getId());
        startActivity(intent);
    }

    /**
     * Whether the address is a video stream or file, e.g. "http://host/a.mp4" or a playlist with
     * an "ups_ts" time stamp, rather than a web page.
     */
    private static boolean isVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The address is lower-cased so that ".MP4" matches too.
        String lower = path.toLowerCase();
        // These are checked on the whole address, query included.
        if (lower.contains("ups_ts") || lower.contains("m3u8")) {
            return true;
        }
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        // Each ending includes its dot, so a path like "/posts" does not match ".ts".
        String[] endings = {".mp4", ".3gp", ".flv", ".mov", ".webm", ".mkv", ".avi", ".ts"};
        for (String ending : endings) {
            if (lower.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点赞 (lx 1) or 取消点赞 (lx 0) for the video videoId, shown at position. The row changes only
     * when the server accepts it.
     */
    public void prise(int videoId, final int lx, final int position) {
        try {
            // Type and sts are sent as fixed values; only lx tells a like from an undo.
            String url = MyUrl.dz + "Mid=" + MyApplication.getMyUserInfo().getId() + "&PId=" + videoId
                    + "&Type=" + 3 + "&lx=" + lx + "&sts=" + 0;
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(RootBean response) {
                    if (response.getCode() == 0) {
                        // The list may have been reloaded since the tap, so the row is touched
                        // only while position is still in range.
                        if (position < list.size()) {
                            Videolist video = list.get(position);
                            if (lx == 1) {
                                video.setIsZan(1);
                                // The count changes by one here instead of reloading the page.
                                video.setZCount(video.getZCount() + 1);
                                MyTools.showToast(VideoActivity.this, getString(R.string.video_praise_done));
                            } else {
                                video.setIsZan(0);
                                video.setZCount(video.getZCount() - 1);
                                MyTools.showToast(VideoActivity.this, getString(R.string.video_praise_cancel));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        MyTools.showToast(VideoActivity.this, response.getMessage());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Asks whether to share the video at position to the WeChat moments, and shares it on 分享.
     */
    public void share(final int position) {
        View layout = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        TextView tvTitle = (TextView) layout.findViewById(R.id.shareDialog_tv_title);
        TextView tvOk = (TextView) layout.findViewById(R.id.shareDialog_tv_ok);
        tvTitle.setText(getString(R.string.video_share_title));
        tvOk.setText(getString(R.string.video_share_ok));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendShare(position);
            }
        });
        dialog.show();
    }

    /**
     * Loads the video's picture as a 100 x 100 thumbnail off the main thread, then sends the share
     * on the main thread; without a picture the share goes without a thumbnail.
     */
    private void sendShare(final int position) {
        // The row is read here on the main thread, before the loading thread starts.
        final Videolist video = list.get(position);
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // get() waits for the picture, which is why this runs on its own thread. Any
                    // failure leaves bitmap null.
                    bitmap = Glide.with(VideoActivity.this)
                            .load(video.getImg())
                            .asBitmap()
                            .centerCrop()
                            .into(100, 100)
                            .get();
                } catch (Exception e) {
                }
                final Bitmap shareBmp = bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The send happens back on the main thread.
                        sendToWeChat(video, shareBmp);
                    }
                });
            }
        }.start();
    }

    private void sendToWeChat(Videolist video, Bitmap shareBmp) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = MyUrl.webVideo + video.getId();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = video.getName();
        msg.description = video.getName();
        try {
            if (shareBmp != null) {
                msg.thumbData = MyTools.bmpToByteArray(shareBmp, true);
            }
        } catch (Exception e) {
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline is the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        // The share is reported as soon as the request is handed to WeChat. The outcome of the
        // share inside WeChat is not waited for.
        changeShare(video);
    }

    private String buildTransaction(final String type) {
        // The type plus the current milliseconds gives each request its own transaction; a null
        // type leaves just the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Tells the server the video was shared (TYPE 2, a video, as in the view count call).
     */
    private void changeShare(final Videolist video) {
        try {
            String url = MyUrl.Share + "miD=" + MyApplication.getMyUserInfo().getId()
                    + "&N_id=" + video.getId() + "&TYPE=" + 2;
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(RootBean response) {
                    if (response.getCode() == 0) {
                        // The row is marked as shared only after the server accepts.
                        video.setIsXs(1);
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
