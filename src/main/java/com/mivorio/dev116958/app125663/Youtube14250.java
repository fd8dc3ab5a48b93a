/*
 * Shows one RSS feed, taken from the Youtube14250_rss_feed_url string, as a pull-to-refresh list
 * of items read through a content provider. refreshFeed inserts a channel row for the feed URL and
 * checks whether its last update is more than five minutes old. If so, it starts RssService and
 * waits for a FEED_PROCESSED broadcast, on which RSSResponseReceiver requeries the list cursor and
 * stamps last_update. A tap opens a video, a content screen or a browser, depending on youTubeFeed
 * and displayMode. Receivers are registered in onCreate, onResume and refreshFeed; onPause drops
 * them and stops the service.
 */
package com.mivorio.dev116958.app125663;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Youtube14250 extends ListActivity {

    private RSSStartReceiver startReceiver;

    /**
     * Chooses how a tap opens an item when youTubeFeed is false.
     */
    ItemAction displayMode = ItemAction.SHOW_RSS_CONTENT;
    /**
     * Passed to TrackingHelper.init and TrackingHelper.update, and to the action bar in onStart.
     */
    int position = -1;
    /**
     * Cursor over the feed items of channelId; it is requeried when RSSResponseReceiver sees the
     * feed processed.
     */
    Cursor cursor = null;
    PullToRefreshListView refreshList;
    // The item menu at the foot of the list, and the list position that it was opened for.
    SlidingPanel itemMenu;
    private int itemMenuPosition;
    /**
     * Registered only while a started refresh is awaited. While it is non-null, refreshFeed does
     * nothing, so a second refresh cannot start on top of the first.
     */
    private RSSResponseReceiver responseReceiver;
    com.markupartist.android.widget.e refreshItem;
    /**
     * Id of this feed's channel row, parsed from the URI returned by the insert in refreshFeed; it
     * stays -1 until that succeeds.
     */
    long channelId = -1;
    private boolean showHeader = true;

    /**
     * Passed to RssService as the MEDIA_SUPPORT extra.
     */
    private boolean mediaSupport = true;

    /**
     * Selects the video-opening path for taps and the v=2 rewrite of feedUrl, and is passed to
     * RssService as YOU_TUBE_FEED.
     */
    private boolean youTubeFeed = true;
    
    // Static feedUrl so it can be used in static member classes
    static String feedUrl;

    /**
     * List scroll state saved in onSaveInstanceState, applied once in onResume and then cleared.
     */
    private Parcelable listState = null;

    /**
     * Added to a list position to get a cursor row. onCreate always decrements it once, and once
     * more when the ad header is created, so with both decrements list position 2 maps to row 0.
     */
    private int headerOffset = 0;

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_list_youtube14250); 

        feedUrl = getString(R.string.Youtube14250_rss_feed_url);

        refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        headerOffset--;
        refreshList.setOnRefreshListener(new YoutubeRefreshCallback(this));
        itemMenu = (SlidingPanel) findViewById(R.id.item_menu);
        // The Share button closes the item menu and shares the position saved by showItemMenu.
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                itemMenu.close();
                shareItem(itemMenuPosition);
            }
        });

		// make sure feed url is using v2 of API
		if (youTubeFeed && feedUrl != null && !feedUrl.equals("")) {
			Uri feedUri = Uri.parse(feedUrl);
			if (feedUri != null) {
				String version = feedUri.getQueryParameter("v");
				if (version != null) {
					if (!version.equals("2"))
					{
						// An existing v parameter with another value is rewritten in place,
						// whether it follows ? or &; for example, feed?alt=rss&v=1 becomes
						// feed?alt=rss&v=2.
						feedUrl = feedUrl.replaceAll("\\?v=[^\\&]*", "?v=2");
						feedUrl = feedUrl.replaceAll("&v=[^\\&]*", "&v=2");
					}
				} else {
					// With no v parameter, v=2 is appended, so feed?alt=rss becomes
					// feed?alt=rss&v=2; the result replaces feedUrl only when it is non-empty.
					Uri.Builder builder = feedUri.buildUpon();
					if (builder != null) {
						builder.appendQueryParameter("v", "2");
						feedUri = builder.build();
						if (feedUri != null) {
							String url = feedUri.toString();
							if (url != null && !url.equals("")) {
								feedUrl = url;
							}
						}
					}
				}
			}
		}

        // -1 until the position is read from TrackingHelper.
        if (position == -1) {
            position = TrackingHelper.getPosition(this);
        }

        TrackingHelper.init(this, position, MivorioDashboardActivity.getHomeIntent(this));

        ActionBar bar = (ActionBar) findViewById(R.id.actionbar);
        if (bar != null) {
            refreshItem = bar.c(R.id.item_refresh)
                    .a(R.drawable.ic_title_refresh_default);
            if (refreshItem != null) {
                refreshItem.a(new YoutubeMenuClickListener(this));
                bar.a(refreshItem);
            }
        }

        registerStartReceiver();

        // Must run before the item query below, because refreshFeed sets channelId; if the channel
        // row cannot be read, the query selects channel_id = -1.
        refreshFeed(false);

        TrackingHelper.update(this, position);

        if (feedUrl != null && !feedUrl.equals("")) {
            ContentResolver cr = getContentResolver();

            String[] projection = { "_id", "title",
                    "summary", "description",
                    "content", "link",
                    "media_link", "pubdate",
                    "_data",
                    "thumb" };
            String where = "channel_id" + " = " + Long.toString(channelId);
            
        	// Stops managing and deactivates any cursor already held before a new one is queried.
        	if (cursor != null) {
                stopManagingCursor(cursor);
                cursor.deactivate();
                cursor = null;
            }
            
            cursor = cr.query(FeedContract.CONTENT_URI, projection, where, null, null);

            // Manage the cursor by notifying the Activity to notify it when the
            // data set changes
            startManagingCursor(cursor);

            // Adapter that shows the feed items of the cursor
            final FeedListAdapter adapter;
            
            ListView list = null;
            if (refreshList != null) {
            	list = refreshList.getRefreshableView();
            }
            
            if (mediaSupport || youTubeFeed) {
                adapter = new FeedListAdapter(this, cursor, list, showHeader,
                        (byte) 0);
            } else {
                adapter = new FeedListAdapter(this, cursor, list, showHeader);
            }

            // headerOffset drops by one whenever createAdView returns a view.
            if (showHeader) {
            	View header = AdBanners.createAdView(getLayoutInflater());
            	if (header != null) {
            		if (list != null) {
            			list.addHeaderView(header);
            		}
            		headerOffset--;
            	}
            }
            setListAdapter(adapter);
        }
        
       	// The long-click listener is set even when no feed URL is configured.
       	if (refreshList != null) {
       		ListView list = refreshList.getRefreshableView();
       		list.setOnItemLongClickListener(new YoutubeItemLongClickListener(this));
        }
    }
    
    /**
     * Unregisters the response receiver and forgets it. A second call does nothing, and clearing
     * the field lets refreshFeed start another refresh.
     */
    protected final void unregisterResponseReceiver() {
        if (responseReceiver != null) {
            unregisterReceiver(responseReceiver);
            responseReceiver = null;
        }
    }

    /**
     * Registers RSSStartReceiver for FEED_STARTING broadcasts at most once until onPause clears
     * it, since both onCreate and onResume call this method.
     */
    private void registerStartReceiver() {
        if (startReceiver == null) {
            IntentFilter intentFilter = new IntentFilter(
                    "com.mivorio.dev116958.app125663.intent.action.FEED_STARTING");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            startReceiver = new RSSStartReceiver(this);
            registerReceiver(startReceiver, intentFilter);
        }
    }
	/**
	 * Start a rss reader service to refresh the current feed
	 * 
	 * @param forceRefresh
	 *            whether or not to force a refresh. If not true then the
	 *            request may be ignored if a refresh was done recently.
	 */
	public final void refreshFeed(boolean forceRefresh) {
		// Does nothing while a refresh is awaited or when no feed URL is set.
		if (responseReceiver == null && feedUrl != null && !feedUrl.equals("")) {
			ContentResolver cr = getContentResolver();

			ContentValues values = new ContentValues();
			values.put("title", feedUrl);
			values.put("link", feedUrl);

			// The channel row for feedUrl, with its title and link both set to the URL, is
			// inserted and then read back through the returned URI, whose id becomes channelId.
			Uri uri = cr.insert(ChannelUris.CONTENT_URI, values);

			boolean bUpdate = false;
			// The current time as a string, parsed back below so that both times go through the
			// same parser.
			String lastUpdate = DateFormats.now();

			Cursor cursor = cr.query(uri, null, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					channelId = ContentUris.parseId(uri);
	
					if (forceRefresh) {
						bUpdate = true;
					} else {
						// check if we should refresh
						String dateString = cursor
								.getString(cursor
										.getColumnIndexOrThrow("last_update"));
						if (dateString == null || dateString.equals("")) {
							bUpdate = true;
						} else {
							Date date = DateFormats.parse(dateString);
							if (date == null) {
								bUpdate = true;
							} else {
								Calendar last = Calendar.getInstance();
								last.setTime(date);
								// Only update the feeds at most every 5 minutes
								last.add(Calendar.MINUTE, 5);
				
								Date lastTime = last.getTime();
								Date nowTime = DateFormats.parse(lastUpdate);
								// Example: if last_update is 10:00, a call at 10:03 compares 10:05
								// with 10:03; greater is positive, so no refresh runs. At 10:06,
								// 10:05 is earlier, greater is negative and bUpdate is set. If
								// either date fails to parse, greater stays -1 and a refresh runs.
								int greater = -1;
								if (lastTime != null && nowTime != null)
									greater = lastTime.compareTo(nowTime);
								if (greater < 0) {
									bUpdate = true;
								}
							}
						}
					}
				}
				cursor.close();
			}

			if (bUpdate) {
				// Only an automatic refresh sets the pull-to-refresh list to its refreshing state
				// here.
				if (!forceRefresh && refreshList != null) {
					refreshList.setRefreshing();
				}
            
				IntentFilter intentFilter = new IntentFilter(
						"com.mivorio.dev116958.app125663.intent.action.FEED_PROCESSED");
				intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
				// The receiver is registered before the service starts, so it is already listening
				// when RssService sends FEED_PROCESSED.
				responseReceiver = new RSSResponseReceiver(this);
				registerReceiver(responseReceiver, intentFilter);

				// last_update is emptied while the refresh runs, and RSSResponseReceiver writes
				// the new time on completion. If the refresh is cut short, the empty value makes
				// the next check refresh again.
				values = new ContentValues();
				values.put("last_update", ""); 

				cr.update(ChannelUris.CONTENT_URI, values, "_id"
						+ "=?", new String[] { channelId+"" });
            
				Intent intent = new Intent(this, RssService.class);
				intent.putExtra("URL", feedUrl);
				intent.putExtra("CHANNEL_ID", channelId);
				intent.putExtra("MEDIA_SUPPORT", mediaSupport);
				intent.putExtra("YOU_TUBE_FEED", youTubeFeed);

				// refreshItem.a gets false while the service runs, and true again from
				// RSSResponseReceiver.
				if (refreshItem != null)
					refreshItem.a(false);

				startService(intent);
			} else {
				// A refresh is not needed.
				unregisterResponseReceiver();
			}
		}
	}
    
    /**
     * Returns the first non-empty value among the content, description and summary columns, or an
     * empty string when all three are null or empty.
     */
    static private String getDescriptionText(Cursor cursor) {
		String description = cursor
				.getString(cursor.getColumnIndexOrThrow("content"));
		if (description == null || description.equals(""))
			description = cursor
					.getString(cursor.getColumnIndexOrThrow("description"));
		if (description == null || description.equals("")) {
			description = cursor
					.getString(cursor.getColumnIndexOrThrow("summary"));
			if (description == null)
				description = "";
		}

    	return description;
	}

    /*
     * (non-Javadoc)
     * 
     * @see android.app.ListActivity#onListItemClick(android.widget.ListView,
     * android.view.View, int, long)
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = null;

		// Converts the list position to a cursor row using headerOffset; taps on header rows give
		// a negative value and open nothing.
		int itemPosition = position + headerOffset;
		if (itemPosition >= 0) {
			cursor.moveToPosition(itemPosition);

			String link = cursor
					.getString(cursor.getColumnIndexOrThrow("link"));

			// Opens the YouTube app via vnd.youtube: plus the v parameter of link. If no app
			// handles that, link opens instead. Without a v parameter, media_link opens, or link
			// when media_link is null or empty.
			if (youTubeFeed)
			{
                String mediaLink = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow("media_link"));
                
                if (mediaLink == null || mediaLink.equals(""))
                {
                	mediaLink = link;
                }
                
                Uri uri = Uri.parse(link);
            	String videoId = uri.getQueryParameter("v");
            	if (videoId != null)
            	{
            		// First try to open the video via a vnd url (YouTube app specific)
            		uri = Uri.parse("vnd.youtube:" + videoId);
                    
                	intent = new Intent(Intent.ACTION_VIEW, uri);
                	intent.putExtra("VIDEO_ID", videoId);

                	// Verify this code is available before loading
                    final PackageManager packageManager = getPackageManager();
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                	// An empty result means no installed activity handles the vnd.youtube URI.
                	if (list.size() == 0)
                	{
                		// If not available then just load in browser.
                    	intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                	}
            	}
            	else
            	{
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mediaLink));
            	}
			}
			else
            switch (displayMode) {
                case SHOW_RSS_CONTENT:
                    intent = new Intent(this, RSSContentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow("title")));
                    intent.putExtra("link", link);
                    intent.putExtra("description", getDescriptionText(cursor));
                    intent.putExtra("OPEN_LINK_IN_APP", false);
                    intent.putExtra("POSITION", itemPosition);
                    intent.putExtra("CHANNELID", channelId);
                    break;

                case OPEN_LINK_IN_APP:
                    intent = new Intent(this, RSSContentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow("title")));
                    intent.putExtra("link", link);
                    intent.putExtra("description", getDescriptionText(cursor));
                    intent.putExtra("OPEN_LINK_IN_APP", true);
                    intent.putExtra("POSITION", itemPosition);
                    intent.putExtra("CHANNELID", channelId);
                    break;

                // The browser case launches on its own and leaves intent null, so the block below
                // starts nothing.
                case OPEN_LINK_IN_BROWSER:
                    try {
                        BrowserLauncher.openUrl(this, link);
                    } catch (ActivityNotFoundException ex) {

                        Toast.makeText(this, "Error loading URL", Toast.LENGTH_SHORT).show();

                    }
                    break;

                default:
                    break;
            }

            // For a YouTube feed, a failed start falls back to viewing link, and any error from
            // that second attempt is ignored.
            if (intent != null) {
            	try {
            		startActivity(intent);
            	} 
            	catch(ActivityNotFoundException ex) {
            		if (youTubeFeed)
            		{
            			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            			try {
            				startActivity(intent);
            			} catch (Exception e) {}
            		}
            	}
            }
		}
        super.onListItemClick(l, v, position, id);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreateDialog(int)
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog id 0 is the About dialog requested from the options menu; if the package info
        // cannot be read, null is returned.
        Dialog dialog = null;
        switch (id) {
                case 0:
                    try {
                        dialog = AboutDialogFactory.createAboutDialog(this);
                    } catch (PackageManager.NameNotFoundException e) {

                    }
                    break;
                default:
                    dialog = super.onCreateDialog(id);
                    break;
            }
        return dialog;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.rss_list_options_menu, menu);
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
        // Handle item selection
        	case R.id.refresh:
        		// The menu's refresh item forces a refresh and skips the five-minute check.
        		refreshFeed(true);
        		break;

            case R.id.about:
                showDialog(0);
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
            
        
        }
        return ret;
    }
   
    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
    	super.onStart();

    	ActionBar bar = (ActionBar) findViewById(R.id.actionbar);
    	if (bar != null) {
    		// The action bar is given the tracked position read in onCreate.
    		bar.b(position);
    	}
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle)
    {
       super.onSaveInstanceState(bundle);
       if (refreshList != null)
       {
          final ListView list = refreshList.getRefreshableView();
          // The current list state is captured here; if there is no list, the last saved listState
          // is written instead.
          listState = list.onSaveInstanceState();
       };
       bundle.putParcelable("listState", listState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle bundle)
    {
       // Applied in onResume, which the activity lifecycle calls after onRestoreInstanceState.
       listState = bundle.getParcelable("listState");
       super.onRestoreInstanceState(bundle);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerStartReceiver();
        if (listState != null)
           {
              if (refreshList != null)
              {
                 final ListView list = refreshList.getRefreshableView();
                 list.onRestoreInstanceState(listState);
              }
              listState = null;
           }
        // Re-checks the feed each time the activity comes back; the five-minute check keeps this
        // from refreshing on every resume.
        refreshFeed(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (startReceiver != null) {
            unregisterReceiver(startReceiver);
            startReceiver = null;
        }

        // A refresh cut short here by dropping the receiver and stopping RssService leaves
        // last_update empty, so the next refreshFeed call starts it again.
        unregisterResponseReceiver();

        hideProgress();

        Intent intent = new Intent(this, RssService.class);
        stopService(intent);
    }

    /**
     * Passes View.GONE to the action bar's d method and marks the pull-to-refresh list complete;
     * showProgress passes View.VISIBLE and leaves the list alone.
     */
    protected final void hideProgress() {
        ActionBar bar = (ActionBar) findViewById(R.id.actionbar);
        if (bar != null) {
            bar.d(View.GONE);
        }
        if (refreshList != null)
        	refreshList.onRefreshComplete();
    }

    protected final void showProgress() {
        ActionBar bar = (ActionBar) findViewById(R.id.actionbar);
        if (bar != null) {
            bar.d(View.VISIBLE);
        }
    }

    /**
     * Opens the item menu for a list position, which its Share button shares.
     */
    final void showItemMenu(int position) {
        // The position is kept for the Share button's click handler set in onCreate.
        itemMenuPosition = position;
        itemMenu.open();
    }

    protected final void shareItem(int position) {
		// Takes a list position, as onListItemClick does, and maps it to a cursor row with
		// headerOffset; header positions share nothing.
		position += headerOffset;
		if (position >= 0) {
			cursor.moveToPosition(position);

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");

			String link = cursor
					.getString(cursor.getColumnIndexOrThrow("link"));
			// The shared text is the link followed by ": ", or empty when the link is empty.
			if (!link.equals("")) link += ": ";
			intent.putExtra(Intent.EXTRA_TEXT, link);

			startActivity(Intent.createChooser(intent,
					getString(R.string.share_using)));
		}
    }

    public static class RSSStartReceiver extends BroadcastReceiver {
        final Youtube14250 activity;

        public RSSStartReceiver(Youtube14250 activity1) {
            super();
            activity = activity1;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compared with the static feedUrl, so broadcasts about other feeds do not show
            // progress.
            String url = intent.getStringExtra("URL");
            if (url != null && url.equals(Youtube14250.feedUrl)) {
                activity.showProgress();
            }
        }
    }

    public static class RSSResponseReceiver extends BroadcastReceiver {
        final Youtube14250 activity;

        public RSSResponseReceiver(Youtube14250 activity1) {
            super();
            activity = activity1;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			String url = intent.getStringExtra("URL");
			boolean starting = intent.getBooleanExtra("STARTING", false);
			if (action.equals("com.mivorio.dev116958.app125663.intent.action.FEED_STARTING")) {
				activity.showProgress();
			} else {
				if (url == null || !url.equals(Youtube14250.feedUrl))
				{
					// It's not the current channel
					return;
				}
				// A STARTING extra only shows progress. Otherwise the refresh is over: progress is
				// hidden, the item cursor requeries, refreshItem.a gets true, and this receiver
				// unregisters so refreshFeed may run again. last_update is then stamped with the
				// current time, which starts the five-minute window.
				if (starting)
					activity.showProgress();
				else {
					activity.hideProgress();
					activity.cursor.requery();
					activity.refreshItem.a(true);
					activity.unregisterResponseReceiver();

					String lastUpdate = DateFormats.now();
					ContentResolver cr = activity.getContentResolver();
					ContentValues values = new ContentValues();
					values.put("last_update", lastUpdate); 
					cr.update(ChannelUris.CONTENT_URI, values, "_id"
							+ "=?", new String[] { activity.channelId+"" });
				}
			}
        }
    }
}
