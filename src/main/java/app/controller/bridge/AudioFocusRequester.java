/*
 * Runnable that requests transient audio focus on the music stream with no focus listener,
 * printing any Throwable instead of propagating it.
 */
package app.controller.bridge;

import android.media.AudioManager;

public final class AudioFocusRequester implements Runnable {
	public AudioManager audioManager;

	@Override
	public final void run() {
		try {
			audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
