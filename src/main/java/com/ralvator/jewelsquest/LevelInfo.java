/*
 * Plain record of one level's number, score and star count, tied to a MainActivity.
 */
package com.ralvator.jewelsquest;

class LevelInfo{
	
	int levelNumber;
	int score;
    int stars;
	final MainActivity activity;
	
	LevelInfo(MainActivity activity){
		this.activity=activity;
    }
}
