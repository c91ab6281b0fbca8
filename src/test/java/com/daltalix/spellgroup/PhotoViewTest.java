/*
 * Tests that the goods detail screen's images open the full-screen photo viewer with the right
 * list and starting page, and that the viewer's one-based index label follows paging. The viewer
 * is built from the very intent the detail screen fired, so each test checks the hand-over between
 * the two screens. One path starts from a banner image; the other starts from the picture in the
 * spec pop-up.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.model.base.BanderModel;
import com.daltalix.spellgroup.ui.common.GoodsDetailNewActivity;
import com.daltalix.spellgroup.ui.common.PhotoViewViewPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {
    /**
     * Used to build the expected image URL from the backend's origin.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.restart();
    }

    @Test
    public void tappedBannerImageOpensTheViewerAtItAndPagesThroughTheRest() {
        GoodsDetailNewActivity a = GoodsDetailTest.open("1");
        BGABanner banner = (BGABanner) a.findViewById(R.id.banner_main_default);
        // Moves the banner to its second image and lets the move settle before tapping, so the tap
        // lands on item 1.
        banner.setCurrentItem(1);
        TestBackend.idle();
        banner.getItemView(1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoViewViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        // Extras come back as Serializable, so the cast to a typed list is unchecked.
        @SuppressWarnings("unchecked") List<BanderModel> images = (List<BanderModel>) intent.getSerializableExtra("img");
        // The viewer gets all three images, not only the tapped one: index 2 is the third image,
        // goods1_2.png, under the backend's origin.
        assertEquals(server.getOrigin() + "/img/goods1_2.png", images.get(2).getImage_url());

        PhotoViewViewPagerActivity viewer = Robolectric.buildActivity(PhotoViewViewPagerActivity.class, intent).setup().get();
        // Item 1 of 3 is shown one-based, as 2/3.
        assertEquals("2/3", GoodsDetailTest.text(viewer, R.id.tv_index));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        // The pager starts at the tapped image's position, not at the first image.
        assertEquals(1, pager.getCurrentItem());
        // Paging to the last image updates the label to 3/3 with no idle needed.
        pager.setCurrentItem(2);
        assertEquals("3/3", GoodsDetailTest.text(viewer, R.id.tv_index));
    }

    @Test
    public void specPictureOpensTheViewerOnThatOneImage() throws Exception {
        // Signed in first; the banner test above runs signed out.
        CheckoutTest.login("13900000001");
        GoodsDetailNewActivity a = GoodsDetailTest.open("1");
        GoodsDetailTest.tap(a.findViewById(R.id.ll_to_bug_one));
        GoodsDetailTest.popup().findViewById(R.id.iv_goods_picture).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        PhotoViewViewPagerActivity viewer = Robolectric.buildActivity(PhotoViewViewPagerActivity.class, intent).setup().get();
        // The spec picture is passed alone, so the viewer opens on it as 1/1.
        assertEquals("1/1", GoodsDetailTest.text(viewer, R.id.tv_index));
    }
}
