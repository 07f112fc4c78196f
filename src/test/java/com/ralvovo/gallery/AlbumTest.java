/*
 * Drives the album screen, InnerImageSelectActivity, through Robolectric much as a user would.
 * Before each test, Host.setUp gives the device a fresh state: tom, felix and garfield in Cats and
 * rex in Dogs. The setup then taps the first album on the launcher and opens the activity that the
 * tap starts. The tests work the grid through its cells, dialogs and menu. They check the result
 * in three places: the grid as read by names and selected, the files under Host.SDCARD, and the
 * media store rows from Host.store. The controller and album fields hold the album opened last, so
 * open must run before cell, names or selected.
 */
package com.ralvovo.gallery;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SearchView;

import com.ralvovo.gallery.activity.AllImageActivity;
import com.ralvovo.gallery.activity.ImageEditor;
import com.ralvovo.gallery.activity.InnerImageSelectActivity;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.quickpicture.photogallery.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * Set only by open. tearDown destroys whatever it holds, so a test that opens a second album
     * must tear down the first one itself.
     */
    private ActivityController<InnerImageSelectActivity> controller;
    /**
     * The activity of controller, used by every helper to find the grid and the action buttons.
     */
    private Activity album;

    @Before
    public void setUp() throws Exception {
        // Wipes storage, grants the storage permissions and starts a new media store, so no file
        // or row carries over from an earlier test.
        Host.setUp();
        Host.image("Cats/tom.jpg");
        Host.image("Cats/felix.jpg");
        Host.image("Cats/garfield.jpg");
        Host.image("Dogs/rex.jpg");
        // The launcher lists albums from the four images just written, so they must exist before
        // this line.
        Activity main = Host.launch();
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.grid_view_album_select);
        // The tests expect this first album cell to be Cats: every later assertion lists felix,
        // garfield and tom.
        grid.getChildAt(0).findViewById(R.id.image_view_album_image).performClick();
        // Builds the album from the exact intent the launcher started, so it gets whatever extras
        // the app itself passes.
        open(shadowOf(main).getNextStartedActivity());
    }

    /** The user leaves the album: its shared list and selection go. */
    @After
    public void tearDown() {
        // Pause, stop and destroy run in lifecycle order on the controller from the last open.
        controller.pause().stop().destroy();
    }

    @Test
    public void albumSearchSortSelectAll() throws Exception {
        // Before any sort is chosen, the grid is expected in ascending name order.
        assertEquals(Arrays.asList("felix.jpg", "garfield.jpg", "tom.jpg"), names());

        // The search item comes from the options menu that Robolectric holds for the activity. It
        // has to be expanded before its SearchView takes a query.
        MenuItem search = shadowOf(album).getOptionsMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("FEL", true);
        // The filter result is only checked after the looper has run, because the grid refreshes
        // asynchronously.
        Host.idle();
        // "FEL" matches felix.jpg although the case differs, so the filter is expected to ignore
        // case.
        assertEquals(Arrays.asList("felix.jpg"), names());
        search.collapseActionView();
        Host.idle();
        // Collapsing the search view brings back all three images.
        assertEquals(3, names().size());

        // The sort dialog offers a direction and a confirm button. The descending choice only
        // takes effect on btnSelectSort.
        album.findViewById(R.id.btnSortImage).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.descending).performClick();
        sort.findViewById(R.id.btnSelectSort).performClick();
        Host.idle();
        // Descending by name: tom, then garfield, then felix.
        assertEquals(Arrays.asList("tom.jpg", "garfield.jpg", "felix.jpg"), names());

        album.findViewById(R.id.btnSelectAll).performClick();
        Host.idle();
        // Select-all shows the selection bar, linearLayout6.
        assertEquals(View.VISIBLE, album.findViewById(R.id.linearLayout6).getVisibility());
        // selected counts the cells whose view_alpha overlay is shown. All three must be marked.
        assertEquals(3, selected());
    }

    @Test
    public void deleteAndRename() throws Exception {
        // A held finger selects tom, and no tap follows to take it back.
        Host.press(cell("tom.jpg"));
        // The delete icon only opens a confirmation dialog. The file goes when btndeleteimage is
        // tapped.
        album.findViewById(R.id.delete_ic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btndeleteimage).performClick();
        Host.idle();
        // The file must be gone from storage as well as from the grid.
        assertFalse(new File(Host.SDCARD, "Cats/tom.jpg").exists());
        assertEquals(Arrays.asList("felix.jpg", "garfield.jpg"), names());

        // Once tom is deleted, a long click on felix makes felix the one image for rename to act
        // on.
        cell("felix.jpg").performLongClick();
        album.findViewById(R.id.rename_ic).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit1)).setText("kitty.jpg");
        // Done takes the typed name as the full file name, extension included.
        rename.findViewById(R.id.btnDoneRename).performClick();
        Host.idle();
        assertFalse(new File(Host.SDCARD, "Cats/felix.jpg").exists());
        assertEquals(Arrays.asList("garfield.jpg", "kitty.jpg"), names());
        // Host.store lists paths sorted by _data. The media store row for felix must now read
        // kitty, and Dogs is untouched.
        assertEquals(Arrays.asList("Cats/garfield.jpg", "Cats/kitty.jpg", "Dogs/rex.jpg"), Host.store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void copyAndMoveToAnotherAlbum() throws Exception {
        // Kept before the first album finishes, so the same album can be opened again later.
        Intent intent = album.getIntent();
        cell("tom.jpg").performLongClick();
        album.findViewById(R.id.copy_ic).performClick();
        // Host.pickAlbum taps the Dogs cell in the album dialog. Copying is expected to close the
        // album screen.
        Host.pickAlbum("Dogs");
        assertTrue(album.isFinishing());
        // Destroys the finished album now. The open call below replaces controller, and @After
        // would otherwise destroy only the second album.
        tearDown();

        open(intent);
        cell("felix.jpg").performLongClick();
        album.findViewById(R.id.move_ic).performClick();
        Host.pickAlbum("Dogs");
        // The copy left tom in Cats and added it to Dogs. The move took felix out of Cats.
        assertEquals(Arrays.asList("Cats/garfield.jpg", "Cats/tom.jpg", "Dogs/felix.jpg", "Dogs/rex.jpg", "Dogs/tom.jpg"),
                Host.store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void shareAndHide() throws Exception {
        // A long click starts selection with tom, and a plain tap then adds felix.
        cell("tom.jpg").performLongClick();
        cell("felix.jpg").performClick();
        album.findViewById(R.id.share_ic).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        // Sharing starts a chooser, and the real send intent is carried inside it as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The file URIs follow grid order, felix before tom, not the order in which they were
        // selected.
        assertEquals(Arrays.asList(Uri.fromFile(new File(Host.SDCARD, "Cats/felix.jpg")),
                Uri.fromFile(new File(Host.SDCARD, "Cats/tom.jpg"))), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        album.findViewById(R.id.rename_ic).performClick();
        // With two images selected, rename refuses and shows this toast.
        assertEquals("Select Single Image.", ShadowToast.getTextOfLatestToast());

        // The lock button hides the selection: the files move into .PhotoGallery1/image and leave
        // both the grid and the media store.
        album.findViewById(R.id.btnLockImage).performClick();
        Host.idle();
        assertEquals(Arrays.asList("garfield.jpg"), names());
        assertEquals(Arrays.asList("Cats/garfield.jpg", "Dogs/rex.jpg"), Host.store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        assertTrue(new File(Host.SDCARD, ".PhotoGallery1/image/tom.jpg").exists());
        assertTrue(new File(Host.SDCARD, ".PhotoGallery1/image/felix.jpg").exists());
        // The original paths are kept under "oldPath" in Preferenc, in grid order. This is what
        // restoring a hidden image would read.
        assertEquals(Arrays.asList(new File(Host.SDCARD, "Cats/felix.jpg").getPath(), new File(Host.SDCARD, "Cats/tom.jpg").getPath()),
                new Preferenc(album).getStringList("oldPath"));
    }

    @Test
    public void renameOntoTakenNamesAndFailedMoveKeepFilesAndMovingAllWorks() throws Exception {
        File felix = new File(Host.SDCARD, "Cats/felix.jpg");
        // The byte size is compared below to show that the file was not rewritten.
        long size = felix.length();
        cell("felix.jpg").performLongClick();
        album.findViewById(R.id.rename_ic).performClick();
        // The dialog is confirmed with its text untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDoneRename).performClick();
        assertEquals(size, felix.length());
        // No new long click comes before this: felix is expected to still be the selection.
        album.findViewById(R.id.rename_ic).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit1)).setText("tom.jpg");
        rename.findViewById(R.id.btnDoneRename).performClick();
        // Renaming onto tom.jpg, a name already taken, must keep felix in place.
        assertTrue(felix.exists());

        // The chosen album's folder is gone by the time it is picked: the move fails.
        album.findViewById(R.id.move_ic).performClick();
        // rex is deleted first because File.delete does not remove a non-empty folder.
        new File(Host.SDCARD, "Dogs/rex.jpg").delete();
        new File(Host.SDCARD, "Dogs").delete();
        // The album dialog opened before Dogs was deleted, so Dogs can still be picked.
        Host.pickAlbum("Dogs");
        assertTrue(felix.exists());
        // After the failed move, felix's media store row must still point at Cats.
        assertTrue(Host.store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).contains("Cats/felix.jpg"));

        // Recreates Dogs so that the move below has a real target.
        Host.image("Dogs/rex.jpg");
        album.findViewById(R.id.btnSelectAll).performClick();
        album.findViewById(R.id.move_ic).performClick();
        Host.pickAlbum("Dogs");
        // Moving every image empties Cats. Only Dogs rows are left, tom included, because the
        // rename onto it failed.
        assertEquals(Arrays.asList("Dogs/felix.jpg", "Dogs/garfield.jpg", "Dogs/rex.jpg", "Dogs/tom.jpg"),
                Host.store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void hideKeepsAnAlreadyHiddenNameAndEndsTheSelection() throws Exception {
        // A file already sits at tom's hidden path, so hiding tom meets a name collision.
        File hidden = new File(Host.SDCARD, ".PhotoGallery1/image/tom.jpg");
        hidden.getParentFile().mkdirs();
        Files.write(hidden.toPath(), new byte[]{1, 2, 3});
        cell("tom.jpg").performLongClick();
        cell("felix.jpg").performClick();
        album.findViewById(R.id.btnLockImage).performClick();
        Host.idle();
        // The earlier hidden file keeps its three bytes: hiding tom did not overwrite it.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(hidden.toPath()));
        assertTrue(ShadowToast.showedToast("Some files could not be hidden"));
        assertTrue(new File(Host.SDCARD, ".PhotoGallery1/image/felix.jpg").exists());
        // tom stays in the grid because its hide failed. felix, whose hide worked, leaves.
        assertEquals(Arrays.asList("garfield.jpg", "tom.jpg"), names());

        cell("garfield.jpg").performLongClick();
        // Two long clicks on garfield, then a plain tap on tom.
        cell("garfield.jpg").performLongClick();
        cell("tom.jpg").performClick();
        // The tap opens tom in the editor instead of adding it to a selection, so the hide ended
        // selection mode.
        assertEquals(ImageEditor.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    /** The new-album picker, with storage permission taken back: nothing is listed, move asks for a pick. */
    @Test
    public void pickerWithoutStoragePermissionAsksToSelect() throws Exception {
        // As in a fresh start, no earlier picker's list is left.
        AllImageActivity.images = null;
        // The permission is denied only after launch, so the launcher itself still loads with
        // storage access.
        Activity main = Host.launch();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.addAlbumButton).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit1)).setText("New");
        // With a name typed, Done starts the picker.
        name.findViewById(R.id.btnDoneAlbum).performClick();
        // The picker is built from the intent the launcher started, and idle lets its loader run
        // while permission is denied.
        Activity picker = Robolectric.buildActivity(AllImageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.idle();
        picker.findViewById(R.id.btnMoveToAlbum).performClick();
        // With nothing listed, move only shows this toast.
        assertEquals("Select photo", ShadowToast.getTextOfLatestToast());
    }

    private void open(Intent intent) throws Exception {
        // setup runs create, start and resume. Idle then lets the grid's loader fill it.
        controller = Robolectric.buildActivity(InnerImageSelectActivity.class, intent).setup();
        album = controller.get();
        Host.idle();
    }

    private View cell(String name) {
        GridView grid = (GridView) album.findViewById(R.id.grid_view_image_select);
        // The child index is the name's position in names(). For a name not in the grid, indexOf
        // gives -1, getChildAt returns null and this throws NullPointerException.
        return grid.getChildAt(names().indexOf(name)).findViewById(R.id.image_view_image_select);
    }

    /** The file names of the images in the album's grid, in its order. */
    private List<String> names() {
        GridView grid = (GridView) album.findViewById(R.id.grid_view_image_select);
        List<String> names = new ArrayList<String>();
        // Reads only the laid-out children and pairs child i with adapter position i, so it
        // assumes the grid shows every item from position zero.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(new File(((Image) grid.getItemAtPosition(i)).path).getName());
        }
        return names;
    }

    private int selected() {
        ViewGroup grid = (ViewGroup) album.findViewById(R.id.grid_view_image_select);
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // isShown is true only if the overlay and all its ancestors are visible.
            count += grid.getChildAt(i).findViewById(R.id.view_alpha).isShown() ? 1 : 0;
        }
        return count;
    }
}
