package com.example.administrator.xmy3.forum;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.xmy3.AppTest;
import com.example.administrator.xmy3.MainActivity;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.DetailsActivity;
import com.example.administrator.xmy3.activity.DetailsCommentActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.MyPostActivity;
import com.example.administrator.xmy3.activity.NewPostActivity;
import com.example.administrator.xmy3.activity.PhotoEnlargeActivity;
import com.example.administrator.xmy3.activity.PublishCommentActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.bean.PostBarBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.GalleryFinal;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum (帖吧) tab, from MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest extends AppTest {
    private static final String POST1 = "周末去哪儿玩", POST2 = "分享一个效率小工具", POST3 = "独家：备考经验全记录";

    private ActivityController<MainActivity> mainController;

    @Test
    public void listsLoadMoreRefreshSearchBackKeyAndToTop() throws Exception {
        // a third post by another member: three pages of one post outgrow the screen
        assertTrue(serverGet("MobilePostBar/AddPostBar?mId=3&classId=1&title=x&content=x&imgs=").contains("发帖成功"));
        MainActivity main = forumOnePostAPage();
        PullToRefreshListView common = (PullToRefreshListView) main.findViewById(R.id.plv_common);
        ListView lv = common.getRefreshableView();
        assertEquals(1, titles(lv).size());
        assertEquals("生活", text(row(lv, 1), R.id.tv_post_bar_item_category));
        scrollToEnd(lv, true);
        pull(common, false);
        waitFor(() -> titles(lv).size() == 2);
        scrollToEnd(lv, true);
        pull(common, false);
        waitFor(() -> titles(lv).size() == 3);
        scrollToEnd(lv, true);
        assertFalse(atTop(lv));
        click(main, R.id.main_tab_post_bar);
        // Re-tapping the current tab scrolls the list back to its top; the short idle lets that
        // scroll run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(atTop(lv));
        scrollToEnd(lv, false);
        pull(common, true);
        waitFor(() -> titles(lv).size() == 1);

        search(main, R.id.et_post_bar_common_search, R.id.post_bar_tv_common_search, "效率");
        waitFor(() -> titles(lv).equals(Collections.singletonList(POST2)));
        // With a search showing, back restores the full list and empties the search box instead of
        // leaving.
        main.onBackPressed();
        waitFor(() -> titles(lv).equals(Collections.singletonList(POST1)));
        assertEquals("", text(main, R.id.et_post_bar_common_search));

        click(main, R.id.tv_dashang);
        ListView buy = list(main, R.id.plv_buy);
        assertEquals(1, titles(buy).size());
        assertTrue(text(row(buy, 1), R.id.tv_post_bar_item_praise).contains("人付费"));
        search(main, R.id.et_post_bar_buy_search, R.id.post_bar_tv_buy_search, "效率");
        waitFor(() -> titles(buy).isEmpty());
        main.onBackPressed();
        waitFor(() -> titles(buy).size() == 1);
        // One back press only ended the search; the next one finishes MainActivity.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFromAPostAfterLoadingMoreTheListStartsAgainAtItsFirstPage() throws Exception {
        MainActivity main = forumOnePostAPage();
        PullToRefreshListView common = (PullToRefreshListView) main.findViewById(R.id.plv_common);
        ListView lv = common.getRefreshableView();
        List<String> first = titles(lv);
        scrollToEnd(lv, true);
        pull(common, false);
        waitFor(() -> titles(lv).size() == 2);
        openPost(main, lv, titles(lv).get(1), "o_forum_more", "翻页读者");
        // Resuming MainActivity reloads the list. The wait passes only if it shows the first page
        // again, not the two loaded posts.
        mainController.pause().resume();
        waitFor(() -> titles(lv).equals(first));
    }

    @Test
    public void afterTurningThePhoneTheForumShowsItsPosts() throws Exception {
        forum();
        mainController.recreate();
        MainActivity main = mainController.get();
        click(main, R.id.main_tab_post_bar);
        // After recreate the tab's fragment builds a new view, so the list is looked up again only
        // once it exists.
        waitFor(() -> main.getCurrentFragment().getView().findViewById(R.id.plv_common) != null);
        ListView lv = ((PullToRefreshListView) main.getCurrentFragment().getView().findViewById(R.id.plv_common)).getRefreshableView();
        waitFor(() -> !titles(lv).isEmpty());
        // Building the first post row after the turn makes sure it can still be shown.
        row(lv, 1);
    }

    @Test
    public void leavingBeforeTheListsAnswer() throws Exception {
        // the late answers find no lists
        leaveBeforeTheServerAnswers(R.id.main_tab_post_bar);
    }

    @Test
    public void postDetailsShowCommentsAndRepliesAndCountTheVisit() throws Exception {
        MainActivity main = forum();
        ListView lv = list(main, R.id.plv_common);
        String before = text(row(lv, position(lv, POST1)), R.id.tv_browse_num);
        DetailsActivity details = openPost(main, lv, POST1, "o_forum_reader", "读者").get();
        waitFor(() -> text(details, R.id.tv_details_content).startsWith("求推荐"));
        assertEquals(POST1, text(details, R.id.tv_details_title));
        assertEquals("小红", text(details, R.id.tv_details_name));
        assertEquals("评论1", text(details, R.id.tv_details_comment_num));
        ListView comments = (ListView) details.findViewById(R.id.mlv_details);
        View comment = row(comments, 0);
        assertEquals("推荐去植物园，孩子很喜欢。", text(comment, R.id.tv_lv_item_content));
        click(comment, R.id.iv_details_change);
        ListView replies = (ListView) row(comments, 0).findViewById(R.id.mlv_details_item);
        assertEquals(View.VISIBLE, replies.getVisibility());
        assertEquals("小红回复阿明: 谢谢，这周末就去。", text(row(replies, 0), R.id.tv_details_reply_item_content));

        click(details, R.id.iv_back);
        mainController.pause().resume();
        // Dropping every non-digit turns "浏览7次" into 7; after the visit the row is expected to
        // read "浏览8次".
        int visits = Integer.parseInt(before.replaceAll("\\D", ""));
        waitFor(() -> text(row(lv, position(lv, POST1)), R.id.tv_browse_num).equals("浏览" + (visits + 1) + "次"));
    }

    @Test
    public void paidPostIsOpenedWithThePayPasswordAfterAWrongOneIsRefused() throws Exception {
        MainActivity main = forum();
        click(main, R.id.tv_dashang);
        ListView buy = list(main, R.id.plv_buy);
        clickRow(buy, POST3);
        login(main, "o_standin_1", "阿明");
        // The balance is read after login and before paying, so the assert below can require
        // exactly the offered 2 to be taken.
        double balance = backend().balance(1);
        clickRow(buy, POST3);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("2", text(offer.findViewById(R.id.videoDialog_tv_amount)));
        tap(offer.findViewById(R.id.videoDialog_btn));
        // The pay dialog replaces the offer, so the wait is for any newer dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != offer);
        Dialog pay = ShadowDialog.getLatestDialog();
        password(pay, "111111");
        waitFor(() -> "支付密码不正确".equals(toast()));
        // A refused password leaves the same dialog open, so the second attempt is typed into it.
        assertTrue(pay.isShowing());
        password(pay, "123456");
        waitFor(() -> "付费成功".equals(toast()));
        assertEquals(balance - 2, backend().balance(1), 0.001);
        DetailsActivity details = next(main, DetailsActivity.class);
        waitFor(() -> text(details, R.id.tv_details_content).startsWith("这是我三个月备考"));
    }

    @Test
    public void paidPostAsksForAPayPasswordFirstThenRefusesTooSmallABalance() throws Exception {
        MainActivity main = forum();
        click(main, R.id.tv_dashang);
        ListView buy = list(main, R.id.plv_buy);
        clickRow(buy, POST3);
        login(main, "o_forum_poor", "穷人");
        clickRow(buy, POST3);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.videoDialog_btn));
        // This account has no pay password yet, so confirming the offer starts an activity to set
        // one rather than showing the pay dialog.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        SetPsdActivity setPsd = next(main, SetPsdActivity.class);
        ((EditText) setPsd.findViewById(R.id.et_set_psd)).setText("112233");
        ((EditText) setPsd.findViewById(R.id.et_set_psd_again)).setText("112233");
        click(setPsd, R.id.tv_set_psd_commit);
        waitFor(setPsd::isFinishing);

        // The same tap now gets past the password step and reaches the balance check.
        clickRow(buy, POST3);
        Dialog offer = ShadowDialog.getLatestDialog();
        tap(offer.findViewById(R.id.videoDialog_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() != offer);
        Dialog charge = ShadowDialog.getLatestDialog();
        assertEquals("余额不足，请先充值", text(charge.findViewById(R.id.tv_dialog_title)));
        tap(charge.findViewById(R.id.tv_complain_ok));
        next(main, AccountChargeActivity.class);
    }

    @Test
    public void likeAndDislikeAPostAndACommentWithTheirRules() throws Exception {
        MainActivity main = forum();
        ListView lv = list(main, R.id.plv_common);
        clickRow(lv, POST1);
        login(main, "o_forum_fan", "粉丝");
        int likes = count(text(row(lv, position(lv, POST1)), R.id.tv_post_bar_item_praise_num));
        click(row(lv, position(lv, POST1)), R.id.rl_post_bar_item_praise);
        waitFor(() -> "已点赞".equals(toast()));
        View post = row(lv, position(lv, POST1));
        assertEquals(String.valueOf(likes + 1), text(post, R.id.tv_post_bar_item_praise_num));
        click(post, R.id.rl_post_bar_item_dispraise);
        // No wait here: the refusal toast is checked at once, right after the tap.
        assertEquals("赞后不能鄙视", toast());

        clickRow(lv, POST1);
        DetailsActivity details = next(main, DetailsActivity.class);
        // The like given from the list shows as selected on the details screen, so the tap below
        // withdraws it.
        waitFor(() -> details.findViewById(R.id.iv_details_praise).isSelected());
        click(details, R.id.rl_praise);
        waitFor(() -> "已取消点赞".equals(toast()));
        click(details, R.id.rl_dispraise);
        waitFor(() -> "已鄙视".equals(toast()));
        assertTrue(details.findViewById(R.id.iv_details_despraise).isSelected());

        ListView comments = (ListView) details.findViewById(R.id.mlv_details);
        int commentLikes = count(text(row(comments, 0), R.id.tv_ask_ans_details_praise));
        click(row(comments, 0), R.id.tv_ask_ans_details_praise);
        waitFor(() -> "点赞成功".equals(toast()));
        click(row(comments, 0), R.id.tv_ask_ans_details_despise);
        // Checked at once, like the list's own rule; the like count below must still show the
        // single like.
        assertEquals("点赞后不能鄙视", toast());
        assertEquals(String.valueOf(commentLikes + 1), text(row(comments, 0), R.id.tv_ask_ans_details_praise));
    }

    @Test
    public void likeOneCommentAndDislikeAnotherBeforeTheRepliesComeBack() throws Exception {
        String answer = serverGet("MobilePostBar/AddPostBar?mId=3&classId=1&title=" + URLEncoder.encode("两条评论", "UTF-8") + "&content=x&imgs=");
        // (?s) lets the dots cross line breaks, and the greedy leading .* makes this keep the
        // digits of the last "Id": in the answer. With no match, replaceAll leaves the whole
        // answer as the id.
        String id = answer.replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        for (String words : new String[]{"我也在用", "求个链接"}) {
            assertTrue(serverGet("XmyGg/Pos_Reply?miD=2&pid=" + id + "&content=" + URLEncoder.encode(words, "UTF-8")).contains("评论成功"));
        }
        MainActivity main = forum();
        DetailsActivity details = openPost(main, list(main, R.id.plv_common), "两条评论", "o_forum_both", "两样").get();
        ListView comments = (ListView) details.findViewById(R.id.mlv_details);
        waitFor(() -> comments.getAdapter().getCount() == 2);
        int likes = count(text(row(comments, 0), R.id.tv_ask_ans_details_praise));
        int dislikes = count(text(row(comments, 0), R.id.tv_ask_ans_details_despise));
        int otherDislikes = count(text(row(comments, 1), R.id.tv_ask_ans_details_despise));
        // Holding the backend's monitor keeps both requests waiting until both taps are made.
        // Their answers then arrive after the second tap, which is the case under test.
        synchronized (backend()) { // the server answers both taps only after the second one
            click(row(comments, 0), R.id.tv_ask_ans_details_praise);
            click(row(comments, 1), R.id.tv_ask_ans_details_despise);
        }
        // The sum is checked rather than the like alone, so the wait ends whichever of the two
        // answers lands on the first comment. With 2 likes and 0 dislikes it waits for a total of
        // 3; the asserts below then pin it to the like.
        waitFor(() -> count(text(row(comments, 1), R.id.tv_ask_ans_details_despise)) == otherDislikes + 1
                && count(text(row(comments, 0), R.id.tv_ask_ans_details_praise))
                + count(text(row(comments, 0), R.id.tv_ask_ans_details_despise)) == likes + dislikes + 1);
        assertEquals(String.valueOf(likes + 1), text(row(comments, 0), R.id.tv_ask_ans_details_praise));
        assertEquals(String.valueOf(dislikes), text(row(comments, 0), R.id.tv_ask_ans_details_despise));
    }

    @Test
    public void tipAPostWithThePayPassword() throws Exception {
        MainActivity main = forum();
        ListView lv = list(main, R.id.plv_common);
        DetailsActivity details = openPost(main, lv, POST1, "o_standin_1", "阿明").get();
        waitFor(() -> text(details, R.id.tv_details_title).equals(POST1));
        int tipped = count(text(details, R.id.tv_details_item_praise));
        double payer = backend().balance(1), author = backend().balance(2);
        click(details, R.id.tv_details_praise);
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.post_dialog_money)).setText("3");
        tap(amount.findViewById(R.id.post_dialog_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() != amount);
        password(ShadowDialog.getLatestDialog(), "123456");
        waitFor(() -> "打赏成功".equals(toast()));
        waitFor(() -> text(details, R.id.tv_details_item_praise).equals(String.valueOf(tipped + 3)));
        assertEquals(payer - 3, backend().balance(1), 0.001);
        assertEquals(author + 3, backend().balance(2), 0.001);
    }

    @Test
    public void newPostWithALabelAndAPhotoShowsInTheList() throws Exception {
        MainActivity main = forum();
        NewPostActivity post = newPost(main, "o_forum_writer", "写手");
        // The label tap is repeated until the label dialog appears, because the first taps may
        // come before the labels can be shown.
        waitFor(() -> {
            click(post, R.id.rl_new_topic_label);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        tapRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
        assertEquals("生活", text(post, R.id.tv_tv_label_content));
        ((EditText) post.findViewById(R.id.et_new_tipic_title)).setText("我的第一张照片");
        ((EditText) post.findViewById(R.id.et_new_post_content)).setText("今天拍的。");
        pickPhoto((AdapterView<?>) post.findViewById(R.id.mgv_new_post));
        click(post, R.id.tv_new_topic_publish);
        waitFor(post::isFinishing);
        assertEquals("发帖成功", toast());

        mainController.pause().resume();
        ListView lv = list(main, R.id.plv_common);
        waitFor(() -> titles(lv).contains("我的第一张照片"));
        View row = row(lv, position(lv, "我的第一张照片"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.post_bar_item_isPicture).getVisibility());
        assertEquals("写手", text(row, R.id.tv_post_bar_item_name));
    }

    @Test
    public void aRewardPostTellsOfAnAmountItCannotTakeAndTakesOneWithASpace() throws Exception {
        MainActivity main = forum();
        click(main, R.id.tv_dashang);
        NewPostActivity post = newPost(main, "o_forum_reward", "求赏人");
        waitFor(() -> {
            click(post, R.id.rl_new_topic_label);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        tapRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
        ((EditText) post.findViewById(R.id.et_new_tipic_title)).setText("付费看的攻略");
        ((EditText) post.findViewById(R.id.et_new_post_content)).setText("全在这里。");
        ((EditText) post.findViewById(R.id.et_new_post_money)).setText("99999999999");
        click(post, R.id.tv_new_topic_publish);
        waitFor(() -> "请填写正确的金额".equals(toast()));
        assertFalse(post.isFinishing());
        ((EditText) post.findViewById(R.id.et_new_post_money)).setText("5 ");
        click(post, R.id.tv_new_topic_publish);
        waitFor(post::isFinishing);
        assertEquals("发帖成功", toast());
    }

    @Test
    public void aPostDeletedMeanwhileOpensEmptyAndItsPortraitDoesNothing() throws Exception {
        MainActivity main = forum();
        ListView lv = list(main, R.id.plv_common);
        clickRow(lv, POST1);
        login(main, "o_forum_late", "来晚了");
        addPost("就要删掉的帖", "");
        pull((PullToRefreshListView) main.findViewById(R.id.plv_common), true);
        waitFor(() -> titles(lv).contains("就要删掉的帖"));
        // The post is deleted on the server after the list has shown it, so the row still opens a
        // post that no longer exists.
        int id = ((PostBarBean) lv.getAdapter().getItem(position(lv, "就要删掉的帖"))).getId();
        serverGet("XmyGg/delts?id=" + id);
        clickRow(lv, "就要删掉的帖");
        DetailsActivity details = next(main, DetailsActivity.class);
        idle(500);
        click(details, R.id.iv_details_portrait);
        // With the post gone, tapping the portrait must start no activity.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void anEmptyPostIsRefusedAndLeavingAsksFirst() throws Exception {
        MainActivity main = forum();
        NewPostActivity post = newPost(main, "o_forum_empty", "空帖");
        click(post, R.id.tv_new_topic_publish);
        assertEquals("请填写标题", toast());
        assertFalse(post.isFinishing());

        ((EditText) post.findViewById(R.id.et_new_post_content)).setText("还没写完");
        // The back key is sent as a down and an up event. With unsaved content it must ask before
        // leaving rather than finish.
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(post.isFinishing());
        // Cancelling keeps the screen. Only the ok button of the dialog raised by iv_back finishes
        // it.
        tap(ask.findViewById(R.id.tv_pic_out_cancel));
        assertFalse(post.isFinishing());
        click(post, R.id.iv_back);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic_out_ok));
        assertTrue(post.isFinishing());
    }

    @Test
    public void commentWithAPhotoThenReplyToTheComment() throws Exception {
        MainActivity main = forum();
        ActivityController<DetailsActivity> details = openPost(main, list(main, R.id.plv_common), POST2, "o_forum_talker", "话多");
        click(details.get(), R.id.rl_comment);
        PublishCommentActivity publish = next(details.get(), PublishCommentActivity.class);
        type(publish, R.id.et_publish_com, "这个工具叫什么？");
        pickPhoto((AdapterView<?>) publish.findViewById(R.id.mgv_publish_commemt));
        click(publish, R.id.tv_title_right);
        waitFor(publish::isFinishing);
        assertEquals("评论成功", toast());

        details.pause().resume();
        ListView comments = (ListView) details.get().findViewById(R.id.mlv_details);
        waitFor(() -> comments.getAdapter().getCount() == 1);
        View comment = row(comments, 0);
        assertEquals("这个工具叫什么？", text(comment, R.id.tv_lv_item_content));
        assertEquals(1, ((AdapterView<?>) comment.findViewById(R.id.mgv_details)).getAdapter().getCount());
        click(comment, R.id.tv_ask_ans_details_comment);
        DetailsCommentActivity reply = next(details.get(), DetailsCommentActivity.class);
        type(reply, R.id.et_details_comment, "自己顶一下");
        click(reply, R.id.tv_title_right);
        waitFor(reply::isFinishing);
        assertEquals("回复成功", toast());

        details.pause().resume();
        waitFor(() -> text(row(comments, 0), R.id.iv_details_change).equals("展开(1)"));
        click(row(comments, 0), R.id.iv_details_change);
        ListView replies = (ListView) row(comments, 0).findViewById(R.id.mlv_details_item);
        assertEquals("话多回复话多: 自己顶一下", text(row(replies, 0), R.id.tv_details_reply_item_content));
    }

    @Test
    public void photoViewerOpensAtTheTappedPictureAndPages() throws Exception {
        MainActivity main = forum();
        ListView lv = list(main, R.id.plv_common);
        clickRow(lv, POST1);
        login(main, "o_forum_viewer", "看图");
        // Image addresses are joined by commas, so this post carries two pictures.
        addPost("两张图", "http://server.example/images/a.png,http://server.example/images/b.png");
        pull((PullToRefreshListView) main.findViewById(R.id.plv_common), true);
        waitFor(() -> titles(lv).contains("两张图"));
        clickRow(lv, "两张图");
        DetailsActivity details = next(main, DetailsActivity.class);
        ViewGroup pictures = (ViewGroup) details.findViewById(R.id.ll_pic);
        waitFor(() -> pictures.getChildCount() == 2);
        tap(pictures.getChildAt(1));
        PhotoEnlargeActivity viewer = next(details, PhotoEnlargeActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) viewer.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer opens on the picture that was tapped (index 1), not on the first.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        idle(200);
        assertEquals(0, pager.getCurrentItem());
        // Tapping a page closes the viewer.
        tap(pager.getChildAt(0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void myPostsFromThePersonalCentreOpenAndDelete() throws Exception {
        MainActivity main = forum();
        click(main, R.id.iv_post);
        login(main, "o_forum_mine", "我的帖");
        addPost("要删掉的帖", "");
        click(main, R.id.iv_post_bar_msg);
        MeActivity me = next(main, MeActivity.class);
        click(me, R.id.rl_me_post);
        MyPostActivity mine = next(me, MyPostActivity.class);
        ListView lv = (ListView) mine.findViewById(R.id.ll_my_post);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("要删掉的帖", text(row(lv, 0), R.id.tv_my_post_item_title));
        tapRow(lv, 0);
        DetailsActivity details = next(mine, DetailsActivity.class);
        waitFor(() -> text(details, R.id.tv_details_title).equals("要删掉的帖"));
        idle(300);
        // Opening the member's own post from the personal centre still counts one visit.
        assertTrue("the visit counts", serverGet("MobileAccount/GetTaSpace?mId=" + MyApplication.getMyUserInfo().getId())
                .contains("\"Browsing\":1"));
        // a search the server does not answer keeps the posts shown, and they still open
        offline(() -> {
            type(mine, R.id.et_my_post_bar_search, "要删");
            click(mine, R.id.my_post_bar_tv_search);
            idle(300);
            tapRow(lv, 0);
        });
        next(mine, DetailsActivity.class);

        // The category area of a row opens the dialog that holds the delete button.
        click(row(lv, 0), R.id.ll_my_post_item_category);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(0, lv.getAdapter().getCount());
        assertFalse(serverGet("MobileAccount/GetTaSpace?mId=" + MyApplication.getMyUserInfo().getId()).contains("要删掉的帖"));
    }

    // ---- helpers ----

    /** MainActivity on the forum tab, with its lists loaded. */
    /** The forum tab with its lists loaded one post a page. */
    private MainActivity forumOnePostAPage() throws InterruptedException {
        // pageSize is a static read by the app. Only the first load inside forum() runs while it
        // is 1, so each later load-more adds one post: three posts make three pages. The finally
        // block puts 15 back even when loading fails, so the value never carries into other tests.
        Lib_StaticClass.pageSize = 1;
        try {
            return forum();
        } finally {
            Lib_StaticClass.pageSize = 15;
        }
    }

    private MainActivity forum() throws InterruptedException {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        click(main, R.id.main_tab_post_bar);
        // Both lists must have posts, and the buy list must exist, before a test starts tapping
        // rows.
        waitFor(() -> main.findViewById(R.id.plv_buy) != null && !titles(list(main, R.id.plv_common)).isEmpty()
                && !titles(list(main, R.id.plv_buy)).isEmpty());
        return main;
    }

    /** Taps the post (logging in first as the given account) and opens its details. */
    private static ActivityController<DetailsActivity> openPost(MainActivity main, ListView lv, String title,
                                                                String openid, String name) throws Exception {
        // The first tap, made while logged out, leads to login. Only the second tap, once logged
        // in, opens the post.
        clickRow(lv, title);
        login(main, openid, name);
        clickRow(lv, title);
        // DetailsActivity is built from the intent MainActivity started, so the test can pause and
        // resume it through its controller.
        return Robolectric.buildActivity(DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static NewPostActivity newPost(MainActivity main, String openid, String name) throws Exception {
        click(main, R.id.iv_post);
        login(main, openid, name);
        click(main, R.id.iv_post);
        return next(main, NewPostActivity.class);
    }

    /** Another way the post got to the server: the member's own earlier post. */
    private static void addPost(String title, String imgs) throws Exception {
        assertTrue(serverGet("MobilePostBar/AddPostBar?mId=" + MyApplication.getMyUserInfo().getId()
                + "&classId=1&title=" + URLEncoder.encode(title, "UTF-8") + "&content=x&imgs=" + imgs).contains("发帖成功"));
    }


    /** Picks one photo from the gallery stand-in through the grid's add button. */
    private static void pickPhoto(AdapterView<?> grid) throws Exception {
        File png = File.createTempFile("forum", ".png");
        // A real 4×4 PNG file is written, so the pick points at a file that exists.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        GalleryFinal.setPickedFiles(Collections.singletonList(png.getPath()));
        try {
            // The last grid cell is the add button. After one pick the grid holds the photo and
            // the add button, hence the count of 2.
            tapRow(grid, grid.getAdapter().getCount() - 1);
            tapRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1);
            waitFor(() -> grid.getAdapter().getCount() == 2);
        } finally {
            // The picked file list is cleared in finally, so no later pick in another test returns
            // this photo.
            GalleryFinal.setPickedFiles(null);
        }
    }

    private static void search(Activity a, int box, int button, String words) {
        ((EditText) a.findViewById(box)).setText(words);
        click(a, button);
    }


    /** The first post is shown from its top (the header row above it may stay hidden out of touch mode). */
    private static boolean atTop(ListView lv) {
        // && binds tighter than ||. The list is at its top when the header row is first visible,
        // or when the header has scrolled off but the first post's top is not cut off (getTop() >=
        // 0).
        return lv.getFirstVisiblePosition() == 0 || lv.getFirstVisiblePosition() == 1 && lv.getChildAt(0).getTop() >= 0;
    }

    private static void password(Dialog pay, String digits) {
        ((EditText) ((ViewGroup) pay.findViewById(R.id.pay_edit)).getChildAt(1)).setText(digits);
        tap(pay.findViewById(R.id.tv_pay_withdraw));
    }

    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    private static List<String> titles(ListView lv) {
        // Unwrapping the HeaderViewListAdapter leaves out the pull-to-refresh header, so the
        // titles are the posts alone. The cast assumes the list keeps that wrapper.
        ListAdapter posts = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < posts.getCount(); i++) {
            titles.add(((PostBarBean) posts.getItem(i)).getName());
        }
        return titles;
    }

    /** List position of the post (the pull-to-refresh header is row 0). */
    private static int position(ListView lv, String title) {
        int index = titles(lv).indexOf(title);
        assertTrue(title, index >= 0);
        // Titles come from the wrapped adapter while rows count the header, so the third title is
        // list row 3.
        return index + 1;
    }

    private static void clickRow(ListView lv, String title) {
        tapRow(lv, position(lv, title));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** A count label: "赞" and the like stand for 0. */
    private static int count(String label) {
        // Only a plain run of digits is read: "12" gives 12, while "赞" or "-1" give 0.
        return label.matches("\\d+") ? Integer.parseInt(label) : 0;
    }
}
