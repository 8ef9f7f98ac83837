/*
 * Attribute handler that copies the "data" and "mark" attributes of a tag into key 0 of
 * quest.levelData and quest.savedLevelData, using an empty string when either is missing, and
 * returns null.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.c_2;
import org.andengine.f.e_2;
import org.andengine.f.g.a;
import org.xml.sax.Attributes;

class LevelDataParser implements a {

	final JewelsQuest quest;

	LevelDataParser(JewelsQuest quest) {
		this.quest = quest;
	}

	@Override
	public c_2 a(String pTagName,Attributes pAttributes) {
		String levelData = e_2.a(pAttributes, "data", "");
		String markData = e_2.a(pAttributes, "mark", "");
		// Key 0 is overwritten on every call, so only the last tag read remains.
		quest.levelData.put(0, levelData);
		quest.savedLevelData.put(0, markData);
		return null;
	}
}
