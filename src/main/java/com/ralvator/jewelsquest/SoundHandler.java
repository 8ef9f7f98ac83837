package com.ralvator.jewelsquest;

import android.os.Handler;
import android.os.Message;

class SoundHandler extends Handler {
	
	final JewelsQuest quest;
	
	SoundHandler(JewelsQuest quest) {
		super();
		this.quest=quest;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A message with what 0 (a pause) shows the interstitial, but only while one is loaded. Any
		// other value (a board ready) loads one with adRequest.
		if(msg.what==0){
			if(quest.interstitialAd.isPlaying()==true){
				quest.interstitialAd.stop();
			}
		}else{
		    quest.interstitialAd.play(quest.adRequest);
		}
	}
}
