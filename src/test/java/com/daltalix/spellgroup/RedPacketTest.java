/*
 * Tests the red-packet and platform-coupon pop-ups, using data fetched through ApiWrapper and then
 * handed to the pop-ups. reply() subscribes to an rx Observable and waits until a reply or an
 * error lands in a one-slot array. result() also asserts that the code is SUCCESS and unwraps the
 * result. user() builds the user_id map from the app's user manager, so it reflects the last
 * login. homeFragment() finds the HomeFragment nested under the home tab's fragment.
 */
package com.daltalix.spellgroup;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.daltalix.spellgroup.adapter.RedPackeageAdapter;
import com.daltalix.spellgroup.api.ApiWrapper;
import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.model.CouponActModle;
import com.daltalix.spellgroup.reponse.BaseReponse;
import com.daltalix.spellgroup.reponse.HomeCoupon;
import com.daltalix.spellgroup.reponse.RedPacket;
import com.daltalix.spellgroup.ui.MainActivity;
import com.daltalix.spellgroup.ui.home.fragment.HomeFragment;
import com.daltalix.spellgroup.ui.my.LoginActivity;
import com.daltalix.spellgroup.widget.AllCounponDialog;
import com.daltalix.spellgroup.widget.RedEnvelopeCounponDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

import static com.daltalix.spellgroup.CheckoutTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The red-packet and platform-coupon pop-ups, fed with what the old api answers for the user. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    /**
     * Passed to GroupTest.paidOrder to make the paid order that unlocks the share red packet.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    /** No paid order yet: no share chance, the pop-up offers to order; after one, the share red packet. */
    @Test
    public void theRedPacketOffersAShareAfterAPaidOrderAndAnOrderBefore() throws Exception {
        String token = CheckoutTest.login("13900000001");
        // With no paid order yet, the packet says that no share chances are left.
        RedEnvelopeCounponDialogActivity none = packet();
        assertTrue(StartTest.texts(none.getWindow().getDecorView()).contains("分享机会已用完"));
        none.findViewById(R.id.tv_place_order).performClick();
        // The order button closes the pop-up.
        assertTrue(none.isFinishing());

        // Places and pays an order for goods 5 through GroupTest's helper, which takes its
        // remaining arguments as given.
        GroupTest.paidOrder(server, token, "5", "501", 1, "0", "");
        // A new packet is fetched after the order, so the pop-up shows the server's new answer
        // rather than the earlier one.
        RedEnvelopeCounponDialogActivity share = packet();
        // The share packet holds 8 and leaves one share.
        assertEquals("8", text(share, R.id.tv_money));
        assertEquals("剩余1次分享机会", text(share, R.id.tv_chance_num));
        // The share button offers the share panel; the share stand-in reports failure.
        GoodsDetailTest.tap(share.findViewById(R.id.tv_share));
        View panel = GoodsDetailTest.popup();
        assertEquals("[微信好友, 朋友圈, QQ]", StartTest.texts(panel).toString());
        GoodsDetailTest.click(panel, "微信好友");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.iv_cancle).performClick();
        // The close icon finishes the pop-up.
        assertTrue(share.isFinishing());
    }

    /** The platform coupon is given once; claiming it on the home pop-up shows it with the user's name. */
    @Test
    public void thePlatformCouponPopUpShowsTheCouponGivenToTheUser() throws Exception {
        CheckoutTest.login("13900000001");
        // The first send returns the coupon.
        HomeCoupon coupon = result(new ApiWrapper().sendPlatformCoupon(user()));
        // A second send for the same user is read with reply(), not result(), because its code is
        // not SUCCESS; only its message is checked.
        BaseReponse<HomeCoupon> again = reply(new ApiWrapper().sendPlatformCoupon(user()));
        assertEquals("您已领取过该优惠券", again.getMsg());

        // The offer dialog is built on the home fragment of a started main screen, with the coupon
        // the server returned.
        AllCounponDialog offer = new AllCounponDialog(homeFragment(StartTest.start()), coupon);
        offer.show();
        offer.findViewById(R.id.tv_put_coupon).performClick();
        // Claiming closes the offer and opens a second dialog.
        assertFalse(offer.isShowing());
        Dialog shown = ShadowDialog.getLatestDialog();
        // assertNotSame shows that the latest dialog is the new one, not the offer that was just
        // closed.
        assertNotSame(offer, shown);
        assertEquals("10", ((android.widget.TextView) shown.findViewById(R.id.tv_coupon_money)).getText().toString());
        assertEquals("用户：用户0001", ((android.widget.TextView) shown.findViewById(R.id.tv_username)).getText().toString());
        // Only the year's leading 20 after the label is checked, because the end date depends on
        // the server's clock.
        assertTrue(((android.widget.TextView) shown.findViewById(R.id.tv_end_day)).getText().toString().startsWith("有效期至：20"));
        shown.findViewById(R.id.tv_put_coupon).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void signedOutTheOfferOpensTheLoginAndStays() throws Exception {
        CheckoutTest.login("13900000001");
        HomeCoupon coupon = result(new ApiWrapper().sendPlatformCoupon(user()));
        MainActivity main = StartTest.start();
        // Clearing the stored token after start signs the app out, while the coupon was fetched
        // earlier, when signed in.
        com.daltalix.spellgroup.util.SPUtils.put(main, "token", "");
        AllCounponDialog offer = new AllCounponDialog(homeFragment(main), coupon);
        offer.show();
        offer.findViewById(R.id.tv_put_coupon).performClick();
        // Signed out, claiming leaves the offer showing and starts the login screen instead.
        assertTrue(offer.isShowing());
        HomeTest.started(main, LoginActivity.class);
    }

    /** The mixed list: the platform's coupon and a store's, each with its amount, condition and days left. */
    @Test
    public void theMixedCouponListShowsPlatformAndStoreCoupons() throws Exception {
        String token = CheckoutTest.login("13900000001");
        result(new ApiWrapper().sendPlatformCoupon(user()));
        // Adds a store coupon (coupon_id 3) with a direct post, next to the platform coupon sent
        // just before.
        CheckoutTest.post("user/hanldeUserCoupon", "token", token, "coupon_id", "3");
        List<CouponActModle.ListBean> list = result(new ApiWrapper().getCouponListBlend(user())).getList();
        // The adapter is fed the blended list directly, with no screen around it.
        RedPackeageAdapter adapter = new RedPackeageAdapter(RuntimeEnvironment.getApplication(), list);
        // The blended list holds both coupons: the platform's at position 0 and the store's at
        // position 1.
        assertEquals(2, adapter.getCount());
        // Each row is inflated into a throwaway FrameLayout parent.
        List<String> platform = StartTest.texts(adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication())));
        List<String> store = StartTest.texts(adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication())));
        assertTrue(platform.toString(), platform.containsAll(Arrays.asList("全场通用券—平台", "满59可用", "10")));
        assertTrue(store.toString(), store.containsAll(Arrays.asList("商家优惠券—商家", "满50可用", "6")));
        // Fifteen days from the server's clock, counted in whole days from the adapter's.
        assertTrue(store.toString(), store.contains("剩余15天") || store.contains("剩余14天"));
    }

    static RedEnvelopeCounponDialogActivity packet() {
        // Fetches the current red packet and opens its activity with the packet as the data extra.
        RedPacket packet = result(new ApiWrapper().appRedPacket(user()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopeCounponDialogActivity.class).putExtra("data", packet);
        return Robolectric.buildActivity(RedEnvelopeCounponDialogActivity.class, intent).setup().get();
    }

    /** The signed-in user, as the old api names them. */
    static java.util.Map<String, String> user() {
        // Read from the app's user manager, so it is the user of the most recent login.
        String id = ((MyApplication) RuntimeEnvironment.getApplication()).getMyUserManager().getUser().getUser_id();
        // A mutable HashMap copy of the one-entry map, since singletonMap itself rejects changes.
        return new java.util.HashMap<>(Collections.singletonMap("user_id", id));
    }

    static <T> BaseReponse<T> reply(Observable<BaseReponse<T>> call) {
        // A one-slot array lets both lambdas store their value. Whichever fires first, the reply
        // or the error, ends the wait.
        Object[] box = new Object[1];
        call.subscribe(r -> box[0] = r, e -> box[0] = e);
        TestBackend.waitUntil("reply", () -> box[0] != null);
        // On an error the slot holds a Throwable, and this cast throws ClassCastException, which
        // fails the test.
        @SuppressWarnings("unchecked") BaseReponse<T> r = (BaseReponse<T>) box[0];
        return r;
    }

    static <T> T result(Observable<BaseReponse<T>> call) {
        BaseReponse<T> r = reply(call);
        // The server's message is the assertion's label, so a refusal shows the server's own text.
        assertEquals(r.getMsg(), BaseReponse.SUCCESS, r.getCode());
        return r.getResult();
    }

    static HomeFragment homeFragment(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeMainFragment");
        // The home tab is a container; HomeFragment is one of its child fragments and is found by
        // type.
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no home fragment");
    }
}
