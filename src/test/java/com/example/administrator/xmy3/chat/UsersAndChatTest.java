package com.example.administrator.xmy3.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.xmy3.AppTest;
import com.example.administrator.xmy3.MainActivity;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.BlackActivity;
import com.example.administrator.xmy3.activity.ChatActivity;
import com.example.administrator.xmy3.activity.ComplainActivity;
import com.example.administrator.xmy3.activity.DetailsActivity;
import com.example.administrator.xmy3.activity.DonateActivity;
import com.example.administrator.xmy3.activity.HisCommentActivity;
import com.example.administrator.xmy3.activity.HisFacusActivity;
import com.example.administrator.xmy3.activity.HisFansActivity;
import com.example.administrator.xmy3.activity.MyCommentActivity;
import com.example.administrator.xmy3.activity.MyFansActivity;
import com.example.administrator.xmy3.activity.MyFocusActivity;
import com.example.administrator.xmy3.activity.MyFriendActivity;
import com.example.administrator.xmy3.activity.MyWalletActivity;
import com.example.administrator.xmy3.activity.NewFriendsActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.activity.UsersSpaceActivity;
import com.example.administrator.xmy3.utils.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.tencent.mm.sdk.modelpay.PayStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Users and chat: user space, follows and fans, reports, friends, chat tab, chat screen, requests, blacklist. */
@RunWith(RobolectricTestRunner.class)
public class UsersAndChatTest extends AppTest {
    /**
     * Kept so back() and recreate can drive MainActivity's lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Test
    public void userSpaceFollowReportAddFriendAndChat() throws Exception {
        String me = start("o_area9_space", "新朋友");
        UsersSpaceActivity space = openSpace("周末去哪儿玩");
        assertEquals("小红", text(space, R.id.userSpace_tv_name));
        assertTrue(texts(list(space, R.id.userSpace_lv)).contains("独家：备考经验全记录"));
        assertTrue(texts(list(space, R.id.userSpace_lv_ans)).contains("电脑开机很慢怎么办"));
        click(space, R.id.ll_user_space_focus);
        waitFor(() -> "已关注".equals(text(space, R.id.tv_user_space_focus)));
        click(space, R.id.ll_user_space_focus);
        waitFor(() -> "已取消关注".equals(toast()));
        click(space, R.id.userSpace_ll_chat);
        // Chat is refused while the two are not friends.
        assertEquals("请先添加好友", toast());

        click(space, R.id.iv_base_ib_more);
        tap(popup().findViewById(R.id.pop_tv_complained));
        ComplainActivity complain = next(space, ComplainActivity.class);
        tapRow((GridView) complain.findViewById(R.id.gv_complain), 3);
        click(complain, R.id.tv_complain_ok);
        waitFor(complain::isFinishing);

        click(space, R.id.userSpace_ll_addFriend);
        waitFor(() -> "好友请求已发送".equals(toast()));
        // After the accept they are friends, so the space opened again offers chat and refuses a
        // second add.
        EMClient.simulateAccept("m_2", me);

        UsersSpaceActivity again = openSpace("周末去哪儿玩");
        // The report sent above now shows on his space.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_complain).getVisibility());
        click(again, R.id.iv_base_ib_more);
        tap(popup().findViewById(R.id.pop_tv_complained));
        // A second report is refused once one was sent.
        assertEquals("已投诉", toast());
        click(again, R.id.userSpace_ll_addFriend);
        waitFor(() -> "已添加该好友".equals(toast()));
        click(again, R.id.userSpace_ll_chat);
        assertEquals("m_2", next(again, ChatActivity.class).getIntent().getStringExtra("user"));
    }

    @Test
    public void payingForHisPostAsksForAPasswordMoneyAndTheRightPassword() throws Exception {
        start("o_area9_pay", "付费的人");
        // Read after login, since the purchase is charged to this account.
        int myId = MyApplication.getMyUserInfo().getId();
        // The author's balance before buying, compared after the payment.
        double hers = backend().balance(2);
        UsersSpaceActivity space = openSpace("周末去哪儿玩");

        // With no pay password set yet, confirming opens SetPsdActivity instead of a dialog, so
        // the returned dialog is not used here.
        buy(space, "独家：备考经验全记录");
        SetPsdActivity set = next(space, SetPsdActivity.class);
        ((EditText) set.findViewById(R.id.et_set_psd)).setText("135790");
        ((EditText) set.findViewById(R.id.et_set_psd_again)).setText("135790");
        click(set, R.id.tv_set_psd_commit);
        waitFor(set::isFinishing);

        Dialog pay = buy(space, "独家：备考经验全记录");
        assertEquals("余额不足，请先充值", ((TextView) pay.findViewById(R.id.tv_dialog_title)).getText().toString());
        tap(pay.findViewById(R.id.tv_complain_ok));
        AccountChargeActivity charge = next(space, AccountChargeActivity.class);
        ((EditText) charge.findViewById(R.id.et_charge_money)).setText("5");
        // The paid flag is static and outlives this test; the finally resets it so later tests see
        // an unpaid charge.
        PayStandIn.setPaid(true);
        try {
            click(charge, R.id.tv_charge);
            waitFor(charge::isFinishing);
        } finally {
            PayStandIn.setPaid(false);
        }

        Dialog dialog = buy(space, "独家：备考经验全记录");
        // A wrong password keeps the same dialog open, so it is used again below.
        find(dialog.findViewById(R.id.pay_edit), EditText.class).setText("000000");
        tap(dialog.findViewById(R.id.tv_pay_withdraw));
        waitFor(() -> "支付密码不正确".equals(toast()));
        find(dialog.findViewById(R.id.pay_edit), EditText.class).setText("135790");
        tap(dialog.findViewById(R.id.tv_pay_withdraw));
        waitFor(() -> "付费成功".equals(toast()));
        assertEquals(DetailsActivity.class.getName(), shadowOf(space).getNextStartedActivity().getComponent().getClassName());
        // 5 charged minus the 2 the author receives leaves 3, so this holds only while a new
        // account starts at zero.
        assertEquals(3, backend().balance(myId), 0.001);
        // The author gains exactly the 2 the buyer paid.
        assertEquals(hers + 2, backend().balance(2), 0.001);
    }

    @Test
    public void praiseOnePostAndDispraiseAnotherBeforeTheRepliesComeBack() throws Exception {
        start("o_area9_likes", "两样");
        UsersSpaceActivity space = openSpace("周末去哪儿玩");
        ListView posts = list(space, R.id.userSpace_lv);
        String praised = "周末去哪儿玩", dispraised = "独家：备考经验全记录";
        int likes = number(posts, praised, R.id.tv_user_space_item_praise_num);
        int dislikes = number(posts, praised, R.id.tv_user_space_item_dispraise_num);
        int otherDislikes = number(posts, dispraised, R.id.tv_user_space_item_dispraise_num);
        synchronized (backend()) { // the server answers both taps only after the second one
            click(row(posts, position(posts, praised)), R.id.rl_user_space_item_praise);
            click(row(posts, position(posts, dispraised)), R.id.rl_user_space_item_dispraise);
        }
        // The wait counts praise plus dispraise on the praised post, so it ends whichever counter
        // moved; the two asserts below then check that it was the praise that rose and the
        // dispraise that stayed.
        waitFor(() -> number(posts, dispraised, R.id.tv_user_space_item_dispraise_num) == otherDislikes + 1
                && number(posts, praised, R.id.tv_user_space_item_praise_num)
                + number(posts, praised, R.id.tv_user_space_item_dispraise_num) == likes + dislikes + 1);
        assertEquals(likes + 1, number(posts, praised, R.id.tv_user_space_item_praise_num));
        assertEquals(dislikes, number(posts, praised, R.id.tv_user_space_item_dispraise_num));
    }

    @Test
    public void hisFollowsFansAndCommentsAndMineFromTheMeTab() throws Exception {
        start("o_standin_2", "小红");
        UsersSpaceActivity space = openSpace("分享一个效率小工具");
        click(space, R.id.userSpace_ly_fans);
        HisFansActivity fans = next(space, HisFansActivity.class);
        waitFor(() -> texts(list(fans, R.id.plv_his_focus)).contains("老王"));
        // a pull the server does not answer ends: its loading row hides again
        PullToRefreshListView pulled = (PullToRefreshListView) fans.findViewById(R.id.plv_his_focus);
        offline(() -> {
            pull(pulled, true);
            waitFor(() -> "网络异常...".equals(toast()));
        });
        assertEquals(View.GONE, find(pulled, ProgressBar.class).getVisibility());
        click(space, R.id.userSpace_ly_attention);
        HisFacusActivity follows = next(space, HisFacusActivity.class);
        assertEquals("TA的关注", text(follows, R.id.tv_title_name));
        click(space, R.id.userSpace_ly_review);
        MyCommentActivity comments = next(space, MyCommentActivity.class);
        waitFor(() -> texts(list(comments, R.id.lv_my_comment)).contains("推荐去植物园"));
        space.startActivity(new Intent(space, HisCommentActivity.class).putExtra("mId", 1));
        HisCommentActivity his = next(space, HisCommentActivity.class);
        waitFor(() -> texts(list(his, R.id.plv_his_comment)).contains("推荐去植物园"));

        tab(R.id.main_tab_me);
        click(main, R.id.rl_me_focus);
        MyFocusActivity myFollows = next(main, MyFocusActivity.class);
        waitFor(() -> texts(list(myFollows, R.id.lv_my_focus)).contains("阿明"));
        click(main, R.id.rl_me_fans);
        assertEquals("我的粉丝", text(next(main, MyFansActivity.class), R.id.tv_title_name));
        click(main, R.id.rl_me_comment);
        MyCommentActivity mine = next(main, MyCommentActivity.class);
        waitFor(() -> texts(list(mine, R.id.lv_my_question)).contains("新手怎么开始记账"));
    }

    @Test
    public void hisListsPullAgainAfterAFailedPullAndAReportOpensWithoutTheProfile() throws Exception {
        start("o_area9_down", "断网的人");
        UsersSpaceActivity space = openSpace("分享一个效率小工具");
        click(space, R.id.userSpace_ly_attention);
        HisFacusActivity follows = next(space, HisFacusActivity.class);
        space.startActivity(new Intent(space, HisCommentActivity.class).putExtra("mId", 1));
        HisCommentActivity his = next(space, HisCommentActivity.class);
        waitFor(() -> texts(list(his, R.id.plv_his_comment)).contains("推荐去植物园"));
        offline(() -> {
            pull(follows.findViewById(R.id.plv_his_focus), true);
            waitFor(() -> "网络异常...".equals(toast()));
            // Both pulls fail with the same text, so without clearing, the first toast would end
            // the second wait at once.
            ShadowToast.reset();
            pull(his.findViewById(R.id.plv_his_comment), true);
            waitFor(() -> "网络异常...".equals(toast()));
            // his space whose profile could not load: the report still opens
            ListView posts = list(main, R.id.plv_common);
            click(row(posts, position(posts, "周末去哪儿玩")), R.id.iv_post_bar_item_portrait);
            UsersSpaceActivity down = next(main, UsersSpaceActivity.class);
            click(down, R.id.iv_base_ib_more);
            tap(popup().findViewById(R.id.pop_tv_complained));
            next(down, ComplainActivity.class);
        });
        // Back online, these change the server data so the next two pulls have a new follow and a
        // new reply to show.
        serverGet("XmyGg/Follow?Mid=1&b_mid=3&sts=0");
        serverGet("XmyGg/Pos_Reply?miD=1&pid=1&content=" + URLEncoder.encode("网好了再说", "UTF-8"));
        pull(follows.findViewById(R.id.plv_his_focus), true);
        waitFor(() -> texts(list(follows, R.id.plv_his_focus)).contains("老王"));
        pull(his.findViewById(R.id.plv_his_comment), true);
        waitFor(() -> texts(list(his, R.id.plv_his_comment)).contains("网好了再说"));
    }

    @Test
    public void chatTabShowsConversationsContactsAndTheRequestNotice() throws Exception {
        String me = start("o_area9_tab", "聊天新人");
        befriend(me, "m_2");
        EMClient.simulateMessage("m_2", me, "晚上一起吃饭吗");
        EMClient.simulateInvite("m_3", me, "加个好友吧");
        tab(R.id.main_tab_chat);
        waitFor(() -> texts(conversations()).contains("晚上一起吃饭吗"));
        assertEquals("1", text(main, R.id.friend_tv_notice));
        click(main, R.id.chatFragment_tv_book);
        waitFor(() -> texts(list(main, R.id.friends_lv)).contains("小红"));
        click(main, R.id.friend_tv_search);
        assertEquals("请输入要搜索人姓名", toast());
    }

    @Test
    public void afterTurningThePhoneTheChatTabShowsItsConversations() throws Exception {
        String me = start("o_area9_turn", "转屏的人");
        befriend(me, "m_2");
        EMClient.simulateMessage("m_2", me, "转过来还在吗");
        tab(R.id.main_tab_chat);
        // recreate() destroys the old instance; main must be read again, or later helpers would
        // look at the destroyed screen.
        controller.recreate();
        main = controller.get();
        tab(R.id.main_tab_chat);
        ListView list = find(main.getCurrentFragment().getView().findViewById(R.id.chatFragment_ly), ListView.class);
        waitFor(() -> texts(list).contains("转过来还在吗"));
        row(list, 0);
    }

    @Test
    public void textSentToAFriendShowsInTheConversationList() throws Exception {
        String me = start("o_area9_send", "发消息的人");
        befriend(me, "m_2");
        ChatActivity chat = openChatWithFirstFriend();
        find(chat.getWindow().getDecorView(), EditText.class).setText("你好，小红");
        tap(find(chat.getWindow().getDecorView(), Button.class));
        chat.finish();
        back();
        click(main, R.id.chatFragment_tv_msg);
        waitFor(() -> texts(conversations()).contains("你好，小红"));
    }

    @Test
    public void chatClosesWhenTheFriendRemovesYou() throws Exception {
        String me = start("o_area9_removed", "被删的人");
        befriend(me, "m_2");
        ChatActivity chat = openChatWithFirstFriend();
        EMClient.simulateDelete("m_2", me);
        waitFor(chat::isFinishing);
        assertEquals("对方已解除与您的好友关系", toast());
    }

    @Test
    public void aLongPressedMessageIsCopiedWholeAndDeletedAfterASecondChatClosed() throws Exception {
        String me = start("o_area9_copy", "复制的人");
        befriend(me, "m_2");
        EMClient.simulateMessage("m_2", me, "明天见: 8:30 老地方");
        ChatActivity chat = openChatWithFirstFriend();
        ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
        waitFor(() -> messages.getCount() == 1);
        bubbleMenu(messages, 0);
        assertEquals("明天见: 8:30 老地方", ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // a second chat screen with the friend, opened and closed on top of this one
        Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().pause().stop().destroy();
        // The first screen must still delete after the second screen for the same friend was
        // destroyed.
        bubbleMenu(messages, 1);
        waitFor(() -> messages.getCount() == 0);
    }

    @Test
    public void acceptedRequestMakesTheInviterAContact() throws Exception {
        String me = start("o_area9_new", "被加的人");
        EMClient.simulateInvite("m_1", me, "加个好友吧");
        EMClient.simulateInvite("m_1", me, "加个好友吧"); // sent twice, still one request
        tab(R.id.main_tab_chat);
        assertEquals("1", text(main, R.id.friend_tv_notice));
        click(main, R.id.chatFragment_tv_book);
        click(main, R.id.friend_tv_newFriend);
        NewFriendsActivity requests = next(main, NewFriendsActivity.class);
        ListView rows = list(requests, R.id.newFriend_lv);
        waitFor(() -> texts(rows).contains("阿明"));
        // Two identical invites leave one request row.
        assertEquals(1, rows.getCount());
        click(row(rows, 0), R.id.newFriend_item_tv_add);
        waitFor(() -> "添加成功".equals(toast()));
        // Accepting makes the inviter the only contact.
        assertEquals(Collections.singletonList("m_1"), EMClient.getInstance().contactManager().getAllContactsFromServer());
        requests.finish();
        back();
        waitFor(() -> texts(list(main, R.id.friends_lv)).contains("阿明"));
        // The request notice hides once the request is handled.
        assertEquals(View.GONE, main.findViewById(R.id.friend_tv_notice).getVisibility());
    }

    @Test
    public void blacklistAndBackThenDeleteAFriend() throws Exception {
        String me = start("o_area9_black", "拉黑的人");
        befriend(me, "m_2");
        tab(R.id.main_tab_chat);
        click(main, R.id.chatFragment_tv_book);
        ListView friends = list(main, R.id.friends_lv);
        waitFor(() -> friends.getCount() == 1);
        menu(friends, "加入黑名单");
        waitFor(() -> "加入黑名单成功".equals(toast()));
        // The blocked friend leaves the list as soon as the success toast shows.
        assertEquals(0, friends.getCount());

        click(main, R.id.friend_tv_blackList);
        BlackActivity black = next(main, BlackActivity.class);
        ListView blocked = list(black, R.id.newFriend_lv);
        waitFor(() -> texts(blocked).contains("小红"));
        click(row(blocked, 0), R.id.newFriend_item_tv_add);
        waitFor(() -> blocked.getCount() == 0);
        // Removing from the blacklist empties it on the server too.
        assertTrue(EMClient.getInstance().contactManager().getBlackListFromServer().isEmpty());
        black.finish();
        back();

        waitFor(() -> friends.getCount() == 1);
        menu(friends, "删除好友");
        // Deleting needs the confirm dialog's positive button.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> friends.getCount() == 0);
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().isEmpty());
    }

    @Test
    public void friendPickerHandsTheChosenFriendToTheGift() throws Exception {
        String me = start("o_area9_pick", "送礼的人");
        befriend(me, "m_2");
        tab(R.id.main_tab_me);
        click(main, R.id.rl_me_wallet);
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        click(wallet, R.id.rl_my_wallet_donate);
        DonateActivity donate = next(wallet, DonateActivity.class);
        click(donate, R.id.rl_donate_choose_friend);
        MyFriendActivity picker = next(donate, MyFriendActivity.class);
        ListView rows = list(picker, R.id.myFriend_lv);
        waitFor(() -> texts(rows).contains("小红"));
        tapRow(rows, 0);
        // Picking a row closes the picker at once.
        assertTrue(picker.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // result is passed to the gift screen here.
        shadowOf(donate).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("小红", text(donate, R.id.rl_tv_friend));
    }

    // ---- helpers ----

    /** MainActivity, logged in from the home tab's login button as the given WeChat account; returns the IM name. */
    private String start(String openid, String nickname) throws Exception {
        // setup() runs create, start and resume, so the tabs are laid out before the first click.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(main, R.id.classRoom_iv_right);
        login(main, openid, nickname);
        // Returns to MainActivity once the login screen on top has closed.
        back();
        // The IM name is "m_" plus the user id, so a user with id 7 chats as "m_7".
        return "m_" + MyApplication.getMyUserInfo().getId();
    }

    private void tab(int id) throws InterruptedException {
        click(main, id);
        // Leaves time for the work the tab switch posts to the main looper.
        idle(300);
    }

    /** Back on MainActivity after the screen on top closed. */
    private void back() throws InterruptedException {
        // Replays the pause and resume MainActivity gets when a screen on top of it closes.
        controller.pause().resume();
        idle(200);
    }

    /** me and the other user become contacts: me invited, they accepted. */
    private static void befriend(String me, String other) {
        EMClient.simulateInvite(me, other, "");
        EMClient.simulateAccept(other, me);
    }

    /** Taps the avatar on the post bar's row of the post with the given title. */
    private UsersSpaceActivity openSpace(String postTitle) throws Exception {
        tab(R.id.main_tab_post_bar);
        // The row is looked up again after the wait, since the list is only read inside the wait.
        waitFor(() -> position(list(main, R.id.plv_common), postTitle) >= 0);
        ListView posts = list(main, R.id.plv_common);
        click(row(posts, position(posts, postTitle)), R.id.iv_post_bar_item_portrait);
        UsersSpaceActivity space = next(main, UsersSpaceActivity.class);
        // Waits for his posts to load, so callers can read them right away.
        waitFor(() -> list(space, R.id.userSpace_lv).getCount() > 0);
        return space;
    }

    /** Taps the post in the user space and confirms the price; returns the dialog that follows. */
    private static Dialog buy(UsersSpaceActivity space, String title) throws Exception {
        ListView posts = list(space, R.id.userSpace_lv);
        tapRow(posts, position(posts, title));
        // The price confirmation comes first; after the pause, the latest dialog is whatever the
        // confirmation led to.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.videoDialog_btn));
        idle(1000);
        return ShadowDialog.getLatestDialog();
    }

    private ChatActivity openChatWithFirstFriend() throws Exception {
        tab(R.id.main_tab_chat);
        click(main, R.id.chatFragment_tv_book);
        ListView friends = list(main, R.id.friends_lv);
        waitFor(() -> friends.getCount() == 1);
        tapRow(friends, 0);
        return next(main, ChatActivity.class);
    }

    /** Long-presses the first message's text and taps the entry of its menu (复制 0, 删除 1). */
    private static void bubbleMenu(ListView messages, int entry) {
        ((ViewGroup) row(messages, 0)).getChildAt(1).performLongClick();
        tapRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), entry);
    }

    /** Long-presses the first row and taps the menu entry with the given title. */
    private static void menu(ListView list, String title) {
        // Lets pending main-looper work run first, so the rows and the long-click listener are in
        // place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list's long-click listener is called directly with position 0 and id 0.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        ViewGroup entries = (ViewGroup) popup();
        // Every entry whose title matches is tapped; if none matches nothing happens and the
        // caller's wait runs out.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (title.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                tap(entries.getChildAt(i));
            }
        }
    }

    /** The content of the popup window shown last. */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private ListView conversations() {
        return find(main.findViewById(R.id.chatFragment_ly), ListView.class);
    }

    private static ListView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The pull-to-refresh view wraps the ListView that holds the adapter and rows, so the
        // inner one is returned.
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
    }

    /** The texts of every row of the list, as the adapter shows them. */
    private static String texts(ListView list) {
        StringBuilder all = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        // A missing adapter gives an empty string, so contains() fails and waits keep polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each row, so rows off
            // screen are searched too.
            all.append(texts(adapter.getView(i, null, list))).append('\n');
        }
        return all.toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // The "|" after each text keeps neighbouring texts apart, so "小" and "红" give "小|红|"
            // and never match a search for "小红".
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** A count shown on the row of the post with the given title. */
    private static int number(ListView posts, String title, int id) {
        // The title must be in the list and the count text must be digits, or parseInt throws.
        return Integer.parseInt(((TextView) row(posts, position(posts, title)).findViewById(id)).getText().toString());
    }

    private static int position(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (texts(adapter.getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        // -1 when no row matches or the list has no adapter yet; openSpace waits until this is at
        // least 0.
        return -1;
    }

    /**
     * Depth first, in child order; the view itself counts, and null comes back when nothing
     * matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
