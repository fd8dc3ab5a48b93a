package com.mivorio.dev116958.app125663;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Thumbnail grid for Gallery5267. A long press opens a context menu: the group id picks the action
 * (1 wallpaper, 3 share), and the item id carries the grid position.
 */
public class Gallery5267_Index extends Activity {
	IndexGridAdapter adapter;    
	// -1 until the position is read from TrackingHelper
	int position = -1;
	private int lastPosition = -1;
	// Flag to determine whether ads should be shown.
	private boolean showAds = true;
	// Flag to determine if wallpaper functionality is enabled.
	private boolean wallpaperEnabled = true;
	// Flag to determine if sharing functionality is enabled.
	private boolean shareEnabled = true;	
	// Toast object used to display informational messages.
	private Toast toast = null;
	// Flag to indicate that a wallpaper is being set.
	boolean settingWallpaper = false;			
	// Broadcast receiver to handle WALLPAPER_CHANGED messages.
	private final BroadcastReceiver wallpaperReceiver = new IndexWallpaperReceiver(this, (byte) 0);	
	// The size of thumbnail in the grid. This is calculated as described in onCreate method.
	int galleryItemSize = 0;	
	// Number of columns in the grid calculated based on the device width at runtime.
	private int numColumns = 0;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.photo_index_gallery5267);
		// Register to receive WALLPAPER_CHANGED messages
		IntentFilter i = new IntentFilter();
		i.addAction(Intent.ACTION_WALLPAPER_CHANGED);
		// The receiver is registered here and unregistered in onDestroy, so the two calls must
		// stay paired. Unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		registerReceiver(wallpaperReceiver, i);	
		// The field starts at -1, so a new instance reads its position from TrackingHelper once,
		// before init and update use it.
		if (position == -1) {
            position = TrackingHelper.getPosition(this);			
		}
		TrackingHelper.init(this, position, MivorioDashboardActivity.getHomeIntent(this));
		// Find the gridview and prepare it to show thumbnails 
		GridView gridview = (GridView) findViewById(R.id.gridview);
        if (gridview != null) {
			// The number of thumbnails and size of the thumbnails are determined
			// based on the display width and height at runtime. This way an optimal display
			// is shown on phone and tablet without any configuration changes.
			// Get the device display dimensions
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();			
			// Raw pixel size of the default display. Width drives both the column count and the
			// cell size.
			int w = display.getWidth();
			int h = display.getHeight();
			// Start with a third of the smaller display dimension
			galleryItemSize = Math.min(w/3, h/3); // The size of the thumbnail
			// Calculate number of columns to be displayed. We want to make sure that some columns are displayed even partially.
			// This way we hint to the user that more items can be viewed. This is done by
			// dividing total width to gallery item size and adding one if width / item size has decimal part.
			numColumns = w / (galleryItemSize);
			// The column count rounds up whenever the width is not an exact multiple of the start
			// size. Example at 1280x720: the start size is min(426, 240) = 240, and 1280/240 is 5
			// as an int but 5.33 as a double, so the grid gets 6 columns.
			if ((double)numColumns < ((double)w) / (galleryItemSize)) {
				numColumns++;
			}
			// The width is then shared evenly over the rounded-up columns, which shrinks each
			// cell. Example: 1280/6 = 213, minus 4 gives 209 px, and 6 × 209 = 1254 fits within
			// 1280.
			galleryItemSize = w / numColumns;
			galleryItemSize -= 4;
			// Prepare the GridView and associate with the grid adapter
			adapter = new IndexGridAdapter(this, this);
			gridview.setNumColumns(numColumns);
			gridview.setAdapter(adapter);
	
			// Enable context menu to allow thumbnail to be set as wallpaper
			if (wallpaperEnabled || shareEnabled)
				registerForContextMenu(gridview);
	
			// Register to be notified when one of the items in gridview item is clicked.
			gridview.setOnItemClickListener(new IndexItemClickListener(this));
        }

        // Setup adview
        if (showAds) {
			View adView = AdBanners.createAdView(getLayoutInflater());
			if (adView != null) {
				// The ad is added only when both the view and the contentLayout container exist.
				// It slides in only on small screens.
				LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
				if (layout != null) {
					layout.addView(adView);		
					if (AdBanners.isSmallScreen(this)) {
						AdBanners.slideIn(adView, AdBanners.getAdDelay());
					}
				}
			}
        }
		TrackingHelper.update(this, position);					
	}		

    @Override
	public void onDestroy() {
    	super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
    }

    @Override
	protected void onStart() {
    	super.onStart();
    	ActionBar ab = (ActionBar)findViewById(R.id.actionbar);
    	if (ab != null) {
    		// This runs on every start, not only on creation, with the position resolved in
    		// onCreate.
    		ab.b(position);
    	}
    }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);        
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        AdapterView.AdapterContextMenuInfo info =(AdapterView.AdapterContextMenuInfo) menuInfo;
        // Both entries use the long-pressed grid position as their item id, so
        // onContextItemSelected can find the photo without any other state.
        if (wallpaperEnabled)
        	menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
			menu.add(3, info.position, 0, R.string.photo_context_menu_share);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = true;
		// The item id is the grid position stored by onCreateContextMenu. A value of -1 goes to
		// the default handler.
		final int itemPosition = item.getItemId();
		if (itemPosition != -1) {
			switch (item.getGroupId()) {
			case 1: // Set wallpaper
				if (wallpaperEnabled) {
					// Get the path to the gallery photo selected and set it as the wallpaper
					String galleryPath = getPhotoPath(itemPosition);
					if (galleryPath != "") {
						try {
							// Set flag so we know wallpaper is being set
							settingWallpaper = true;
							// settingWallpaper is already true when the change is broadcast. It is
							// cleared on IOException, where no wallpaper is set.
							InputStream ins = getResources().getAssets().open(galleryPath);
							try {
								WallpaperManager.getInstance(this).setStream(ins);
							} finally {
								ins.close();
							}
						} catch (IOException e) {
							// IOException is caught and reset settingWallpaper flag since wallpaper won't be set
							settingWallpaper = false;
							showToast("Failed to set wallpaper.");
						}
					}
				}
				break;
			// Group 2 is never added by onCreateContextMenu, so this case does nothing.
			case 2:
				break;
			case 3: // Sharing..
				if (shareEnabled) {
					Intent i = null;
					if (shareEnabled) {
						// Create the Share to base intent
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/jpeg");
						String galleryFile = getPhotoPath(itemPosition);
						if (galleryFile != "") {
							// Build the content URI to point to this image resource.
							Uri uri = Uri
									.parse("content://com.mivorio.dev116958.app125663.provider.FileAssetProvider/"
											+ galleryFile);
							shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
							// The chooser makes the user pick the receiving app on every share.
							i = Intent.createChooser(shareIntent, getString(R.string.share_using));
						}
					}
					if (i != null) {
						startActivity(i);
					}	
				}
				break;							 
			default:
				result = super.onContextItemSelected(item);
			}					
		}
		else {
			result = super.onContextItemSelected(item);
		}
		return result;
	}	

	/* Creates the menu items */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		if (mi != null)
			mi.inflate(R.menu.photo_index_options_menu, menu);
		return true;
	}

	/* Handles item selections */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			// Dialog id 0 is built by onCreateDialog. showDialog keeps the dialog after it is
			// first created.
			showDialog(0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog ad = null;
		switch (id) {
		case 0:
			try {
				// On NameNotFoundException the method returns null, and showDialog then shows
				// nothing.
				ad = AboutDialogFactory.createAboutDialog(this);
			} catch (PackageManager.NameNotFoundException e) {
				// No dialog is returned
			}
			break;
		default:
			ad = super.onCreateDialog(id);
		}
		return ad;
	}	
	
	/**
	 * Returns the relative path to the photo specified by the given position. Path is always
	 * relative to assets folder.
	 * 
	 * @param position - The zero based index of the photo to open
	 * @return The relative path of the photo in assets folder. Gallery directory is included.
	 */
	private String getPhotoPath(int position) {
		String[] galleryFiles = getResources().getStringArray(R.array.Gallery5267_photo_files);
		String result = "";
		// The position must be within the Gallery5267_photo_files array, or
		// ArrayIndexOutOfBoundsException is thrown. Example: "a.jpg" at that index gives
		// "Gallery5267/gallery_125663_116958_5267/a.jpg".
		if (galleryFiles[position] != "") {
			result = "Gallery5267/gallery_125663_116958_5267/" + galleryFiles[position]; 
		}
		return result;
	}	

	/**
	 * Ends the wallpaper set that the WALLPAPER_CHANGED broadcast has confirmed.
	 */
	final void finishSettingWallpaper() {
		settingWallpaper = false;
	}

	/**
	 * Displays the given message on toast. If a toast is already visible,
	 * the text shown is updated. Message is only shown if it is set and not empty.
	 * @param text - message to display
	 */
	void showToast(String text) {
		if (text != null && text.length() > 0) {
			if (toast == null) {
				// One toast is created with empty text and reused, so a new message replaces the
				// visible text instead of queueing another toast.
				toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}

			if (toast != null) {
				toast.setText(text);
				toast.show();
			}
		}
	}	
	
}
