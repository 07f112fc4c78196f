/*
 * Checks that each of the four sort dialogues orders files by name and by modification date,
 * ascending and descending, and passes the sorted list to its callback. Three files in a temporary
 * folder get modification times one minute apart. One Sorted object serves as the callback for
 * every dialogue and joins the file names it receives into a string. Because take() empties that
 * string after each read, every assertion sees only one sort's output.
 */
package com.ralvovo.gallery;

import android.app.Activity;

import com.ralvovo.gallery.callback.AlbumSortingCallBack;
import com.ralvovo.gallery.callback.SortingCallBack;
import com.ralvovo.gallery.callback.SortingHideImageCallBack;
import com.ralvovo.gallery.callback.SortingHideVideoCallBack;
import com.ralvovo.gallery.model.Album;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.view.AlbumSortingDialogue;
import com.ralvovo.gallery.view.SortingDialogue;
import com.ralvovo.gallery.view.SortingHideImageDialogue;
import com.ralvovo.gallery.view.SortingHideVideoDialogue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The four sort classes order by name and by date, both ways, and hand the sorted list on. */
@RunWith(RobolectricTestRunner.class)
public class SortRulesTest {

    /**
     * TemporaryFolder gives each test a fresh empty directory. images() resolves the names c, a
     * and b under its root, so the paths point at the files the test creates.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void nameAndDateBothWaysInAllFourSorts() throws Exception {
        // The dialogues need an Activity as their context, and Robolectric builds a real one
        // without a device.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // b is the oldest, a the newest.
        String[] byAge = {"b", "c", "a"};
        // Files are created oldest first, one minute apart. b gets the base time, c the base plus
        // 60000 ms and a the base plus 120000 ms, so date ascending gives "bca" and descending
        // gives "acb".
        for (int i = 0; i < byAge.length; i++) {
            folder.newFile(byAge[i]).setLastModified(1000000000000L + i * 60000L);
        }
        // Each case holds the sort key and the direction, spelled as the dialogues expect them,
        // then the file names in the order that sort should deliver. A spelling the dialogues
        // don't recognise would fail the case rather than pass quietly.
        String[][] cases = {{"Name", "Asending", "abc"}, {"Name", "Desending", "cba"},
                {"Last modifyDate", "Asending", "bca"}, {"Last modifyDate", "Desending", "acb"}};
        // One collector is shared by all sixteen sort calls; take() clears it between them.
        Sorted sorted = new Sorted();
        for (String[] c : cases) {
            // AlbumSortingDialogue sorts Album objects, so each image path is copied into a new
            // Album.
            ArrayList<Album> albums = new ArrayList<Album>();
            // images() builds a new list on each call, so every dialogue starts from the unsorted
            // order c, a, b.
            for (Image image : images()) {
                Album album = new Album();
                album.path = image.path;
                albums.add(album);
            }
            new AlbumSortingDialogue(activity, albums, sorted).applySort(c[0], c[1]);
            // take() returns the names and resets the collector, so the next dialogue's output is
            // checked alone.
            assertEquals(c[2], sorted.take());
            new SortingDialogue(activity, images(), sorted).applySort(c[0], c[1]);
            assertEquals(c[2], sorted.take());
            // The two hide dialogues expose applySorting rather than applySort, but they take the
            // same key and direction arguments.
            new SortingHideImageDialogue(activity, images(), sorted).applySorting(c[0], c[1]);
            assertEquals(c[2], sorted.take());
            new SortingHideVideoDialogue(activity, images(), sorted).applySorting(c[0], c[1]);
            assertEquals(c[2], sorted.take());
        }
    }

    // The three files in an order no sort gives.
    private ArrayList<Image> images() {
        ArrayList<Image> images = new ArrayList<Image>();
        // The order c, a, b matches none of the four expected results, so a dialogue that handed
        // back its input unchanged would fail every case.
        for (String name : new String[]{"c", "a", "b"}) {
            Image image = new Image();
            image.path = new File(folder.getRoot(), name).getPath();
            images.add(image);
        }
        return images;
    }

    /**
     * Implements all four callback interfaces so one instance can be handed to every dialogue.
     * Each callback appends the bare file names in the order it receives them.
     */
    private static class Sorted implements AlbumSortingCallBack, SortingCallBack, SortingHideImageCallBack,
            SortingHideVideoCallBack {
        /**
         * Starts empty; the callbacks append to it and take() returns it and empties it.
         */
        private String order = "";

        String take() {
            String taken = order;
            order = "";
            return taken;
        }

        public void onAlbumsSorted(ArrayList<Album> albums) {
            for (Album album : albums) {
                // getName drops the folder part, leaving the single letter the test compares.
                order += new File(album.path).getName();
            }
        }

        public void onImagesSorted(ArrayList<Image> images) {
            for (Image image : images) {
                order += new File(image.path).getName();
            }
        }

        /**
         * Hidden images and hidden videos are recorded the same way as plain images.
         */
        public void onHiddenImagesSorted(ArrayList<Image> images) {
            onImagesSorted(images);
        }

        public void onHiddenVideosSorted(ArrayList<Image> videos) {
            onImagesSorted(videos);
        }
    }
}
