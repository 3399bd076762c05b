/*
 * Holds the two strings of a map search, searchName and nearName; the constructor sets both and
 * each can be replaced.
 */
package com.selberia.veterxhospitalmap.datastructure;

public class MapSearchData {
	private String searchName;
	private String nearName;
	
	public MapSearchData(String searchName, String nearName) {
		this.searchName = searchName;
		this.nearName = nearName;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getNearName() {
		return nearName;
	}

	public void setNearName(String nearName) {
		this.nearName = nearName;
	}
	
}
