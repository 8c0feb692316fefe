/*
 * Small working replacement of the video search client (com.YouTubeAndroid.libs), which no
 * registry serves: it fetches one page of a JSON search feed over HTTP.
 */
package com.YouTubeAndroid.libs;

import java.util.Map;

public class YouTubeVideo {
	public String id;
	public String title;
	public long viewCount;
	public double rating;
	/** Thumbnail addresses by size name, such as "hqDefault". */
	public Map<String, String> thumbnail;
}
