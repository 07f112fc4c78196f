/*
 * Tests the Photos tab's album grid, its sort dialog, each album's popup menu, and new albums made
 * from the image and video pickers. Before each test, storage holds a and b in Trip and c in
 * Beach, with Trip dated earlier. The helpers read the grid as "name (count)" strings and query
 * the media store by folder, so the results can be compared with plain lists. pickTwo is a path
 * through the new-album flow: name the album, open the picker from the app's own intent, move
 * nothing, then move two picked items.
 */
package com.ralvovo.gallery;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvovo.gallery.activity.AllImageActivity;
import com.ralvovo.gallery.activity.AllVideoActivity;
import com.ralvovo.gallery.activity.InnerImageSelectActivity;
import com.ralvovo.gallery.activity.MainActivity;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.LoginPreferenceManager;
import com.ralvovo.quickpicture.photogallery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Photos tab's albums, their sort, their menu, and new albums. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumsTest {

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        Host.image("Trip/a.jpg");
        Host.image("Trip/b.jpg");
        Host.image("Beach/c.jpg");
        // Set after the images are written, since adding files to a directory updates its modified
        // time. Trip is dated earlier than Beach.
        new File(Host.SDCARD, "Trip").setLastModified(1000000000000L);
    }

    @Test
    public void photosTabShowsOpensAndSortsAlbums() throws Exception {
        Activity main = Host.launch();
        View privateTab = main.findViewById(R.id.action_private);
        // The private tab stays hidden until the side panel is opened.
        assertEquals(View.GONE, privateTab.getVisibility());
        main.findViewById(R.id.btnOpenPanel).performClick();
        assertEquals(View.VISIBLE, privateTab.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgHintImageview).getVisibility());
        // With no sort chosen, albums are listed by name, so Trip is cell 1.
        assertEquals(Arrays.asList("Beach (1)", "Trip (2)"), albums(main));

        ((ViewGroup) main.findViewById(R.id.grid_view_album_select)).getChildAt(1)
                .findViewById(R.id.image_view_album_image).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity album = Robolectric.buildActivity(InnerImageSelectActivity.class, intent).setup().get();
        Host.idle();
        // Opening Trip shows its two images.
        assertEquals(2, ((GridView) album.findViewById(R.id.grid_view_image_select)).getChildCount());

        main.findViewById(R.id.sortButton).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.lastmodified).performClick();
        sort.findViewById(R.id.btnSelectSort).performClick();
        // With Trip dated earlier, the last-modified sort is expected to put it first.
        assertEquals(Arrays.asList("Trip (2)", "Beach (1)"), albums(main));
        // The choice is saved under "Nameofsorting", so a later launch keeps it.
        assertEquals("Last modifyDate", LoginPreferenceManager.loadString(main, "Nameofsorting"));

        // On a second launch, the hint from the first launch is gone.
        assertEquals(View.GONE, Host.launch().findViewById(R.id.imgHintImageview).getVisibility());
    }

    @Test
    public void albumMenuShowsDetailsRenamesAndDeletes() throws Exception {
        Activity main = Host.launch();
        // The details dialog's size must equal the two files' byte lengths summed and formatted by
        // Formatter.formatFileSize.
        long size = new File(Host.SDCARD, "Trip/a.jpg").length() + new File(Host.SDCARD, "Trip/b.jpg").length();
        Dialog details = menu(main, 1, R.id.menu_details);
        assertEquals("2 Files.", ((TextView) details.findViewById(R.id.txtAlbumItem)).getText().toString());
        assertEquals(Formatter.formatFileSize(main, size), ((TextView) details.findViewById(R.id.txtAlbumSize)).getText().toString());

        // Cell 1 is Trip. It is renamed to Holiday, and then cell 0, Beach, is deleted.
        Dialog rename = menu(main, 1, R.id.menu_rename);
        ((EditText) rename.findViewById(R.id.edit1)).setText("Holiday");
        rename.findViewById(R.id.btnDoneRename).performClick();
        Host.idle();
        menu(main, 0, R.id.menu_delete).findViewById(R.id.btndeleteimage).performClick();
        Host.idle();
        // Only the renamed folder is left in storage, so Beach was removed from disk.
        assertEquals(Arrays.asList("Holiday"), Arrays.asList(Host.SDCARD.list()));
        // The media store rows now sit under Holiday with their file names unchanged.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), rows(main, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Holiday"));
        assertEquals(Arrays.asList("Holiday (2)"), albums(main));
    }

    @Test
    public void albumMenuLeavesWhatItShouldNotTouch() throws Exception {
        Host.image("Beach/clip.mp4");
        Activity main = Host.launch();
        // A blank name and the unchanged name leave the album as it was.
        for (String name : new String[]{"  ", "Trip"}) {
            Dialog rename = menu(main, 1, R.id.menu_rename);
            ((EditText) rename.findViewById(R.id.edit1)).setText(name);
            rename.findViewById(R.id.btnDoneRename).performClick();
            // The dialog is dismissed so that the next pass works on the dialog opened by its own
            // menu tap.
            rename.dismiss();
            Host.idle();
        }
        // Neither rename moved any media store row away from Trip.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), rows(main, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Trip"));
        // Deleting a photo album keeps the video beside its photo.
        menu(main, 0, R.id.menu_delete).findViewById(R.id.btndeleteimage).performClick();
        Host.idle();
        // Cell 0 is still Beach. Deleting it keeps clip.mp4's video row.
        assertEquals(Arrays.asList("Beach/clip.mp4"), Host.store(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void homeTimerStopsWithTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The controller is left stopped, as when the screen goes off.
        Robolectric.buildActivity(MainActivity.class, intent).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);
        // After a minute of looper time, nothing is left scheduled on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void newAlbumsTakePickedPhotosAndVideos() throws Exception {
        Host.image("Clips/v1.mp4");
        Host.image("Clips/v2.mp4");
        Activity main = Host.launch();
        main.findViewById(R.id.addAlbumButton).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        // With no name typed, Done starts no picker and the dialog stays showing.
        name.findViewById(R.id.btnDoneAlbum).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(name.isShowing());
        List<String> picked = pickTwo(main, name, "New", AllImageActivity.class);
        // Both picked photos now have media store rows under New.
        assertEquals(picked, rows(main, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "New"));
        assertTrue(albums(main).contains("New (2)"));

        // On the Videos tab, the same add button opens the video picker.
        main.findViewById(R.id.action_video).performClick();
        Host.idle();
        main.findViewById(R.id.addAlbumButton).performClick();
        picked = pickTwo(main, ShadowDialog.getLatestDialog(), "Films", AllVideoActivity.class);
        assertEquals(picked, rows(main, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Films"));
        // The two clips were all the videos, so after the move Films is the only video album.
        assertEquals(Arrays.asList("Films (2)"), albums(main));
    }

    // Each album cell as "name (count)".
    private static List<String> albums(Activity main) throws Exception {
        // Runs the looper first, so that the grid reflects the last change.
        Host.idle();
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.grid_view_album_select);
        List<String> albums = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // The size view's text already holds the count in parentheses, so a space is all that
            // is added.
            albums.add(((TextView) cell.findViewById(R.id.text_view_album_name)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.text_view_album_size)).getText());
        }
        return albums;
    }

    private static Dialog menu(Activity main, int album, int item) {
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.grid_view_album_select);
        // Opens the cell's popup menu, then runs the item through the menu that Robolectric
        // recorded.
        grid.getChildAt(album).findViewById(R.id.btnMoreDetails).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        // Rename, delete and details each open a dialog, so the latest dialog is that item's
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    // Names the album, opens the picker with the app's intent, taps move with nothing picked,
    // then picks the first two and moves them; returns their names.
    private static List<String> pickTwo(Activity main, Dialog name, String album, Class<? extends Activity> type) throws Exception {
        ((EditText) name.findViewById(R.id.edit1)).setText(album);
        name.findViewById(R.id.btnDoneAlbum).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The picker's class shows which tab the flow came from: images or videos.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(type, intent).setup().get();
        Host.idle();
        // Moving with nothing picked must only show the toast.
        picker.findViewById(R.id.btnMoveToAlbum).performClick();
        assertEquals("Select photo", ShadowToast.getTextOfLatestToast());
        GridView grid = (GridView) picker.findViewById(R.id.grid_view_image_select);
        List<String> picked = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            // Picks the first two cells by item click. Their names come from the adapter at the
            // same positions.
            grid.performItemClick(grid.getChildAt(i), i, i);
            picked.add(((Image) grid.getAdapter().getItem(i)).name);
        }
        picker.findViewById(R.id.btnMoveToAlbum).performClick();
        Host.idle();
        assertTrue(picker.isFinishing());
        // Sorted so the list matches rows, which orders by _display_name.
        Collections.sort(picked);
        return picked;
    }

    // The names of the media store's files in folder, in name order.
    private static List<String> rows(Activity activity, Uri uri, String folder) {
        // The LIKE pattern is the folder path followed by "/%", so files in subfolders of that
        // folder would match too.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_display_name"}, "_data LIKE ?",
                new String[]{new File(Host.SDCARD, folder) + "/%"}, "_display_name");
        List<String> rows = new ArrayList<String>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        cursor.close();
        return rows;
    }
}
