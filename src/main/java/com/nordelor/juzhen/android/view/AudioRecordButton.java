/*
 * Records microphone audio to an AMR file while the button is held. start creates a fresh file and
 * recorder on touch-down, and finish stops and releases that recorder on release or cancel. The
 * file passes to the listener only on a normal release lasting at least one second; otherwise it
 * is deleted. The recorder field is the state the two steps share: null means nothing is being
 * recorded.
 */
package com.nordelor.juzhen.android.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.nordelor.juzhen.android.utils.MyToast;

import java.io.File;
import java.io.IOException;

/**
 * Hold to talk: records while pressed and hands the recording (seconds, file path) to the listener
 * when released. Recordings under one second are dropped.
 */
public class AudioRecordButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed. ACTION_MOVE matches no case, so a finger sliding off the button
        // still finishes on release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                setText("松开 结束");
                break;
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                finish(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                finish(false);
                break;
        }
        return true;
    }

    private void start() {
        // Falls back to the app's internal cache when external storage is unavailable.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        file = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Taken after start() succeeds, so the measured length leaves out setup time.
            startTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            // no microphone or no permission
            recorder.release();
            recorder = null;
        }
    }

    private void finish(boolean send) {
        // Null means start failed or this press has already finished, so there is nothing to stop
        // or delete.
        if (recorder == null) {
            return;
        }
        // Example: a 0.8 s hold gives 0.8, which falls under the one-second limit below, so a
        // warning is shown and the file is dropped.
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio was captured; the recording is then treated as unusable
            // and not sent.
            send = false;
        }
        recorder.release();
        recorder = null;
        if (send && seconds < 1) {
            MyToast.showWarning(getContext(), "录音时间过短");
            send = false;
        }
        // On a send the file is left in place for the listener; a cancel, a short or failed take,
        // or a missing listener deletes it.
        if (send && listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        } else {
            file.delete();
        }
    }
}
