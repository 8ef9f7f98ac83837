/*
 * Scene callback that first hands the scene to board.scene.b(). It then opens the installed
 * package, reads the CRC of its classes.dex entry and compares it with the number parsed from a
 * string resource.
 */
package com.ralvator.jewelsquest;

import android.util.Log;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.andengine.b.b.b.a;

class IntegrityCheckCallback implements
		a {

    final GameBoard board;
	
	IntegrityCheckCallback(GameBoard board){
		this.board = board;
	}
	
	@Override
	public void a(org.andengine.b.b.b.b pScene) {
		board.scene.b(pScene);
		String appFile = board.game.getPackageCodePath();
		Long crc = Long.parseLong(board.game.getString(R.string.str_str));
		try {
			ZipFile zip = new ZipFile(appFile);
			ZipEntry entry = zip.getEntry("classes.dex");      
			Log.i("verification", "classes.dexcrc=" + entry.getCrc());
			// A mismatch ends the process only once launchCount is at least 4. With a count of 3
			// or less, it is only logged.
			if (((entry.getCrc()) != crc) && (board.game.launchCount >= 4)) {
				System.exit(0);
			}
			zip.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
