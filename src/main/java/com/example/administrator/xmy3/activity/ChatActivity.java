/*
 * Opens a chat with the user named in the "user" intent extra by adding an EaseChatFragment and
 * handling its callbacks. A tap on someone else's avatar opens that member's space, and a long
 * press on a bubble offers copy or delete. The activity also opens a member's space when the local
 * "aaa" broadcast arrives, closes when the chat server reports a removed contact, and logs into
 * the chat server again each time it restarts. NowName is set in onCreate and cleared in
 * onDestroy.
 */
package com.example.administrator.xmy3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.squareup.okhttp.Request;

/**
 * Hosts an EaseChatFragment for one conversation. NowName holds the current peer so other screens
 * know who is open.
 */
public class ChatActivity extends FragmentActivity {
    EaseChatFragment chatFragment;
    private String users="";
    /**
     * Read from the "voice" extra and defaults to true; the fragment's own "voice" argument comes
     * from MyApplication.getNoticeState() instead.
     */
    private boolean canVoice=true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        ButterKnife.inject(this);
        try {
            chatFragment = new EaseChatFragment();
            //传入参数
            String toChatUsername = getIntent().getStringExtra("user");
            canVoice = getIntent().getBooleanExtra("voice", true);

            Bundle args = new Bundle();
            // The fragment reads these arguments: chat type 1, the peer id and the voice flag.
            args.putInt("chatType", 1);
            args.putString("userId", toChatUsername);
            args.putBoolean("voice", MyApplication.getNoticeState());

            chatFragment.setArguments(args);
            // Set from the same "user" extra as the fragment's userId, so it names the peer shown
            // on this screen.
            NowName = getIntent().getStringExtra("user");
            // The fragment is placed in the R.id.chat container of the chat layout.
            getSupportFragmentManager().beginTransaction().add(R.id.chat, chatFragment).commit();

            //点击头像事件代码
            chatFragment.setChatFragmentListener(new EaseChatFragment.EaseChatFragmentHelper() {
                @Override
                public void onSetMessageAttributes(EMMessage emMessage) {
                }

                @Override
                public void onEnterToChatDetails() {

                }

                @Override
                public void onAvatarClick(String s) {
                    try {
                        // Ids here have the form "m_" plus a member id; a tap on one's own avatar
                        // does nothing.
                        if (!s.equals("m_" + MyApplication.getMyUserInfo().getId())) {
                            Bundle bundle = new Bundle();
                            // "m_42" opens UsersSpaceActivity with mId 42. An id with no number
                            // after the underscore throws, and the catch ignores the tap.
                            bundle.putInt("mId", Integer.parseInt(s.split("_")[1]));
                            MyTools.goToActivity(ChatActivity.this, UsersSpaceActivity.class, bundle);
                        }
                    }catch (Exception e){

                    }
                }

                @Override
                public void onAvatarLongClick(String s) {

                }

                @Override
                public boolean onMessageBubbleClick(EMMessage emMessage) {
                    return false;
                }

                @Override
                public void onMessageBubbleLongClick(final EMMessage emMessage) {
                    // Text messages get both copy and delete items; every other message type gets
                    // only delete.
                    if (emMessage.getType() == EMMessage.Type.TXT) {
                        new AlertDialog.Builder(ChatActivity.this).setItems(new String[]{"复制", "删除"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // i is the index of the chosen item in the array above: 0 copies,
                                // 1 deletes.
                                switch (i) {
                                    case 0:
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setText(((EMTextMessageBody) emMessage.getBody()).getMessage());
                                        break;
                                    case 1:
                                        // toChatUsername comes from onCreate. The message is
                                        // removed from the local conversation, then refresh
                                        // redraws the fragment's list so the bubble disappears.
                                        EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
                                        emConversation.removeMessage(emMessage.getMsgId());
                                        chatFragment.messageList.refresh();
                                        break;
                                }
                            }
                        }).show();
                    } else {
                        new AlertDialog.Builder(ChatActivity.this).setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // There is a single item, so i is not checked and any choice
                                // deletes.
                                EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
                                emConversation.removeMessage(emMessage.getMsgId());
                                chatFragment.messageList.refresh();
                            }
                        }).show();
                    }
                }

                @Override
                public boolean onExtendMenuItemClick(int i, View view) {
                    return false;
                }

                @Override
                public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                    return null;
                }
            });
            IntentFilter aFilter = new IntentFilter();
            aFilter.addAction("aaa");
            // Listens for the app's own "aaa" broadcast (local to the app), which carries an mId to
            // open; unregistered in onDestroy.
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, aFilter);

            // onContactDeleted never checks username, so removal of any contact, not only the peer
            // shown here, closes this screen.
            EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
                @Override
                public void onContactAdded(String s) {
                }

                @Override
                public void onContactDeleted(String username) {
                    //被删除时回调此方法
                    runOnUiThread(new Runnable() {
                        // runOnUiThread puts the toast and finish on the UI thread, whatever
                        // thread the callback arrived on.
                        public void run() {
                            Toast.makeText(ChatActivity.this, "对方已解除与您的好友关系", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }


                @Override
                public void onContactInvited(String s, String s1) {

                }

                @Override
                public void onContactAgreed(String s) {
                }


                @Override
                public void onContactRefused(String s) {

                }
            });
            Lib_StaticClass.activities.add(this);
        }catch (Exception e){

        }catch (OutOfMemoryError e){

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Reset so that NowName no longer names this peer once the screen is gone.
            NowName="";
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }catch (Exception e){}
    }

    /**
     * Field initializers run before onCreate, so the receiver already exists when onCreate
     * registers it.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "aaa" is in the filter, so this check passes for every broadcast that reaches
            // the receiver.
            if(intent.getAction().equals("aaa")){
            setRight(intent.getStringExtra("mId"));
            }
        }
    };
    /**
     * Static, so the whole process shares one value, whichever ChatActivity set or cleared it
     * last.
     */
    public static String NowName="";
    public void setRight(String mId){
        Intent intent=new Intent(this, UsersSpaceActivity.class);
        // A missing or non-numeric mId opens nothing.
        try {
            intent.putExtra("mId",Integer.parseInt(mId));
        }catch (NumberFormatException e){
            return;
        }
        startActivity(intent);
    }
    /**
     * Requests member details for the ids in users; the user sees a toast only on failure.
     */
    private void getData(){
        String url = "http://api.example/MobileAccount/GetMemberMsg?mIds=" + users;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(ChatActivity.this, "好友信息获取失败，请重试");
            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getData().getList() == null) {

                }
            }
        });
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Logs in as "m_" plus the user's own id, the same id form that onAvatarClick compares
        // against.
        EMClient.getInstance().login("m_" + MyApplication.getMyUserInfo().getId(), "IM_PASSWORD", new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // After login, groups and conversations are loaded from local storage and the
                // success is recorded in Lib_StaticClass.IMLoginState.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Lib_StaticClass.IMLoginState = true;
                Log.d("main", "登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // A failed login is only logged; IMLoginState keeps whatever value it had.
                Log.d("main", "登录聊天服务器失败！");

            }
        });
    }
}
