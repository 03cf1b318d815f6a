/*
 * Shows the account's blacklist from the chat server as a list. getData reads the blocked ids on a
 * worker thread and posts them to handler, which requests member details over HTTP and appends
 * them to list, the data behind adapter. remove unblocks one user on a worker thread, then asks
 * handler to drop that row. The worker threads never touch list or the adapter themselves; they
 * only send messages to handler.
 */
package com.example.administrator.xmy3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.NewFriendsAdapter;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class BlackActivity extends BaseActivity {
    @InjectView(R.id.newFriend_lv)
    ListView newFriendLv;
    private NewFriendsAdapter adapter;
    /**
     * Handed to the adapter in onCreate; each change to it in this class is followed by
     * notifyDataSetChanged.
     */
    private List<MemberBean> list=new ArrayList<>();
    /**
     * Runs on the thread that created the activity, so adapter changes happen on the UI thread.
     * what 1 carries a comma-joined id list to fetch; any other what removes the row at arg1 after
     * the server call and refreshes the list.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                // An empty id string means the blacklist was empty, so no request is made and the
                // list stays empty.
                if(!msg.getData().getString("users").equals("")){
                try {
                    // users keeps its trailing comma, e.g. "42,7,", and is appended to the query
                    // as it is.
                    String url ="http://api.example/MobileAccount/GetMemberMsg?mIds="+
                            msg.getData().getString("users");
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            MyTools.showToast(BlackActivity.this, "连接服务器失败，请重试");
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getData() != null) {
                                if (response.getData().getList() != null) {
                                    // Members are appended to the rows already there, not swapped
                                    // in for them.
                                    list.addAll(response.getData().getList());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }catch (Exception e){
                }}
            }else{
              // arg1 is the position given to remove; the row at that index is dropped.
              list.remove(msg.arg1);
              adapter.notifyDataSetChanged();
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // The adapter is assigned before getData starts its thread, so it is already set when
        // handler gets the first message.
        adapter = new NewFriendsAdapter(this, list, 1);
        newFriendLv.setAdapter(adapter);
        getData();
        Lib_StaticClass.activities.add(this);
    }

    @Override
    public int setLayoutView() {
        return R.layout.newfriend;
    }

    @Override
    public String setTitle() {
        return "黑名单";
    }

    private void getData(){
        new Thread(){
            @Override
            public void run() {
                try {
                    // This call blocks on the server, which is why it runs on a separate thread
                    // and not on the UI thread.
                    List<String> blacklist = EMClient.getInstance().contactManager().getBlackListFromServer();
                    String users="";
                    Log.e("daafrqe", "run: "+blacklist.size() );
                    for(int i=0;i<blacklist.size();i++){
                        Log.e("daafrqe", "run: "+blacklist.get(i) );
                        // Keeps the text after the first underscore and adds a comma: "m_42" and
                        // "m_7" give "42,7,". An entry with no underscore throws; the catch logs
                        // it and no message is sent.
                        users+=blacklist.get(i).split("_")[1]+",";
                    }
                    Message message=new Message();
                    message.what=1;
                    Bundle bundle=new Bundle();
                    bundle.putString("users",users);
                    message.setData(bundle);
                    // handler was created on the UI thread, so the list update happens there and
                    // not on this worker thread.
                    handler.sendMessage(message);
                }catch (Exception e){
                    Log.e("daafrqe", "run: "+e.toString() );
                }
            }
        }.start();
    }
    /**
     * position must still index the same row in list when the handler removes it. The row is
     * dropped only after the server call returns without throwing.
     */
    public void remove(final String name, final int position){
        new Thread(){
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().removeUserFromBlackList(name);
                    // This runs off the UI thread, so the handler removes the row and tells the
                    // adapter on the UI thread.
                    handler.obtainMessage(0, position, 0).sendToTarget();
                }catch (Exception e){
                }
            }
        }.start();
    }
}
