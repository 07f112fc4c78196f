/*
 * Tests the vault's hidden photos and videos, reached from the launcher's Private tab with
 * isLockStatus preset to 2 so no PIN is asked. Files are placed under .PhotoGallery1/image or
 * .PhotoGallery1/video on Host.SDCARD. The oldPath preference names where an unhidden file should
 * go back to. Each test clicks grid cells, buttons and dialog controls, then checks files on disk,
 * grid order through names(), started intents, toasts and the media store through rows(). vault()
 * and videoVault() open the tab, cell() finds a cell's thumbnail, and menu() works the first
 * cell's popup.
 */
package com.ralvovo.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralvovo.gallery.activity.ImageEditor;
import com.ralvovo.gallery.activity.VideoEditor;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.LoginPreferenceManager;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.quickpicture.photogallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vault's photos and videos. */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /**
     * Hidden photo folder, relative to Host.SDCARD.
     */
    private static final String PHOTOS = ".PhotoGallery1/image/";

    @Test
    public void hiddenPhotosListViewShareSortDelete() throws Exception {
        Host.setUp();
        // Two loose photos and a folder Trip holding two more; the grid lists the folder before
        // the loose photos.
        File a = Host.image(PHOTOS + "a.jpg");
        Host.image(PHOTOS + "b.jpg");
        Host.image(PHOTOS + "Trip/c.jpg");
        Host.image(PHOTOS + "Trip/d.jpg");
        // The sort preferences are saved before launch, so the first listing is by name,
        // ascending.
        LoginPreferenceManager.saveString(app(), "Nameofsorting", "Name");
        LoginPreferenceManager.saveString(app(), "Typeofsorting", "Asending");
        Activity main = vault();
        assertEquals(Arrays.asList("Trip", "a.jpg", "b.jpg"), names(main, R.id.grid_view_private_photo_album));
        // Cell 0 is the Trip folder. Tapping it opens ImageEditor on a photo inside Trip, with
        // arrayType "private".
        cell(main, R.id.grid_view_private_photo_album, 0).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageEditor.class.getName(), view.getComponent().getClassName());
        assertEquals("private", view.getStringExtra("arrayType"));
        assertEquals("Trip", new File(view.getStringExtra("imagePath")).getParentFile().getName());

        // A long click selects a.jpg and shows the action bar.
        cell(main, R.id.grid_view_private_photo_album, 1).performLongClick();
        main.findViewById(R.id.share_ic).performClick();
        // The share goes through a chooser, so the actual send intent is carried in EXTRA_INTENT,
        // with the selected photo's file Uri as its stream list.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Uri.fromFile(a)), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        main.findViewById(R.id.sortButton).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        // Choosing descending keeps the folder first and reverses the photos, giving b.jpg before
        // a.jpg.
        sort.findViewById(R.id.descending).performClick();
        sort.findViewById(R.id.btnSelectSort).performClick();
        assertEquals(Arrays.asList("Trip", "b.jpg", "a.jpg"), names(main, R.id.grid_view_private_photo_album));

        // a.jpg is still selected after the re-sort, so the confirmed delete removes that file and
        // its cell.
        main.findViewById(R.id.delete_ic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btndeleteimage).performClick();
        Host.idle();
        assertFalse(a.exists());
        assertEquals(Arrays.asList("Trip", "b.jpg"), names(main, R.id.grid_view_private_photo_album));
        // b selected and let go ends the selection.
        cell(main, R.id.grid_view_private_photo_album, 1).performLongClick();
        // The long click selects b.jpg and the tap deselects it; with nothing selected, the bottom
        // bar is hidden.
        cell(main, R.id.grid_view_private_photo_album, 1).performClick();
        assertFalse(main.findViewById(R.id.bottomControlLayout).isShown());
    }

    @Test
    public void hiddenFolderMenuDetailsRenameDelete() throws Exception {
        Host.setUp();
        Host.image(PHOTOS + "Trip/c.jpg");
        Host.image(PHOTOS + "Trip/d.jpg");
        Activity main = vault();
        // The details dialog counts the files in Trip: 2.
        menu(main, R.id.menu_details);
        assertEquals("2 Files.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtAlbumItem)).getText().toString());
        // The new name is applied to the folder on disk, and the grid shows the new name.
        menu(main, R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit1)).setText("Holiday");
        rename.findViewById(R.id.btnDoneRename).performClick();
        Host.idle();
        assertTrue(new File(Host.SDCARD, PHOTOS + "Holiday/c.jpg").exists());
        assertEquals(Arrays.asList("Holiday"), names(main, R.id.grid_view_private_photo_album));
        // Deleting the folder removes its files as well.
        menu(main, R.id.menu_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btndeleteimage).performClick();
        Host.idle();
        assertFalse(new File(Host.SDCARD, PHOTOS + "Holiday/c.jpg").exists());
    }

    @Test
    public void unhidePhotoBackToItsFolder() throws Exception {
        Host.setUp();
        // oldPath holds the path the photo came from; Pics is created first so the move back has a
        // folder to land in.
        File hidden = Host.image(PHOTOS + "x.jpg");
        File original = new File(Host.SDCARD, "Pics/x.jpg");
        original.getParentFile().mkdirs();
        new Preferenc(app()).putStringList("oldPath", new ArrayList<String>(Arrays.asList(original.getPath())));
        Activity main = vault();
        cell(main, R.id.grid_view_private_photo_album, 0).performLongClick();
        // The unhide action asks for confirmation, and btndeleteimage is the dialog's confirm
        // button.
        main.findViewById(R.id.btnImageUnloackButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btndeleteimage).performClick();
        Host.idle();
        assertFalse(hidden.exists());
        assertTrue(original.exists());
        // The restored photo gets exactly one row in the images table.
        assertEquals(1, rows(main, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, original));
    }

    @Test
    public void hiddenVideoPlaysAndUnhides() throws Exception {
        Host.setUp();
        // The hidden video and the folder it originally came from.
        File hidden = new File(Host.SDCARD, ".PhotoGallery1/video/v.mp4");
        File original = new File(Host.SDCARD, "Movies/v.mp4");
        original.getParentFile().mkdirs();
        Activity main = videoVault(hidden, original);
        // Tapping the cell starts VideoEditor, built here from that intent. Its counter reads 1 of
        // 1, and the VideoView plays the hidden file in place.
        cell(main, R.id.grid_view_private_video_album, 0).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        Activity player = Robolectric.buildActivity(VideoEditor.class, play).setup().get();
        assertEquals("1/1", ((TextView) player.findViewById(R.id.txtCurrentImageNo)).getText().toString());
        assertEquals(hidden.getPath(), shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoPath());

        // Unhiding moves the video back to Movies and indexes it in the video table.
        cell(main, R.id.grid_view_private_video_album, 0).performLongClick();
        main.findViewById(R.id.btnVideoUnloackButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btndeleteimage).performClick();
        Host.idle();
        assertTrue(original.exists());
        assertEquals(1, rows(main, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, original));
    }

    @Test
    public void unhideToAGoneFolderThenSelectAgain() throws Exception {
        Host.setUp();
        // Two hidden photos; sorted by name ascending, x is cell 0.
        Host.image(PHOTOS + "x.jpg");
        Host.image(PHOTOS + "y.jpg");
        LoginPreferenceManager.saveString(app(), "Nameofsorting", "Name");
        LoginPreferenceManager.saveString(app(), "Typeofsorting", "Asending");
        // x's oldPath points into a Gone folder that the test never creates.
        new Preferenc(app()).putStringList("oldPath", new ArrayList<String>(Arrays.asList(new File(Host.SDCARD, "Gone/x.jpg").getPath())));
        Activity main = vault();
        View bar = main.findViewById(R.id.bottomControlLayout);
        // A held finger selects x and no tap follows to take it back.
        Host.press(cell(main, R.id.grid_view_private_photo_album, 0));
        // The shown bar means the press left x selected.
        assertTrue(bar.isShown());
        main.findViewById(R.id.btnImageUnloackButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btndeleteimage).performClick();
        Host.idle();
        // Its folder is gone: x goes to the backup folder, not lost.
        assertTrue(new File(Host.SDCARD, "Gallery Backup/x.jpg").exists());
        // y selected and let go ends the selection; a tap then opens it.
        cell(main, R.id.grid_view_private_photo_album, 0).performLongClick();
        // After x is moved out, y is cell 0. A long click then a tap deselects it and hides the
        // bar.
        cell(main, R.id.grid_view_private_photo_album, 0).performClick();
        assertFalse(main.findViewById(R.id.bottomControlLayout).isShown());
        // With nothing selected, a tap opens the photo in ImageEditor.
        cell(main, R.id.grid_view_private_photo_album, 0).performClick();
        assertEquals(ImageEditor.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hiddenVideoThatCannotMoveStaysHidden() throws Exception {
        Host.setUp();
        File hidden = new File(Host.SDCARD, ".PhotoGallery1/video/v.mp4");
        // The original folder does not exist, so the video has nowhere to return to.
        File gone = new File(Host.SDCARD, "Gone/v.mp4");
        // A file where the backup folder would be.
        Files.write(new File(Host.SDCARD, "Gallery Backup").toPath(), new byte[0]);
        // With both the original folder and the backup folder unusable, the unhide fails. The
        // video stays hidden, no media row is made, and a toast reports it.
        Activity main = videoVault(hidden, gone);
        cell(main, R.id.grid_view_private_video_album, 0).performLongClick();
        main.findViewById(R.id.btnVideoUnloackButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btndeleteimage).performClick();
        Host.idle();
        assertTrue(hidden.exists());
        assertEquals(0, rows(main, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, gone));
        assertTrue(ShadowToast.showedToast("Some videos stay hidden"));
        // Selected and let go again, the selection ends.
        cell(main, R.id.grid_view_private_video_album, 0).performLongClick();
        // The long click selects and the tap deselects; with the selection over, the unhide button
        // is hidden.
        cell(main, R.id.grid_view_private_video_album, 0).performClick();
        assertFalse(main.findViewById(R.id.btnVideoUnloackButton).isShown());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher's Private tab, revealed and opened, with the vault unlocked. */
    private static Activity vault() throws Exception {
        // Status 2 is written before launch so the Private tab opens without asking for the PIN.
        new Preferenc(app()).putInt("isLockStatus", 2);
        Activity main = Host.launch();
        // The panel must be opened before its Private entry can be clicked.
        main.findViewById(R.id.btnOpenPanel).performClick();
        main.findViewById(R.id.action_private).performClick();
        Host.idle();
        return main;
    }

    /** The vault's Videos tab, holding the video hidden from original. */
    private static Activity videoVault(File hidden, File original) throws Exception {
        // Writes a 16-byte file of zeros as the hidden video and records its original path, before
        // the launcher starts.
        hidden.getParentFile().mkdirs();
        Files.write(hidden.toPath(), new byte[16]);
        new Preferenc(app()).putStringList("oldPath", new ArrayList<String>(Arrays.asList(original.getPath())));
        Activity main = vault();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        // Clicking the second tab opens the Videos grid.
        Host.idle();
        return main;
    }

    private static View cell(Activity main, int gridId, int position) {
        // getChildAt counts only laid-out children, so position must be among the cells on screen.
        // The thumbnail inside the cell takes the clicks.
        return ((ViewGroup) main.findViewById(gridId)).getChildAt(position).findViewById(R.id.hide_photo_row_image);
    }

    /** Picks itemId in the menu of the first cell's more button. */
    private static void menu(Activity main, int itemId) {
        ((ViewGroup) main.findViewById(R.id.grid_view_private_photo_album)).getChildAt(0).findViewById(R.id.btnMoreDetails).performClick();
        // performIdentifierAction runs the item's handler as if the user had chosen it.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
    }

    private static List<String> names(Activity main, int gridId) {
        // Reads the adapter's items rather than the views, so every item is listed, not just those
        // laid out.
        GridView grid = (GridView) main.findViewById(gridId);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((Image) grid.getItemAtPosition(i)).name);
        }
        return names;
    }

    private static int rows(Activity activity, Uri table, File file) {
        // Counts rows whose DATA column equals the file path exactly; 0 means the file is not
        // indexed.
        Cursor cursor = activity.getContentResolver().query(table, null, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
