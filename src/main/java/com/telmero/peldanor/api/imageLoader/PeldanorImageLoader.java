/*
 * Sets up the Universal Image Loader singleton and keeps it, its configuration and one holder
 * object in static fields. Each getConfig call builds a configuration from the given Activity,
 * with three threads, a weak-reference memory cache and MD5-hashed disc cache file names, then
 * passes it to init; clear nulls all three fields.
 */
package com.telmero.peldanor.api.imageLoader;

import android.app.Activity;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class PeldanorImageLoader {
	private static ImageLoaderConfiguration config;
	public static  ImageLoader imageLoader;
	private static PeldanorImageLoader AFINOSLOADER;		
	private PeldanorImageLoader(){		
	}

	public static PeldanorImageLoader getConfig(Activity act){	
		if(AFINOSLOADER ==null){
			AFINOSLOADER = new PeldanorImageLoader();			
		}			
		// This runs on every call, not only the first, so each call builds and passes a new
		// configuration.
		setConfigure(act);
		return AFINOSLOADER;
	}
	
	public void clear(){
		AFINOSLOADER = null;
		config = null;
		imageLoader = null;

	}
	
	
	private static void setConfigure(Activity act){
		config = new ImageLoaderConfiguration.Builder(act)
		.threadPoolSize(3)
		.memoryCache(new WeakMemoryCache())
		.discCacheFileNameGenerator(new Md5FileNameGenerator())		
		.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}	
}
