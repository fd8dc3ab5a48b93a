package com.mivorio.dev116958.app125663;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Full-screen pager over Gallery5270's photos. The activity itself takes the page callbacks
 * onPageScrolled, onPageScrollStateChanged and onPageSelected, which apply the current caption
 * visibility to the visible pages.
 */
public class Gallery5270 extends FragmentActivity implements android.support.v4.view.ViewPager.OnPageChangeListener {
	// The adapter and view pager that are used to display photos
	PhotoPagerAdapter2 pagerAdapter;
	PhotoViewPager pager;
	int currentPosition = -1;
	// Flag to determine if the position passed in the launching
	// intent is shown when the activity starts.
	private boolean restorePosition = true;
	// Flag to determine if wallpaper functionality is enabled.
	private boolean wallpaperEnabled = true;
	// Flag to determine if sharing functionality is enabled.
	private boolean shareEnabled = true;		
	// Flag to determine if refresh functionality is enabled
	private boolean refreshEnabled = false;
	// Broadcast receiver to handle WALLPAPER_CHANGED messages.
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver(this, (byte) 0);
	// Determines if ads should be displayed for Gallery
	private boolean adsEnabled = true;
	// Toast object used to display informational messages.
	private Toast toast = null;
	// Holds the item that handles click events on an item in action bar.
	private com.markupartist.android.widget.e shareItem;
	// Holds the item that handles click events on an item in action bar.
	private com.markupartist.android.widget.e refreshItem;
	private PhotoPagerController pendingTask = null;	
	boolean settingWallpaper = false;
	/**
	 * This initializer is always overwritten in onCreate, from saved state or from refreshEnabled.
	 */
	boolean captionVisible = refreshEnabled;
	ImageLoader imageLoader = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_viewer);
		// Default value of image view visibility
		if (savedInstanceState != null) {
			// After recreation the saved caption state wins, and it defaults to true if the key is
			// missing. A fresh start takes refreshEnabled, which is false here, so captions start
			// hidden.
			captionVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		else {
			captionVisible = refreshEnabled;
		}
		imageLoader = ImageLoader.create(this);				
		// Register to be notified about WALLPAPER_CHANGED messages.
		IntentFilter i = new IntentFilter();
		i.addAction(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, i);
		// Set the pager adapter and add listener 
		pagerAdapter = new PhotoPagerAdapter2(this, getSupportFragmentManager());
		pager = (PhotoViewPager)findViewById(R.id.pager);
		// 20 dp converted to pixels for the current density, e.g. 40 px at density 2.0.
		pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);		
		pager.setOnPageChangeListener(this);
								
		if (restorePosition) {			
			// Try to find the intent used to open this activity and show the selected photo
			Bundle b = getIntent().getExtras();
			// The launching intent may carry "index_position". Missing extras or -1 leave the
			// pager on its default page.
			int pos = -1;
			if (b != null) {
				pos = (b.getInt("index_position", -1));
			}
			if (pos != -1) {
				pager.setCurrentItem(pos);
			}
		}
		// Get the ActionBar object
		ActionBar ab = (ActionBar) findViewById(R.id.actionbar);					
		if (ab != null) {
			ab.a("Sexy Girls Worldwide");
			ab.b(ab.h()
				.a(R.drawable.ic_title_home_default)
				.a(MivorioDashboardActivity.getHomeIntent(this))			
					
			);
			if (refreshEnabled) {
				refreshItem = ab.c(R.id.item_refresh).a(R.drawable.ic_collections_labels);
				if (refreshItem != null) {
			  	  	  refreshItem.a(new ViewModeMenuListener(this));
			  	  	  ab.a(refreshItem);
				}				
			}
			if (shareEnabled) {
				shareItem = ab.c(R.id.item_share).a(R.drawable.ic_title_share_default);
				if (shareItem != null) {
			  	  	  shareItem.a(new GalleryMenuClickListener(this));
			  	  	  ab.a(shareItem);
				}				
			}
		}
		if (adsEnabled) {
			// Setup adview 		
			DisplayMetrics d = new DisplayMetrics();
	   		getWindowManager().getDefaultDisplay().getMetrics(d);
	   		boolean hasAd = false;
	   		// Only screens taller than 500 pixels get an ad
	   		if (d.heightPixels > 500) {
	   			hasAd = true;
	   		}
	   		// Screens lower than 800 pixels get an animated ad
	   		boolean animateAd = false;
	   		if (hasAd) {
	   			if (d.heightPixels < 800) {
	   				animateAd = true;
	   			}
	   			else {
	   				animateAd = false;
	   			}
	   		}
	   		if (hasAd) {
	    		View adView = AdBanners.createAdView(getLayoutInflater());
	    		if (adView != null) {
	    			LinearLayout layout = (LinearLayout) findViewById(R.id.photoAdHolder);
	    			if (layout != null) {
	    				layout.addView(adView);
	    	    		// Add animation for ad
	    		        if (animateAd) {
	    		        	AdBanners.slideOut(adView, AdBanners.getAdDelay());
	    		        }    				
	    			}
	    		}			
	   		}			
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}	

	/**
	 * Creates an intent to be used in sharing the selected photo with other
	 * applications.
	 * 
	 * @param position
	 *            - The zero based index of the image to share
	 * @return An intent that can be passed to sharing applications to share the photo
	 *         specified by position parameter.
	 */
	public final Intent createShareIntent(final int position) {
		// Returns null when sharing is disabled or the position has no photo. Otherwise it returns
		// a chooser that wraps the ACTION_SEND intent, not the send intent itself.
		Intent intent = null;
		if (shareEnabled) {
			// Create the Share to base intent
			intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			// First get the file path of the photo with given index
			String galleryFile = getPhotoPath(position);
			if (galleryFile == "") {
				// There is a problem with the index position
				intent = null;
			} else {
				// Build the content URI to point to this image resource.
				Uri uri = Uri
						.parse("content://com.mivorio.dev116958.app125663.provider.FileAssetProvider/"
								+ galleryFile);
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				intent = Intent.createChooser(intent, getString(R.string.share_using));
			}
		}			
		return intent;
	}	

	/**
	 * Returns the relative path to the photo specified by the given position. Path is always
	 * relative to assets folder.
	 * 
	 * @param position - The zero based index of the photo to open
	 * @return The relative path of the photo in assets folder. Gallery directory is included.
	 */
	private String getPhotoPath(int position) {
		String[] galleryFiles = getResources().getStringArray(R.array.Gallery5270_photo_files);
		// The bounds check makes any out-of-range position, including -1, return "" instead of
		// throwing.
		String result = "";		
		// Verify that there is a photo at given position and return if ok.
		if (position >= 0  && position < galleryFiles.length && galleryFiles[position] != "") {
			result = "Gallery5270/gallery_125663_116958_5270/" + galleryFiles[position]; 
		}
		return result;
	}	

	/**
	 * Updates the caption visibility of the fragment that is initialized for given position.
	 * 
	 * @param position - The index of the fragment to update. 
	 */
	final void updateFragment(final int position, final boolean showImageView, final boolean directVisibility) {
		// Verify position is valid
		if (position >= 0 && position < pagerAdapter.getCount()) {
			// Get the fragment that is initialized for the given position
			final PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);
			// If fragment is available update the caption according to given visibility parameters 
			if (fragment != null) {
				// Positions outside the adapter range are ignored, so callers may pass position +
				// 1 from the last page. A page whose fragment is not created yet is skipped.
				fragment.setCaptionVisible(showImageView, directVisibility);
			}
		}
	}	
	
	/**
	 * Called when the current page is scrolling.
	 * Applies the current caption visibility to the current and the next page.
	 * 
	 * @param position - Index of the current page
	 * @param offset - Offset of current page
	 */	
	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
		// During a scroll, both the current page and the next one can be partly visible, so both
		// get the caption state.
		updateFragment(position, captionVisible, false);
		updateFragment(position + 1, captionVisible, false);
	}
	
	/**
	 * This method is called when the state of the scroller changed.
	 * @param state - Determines if the viewer is idle or scrolling.
	 */
	@Override
	public final void onPageScrollStateChanged(int state) {
	}	
	
	/**
	 * This method is called when a page becomes selected.
	 * 
	 * @param position - The index of the page that is selected
	 */
	@Override
	public final void onPageSelected(int position) {
		pager.resetZoom();
		updateFragment(position, captionVisible, false);
	}		
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog ad = null;
		switch (id) {
		case 0:
			try {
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

	/* Creates the menu items */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		if (mi != null) {
			mi.inflate(R.menu.photo_viewer_options_menu, menu);
			// Remove wallpaper menu item if wallpaper functionality is no enabled
			if (menu != null) {
				if (wallpaperEnabled == false) {
					menu.removeItem(R.id.set_as_wallpaper);			
				}
				// Remove share menu item if sharing functionality is not enabled
				if (shareEnabled == false) {
					menu.removeItem(R.id.share);
				}
			}				
		}			
		return true;
	}

	/* Handles item selections */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.set_as_wallpaper:
			// The options menu acts on the page shown in the pager, the same one the context menu
			// uses.
			setAsWallpaper(pager.getCurrentItem());
			break;
		case R.id.share:
			Intent i = createShareIntent(pager.getCurrentItem());
			startActivity(i);
			break;			
		case R.id.about:
			// Display about dialog
			showDialog(0);
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);        
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // Unlike the index grid, the item id is always 0. onContextItemSelected takes the position
        // from the pager instead.
        if (wallpaperEnabled)
        	menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        if (shareEnabled)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The context menu applies to the photo currently shown in the pager
		int itemPosition = pager.getCurrentItem();
		boolean result = true;			
		// A position of -1 hands the item to the default handler.
		if (itemPosition != -1) {
			switch (item.getGroupId()) {
			case 1: // Set wallpaper
				if (wallpaperEnabled)
					setAsWallpaper(itemPosition);
				break;
			case 2:
				break;				
			case 3: // Sharing ..
				if (shareEnabled) {
					// Create the Share to base intent
					Intent i = createShareIntent(itemPosition);	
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

	/**
	 * Loads the asset at the position and sets it as the wallpaper. Nothing happens when wallpaper
	 * is disabled or the position has no photo, and an IOException shows a toast.
	 */
	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			// Get the path to the gallery photo selected and set it as the wallpaper
			String galleryPath = getPhotoPath(position);
			if (galleryPath != "") {
				try {
					// Set flag so we know wallpaper is being set
					settingWallpaper = true;
					// settingWallpaper is already true before setStream runs, so it holds by the
					// time the change is broadcast.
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
	}

	@Override
	public void onSaveInstanceState(Bundle saveInstanceState) {
		super.onSaveInstanceState(saveInstanceState);
		if (saveInstanceState  != null) {
			// The "CaptionState" key must match the reads in onCreate and onRestoreInstanceState.
			saveInstanceState.putBoolean("CaptionState", captionVisible);
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// This runs after onStart and repeats the onCreate restore with the same default of
			// true.
			captionVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);		
	}

	@Override
	protected void onStart() {
		super.onStart();		
	}	
	
	/**
	 * Ends the wallpaper set that the WALLPAPER_CHANGED broadcast has confirmed.
	 */
	final void onWallpaperSet() {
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
				toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}

			if (toast != null) {
				toast.setText(text);
				toast.show();
			}
		}
	}	
}
