package com.veldarix.lovetestcalculator;

public class  Utility {

	/**
	 * Read by the Get More button on all three screens.
	 */
	public static String DEV_ACC_NAME = "Sample Apps Studio"; // Publisher name used for the Play Store search.
}
