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
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Full-screen pager over Gallery5267's photos, with their titles and captions. The options menu
 * and a photo's context menu set it as the wallpaper or share it.
 */
public class Gallery5267 extends FragmentActivity {
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;
	// This gallery shows the captions on every page.
	boolean captionVisible = true;
	// The screen's ImageLoader, which its pages share.
	ImageLoader imageLoader = null;
	boolean settingWallpaper = false;
	private Toast toast = null;
	// Broadcast receiver to handle WALLPAPER_CHANGED messages.
	private final BroadcastReceiver wallpaperReceiver = new GalleryWallpaperReceiver(this, (byte) 0);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_viewer);
		imageLoader = ImageLoader.create(this);
		registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		// A page change brings the photos back to their whole size.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pager.resetZoom();
			}
		});
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
		ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
		ab.a("Photo Gallery");
		ab.b(ab.h().a(R.drawable.ic_title_home_default).a(MivorioDashboardActivity.getHomeIntent(this)));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.set_as_wallpaper:
			setAsWallpaper(pager.getCurrentItem());
			return true;
		case R.id.share:
			share(pager.getCurrentItem());
			return true;
		case R.id.about:
			showDialog(0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	/** The context menu acts on the photo shown in the pager. */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getGroupId()) {
		case 1:
			setAsWallpaper(pager.getCurrentItem());
			return true;
		case 3:
			share(pager.getCurrentItem());
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			try {
				return AboutDialogFactory.createAboutDialog(this);
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
		}
		return super.onCreateDialog(id);
	}

	/** The photo's path in the assets, or "" when no photo is at position. */
	private String getPhotoPath(int position) {
		String[] galleryFiles = getResources().getStringArray(R.array.Gallery5267_photo_files);
		if (position < 0 || position >= galleryFiles.length) {
			return "";
		}
		return "Gallery5267/gallery_125663_116958_5267/" + galleryFiles[position];
	}

	/** Sends a chooser for the photo's content URI, which FileAssetProvider serves. */
	private void share(int position) {
		String galleryFile = getPhotoPath(position);
		if (galleryFile.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			intent.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("content://com.mivorio.dev116958.app125663.provider.FileAssetProvider/" + galleryFile));
			startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
		}
	}

	/** Sets the photo as the wallpaper; the WALLPAPER_CHANGED broadcast then confirms it. */
	private void setAsWallpaper(int position) {
		String galleryPath = getPhotoPath(position);
		if (galleryPath.length() > 0) {
			settingWallpaper = true;
			try (InputStream ins = getAssets().open(galleryPath)) {
				WallpaperManager.getInstance(this).setStream(ins);
			} catch (IOException e) {
				settingWallpaper = false;
				showToast("Failed to set wallpaper.");
			}
		}
	}

	/** Ends the wallpaper set that the broadcast has confirmed. */
	void finishSettingWallpaper() {
		settingWallpaper = false;
	}

	/** Shows text on the screen's one toast. */
	void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		}
		toast.setText(text);
		toast.show();
	}
}
