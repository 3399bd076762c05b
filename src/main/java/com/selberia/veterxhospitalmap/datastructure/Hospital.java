/*
 * Holds a hospital's name, address, telephone and chief as plain strings. Because it is
 * Serializable, it also round-trips through object files. Chief has a setter but no getter here.
 */
package com.selberia.veterxhospitalmap.datastructure;

import java.io.Serializable;

/**
 * One hospital of a GetHospitalResponse. It travels to HospitalDetailActivity as an Intent extra.
 */
public class Hospital implements Serializable {
	private static final long serialVersionUID = 1L;

	private String Name;
	private String Address;
	private String Tel;
	private String Chief;

	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public void setChief(String chief) {
		Chief = chief;
	}
}
