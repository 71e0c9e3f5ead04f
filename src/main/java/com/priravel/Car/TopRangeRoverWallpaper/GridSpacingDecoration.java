package com.priravel.Car.TopRangeRoverWallpaper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a fixed space around each item of a grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	private final int spacing;

	/**
	 * @param context Context whose display density turns dp into pixels
	 * @param spacing Space around each item, in dp
	 */
	public GridSpacingDecoration(Context context, int spacing) {
		this.spacing = Math.round(spacing * context.getResources().getDisplayMetrics().density);
	}

	/* (non-Javadoc)
	 * @see android.support.v7.widget.RecyclerView.ItemDecoration#getItemOffsets(android.graphics.Rect, android.view.View, android.support.v7.widget.RecyclerView, android.support.v7.widget.RecyclerView.State)
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
	}
}
