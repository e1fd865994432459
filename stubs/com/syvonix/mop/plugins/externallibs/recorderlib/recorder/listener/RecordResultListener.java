// Stand-in for the audio recorder library relocated here (no registry serves it): records PCM
// with AudioRecord into a .pcm or .wav file. It has no MP3 or AAC encoder, so those formats report
// an error through RecordStateListener.
package com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    /** The finished recording and its length in milliseconds. */
    void onResult(File file, long time);
}
