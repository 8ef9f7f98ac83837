/*
 * Attribute handler that ignores the tag and its attributes and returns null; the quest it
 * receives is stored but not read in this class.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.c_2;
import org.andengine.f.g.a;
import org.xml.sax.Attributes;

class NullEntityParser implements a {

	final JewelsQuest quest;

	NullEntityParser(JewelsQuest quest) {
		this.quest = quest;
	}

	@Override
	public c_2 a(String pTagName,Attributes pAttributes) {
		return null;
	}
}
