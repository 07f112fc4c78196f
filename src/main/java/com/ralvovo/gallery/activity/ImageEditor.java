/*
 * A full-screen pager over a list of images handed over by the opening screen, with toolbar and
 * bottom-bar actions on the image being shown: share, delete, rename, copy or move to another
 * album, set as wallpaper, show details, open an editor, and a timed slide show with a chosen page
 * transition. onCreate chooses the shared static list images by the "activityname" extra, wraps it
 * in CustomPagerAdapter, and the page listener keeps imagePath pointing at the file on screen,
 * which is the path the actions read. File actions change the file on disk, then delete or insert
 * the matching MediaStore row and broadcast a media scan. The slide show runs on a Timer whose
 * ticks are posted to a Handler on the UI thread. The touch listener and SlideShowTask share the
 * slideShowRunning, slideShowPaused and slideIndex flags to pause, stop and advance it.
 */
package com.ralvovo.gallery.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.adapter.DialogAlbumAdapter;
import com.ralvovo.gallery.fragment.HidePhotoFragment;
import com.ralvovo.gallery.model.DialogAlbum;
import com.ralvovo.gallery.model.Image;
import com.ralvovo.gallery.slide.AccordionTransformer;
import com.ralvovo.gallery.slide.BackgroundToForegroundTransformer;
import com.ralvovo.gallery.slide.CubeInTransformer;
import com.ralvovo.gallery.slide.CubeOutTransformer;
import com.ralvovo.gallery.slide.DefaultTransformer;
import com.ralvovo.gallery.slide.DepthPageTransformer;
import com.ralvovo.gallery.slide.DrawerTransformer;
import com.ralvovo.gallery.slide.FlipHorizontalTransformer;
import com.ralvovo.gallery.slide.FlipVerticalTransformer;
import com.ralvovo.gallery.slide.ForegroundToBackgroundTransformer;
import com.ralvovo.gallery.slide.RotateDownTransformer;
import com.ralvovo.gallery.slide.RotateUpTransformer;
import com.ralvovo.gallery.slide.ScaleInOutTransformer;
import com.ralvovo.gallery.slide.StackTransformer;
import com.ralvovo.gallery.slide.TabletTransformer;
import com.ralvovo.gallery.slide.ZoomInTransformer;
import com.ralvovo.gallery.slide.ZoomOutSlideTransformer;
import com.ralvovo.gallery.slide.ZoomOutTransformer;
import com.ralvovo.gallery.utils.FileUtils;
import com.ralvovo.gallery.utils.FilenameUtils;
import com.ralvovo.gallery.utils.Utills;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;


/**
 * One onClick handles the toolbar back button, the bottom-bar buttons and the details button, told
 * apart by view id.
 */
public class ImageEditor extends BaseActivity implements View.OnClickListener {

	private Toolbar toolbar;
	private ImageView btnBack;
	Typeface typeface;
	/**
	 * Path of the image on the current page. It is set from the "imagePath" extra and replaced in
	 * onPageSelected. Share, delete, wallpaper, rename, details, edit and the album picker all
	 * read it.
	 */
	String imagePath;
	private ImageView btnShareImage, btnImageEffect, btnDeleteImage, btnSetWallpaper, btnSlideShow, btnImageDetails;
	private VideoView videoView;
	private ImageView btnEditImage,btnPopupMenu;
	private LinearLayout bottomLayout;

	ViewPager viewPager;
	private ImageView btnMoveImage;
	ImageSwitcher imageSwitcher;
	RadioGroup radioGroup;
	Handler uiHandler;
	Timer slideShowTimer;
	CustomPagerAdapter pagerAdapter;
	/**
	 * Static and shared. onCreate points it at the source screen's own list object, so a remove
	 * here in deleteImage or a move also changes that screen's list. When the extra names none of
	 * the three screens, the list left from an earlier use stays.
	 */
	public static ArrayList<Image> images = new ArrayList<>();
	/**
	 * Taken once from the "totalimage" extra and used only as the right-hand number of the
	 * "n/total" counter.
	 */
	private int totalImages = 0;
	private TextView txtCurrentImageNo;
	/**
	 * onCreate stores a one-based value for the counter, while onPageSelected stores the
	 * zero-based page index. The move branch compares it against images.size().
	 */
	int currentPosition = 1;
	private String activityName = "null";
	/**
	 * Index of the next page the slide show will show. It starts one past the current page and
	 * wraps to 0 when the show ends.
	 */
	int slideIndex = 0;
	/**
	 * True after the first tap during a show. SlideShowTask then skips its ticks without moving
	 * slideIndex.
	 */
	boolean slideShowPaused = false;
	private AlertDialog effectDialog = null;

	/**
	 * Request code passed with the chooser started by setAsWallpaper.
	 */
	private final static int WALLPAPER_REQUEST_CODE = 112;
	private String arrayType = "null";
	/**
	 * Set when the OK button starts a show. It is cleared by the second tap or when SlideShowTask
	 * reaches the end of the list.
	 */
	boolean slideShowRunning = false;
	/**
	 * Milliseconds between slide ticks, from 1000 to 5000 as chosen in the slide show dialog.
	 */
	public int slideDelay = 1000;

	/**
	 * Page transformer classes for the effect list. A row's position in showEffectDialog selects
	 * its entry here.
	 */
	private static final ArrayList<TransformerItem> transformers = new ArrayList<>();


	Dialog albumDialog;

	GridView albumGridView;
	private DialogAlbumAdapter albumAdapter;
	/**
	 * Display name of the album picked in the grid, used in the copy and move toasts.
	 */
	public String targetAlbumName;
	private String folderPath;
	/**
	 * Destination path: the picked album folder plus the source file name.
	 */
	private String newImagePath;
	/**
	 * Set to true by the move button and the move menu item before showAlbumPicker is opened.
	 */
	boolean moveMode=false;

	static {
		// The order must match the items array in showEffectDialog, because the clicked row index
		// is used directly as the list index, for example row 3 "CubeIn" selects
		// CubeInTransformer.
		transformers.add(new TransformerItem(DefaultTransformer.class));
		transformers.add(new TransformerItem(AccordionTransformer.class));
		transformers.add(new TransformerItem(BackgroundToForegroundTransformer.class));
		transformers.add(new TransformerItem(CubeInTransformer.class));
		transformers.add(new TransformerItem(CubeOutTransformer.class));
		transformers.add(new TransformerItem(DepthPageTransformer.class));
		transformers.add(new TransformerItem(FlipHorizontalTransformer.class));
		transformers.add(new TransformerItem(FlipVerticalTransformer.class));
		transformers.add(new TransformerItem(ForegroundToBackgroundTransformer.class));
		transformers.add(new TransformerItem(RotateDownTransformer.class));
		transformers.add(new TransformerItem(RotateUpTransformer.class));
		transformers.add(new TransformerItem(ScaleInOutTransformer.class));
		transformers.add(new TransformerItem(StackTransformer.class));
		transformers.add(new TransformerItem(TabletTransformer.class));
		transformers.add(new TransformerItem(ZoomInTransformer.class));
		transformers.add(new TransformerItem(ZoomOutSlideTransformer.class));
		transformers.add(new TransformerItem(ZoomOutTransformer.class));
		transformers.add(new TransformerItem(DrawerTransformer.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		// The fullscreen flag is set on the window before super.onCreate and setContentView, so
		// the layout is created without the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_editor);

		Loger.log("image editor");
		Random rand = new Random();
		// nextInt(4) returns 0 to 3, so the interstitial shows on about one open in four.
		if (rand.nextInt(4) == 0) {
			Appdata.showInterstitialAd(this);
		}

		toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		btnBack = (ImageView) toolbar.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		setSupportActionBar(toolbar);

		Intent intent = this.getIntent();

		if (intent == null) {
			finish();

		}

		// The typeface is loaded once here and reused for the text of every dialog this screen
		// builds.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");

		txtCurrentImageNo = (TextView) findViewById(R.id.txtCurrentImageNo);
		btnShareImage = (ImageView) findViewById(R.id.btnShareImage);
		videoView = (VideoView) findViewById(R.id.videoview);
		btnDeleteImage = (ImageView) findViewById(R.id.btnDeleteImage);
		btnImageEffect = (ImageView) findViewById(R.id.btnImageEffect);
		btnSetWallpaper = (ImageView) findViewById(R.id.btnSetWallpaper);
		btnSlideShow = (ImageView) findViewById(R.id.btnSlideShow);
		btnEditImage = (ImageView) findViewById(R.id.btnEditImnage);
		btnPopupMenu=(ImageView)findViewById(R.id.popmenu);
		btnImageDetails = (ImageView) findViewById(R.id.btnImageDetails);
		bottomLayout = (LinearLayout) findViewById(R.id.linearLayout2);
		btnMoveImage = (ImageView) findViewById(R.id.moveImag);

		ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
		applyFonts(contentView);
		
		btnShareImage.setOnClickListener(this);
		btnDeleteImage.setOnClickListener(this);
		btnImageEffect.setOnClickListener(this);
		btnSetWallpaper.setOnClickListener(this);
		btnPopupMenu.setOnClickListener(this);
		btnSlideShow.setOnClickListener(this);
		btnMoveImage.setOnClickListener(this);
		btnEditImage.setOnClickListener(this);
		btnImageDetails.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);

		if (intent != null) {
			// imagePath is read only from the extra at this point. The page listener takes over
			// once the user swipes.
			imagePath = intent.getStringExtra("imagePath");
		}
		System.out.print("kkkkk----imagepath----" + imagePath.toString());

		imagePath.toString();
		totalImages = intent.getIntExtra("totalimage", 0);
		// The key "currenrtPosition" is read spelled exactly so, and it has to match the key the
		// sender uses. A missing extra gives page 0.
		currentPosition = intent.getIntExtra("currenrtPosition", 0);
		arrayType = intent.getStringExtra("arrayType");
		activityName = intent.getStringExtra("activityname");

		HashMap order = new HashMap<>();

		// The list comes from a static field of the screen named in "activityname", so that screen
		// must have filled it before starting this one.
		if (activityName.equals("InnerImageSelectActivity")) {
			images = InnerImageSelectActivity.sortedImages;
		} else if (activityName.equals("InnerVideoSelectActivity")) {
			images = InnerVideoSelectActivity.sortedImages;
		} else if (activityName.equals("HidePhotoFragment")) {
			images = HidePhotoFragment.selectedImages;
		}

		if (images != null && images.size() > 0) {
			for (int i = 0; i < images.size(); i++) {
				order.put(images.get(i).id, images.get(i).path);
			}
		}

		// The adapter gets the same list object, so later removals from images only need a notify
		// or an adapter reset to show.
		pagerAdapter = new CustomPagerAdapter(getApplicationContext(), images);
		 viewPager = (ViewPager) findViewById(R.id.container);

		viewPager.setAdapter(pagerAdapter);

		viewPager.setCurrentItem(currentPosition);

		currentPosition = currentPosition + 1;
		txtCurrentImageNo.setText(currentPosition + "" + "/" + totalImages);

		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public final void onPageSelected(int position) {
		
				// position is the zero-based page index, and pos is its one-based form for the
				// counter.
				int pos = position + 1;
				// An interstitial shows on pages 6, 12, 18 and so on, but never on page 0.
				if (position != 0 && position % 6 == 0) {
					Appdata.showInterstitialAd(ImageEditor.this);
				}
				currentPosition = position;
				// images.get(position) keeps imagePath in step with the page that is now shown.
				imagePath = images.get(currentPosition).path;
				txtCurrentImageNo.setText(pos + "" + "/" + totalImages);
			}

			@Override
			public final void onPageScrolled(int position, float positionOffset) {
			}

			@Override
			public final void onPageScrollStateChanged(int state) {

			}
		});

		// Returning false lets the ViewPager still handle the touch, so swiping keeps working
		// while a show is paused.
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// while a slide show runs, the first tap pauses it and the second one stops it
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {

					if (slideShowRunning) {

						if (slideShowPaused) {
							// The second tap ends the show. The timer is cancelled, purged and set
							// to null so that onBackPressed and SlideShowTask see no timer left.
							slideShowPaused = false;
							slideShowRunning = false;

							showControls();
							if (slideShowTimer != null) {
								slideShowTimer.cancel();
								slideShowTimer.purge();
								slideShowTimer = null;
							}

						} else {
							// The first tap only sets the flag and hides the bars. The timer keeps
							// ticking, but SlideShowTask ignores ticks while the flag is set.
							slideShowPaused = true;
							hideControls();
						}
					}
				}

				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShareImage:
			shareImage();
			break;

		case R.id.btnDeleteImage:
			deleteImage(imagePath);
			break;

		case R.id.btnImageEffect:
			showEffectDialog();
			break;

		case R.id.btnSetWallpaper:
			setAsWallpaper();
			break;

		case R.id.btnBack:
			onBackPressed();
			break;

		case R.id.btnSlideShow:
			showSlideShowDialog();
			break;
			
		case R.id.moveImag:
			// moveMode is passed as moveModel, so the grid click renames or copies and then
			// deletes instead of copying.
			moveMode=true;
			showAlbumPicker(moveMode);
			break;

		case R.id.popmenu:
			// PopupMenu exists only from API 11 (Honeycomb). Older devices get a toast instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				PopupMenu popup = new PopupMenu(ImageEditor.this, v);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.menu_popup, popup.getMenu());

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						boolean b = false;
						switch (item.getItemId()) {
						case R.id.menu_share:
							shareImage();
							b = true;
							break;
						case R.id.menu_copy:
							// Passing false makes the album picker copy the file and leave the
							// source in place.
							showAlbumPicker(false);
							b = true;

							break;
						case R.id.menu_move:
							moveMode=true;
							showAlbumPicker(moveMode);
							b = true;
							break;
						case R.id.menu_delete:
							deleteImage(imagePath);
							b = true;
							break;
							
						case R.id.menu_slideShow:
							// The slide show item first asks for a transition. Choosing one opens
							// the delay dialog through showEffectDialog.
							showEffectDialog();
							b = true;
							break;
							
						case R.id.menu_setwallpaper:
							setAsWallpaper();
							b = true;
							break;
							
						case R.id.menu_rename:

							ImageEditor.this.showRenameDialog(imagePath);
							b = true;
							break;
						default:
							break;
						}

						return b;
					}
				});
				popup.show();
			} else {
				Toast.makeText(getApplicationContext(), "Your Device have not supported", Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.btnEditImnage:

			String fileExtension = "";

			// The extension is taken from the last dot of the whole path, dot included.
			// "/a/photo.v2.png" gives ".png". A path with no dot keeps "", so nothing opens.
			if (imagePath.lastIndexOf(".") != -1) {
				try {
					fileExtension = imagePath.substring(imagePath.lastIndexOf("."));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			imagePath.toString();
			// Only the six listed spellings open the editor. "photo.Jpg" gives ".Jpg", which
			// matches none of them, so the click does nothing.
			if (fileExtension.endsWith(".jpg") || fileExtension.endsWith(".JPG") || fileExtension.endsWith(".jpeg")
					|| fileExtension.endsWith(".JPEG") || fileExtension.endsWith(".png")
					|| fileExtension.endsWith(".PNG")) {
				openEditor(imagePath);
			}

			break;

		case R.id.btnImageDetails:

			// Name, path, size and date are filled only when the file exists. Otherwise the dialog
			// shows with the layout's own texts.
			final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.image_detail_dialog);
			dialog.setCancelable(true);

			TextView dailogTitle = (TextView) dialog.findViewById(R.id.txtTitle);
			dailogTitle.setTypeface(typeface);

			TextView dailogName = (TextView) dialog.findViewById(R.id.txtImageName);
			dailogName.setTypeface(typeface);

			TextView dailogPath = (TextView) dialog.findViewById(R.id.txtImagePath);
			dailogPath.setTypeface(typeface);

			TextView dailogSize = (TextView) dialog.findViewById(R.id.txtImageSize);
			dailogSize.setTypeface(typeface);

			TextView dailogDate = (TextView) dialog.findViewById(R.id.txtImageDate);
			dailogDate.setTypeface(typeface);

			TextView dailogButton = (TextView) dialog.findViewById(R.id.btnCloseDialog);
			dailogButton.setTypeface(typeface);

			File file = null;
			Date dd;
			int sizeKb = 0;
			try {
				file = new File(imagePath);
				if (file.exists()) {

					dd = new Date(file.lastModified());
					// Whole kilobytes by integer division. 1,572,864 bytes gives 1536 KB, so
					// sizeMb is 1.5 and the text is "1.50 MB". 819,200 bytes gives "800.00 KB".
					// Exactly 1024 KB is not above 1, so it shows "1024.00 KB".
					sizeKb = (int) (file.length() / 1024);
					dailogName.setText(FilenameUtils.getFileName(imagePath));
					dailogPath.setText(imagePath);
					
					double sizeMb = sizeKb /1024.0;
					DecimalFormat df = new DecimalFormat("0.00");
					dailogSize.setText((sizeMb>1) ? df.format(sizeMb).concat(" MB") : df.format(sizeKb).concat(" KB"));
					
					// String.valueOf on a Date gives its default toString form in the device time
					// zone.
					dailogDate.setText(String.valueOf(dd));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			dailogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Random rand = new Random();
					// About one close in three shows an interstitial before the dialog is
					// dismissed.
					if (rand.nextInt(3) == 0) {
						Appdata.showInterstitialAd(ImageEditor.this);
					}

					dialog.dismiss();
				}
			});
			dialog.show();

			break;
		default:
			break;
		}

	}
	
	/**
	 * Lists one cell per MediaStore image bucket. A cell click copies the current image into that
	 * bucket's folder, or moves it there when moveModel is true. The dialog is not cancelable, so
	 * the back icon or a cell click closes it.
	 */
	private void showAlbumPicker(final boolean moveModel) {

		albumDialog = new Dialog(ImageEditor.this, R.style.MyDialog);
		albumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		albumDialog.setCancelable(false);
		albumDialog.setContentView(R.layout.album_dialog);
		Loger.log("get album image editor");
		Random rand = new Random();
		if (rand.nextInt(3) == 0) {
			Appdata.showInterstitialAd(ImageEditor.this);
		}

		ImageView btnBack = (ImageView) albumDialog.findViewById(R.id.btnBack);

		TextView toolTitle = (TextView) albumDialog.findViewById(R.id.toolbarTitle);
		toolTitle.setText("Select Image Album");
		toolTitle.setVisibility(View.VISIBLE);

		albumGridView = (GridView) albumDialog.findViewById(R.id.albumGridView);

		// Video.Media.DATA and Images.Media.DATA are the same MediaColumns.DATA column, which the
		// loop below reads as Images.Media.DATA.
		String[] projection = new String[] { MediaColumns._ID, ImageColumns.BUCKET_ID, ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA };
		Cursor cursor = ImageEditor.this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

		final ArrayList<DialogAlbum> albums = new ArrayList<DialogAlbum>();
		final ArrayList<String> seenBucketIds = new ArrayList<String>();

		if (cursor != null) {
			// Rows come in the provider's default order. The first row seen for a bucket supplies
			// that album's name, cover and folder.
			while (cursor.moveToNext()) {
				DialogAlbum album = new DialogAlbum();
				album.bucketId = cursor.getString(cursor
						.getColumnIndex(ImageColumns.BUCKET_ID));

				// one entry per bucket
				if (!seenBucketIds.contains(album.bucketId)) {

					album.bucketName = cursor.getString(cursor
							.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME));

					album.coverPath = cursor.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

					String path = cursor.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					File file = new File(path);
					// The album's folder is the parent directory of its first image, and it
					// becomes the copy or move destination.
					String parentPath = file.getAbsoluteFile().getParent();

					album.folderPath = parentPath;

					album.imageId = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.ImageColumns._ID));

					// This runs one further query per bucket to collect every image path in it.
					album.imagePaths = getAlbumImagePaths(album.bucketId + "");

					albums.add(album);
					seenBucketIds.add(album.bucketId);

				}


			}

			cursor.close();

		}

		albumAdapter=new DialogAlbumAdapter(ImageEditor.this, albums);
		albumGridView.setAdapter(albumAdapter);
		int width;
		final int orientation = getResources().getConfiguration().orientation;
		WindowManager window = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		window.getDefaultDisplay().getMetrics(displayMetrics);
		if (albumAdapter != null) {
			// Portrait gets three columns, else five. On a 1080 px wide screen that
			// gives 360 px or 216 px cells.
			width = orientation == Configuration.ORIENTATION_PORTRAIT ? displayMetrics.widthPixels / 3 : displayMetrics.widthPixels / 5;
			albumAdapter.setImageSize(width);
		}
		// The column count matches the divisor used for the cell width above.
		albumGridView.setNumColumns(orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5);

		albumDialog.show();


		albumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// Both values are fixed when the dialog opens, so the image acted on is the one that
			// was on screen then, even if the pager changes later.
			final String sourcePath = imagePath;
			int currentPos=viewPager.getCurrentItem();

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{

				String albumName=new File(albums.get(position).bucketName).toString();

				targetAlbumName = albumName;

				final File folder = new File(albums.get(position).folderPath);

				folderPath = folder.getPath();

				final File sourceFile =new File(sourcePath);
				// The destination keeps the source file name. When the chosen folder already
				// holds that name (the image's own folder included), copyFile returns false and
				// the "already exists" toast shows.
				newImagePath = folderPath + "/" + sourceFile.getName();
				final File destinationFile = new File(newImagePath);

				if (!moveModel)
				{
					boolean copied = false;
					try {

						// copyFile throws on read or write errors. Here that leaves copied false,
						// and the "already exists" toast shows as it does for a name clash.
						copied = copyFile(sourceFile, destinationFile);
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					if (copied) {
						ContentValues values = new ContentValues();
						// path to the image on sd card
						values.put(MediaStore.Images.ImageColumns.DATA, destinationFile.getPath());
						// image taken timestamp
						values.put(ImageColumns.DATE_TAKEN, destinationFile.lastModified());

						ImageEditor.this.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);


						ImageEditor.this.getContentResolver().notifyChange(Uri.parse("file://" + destinationFile.getPath()), null);
						// refreshImageEntry queries the new row and then requests a media scan.
						refreshImageEntry(destinationFile.getPath());


					} else{
						Toast.makeText(getApplicationContext(), "Photo/Video already exists to " +targetAlbumName , Toast.LENGTH_SHORT).show();
					}

					// The dialog closes whether or not the copy worked.
					albumDialog.dismiss();

				}
				else
				{


					// A move into the same folder, or onto a name the folder already holds, does
					// nothing, so that file is kept.
					if (!destinationFile.exists()) {

						// renameTo moves the file without copying bytes. On success, the old
						// path's row is deleted and a row for the new path is inserted.
						if(sourceFile.renameTo(destinationFile)){

							ImageEditor.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA
									+ "=?", new String[] { sourceFile.getPath() });

							ContentValues values = new ContentValues();
							// path to the image on sd card
							values.put(MediaStore.Images.ImageColumns.DATA, destinationFile.getPath());
							// image taken timestamp
							values.put(ImageColumns.DATE_TAKEN, destinationFile.lastModified());
							ImageEditor.this.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);

							ImageEditor.this.getContentResolver().notifyChange(Uri.parse("file://" + destinationFile.getPath()), null);

						}
						else{

							// rename failed (e.g. other storage volume): copy, then delete the source
							try {
								copyFile(sourceFile, destinationFile);
							} catch (IOException e) {
								e.printStackTrace();
								// The source and its row stay when the copy fails.
								return;
							}
							ImageEditor.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA
									+ "=?", new String[] { sourceFile.getPath() });

							ContentValues values = new ContentValues();
							// path to the image on sd card
							values.put(MediaStore.Images.ImageColumns.DATA, destinationFile.getPath());
							// image taken timestamp
							values.put(ImageColumns.DATE_TAKEN, destinationFile.lastModified());
							ImageEditor.this.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);

							ImageEditor.this.getContentResolver().notifyChange(Uri.parse("file://" + destinationFile.getPath()), null);

							// The source is deleted only after the copy returned and the rows were
							// swapped.
							sourceFile.delete();

						}
						scanMediaStorage();

						// The captured index is removed, so the list loses the image that was
						// shown when the dialog opened.
						images.remove(currentPos);

// Setting the adapter again rebuilds the pages from the shorter list. With five images and index 4
// selected by a swipe, currentPosition is 4 and the new size is 4, so the pager goes to index 3.
// In the other case it stays on the same index, which now holds the following image.
if(images.size() > 0 && currentPosition==images.size()) {
							viewPager.setAdapter(pagerAdapter);
							viewPager.setCurrentItem(currentPos-1);
} else if (images.size() > 0 && currentPosition!=images.size()) {
	viewPager.setAdapter(pagerAdapter);
	viewPager.setCurrentItem(currentPos);
}else{
	// When the list is empty, it is returned under "data" with RESULT_OK and the screen finishes.
	Intent returnIntent = new Intent();
	returnIntent.putExtra("data", images);
	setResult(RESULT_OK, returnIntent);
	finish();
}
						albumDialog.dismiss();

						Random rand = new Random();
						// About one move in two shows an interstitial.
						if (rand.nextInt(2) == 0) {
							Appdata.showInterstitialAd(ImageEditor.this);
						}

						Toast.makeText(getApplicationContext(), "Photo/Video moved to " + targetAlbumName, Toast.LENGTH_SHORT).show();

					}

}}
		});


		// Only the dialog closes. No file is touched.
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				albumDialog.dismiss();
			}
		});



	}


	/**
	 * Looks up the MediaStore rows whose DATA equals filePath and reads each row's title, dates
	 * and bucket into an Image object. When the query returns a cursor, it requests one media scan
	 * after the loop.
	 */
	public final void refreshImageEntry(String filePath) {

		ContentResolver cr = getContentResolver();

		String where = MediaStore.Images.Media.DATA + "=?";

		Cursor cur  = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,new String[] { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.TITLE,MediaStore.Images.ImageColumns.DATE_TAKEN,MediaStore.Images.ImageColumns.DATE_MODIFIED ,ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.ORIENTATION}, where,new String[] { filePath }, null);

		String imgDate = "";
		String imgDateModified = "";
		String imgName = "";
		String imgFullPath = "";

		if (cur != null) {

			// Column indexes are looked up once, before the loop, and reused for every row.
			int columnIndex1=cur.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME);
			int columnIndexFolder=cur.getColumnIndex(ImageColumns.BUCKET_ID);
			int titleColumn = cur.getColumnIndex(MediaStore.Images.Media.TITLE);

			for (int i=0;i < cur.getCount(); i++) {
				cur.moveToPosition(i);

				imgDate = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
				imgDateModified = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
				imgName = cur.getString(titleColumn);
				imgFullPath = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));

						Image imageObj = null;

						try {

							imageObj = new Image();
							imageObj.fullPath = imgFullPath;
							imageObj.title = imgName;
							imageObj.bucketName = cur.getString(columnIndex1);
							imageObj.bucketId = cur.getString(columnIndexFolder);


						} catch (Exception e) {
							e.printStackTrace();
						}


				}

			// The scan is requested once, after every row has been read and before the cursor
			// closes.
			ImageEditor.this.scanMediaStorage();

			cur.close();

		}
		
	}
	
	// returns false without copying when the destination exists (the source itself included)
	static boolean copyFile(File sourceFile, File destFile) throws IOException
	{
		// A destination that already exists is never opened for writing, so this returns false and
		// the existing file stays unchanged.
		boolean  result = false;
		if (!destFile.exists())
		{
				// the streams are closed even when read or write throws
				try (InputStream in = new FileInputStream(sourceFile);
						OutputStream out = new FileOutputStream(destFile)) {
					// The copy goes in 1 KB chunks. read returns -1 at the end of the file, which
					// ends the loop.
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				}

				// This is reached only when the copy loop finished without throwing. An
				// IOException goes to the caller instead.
				result  = true;
		}

return result;

	}


	/**
	 * Asks the system to rescan the whole external storage root so galleries pick up files changed
	 * here.
	 */
	public final void scanMediaStorage()
	{
		// From KitKat on, apps may not send ACTION_MEDIA_MOUNTED, so a scan-file request on the
		// storage root is sent instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
			intent.setData(contentUri);
			sendBroadcast(intent);
		} else {
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));

		}
	}
	
	/**
	 * Returns the DATA path of every image in the bucket, in the provider's default order. It
	 * returns an empty list when the bucket has no rows.
	 */
	private ArrayList<String> getAlbumImagePaths(String albumId)
	{
	    Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	    String[] projection = {android.provider.MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
	    Cursor cursor = this.getContentResolver().query(uri, projection, ImageColumns.BUCKET_ID + " = ?", new String[] {albumId}, null);

	    ArrayList<String> imagePaths = new ArrayList<String>();

	    if(cursor.moveToFirst())
	    {
	        int dataColumn = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);


	        do{
	            String imagePath = cursor.getString(dataColumn);
	            imagePaths.add(imagePath);
	        } while(cursor.moveToNext());
	    }
	    cursor.close();
	    return imagePaths;
	   }


	/**
	 * Deletes the file, removes its MediaStore row, drops the current page from images and tells
	 * the adapter the data changed. The toast asks the user to refresh.
	 */
	final void deleteImage(String filepath)
	{
		File file = new File(filepath);

		// The file is deleted, and then the MediaStore row matching the path.
		file.delete();
		getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA
				+ "=?", new String[] { file.getPath() });

		currentPosition = currentPosition-1;
		// The page removed is the pager's current item, which is the page whose path onClick
		// passed in as imagePath.
		images.remove(viewPager.getCurrentItem());
		pagerAdapter.notifyDataSetChanged();
		
		Random rand = new Random();
		// About one delete in two shows an interstitial.
		if (rand.nextInt(2) == 0) {
			Appdata.showInterstitialAd(ImageEditor.this);
		}
		Toast.makeText(ImageEditor.this, "Deleted..Please refresh", Toast.LENGTH_LONG).show();
	}
	
	
	/**
	 * The name field starts with the current file name, extension included, and the new name is
	 * placed in the same folder.
	 */
	private void showRenameDialog(String imgPath) {

		final Dialog dialoge = new Dialog(ImageEditor.this, R.style.ThemeWithCorners);
		dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoge.setContentView(R.layout.rename_dialog);
		dialoge.setCancelable(true);
		final String path=imgPath;

		final File F1=new File(imgPath);
		TextView dailogTitle = (TextView) dialoge.findViewById(R.id.txtTitle);
		dailogTitle.setTypeface(typeface);

		final EditText etItemPath = (EditText) dialoge.findViewById(R.id.edit1);
		etItemPath.setText(F1.getName());

		etItemPath.setTypeface(typeface);
		Button txtbtnSave = (Button) dialoge.findViewById(R.id.btnDoneRename);
		txtbtnSave.setTypeface(typeface);

		txtbtnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty name does nothing, and the dialog stays open.
				if (etItemPath.getText().toString().length() > 0) {

					String Fpath = "";
					String IMG_PATH = path;

					File file1 = new File(IMG_PATH);
					Fpath = file1.getParent();
					String strTestFile = file1.getAbsolutePath();
					// This is the extension from the last dot of the absolute path, for example
					// ".jpg".
					strTestFile = strTestFile.substring(strTestFile.lastIndexOf("."));

					if (strTestFile != null)
					{
						// Spaces around the typed name are trimmed before the target path is
						// built.
						File file2 = new File(Fpath+"/"+etItemPath.getText().toString().trim());
						// The unchanged name, or one another file already has, is left alone:
						// renaming onto it would delete this file or overwrite that one.
						if (file2.exists()) {
							dialoge.dismiss();
							return;
						}

						try {
							// The old file and its row are removed and a new row inserted only
							// when the file that FileUtils.renameFile returns exists.
							File RenameFile=FileUtils.renameFile(file1,file2);
							if (RenameFile.exists())
							{
								file1.delete();
								ImageEditor.this.getContentResolver()
										.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[] { file1.toString() });
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DATA, file2.getPath());
								values.put(ImageColumns.MIME_TYPE, "image");
								values.put(ImageColumns.DATE_ADDED, System.currentTimeMillis());
								// Both dates are set to the current time in milliseconds.
								values.put(ImageColumns.DATE_TAKEN, System.currentTimeMillis());

								// and inserting in media store
								ImageEditor.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The scan is requested and the dialog closed even when the rename threw.
						ImageEditor.this.scanMediaStorage();
						dialoge.dismiss();
					}
				}
			}
		});

		Button txtbtnCancel = (Button) dialoge.findViewById(R.id.btnCancelRename);
		txtbtnCancel.setTypeface(typeface);
		txtbtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialoge.dismiss();
			}
		});

		dialoge.show();

	}

	/**
	 * Reads the chosen delay, then starts a Timer from the page after the current one. Every tick
	 * is posted to a Handler so the pager changes on the UI thread.
	 */
	private void showSlideShowDialog()
	{

		final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.slide_show_dialog);
		dialog.setCancelable(true);

		TextView dailogTitle = (TextView) dialog.findViewById(R.id.txtTitle);
		dailogTitle.setTypeface(typeface);

		radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);

		RadioButton radiobutton1 = (RadioButton) radioGroup.findViewById(R.id.radio1);
		radiobutton1.setTypeface(typeface);

		RadioButton radiobutton2 = (RadioButton) radioGroup.findViewById(R.id.radio2);
		radiobutton2.setTypeface(typeface);

		RadioButton radiobutton3 = (RadioButton) radioGroup.findViewById(R.id.rado3);
		radiobutton3.setTypeface(typeface);

		RadioButton radiobutton4 = (RadioButton) radioGroup.findViewById(R.id.radio4);
		radiobutton4.setTypeface(typeface);

		RadioButton radiobutton5 = (RadioButton) radioGroup.findViewById(R.id.radio5);
		radiobutton5.setTypeface(typeface);

		Button dailogButton = (Button) dialog.findViewById(R.id.btnOkSlideShowDailog);
		dailogButton.setTypeface(typeface);

		dailogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int selectedId = radioGroup.getCheckedRadioButtonId();
				RadioButton radioTimerDealy = (RadioButton) radioGroup.findViewById(selectedId);

				// The delay is matched by the radio button's label text. A label that matches none
				// of the five keeps the previous slideDelay.
				if (radioTimerDealy.getText().equals("1 Sec.")) {
					slideDelay = 1000;
				} else if (radioTimerDealy.getText().equals("2 Sec.")) {
					slideDelay = 2000;
				} else if (radioTimerDealy.getText().equals("3 Sec.")) {
					slideDelay = 3000;
				} else if (radioTimerDealy.getText().equals("4 Sec.")) {
					slideDelay = 4000;
				} else if (radioTimerDealy.getText().equals("5 Sec.")) {
					slideDelay = 5000;
				}

				dialog.dismiss();

				try {
					slideShowRunning = true;

					if (pagerAdapter != null)
					{
						// The show starts one page past the one on screen: with page 2 shown, the
						// first tick moves to page 3.
						slideIndex = viewPager.getCurrentItem() + 1;
					}

					hideControls();
					// The Handler is created in a click callback, which runs on the main thread,
					// so the posted task runs there too.
					uiHandler = new Handler();

					final SlideShowTask task = new SlideShowTask();

					slideShowTimer = new Timer();
					// The first tick fires at once and then every slideDelay ms. The TimerTask
					// only posts to the Handler, because the Timer thread may not touch views.
					slideShowTimer.schedule(new TimerTask() {
						@Override
						public void run() {

							uiHandler.post(task);

						}
					}, 0, slideDelay);

				} catch (Exception e) {
					e.printStackTrace();

				}

			}
		});

		Button dailogButtonCancel = (Button) dialog.findViewById(R.id.btnCancelSlideShowDialog);
		dailogButtonCancel.setTypeface(typeface);

		dailogButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}
	
	/**
	 * Each tick either advances the pager and slideIndex or, once slideIndex reaches the list
	 * size, stops the show. With 5 images starting at slideIndex 3, the ticks show pages 3 and 4,
	 * and the third tick stops the timer and brings the bars back.
	 */
	class SlideShowTask implements Runnable {
		@Override
		public void run() {
			if (slideIndex == images.size()) {
				// The index is reset to 0 so the next show can start fresh. slideShowRunning is
				// cleared only when a timer was still there to cancel.
				slideIndex = 0;
				try {
					if (slideShowTimer != null) {
						slideShowTimer.cancel();
						slideShowTimer.purge();
						slideShowTimer = null;
						slideShowRunning = false;
						showControls();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (!slideShowPaused) {
				// setCurrentItem with true animates through the transformer chosen in
				// showEffectDialog. The post-increment makes the next tick target the following
				// page.
				viewPager.setCurrentItem(slideIndex++, true);
			}

		}
	}

	/**
	 * Lists the transition names. A click sets that transformer on the pager, closes this dialog
	 * and opens the delay dialog, so choosing an effect leads straight to a slide show.
	 */
	final void showEffectDialog() {

		final String[] items = { "Default", "Accordion", "BackgroundToForeground", "CubeIn", "CubeOut", "DepthPage", "FlipHorizontal",
				"FlipVertical", "ForegroundToBackground", "RotateDown", "RotateUp", "ScaleInOut", "Stack", "Tablet", "ZoomIn", "ZoomOutSlide",
				"ZoomOut", "Drawer" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeWithCorners);
		LayoutInflater inflater = getLayoutInflater();
		View dialoView = inflater.inflate(R.layout.effect_dialog_listview, null);
		builder.setView(dialoView);

		TextView txtTitle = (TextView) dialoView.findViewById(R.id.txtTitle);
		txtTitle.setTypeface(typeface);

		ListView mainListView = (ListView) dialoView.findViewById(R.id.listView1);
		// getView is overridden only to apply the shared typeface, black text and 14 sp size to
		// each row.
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView tv = (TextView) view.findViewById(android.R.id.text1);
				tv.setTypeface(typeface);
				tv.setTextColor(getResources().getColor(R.color.black));
				tv.setTextSize(14);

				return view;
			}
		};

		mainListView.setAdapter(listAdapter);

		mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					// newInstance needs a public no-argument constructor on the chosen transformer
					// class. When creation fails, the previous transformer stays and the delay
					// dialog still opens.
					viewPager.setPageTransformer(transformers.get(position).transformerClass.newInstance());

				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

				// effectDialog is assigned from builder.show() before any row can be clicked.
				effectDialog.dismiss();
				showSlideShowDialog();
			}
		});

		effectDialog = builder.show();

	}

	/**
	 * Shows the bottom bar and toolbar again after a slide show ends.
	 */
	public void showControls() {
		bottomLayout.setVisibility(View.VISIBLE);
		toolbar.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the toolbar and bottom bar when a slide show starts or pauses.
	 */
	public void hideControls() {
		toolbar.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
	}

	final void setAsWallpaper() {
		try {
			// Setting this flag makes onResume show an interstitial when the user comes back from
			// the chooser.
			Appdata.adLoaded = true;
			// The image is offered as a file Uri with ACTION_ATTACH_DATA, so the chooser lists
			// apps that can use it, such as a wallpaper picker. Any exception is only printed.
			Uri uri = Uri.fromFile(new File(imagePath));
			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("jpg", "image/*");
			startActivityForResult(Intent.createChooser(intent, getString(R.string.set_as)), WALLPAPER_REQUEST_CODE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void shareImage() {
		try {
			// The current image is sent as EXTRA_STREAM with a generic image type through a
			// chooser.
			Uri uri = Uri.fromFile(new File(imagePath));
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(shareIntent, "Share Image"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pairs a transformer class with its simple class name, which toString returns.
	 */
	private static final class TransformerItem {

		final Class<? extends ViewPager.PageTransformer> transformerClass;

		final String name;

		public TransformerItem(Class<? extends ViewPager.PageTransformer> pageTransformerClass) {
			transformerClass = pageTransformerClass;
			name = pageTransformerClass.getSimpleName();
		}

		@Override
		public final String toString() {
			return name;
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// The timer is stopped after leaving, so no further tick reaches the pager.
		if (slideShowTimer != null) {
			slideShowTimer.cancel();
			slideShowTimer.purge();
			slideShowTimer = null;

		}

		 pagerAdapter.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			// A playing VideoView is paused while the screen is in the background and started
			// again in onResume.
			videoView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null) {
			videoView.start();
		}

		if (Appdata.adLoaded) {
			// The flag is cleared before the ad shows, so a return from the wallpaper chooser
			// shows one interstitial only once.
			Appdata.adLoaded = false;
			Appdata.showInterstitialAd(this);
		}

	}

}
