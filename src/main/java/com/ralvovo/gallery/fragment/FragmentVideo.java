/*
 * Finds the video folders in the device's media store, shows them as a grid of albums, and lets
 * the user open, sort, select, rename, inspect or delete them. onResume checks storage permission
 * and then calls startAlbumLoading, which builds a main-thread Handler and a ContentObserver. Both
 * start AlbumLoaderRunnable on a worker thread; it groups video rows by bucket and posts the
 * result back as message 2002, where the grid and its click callbacks are rebuilt. The albums
 * list, the adapter and the selection fields are shared by the grid callbacks, the static top-bar
 * buttons in MainActivity and the two AsyncTasks. onPause stops the loader, unregisters the
 * observer and drops the handler, and onDestroyView drops the list.
 */
package com.ralvovo.gallery.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.gallery.Appdata;
import com.ralvovo.gallery.activity.AllVideoActivity;
import com.ralvovo.gallery.activity.InnerVideoSelectActivity;
import com.ralvovo.gallery.activity.MainActivity;
import com.ralvovo.gallery.adapter.VideoAlbumAdapter;
import com.ralvovo.gallery.callback.AlbumSortingCallBack;
import com.ralvovo.gallery.callback.OnClickCallback;
import com.ralvovo.gallery.model.Album;
import com.ralvovo.gallery.utils.FileUtils;
import com.ralvovo.gallery.utils.LoginPreferenceManager;
import com.ralvovo.gallery.view.AlbumSortingDialogue;
import com.ralvovo.gallery.view.SortingDialogue;
import com.ralvovo.quickpicture.photogallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Needs MainActivity's static sortButton, selectAllButton and addAlbumButton to exist before
 * onCreateView runs, because it sets their listeners and visibility directly.
 */
public class FragmentVideo extends BaseFragment {


	protected View albumSelectLayout;
	/**
	 * Passed to every AlbumSortingDialogue built here, so a finished sort comes back through
	 * AlbumSortingListener and rebuilds the grid.
	 */
	private AlbumSortingCallBack sortingCallBack;
	/**
	 * Loaded from the asset font in onCreateView and applied to the title, input and buttons of
	 * every dialog this fragment opens.
	 */
	Typeface typeface;
	private TextView errorText;
	private GridView gridView;
	private ProgressBar progressBar;
	private VideoAlbumAdapter adapter;
	private RelativeLayout emptyHintLayout;
	/**
	 * Null until the first 2002 message and again after onDestroyView; the adapter built in 2002
	 * holds this same list object, so flag changes made through the list show up in the grid.
	 */
	private ArrayList<Album> albums;
	/**
	 * A fresh handler is made by each startAlbumLoading call and set to null in onPause; the
	 * loader checks for null before posting, so a load that ends after a pause posts nothing.
	 */
	private Handler handler;
	private ContentObserver contentObserver;
	/**
	 * The one worker currently loading albums; it is replaced only after stopLoaderThread has
	 * interrupted and joined the previous one.
	 */
	private Thread loaderThread;
	/**
	 * Set to the list the adapter hands to onItemClick, the same object rather than a copy.
	 */
	ArrayList<Album> selectedAlbums;
	/**
	 * Kept in a field so the close button's listener can dismiss it; each details click replaces
	 * it.
	 */
	Dialog detailsDialog;
	/**
	 * Count of albums whose isSelected flag is set; selection mode ends once it reaches zero or
	 * below.
	 */
	private int selectedCount = 0;
	private boolean allSelected = false;
	/**
	 * When true, tapping an album toggles its selection instead of opening it.
	 */
	boolean selectionMode = false;
	/**
	 * Read when request 111 returns; if it is still null at that point a toast is shown instead of
	 * a media store insert.
	 */
	private Uri captureUri;

	public FragmentVideo() {
	}

	public static FragmentVideo newInstance() {
		FragmentVideo fragment = new FragmentVideo();
		return fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View layout = inflater.inflate(R.layout.fragment_video, container, false);

		albumSelectLayout = layout.findViewById(R.id.layout_album_select);
		// Needs an attached activity for its assets; the font is loaded again each time the view
		// is created.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/TITILLIUMWEB-SEMIBOLD.TTF");
		errorText = (TextView) layout.findViewById(R.id.text_view_error);
		errorText.setVisibility(View.INVISIBLE);
		progressBar = (ProgressBar) layout.findViewById(R.id.loader);
		gridView = (GridView) layout.findViewById(R.id.grid_view_album_select);
		emptyHintLayout = (RelativeLayout) layout.findViewById(R.id.hintMainVideoListLayout);
		// Starts the top bar in its non-selection state: sort and add visible, select-all hidden.
		resetActionBar();
		sortingCallBack = new AlbumSortingListener();
		MainActivity.sortButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog gets the live albums list, so it sorts whatever the last 2002 message
				// filled in.
				AlbumSortingDialogue sortingDialogue = new AlbumSortingDialogue(getActivity(), albums, sortingCallBack);
				sortingDialogue.showDialog();
			}
		});
		MainActivity.selectAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The select-all button is a toggle. With every album selected it clears all flags
				// and leaves selection mode; otherwise it sets every flag and makes selectedCount
				// the list size, so with 5 albums the count is 5 and five single deselect taps
				// bring it to 0, which ends selection mode in toggleAlbumSelection.
				if (allSelected) {
					int count = albums.size();
					for (int i = 0; i < count; i++) {
						albums.get(i).isSelected = false;
					}
					selectedCount = 0;
					selectionMode = false;
					allSelected = false;
					adapter.notifyDataSetChanged();
					resetActionBar();
					MainActivity.selectAllButton.setImageDrawable(getResources()
							.getDrawable(R.drawable.ic_unselected));
				} else {
					int count = albums.size();
					for (int i = 0; i < count; i++) {
						albums.get(i).isSelected = true;
					}
					selectedCount = albums.size();
					selectionMode = true;
					allSelected = true;
					// While selecting, the add button is hidden and the select-all and sort
					// buttons stay visible.
					MainActivity.selectAllButton.setVisibility(View.VISIBLE);
					MainActivity.addAlbumButton.setVisibility(View.GONE);
					MainActivity.sortButton.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
					MainActivity.selectAllButton.setImageDrawable(getResources()
							.getDrawable(R.drawable.ic_selected));
				}
			}
		});


		// Asks for a folder name and hands AllVideoActivity a path under the external storage root
		// with a trailing slash, so "Trips" becomes the root path plus "/Trips/"; no folder is
		// made here.
		MainActivity.addAlbumButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog);
				dialog.setCancelable(true);

				final TextView myMsg = (TextView) dialog.findViewById(R.id.txtTitle);
				myMsg.setText("Add Video Album");
				myMsg.setTypeface(typeface);

				final EditText text = (EditText) dialog.findViewById(R.id.edit1);
				text.setTypeface(typeface);

				final Button done = (Button) dialog.findViewById(R.id.btnDoneAlbum);
				done.setTypeface(typeface);
				done.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty name leaves the dialog open and does nothing; the text is not
						// trimmed here, so a name of only spaces passes, unlike in rename.
						if (text.getText().toString().length() > 0) {
							String getName = text.getText().toString();
							String finalpath = Environment.getExternalStorageDirectory()
									+ File.separator + getName + "/";

							Intent intent = new Intent(getActivity(), AllVideoActivity.class);
							intent.putExtra("albumPath", finalpath);
							startActivity(intent);
							dialog.dismiss();
						}
					}
				});
				Button cancel = (Button) dialog.findViewById(R.id.btnCancelAlbum);
				cancel.setTypeface(typeface);
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		return layout;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
			if (captureUri != null) {
				Uri selectedUri = captureUri;
				String filename = selectedUri.getPath();
				ContentValues values = new ContentValues();
				values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
				values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");

				values.put(MediaStore.Video.Media.DATA, filename);
				getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				Toast.makeText(getActivity(), "Error while capturing Image", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		requestStoragePermission();
	}

	/**
	 * Prompts only when neither write nor read permission is granted; if either one is granted it
	 * goes straight to loading. The request code 123 is the one onRequestPermissionsResult
	 * matches, and the cast needs the fragment's context to be an Activity.
	 */
	private void requestStoragePermission() {
		int permissionCheck = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

		int permissionCheck2 = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);

		if (permissionCheck != PackageManager.PERMISSION_GRANTED && permissionCheck2 != PackageManager
				.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions((Activity) getContext(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
					android.Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
		} else {
			startAlbumLoading();
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 123:
				// check if permission got granted
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission Granted
					startAlbumLoading();
				} else {
					requestStoragePermission();
				}
				break;
			default:
				break;
		}
	}

	private void startAlbumLoading() {
		// A Handler built without a Looper binds to the calling thread's looper; startAlbumLoading
		// runs from onResume on the main thread, which is what lets these cases touch views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					// (re)start the background album loader
					case 1001:
						// Any running load is interrupted and joined before a new one starts, so
						// at most one loader thread runs at a time.
						AlbumLoaderRunnable loaderRunnable = new AlbumLoaderRunnable();
						stopLoaderThread();
						loaderThread = new Thread(loaderRunnable);
						loaderThread.start();
						break;
					// loading started
					case 2001:
						// The loader sends 2001 only while no adapter exists, so only the first
						// load shows the spinner; later reloads keep the old grid visible until
						// 2002 arrives.
						progressBar.setVisibility(View.VISIBLE);
						gridView.setVisibility(View.INVISIBLE);
						break;
					// loading failed
					case 2005:
						// Sent when the media store query returns a null cursor; the grid is left
						// as it was and the error text is shown.
						progressBar.setVisibility(View.GONE);
						errorText.setVisibility(View.VISIBLE);
						break;
					// albums loaded
					case 2002:
						// The shared list is cleared and refilled in place rather than replaced, so
						// an adapter or sort dialog already holding this same list sees the new
						// contents; it is filled here on the main thread from the loader's list.
						if (albums == null) {
							albums = new ArrayList<Album>();
						}
						albums.clear();
						albums.addAll((ArrayList<Album>) msg.obj);
						updateEmptyState(albums);
						// The saved sort name and type are applied again on every load so reloads
						// keep the user's order; this dialog is built only to call applySort and
						// is never shown.
						AlbumSortingDialogue sortingDialogue = new AlbumSortingDialogue(getActivity(), albums, sortingCallBack);
						sortingDialogue.applySort(LoginPreferenceManager.loadString(getActivity(), SortingDialogue.SORT_NAME_KEY), LoginPreferenceManager.loadString(getActivity(), SortingDialogue.SORT_TYPE_KEY));
						// Each load replaces the adapter, so the click callback below has to be
						// set again on the new one.
						adapter = new VideoAlbumAdapter(getActivity(), getContext(), albums);
						gridView.setAdapter(adapter);
						progressBar.setVisibility(View.GONE);
						gridView.setVisibility(View.VISIBLE);
						// Has to run after the adapter is assigned, because updateGridColumns
						// sizes items only when an adapter exists.
						updateGridColumns(getResources().getConfiguration().orientation);
						// AlbumSortingListener installs the same handling on its own adapter, so a
						// change here needs the same change there.
						adapter.clickCallback = new OnClickCallback() {

							@Override
							public void onItemMenuClick(Object items, Object
									obj, Object v) {
								// items is the adapter's album list, obj the tapped position as an
								// Integer, and v the view the menu is anchored to.
								final ArrayList<Album> list = (ArrayList<Album>) items;
								final Integer position = (Integer) obj;
								View theView = (View) v;
								PopupMenu popup = new PopupMenu(getContext(), theView);
								popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

								popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
									@Override
									public boolean onMenuItemClick(MenuItem item) {

										switch (item.getItemId()) {
											// The rename dialog opens with the album's current
											// name; Done trims the text and starts
											// RenameVideoAlbum only when something is left,
											// otherwise the dialog stays open.
											case R.id.menu_rename:

												final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
												dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
												dialog.setContentView(R.layout.rename_dialog);
												dialog.setCancelable(true);
												final TextView myMsg = (TextView)
														dialog.findViewById(R.id.txtTitle);
												myMsg.setTypeface(typeface);

												final EditText text = (EditText)
														dialog.findViewById(R.id.edit1);
												text.setText(list.get(position).name);
												text.setTypeface(typeface);

												Button done = (Button) dialog.findViewById(R.id.btnDoneRename);
												done.setTypeface(typeface);
												done.setOnClickListener(new View
														.OnClickListener() {
													@Override
													public void onClick(View v) {
														if (text.getText()
																.toString().trim().length()>0)
														{
															new RenameVideoAlbum
																	(list, position, text.getText().toString().trim())
																	.execute();

															dialog.dismiss();
														}
													}
												});

												Button cancel = (Button) dialog.findViewById
														(R.id.btnCancelRename);
												cancel.setTypeface(typeface);
												cancel.setOnClickListener(new View
														.OnClickListener() {
													@Override
													public void onClick(View v) {
														dialog.dismiss();
													}
												});

												dialog.show();

												return true;
											case R.id.menu_details:
												detailsDialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
												detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
												detailsDialog.setContentView(R.layout.album_detail_dialog);
												detailsDialog.setTitle("Details");
												detailsDialog.setCancelable(true);
												detailsDialog.findViewById(R.id.txtTitle);
												detailsDialog.findViewById(R.id.hintname);
												TextView albumname = (TextView) detailsDialog.findViewById(R.id.txtAlbumName);
												detailsDialog.findViewById(R.id.hintpath);
												TextView albumpath = (TextView) detailsDialog.findViewById(R.id.txtAlbumPath);
												detailsDialog.findViewById(R.id.hintsize);
												TextView albumsize = (TextView) detailsDialog.findViewById(R.id.txtAlbumSize);
												detailsDialog.findViewById(R.id.hintitem);
												TextView albumitems = (TextView) detailsDialog.findViewById(R.id.txtAlbumItem);
												detailsDialog.findViewById(R.id.hintdate);
												TextView albumdate = (TextView) detailsDialog.findViewById(R.id.txtAlbumCreatedOn);
												TextView btnclose = (TextView) detailsDialog.findViewById(R.id.btnCloseDialog);
												// Size and count come from listing the folder on
												// disk, not from the media store, and only names
												// whose extension ends in mp4, 3gp or mkv in all
												// lower or all upper case count. A folder holding
												// a.mp4 of 10 MB, b.MKV of 5 MB and note.txt shows 2
												// files and 15 MB; clip.Mp4 would not count.
												long length = 0;
												int fileCount = 0;
												File directory = new File(list.get(position).path);
												String[] files1 = directory.list();
												// list() gives null for a missing or unreadable
												// folder, which leaves the count and size at zero.
												if (files1 != null) {
													for (String file : files1) {
														File videoFile = new File(directory + "/" + file);
														if (!videoFile.exists() ) {
															continue;
														}
														String path=videoFile.getPath();
														String extension =FileUtils.getFileExtension(path);
														if(extension.endsWith("mp4")||extension.endsWith("MP4")||
																extension.endsWith("3gp")||extension.endsWith("3GP")||
																extension.endsWith("mkv")||extension.endsWith("MKV"))
														{
															length += videoFile.length();
															fileCount++;
														}
													}
												}
												// Shows the folder's last-modified time; a folder
												// that no longer exists reports 0, which shows as
												// the epoch.
												Date date = new Date(new File(list.get(position).path).lastModified());
												String noofitems = "" + fileCount;
												albumname.setText("" + list.get(position).name);
												albumpath.setText(list.get(position).path);
												albumsize.setText(FileUtils.formatSize(getActivity(), length));
												albumitems.setText(noofitems + " Files.");
												albumdate.setText(String.valueOf(date));
												btnclose.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														// nextInt(3) returns 0, 1 or 2, so the ad call
														// happens on about one close in three.
														Random random = new Random();
														if ((random.nextInt(3) == 0)) {
															Appdata.showInterstitialAd(getActivity());
														}
														detailsDialog.dismiss();
													}
												});
												applyTypeface((ViewGroup) detailsDialog.findViewById(android.R.id.content));
												detailsDialog.show();

												return true;
											// Confirming starts DeleteAlbumAndVideos for the
											// tapped position; cancelling only dismisses the
											// dialog.
											case R.id.menu_delete:
												final Dialog alertDialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
												alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
												alertDialog.setContentView(R.layout.delete_video_album_dialog);
												alertDialog.setCancelable(true);
												TextView txtTitle = (TextView) alertDialog.findViewById(R.id.txtTitle);
												txtTitle.setTypeface(typeface);
												TextView exithint1 = (TextView) alertDialog.findViewById(R.id.exithint1);
												exithint1.setTypeface(typeface);

												Button yes = (Button) alertDialog.findViewById(R.id.btndeleteimage);
												yes.setTypeface(typeface);
												yes.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														new DeleteAlbumAndVideos(list, position).execute();
														alertDialog.dismiss();
													}
												});

												Button no = (Button) alertDialog.findViewById(R.id.btncanceldelete);
												no.setTypeface(typeface);
												no.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														alertDialog.dismiss();
													}
												});
												alertDialog.show();
										}

										// The delete case ends up here after its switch; any other
										// menu id also returns true and is reported as handled.
										return true;
									}
								});
								// The popup is shown through MenuPopupHelper instead of
								// popup.show() so icons can be forced visible and the menu aligned
								// to the end edge; this depends on the support PopupMenu's menu
								// being a MenuBuilder.
								MenuPopupHelper menuHelper = new MenuPopupHelper(getContext(), (MenuBuilder) popup
										.getMenu(), theView);
								menuHelper.setForceShowIcon(true);
								menuHelper.setGravity(Gravity.END);
								menuHelper.show();

							}

							@Override
							public void onItemClick(Object items, Object obj) {
								final ArrayList<Album> list = (ArrayList<Album>) items;
								final Integer position = (Integer) obj;
								selectedAlbums = new ArrayList<Album>();
								selectedAlbums = list;
								if (selectionMode) {
									toggleAlbumSelection(selectedAlbums, position);
								} else {
									Intent intent = new Intent(getActivity(), InnerVideoSelectActivity.class);
									intent.putExtra("bucketid", selectedAlbums.get(position).bucketId);
									intent.putExtra("album", selectedAlbums.get(position).name);
									startActivityForResult(intent, 2000);
								}
							}

							// Long press does nothing, so selection mode can only begin through
							// the select-all button.
							@Override
							public void onItemLongClick(Object items, Object obj) {

							}
						};
						break;
					default:
						super.handleMessage(msg);
						break;
				}
			}
		};

		// With a handler given, onChange runs on the handler's thread, here the main thread; each
		// media store change interrupts any load in progress and starts a new one.
		contentObserver = new ContentObserver(handler) {
			@Override
			public void onChange(boolean selfChange, Uri uri) {
				AlbumLoaderRunnable loaderRunnable = new AlbumLoaderRunnable();
				stopLoaderThread();
				loaderThread = new Thread(loaderRunnable);
				loaderThread.start();
			}
		};
		// notifyForDescendants is false, so only notifications for this exact URI arrive; onPause
		// undoes this registration.
		getActivity().getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, contentObserver);
		// The first load goes through message 1001 instead of starting directly, so it begins
		// after startAlbumLoading has returned and the observer is registered.
		Message msg = handler.obtainMessage();
		msg.what = 1001;
		msg.sendToTarget();
	}

	/**
	 * An empty list hides the grid and shows the hint layout; any album shows the grid. The sort
	 * listener uses this too, with the sorted list.
	 */
	private void updateEmptyState(ArrayList<Album> albums) {

		if (albums.size() > 0) {
			emptyHintLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);

		} else {
			gridView.setVisibility(View.GONE);
			emptyHintLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Flips one album's flag and moves selectedCount with it. Starting from select-all on 3
	 * albums, three taps take the count 3 to 2 to 1 to 0, and at 0 selection mode and allSelected
	 * end and the top bar is reset.
	 */
	public void toggleAlbumSelection(ArrayList<Album> list, int position) {
		selectionMode = true;
		list.get(position).isSelected = !list.get(position).isSelected;
		if (list.get(position).isSelected) {
			selectedCount++;
		} else {
			selectedCount--;
		}
		if (selectedCount <= 0) {
			selectionMode = false;
			allSelected = false;
			resetActionBar();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (contentObserver != null) {
			stopLoaderThread();
			getActivity().getContentResolver().unregisterContentObserver(contentObserver);
			contentObserver = null;
			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
				handler = null;
			}
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the album list here means the next load's 2002 message starts a new list.
		albums = null;
		if (adapter != null) {
			adapter.release();
		}
		gridView.setOnItemClickListener(null);
	}

	@Override
	public final void onDetach() {
		super.onDetach();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateGridColumns(newConfig.orientation);
	}

	@SuppressWarnings("deprecation")
	private void updateGridColumns(int orientation) {
		WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		if (adapter != null) {
			adapter.setItemSize(orientation == Configuration.ORIENTATION_PORTRAIT ? widthPixels / 3 : widthPixels / 6);
		}
		gridView.setNumColumns(orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 6);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {


			case android.R.id.home:
				getActivity().onBackPressed();
				break;

			default:
				handled = false;
				break;
		}
		return handled;
	}

	@Override
	public final String getParentPath(String path) {
		String parentPath = "";
		File file = new File(path);
		parentPath = file.getAbsoluteFile().getParent();
		return parentPath;
	}

	/**
	 * Rebuilds the grid, its sizing and click callbacks from the list the sort dialog returns. The
	 * albums field is not reassigned here.
	 */
	class AlbumSortingListener implements AlbumSortingCallBack {

		@Override
		public void onAlbumsSorted(ArrayList<Album> albums) {
			updateEmptyState(albums);
			adapter = new VideoAlbumAdapter(getActivity(), getContext(), albums);
			gridView.setAdapter(adapter);
			progressBar.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			updateGridColumns(getResources().getConfiguration().orientation);
			// Same menu, details, rename, delete and tap handling as the 2002 case, bound to this
			// new adapter.
			adapter.clickCallback = new OnClickCallback() {

				@Override
				public void onItemMenuClick(Object items, Object
						obj, Object v) {
					final ArrayList<Album> list = (ArrayList<Album>) items;
					final Integer position = (Integer) obj;
					View theView = (View) v;
					PopupMenu popup = new PopupMenu(getContext(), theView);
					popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {

							switch (item.getItemId()) {
								case R.id.menu_rename:

									final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.rename_dialog);
									dialog.setCancelable(true);

									final TextView myMsg = (TextView)
											dialog.findViewById(R.id.txtTitle);
									myMsg.setTypeface(typeface);

									final EditText text = (EditText)
											dialog.findViewById(R.id.edit1);
									text.setText(list.get(position).name);
									text.setTypeface(typeface);

									Button done = (Button) dialog.findViewById(R.id.btnDoneRename);
									done.setTypeface(typeface);
									done.setOnClickListener(new View
											.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (text.getText()
													.toString().trim().length() > 0) {
												new RenameVideoAlbum
														(list, position, text.getText().toString().trim())
														.execute();

												dialog.dismiss();
											}
										}
									});

									Button cancel = (Button) dialog.findViewById
											(R.id.btnCancelRename);
									cancel.setTypeface(typeface);
									cancel.setOnClickListener(new View
											.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});

									dialog.show();

									return true;
								case R.id.menu_details:
									detailsDialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
									detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									detailsDialog.setContentView(R.layout.album_detail_dialog);
									detailsDialog.setTitle("Details");
									detailsDialog.setCancelable(true);
									detailsDialog.findViewById(R.id.txtTitle);
									detailsDialog.findViewById(R.id.hintname);
									TextView albumname = (TextView) detailsDialog.findViewById(R.id.txtAlbumName);
									detailsDialog.findViewById(R.id.hintpath);
									TextView albumpath = (TextView) detailsDialog.findViewById(R.id.txtAlbumPath);
									detailsDialog.findViewById(R.id.hintsize);
									TextView albumsize = (TextView) detailsDialog.findViewById(R.id.txtAlbumSize);
									detailsDialog.findViewById(R.id.hintitem);
									TextView albumitems = (TextView) detailsDialog.findViewById(R.id.txtAlbumItem);
									detailsDialog.findViewById(R.id.hintdate);
									TextView albumdate = (TextView) detailsDialog.findViewById(R.id.txtAlbumCreatedOn);
									TextView btnclose = (TextView) detailsDialog.findViewById(R.id.btnCloseDialog);
									// Same on-disk size and count as the 2002 case: only mp4, 3gp
									// and mkv names in one case count, and a null listing leaves
									// both at zero.
									long length = 0;
									int fileCount = 0;
									File directory = new File(list.get(position).path);
									String[] files1 = directory.list();

									if (files1 != null) {
										for (String file : files1) {
											File videoFile = new File(directory + "/" + file);
											if (!videoFile.exists()) {
												continue;
											}
											String path = videoFile.getPath();
											String extension = FileUtils.getFileExtension(path);
											if (extension.endsWith("mp4") || extension.endsWith("MP4") ||
													extension.endsWith("3gp") || extension.endsWith("3GP") ||
													extension.endsWith("mkv") || extension.endsWith("MKV")) {
												length += videoFile.length();
												fileCount++;
											}
										}
									}

									Date date = new Date(new File(list.get(position).path).lastModified());
									String noofitems = "" + fileCount;
									albumname.setText("" + list.get(position).name);
									albumpath.setText(list.get(position).path);
									albumsize.setText(FileUtils.formatSize(getActivity(), length));
									albumitems.setText(noofitems + " Files.");
									albumdate.setText(String.valueOf(date));
									btnclose.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Random random = new Random();
											if ((random.nextInt(3) == 0)) {
												Appdata.showInterstitialAd(getActivity());
											}
											detailsDialog.dismiss();
										}
									});
									applyTypeface((ViewGroup) detailsDialog.findViewById(android.R.id.content));
									detailsDialog.show();

									return true;
								case R.id.menu_delete:
									final Dialog alertDialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
									alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									alertDialog.setContentView(R.layout.delete_video_album_dialog);
									alertDialog.setCancelable(true);
									TextView txtTitle = (TextView) alertDialog.findViewById(R.id.txtTitle);
									txtTitle.setTypeface(typeface);
									TextView exithint1 = (TextView) alertDialog.findViewById(R.id.exithint1);
									exithint1.setTypeface(typeface);

									Button yes = (Button) alertDialog.findViewById(R.id.btndeleteimage);
									yes.setTypeface(typeface);
									yes.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											new DeleteAlbumAndVideos(list, position).execute();
											alertDialog.dismiss();
										}
									});

									Button no = (Button) alertDialog.findViewById(R.id.btncanceldelete);
									no.setTypeface(typeface);
									no.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											alertDialog.dismiss();
										}
									});
									alertDialog.show();
							}

							return true;
						}
					});
					MenuPopupHelper menuHelper = new MenuPopupHelper(getContext(), (MenuBuilder) popup
							.getMenu(), theView);
					menuHelper.setForceShowIcon(true);
					menuHelper.setGravity(Gravity.END);
					menuHelper.show();

				}
				@Override
				public void onItemClick(Object items, Object obj) {
					final ArrayList<Album> list = (ArrayList<Album>) items;
					final Integer position = (Integer) obj;
					selectedAlbums = new ArrayList<Album>();
					selectedAlbums = list;
					if (selectionMode) {
						toggleAlbumSelection(selectedAlbums, position);
					} else {
						Intent intent = new Intent(getActivity(), InnerVideoSelectActivity.class);
						intent.putExtra("bucketid", selectedAlbums.get(position).bucketId);
						intent.putExtra("album", selectedAlbums.get(position).name);
						startActivityForResult(intent, 2000);
					}
				}

				@Override
				public void onItemLongClick(Object items, Object obj) {

				}
			};
		}
	}

	/**
	 * Takes the list and position at the moment delete is confirmed; position indexes that list,
	 * so it should not be reordered while the task runs.
	 */
	public class DeleteAlbumAndVideos extends AsyncTask {

		ArrayList<Album> albums = new ArrayList<>();
		int position;
		ProgressDialog progressDialog = new ProgressDialog(getActivity());

		public DeleteAlbumAndVideos(ArrayList<Album> albums, Integer pos) {
			this.albums = albums;
			this.position = pos;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Builds a new spinner dialog, replacing the one made at construction, and blocks
			// touches with setCancelable(false) until onPostExecute dismisses it.
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("Loading...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// Runs the deletion on the AsyncTask worker thread and always returns null.
			return deleteAlbumFiles();
		}

		@Override
		protected void onPostExecute(Object dummy) {
			super.onPostExecute(dummy);
			resetActionBar();
			Toast.makeText(getActivity(), "Deleted", Toast.LENGTH_SHORT).show();
			Random random = new Random();
			if ((random.nextInt(2) == 0)) {
				Appdata.showInterstitialAd(getActivity());
			}
			adapter.notifyDataSetChanged();
			progressDialog.dismiss();
		}


		/**
		 * Deletes the album's videos, the mp4, 3gp and mkv files the rename moves, and their media
		 * store rows, then removes the folder only if nothing is left in it, so other files keep
		 * the folder.
		 */
		private Void deleteAlbumFiles() {
			File directory = new File(albums.get(position).path);
			try {

				String[] files1 = directory.list();

				if (files1 != null) {
					for (String file : files1) {
						// The same string is used for the file and for the DATA match, so the
						// media store row is removed only if it holds exactly this folder path
						// plus "/" plus the name.
						String filename = directory.getPath() + "/" + file;
						File videoFile = new File(directory.getPath() + "/" + file);

						String extension = FileUtils.getFileExtension(filename);
						if (videoFile.exists() && (extension.endsWith("mp4") || extension.endsWith("MP4") ||
								extension.endsWith("3gp") || extension.endsWith("3GP") ||
								extension.endsWith("mkv") || extension.endsWith("MKV"))) {
							// The row delete is attempted even when the file delete returns false.
							videoFile.delete();
							getActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{filename});

						}

					}

					if ((directory.list().length) <= 0) {
						directory.delete();
					}
				}
			} catch (NullPointerException e) {
				e.printStackTrace();

			}
			// Selection state is cleared here on the worker thread; onPostExecute then puts the
			// top bar back.
			selectedCount = 0;
			selectionMode = false;
			allSelected = false;
			return null;
		}
	}

	/**
	 * Moves the album's mp4, 3gp and mkv files into a sibling folder named newName under the same
	 * parent: "/sdcard/Movies/Trip" renamed to "Holiday" moves them to "/sdcard/Movies/Holiday".
	 * Other files stay, which keeps the old folder.
	 */
	public class RenameVideoAlbum extends AsyncTask {

		String newName;
		ArrayList<Album> albums = new ArrayList<>();
		int position;
		/**
		 * Built when the task is constructed, on the main thread where the Done click runs.
		 */
		ProgressDialog progressDialog = new ProgressDialog(getActivity());

		public RenameVideoAlbum(ArrayList<Album> albums, Integer position, String newName) {
			this.albums = albums;
			this.position = position;
			this.newName = newName;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Loading...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return renameAlbum();
		}

		@Override
		protected void onPostExecute(Object dummy) {
			super.onPostExecute(dummy);
			// The Album entries are not changed by the rename; the new name and path show only
			// after a later load reads them from the media store.
			adapter.notifyDataSetChanged();
			Toast.makeText(getActivity(), "Rename Successfully", Toast.LENGTH_SHORT).show();
			Random random = new Random();
			if ((random.nextInt(2) == 0)) {
				Appdata.showInterstitialAd(getActivity());
			}
			progressDialog.dismiss();
		}

		private Void renameAlbum() {
			File from = new File(albums.get(position).path);
			File to = new File(from.getParent() + "/" + newName);
			String[] files1 = from.list();

			if (files1 != null) {
				for (String file : files1) {
					File oldFile = new File(from + "/" + file);
					File newFile = new File(to + "/" + file);
					if (!oldFile.exists()) {
						continue;
					}
					String path = oldFile.getPath();
					String extension = FileUtils.getFileExtension(path);
					if (extension.endsWith("mp4") || extension.endsWith("MP4") ||
							extension.endsWith("3gp") || extension.endsWith("3GP") ||
							extension.endsWith("mkv") || extension.endsWith("MKV")) {
						// Runs only once a video file is found, so a folder with no videos gets no
						// target folder; later calls do nothing once it exists.
						to.mkdirs();

						// The store gets a new row for the new path and loses the old row only
						// when the move succeeded; a failed move, or a file already at the new path
						// (the name unchanged, or a same-named file there), leaves both the file
						// and its row in place.
						if (!newFile.exists() && oldFile.renameTo(newFile)) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
							values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
							values.put(MediaStore.Video.Media.DATA, newFile.getPath());
							getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
							getActivity().getContentResolver().delete(MediaStore.Video.Media
									.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{oldFile
									.getPath()});
						}
					}
				}
			}
			// remove the old folder once nothing is left in it
			String[] remaining = from.list();
			// A null listing, as for a folder that no longer exists, counts as empty here.
			if (remaining == null || remaining.length == 0) {
				from.delete();
			}
			return null;

		}
	}

	/**
	 * Returns the file paths of every video row in one bucket, in the provider's default order.
	 * The loader calls it once per album on its worker thread; the display-name column is
	 * requested and looked up but its values are not read.
	 */
	public ArrayList<String> queryVideoPaths(String bucketId) {
		ArrayList<String> videoPaths = new ArrayList<String>();
		String[] projection = new String[]{
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
		};

		String selection = MediaStore.Video.Media.BUCKET_ID + " = ?";

		String[] selectionArgs = new String[]{
				bucketId
		};

		Cursor cursor = getActivity().getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,
				null);

		// An empty result makes moveToFirst false and returns an empty list.
		if (cursor.moveToFirst()) {
			int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media
					.BUCKET_DISPLAY_NAME);
			do {
				videoPaths.add(cursor.getString(pathColumn));
			} while (cursor.moveToNext());
		}

		cursor.close();
		return videoPaths;
	}

	/**
	 * Builds one album per distinct BUCKET_ID, taking its name, cover, folder and id from the
	 * first row seen for that bucket. Rows for bucket A, then B, then A again give two albums, A
	 * with the first A row as cover and B. Each new bucket costs one more query for its paths.
	 */
	private class AlbumLoaderRunnable implements Runnable {
		@Override
		public void run() {

			// Lowers this worker's priority so loading competes less with the main thread.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			if (adapter == null) {
				if (handler != null) {
					Message msg;
					msg = handler.obtainMessage();
					msg.what = 2001;
					msg.sendToTarget();
				}
			}
			// Needs the fragment attached while the query runs; onPause interrupts and joins this
			// thread before the fragment goes away.
			ContentResolver contentResolver = getActivity().getContentResolver();
			// No selection and no sort order, so every video row comes back in the provider's
			// default order, which decides each album's cover.
			Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					new String[]{
							MediaStore.Video.Media._ID,
							MediaStore.Video.Media.BUCKET_ID,
							MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
							MediaStore.Video.Media.DATA
					},
					null,
					null,
					null);
			if (cursor == null) {
				if (handler != null) {
					Message msg;
					msg = handler.obtainMessage();
					msg.what = 2005;

					msg.sendToTarget();
				}
			} else {
				ArrayList<Album> mAlbums = new ArrayList<Album>();
				ArrayList<String> bucketIds = new ArrayList<String>();
				if (cursor != null) {
					while (cursor.moveToNext()) {
						// An interrupted load stops at once and posts nothing; whoever stopped it
						// starts the next load.
						if (Thread.currentThread().isInterrupted()) {
							cursor.close();
							return;
						}
						Album album = new Album();
						album.bucketId = cursor.getString(cursor
								.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
						// Rows of an already-seen bucket are skipped; contains() is a linear scan
						// over the bucket IDs found so far.
						if (!bucketIds.contains(album.bucketId)) {
							album.name = cursor.getString(cursor
									.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
							album.coverPath = cursor.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
							// The album's folder is the parent of its first video's path, not a
							// value read from the bucket.
							album.path = getParentPath(cursor.getString(cursor
									.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
							album.id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media
									._ID));
							// String concatenation turns a null bucket ID into the text "null" for
							// the query.
							album.images = queryVideoPaths("" + album.bucketId);
							mAlbums.add(album);
							bucketIds.add(album.bucketId);
						}
					}
					cursor.close();
				}
				// The handler is nulled when the fragment stops, so a load that finishes after
				// that posts nothing. The loaded list goes to the main thread with 2002.
				if (handler != null) {
					Message msg;
					msg = handler.obtainMessage();
					msg.what = 2002;
					msg.obj = mAlbums;
					msg.sendToTarget();
				}
			}
		}
	}

	/**
	 * join blocks the calling thread, which is the main thread when it is called from the handler
	 * or observer, until the old loader has stopped at its next cursor row.
	 */
	private void stopLoaderThread() {
		// Does nothing when no loader has run or the last one has finished; otherwise it
		// interrupts and waits.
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
	 * Static because it only touches MainActivity's static buttons; it gives the non-selection
	 * bar: sort and add visible, select-all hidden.
	 */
	private static void resetActionBar() {

		MainActivity.sortButton.setVisibility(View.VISIBLE);
		MainActivity.selectAllButton.setVisibility(View.GONE);
		MainActivity.addAlbumButton.setVisibility(View.VISIBLE);

	}

}
