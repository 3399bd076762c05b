/*
 * Mutable pair of address strings, Sido and Gungu, each null until its setter is called.
 */
package com.selberia.veterxhospitalmap.datastructure;

public class SearchAddress {

	private String Sido;
	private String Gungu;
	
	public String getSido() {
		return Sido;
	}
	public void setSido(String sido) {
		Sido = sido;
	}
	public String getGungu() {
		return Gungu;
	}
	public void setGungu(String gungu) {
		Gungu = gungu;
	}
	
	

}
