/*
 * Shows a user's profile picture by configuring the shared Universal Image Loader singleton (three
 * loader threads, weak memory cache, MD5-named disc cache) on every call and loading the trimmed
 * picture URL, or by showing the bundled default avatar when the string is null or blank.
 */
package com.telmero.peldanor.api.user;

import android.content.Context;
import android.widget.ImageView;

import com.telmero.peldanor.api.connection.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ProfilePicture {

	/**
	 * Context used only to build the image loader configuration.
	 */
	private Context context; 
	
	public ProfilePicture(Context context){
		this.context = context;
	}

	public void setProfilePicture(String profilePic, ImageView holder) {
		ImageLoader imageLoader;
		ImageLoaderConfiguration config;
		DisplayImageOptions options;
		int imageLength;

		imageLoader = ImageLoader.getInstance();
		config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3).memoryCache(new WeakMemoryCache())
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.build();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();

		imageLoader.init(config);

		imageLength = 0;
		try {
			// A null profilePic throws here and is caught below, so imageLength stays 0; a string
			// of only spaces such as "   " trims to "" and also gives 0.
			profilePic = profilePic.trim();
			imageLength = profilePic.length();
		} catch (NullPointerException e) {

		}
		// Any length of 0 routes to the default avatar instead of the loader.
		if (imageLength > 0) {
			imageLoader.displayImage(profilePic, holder, options);
		} else {
			holder.setImageResource(R.drawable.default_avatar);
		}
	}

}
