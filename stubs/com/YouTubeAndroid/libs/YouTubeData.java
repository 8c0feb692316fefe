/*
 * Small working replacement of the video search client (com.YouTubeAndroid.libs), which no
 * registry serves: it fetches one page of a JSON search feed over HTTP.
 */
package com.YouTubeAndroid.libs;

import java.util.List;

public class YouTubeData {
	public int totalItems;
	public int startIndex;
	public int itemsPerPage;
	public List<YouTubeVideo> items;
}
