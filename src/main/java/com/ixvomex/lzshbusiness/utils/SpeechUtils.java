package com.ixvomex.lzshbusiness.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks order and payment notices with the system TextToSpeech. init() may be called before
 * every speak(); text spoken before the engine is ready waits for it. The voice type chosen on the
 * voice settings screen (TTS_TYPE in "TTS", "0" or "1") sets the pitch.
 */
public class SpeechUtils implements TextToSpeech.OnInitListener {

    private static final SpeechUtils instance = new SpeechUtils();

    private TextToSpeech textToSpeech;
    private boolean ready;
    private boolean initFailed;
    private final List<String> pending = new ArrayList<>();

    public static SpeechUtils getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (textToSpeech == null) {
            initFailed = false;
            TextToSpeech engine = new TextToSpeech(context.getApplicationContext(), this);
            if (initFailed) {
                engine.shutdown();
            } else {
                textToSpeech = engine;
            }
        }
    }

    public synchronized void speak(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (ready) {
            textToSpeech.setPitch(getPitch());
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
        } else {
            pending.add(text);
        }
    }

    private float getPitch() {
        return "1".equals(PreferenceUtils.getValue("0", "TTS_TYPE", "TTS")) ? 0.6f : 1.0f;
    }

    @Override
    public synchronized void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            // Nothing can be spoken: a later init() tries the engine again.
            pending.clear();
            if (textToSpeech != null) {
                textToSpeech.shutdown();
                textToSpeech = null;
            } else {
                initFailed = true;
            }
            return;
        }
        textToSpeech.setLanguage(Locale.CHINA);
        ready = true;
        textToSpeech.setPitch(getPitch());
        for (String text : pending) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
        pending.clear();
    }
}
