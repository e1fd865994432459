// Stand-in for the audio recorder library relocated here (no registry serves it): records PCM
// with AudioRecord into a .pcm or .wav file. It has no MP3 or AAC encoder, so those formats report
// an error through RecordStateListener.
package com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
