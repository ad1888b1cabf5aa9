// Stand-in for ijkplayer's IMediaPlayer (not served): the player a SimplePlayerView error is reported for.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
