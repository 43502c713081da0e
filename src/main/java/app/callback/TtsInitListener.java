/*
 * Finishes TextToSpeech setup for a Ticket (type 0) or a host90 (any other type). On success it
 * sets the default locale's language, and it logs an error only when the engine failed or the
 * language lacks data or support.
 */
package app.callback;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.solrotec.tambolahost.Ticket;
import com.solrotec.tambolahost.host90;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener{

     public final base.BaseActivity owner;
     public final int type;

    public TtsInitListener(base.BaseActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onInit(int status) {
        // message starts null and is set on each failing path before the single Log.e call.
        String message = null;
        switch (this.type){
            case 0:{
                if (status == TextToSpeech.SUCCESS){
                    Ticket ticket = (Ticket)owner;
                    int result =  ticket.speech.setLanguage(Locale.getDefault());
                    // Any result other than missing data or not supported returns, so nothing is
                    // logged.
                    if (result != TextToSpeech.LANG_MISSING_DATA
                            && result != TextToSpeech.LANG_NOT_SUPPORTED)
                        return;
                    else message = "Language not supported";
                }else message = "Initialization failed";
                Log.e("TTS", message);
                break;
            }

            default:{
                if(status == TextToSpeech.SUCCESS){
                    host90 host = (host90)owner;
                    int result = host.tts.setLanguage(Locale.getDefault());
                    // The host also sets the engine's default voice, and does so before the
                    // language result is checked, so it runs even when the language is
                    // unsupported.
                    host.tts.setVoice(host.tts.getDefaultVoice());
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED){
                        return;
                    }
                    else message = "Language not supported";
                }else message = "Initialization failed";
                Log.e("TTS", message);
            }
        }
    }
}
