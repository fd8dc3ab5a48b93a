/*
 * Header view for pull-to-refresh. It inflates a layout with a label, an arrow and a progress bar,
 * and offers four state methods that swap the label text and animate, show or hide the arrow. The
 * arrow turns 180 degrees about its centre in 150 ms, one way for release and back for pull, and
 * both animations hold their end pose. Refreshing hides the arrow and shows the progress bar; idle
 * shows the arrow and hides the progress bar again.
 */
package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout
{

	private final ImageView arrowImage;
	private final Animation flipUpAnimation,  flipDownAnimation;
	private final ProgressBar progressBar;
	private final TextView textView;
	
	private String pullLabel, releaseLabel, refreshingLabel;
	
	public PullToRefreshHeader(Context context, int direction, String pullLabel, String releaseLabel, String refreshingLabel)
	{
		super(context);
		// Inflating with this as root attaches the layout to the header, so the views are found
		// through the returned root.
		ViewGroup inner = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		textView = (TextView)inner.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView)inner.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar)inner.findViewById(R.id.pull_to_refresh_progress);
		
		final LinearInterpolator interpolator = new LinearInterpolator();
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(interpolator);
		flipUpAnimation.setDuration(150);
		// setFillAfter keeps the arrow at its end angle once the animation stops, so it stays
		// flipped until the next state.
		flipUpAnimation.setFillAfter(true);
		
		flipDownAnimation = new RotateAnimation(-180,  0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(interpolator);
		flipDownAnimation.setDuration(150);
		flipDownAnimation.setFillAfter(true);
		
		this.pullLabel = pullLabel;
		this.releaseLabel = releaseLabel;
		this.refreshingLabel = refreshingLabel;
		switch (direction)
		{
		 // Direction 2 selects the up arrow; any other value falls through to the down arrow.
		 case 2:
			 arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			 break;
		 default:
			 arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
			 break;
		}
	}
	public final void showIdleState()
	{
		textView.setText(pullLabel);
		// Idle is the only state that makes the arrow visible again after refreshing hid it.
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}
	public final void showPullState()
	{
		textView.setText(pullLabel);
		// Clearing first stops any running flip before the reverse one begins from its own start
		// angle.
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipDownAnimation);
	}
	public final void showRefreshingState()
	{
		textView.setText(refreshingLabel);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}
	public final void showReleaseState()
	{
		textView.setText(releaseLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipUpAnimation);
	}	
	public final void setTextColor(int color)
	{
		textView.setTextColor(color);
	}
}
