/*
 * Runs the main screen: a bottom navigation bar swaps the content frame between the photo, video
 * and private fragments, and a toggle button shows or hides the private tab. When the view is
 * created, it styles the menu titles, loads the photo fragment into the frame, and may show a
 * one-time animated hint whose first display is recorded in preferences. currentTab holds the
 * selected tab, so tapping the active item again does not replace the fragment. The selection also
 * updates the title and the visibility views held statically on MainActivity. A handler runnable
 * is posted from onStart and removed in onStop.
 */
package com.ralvovo.gallery.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ralvovo.gallery.activity.MainActivity;
import com.ralvovo.gallery.utils.CustomTypefaceSpan;
import com.ralvovo.gallery.utils.Preferenc;
import com.ralvovo.gallery.view.BottomNavigationViewHelper;
import com.ralvovo.quickpicture.photogallery.R;

public class FragmentHome extends BaseFragment implements NavigationView.OnNavigationItemSelectedListener{
    private BottomNavigationView bottomNavigation;
    private Preferenc preferences2;
    private Animation hintAnimation;
    private ImageView openPanelButton;
    private ImageView hintImage;
    /**
     * Toggle state for the private tab: 0 means hidden, which is where it starts because
     * onCreateView hides the tab, and 1 means shown. The open-panel button flips between these two
     * values.
     */
    private int panelState;
    private View rootView;
    /**
     * 0 is photo, 1 is video and 2 is private. It starts at 0 to match the photo fragment that
     * onCreateView loads directly.
     */
    private int currentTab = 0;
    Handler handler = new Handler();
    Runnable periodicTask;
    int intervalMillis = 11000;
    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        MainActivity.galleryOnlyView.setVisibility(View.VISIBLE);
        preferences2 = new Preferenc(getActivity());
        openPanelButton = (ImageView) rootView.findViewById(R.id.btnOpenPanel);
        bottomNavigation = (BottomNavigationView) rootView.findViewById(R.id.navigation);
        hintImage = (ImageView) rootView.findViewById(R.id.imgHintImageview);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigation);
        // The private tab starts hidden, in line with panelState 0, so the first tap on the panel
        // button reveals it.
        hidePrivateTab(bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(final MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_photo:
                        // This guard keeps a repeat tap on the active tab from committing a new
                        // transaction and rebuilding its fragment.
                        if (currentTab != 0) {
                            currentTab = 0;
                            MainActivity.titleText.setText("Gallery");
                            MainActivity.galleryOnlyView.setVisibility(View.VISIBLE);
                            MainActivity.privateOnlyView.setVisibility(View.GONE);
                            replaceFragment(FragmentPhoto.newInstance());
                        }
                        break;
                    // This branch leaves galleryOnlyView and privateOnlyView alone, because
                    // FragmentPrivate's onCreateView sets them itself.
                    case R.id.action_private:
                        if (currentTab != 2) {
                            currentTab = 2;
                            MainActivity.titleText.setText("Private");
                            replaceFragment(FragmentPrivate.newInstance());
                        }
                        break;
                    case R.id.action_video:
                        if (currentTab != 1) {
                            currentTab = 1;
                            MainActivity.titleText.setText("Videos");
                            MainActivity.galleryOnlyView.setVisibility(View.VISIBLE);
                            MainActivity.privateOnlyView.setVisibility(View.GONE);
                            replaceFragment(FragmentVideo.newInstance());
                        }
                        break;
                }
                return true;
            }
        });
        // Each title is wrapped in a SpannableString whose typeface span covers its full length.
        // The font is loaded from assets again on every pass of the loop.
        final Menu menu = bottomNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
            SpannableString spannableString = new SpannableString(menuItem.getTitle());
            spannableString.setSpan(new CustomTypefaceSpan("", face), 0, spannableString.length(), 10);
            menuItem.setTitle(spannableString);
        }
        // The starting photo fragment is committed here without going through the listener, so
        // currentTab is already 0 and a first tap on the photo item does nothing.
        FragmentTransaction toHome = getActivity().getSupportFragmentManager().beginTransaction();
        toHome.replace(R.id.frame_layout, FragmentPhoto.newInstance());
        toHome.commit();
        openPanelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values other than 0 and 1 fall through both branches, so the click changes
                // nothing.
                if (panelState == 0){
                    panelState = 1;
                    openPanelButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_pannel));
                    showPrivateTab(bottomNavigation);
                }else if (panelState == 1){
                    panelState = 0;
                    openPanelButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_open_pannel));
                    hidePrivateTab(bottomNavigation);
                }
            }
        });
        // The hint shows only while the stored value reads back empty. It is set to "no" at once,
        // so later views skip the hint even if the user never taps it.
        String checkRecover = preferences2.getString("oneTimeRecover");
        if (checkRecover.equals("")){
            hintImage.setVisibility(View.VISIBLE);
            preferences2.putString("oneTimeRecover","no");
            hintAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.zoom_in_out);
            hintImage.startAnimation(hintAnimation);
        }else {
            hintImage.setVisibility(View.GONE);
        }
        hintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintImage.clearAnimation();
                hintImage.setVisibility(View.GONE);
            }
        });
        return rootView;
    }

    @Override
    public final void onStart() {
        // Starts a runnable that keeps reposting itself every intervalMillis; it is kept in
        // periodicTask from the start, so onStop() removes it however soon it comes.
        periodicTask = new Runnable() {
            @Override
            public void run() {
                periodicTask= this;
                handler.postDelayed(periodicTask, intervalMillis);
            }
        };
        // The first run comes intervalMillis (11000 ms) after start, not at once, and each run
        // then schedules the next one with the same delay.
        handler.postDelayed(periodicTask, intervalMillis);
        super.onStart();
    }

    @Override
    public final void onStop() {
        handler.removeCallbacks(periodicTask);
        super.onStop();
    }

    /**
     * Swaps whatever is in frame_layout for the given fragment. The transaction is not added to
     * the back stack, so Back does not step through earlier tabs.
     */
    public final void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, someFragment);
        transaction.commit();
    }

    /**
     * Takes the navigation view's first child and finds the item view with the action_private id
     * inside it. Being static, it acts on whatever navigation view is passed.
     */
    public static void hidePrivateTab(BottomNavigationView navigation){
        View v = navigation.getChildAt(0);
        View vv =v.findViewById(R.id.action_private);
        vv.setVisibility(View.GONE);
    }

    public static void showPrivateTab(BottomNavigationView navigation){
        View v = navigation.getChildAt(0);
        View vv = v.findViewById(R.id.action_private);
        vv.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * This NavigationView callback always returns false; the bottom bar is served by its own
     * listener set in onCreateView.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }
}
