/*
 * Caches the three child views of a level row so LevelAdapter can refill recycled rows without
 * looking them up again.
 */
package com.ralvator.jewelsquest;

import android.widget.ImageView;
import android.widget.TextView;

class LevelViewHolder {
      
      ImageView levelImage;
      
      TextView levelText;
      
      ImageView starImage;
    
      final MainActivity activity;
      
      LevelViewHolder(MainActivity activity){
    	  this.activity=activity;
      }
      
}
