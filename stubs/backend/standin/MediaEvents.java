/*
 * Stand-in for the backend's media socket events (favourites, playlists, comments, synced playback).
 */
package standin;

public class MediaEvents {
	public static void install(Backend backend) {
	}
}
