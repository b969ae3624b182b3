/*
 * Holds one pair of names and their percentage, which Love_name_page fills through setters and
 * DatabaseAdapter.insert_user_detail reads into one table row.
 */
package com.veldarix.lovetestcalculator;

public class user_detail 
{
String your_name;
String your_lover_name;
/**
 * Lies between 60 and 99 when Love_name_page creates it; stored in the persantage column.
 */
double persantage;

public user_detail() {
	super();
}


public user_detail(String your_name, String your_lover_name, double persantage, int id) {
	this.your_name = your_name;
	this.your_lover_name = your_lover_name;
	this.persantage = persantage;
}


public String getYour_name() {
	return your_name;
}

public void setYour_name(String your_name) {
	this.your_name = your_name;
}

public String getYour_lover_name() {
	return your_lover_name;
}

public void setYour_lover_name(String your_lover_name) {
	this.your_lover_name = your_lover_name;
}

public double getPersantage() {
	return persantage;
}

public void setPersantage(double persantage) {
	this.persantage = persantage;
}

}
