/*
 * Follows the edit action from three places (the image viewer, the album's selection bar and the
 * private tab's vault) and checks that each one starts PhotoEditorActivity. One editor is actually
 * built: the editor SDK refuses it with a toast, finishes with RESULT_CANCELED, and the viewer
 * must stay open when that result arrives. keepFinalizersFromExiting is called before anything
 * else, so the SDK's exit call cannot end the test run. editorStart pops and checks each editor
 * intent, so every edit tap needs exactly one editorStart call.
 */
package com.ralvovo.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.quickpicture.photogallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ly.img.android.ui.activities.PhotoEditorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor from the viewer, the album and the vault. The SDK refuses with its Toast only
 * at the first licence check of a class loader, so this test has a sandbox of its own (the extra
 * instrumented package names no class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralvovo.gallery.editortest")
public class EditorTest {

    @Test
    public void editIsRefusedByTheLicenceAndTheAppCarriesOn() throws Exception {
        // Installed first, so that an exit called from a finalizer during the run throws
        // SecurityException and does not end the JVM.
        Host.keepFinalizersFromExiting();
        Host.setUp();
        Host.image("Pics/a.jpg");
        // An image in the hidden folder, so the private tab's grid has a first cell to long click.
        Host.image(".PhotoGallery1/image/v.jpg");
        Activity main = Host.launch();
        // Opens the first album, then the first image of that album in the viewer, each from the
        // intent the app started.
        Activity album = Host.open(main, R.id.grid_view_album_select, R.id.image_view_album_image);
        Activity viewer = Host.open(album, R.id.grid_view_image_select, R.id.image_view_image_select);
        viewer.findViewById(R.id.btnEditImnage).performClick();
        Intent start = editorStart(viewer);
        // Building the editor is what triggers the SDK's licence check.
        Activity editor = Robolectric.buildActivity(PhotoEditorActivity.class, start).setup().get();
        assertEquals("Could not find \"LICENSE\" file in assets folder. Please provide one.", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        // The cancel is fed back to the viewer with the same intent that started the editor.
        shadowOf(viewer).receiveResult(start, Activity.RESULT_CANCELED, null);
        assertFalse(viewer.isFinishing());

        ((ViewGroup) album.findViewById(R.id.grid_view_image_select)).getChildAt(0)
                .findViewById(R.id.image_view_image_select).performLongClick();
        album.findViewById(R.id.edit_ic).performClick();
        // The editor intent from the album is only checked. Building a second editor is not
        // needed.
        editorStart(album);

        // Sets the isLockStatus preference to 2 before the private tab is opened from the side
        // panel.
        new Preferenc(main).putInt("isLockStatus", 2);
        main.findViewById(R.id.btnOpenPanel).performClick();
        main.findViewById(R.id.action_private).performClick();
        Host.idle();
        ((ViewGroup) main.findViewById(R.id.grid_view_private_photo_album)).getChildAt(0)
                .findViewById(R.id.hide_photo_row_image).performLongClick();
        main.findViewById(R.id.edit_ic).performClick();
        editorStart(main);
    }

    private static Intent editorStart(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
