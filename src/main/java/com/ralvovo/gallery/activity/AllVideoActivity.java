/*
 * Lists the device's MP4, 3GP, MKV and AVI videos from the media store in a grid, lets the user
 * pick some, and moves the picks into an album folder named by the launching intent. Once storage
 * permission is granted, a message to the UI handler starts a background scan thread. The scan
 * posts its list back through the same handler, which refills the static videoList that the
 * adapter shows. A content observer on the video table reruns the scan when the store changes, and
 * each restart first interrupts and joins the previous thread. The move runs as an AsyncTask that
 * copies each file, deletes the source, registers the copy and closes the screen with RESULT_OK.
 */
package com.ralvovo.gallery.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Media;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.adapter.AllImageAdapter;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.utils.FileUtils;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class AllVideoActivity extends HelperActivity implements View.OnClickListener{
    private static final String TAG = AllVideoActivity.class
            .getSimpleName();
    /**
     * Static and shared with the adapter. It stays null until the first scan result reaches the
     * handler, and onDestroy sets it back to null, so code that can run earlier or later must
     * null-check it.
     */
    public static ArrayList<Image> videoList = null;
    private String albumPath;
    /**
     * Read from the intent. The value 22 makes the move skip registering the copies in the media
     * store.
     */
    private int albumType = 0;
    private GridView gridView;
    private AllImageAdapter adapter;
    private Toolbar toolbar;
    private TextView titleView, errorView;
    private TextView moveButton;
    private ImageView backButton;
    private ProgressBar progressBar;
    private Thread loaderThread;
    private Handler handler;
    /**
     * Changed only by toggleSelection, which also sets selectionActive to false whenever this
     * count drops to zero or below.
     */
    private int selectedCount = 0;
    private boolean selectionActive = false;
	private ContentObserver contentObserver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flags are set before super.onCreate and setContentView, so the first
        // layout pass already runs without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_video_activity);
        setRootView((View)findViewById(R.id.layout_image_select));
        Loger.log("all video activity");
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, so the interstitial ad appears on about one launch in
        // three.
        int n = random.nextInt(3);
        if(n ==0){
        	Appdata.showInterstitialAd(this);
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainrl);
        relativeLayout.setBackgroundColor(Color.BLACK);
        Intent intent = getIntent();
        if (intent == null)
        	finish();
        // albumPath is later joined directly to each file name with no separator added, so it must
        // end with one. For example, "/sdcard/Trip/" plus "a.mp4" gives "/sdcard/Trip/a.mp4".
        albumPath = intent.getStringExtra("albumPath");
        albumType = intent.getIntExtra("albumType", 0);
		toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.btnBack);
        titleView = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        moveButton = (TextView) toolbar.findViewById(R.id.btnMoveToAlbum);
        titleView.setText("Select Video");
        titleView.setVisibility(View.VISIBLE);
        moveButton.setVisibility(View.VISIBLE);
        moveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
		setupToolbar(toolbar);
		errorView = (TextView) findViewById(R.id.text_view_error);
        errorView.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_image_select);
        gridView = (GridView) findViewById(R.id.grid_view_image_select);
        // A tap and a long press both toggle the same cell, so either gesture selects or deselects
        // a video.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				toggleSelection(pos);	
			}
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id){
				toggleSelection(pos);
				return true;
			}
		});      
        applyFonts((ViewGroup) findViewById(android.R.id.content));
	}
	
	/**
	 * Collects, in grid order, the videos whose isSelected flag is set into a new list. When
	 * nothing is picked the list is empty.
	 */
	private static ArrayList<Image> getSelectedImages() {
		ArrayList<Image> images = new ArrayList<Image>();	
		// The list is null until the first scan is shown (or storage permission is refused).
		for (int i = 0, l = videoList == null ? 0 : videoList.size(); i < l; i++) {
				if (videoList.get(i).isSelected == true)
					images.add(videoList.get(i));
		}
		return images;
	}

	/**
	 * Flips the flag on the shared Image itself, so the adapter, which holds the same list,
	 * redraws the cell after notifyDataSetChanged. selectedCount moves by one in either direction.
	 */
	public final void toggleSelection(int pos) {
		selectionActive = true;
		videoList.get(pos).isSelected = !videoList.get(pos).isSelected;

		if (videoList.get(pos).isSelected){
			selectedCount++;
		} else {
			selectedCount--;
		}

		if (selectedCount <= 0) {
			selectionActive = false;
		}
		adapter.notifyDataSetChanged();
	}
	
    @Override
	protected void onStart() {
		super.onStart();
		// The handler is rebuilt on every onStart and nulled in onStop. Because sendUiMessage
		// drops messages while it is null, a scan that finishes after the screen stops shows
		// nothing.
		handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    // 2001 is sent only before the first result, and the spinner covers the grid
                    // until 2002 arrives.
                    case 2001 :
                        progressBar.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.INVISIBLE);
                        break;
                    case 2005 :
                        progressBar.setVisibility(View.INVISIBLE);
                        errorView.setVisibility(View.VISIBLE);
                        break;
                    // 1001 is posted after permission is granted. Any running scan is interrupted
                    // and joined before a new thread starts, and the observer does the same on
                    // this thread, so only one scan runs at a time.
                    case 1001 :
                        ImageLoaderRunnable runnable = new ImageLoaderRunnable();
                        stopLoaderThread();
                        loaderThread = new Thread(runnable);
                        loaderThread.start();
                        break;
                    // The scan's list refills the shared one here, on the UI thread
                    case 2002 :
                        if (videoList == null) {
                            videoList = new ArrayList<Image>();
                        }
                        videoList.clear();
                        videoList.addAll((ArrayList<Image>) message.obj);
                        // The adapter is created once, on the first result, and later scans only
                        // refresh it. updateGridLayout runs here because it pushes the cell size
                        // only when an adapter exists.
                        if (adapter == null) {
                            adapter = new AllImageAdapter(AllVideoActivity.this, getApplicationContext(), videoList);
                            gridView.setAdapter(adapter);
                            progressBar.setVisibility(View.INVISIBLE);
                            gridView.setVisibility(View.VISIBLE);
                            updateGridLayout(getResources().getConfiguration().orientation);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default :
                        super.handleMessage(message);
                }
            }
        };
        // The observer is bound to the handler, so onChange runs on the UI thread and restarts the
        // scan exactly as message 1001 does.
        contentObserver = new ContentObserver(handler) {
			@Override
			public void onChange(boolean selfChange) {
				ImageLoaderRunnable r = new ImageLoaderRunnable();
				stopLoaderThread();
				loaderThread = new Thread(r);
				loaderThread.start();
			}
		};
		// With notifyForDescendants set to false, only changes reported for the video table URI
		// itself trigger a rescan.
		getContentResolver().registerContentObserver(Media.EXTERNAL_CONTENT_URI, false, contentObserver);
    	// The result of the permission request comes back through onPermissionGranted or
    	// onPermissionDenied.
    	requestStoragePermission();
	}
    
	/**
	 * Scans the media store off the UI thread and hands the result to the handler as message 2002,
	 * carrying the earlier selection over by media id.
	 */
	private class ImageLoaderRunnable implements Runnable {
        @Override
        public void run() {
           Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // adapter is non-null only after a first result, so the spinner appears on the first
            // scan only.
            if (adapter == null)
            	sendUiMessage(2001, 0, null);
            // Remember which videos were selected so the selection survives a reload
            Set<Long> checkedItems = new HashSet<Long>();
            
            // Reads the shared list from the worker thread. Only the ids of selected videos whose
            // files still exist are kept.
            if (videoList != null) {
                for (int i = 0, l = videoList.size(); i < l; i++) {
                    Image image = videoList.get(i);
                    File f = new File(image.path);
	                if(f.exists()){
	                    if (image.isSelected)
	                    checkedItems.add(image.id);
	                }      
                }
            }
            ArrayList<Image> imageList = new ArrayList<Image>();
            Uri externalContentUri = Media.EXTERNAL_CONTENT_URI;
            String[] projection = {Media._ID, Media.DISPLAY_NAME, Media.DATA};
            // No selection is given, so every row of the video table is read in the provider's
            // default order.
            Cursor cursor = getContentResolver().query(externalContentUri, projection, null, null, null);
            
            int orgImageColumn = cursor.getColumnIndexOrThrow(Media.DATA);
            imageList = new ArrayList<Image>(cursor.getCount());
            // Counts rows whose id was selected before. This includes rows that the path and
            // format filters below later skip.
            int selectedCount = 0;
            while (cursor.moveToNext()) {
                // An interrupted scan (a newer one starts, or the screen stops) posts nothing
                if (Thread.currentThread().isInterrupted()) {
                    cursor.close();
                    return;
                }
            	String orgImagePath = cursor.getString(orgImageColumn);
                String name = cursor.getString(cursor.getColumnIndex(Media.DISPLAY_NAME));
                long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                String filePath = cursor.getString(cursor.getColumnIndex(projection[2]));
                boolean isChecked = checkedItems.contains(id);
                if (isChecked) {
                    selectedCount++;
                }
                // Rows without a data path cannot be opened as files and are skipped.
                if(orgImagePath == null || orgImagePath.equals("")){
                	continue;
                }
                File f = new File(filePath);
	            if(f.exists()){
	                final String absolutePath = f.getAbsolutePath();
	                // Takes the text after the last dot; for example, "/sdcard/DCIM/clip.MP4"
	                // gives "MP4". With no dot, lastIndexOf returns -1, so the whole path is taken
	                // and then fails the format test.
	                String extension = absolutePath.substring(absolutePath.lastIndexOf(".")+1);
	                  	if(extension != null || !extension.equals(""))
	                    {
	                  		// Only MP4, 3GP, MKV and AVI files are listed
	                  		if((!extension.equals("MP4")) && (!extension.equals("mp4")) && (!extension.equals("3GP")) && (!extension.equals("3gp")) && (!extension.equals("MKV")) && (!extension.equals("mkv")) && (!extension.equals("AVI")) && (!extension.equals("avi"))  )
	                  		{
	                  			continue;
	                  		}
	                  	}
	                  	else
	                  	{
	                		continue;
	                  	}
	                  	// The new Image carries isChecked, so a rescan keeps the picks made before
	                  	// it.
	                  	Image image = new Image(id, name, filePath, "", "", isChecked);
	                  	imageList.add(image);
	            } 
            }
            cursor.close();
            sendUiMessage(2002, selectedCount, imageList);
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Interrupts the scan and waits for it to end before the handler is dropped.
        stopLoaderThread();
        getContentResolver().unregisterContentObserver(contentObserver);
		contentObserver = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridLayout(newConfig.orientation);
    }
    
    /**
     * Portrait uses 4 columns, each a quarter of the screen width wide, and landscape uses 8
     * columns at an eighth. For example, a 1080 px wide portrait screen gives 270 px cells. The
     * column count is always set, but the cell size only reaches an existing adapter.
     */
    private void updateGridLayout(int orientation) {
    	Context applicationContext = getApplicationContext();
		WindowManager wm = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);

		if (adapter != null) {
			adapter.setImageSize(orientation == Configuration.ORIENTATION_PORTRAIT ? metrics.widthPixels / 4 : metrics.widthPixels / 8);
		}
		gridView.setNumColumns(orientation == Configuration.ORIENTATION_PORTRAIT ? 4 : 8);
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home :
                onBackPressed();
                handled = true;
                break;
        }
        return handled;
    }
    
    /**
     * Blocks the caller until the thread has seen the interrupt and returned. The scan checks the
     * flag once per cursor row.
     */
    private void stopLoaderThread() {
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
				e.printStackTrace();
            }
        }
    }

    /**
     * arg1 carries the selected count and obj the payload. Nothing is sent while the handler is
     * null, which is before onStart and after onStop.
     */
    private void sendUiMessage(int what, int selectedCount, Object list) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.arg1 = selectedCount;
            message.obj = list;
            message.sendToTarget();
        }
    }
    
    @Override
    protected final void onPermissionGranted() {
    	sendUiMessage(1001, 0, null);
    }

    @Override
    protected final void onPermissionDenied() {
    	 // Hides both the spinner and the grid, so the screen stays empty.
    	 progressBar.setVisibility(View.INVISIBLE);
         gridView.setVisibility(View.INVISIBLE);
    }
    
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
		// Clears the static list, so a later instance starts from a fresh scan.
		videoList = null;
		if (adapter != null) {
			adapter.release();
		}
		gridView.setOnItemClickListener(null);
    }

    @Override
    public void onBackPressed() {
		super.onBackPressed();
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnBack:
				onBackPressed();
				break;
			case R.id.btnMoveToAlbum:
				// The button acts only when at least one video is picked, and the selection is
				// gathered again for the task.
				if(getSelectedImages().size() >0)
				{
					new AddToAlbumVideo(getSelectedImages(), albumPath).execute();
				}
				else{
					Toast.makeText(this, "Select photo", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}
	
	/**
	 * Shows a spinner while the videos move on a background thread, then refreshes the grid, sets
	 * RESULT_OK and closes this screen.
	 */
	public class AddToAlbumVideo extends AsyncTask<Void, Void, Void> {
		ArrayList<Image> images = new ArrayList<Image>();
		private String albumDir;
		/**
		 * Tied to this activity. It is shown in onPreExecute and dismissed in onPostExecute.
		 */
		ProgressDialog progressDialog = new ProgressDialog(AllVideoActivity.this);
		@Override
		protected Void doInBackground(Void... params) {
			return moveVideosToAlbum();
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			adapter.notifyDataSetChanged();
			Intent data = new Intent();
			setResult(RESULT_OK, data);
			finish();
		}
		public AddToAlbumVideo(ArrayList<Image> images, String albumDir) {
			this.images = images;
			this.albumDir = albumDir;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Loading...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			progressDialog.show();
		}
		/**
		 * Each picked video is targeted at albumDir plus its name, and an existing target is
		 * skipped. Otherwise the file is copied, and only once the copy exists are the source's
		 * media row and file removed. A failure on one video is printed and the loop goes on with
		 * the next.
		 */
		private Void moveVideosToAlbum() {
			ArrayList<Image> imageList = new ArrayList<Image>();
			// mkdirs creates the album folder and any missing parents, and does nothing if they
			// already exist.
			new File(albumDir).mkdirs();
			for (int i = 0; i < images.size(); i++) {
				File sourceFile = new File(images.get(i).path);
				File destFile = new File(albumDir + images.get(i).name);
				// A name the album already holds is not copied onto, so that file is kept
				if (destFile.exists()) {
					continue;
				}
				String finalDir = destFile.getParent();
				try {
					File movedFile = FileUtils.copyFile(sourceFile, destFile);
					if (movedFile.exists()) {
						// The source row is deleted by matching its DATA path, before the file
						// itself is removed.
						getContentResolver().delete(
								MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
								MediaStore.Video.Media.DATA + "=?", new String[]{sourceFile.getPath()});
						long id = images.get(i).id;
						// The record's name gets the current time in milliseconds as a prefix to
						// the original name.
						String name = System.currentTimeMillis() + images.get(i).name;
						String path = images.get(i).path;
						sourceFile.delete();
						Image image = new Image();
						image.id = id;
						image.name = name;
						image.path = path;
						image.newPath = destFile.getPath();
						image.parentPath = finalDir;
						image.isSelected = false;
						image.extra = null;
						imageList.add(image);
						// Album type 22 is not registered in the media store
						if (albumType == 22) {
							continue;
						}
	
						// Registers the copy with its path, and with the file's modification time
						// as DATE_TAKEN, then notifies observers of its file URI.
						ContentValues values = new ContentValues();
						values.put(MediaStore.MediaColumns.DATA,destFile.getPath());
						values.put(MediaStore.Video.Media.DATE_TAKEN,destFile.lastModified());
						getContentResolver()
								.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,values);
						getContentResolver()
								.notifyChange(Uri.parse("file://"+ destFile.getPath()), null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return null;

		}

	}
}
