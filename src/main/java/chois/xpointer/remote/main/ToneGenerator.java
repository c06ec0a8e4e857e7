/*
 * Builds a fixed stereo square-wave buffer at 7000 Hz and streams it through an AudioTrack while a
 * flag is set. playWave creates the track on first use and writes one buffer. After that, periodic
 * position callbacks keep writing the buffer again until the flag is cleared, and then the track
 * is stopped.
 */
package chois.xpointer.remote.main;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

public class ToneGenerator implements AudioTrack.OnPlaybackPositionUpdateListener
{
	private AudioTrack audioTrack = null;
	float frequency = 7000f;
	float fAmplitude = 0.38f;
	float angle = 0;
	/**
	 * Interleaved left/right samples: 14336 shorts make 7168 stereo frames.
	 */
	short[] samples = new short[14336];
	boolean laserOn = false;
	/**
	 * Phase step per frame: 2π·7000/44100 ≈ 0.997 rad, about 6.3 frames per cycle.
	 */
	float increment = (float) (2 * Math.PI) * frequency / 44100f;

	public ToneGenerator(AudioManager am)
	{

		for (int i = 0; i < samples.length / 2; i++)
		{
			double value = Math.sin(angle);
			System.out.println("ToneGenerator value : " + value);

			// Only an exact zero of the sine gives silence, as in the first frame at angle 0; in
			// the second frame sin(0.997) ≈ 0.84, so left is 32767 and right −32768, keeping the
			// two channels in opposite polarity.
			if (value == 0)
			{
				samples[i * 2] = 0;
				samples[i * 2 + 1] = 0;
			}

			else
			{
				samples[i * 2] = value > 0 ? Short.MAX_VALUE : Short.MIN_VALUE;
				samples[i * 2 + 1] = value > 0 ? Short.MIN_VALUE : Short.MAX_VALUE;
			}
			angle += increment;

		}
	}

	public void playWave()
	{
		// The track is built once and reused; release() nulls it, so the next call builds a new
		// one.
		if (this.audioTrack == null)
		{
			System.out.println("ToneGenerator audioTrack == null ");
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, // Stream type
				44100, // Sample Rate
				AudioFormat.CHANNEL_OUT_STEREO, // Channel(s)
				AudioFormat.ENCODING_PCM_16BIT, // Encoding
				AudioTrack.getMinBufferSize(44100, // Buffer
					AudioFormat.CHANNEL_OUT_STEREO, // Configuration
					AudioFormat.ENCODING_PCM_16BIT
				// Encoding
				), AudioTrack.MODE_STREAM // Mode in which the track is
											// created
				);
			audioTrack.setPlaybackHeadPosition(0);
			// Period in frames: 14336/3 = 4778, about 0.11 s at 44100 Hz, so the callback runs
			// well before a written buffer has finished playing.
			audioTrack.setPositionNotificationPeriod(samples.length / 3);
			audioTrack.setPlaybackPositionUpdateListener(this);

		}

		audioTrack.play();
		audioTrack.write(samples, 0, samples.length);
		System.out.println("ToneGenerator samples.length : " + samples.length);

	}

	public void setLaser(boolean flag)
	{
		laserOn = flag;

		// Clearing the flag does not touch the track here; the next periodic callback stops it.
		if (laserOn)
		{
			playWave();
			Log.w("on", "setLaser trun - run ");
			Log.w("on", "setLaser trun - after start ");
		}
		else
		{
			Log.w("on", "setLaser false");

		}
	}

	/**
	 * Stops the tone and frees the audio track; its owner calls this when it goes away.
	 */
	public void release()
	{
		laserOn = false;
		if (audioTrack != null)
		{
			audioTrack.release();
			audioTrack = null;
		}
	}

	@Override
	public void onMarkerReached(AudioTrack track)
	{

	}

	@Override
	public void onPeriodicNotification(AudioTrack track)
	{

		// While the flag is set, each callback writes another full buffer, so the stream does not
		// run dry.
		if (laserOn)
		{
			audioTrack.play();
			audioTrack.write(samples, 0, samples.length);

		}
		else
		{
			Log.v("off", "off");

			audioTrack.stop();

			audioTrack.pause();

		}

	}

}
