/*
 * Robolectric tests drive the review flow end to end against the test backend and check what later
 * screens show. received() buys an order, marks it paid and shipped, and confirms receipt, so the
 * order awaits a review. write() opens the review screen with the extras the order screens pass,
 * and pickPhoto() answers the photo picker. Each test first runs OrderTest.buyer(), and the
 * helpers read its state through OrderTest.token and OrderTest.server. Posting and list loading
 * finish after the click returns, so results are awaited with TestBackend.waitUntil rather than
 * asserted at once.
 */
package com.daltalix.spellgroup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.daltalix.spellgroup.api2.Api;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.goods.GoodsEvaluateListActivity;
import com.daltalix.spellgroup.ui.my.order.EvaluateCommitActivity;
import com.daltalix.spellgroup.ui.my.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.daltalix.spellgroup.OrderTest.click;
import static com.daltalix.spellgroup.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so received() and OrderTest.status() work on the state that
        // OrderTest.buyer() sets up.
        OrderTest.buyer();
    }

    @Test
    public void reviewWithPhotoFromOrderDetailShowsInTheGoodsList() throws Exception {
        // The spec label asserted on the list row at the end comes from this goods id and spec
        // key, so changing either changes that expected text.
        String sn = received("1", "101_111");
        OrderDetailActivity detail = OrderTest.detail(sn, "待评价").get();
        // The evaluate button of an order awaiting review starts the review screen. Its started
        // intent is reused, so the screen gets exactly the extras that the detail screen sets.
        click(detail.findViewById(R.id.tv_evaluate));
        EvaluateCommitActivity write = Robolectric.buildActivity(EvaluateCommitActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("纯棉印花T恤女", text(write, R.id.tv_goods_name));
        // Taps the third star of the first rating bar. The label beside it follows the chosen star
        // count.
        click(write.findViewById(R.id.star_evaluate_1).findViewById(R.id.iv_3));
        assertEquals("一般", text(write, R.id.tv_evaluate_1));
        ((EditText) write.findViewById(R.id.et_evaluate)).setText("面料柔软，洗后不变形，推荐");
        // A photo is attached before submitting, so the posted review carries one image and the
        // list row's grid later shows one cell.
        pickPhoto(write);
        click(write.findViewById(R.id.tv_right));
        // The post is asynchronous. A started activity appearing signals that it finished, and it
        // is only peeked so that it can still be taken and built below.
        TestBackend.waitUntil("posted", () -> shadowOf(write).peekNextStartedActivity() != null);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        GoodsEvaluateListActivity list = Robolectric.buildActivity(GoodsEvaluateListActivity.class,
                shadowOf(write).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_prom);
        // Rows load after the screen is built, so the test waits for the single review row.
        TestBackend.waitUntil("review row", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertTrue(StartTest.texts(row).containsAll(Arrays.asList("用户0001", "面料柔软，洗后不变形，推荐", "颜色:白色 尺码:S")));
        assertEquals(1, ((GridView) row.findViewById(R.id.gridview)).getAdapter().getCount());
        // Posting the review moves the order out of the awaiting-review status used above.
        assertEquals("已完成", OrderTest.status(sn));
    }

    @Test
    public void shortTextIsRefusedAndNothingIsSent() throws Exception {
        String sn = received("2", "201");
        // Type "1" is a first review. The follow-up in the third test uses type "2" on the same
        // screen.
        EvaluateCommitActivity write = write(sn, "1", "2");
        ((EditText) write.findViewById(R.id.et_evaluate)).setText("很好");
        click(write.findViewById(R.id.tv_right));
        // Non-empty text under ten characters is refused with a toast before anything is posted.
        // The screen stays open and the order keeps its status.
        assertEquals("评论需不少于10个字!", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        assertEquals("待评价", OrderTest.status(sn));
    }

    @Test
    public void appendOnceHiddenNamesAndHeadlineOfLatestReviews() throws Exception {
        // Two orders for the same goods 1 with different specs, so both reviews land on one goods
        // page and the counts below reach two.
        String first = received("1", "101_111"), second = received("1", "102_113");
        EvaluateCommitActivity write = write(first, "1", "1");
        click(write.findViewById(R.id.tv_right));
        // A first review with empty text is accepted and closes the screen, unlike the short text
        // refused in the other test.
        TestBackend.waitUntil("posted without text", write::isFinishing);
        write = write(second, "1", "1");
        // cb_edit hides the reviewer's name, which the goods page and list then show masked.
        click(write.findViewById(R.id.cb_edit));
        ((EditText) write.findViewById(R.id.et_evaluate)).setText("颜色正，尺码偏大一号");
        click(write.findViewById(R.id.tv_right));
        TestBackend.waitUntil("posted hidden", write::isFinishing);

        EvaluateCommitActivity append = write(first, "2", "1");
        // A follow-up on the first order has no star ratings, so the whole star block is gone.
        assertEquals(View.GONE, append.findViewById(R.id.ll_evaluate_star).getVisibility());
        ((EditText) append.findViewById(R.id.et_evaluate)).setText("穿了一个月，依然很好看");
        click(append.findViewById(R.id.tv_right));
        TestBackend.waitUntil("appended", append::isFinishing);
        EvaluateCommitActivity again = write(first, "2", "1");
        ((EditText) again.findViewById(R.id.et_evaluate)).setText("再追加一次评价的内容");
        click(again.findViewById(R.id.tv_right));
        // The backend refuses a second follow-up on the same order and the screen stays open. For
        // that reason the test waits on the toast, not on finishing.
        TestBackend.waitUntil("refused", () -> "该订单已追加过评价".equals(ShadowToast.getTextOfLatestToast()));

        // The goods page counts the reviews, shows the newest with the tags and leads to the list.
        GoodsDetailNewActivity goods = GoodsDetailTest.open("1");
        // The count is two, not three: the follow-up attaches to the first review and is not
        // counted as a review of its own.
        assertEquals("商品评价（2）", text(goods, R.id.tv_evaluate_num));
        // The headline review is the newest one, the hidden-name review from the second order.
        assertEquals("用***", text(goods, R.id.tv_evaluate_name));
        assertEquals("颜色正，尺码偏大一号", text(goods, R.id.tv_evaluate_content));
        // The tags count two reviews and one follow-up.
        assertEquals(Arrays.asList("好评(2)", "追评(1)"), StartTest.texts(goods.findViewById(R.id.myviewgroup)));
        click(goods.findViewById(R.id.ll_evaluate));
        GoodsEvaluateListActivity list = Robolectric.buildActivity(GoodsEvaluateListActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_prom);
        TestBackend.waitUntil("two rows", () -> rows.getChildCount() == 2);
        // Rows come newest first, so the hidden-name review is row 0 and the first review is row
        // 1.
        assertTrue(StartTest.texts(rows.getChildAt(0)).containsAll(Arrays.asList("用***", "颜色正，尺码偏大一号")));
        RecyclerView follow = (RecyclerView) rows.getChildAt(1).findViewById(R.id.receclerView);
        // Follow-ups load into their review row's own RecyclerView, which fills after the row
        // itself.
        TestBackend.waitUntil("follow-up", () -> follow.getChildCount() == 1);
        assertTrue(StartTest.texts(follow.getChildAt(0)).contains("穿了一个月，依然很好看"));
        // The headline banner appears once loaded, while the plain title stays gone.
        TestBackend.waitUntil("headline", () -> list.findViewById(R.id.jd_bander).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.tv_title).getVisibility());
    }

    /** An order of the buyer that was paid, shipped and received: it awaits a review. */
    static String received(String goodsId, String specKey) throws Exception {
        String sn = OrderTest.buy(goodsId, specKey);
        // Paid and shipped are set directly on the shop, in the order the statuses follow, before
        // the buyer confirms.
        OrderTest.server.getShop().markPaid(sn);
        OrderTest.server.getShop().markShipped(sn);
        // Confirming receipt through the API with the buyer's token is the step that makes the
        // order await a review.
        CheckoutTest.post("user/confirmGoods", "token", OrderTest.token, "order_sn", sn);
        return sn;
    }

    /** The review screen with the extras the order screens give it. */
    static EvaluateCommitActivity write(String sn, String type, String goodsId) {
        // type picks a first review or a follow-up. img points at the goods picture under
        // Api.BASE_URL, and name is left empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateCommitActivity.class).putExtra("type", type)
                .putExtra("order_sn", sn).putExtra("img", Api.BASE_URL + "img/goods" + goodsId + ".png").putExtra("name", "")
                .putExtra("goods_id", goodsId);
        return Robolectric.buildActivity(EvaluateCommitActivity.class, intent).setup().get();
    }

    /** Taps the plus cell and answers the photo picker with one picture. */
    static void pickPhoto(EvaluateCommitActivity write) throws Exception {
        // Both permissions are granted first, so tapping the plus cell opens the picker rather
        // than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView photos = (RecyclerView) write.findViewById(R.id.snpl_moment_add_photos);
        // With no photos yet, the only cell and so the first one is the plus cell.
        click(photos.getChildAt(0));
        Intent picker = shadowOf(write).getNextStartedActivity();
        File file = File.createTempFile("photo", ".png");
        // The picture is downloaded from the test backend into a temp file, so the picker result
        // names a real file on disk.
        try (InputStream in = new URL(Api.BASE_URL + "img/photo.png").openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        List<String> picked = new ArrayList<>(Arrays.asList(file.getPath()));
        // Answers the pending picker request as RESULT_OK with the chosen paths under
        // EXTRA_SELECTED_IMAGES.
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", new ArrayList<>(picked)));
        // The layout now holds exactly the one picked photo.
        assertEquals(1, ((cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) photos).getItemCount());
    }
}
