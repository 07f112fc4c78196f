/*
 * Tests a video album opened from the launcher's Videos section: hiding a video into the vault,
 * moving one to another album, and deleting an album while its photos stay. setUp writes three
 * small videos in Trip and Clips and checks the album grid lists both with their counts. It then
 * taps Trip and builds InnerVideoSelectActivity from the intent this starts. tearDown takes that
 * controller down. Results are checked through Host.store on the media store tables, files on disk
 * and the oldPath preference.
 */
package com.ralvovo.gallery;

import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ralvovo.gallery.activity.InnerVideoSelectActivity;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.quickpicture.photogallery.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoAlbumTest {

    /**
     * The launcher stays open so tests can reach its Private tab and album menus.
     */
    private Activity main;
    /**
     * Held so tearDown can take the album activity through pause, stop and destroy.
     */
    private ActivityController<InnerVideoSelectActivity> controller;
    private Activity album;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        video("Trip/sea.mp4");
        video("Trip/hill.mp4");
        video("Clips/cat.mp4");
        main = Host.launch();
        main.findViewById(R.id.action_video).performClick();
        Host.idle();
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.grid_view_album_select);
        // Each album shows its name, its count and a More label, with Clips ahead of Trip.
        assertEquals(Arrays.asList("Clips", "(1)", "More", "Trip", "(2)", "More"), Host.texts(grid));
        // Child 1 is Trip; tapping its image starts InnerVideoSelectActivity.
        grid.getChildAt(1).findViewById(R.id.image_view_album_image).performClick();
        controller = Robolectric.buildActivity(InnerVideoSelectActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        album = controller.get();
        Host.idle();
    }

    @After
    public void tearDown() {
        // The album activity was built by hand from an intent, so it is taken down here.
        controller.pause().stop().destroy();
    }

    @Test
    public void hiddenVideoLeavesAlbumForVault() throws Exception {
        // Cell 0 of Trip is hill.mp4; after it is hidden, only cat.mp4 and sea.mp4 stay in the
        // store.
        cell(0).performLongClick();
        album.findViewById(R.id.btnLockImage).performClick();
        Host.idle();
        assertEquals(Arrays.asList("Clips/cat.mp4", "Trip/sea.mp4"), Host.store(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        assertEquals(1, ((ViewGroup) album.findViewById(R.id.grid_view_image_select)).getChildCount());
        File hidden = new File(Host.SDCARD, ".PhotoGallery1/video/hill.mp4");
        assertTrue(hidden.exists());
        // Hiding records the original path in oldPath, for a later unhide.
        assertEquals(Arrays.asList(new File(Host.SDCARD, "Trip/hill.mp4").getPath()), new Preferenc(main).getStringList("oldPath"));

        // Status 2 unlocks the vault before the Private tab is opened.
        new Preferenc(main).putInt("isLockStatus", 2);
        main.findViewById(R.id.btnOpenPanel).performClick();
        main.findViewById(R.id.action_private).performClick();
        Host.idle();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        Host.idle();
        GridView vault = (GridView) main.findViewById(R.id.grid_view_private_video_album);
        assertEquals(1, vault.getChildCount());
        assertEquals(hidden.getPath(), ((Image) vault.getItemAtPosition(0)).path);
    }

    @Test
    public void moveVideoToAnotherAlbum() throws Exception {
        // Cell 1 of Trip is sea.mp4; moving it to Clips leaves hill.mp4 in Trip.
        cell(1).performLongClick();
        album.findViewById(R.id.move_ic).performClick();
        Host.pickAlbum("Clips");
        assertEquals(Arrays.asList("Clips/cat.mp4", "Clips/sea.mp4", "Trip/hill.mp4"), Host.store(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void deletedVideoAlbumKeepsItsPhotos() throws Exception {
        // A photo is added to Trip after setUp, to show that deleting the video album leaves
        // photos alone.
        Host.image("Trip/photo.jpg");
        ((ViewGroup) main.findViewById(R.id.grid_view_album_select)).getChildAt(1).findViewById(R.id.btnMoreDetails).performClick();
        // Chooses delete from Trip's popup, then btndeleteimage confirms it.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btndeleteimage).performClick();
        Host.idle();
        // Only the videos go, so the images table still holds the Trip photo.
        assertEquals(Arrays.asList("Clips/cat.mp4"), Host.store(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        assertEquals(Arrays.asList("Trip/photo.jpg"), Host.store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    private View cell(int position) {
        // The thumbnail inside the cell takes the clicks; position must be a laid-out child.
        return ((ViewGroup) album.findViewById(R.id.grid_view_image_select)).getChildAt(position)
                .findViewById(R.id.image_view_image_select);
    }

    /** A small file the media store indexes as a video; nothing here decodes it. */
    private static void video(String path) throws Exception {
        // Creates the parent folders, then writes 8 zero bytes at the path.
        File file = new File(Host.SDCARD, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[8]);
    }
}
