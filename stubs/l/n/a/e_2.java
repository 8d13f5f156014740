// Stand-in for the outside player facade under its given name (not served): keeps which song it
// plays and whether it plays, and plays no sound.
package l.n.a;

import com.lzx.starrysky.SongInfo;

public final class e_2 {

    private static final e_2 PLAYER = new e_2();

    private SongInfo song;
    private boolean playing;

    public static e_2 u0() {
        return PLAYER;
    }

    /** Plays the song. */
    public void S(SongInfo songInfo) {
        song = songInfo;
        playing = true;
    }

    /** Stops playing. */
    public void P() {
        playing = false;
    }

    public SongInfo getSong() {
        return song;
    }

    public boolean isPlaying() {
        return playing;
    }
}
