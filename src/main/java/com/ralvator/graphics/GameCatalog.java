/*
 * Holds four parallel arrays that describe one catalog entry per index: a drawable resource, an
 * Android package name, a title and a short description. Code that reads one array at index i
 * relies on the other three holding the same entry at i, so an entry must be added, removed or
 * reordered in all four together.
 */
package com.ralvator.graphics;

import com.ralvator.jewelsquest.R;

public final class GameCatalog {
    
    /**
     * Its length alone sets count, so the other arrays must have at least as many entries; all
     * four now hold 19.
     */
    public static int[] drawableIds = new int[] {
    	R.drawable.buttoncrush,
	    R.drawable.fruitbreak,
	    R.drawable.fruitcrush,
	    R.drawable.fruitmania,
	    R.drawable.jewelmatch2,
	    R.drawable.jewelmatch3,
	    R.drawable.jewelquest2,
	    R.drawable.jewelquest3,
	    R.drawable.jewelquest4,
	    R.drawable.jewelquest5,
	    R.drawable.jewelsquest,
	    R.drawable.traffic,
	    R.drawable.fruitmania2,
	    R.drawable.fruitsplash,
	    R.drawable.cookieyummy,
	    R.drawable.gemsmission2,
	    R.drawable.gemsmission3,
	    R.drawable.fruitmission,
	    R.drawable.petmania
    };
    
    /**
     * Strings in the form that PackageManager lookups take, such as the argument of
     * MainActivity.isPackageInstalled.
     */
    public static String[] packageNames = new String[] {
	    "com.ibubblegame.buttonscrush",
	    "com.ibubblegame.fruitbreak",
	    "com.ibubblegame.fruitcrush",
	    "com.ibubblegame.fruitmania",
	    "com.ibubblegame.jewelmatch2",
	    "com.ibubblegame.jewelmatch3",
	    "com.ibubblegame.jewelquest2",
	    "com.ibubblegame.jewelquest3",
	    "com.ibubblegame.jewelquest4",
	    "com.ibubblegame.jewelquest5",
	    "com.ralvator.jewelsquest",
	    "com.ibubblegame.trafficunblock",
	    "com.ibubblegame.fruitmania2",
	    "com.ibubblegame.fruitsplash",
	    "com.ibubblegame.cookieyummy",
	    "com.ibubblegame.gemsmission2",
	    "com.ibubblegame.gemsmission3",
	    "com.ibubblegame.fruitsplash2",
	    "com.ibubblegame.petmania"
    };
    
    public static String[] titles = new String[] {
	    "Buttons Crush",
	    "Fruit Break",
	    "Fruit Crush",
	    "Fruit Mania",
	    "Jewel Match 2",
	    "Jewel Match 3",
	    "Jewel Quest 2",
	    "Jewel Quest 3",
	    "Jewel Quest 4",
	    "Jewel Quest 5",
	    "Jewels Quest",
	    "Traffic Unblock",
	    "Fruit Mania 2",
	    "Fruit Splash",
	    "Cookie Yummy",
	    "Gems Mission2",
	    "Gems Mission 3",
	    "Fruit Mission",
	    "Pet Mania"
    };
    
    public static String[] descriptions = new String[] {
    	"Collect all of the coins!",
	    "Farm puzzle adventure!",
	    "Easy to play,hard to master!",
	    "Collect fruits, Fantastic!",
	    "Awesome visual effects !",
	    "Match 3,Disppear the jewels!",
	    "More than 2 million downloads!",
	    "More than 1 million downloads!",
	    "More than 1 million downloads!",
	    "Everyone loves to play this game!",
	    "More than 50w downloads!",
	    "Help the red car get out!",
	    "Fruit Collect in this little farm!",
	    "Wars of fruit and the mud",
	    "New Game about Cookie",
	    "Collect the jewels",
	    "Jewel Match game",
	    "The mission of Fruit",
	    "Collect pets"
    };
    
    /**
     * Computed once when the class initializes; the arrays are public, static and not final, so
     * assigning a new drawableIds array later leaves count unchanged. ExitDialog draws indices
     * from 0 to count - 1.
     */
    public static final int count = drawableIds.length;
}
