/*
 * Enumerates ad placements, each tagged with a distinct power-of-two id, and finds a placement
 * from its id by a linear scan.
 */
package com.synelor.AdManager;

public enum AdSite {
	
	Loading(1), Cover(2), Puzzle(4), Gallery(8), Quit(16);
	
	public static AdSite getAdSiteFromId(int Id) {
		AdSite[] adSites = AdSite.values();
		for (AdSite adSite : adSites) {
			if (adSite.getId() == Id) {
				return adSite;
			}
		}
		// Any unmatched id, such as 3, falls back to Cover.
		return Cover;
	}
	
	private int id;

	private AdSite(int id) {
		this.id = id;
	}

	public final int getId() {
		return this.id;
	}
}
