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
		// A message with what 0 stops the player, but only while it is playing. Any other value
		// plays soundId.
		if(msg.what==0){
			if(quest.soundPlayer.isPlaying()==true){
				quest.soundPlayer.stop();
			}
		}else{
		    quest.soundPlayer.play(quest.soundId);
		}
	}
}
