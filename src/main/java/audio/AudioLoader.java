package audio;

/**
 * Downloads the sound of a word for the queue player; the same download as the audio player's.
 */
public class AudioLoader {
    public static byte[] load(String word, String code) {
        return AudioPlayer.fetchMp3(word, code);
    }
}
