/*
 * Tests the photo viewer, opened on album Pics from the launcher. It covers swiping between pages,
 * share, wallpaper, details and delete, copy, rename and move through the album picker, delete of
 * a vault photo, and the slide show with its effect and delay. viewer() writes the photos and
 * opens the first one. touch() sends a synthetic drag or tap and then runs the main looper.
 * sleep() lets real time pass for the slide show's timer and then runs the looper. rows() counts
 * media store rows for one path.
 */
package com.ralvovo.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.quickpicture.photogallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The viewer's pages and actions, and its slide show. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    @Test
    public void swipeShareWallpaperDetailsDelete() throws Exception {
        // Two photos; the counter starts at 1 of 2.
        Activity viewer = viewer("a", "b");
        TextView counter = (TextView) viewer.findViewById(R.id.txtCurrentImageNo);
        assertEquals("1/2", counter.getText().toString());
        // A drag from 90% to 10% of the pager width turns to the next page.
        touch(viewer.findViewById(R.id.container), .9f, .7f, .5f, .3f, .1f);
        assertEquals("2/2", counter.getText().toString());
        // The shown photo is whichever one the viewer did not open on.
        File shown = other(viewer);
        viewer.findViewById(R.id.btnShareImage).performClick();
        // Share goes through a chooser; the inner ACTION_SEND carries the shown photo's file Uri
        // as its stream.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(shown), share.getParcelableExtra(Intent.EXTRA_STREAM));
        viewer.findViewById(R.id.btnSetWallpaper).performClick();
        // The wallpaper chooser wraps ACTION_ATTACH_DATA, with the photo's Uri as the data.
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(shown), attach.getData());
        viewer.findViewById(R.id.btnImageDetails).performClick();
        assertEquals(shown.getPath(), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtImagePath)).getText().toString());
        viewer.findViewById(R.id.btnDeleteImage).performClick();
        // Deleting shows a toast and removes the photo's row from the images table.
        assertTrue(ShadowToast.showedToast("Deleted..Please refresh"));
        assertEquals(0, rows(viewer, shown));
    }

    @Test
    public void copyRenameMove() throws Exception {
        Activity viewer = viewer("a", "b");
        // Other/o.jpg makes a second album, Other, which the picker lists after Pics.
        Host.image("Other/o.jpg");
        File first = new File(viewer.getIntent().getStringExtra("imagePath"));
        File second = other(viewer);
        menu(viewer, R.id.menu_copy);
        // Copying into Pics, where the photo already is, is refused with a toast.
        pick(0);
        assertTrue(ShadowToast.showedToast("Photo/Video already exists to Pics"));
        menu(viewer, R.id.menu_copy);
        // Copying to Other leaves the source in place and indexes a copy under Other with the same
        // name.
        pick(1);
        assertTrue(first.exists());
        assertEquals(1, rows(viewer, new File(Host.SDCARD, "Other/" + first.getName())));
        menu(viewer, R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit1)).setText("r.jpg");
        // The rename renames the file on disk inside Pics and indexes the new name.
        rename.findViewById(R.id.btnDoneRename).performClick();
        assertFalse(first.exists());
        assertEquals(1, rows(viewer, new File(Host.SDCARD, "Pics/r.jpg")));
        // Swipes to the second photo, then moves it to Other; the source file goes and a row
        // appears at the destination.
        touch(viewer.findViewById(R.id.container), .9f, .7f, .5f, .3f, .1f);
        viewer.findViewById(R.id.moveImag).performClick();
        pick(1);
        assertFalse(second.exists());
        assertEquals(1, rows(viewer, new File(Host.SDCARD, "Other/" + second.getName())));
    }

    @Test
    public void renameCopyAndMoveKeepTakenNamesAndTheSource() throws Exception {
        Activity viewer = viewer("a", "b");
        File first = new File(viewer.getIntent().getStringExtra("imagePath"));
        // A file already sits at the copy's target name in Other, holding the bytes 1, 2, 3.
        File taken = new File(Host.SDCARD, "Other/" + first.getName());
        taken.getParentFile().mkdirs();
        Files.write(taken.toPath(), new byte[]{1, 2, 3});
        menu(viewer, R.id.menu_rename);
        // The rename is confirmed without editing the field, and the file stays at its path.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDoneRename).performClick();
        assertTrue(first.exists());
        menu(viewer, R.id.menu_copy);
        pick(1);
        // The copy into Other is refused because of the name clash, and the existing file's bytes
        // are unchanged.
        assertTrue(ShadowToast.showedToast("Photo/Video already exists to Other"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(taken.toPath()));
        // The chosen album's folder is gone by the time it is picked: the move fails.
        viewer.findViewById(R.id.moveImag).performClick();
        // The file and then the folder are deleted after the picker opens but before the album is
        // picked.
        taken.delete();
        taken.getParentFile().delete();
        pick(1);
        assertTrue(first.exists());
        // After the failed move, the source file and its media row are both still there.
        assertEquals(1, rows(viewer, first));
    }

    /** A vault photo has no media store row: deleting it in the viewer deletes the file. */
    @Test
    public void deleteInTheVaultViewerRemovesTheFile() throws Exception {
        Host.setUp();
        File hidden = Host.image(".PhotoGallery1/image/a.jpg");
        // Status 2 is written before launch so the Private tab opens unlocked.
        new Preferenc(RuntimeEnvironment.getApplication()).putInt("isLockStatus", 2);
        Activity main = Host.launch();
        main.findViewById(R.id.btnOpenPanel).performClick();
        main.findViewById(R.id.action_private).performClick();
        Host.idle();
        // Host.open taps the first vault cell and opens the viewer on the hidden photo.
        Activity viewer = Host.open(main, R.id.grid_view_private_photo_album, R.id.hide_photo_row_image);
        viewer.findViewById(R.id.btnDeleteImage).performClick();
        assertFalse(hidden.exists());
    }

    @Test
    public void slideShowAdvancesPausesAndStops() throws Exception {
        // Three photos, so the counter can show one step forward without reaching the end.
        Activity viewer = viewer("a", "b", "c");
        ViewGroup pager = (ViewGroup) viewer.findViewById(R.id.container);
        TextView counter = (TextView) viewer.findViewById(R.id.txtCurrentImageNo);
        viewer.findViewById(R.id.btnImageEffect).performClick();
        ListView effects = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // Position 3 in the effects list is the effect whose page rotation is checked next.
        effects.performItemClick(null, 3, 3);
        // CubeIn turns the next page a quarter round on its edge.
        assertEquals(-90f, pager.getChildAt(1).getRotationY(), 0);
        // Picking an effect opens the delay dialog; radio5 and OK start the show.
        Dialog delay = ShadowDialog.getLatestDialog();
        delay.findViewById(R.id.radio5).performClick();
        delay.findViewById(R.id.btnOkSlideShowDailog).performClick();
        // The first step comes at once, the next after 5 s.
        sleep(200);
        // 200 ms after starting, the show has already moved to 2 of 3.
        assertEquals("2/3", counter.getText().toString());
        sleep(1500);
        assertEquals("2/3", counter.getText().toString());
        // A tap while the show is running. The next 3800 ms takes the time past the 5 s step, but
        // the counter stays at 2 of 3, so the tap stopped the advance.
        touch(pager, .5f, .5f);
        sleep(3800);
        assertEquals("2/3", counter.getText().toString());
        // The toolbar stays hidden during the show and comes back on the next tap.
        assertEquals(View.GONE, viewer.findViewById(R.id.my_toolbar).getVisibility());
        touch(pager, .5f, .5f);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.my_toolbar).getVisibility());
    }

    /** Opens the first photo of the album Pics, which holds the given names, from the launcher. */
    private static Activity viewer(String... names) throws Exception {
        Host.setUp();
        for (String name : names) {
            // Each name becomes a photo Pics/<name>.jpg, so every photo lands in one album.
            Host.image("Pics/" + name + ".jpg");
        }
        // Host.open first opens the Pics album from the launcher grid, and then the first photo in
        // that album.
        Activity album = Host.open(Host.launch(), R.id.grid_view_album_select, R.id.image_view_album_image);
        return Host.open(album, R.id.grid_view_image_select, R.id.image_view_image_select);
    }

    /** Of the photos a and b, the one the viewer did not open on. */
    private static File other(Activity viewer) {
        // The choice is made from the opened path's suffix, since either photo may be the first
        // one opened.
        boolean onA = viewer.getIntent().getStringExtra("imagePath").endsWith("/a.jpg");
        return new File(Host.SDCARD, onA ? "Pics/b.jpg" : "Pics/a.jpg");
    }

    /** Touches the pager at the given fractions of its width in turn: down at the first, up at the last. */
    private static void touch(View pager, float... xs) {
        for (int i = 0; i < xs.length; i++) {
            // The first point is DOWN, the last UP and any between are MOVE. Two equal points make
            // a tap, and five descending points make a leftward drag.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart, at half the pager's height.
            pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, xs[i] * pager.getWidth(), pager.getHeight() / 2, 0));
        }
        // Running the looper for a second lets the page change and any posted work finish before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** Lets the slide show's timer run for millis, then the main looper. */
    private static void sleep(long millis) throws InterruptedException {
        // Real time passes first, then the looper runs whatever the timer posted.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static void menu(Activity viewer, int itemId) {
        // The popmenu button opens the popup whose item is then run directly.
        viewer.findViewById(R.id.popmenu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
    }

    /** Picks an album in the album picker: 0 is "Pics", 1 "Other", listed after it. */
    private static void pick(int position) {
        GridView albums = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.albumGridView);
        // performItemClick runs the picker's item listener, with the position also passed as the
        // id.
        albums.performItemClick(null, position, position);
    }

    private static int rows(Activity activity, File file) {
        // Matches the DATA column against the exact path; the cursor is closed before the count is
        // returned.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getPath()}, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
