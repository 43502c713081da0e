/*
 * Runnable that abandons audio focus requested with a null listener, printing any failure instead
 * of throwing it.
 */
package app.controller.bridge;

import android.media.AudioManager;

public final class AudioFocusAbandoner implements Runnable {
	public AudioManager audioManager;

	@Override
	public final void run() {
		try {
			audioManager.abandonAudioFocus(null);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
