/*
 * List adapter for the level grid: it reports 999 entries and, for each position, reads the
 * LevelInfo at that index from activity.levels. Row views are reused through a LevelViewHolder
 * stored in each view's tag. Positions below activity.topLevel show an unlocked tile with the
 * level number and a star image, and the rest show a lock with text and stars hidden. The typeface
 * is loaded once in the constructor and applied only when a row is first inflated.
 */
package com.ralvator.jewelsquest;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class LevelAdapter extends BaseAdapter {
	
	final MainActivity activity;
    private LayoutInflater inflater;
	/**
	 * Indexed by LevelInfo.stars, so stars must lie in 0 to 3; e.g. stars 2 picks star2.
	 */
	private int[] starDrawables={R.drawable.star0,R.drawable.star1,R.drawable.star2,
			R.drawable.star3};
	Typeface typeface;
	
	public LevelAdapter(MainActivity activity) {
		this.activity=activity;
		this.inflater=LayoutInflater.from(activity.getApplicationContext());
		typeface = Typeface.createFromAsset(activity.getAssets(),"level.ttf");
	}
	
	@Override
	public int getCount() {
		// Fixed count that does not depend on the size of activity.levels.
		return 999;
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LevelViewHolder holder;
		LevelInfo levelInfo=(LevelInfo)activity.levels.get(position);
		if (convertView == null) {
			 holder=new LevelViewHolder(activity);
			 // attachToRoot is false because the list adds the row to the parent itself.
			 convertView = inflater.inflate(R.layout.levelitem, parent, false);
			 holder.levelImage=convertView.findViewById(R.id.levelimage);
			 holder.levelText=convertView.findViewById(R.id.level);
			 holder.levelText.setTypeface(typeface);
			 holder.starImage=convertView.findViewById(R.id.starimage);
			 convertView.setTag(holder);
		} else {
			 // Recycled rows carry the holder set above, so the findViewById lookups are not
			 // repeated.
			 holder=(LevelViewHolder)convertView.getTag();
        }
		
		// levels at or beyond the highest unlocked one show a lock
		if(position>=activity.topLevel){
			holder.levelImage.setBackgroundResource(R.drawable.lock);
			holder.levelText.setVisibility(android.view.View.GONE);
			holder.starImage.setVisibility(android.view.View.GONE);
		}else{
			// Each branch sets visibility for both text and stars because a recycled row may last
			// have been drawn by the other branch; e.g. with topLevel 5, positions 0 to 4 are
			// unlocked.
			holder.levelImage.setBackgroundResource(R.drawable.unlock);
			holder.levelText.setVisibility(android.view.View.VISIBLE);
			// Concatenating with an empty string turns the int into text, since passing an int to
			// setText would be read as a resource id.
			holder.levelText.setText(""+levelInfo.levelNumber);
			holder.starImage.setVisibility(android.view.View.VISIBLE);
			holder.starImage.setBackgroundResource(starDrawables[levelInfo.stars]);
		}
		return convertView;
	}
	
}
