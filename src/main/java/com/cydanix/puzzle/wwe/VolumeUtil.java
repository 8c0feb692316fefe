/*
 * Reads the current volume of the music stream from the system AudioManager, on that stream's own
 * scale from 0 up to its maximum.
 */
package com.cydanix.puzzle.wwe;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeUtil {

    public static int getMusicVolume(Context context) {
        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // 返回当前多媒体播放的音量
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
