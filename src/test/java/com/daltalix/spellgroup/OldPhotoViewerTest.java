/*
 * Builds each older image viewer with an image URL from the test backend, waits until its
 * ImageView holds a drawable, then closes it and checks that the activity is finishing.
 */
package com.daltalix.spellgroup;

import android.content.Intent;
import android.widget.ImageView;

import com.daltalix.spellgroup.backend.BackendServer;
import com.daltalix.spellgroup.ui.common.PhotoActivity;
import com.daltalix.spellgroup.ui.common.PhotoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older image viewers show the picture they are handed. */
@RunWith(RobolectricTestRunner.class)
public class OldPhotoViewerTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Restarted so getOrigin() points at a live server serving the images.
        server = TestBackend.restart();
    }

    @Test
    public void photoShowsThePictureAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra(PhotoActivity.ECTRA_PHOTO_URL, server.getOrigin() + "/img/goods1_0.png");
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ImageView image = (ImageView) photo.findViewById(R.id.iamge_iv);
        // The picture loads asynchronously, so the check polls for a drawable instead of reading
        // it once.
        TestBackend.waitUntil("picture", () -> image.getDrawable() != null);
        photo.onBackPressed();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void photoViewShowsThePictureUnderItsTitleAndTheBackArrowCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("url", server.getOrigin() + "/img/goods5_d1.png");
        PhotoViewActivity view = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        assertEquals("查看大图", CheckoutTest.text(view, R.id.tv_title));
        ImageView image = (ImageView) view.findViewById(R.id.photoView);
        TestBackend.waitUntil("picture", () -> image.getDrawable() != null);
        // The title bar's left arrow must close the viewer, as the back key does for the other
        // one.
        view.findViewById(R.id.iv_left).performClick();
        assertTrue(view.isFinishing());
    }
}
