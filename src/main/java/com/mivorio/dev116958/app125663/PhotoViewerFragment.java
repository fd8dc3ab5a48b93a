/*
 * Builds one page of a photo pager from its arguments Bundle. onCreateView fills in the title and
 * caption and asks the shared loader for the photo. A cached photo is shown at once; otherwise
 * PhotoBitmapCallback gets the photo later. setCaptionVisible writes the new state back into the
 * arguments, so a view that is created again keeps the caption state.
 */
package com.mivorio.dev116958.app125663;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * One page of a photo pager: the zoomable photo, and its title and caption, which the screen
 * shows or hides.
 */
public class PhotoViewerFragment extends Fragment {

    /**
     * The loader is kept outside the arguments Bundle, so a page that the system recreates starts
     * with null here.
     */
    private ImageLoader loader;

    static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionVisible,
            ImageLoader loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionVisible", captionVisible);
        fragment.setArguments(args);
        // The loader is set on the field directly because a Bundle cannot carry it.
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View page = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) page.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) page.findViewById(R.id.caption)).setText(args.getString("caption"));
        page.findViewById(R.id.captionPanel).setVisibility(args.getBoolean("captionVisible") ? View.VISIBLE : View.GONE);
        PhotoPagerImageView photo = (PhotoPagerImageView) page.findViewById(R.id.photo);
        // Long-pressing the photo opens the hosting activity's context menu.
        getActivity().registerForContextMenu(photo);
        // A page that the pager brings back after a restart has lost its screen's loader.
        if (loader == null) {
            loader = ImageLoader.create(getActivity());
        }
        String path = args.getString("path");
        // While the photo waits for the callback, the tag holds its path. The tag is cleared when
        // loadImage returns an image right away.
        photo.setTag(path);
        BitmapDrawable image = loader.loadImage(path, new PhotoBitmapCallback(photo, path));
        if (image != null) {
            photo.setBitmap(image.getBitmap());
            photo.setTag(null);
        }
        return page;
    }

    /** Shows or hides the title and caption: at once when direct, else fading. */
    void setCaptionVisible(boolean show, boolean direct) {
        // An unchanged state returns early, so repeated calls do not restart the fade.
        if (show == getArguments().getBoolean("captionVisible")) {
            return;
        }
        getArguments().putBoolean("captionVisible", show);
        // Before the view exists, only the argument changes, and onCreateView reads it later.
        View panel = getView() == null ? null : getView().findViewById(R.id.captionPanel);
        if (panel != null) {
            // A fading hide keeps the panel visible until the fade ends. For example, show false
            // and direct false gives VISIBLE and a fade from 1 to 0 over 300 ms, after which
            // HideOnAnimationEnd acts on the panel.
            panel.setVisibility(show || !direct ? View.VISIBLE : View.GONE);
            if (!direct) {
                Animation fade = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
                fade.setDuration(300);
                if (!show) {
                    fade.setAnimationListener(new HideOnAnimationEnd(panel));
                }
                panel.startAnimation(fade);
            }
        }
    }
}
