/*
 * Paging metadata for a result set, held as two groups of the same three values: the NextPage_
 * fields and the Request_ fields, each with a total, a count and a start index. Every value is
 * kept as a String, so callers parse it themselves. setQueries copies all six fields from another
 * instance.
 */
package com.selberia.veterxhospitalmap.datastructure;

public class Queries {
	private String NextPage_TotalResults;	// 총 결과 수
	private String NextPage_Count;			// 한번에 표시할 결과 수
	private String NextPage_StartIndex;		// 결과 시작 번호
	/**
	 * The Request_ fields mirror the three NextPage_ fields above.
	 */
	private String Request_TotalResults;
	private String Request_Count;
	private String Request_StartIndex;
	
	/**
	 * Copies field by field instead of keeping the other reference, so later changes to the source
	 * do not show here. Null values in the source overwrite existing ones, and a null argument
	 * throws NullPointerException.
	 */
	public void setQueries(Queries queries) {
		NextPage_TotalResults = queries.getNextPage_TotalResults();
		NextPage_Count = queries.getNextPage_Count();
		NextPage_StartIndex = queries.getNextPage_StartIndex();
		Request_TotalResults = queries.getRequest_TotalResults();
		Request_Count = queries.getRequest_Count();
		Request_StartIndex = queries.getRequest_StartIndex();
	}
	
	public String getNextPage_TotalResults() {
		return NextPage_TotalResults;
	}

	public void setNextPage_TotalResults(String nextPage_TotalResults) {
		NextPage_TotalResults = nextPage_TotalResults;
	}

	public String getNextPage_Count() {
		return NextPage_Count;
	}

	public void setNextPage_Count(String nextPage_Count) {
		NextPage_Count = nextPage_Count;
	}

	public String getNextPage_StartIndex() {
		return NextPage_StartIndex;
	}

	public void setNextPage_StartIndex(String nextPage_StartIndex) {
		NextPage_StartIndex = nextPage_StartIndex;
	}

	public String getRequest_TotalResults() {
		return Request_TotalResults;
	}

	public void setRequest_TotalResults(String request_TotalResults) {
		Request_TotalResults = request_TotalResults;
	}

	public String getRequest_Count() {
		return Request_Count;
	}

	public void setRequest_Count(String request_Count) {
		Request_Count = request_Count;
	}

	public String getRequest_StartIndex() {
		return Request_StartIndex;
	}

	public void setRequest_StartIndex(String request_StartIndex) {
		Request_StartIndex = request_StartIndex;
	}
}
