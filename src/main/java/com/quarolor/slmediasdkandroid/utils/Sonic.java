/*
 * writeBytesToStream appends frames to inputBuffer, and processStreamInput acts only once
 * maxRequired frames are held. changeSpeed then alternates between copying remainingInputToCopy
 * frames unchanged and skipping or inserting one found period, and appends the result to
 * outputBuffer, which readBytesFromStream drains from the front. Counts and positions are in
 * frames (one sample per channel) over interleaved arrays. Held input carries over between calls,
 * so flushStream is needed at the end to push out the last frames.
 */
package com.quarolor.slmediasdkandroid.utils;

/**
 * Speed change of 16-bit PCM without a pitch change (the recorders' and AudioTrackEx's variable
 * speed), by the pitch-period method of the Sonic library: the pitch period at the current point
 * is found by the average magnitude difference, and for a faster speed a period is skipped, for a
 * slower one a period is repeated, each time blending the two periods (overlap-add); the samples
 * between are copied. Bytes go in and out as little-endian interleaved 16-bit samples.
 */
public class Sonic {
    /**
     * Pitch range in Hz that bounds the period search; at 44100 Hz this gives minPeriod 110,
     * maxPeriod 678 and maxRequired 1356 frames.
     */
    private static final int MIN_PITCH = 65;
    private static final int MAX_PITCH = 400;

    private final int numChannels;
    private final int minPeriod;
    private final int maxPeriod;
    /**
     * Two of the longest periods: findPitchPeriod compares a period with the one after it, so this
     * many frames must lie ahead of any position it examines.
     */
    private final int maxRequired;
    private float speed = 1.0f;

    private short[] inputBuffer;
    private short[] outputBuffer;
    private int numInputSamples;
    private int numOutputSamples;
    /**
     * Frames still to copy unchanged before the next period is skipped or inserted; it carries
     * over between calls to changeSpeed.
     */
    private int remainingInputToCopy;

    public Sonic(int sampleRate, int numChannels) {
        this.numChannels = numChannels;
        minPeriod = sampleRate / MAX_PITCH;
        maxPeriod = sampleRate / MIN_PITCH;
        maxRequired = 2 * maxPeriod;
        inputBuffer = new short[maxRequired * numChannels];
        outputBuffer = new short[maxRequired * numChannels];
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** Number of output sample frames ready to read. */
    public int samplesAvailable() {
        return numOutputSamples;
    }

    public void writeBytesToStream(byte[] inBuffer, int numBytes) {
        // Bytes beyond the last whole frame are ignored, not kept; with stereo, 1026 bytes give
        // 256 frames and the last 2 bytes are lost.
        int numSamples = numBytes / (2 * numChannels);
        enlargeInput(numSamples);
        int start = numInputSamples * numChannels;
        for (int i = 0; i < numSamples * numChannels; i++) {
            // Little-endian: the low byte is masked so its sign does not spread, while the shifted
            // high byte carries the sample's sign.
            inputBuffer[start + i] = (short) ((inBuffer[2 * i] & 0xff) | (inBuffer[2 * i + 1] << 8));
        }
        numInputSamples += numSamples;
        processStreamInput();
    }

    /** Moves up to maxBytes of output into outBuffer; returns the bytes written. */
    public int readBytesFromStream(byte[] outBuffer, int maxBytes) {
        int numSamples = Math.min(numOutputSamples, maxBytes / (2 * numChannels));
        if (numSamples <= 0) {
            return 0;
        }
        for (int i = 0; i < numSamples * numChannels; i++) {
            short sample = outputBuffer[i];
            outBuffer[2 * i] = (byte) (sample & 0xff);
            outBuffer[2 * i + 1] = (byte) (sample >> 8);
        }
        System.arraycopy(outputBuffer, numSamples * numChannels, outputBuffer, 0, (numOutputSamples - numSamples) * numChannels);
        numOutputSamples -= numSamples;
        return numSamples * 2 * numChannels;
    }

    /** Pushes the input still held back out, padding with silence and keeping only its due output. */
    public void flushStream() {
        // Output still owed for the held input at the current speed, e.g. 1000 frames at speed 2
        // add 500; output made from the padding beyond this is cut off below.
        int expected = numOutputSamples + (int) (numInputSamples / speed + 0.5f);
        // Padding with 2 * maxRequired silent frames makes processStreamInput pass its threshold
        // and lets changeSpeed's loop move past all real input.
        enlargeInput(2 * maxRequired);
        java.util.Arrays.fill(inputBuffer, numInputSamples * numChannels, (numInputSamples + 2 * maxRequired) * numChannels, (short) 0);
        numInputSamples += 2 * maxRequired;
        processStreamInput();
        if (numOutputSamples > expected) {
            numOutputSamples = expected;
        }
        numInputSamples = 0;
        remainingInputToCopy = 0;
    }

    private void enlargeInput(int numSamples) {
        if (numInputSamples + numSamples > inputBuffer.length / numChannels) {
            // Grows to 1.5 times the current frame capacity plus the frames asked for; e.g. 1356
            // frames with 500 more needed give 2534.
            short[] bigger = new short[(inputBuffer.length / numChannels + (inputBuffer.length / numChannels >> 1) + numSamples) * numChannels];
            System.arraycopy(inputBuffer, 0, bigger, 0, numInputSamples * numChannels);
            inputBuffer = bigger;
        }
    }

    private void enlargeOutput(int numSamples) {
        if (numOutputSamples + numSamples > outputBuffer.length / numChannels) {
            short[] bigger = new short[(outputBuffer.length / numChannels + (outputBuffer.length / numChannels >> 1) + numSamples) * numChannels];
            System.arraycopy(outputBuffer, 0, bigger, 0, numOutputSamples * numChannels);
            outputBuffer = bigger;
        }
    }

    private void processStreamInput() {
        // Fewer than maxRequired frames can't be searched for a period, so they wait for more
        // input.
        if (numInputSamples < maxRequired) {
            return;
        }
        if (speed > 1.00001f || speed < 0.99999f) {
            changeSpeed();
        } else {
            copyToOutput(0, numInputSamples);
            numInputSamples = 0;
        }
    }

    private void changeSpeed() {
        int position = 0;
        do {
            if (remainingInputToCopy > 0) {
                int numSamples = Math.min(maxRequired, remainingInputToCopy);
                copyToOutput(position, numSamples);
                remainingInputToCopy -= numSamples;
                position += numSamples;
            } else {
                int period = findPitchPeriod(position);
                if (speed > 1.0f) {
                    // At speed 1.5: two periods become one blended period (newSamples = P), then P
                    // frames are copied, so 3P input frames give 2P output.
                    position += period + skipPitchPeriod(position, period);
                } else {
                    // At speed 0.75: P frames are copied, P blended frames added and 2P copied, so
                    // 3P input frames give 4P output.
                    position += insertPitchPeriod(position, period);
                }
            }
        } while (position + maxRequired <= numInputSamples);
        System.arraycopy(inputBuffer, position * numChannels, inputBuffer, 0, (numInputSamples - position) * numChannels);
        numInputSamples -= position;
    }

    private void copyToOutput(int position, int numSamples) {
        enlargeOutput(numSamples);
        System.arraycopy(inputBuffer, position * numChannels, outputBuffer, numOutputSamples * numChannels, numSamples * numChannels);
        numOutputSamples += numSamples;
    }

    /** The period (in sample frames) with the least average magnitude difference at position. */
    private int findPitchPeriod(int position) {
        int bestPeriod = minPeriod;
        long bestDiff = Long.MAX_VALUE;
        // Channels are summed to one value per frame and each period is compared with the one that
        // follows; a tie keeps the shorter period because the test is strict.
        for (int period = minPeriod; period <= maxPeriod; period++) {
            long diff = 0;
            int a = position * numChannels;
            int b = (position + period) * numChannels;
            for (int i = 0; i < period; i++) {
                int sa = 0;
                int sb = 0;
                for (int c = 0; c < numChannels; c++) {
                    sa += inputBuffer[a + c];
                    sb += inputBuffer[b + c];
                }
                diff += Math.abs(sa - sb);
                a += numChannels;
                b += numChannels;
            }
            // compare diff / period without division: diff * bestPeriod < bestDiff * period
            if (bestDiff == Long.MAX_VALUE || diff * bestPeriod < bestDiff * period) {
                bestDiff = diff;
                bestPeriod = period;
            }
        }
        return bestPeriod;
    }

    private int skipPitchPeriod(int position, int period) {
        int newSamples;
        // From speed 2 up no frames are copied between skips: e.g. speed 3 blends P/2 frames and
        // moves P + P/2, giving a 3 to 1 ratio.
        if (speed >= 2.0f) {
            newSamples = (int) (period / (speed - 1.0f));
        } else {
            newSamples = period;
            remainingInputToCopy = (int) (period * (2.0f - speed) / (speed - 1.0f));
        }
        enlargeOutput(newSamples);
        overlapAdd(newSamples, numOutputSamples, position, position + period);
        numOutputSamples += newSamples;
        return newSamples;
    }

    private int insertPitchPeriod(int position, int period) {
        int newSamples;
        // Below speed 0.5 only a shortened blend is added and nothing is copied: at 0.25,
        // newSamples is P/3, so P/3 input frames give 4P/3 output.
        if (speed < 0.5f) {
            newSamples = (int) (period * speed / (1.0f - speed));
        } else {
            newSamples = period;
            remainingInputToCopy = (int) (period * (2.0f * speed - 1.0f) / (1.0f - speed));
        }
        enlargeOutput(period + newSamples);
        // The current period goes out unchanged first; the blend after it fades from the next
        // period back into this one, which repeats it.
        System.arraycopy(inputBuffer, position * numChannels, outputBuffer, numOutputSamples * numChannels, period * numChannels);
        overlapAdd(newSamples, numOutputSamples + period, position + period, position);
        numOutputSamples += period + newSamples;
        return newSamples;
    }

    /** Writes numSamples frames that fade from the rampDown input into the rampUp input. */
    private void overlapAdd(int numSamples, int outPos, int rampDownPos, int rampUpPos) {
        if (numSamples <= 0) {
            return;
        }
        for (int c = 0; c < numChannels; c++) {
            int o = outPos * numChannels + c;
            int d = rampDownPos * numChannels + c;
            int u = rampUpPos * numChannels + c;
            for (int t = 0; t < numSamples; t++) {
                // Linear crossfade: with numSamples 4, frame t = 1 takes 3/4 of the ramp-down
                // sample and 1/4 of the ramp-up one; integer division truncates toward zero.
                outputBuffer[o] = (short) ((inputBuffer[d] * (numSamples - t) + inputBuffer[u] * t) / numSamples);
                o += numChannels;
                d += numChannels;
                u += numChannels;
            }
        }
    }
}
