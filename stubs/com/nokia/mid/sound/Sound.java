package com.nokia.mid.sound;

/**
 * Stand-in for the Nokia UI API's tone player, a device that no registry serves. It plays
 * nothing: play writes one line naming the tune's length in bytes and the gain.
 */
public class Sound {
    private final byte[] data;
    private int gain;

    public Sound(byte[] data, int type) {
        this.data = data;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void play(int loop) {
        System.out.println("Sound: " + data.length + " bytes at gain " + gain);
    }

    public void release() {
    }
}
