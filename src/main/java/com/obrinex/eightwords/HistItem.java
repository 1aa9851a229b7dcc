/*
 * Holds the five text fields of one saved history row: id, name, sex, birth date and birth time.
 * HistListActivity fills it from the database with the id as a decimal string, and HistListAdapter
 * reads the getters to fill a list row.
 */
package com.obrinex.eightwords;

public class HistItem {

	String histID;
	String histName;
	String histSex;
	String histBDate;
	String histBTime;

	public HistItem(String histid, String histname, String histsex, String histbdate, String histbtime) {
		histID = histid;
		histName = histname;
		histSex = histsex;
		histBDate = histbdate;
		histBTime = histbtime;
	}

	public String getHistID() {
		return histID;
	}

	public void setHistID(String histID) {
		this.histID = histID;
	}

	public String getHistName() {
		return histName;
	}

	public void setHistName(String histName) {
		this.histName = histName;
	}

	public String getHistSex() {
		return histSex;
	}

	public void setHistSex(String histSex) {
		this.histSex = histSex;
	}

	public String getHistBDate() {
		return histBDate;
	}

	public void setHistBDate(String histBDate) {
		this.histBDate = histBDate;
	}

	public String getHistBTime() {
		return histBTime;
	}

	public void setHistBTime(String histBTime) {
		this.histBTime = histBTime;
	}

}
