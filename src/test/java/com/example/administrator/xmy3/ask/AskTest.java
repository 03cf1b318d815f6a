package com.example.administrator.xmy3.ask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.xmy3.AppTest;
import com.example.administrator.xmy3.MainActivity;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.AskAnsDetailsActivity;
import com.example.administrator.xmy3.activity.DetailsCommentActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.MyQuestionActivity;
import com.example.administrator.xmy3.activity.MyQusDetailsActivity;
import com.example.administrator.xmy3.activity.PublishCommentActivity;
import com.example.administrator.xmy3.activity.QueActivity;
import com.example.administrator.xmy3.bean.AskBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.fragment.AskCommonFragment;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.finalteam.galleryfinal.GalleryFinal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A tab: question lists, asking, answering, my questions, accepting an answer. */
@RunWith(RobolectricTestRunner.class)
public class AskTest extends AppTest {

    @Test
    public void listsRefreshMoreSearchBackAndTop() throws Exception {
        MainActivity main = askTab();
        PullToRefreshListView list = fragment(main, AskCommonFragment.class).getView().findViewById(R.id.plv_ask);
        ListView rows = list.getRefreshableView();
        ListView free = ((PullToRefreshListView) fragment(main, AskCommonFragment.class).getView()
                .findViewById(R.id.plv_ask_select)).getRefreshableView();
        // the regular list holds every question, bounty ones with their amount; the other one the free ones
        waitFor(() -> count(free) > 0 && count(rows) > 1);
        assertFalse(texts(free, R.id.tv_ask_content).contains("新手怎么开始记账"));
        // The row is found by its title, so the seeded order does not matter.
        View offered = row(rows, texts(rows, R.id.tv_ask_content).indexOf("新手怎么开始记账"));
        assertEquals(View.VISIBLE, offered.findViewById(R.id.ll_ask_lv_item_shang).getVisibility());
        // This is the seeded bounty's number of people.
        assertEquals("*2人", ((TextView) offered.findViewById(R.id.tv_lv_item_person)).getText().toString());
        // more than a page of questions: pull down shows the newest page, pull up appends the next
        click(main, R.id.iv_ask_msg);
        login(main, "o_ask_lists", "翻页人");
        // Sixteen questions is one more than a page, so a second page exists.
        for (int i = 1; i <= 16; i++) {
            serverGet("MobilePostBar/SendProblem?type=0&classId=1&mId=" + MyApplication.getMyUserInfo().getId()
                    + "&title=" + enc("翻页问题" + i) + "&Content=x");
        }
        pull(list, false);
        // Newest first: the last question sent heads the first page.
        waitFor(() -> count(rows) == 15 && texts(rows, R.id.tv_ask_content).get(0).equals("翻页问题16"));
        pull(list, true);
        waitFor(() -> count(rows) > 15);
        // tapping the Q&A tab again brings the first question back to the top
        assertTrue(rows.getFirstVisiblePosition() > 1);
        click(main, R.id.main_tab_ask);
        // The jump to the top is posted, so the looper is run briefly first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(rows.getFirstVisiblePosition() <= 1); // the empty refresh row above it may show
        // search; the back key first clears it, then leaves
        View common = fragment(main, AskCommonFragment.class).getView();
        ((EditText) common.findViewById(R.id.et_ask_common_search)).setText("开机");
        click(common, R.id.tv_ask_common_search);
        waitFor(() -> count(rows) == 1);
        assertEquals("电脑开机很慢怎么办", texts(rows, R.id.tv_ask_content).get(0));
        main.onBackPressed();
        // The first back clears the search text and reloads the full first page. Only the second
        // back finishes the activity.
        assertEquals("", text(main, R.id.et_ask_common_search));
        waitFor(() -> count(rows) == 15);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theBountyButtonTogglesTheListsAfterASearch() throws Exception {
        MainActivity main = askTab();
        View common = fragment(main, AskCommonFragment.class).getView();
        View all = common.findViewById(R.id.plv_ask), free = common.findViewById(R.id.plv_ask_select);
        // This shows the free list.
        click(main, R.id.iv_no_shang);
        assertEquals(View.VISIBLE, free.getVisibility());
        ((EditText) common.findViewById(R.id.et_ask_common_search)).setText("开机");
        click(common, R.id.tv_ask_common_search);
        // After a search the same button returns to the full list and hides the free one.
        click(main, R.id.iv_no_shang);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(View.INVISIBLE, free.getVisibility());
    }

    @Test
    public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
        // An extra question makes sure at least three exist, so page two of size one is not empty.
        ask(1, "第三个问题", "");
        // The page size is changed only while the tab is built, and finally restores it even if
        // askTab throws. Later pulls still fetch one row each, so the fragment keeps the size it
        // was created with.
        Lib_StaticClass.pageSize = 1;
        MainActivity main;
        try {
            main = askTab();
        } finally {
            Lib_StaticClass.pageSize = 15;
        }
        PullToRefreshListView list = fragment(main, AskCommonFragment.class).getView().findViewById(R.id.plv_ask);
        ListView rows = list.getRefreshableView();
        waitFor(() -> count(rows) == 1);
        // Every list request fails until this is switched back. finally does that so later tests
        // are unaffected.
        backend().failRequests("MobilePostBar/GetProblemList", true);
        try {
            pull(list, true);
            waitFor(() -> "服务器连接失败，请重试".equals(toast()));
        } finally {
            backend().failRequests("MobilePostBar/GetProblemList", false);
        }
        // The retry must ask for page two again. Had the failed pull advanced the page, the rows
        // would not equal the server's first two.
        pull(list, true);
        waitFor(() -> count(rows) == 2);
        List<String> firstTwo = new ArrayList<>();
        String json = serverGet("MobilePostBar/GetProblemList?isShang=1&page=1&rows=2&where=");
        for (AskBean question : new Gson().fromJson(json, RootBean.class).getData().getProblemList()) {
            firstTwo.add(question.getName());
        }
        // Comparing the whole list catches a gap as well as a duplicate row.
        assertEquals(firstTwo, texts(rows, R.id.tv_ask_content));
    }

    @Test
    public void afterAskingTheListStartsAgainAtItsFirstPage() throws Exception {
        login("o_ask_again", "再问人");
        Lib_StaticClass.pageSize = 1;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        try {
            click(main, R.id.main_tab_ask);
            fragment(main, AskCommonFragment.class);
        } finally {
            Lib_StaticClass.pageSize = 15;
        }
        PullToRefreshListView list = fragment(main, AskCommonFragment.class).getView().findViewById(R.id.plv_ask);
        ListView rows = list.getRefreshableView();
        waitFor(() -> count(rows) == 1);
        String first = texts(rows, R.id.tv_ask_content).get(0);
        pull(list, true);
        waitFor(() -> count(rows) == 2);
        // Asking a question and coming back resumes the activity. The resume must drop the second
        // page and reload from the first.
        click(main, R.id.iv_ask);
        next(main, QueActivity.class).finish();
        controller.pause().resume();
        waitFor(() -> texts(rows, R.id.tv_ask_content).equals(Collections.singletonList(first)));
    }

    @Test
    public void afterTurningThePhoneTheQuestionsShowAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.main_tab_ask);
        waitFor(() -> controller.get().findViewById(R.id.plv_ask) != null);
        // This recreates the activity as a configuration change does.
        controller.recreate();
        MainActivity main = controller.get();
        click(main, R.id.main_tab_ask);
        // Exactly one visible fragment means the recreated tabs did not stack a second copy on the
        // restored one.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f != null && f.isVisible()).count());
        waitFor(() -> main.getCurrentFragment().getView().findViewById(R.id.plv_ask) != null);
        View questions = main.getCurrentFragment().getView().findViewById(R.id.plv_ask);
        ListView rows = ((PullToRefreshListView) questions).getRefreshableView();
        waitFor(() -> count(rows) > 0);
        // Building the first row must not throw after recreation.
        row(rows, 0);
    }

    @Test
    public void leavingBeforeTheListsAnswer() throws Exception {
        // the late answers find no lists
        leaveBeforeTheServerAnswers(R.id.main_tab_ask);
    }

    @Test
    public void askAFreeQuestionWithAPhoto() throws Exception {
        QueActivity que = questionForm("o_ask_free", "提问人");
        fill(que, "周末去哪里爬山", "想找一条两小时的路线", 0);
        // The picked files are set before the gallery opens, so the pick returns this picture.
        GalleryFinal.setPickedFiles(Collections.singletonList(picture()));
        tapRow((GridView) que.findViewById(R.id.mgv_que_pic), 0);
        tapRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1);
        // The grid reaches two cells once the picked picture is added.
        waitFor(() -> ((GridView) que.findViewById(R.id.mgv_que_pic)).getAdapter().getCount() == 2);
        click(que, R.id.tv_que_publish);
        waitFor(que::isFinishing);
        assertEquals("发表成功", toast());
        AskBean asked = problems(0, "周末去哪里爬山").get(0);
        // Label row 1 in fill() is this label.
        assertEquals("技术", asked.getIcon());
        assertEquals(0, (int) asked.getSts());
        // The picture was uploaded, not only kept locally.
        assertTrue(asked.getImgs().get(0).getImg().contains("/uploads/"));
    }

    @Test
    public void askWithABountyPaidWithThePayPassword() throws Exception {
        QueActivity que = questionForm("o_standin_1", "阿明");
        double before = backend().balance(1);
        fill(que, "悬赏：怎么做月度预算", "求一个简单的方法", 1);
        bounty(que, "3", "2");
        // 3 per person × 2 people = 6, the total charged.
        assertEquals("6", text(que, R.id.tv_question_total_money));
        click(que, R.id.tv_que_publish);
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.pay_edit) != null);
        typePassword(dialog(), "123456");
        click(dialog().findViewById(R.id.tv_pay_withdraw), R.id.tv_pay_withdraw);
        waitFor(que::isFinishing);
        assertEquals("发表成功", toast());
        // Only the total 6 leaves member 1's balance.
        assertEquals(before - 6, backend().balance(1), 0.001);
        AskBean asked = problems(1, "怎么做月度预算").get(0);
        assertEquals(3, asked.getPrice(), 0.001);
        assertEquals(2, asked.getDsrs());
    }

    @Test
    public void emptyQuestionIsRefused() throws Exception {
        QueActivity que = questionForm("o_ask_empty", "空问题");
        fill(que, "只有标题", "", 0);
        click(que, R.id.tv_que_publish);
        assertEquals("请填写问题", toast());
        assertFalse(que.isFinishing());
        assertTrue(problems(0, "只有标题").isEmpty());
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        QueActivity que = questionForm("o_standin_1", "阿明");
        double before = backend().balance(1);
        fill(que, "密码错了的悬赏", "这题不会发出去", 1);
        bounty(que, "2", "1");
        click(que, R.id.tv_que_publish);
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.pay_edit) != null);
        typePassword(dialog(), "111111");
        click(dialog().findViewById(R.id.tv_pay_withdraw), R.id.tv_pay_withdraw);
        waitFor(() -> "支付密码不正确".equals(toast()));
        // After a wrong password the dialog stays open for another try. No money moves and no
        // question is posted.
        assertTrue(dialog().isShowing());
        assertEquals(before, backend().balance(1), 0.001);
        assertTrue(problems(1, "密码错了的悬赏").isEmpty());
    }

    @Test
    public void bountyAboveTheBalanceAsksToCharge() throws Exception {
        QueActivity que = questionForm("o_ask_poor", "没钱");
        fill(que, "没钱也想悬赏", "余额是零", 1);
        // 5 × 2 = 10 is above this account's zero balance, so the app offers to charge instead of
        // asking for the password.
        bounty(que, "5", "2");
        click(que, R.id.tv_que_publish);
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_dialog_title) != null);
        assertEquals("余额不足，请先充值", ((TextView) dialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        click(dialog().findViewById(R.id.tv_complain_ok), R.id.tv_complain_ok);
        assertEquals(AccountChargeActivity.class.getName(),
                shadowOf(que).getNextStartedActivity().getComponent().getClassName());
        assertTrue(problems(1, "没钱也想悬赏").isEmpty());
    }

    @Test
    public void detailsAnswerReplyAndLike() throws Exception {
        MainActivity main = askTab();
        View common = fragment(main, AskCommonFragment.class).getView();
        ListView rows = ((PullToRefreshListView) common.findViewById(R.id.plv_ask)).getRefreshableView();
        ((EditText) common.findViewById(R.id.et_ask_common_search)).setText("开机");
        click(common, R.id.tv_ask_common_search);
        waitFor(() -> count(rows) == 1);
        // The view count is read before the question is opened, so exactly one increase can be
        // checked.
        int browsed = problems(0, "开机").get(0).getBrowsing();
        // Logged out, the first tap asks for a login, so the same row is tapped again after
        // logging in.
        click(row(rows, 0), R.id.tv_ask_content);
        login(main, "o_ask_answer", "答题人");
        click(row(rows, 0), R.id.ll_ask_down);
        ActivityController<AskAnsDetailsActivity> controller = open(main, AskAnsDetailsActivity.class);
        AskAnsDetailsActivity details = controller.get();
        ListView answers = details.findViewById(R.id.mlv_ask_ans_details);
        waitFor(() -> count(answers) > 0);
        assertEquals("电脑开机很慢怎么办", text(details, R.id.tv_ask_ans_details_que));
        assertEquals(browsed + 1, problems(0, "开机").get(0).getBrowsing());
        // answer it
        click(details, R.id.rl_ask_ans_send);
        PublishCommentActivity publish = next(details, PublishCommentActivity.class);
        type(publish, R.id.et_publish_com, "清理一下开机启动项就快了");
        click(publish, R.id.tv_title_right);
        waitFor(publish::isFinishing);
        assertEquals("评论成功", toast());
        // Answers are reloaded on resume, so the new one appears only after pause and resume.
        controller.pause().resume();
        waitFor(() -> texts(answers, R.id.tv_ask_ans_details_content).contains("清理一下开机启动项就快了"));
        // reply to the first seeded answer
        int first = texts(answers, R.id.tv_ask_ans_details_content).indexOf("关掉不需要的开机启动项。");
        click(row(answers, first), R.id.tv_ask_ans_details_comment);
        DetailsCommentActivity reply = next(details, DetailsCommentActivity.class);
        type(reply, R.id.et_details_comment, "试过了，确实有用");
        click(reply, R.id.tv_title_right);
        waitFor(reply::isFinishing);
        controller.pause().resume();
        // count() is checked first so that row() is not asked for a row that is not loaded yet.
        waitFor(() -> count(answers) > first && texts(row(answers, first).findViewById(R.id.mlv_details_item), R.id.tv_details_reply_item_content)
                .contains("答题人回复阿明: 试过了，确实有用"));
        // like it
        View liked = row(answers, first);
        int likes = Integer.parseInt(((TextView) liked.findViewById(R.id.tv_ask_ans_details_item_praise)).getText().toString());
        click(liked, R.id.tv_ask_ans_details_item_praise);
        waitFor(() -> "点赞成功".equals(toast()));
        TextView praise = row(answers, first).findViewById(R.id.tv_ask_ans_details_item_praise);
        assertEquals(String.valueOf(likes + 1), praise.getText().toString());
        // Selected marks the praise as already given by this user.
        assertTrue(praise.isSelected());
    }

    @Test
    public void myQuestionsDetailsAndDelete() throws Exception {
        MainActivity main = askTab();
        click(main, R.id.iv_ask_msg);
        login(main, "o_ask_mine", "我的提问人");
        int id = ask(MyApplication.getMyUserInfo().getId(), "我的第一个问题", "");
        // Member 2 answers the question, so it has one answer to show.
        serverGet("XmyGg/Pro_Reply?miD=2&pid=" + id + "&content=" + enc("小红来回答"));
        ActivityController<MyQuestionActivity> controller = myQuestions(main);
        ListView list = controller.get().findViewById(R.id.lv_my_question);
        assertEquals(Collections.singletonList("我的第一个问题"), texts(list, R.id.tv_my_question_item_title));
        assertEquals("查看1个回答", texts(list, R.id.tv_my_qustion_item_answer).get(0));
        click(row(list, 0), R.id.tv_my_qustion_item_answer);
        MyQusDetailsActivity details = next(controller.get(), MyQusDetailsActivity.class);
        ListView answers = details.findViewById(R.id.lv_my_que_details);
        waitFor(() -> count(answers) == 1);
        assertEquals("我的第一个问题", text(details, R.id.tv_my_que_details_que));
        assertEquals("小红来回答", texts(answers, R.id.tv_my_question_details_item_content).get(0));
        click(details, R.id.tv_my_que_details_delete);
        click(dialog().findViewById(R.id.tv_my_que_delete), R.id.tv_my_que_delete);
        waitFor(details::isFinishing);
        assertTrue(problems(0, "我的第一个问题").isEmpty());
        // After deleting, the resumed list reloads and must come back empty.
        controller.pause().resume();
        waitFor(() -> count(list) == 0);
    }

    @Test
    public void myQuestionScreensWhenTheNetworkFails() throws Exception {
        MainActivity main = askTab();
        click(main, R.id.iv_ask_msg);
        login(main, "o_ask_offline", "断网提问人");
        int id = ask(MyApplication.getMyUserInfo().getId(), "断网时的问题", "");
        serverGet("XmyGg/Pro_Reply?miD=2&pid=" + id + "&content=" + enc("先回答一个"));
        MyQuestionActivity mine = myQuestions(main).get();
        ListView list = mine.findViewById(R.id.lv_my_question);
        tapRow(list, 0);
        ActivityController<AskAnsDetailsActivity> asked = open(mine, AskAnsDetailsActivity.class);
        ListView answers = asked.get().findViewById(R.id.mlv_ask_ans_details);
        waitFor(() -> count(answers) == 1);
        // Inside this block requests fail, as the failure toasts show. The details screen opened
        // inside it is returned so deletion can be tried afterwards.
        MyQusDetailsActivity details = offline(() -> {
            // a reload that fails shows no answer that the list no longer holds
            asked.pause().resume();
            waitFor(() -> "服务器连接失败，请重试".equals(toast()));
            shadowOf(Looper.getMainLooper()).idle();
            // A failed reload must not leave rows whose data the adapter has dropped.
            assertEquals(0, answers.getChildCount());
            // a search that fails keeps the questions
            type(mine, R.id.et_my_question_search, "断网");
            click(mine, R.id.my_question_tv_search);
            idle(500);
            assertEquals(1, count(list));
            click(row(list, 0), R.id.tv_my_qustion_item_answer);
            MyQusDetailsActivity opened = next(mine, MyQusDetailsActivity.class);
            idle(500);
            return opened;
        });
        // the details never loaded: deleting still works
        click(details, R.id.tv_my_que_details_delete);
        click(dialog().findViewById(R.id.tv_my_que_delete), R.id.tv_my_que_delete);
        waitFor(details::isFinishing);
        assertTrue(problems(0, "断网时的问题").isEmpty());
    }

    @Test
    public void askerAcceptsAnAnswerAndTheBountyMoves() throws Exception {
        // A bounty of 2 for one answer.
        int id = ask(1, "采纳哪一个回答", "&type=1&price=2&dsrs=1");
        serverGet("XmyGg/Pro_Reply?miD=2&pid=" + id + "&content=" + enc("小红的回答"));
        serverGet("XmyGg/Pro_Reply?miD=3&pid=" + id + "&content=" + enc("老王的回答"));
        double red = backend().balance(2);
        double wang = backend().balance(3);
        MainActivity main = askTab();
        click(main, R.id.iv_ask_msg);
        login(main, "o_standin_1", "阿明");
        MyQuestionActivity mine = myQuestions(main).get();
        ListView list = mine.findViewById(R.id.lv_my_question);
        click(row(list, texts(list, R.id.tv_my_question_item_title).indexOf("采纳哪一个回答")), R.id.tv_my_qustion_item_answer);
        MyQusDetailsActivity details = next(mine, MyQusDetailsActivity.class);
        ListView answers = details.findViewById(R.id.lv_my_que_details);
        waitFor(() -> count(answers) == 2);
        int redRow = texts(answers, R.id.tv_my_question_details_item_content).indexOf("小红的回答");
        click(row(answers, redRow), R.id.tv_my_question_details_item_to_sure);
        // The accept is confirmed first; the pay dialog opens after that.
        click(dialog().findViewById(R.id.videoDialog_btn), R.id.videoDialog_btn);
        waitFor(() -> dialog().findViewById(R.id.pay_edit) != null);
        typePassword(dialog(), "123456");
        click(dialog().findViewById(R.id.tv_pay_withdraw), R.id.tv_pay_withdraw);
        waitFor(() -> "打赏成功".equals(toast()));
        // The accepted answer's member receives the full 2.
        assertEquals(red + 2, backend().balance(2), 0.001);
        assertEquals(View.VISIBLE, row(answers, redRow).findViewById(R.id.tv_my_question_details_item_sure).getVisibility());
        // the bounty was for one answer: accepting another is refused
        click(row(answers, 1 - redRow), R.id.tv_my_question_details_item_to_sure);
        assertEquals("打赏元宝已用尽，不可采纳", toast());
        assertEquals(wang, backend().balance(3), 0.001);
    }

    @Test
    public void aSecondAcceptOnMyQuestionAsksForThePayPasswordAgain() throws Exception {
        bountyForTwo("我的问题采纳两个");
        double wang = backend().balance(3);
        ListView answers = myQuestionAnswers("我的问题采纳两个", 2);
        List<String> contents = texts(answers, R.id.tv_my_question_details_item_content);
        accept(row(answers, contents.indexOf("小红的方法")), R.id.tv_my_question_details_item_to_sure, "123456");
        waitFor(() -> "打赏成功".equals(toast()));
        // An empty password is sent, so a second accept must ask again rather than reuse the first
        // one.
        accept(row(answers, contents.indexOf("老王的方法")), R.id.tv_my_question_details_item_to_sure, "");
        waitFor(() -> "支付密码不正确".equals(toast()));
        assertEquals(wang, backend().balance(3), 0.001);
        // a refused check empties the entry, and confirming it again sends no password from before
        backend().failNext("MobileAccount/PwdIsOK", "支付密码不正确");
        typePassword(dialog(), "123456");
        int toasts = ShadowToast.shownToastCount();
        click(dialog().findViewById(R.id.tv_pay_withdraw), R.id.tv_pay_withdraw);
        // The refused check shows one toast.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        // Confirming again without typing must send an empty entry. The check fails once more and
        // no money moves.
        click(dialog().findViewById(R.id.tv_pay_withdraw), R.id.tv_pay_withdraw);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("支付密码不正确", toast());
        assertEquals(wang, backend().balance(3), 0.001);
    }

    @Test
    public void aSecondAcceptOnTheQuestionDetailsAsksForThePayPasswordAgain() throws Exception {
        bountyForTwo("详情里采纳两个");
        double wang = backend().balance(3);
        ListView answers = answersOnTheDetails("详情里采纳两个", 2);
        List<String> contents = texts(answers, R.id.tv_ask_ans_details_content);
        accept(row(answers, contents.indexOf("小红的方法")), R.id.tv_ask_ans_details_lv_item_praise, "123456");
        waitFor(() -> "打赏成功".equals(toast()));
        accept(row(answers, contents.indexOf("老王的方法")), R.id.tv_ask_ans_details_lv_item_praise, "");
        waitFor(() -> "支付密码不正确".equals(toast()));
        assertEquals(wang, backend().balance(3), 0.001);
    }

    @Test
    public void theAskerOfAFreeQuestionTipsAnAnswerWithAnAmountOfHisChoice() throws Exception {
        // Without type=1 the question is free, and the tip amount is typed in its own dialog.
        int id = ask(1, "详情里打赏回答", "");
        serverGet("XmyGg/Pro_Reply?miD=2&pid=" + id + "&content=" + enc("小红的方法"));
        double red = backend().balance(2);
        ListView answers = answersOnTheDetails("详情里打赏回答", 1);
        click(row(answers, 0), R.id.tv_ask_ans_details_lv_item_praise);
        ((EditText) dialog().findViewById(R.id.post_dialog_money)).setText("2");
        click(dialog().findViewById(R.id.post_dialog_btn), R.id.post_dialog_btn);
        waitFor(() -> dialog().findViewById(R.id.pay_edit) != null);
        typePassword(dialog(), "123456");
        click(dialog().findViewById(R.id.tv_pay_withdraw), R.id.tv_pay_withdraw);
        waitFor(() -> "打赏成功".equals(toast()));
        assertEquals(red + 2, backend().balance(2), 0.001);
    }

    @Test
    public void anAcceptWhoseRewardFailsOnTheServerSaysSo() throws Exception {
        int id = ask(1, "采纳时服务器出错", "&type=1&price=2&dsrs=1");
        serverGet("XmyGg/Pro_Reply?miD=2&pid=" + id + "&content=" + enc("小红的方法"));
        double red = backend().balance(2);
        ListView answers = myQuestionAnswers("采纳时服务器出错", 1);
        // Only the reward call fails. The password check before it still passes.
        backend().failRequests("XmyGg/Reward", true);
        try {
            accept(row(answers, 0), R.id.tv_my_question_details_item_to_sure, "123456");
            waitFor(() -> "服务器连接失败，请重试".equals(toast()));
        } finally {
            backend().failRequests("XmyGg/Reward", false);
        }
        // A failed reward leaves the answerer's balance unchanged.
        assertEquals(red, backend().balance(2), 0.001);
    }

    // ---- helpers ----

    /** A bounty question of member 1 for two answers, answered by members 2 (小红的方法) and 3 (老王的方法). */
    private static void bountyForTwo(String title) throws Exception {
        // A price of 2 for two answers (dsrs=2) leaves room for a second accept.
        int id = ask(1, title, "&type=1&price=2&dsrs=2");
        serverGet("XmyGg/Pro_Reply?miD=2&pid=" + id + "&content=" + enc("小红的方法"));
        serverGet("XmyGg/Pro_Reply?miD=3&pid=" + id + "&content=" + enc("老王的方法"));
    }

    /** The answers on the details of member 1's question, found by the Q&A tab's search and opened as 阿明 once the given number show. */
    private static ListView answersOnTheDetails(String title, int count) throws Exception {
        MainActivity main = askTab();
        View common = fragment(main, AskCommonFragment.class).getView();
        ListView rows = ((PullToRefreshListView) common.findViewById(R.id.plv_ask)).getRefreshableView();
        ((EditText) common.findViewById(R.id.et_ask_common_search)).setText(title);
        click(common, R.id.tv_ask_common_search);
        waitFor(() -> count(rows) == 1);
        // Logged out, the first tap asks for a login, and the second opens the details.
        click(row(rows, 0), R.id.ll_ask_down);
        login(main, "o_standin_1", "阿明");
        click(row(rows, 0), R.id.ll_ask_down);
        ListView answers = open(main, AskAnsDetailsActivity.class).get().findViewById(R.id.mlv_ask_ans_details);
        waitFor(() -> count(answers) == count);
        return answers;
    }

    /** The answers of member 1's question, opened from my questions as 阿明 once the given number show. */
    private static ListView myQuestionAnswers(String title, int count) throws Exception {
        MainActivity main = askTab();
        click(main, R.id.iv_ask_msg);
        login(main, "o_standin_1", "阿明");
        MyQuestionActivity mine = myQuestions(main).get();
        ListView list = mine.findViewById(R.id.lv_my_question);
        click(row(list, texts(list, R.id.tv_my_question_item_title).indexOf(title)), R.id.tv_my_qustion_item_answer);
        ListView answers = next(mine, MyQusDetailsActivity.class).findViewById(R.id.lv_my_que_details);
        waitFor(() -> count(answers) == count);
        return answers;
    }

    /** Taps the answer's accept button, confirms the bounty, and confirms the pay dialog with the password typed (none if empty). */
    private static void accept(View answer, int button, String password) throws InterruptedException {
        click(answer, button);
        click(dialog().findViewById(R.id.videoDialog_btn), R.id.videoDialog_btn);
        waitFor(() -> dialog().findViewById(R.id.pay_edit) != null);
        typePassword(dialog(), password);
        click(dialog().findViewById(R.id.tv_pay_withdraw), R.id.tv_pay_withdraw);
    }

    /** The ask form opened from the Q&A tab by a user who logs in on the way. */
    private static QueActivity questionForm(String openid, String name) throws Exception {
        MainActivity main = askTab();
        click(main, R.id.iv_ask);
        login(main, openid, name);
        click(main, R.id.iv_ask);
        return next(main, QueActivity.class);
    }

    /** My questions, from the personal centre that the Q&A tab opens for a logged-in user. */
    private static ActivityController<MyQuestionActivity> myQuestions(MainActivity main) throws InterruptedException {
        click(main, R.id.iv_ask_msg);
        MeActivity me = next(main, MeActivity.class);
        click(me, R.id.rl_me_question);
        ActivityController<MyQuestionActivity> controller = open(me, MyQuestionActivity.class);
        ListView list = controller.get().findViewById(R.id.lv_my_question);
        waitFor(() -> count(list) > 0);
        return controller;
    }

    /** A question sent straight to the server by a member (other parameters appended); its id. */
    private static int ask(int member, String title, String more) throws Exception {
        serverGet("MobilePostBar/SendProblem?classId=3&Content=x&mId=" + member + "&title=" + enc(title) + more);
        // type=1 among the extra parameters posts a bounty question, so the lookup searches that
        // list. get(0) takes the first match, so titles must not match another question's.
        return problems(more.contains("type=1") ? 1 : 0, title).get(0).getId();
    }

    /** The activity that the given one started last, created and resumed; its controller. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume with the started intent.
        return Robolectric.buildActivity(type, intent).setup();
    }


    /** Title, label 技术, question, and type 0 普通 or 1 悬赏. */
    private static void fill(QueActivity que, String title, String question, int type) throws InterruptedException {
        type(que, R.id.et_question_title, title);
        // The tap is repeated until a label dialog is showing, because an earlier tap may show
        // none.
        waitFor(() -> {
            click(que, R.id.rl_question_label);
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        // Row 1 is the label named in the comment above.
        tapRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1);
        type(que, R.id.et_que, question);
        click(que, R.id.rl_que_category);
        // The category rows are in type order, so the type is the row index.
        tapRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), type);
    }

    private static void bounty(QueActivity que, String money, String people) {
        assertEquals(View.VISIBLE, que.findViewById(R.id.ll_dashang).getVisibility());
        type(que, R.id.et_que_money, money);
        type(que, R.id.et_que_num, people);
        // The total is recomputed from the two entries only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The questions the server lists (type 0 free, 1 bounty) that match a search. */
    private static List<AskBean> problems(int type, String where) throws Exception {
        String json = serverGet("MobilePostBar/GetProblemList?type=" + type + "&page=1&rows=100&where=" + enc(where));
        return new Gson().fromJson(json, RootBean.class).getData().getProblemList();
    }

    /** MainActivity on the Q&A tab. */
    private static MainActivity askTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_ask);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        List<Fragment> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                // Tabs hold their pages as child fragments, and either list may contain null
                // entries.
                List<Fragment> pages = tab == null ? null : tab.getChildFragmentManager().getFragments();
                for (Fragment f : pages == null ? Collections.<Fragment>emptyList() : pages) {
                    // Only a fragment with a view can be searched for rows.
                    if (type.isInstance(f) && f.getView() != null) {
                        found.add(f);
                    }
                }
            }
            return !found.isEmpty();
        });
        return (T) found.get(0);
    }

    private static ListAdapter adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // The pull-to-refresh rows come from a header wrapper. Unwrapping counts data rows only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The number of data rows of a list (without the pull-to-refresh rows). */
    private static int count(ListView list) {
        return adapter(list) == null ? 0 : adapter(list).getCount();
    }

    /** A data row of a list, as the list shows it. */
    private static View row(ListView list, int position) {
        // Positions skip the header rows, so index 0 is the first data row.
        return AppTest.row(list, position + list.getHeaderViewsCount());
    }

    /** The text of one view in each data row of a list. */
    private static List<String> texts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // getView with a null convertView builds a fresh row, so rows off the screen are read
            // too.
            texts.add(((TextView) adapter(list).getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** A finger drag down at the top (or, scrolled to the end, up at the bottom) of a pull-to-refresh list. */
    private static void pull(PullToRefreshListView view, boolean up) {
        ListView list = view.getRefreshableView();
        // Pending layout and scrolling settle before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        scrollToEnd(list, up);
        float y = view.getHeight() / 2f;
        // 200 dp converted to pixels, downward for refresh or upward for more. With density 2 this
        // is ±400 px.
        float dy = (up ? -1 : 1) * 200 * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at mid-height, a half move, a full move, then up where the move ended.
        float[] ys = {y, y + dy / 2, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            // Events are 10 ms apart at x = 10.
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], 10, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the pay password into the pay dialog's entry. */
    private static void typePassword(Dialog dialog, String password) {
        ViewGroup entry = dialog.findViewById(R.id.pay_edit);
        ((EditText) entry.getChildAt(1)).setText(password);
    }

    private static String enc(String text) throws Exception {
        // Titles contain non-ASCII text, so they are encoded before going into the query string.
        return URLEncoder.encode(text, "UTF-8");
    }


    /** A small PNG file for the picture picker. */
    private static String picture() throws Exception {
        File file = File.createTempFile("ask", ".png");
        file.deleteOnExit();
        // A 4×4 RGB image is enough for the picker to accept the file.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }
}
