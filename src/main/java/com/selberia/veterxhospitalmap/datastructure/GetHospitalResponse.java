/*
 * Accumulates a hospital search result: one Queries paging record and a list of Hospital entries.
 */
package com.selberia.veterxhospitalmap.datastructure;

import java.util.ArrayList;

public class GetHospitalResponse {
	private Queries Queries = new Queries();
	private ArrayList<Hospital> HospitalList = new ArrayList<Hospital>();

	public ArrayList<Hospital> getHospitalList() {
		return HospitalList;
	}

	/**
	 * Overwrites this object's paging fields with the other's and appends its hospitals, so
	 * calling it once per page builds up the full list.
	 */
	public void setGetHospitalResponse(GetHospitalResponse getHospitalResponse) {
		Queries.setQueries(getHospitalResponse.getQueries());
		HospitalList.addAll(getHospitalResponse.getHospitalList());
	}


	public void setHospitalList(ArrayList<Hospital> Hospital) {
		HospitalList = Hospital;
	}

	public Queries getQueries() {
		return Queries;
	}
	
}
