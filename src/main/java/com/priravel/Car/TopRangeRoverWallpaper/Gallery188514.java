package com.priravel.Car.TopRangeRoverWallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The main activity that displays thumbnails of photos and allows navigation through the gallery.
 */
public class Gallery188514 extends AndromoActivity implements OnPhotoClickListener {
	// Toggle enable wallpaper - set to true for allowing the photos to be set as wallpaper
	private static boolean wallpaperEnabled = !WallpaperSupport.isWallpaperDisabled();
	// Toggle enable sharing - when set to true, sharing will be available
	private static boolean shareEnabled = true;
	
	// Used to check whether settings are allowed for this activity
	private static AndromoActivity.SettingsChecker settingsHelper = new AndromoActivity.SettingsChecker();

    int currentIndex = -1;
	
	// Set while a wallpaper change started by this activity is awaiting confirmation
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    private int itemWidth = 0;
    private int spanCount = 0;
    private int layoutType = 1; // 0 for Linear or 1 for Grid

	/**
	 * Request code of the permission request started from the context menu
	 */
	int requestCode;
	private int pendingItemId;


	/**
	 * Finds a file name that does not exist yet in the given directory
	 * @param directory Directory that will be used
	 * @param fileName Filename for the file. If the file already exists, an integer value is appended.
	 * @param extension File extension
	 * @return File URI with the full path and the filename
	 */
	private static String uniqueFileUri(String directory, String fileName, String extension) {
		// Appends 1, 2, ... until the name is free. For example, wallpaper.jpg exists, then
		// wallpaper1.jpg, then wallpaper2.jpg.
		String filePath = fileName + extension;
		File file = new File(directory, filePath);
		int index = 0;
		while(file.exists()) {
			index++;
			filePath = fileName + index + extension;
			file = new File(directory, filePath);
		}
		return "file://" + directory + File.separator + filePath;
	}
	
	/**
	 * Copies file to destination as specified in AssetFileDescriptor
	 * @param assetFd Asset file descriptor
	 * @param destFile File where the contents will be copied!
	 * @throws IOException
	 */
	private static void copyAsset(AssetFileDescriptor assetFd, File destFile) throws IOException
	{
		InputStream in = null;
	    OutputStream out = null;
	    try {
	    	// The buffer allows 8 KB per read. A read of -1 marks the end of the asset stream.
	    	byte[] buffer = new byte[8192];
	    	in = new BufferedInputStream(assetFd.createInputStream());
	        out = new BufferedOutputStream(new FileOutputStream(destFile));

	    	int len;
	        while ((len = in.read(buffer)) != -1) {
	            out.write(buffer, 0, len);
	        }
	    } catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Both streams are closed whether or not copying succeeded. A close failure is logged
			// and rethrown.
			try {
				if (in != null) {
	        		in.close();
	        	}
				if (out != null) {
	        		out.close();
	        	}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
	    }
	}
	
	/**
	 * Copies file with the given index from assets to gallery.
	 * @param index Index of the file (position in the whole list)
	 * @param wallpaper Set as wallpaper - the copy is then named "wallpaper"
	 * @return URI of the copied file. null if failure.
	 */
	private Uri copyToGallery(int index, boolean wallpaper) {
		String assetPath = getAssetPath(index);
		
		if (assetPath != "") {
			Uri assetUri = Uri.parse(assetPath);
			if( assetUri != null ) {
				String filePath = assetUri.getLastPathSegment();
				// The extension keeps its dot: "car.jpg" gives ".jpg".
				String ext = filePath.substring(filePath.lastIndexOf("."));
	            String fileName = filePath;
				// Wallpaper copies are always named "wallpaper" plus the asset's extension.
				// Repeated copies get numbered names rather than replacing one another.
				if (wallpaper) {
					if (filePath != null && !"".equals(filePath)) {
						ext = filePath.substring(filePath.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						ext = ".jpg";
						fileName = "wallpaper";
					}
				} else if (filePath == null || "".equals(filePath)) {
	                ext = ".jpg";
					fileName = "image";
	            }
				
				File publicDir;
				// getExternalStoragePublicDirectory exists only from API level 8. Older devices
				// build the Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					publicDir = new File(Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES), File.separator + "Top Range Rover Wallpaper");
				} else {
					publicDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Top Range Rover Wallpaper");
				}
				if (!publicDir.exists())
					publicDir.mkdirs();
				
				// Get a unique file URI
				String uniqueFileUri = publicDir.getAbsolutePath();
				if (uniqueFileUri != null) {
					uniqueFileUri = uniqueFileUri(uniqueFileUri, fileName, ext);
				}
				
				Uri destUri = null;
				File destFile = null;
				if (uniqueFileUri != null) {
					destUri = Uri.parse(uniqueFileUri);
					if (destUri != null) {
						destFile = new File(destUri.getPath());
					}
				}
				
				if (destFile != null) {
					// Copy to public gallery folder, and make the media scanner index the file.
					try {
						AssetFileDescriptor assetFd = getResources().getAssets().openFd(assetPath);
						copyAsset(assetFd, destFile);
	
						// The media scanner broadcast makes the new file visible to gallery apps.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						// A copy cut short must not be handed on as the photo
						destFile.delete();
					}
				}
				
				// The URI is returned even when the copy threw. No file is left at that path then,
				// so insertIntoMediaStore yields null unless the media store already lists it.
				return destUri;
			}
		}
		return null;
	}
	
	/**
	 * Returns the media store URI of the given file, inserting an entry if none exists
	 * @param context Context used to access the content resolver
	 * @param file Image file
	 * @return Media store URI of the file. null if the file doesn't exist.
	 */
	private static Uri insertIntoMediaStore(Context context, File file) {
		String filePath = file.getAbsolutePath();

		ContentResolver cr = context.getContentResolver();		
		// Looks up an existing row by file path, so repeated calls reuse one media entry instead
		// of inserting duplicates.
		Cursor cur = cr.query(Images.Media.EXTERNAL_CONTENT_URI, new String[]{BaseColumns._ID}, 
				MediaStore.Images.Media.DATA + "=? ", 
				new String[]{filePath}, null);
		
		if (cur != null && cur.moveToFirst()) {
			// A media entry already exists - return this
			int id = cur.getInt(cur.getColumnIndex(BaseColumns._ID));
			cur.close();
			return Uri.withAppendedPath(
					Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} 
		else if (cur != null) {
			cur.close();
		}
		if (file.exists()) {
			// A media entry doesn't exist and the file exists - insert the entry
			ContentValues values = new ContentValues();
			values.put(Images.Media.DATA, filePath);
			return context.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI,  values);
		}
		
		return null;
	}
	
	private String getAssetPath(int index) {
		// The string list with image file names
		String[] imageFiles = getResources().getStringArray(R.array.Gallery188514_photo_files);

		// The index must be within the photo_files array. Thumbnails come from photo_index_files,
		// so positions in the two arrays are assumed to name the same photo.
		if (imageFiles[index] != "")
		{
			return "Gallery188514/gallery_0/" + imageFiles[index];
		}
		return "";		
	}
	
	/**
	 * Invokes the set as wallpaper action with the given item index
	 * @param index
	 */
	private void setWallpaper(int index) {
		if (wallpaperEnabled) {
			// From API 9, or whenever SetAsHelper asks for the chooser, the image goes through the
			// "set as" chooser. Otherwise the asset stream is written straight to
			// WallpaperManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || SetAsHelper.useChooser()) {
				setAsImage(index);
				return;
			}
			
			String assetPath = getAssetPath(index);
			
			if (assetPath != "")
			{
				try {
					// The flag is set before setStream so it is already true when the
					// wallpaper-changed broadcast reaches WallpaperReceiver. It is cleared on
					// failure so no success toast follows.
					wallpaperPending = true;
					InputStream is = getResources().getAssets().open(assetPath);
					try {
						WallpaperManager.getInstance(this).setStream(is);
					} finally {
						is.close();
					}
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}		
			}
		}
	}
	
	/**
	 * Invokes the set as image action with the given item index
	 * @param index
	 */
	private void setAsImage(int index) {
		if (wallpaperEnabled) {
			String assetPath = getAssetPath(index);
			
			if (assetPath != "")
			{
				// wallpaperEnabled is always true here because of the check above, so the copy is
				// named "wallpaper".
				Uri copyUri = copyToGallery(index, wallpaperEnabled);
				File imageFile = new File(copyUri.getPath());
				
				Uri imageUri = insertIntoMediaStore(this, imageFile);
				if (imageUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(imageUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// Grants the receiving app access to the media store URI it is handed.
					intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
					String chooserTitle = getString(R.string.set_as_chooser_title);
					Intent chooserIntent = Intent.createChooser(intent, chooserTitle);
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException e) {
						// No activity found to handle the chooser
						if (SetAsHelper.hasFallback()) {
							SetAsHelper.showFallback(this);
						} else {
							try {
								if (assetPath != "") {
									try {
										wallpaperPending = true;
										InputStream is = getResources().getAssets().open(assetPath);
										try {
											WallpaperManager.getInstance(this).setStream(is);
										} finally {
											is.close();
										}
									} catch (IOException exception) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}		
								}
							} catch (NullPointerException exception) {
							}
						}
					}
				}
			}
		}
	}

	
	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.OnPhotoClickListener#onPhotoClick(int)
	 */
	@Override
	public final void onPhotoClick(int index) {
		Class<?> activity;
		try {
			// The detail activity is looked up by name. If the class cannot be found, the click
			// does nothing.
			activity = Class.forName("com.priravel.Car.TopRangeRoverWallpaper.Gallery188514_Content");
			Intent intent = new Intent(Gallery188514.this, activity);
			// With CLEAR_TOP, an instance already in the task is brought forward and the
			// activities above it are closed. "index_position" carries the tapped position.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", index);
			ActivityLauncher.start(Gallery188514.this, intent);
		} catch (ClassNotFoundException e) {
		}
	}
	

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#usesAds()
	 */
	@Override
	protected final boolean usesAds() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#getActivityClasses()
	 */
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#getActivityName()
	 */
	@Override
	protected final String getActivityName() {
		return "Photo Index";
	}

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#getActivityTitle()
	 */
	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery188514_activity_title);
	}

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#isSettingsAllowed()
	 */
	@Override
	protected final boolean isSettingsAllowed() {
		return settingsHelper.isAllowed(this, "none");
	}
	
	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#initLayout()
	 */
	@Override
	protected final void initLayout() {
		setContentView(R.layout.photo_index_main);
	}
	
	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#loadAd()
	 */
	@Override
	public final void loadAd() {
		super.loadAd();
		AdLoader.showAd(this, findViewById(R.id.contentAdLayout));
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		/* We assume that the item id is the photo index position. */
		int index = item.getItemId();
		// The item id is the adapter position passed to menu.add in onCreateContextMenu. Group 1
		// is wallpaper and group 3 is share; that method never adds group 2.
		if( index != -1 ) {
			switch( item.getGroupId() ) {
			case 1:
				// Set as Wallpaper
				if (wallpaperEnabled) {
					// The request code must match the check in onRequestPermissionsResult. The
					// index is kept in pendingItemId because the permission answer arrives later,
					// in a separate callback.
					requestCode = 2;
					pendingItemId = index;
					if (ContextCompat.checkSelfPermission(Gallery188514.this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED) {
						// The rationale dialog is shown only when the system says to explain the
						// request first. Otherwise the permission is requested directly.
						if (ActivityCompat.shouldShowRequestPermissionRationale(Gallery188514.this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
								@Override
								public final void onClick( DialogInterface dialog, final int button ) {
									switch( button ) {
										case DialogInterface.BUTTON_POSITIVE:
											ActivityCompat.requestPermissions(Gallery188514.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													requestCode);
											break;
										case DialogInterface.BUTTON_NEGATIVE:
											break;
									}
								}
							};
							new android.support.v7.app.AlertDialog.Builder(Gallery188514.this)
									.setMessage(message).setPositiveButton(android.R.string.ok, onClickListener)
									.setNegativeButton(android.R.string.cancel, onClickListener).create()
									.show();
						} else {
							ActivityCompat.requestPermissions(Gallery188514.this, new String[] {
									Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
						}
					} else {
						// The permission is already held, so the wallpaper is set right away.
						setWallpaper(pendingItemId);
					}
				}
				return true;
			case 2:
				// Set as Image
				return true;
			case 3:
				Intent shareIntent = null;
				if (shareEnabled) {
					shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");

					String assetPath = getAssetPath(index);
					if (assetPath != "") {
						// Shared images are served through the app's content provider, with the
						// asset path appended. The type is always image/jpeg.
						Uri uri = Uri.parse("content://com.priravel.Car.TopRangeRoverWallpaper.provider.FileAssetProvider/"+assetPath);
						shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
						// Create an intent chooser with custom title
						shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
					} else {
						// No chooser is started when the asset name is empty.
						shareIntent = null;
					}
				}
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
				return true;
			}
		}
		return super.onContextItemSelected(item);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered for the activity's lifetime and unregistered in onDestroy.
		// These two calls must stay paired.
		IntentFilter intentFilter = new IntentFilter(android.content.Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, intentFilter);

		// The index is read from IndexHelper only while it still has its initial value of -1.
		if( this.currentIndex == -1 ) {
			 this.currentIndex = IndexHelper.getIndex(this);
		}

		initActivity();
		this.recycler = findViewById(R.id.recycler);
		if( this.recycler != null ) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        	// Thumbnails are sized from the shorter side, so at least three fit across. For
        	// example, at 1920x1080, min(640, 360) gives 360 and 1920/360 gives 5 columns.
        	this.itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
        	this.spanCount = display.getWidth() / this.itemWidth;
        	// Integer division drops the remainder, so one more column is added when the width is
        	// not an exact multiple. Here 5 < 5.33, so spanCount becomes 6.
        	if( this.spanCount < (double) display.getWidth() / itemWidth ) {
        		this.spanCount++;
        	}
        	// Item width is recomputed so the columns fill the width: 1920/6 gives 320. At
        	// 1080x1920 the values are 360 wide, 3 columns, and 360 stays 360.
        	this.itemWidth = display.getWidth() / this.spanCount;

			// Set the RecyclerView to its corresponding view
			this.recycler.setHasFixedSize(true);
			switch (this.layoutType) {
				case 0:
					// Linear Layout
					this.layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					// Grid layout
					this.layoutManager = new GridLayoutManager(this, this.spanCount);
					break;
				default:
					this.layoutManager = new LinearLayoutManager(this);
			}
			this.recycler.setLayoutManager(this.layoutManager);
			this.adapter = new PhotoAdapter(this, this.itemWidth, this);

			if (this.layoutType == 1) {
				// Spacing is added only in grid layout.
				this.recycler.addItemDecoration(new GridSpacingDecoration(this, 4));
			}

			this.recycler.setAdapter(this.adapter);
        }
		AdLoader.showAd(this, findViewById(R.id.contentAdLayout));
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	PhotoAdapter adapter;
	protected RecyclerView recycler;	
	protected RecyclerView.LayoutManager layoutManager;

	public static final class PhotoAdapter extends RecyclerView.Adapter {
		private final LayoutInflater inflater;
		private ImageLoader imageLoader = null;
		Resources resources;
		int fileArrayId = R.array.Gallery188514_photo_index_files;
		String[] fileNames;
		private int itemWidth;
		private OnPhotoClickListener clickListener;

		public PhotoAdapter(Context context, int itemWidth, OnPhotoClickListener clickListener) {
			this.inflater = LayoutInflater.from(context);
			this.imageLoader = ImageLoader.getInstance(context);
			this.resources = context.getResources();
			this.fileNames = this.resources.getStringArray(this.fileArrayId);
			this.itemWidth = itemWidth;
			this.clickListener = clickListener;
		}

		@Override
		public final int getItemCount() {
			return this.fileNames.length;
		}
		
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoHolder photoHolder = (PhotoHolder) holder;

			if( photoHolder == null || photoHolder.thumbnail == null ) {
				return;
			}

			String assetFile = "Gallery188514/gallery_0/" + this.fileNames[position];
    		ImageLoadHandler imageLoadHandler = new ImageLoadHandler(photoHolder.thumbnail, assetFile);

			// The tag records which asset this view was bound to. It is cleared once the drawable
			// is available immediately from the loader.
			photoHolder.thumbnail.setTag(assetFile);
			BitmapDrawable result = imageLoader.loadDrawable(assetFile, imageLoadHandler);
			if (result != null) {
				photoHolder.thumbnail.setImageDrawable(result);
				photoHolder.thumbnail.setTag(null);
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType ) {
			View view = LayoutInflater.from( parent.getContext() ).inflate(R.layout.index_grid_entry, parent, false );
			return new PhotoHolder(view, this.itemWidth, this.clickListener);
		}

		public static final class PhotoHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;
			private OnPhotoClickListener clickListener;

			public PhotoHolder(View view, int itemWidth, OnPhotoClickListener clickListener) {
				super(view);
				this.clickListener = clickListener;
				view.setOnClickListener(this);
				// The context menu is registered only when at least one of its entries would be
				// shown.
				if (wallpaperEnabled || shareEnabled) {
					view.setOnCreateContextMenuListener(this);
				}
				this.thumbnail = view.findViewById(R.id.thumbnail);
				if( this.thumbnail != null ) {
					// Thumbnails are square, itemWidth on each side.
					this.thumbnail.setLayoutParams( new LinearLayout.LayoutParams( itemWidth, itemWidth ) );
				}
			}

			@Override
			public final void onClick(View v) {
				if(this.clickListener != null ) {
					// getAdapterPosition returns -1 when the holder has no current position. The
					// context menu path skips -1.
					int index = getAdapterPosition();
					this.clickListener.onPhotoClick(index);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int index = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, index, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);	
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
	
	final class WallpaperReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only wallpaper changes started by this activity show the toast. The flag is reset so
			// each change is announced once.
			if (wallpaperPending) {
				String successNotice = getString(R.string.wallpaper_set_successfully);
				Toast.makeText(context, successNotice, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}

		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Other request codes are left to the base class.
		if (requestCode != 2) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		} else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			setWallpaper(pendingItemId);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();	
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
	}
}
