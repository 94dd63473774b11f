/*
 * Stand-in for the media services (media directory, media server, stream information, stream URLs)
 * that the app reaches over HTTP; the real servers can't be had here.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

public class MediaServices {
	public static void install(HttpServer http) {
	}
}
